/*
 * Binds a mobile number by GET. getUrl escapes mobile, smsCode, marker and downloadStatus into the
 * query, adds _appType=2 and an empty _mobile key, and passes the result to RequestConfig.addUrl
 * with UserInfoDB.getUserInfo(mcontent) instead of RequestConfig.mobile. The reply is parsed as
 * LoginEntityResp, and mcontent is read inside getUrl, so set it before httpData.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginHttpReq extends AbsGMRequest {
    public String mobile;
    public String smsCode;
    public String marker;
    public String downloadStatus;
    /**
     * Read only in getUrl, for the UserInfoDB lookup; httpData takes its own Context argument.
     */
    public Context mcontent;

    @Override
    public Class getJsonCls() {

        return LoginEntityResp.class;
    }

    @Override
    public String getUrl() {
               String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/login/binding.jhtml?mobile="+encode(mobile)+"&smsCode="+encode(smsCode)+"&marker="+encode(marker)+"&downloadStatus="+encode(downloadStatus)+"&_appType=2&_mobile=",UserInfoDB.getUserInfo(mcontent));
            return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<LoginEntityResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

    /**
     * Null fields are sent as the text "null".
     */
    private static String encode(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
