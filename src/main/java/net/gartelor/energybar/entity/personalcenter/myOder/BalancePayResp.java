package net.gartelor.energybar.entity.personalcenter.myOder;

/**
 * Reply to paying an order from the balance or a member card: only a message, whose type is
 * "success" on success, as in the reply to cancelling.
 */
public class BalancePayResp extends CanceloderResp {
}
