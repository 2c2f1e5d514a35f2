/*
 * Fetches the customer's profile by GET on the getCustomerInfo path and parses the reply as
 * PersonSelectResp. BaseUrl and RequestConfig.mobile are handed to RequestConfig.addUrl alongside
 * the path. The class has no fields, so repeated calls differ only if RequestConfig.mobile
 * changes.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class PersonSelectReq extends AbsGMRequest {
    @Override
    public Class getJsonCls() {

        return PersonSelectResp.class;
    }

    @Override
    public String getUrl() {
           String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerInfo.jhtml?",RequestConfig.mobile);

        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        // Returning null leaves the URL as the request's only input.
        return null;
    }
    public void httpData(Context _context, GMApiHandler<PersonSelectResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
