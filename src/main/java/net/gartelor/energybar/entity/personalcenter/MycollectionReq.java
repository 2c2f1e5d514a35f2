/*
 * Loads the customer's favourite mechanic list by GET and parses the reply as MycollectionResp.
 * The URL is built from BaseUrl, the getCustomerFavoriteMechanicList path and
 * RequestConfig.mobile, so every call builds the same URL for the current RequestConfig.mobile.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class MycollectionReq extends AbsGMRequest {
    public String mobile;
    public String pageSize;
    public String pageNumber;


    @Override
    public Class getJsonCls() {
        return MycollectionResp.class;
    }

    @Override
    public String getUrl() {

        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerFavoriteMechanicList.jhtml?",RequestConfig.mobile);

        // The full URL is logged at error level under tag TAG.
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<MycollectionResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
