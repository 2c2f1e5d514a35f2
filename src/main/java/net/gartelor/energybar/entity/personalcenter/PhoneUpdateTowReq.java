/*
 * Changes the bound phone number with a GET whose query holds the escaped mobile and smsCode.
 * These go to RequestConfig.addUrl with BaseUrl and no other argument, and the reply is parsed as
 * PhoneUpdateTowResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PhoneUpdateTowReq extends AbsGMRequest {

    public String mobile;
    public String smsCode;
    public String marker;
    public String downloadStatus;
    public Context mcontent;

    @Override
    public Class getJsonCls() {

        return PhoneUpdateTowResp.class;
    }

    @Override
    public String getUrl() {
        // mobile here is this object's own field rather than RequestConfig.mobile, and an unset
        // field goes out as the text "null".
        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/userInfo/changePhone.jhtml?mobile="+encode(mobile)+"&smsCode="+encode(smsCode));

        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<PhoneUpdateTowResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

    /**
     * Escapes with UTF-8 form encoding, so "+1 555" becomes "%2B1+555".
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
