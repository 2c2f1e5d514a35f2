/*
 * Fetches one customer car's details by GET, putting id straight into the query and parsing the
 * reply as CardetailsResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class CardetailsReq extends AbsGMRequest {
    /**
     * A boxed Long concatenated into the URL, so an unset id appears as the text "null" and a
     * value such as 42 as id=42.
     */
    public Long id;

    @Override
    public Class getJsonCls() {

        return CardetailsResp.class;
    }

    @Override
    public String getUrl() {
        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/getCustomerCarDetails.jhtml?id="+id,RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams=new ReqParams();
        reqParams.put("id",id);

        return null;
    }
    public void httpData(Context _context, GMApiHandler<CardetailsResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
