package net.gartelor.energybar.entity.personalcenter.myWallet;

//兑换码功能以及钱包明细的pojo
public class RedeemCodeResp {
}
