/*
 * Sends orderId as a query parameter in a GET built with RequestConfig.addUrl, with no body
 * params. The handler gets the reply as an OdersPaymentResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class OdersPaymentReq extends AbsGMRequest{
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/commonl?orderId="+orderId,RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return OdersPaymentResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    /**
     * Concatenated unencoded, so an unset value is sent as orderId=null.
     */
    public String orderId;
    public void httpData(Context _context, GMApiHandler<OdersPaymentResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
}
