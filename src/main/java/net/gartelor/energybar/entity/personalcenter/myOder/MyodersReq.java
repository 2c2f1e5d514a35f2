/*
 * Fetches one order's detail view by a GET to myOrderView with vdOrderId in the query and no body
 * params. The handler given to httpData gets the reply parsed as a MyodersResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class MyodersReq extends AbsGMRequest {
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/myOrderView.jhtml?vdOrderId="+vdOrderId,RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return MyodersResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    /**
     * Must be set before httpData. It is concatenated unencoded, so an unset id is sent as the
     * text null.
     */
    public String vdOrderId;
    public void httpData(Context _context, GMApiHandler<MyodersResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
}
