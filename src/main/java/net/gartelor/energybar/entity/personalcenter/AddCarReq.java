/*
 * Adds a car to the customer's list with a GET whose query holds isDefault and styleId, each
 * escaped by encode. RequestConfig.addUrl joins the query to BaseUrl and RequestConfig.mobile. The
 * reply is parsed as BalanceResp, and getRequestParams returns null, so no separate parameters
 * accompany the URL.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddCarReq extends AbsGMRequest {
    public String styleId;
    public String isDefault;

    @Override
    public Class getJsonCls() {

        return BalanceResp.class;
    }

    @Override
    public String getUrl() {

        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/addCustomerCar.jhtml?isDefault="+encode(isDefault)+"&styleId="+encode(styleId),RequestConfig.mobile);

        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }
    public void httpData(Context _context, GMApiHandler<BalanceResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

    /**
     * String.valueOf makes a null styleId go out as "null"; a value such as "x y" is sent as
     * "x+y".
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
