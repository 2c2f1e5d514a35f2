/*
 * Submits a consultation question with a GET whose query string carries latitude, longitude,
 * serviceType and content, each escaped by encode. getUrl hands BaseUrl, that path and
 * RequestConfig.mobile to RequestConfig.addUrl, and the reply is parsed as InputConsultationResp.
 * Set the fields before httpData runs, because the URL is built from them.
 */
package net.gartelor.energybar.entity.Consultation;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InputConsultationReq extends AbsGMRequest {

    public String serviceType;
    public String content;
    public String longitude;
    public String latitude;

    @Override
    public Class getJsonCls() {

        return InputConsultationResp.class;
    }

    @Override
    public String getUrl() {

        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/main/submitQuestion.jhtml?latitude="+encode(latitude)+"&longitude="+encode(longitude)+"&serviceType="+encode(serviceType)+"&content="+encode(content),RequestConfig.mobile);

        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<InputConsultationResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

    /**
     * String.valueOf turns a null field into the text "null". Every value then gets UTF-8 form
     * escaping, so "a b&c" becomes "a+b%26c".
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
