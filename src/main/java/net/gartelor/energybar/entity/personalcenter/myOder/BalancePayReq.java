/*
 * Marks an order's payment as finished by a GET to the finishPay endpoint, with orderId and attach
 * in the query string and no body params. The handler passed to httpData gets the reply as a
 * BalancePayResp. getUrl reads both fields when it runs, so set them before calling httpData.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class BalancePayReq  extends AbsGMRequest{
    @Override
    public String getUrl() {
        // A null field is sent as the text "null". attach is encoded: its braces are not legal in a URL.
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/order/finishPay.jhtml?orderId="+orderId+"&attach="+Uri.encode(attach),RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return BalancePayResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<BalancePayResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }




    /**
     * orderId goes into the query without encoding, while attach is encoded.
     */
    public String orderId,attach;
}
