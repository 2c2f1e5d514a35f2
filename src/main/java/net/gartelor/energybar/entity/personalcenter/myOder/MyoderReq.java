/*
 * Fetches the customer's order list by a GET to myOrder with no body params. The URL is formed
 * only from BaseUrl, the path and RequestConfig.mobile through RequestConfig.addUrl. The handler
 * receives the reply parsed as a MyorderResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class MyoderReq extends AbsGMRequest {
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/myOrder.jhtml?",RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return MyorderResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public String mobile;
    public void httpData(Context _context, GMApiHandler<MyorderResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
}
