/*
 * Loads the customer's membership card list by GET on the getCustomerCardList path and parses the
 * reply as MembershipcardResp. The class has no fields, so each call builds the same URL for the
 * current RequestConfig.mobile.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class MembershipcardReq extends AbsGMRequest {
    @Override
    public Class getJsonCls() {

        return MembershipcardResp.class;
    }

    @Override
    public String getUrl() {
        // The URL is logged at error level under tag TAG each time getUrl runs.
        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerCardList.jhtml?",RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }
    public void httpData(Context _context, GMApiHandler<MembershipcardResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
