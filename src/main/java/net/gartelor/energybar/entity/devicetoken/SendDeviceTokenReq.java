/*
 * Sends the device's push token to a fixed absolute URL as a POST. getRequestParams packs mobile,
 * type, device_token and device_token_type into ReqParams, and the reply is mapped to
 * SendDeviceTokenResp.
 */
package net.gartelor.energybar.entity.devicetoken;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class SendDeviceTokenReq extends AbsGMRequest {
    public String mobile;
    public String type;
    public String device_token;
    public String device_token_type;

    @Override
    public Class getJsonCls() {

        return SendDeviceTokenResp.class;
    }

    @Override
    public String getUrl() {

        return "http://203.0.113.10/shopnc2/v4/thinkphp/index.php?m=home&c=User&a=ggetdevice_token";
    }

    @Override
    public ReqParams getRequestParams() {

        // All four keys are put on every call, null or not, so set the fields before calling
        // httpData.
        ReqParams reqParams=new ReqParams();
        reqParams.put("mobile",mobile);
        reqParams.put("type",type);
        reqParams.put("device_token",device_token);
        reqParams.put("device_token_type",device_token_type);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<SendDeviceTokenResp> _gmApiHandler) {
        // Uses post, unlike the GET requests that carry their values in the URL.
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
