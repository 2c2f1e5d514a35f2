/*
 * Fetches the customer's message data by GET on the getCustomerMessage path, the same path
 * BalanceReq uses, and parses the reply as BalanceResp.
 */
package net.gartelor.energybar.entity.maindoor;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import net.gartelor.energybar.entity.personalcenter.BalanceResp;

public class PlaceorderReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {

        return BalanceResp.class;
    }

    @Override
    public String getUrl() {
        // The path ends with ? and has no keys of its own. RequestConfig.addUrl receives BaseUrl,
        // that path and RequestConfig.mobile to form the URL.
        String  Burl= RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerMessage.jhtml?",RequestConfig.mobile);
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
