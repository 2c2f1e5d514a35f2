/*
 * Sets a new head image by POST. The URL comes from BaseUrl, the updateHeadImage path and
 * RequestConfig.mobile, the body carries urls as its single parameter, and the reply is parsed as
 * UploadheaderResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class ReplaceImageheadReq extends AbsGMRequest {
    public String urls;


    @Override
    public Class getJsonCls() {

        return UploadheaderResp.class;
    }

    @Override
    public String getUrl() {

        String Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/userInfo/updateHeadImage.jhtml?",RequestConfig.mobile);

        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        // urls is put into the body as given; no escaping is done in this class.
        ReqParams reqParams=new ReqParams();
        reqParams.put("urls",urls);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<UploadheaderResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
