/*
 * Requests the customer's message data with a GET on the getCustomerMessage path and parses the
 * reply as BalanceResp. No request parameters are built, so everything goes through the URL.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class BalanceReq extends AbsGMRequest {
    @Override
    public Class getJsonCls() {

        return BalanceResp.class;
    }

    @Override
    public String getUrl() {

        // The path ends in ? with no keys of its own. BaseUrl and RequestConfig.mobile go to
        // RequestConfig.addUrl with it.
        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerMessage.jhtml?",RequestConfig.mobile);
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
