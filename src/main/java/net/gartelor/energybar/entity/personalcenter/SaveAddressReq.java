/*
 * Builds a GET to the common login getSmsCode endpoint with the mobile number and the fixed
 * _appType=2 placed straight in the query, and sends it through GMNetRequest. The handler receives
 * the reply parsed as GetSmsCodeResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class SaveAddressReq extends AbsGMRequest {

    @Override
    public String getUrl() {
        // mobile is appended without encoding, and if it is unset the query carries mobile=null.
        String Burl = BaseUrl+ "/energyBar/interfaces/common/login/getSmsCode.jhtml?mobile=" +mobile+"&_appType=2";
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return GetSmsCodeResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }


    public String mobile;
    public void httpData(Context _context, GMApiHandler<GetSmsCodeResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
}
