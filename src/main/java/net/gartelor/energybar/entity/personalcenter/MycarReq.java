/*
 * Loads the customer's car list by GET on the getCustomerCarList path and parses the reply as
 * MycarResp. The only input is RequestConfig.mobile, passed with BaseUrl and the path to
 * RequestConfig.addUrl.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class MycarReq extends AbsGMRequest {
    @Override
    public Class getJsonCls() {

        return MycarResp.class;
    }

    @Override
    public String getUrl() {
                  String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerCarList.jhtml?",RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        // Null here means nothing beyond the URL is supplied as parameters.
        return null;
    }
    public void httpData(Context _context, GMApiHandler<MycarResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
