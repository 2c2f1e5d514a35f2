/*
 * Sends a redeem-code request as a GET: getUrl puts couponCode in the query together with
 * RequestConfig.mobile, and the reply is parsed into BalanceResp rather than RedeemCodeResp.
 */
package net.gartelor.energybar.entity.personalcenter.myWallet;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import net.gartelor.energybar.entity.personalcenter.BalanceResp;

//兑换码功能以及钱包明细的接口
public class RedeemCodeReq extends AbsGMRequest{

    /**
     * Set this before httpData. It is concatenated into the URL unencoded, so a null value is sent
     * as the text null.
     */
    public String couponCode;

    @Override
    public Class getJsonCls() {
        return BalanceResp.class;
    }

    @Override
    public String getUrl() {
        String Burl= RequestConfig.addUrl(BaseUrl, "/energyBar/interfaces/customer/couponCode.jhtml?couponCode="+couponCode,RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }


    public void httpData(Context _context, GMApiHandler<BalanceResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
