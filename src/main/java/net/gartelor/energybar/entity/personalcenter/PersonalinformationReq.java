/*
 * Updates the customer's name, gender and birth date by POST. The URL is only BaseUrl plus the
 * updateVdCustomer path, while getRequestParams puts those values, RequestConfig.mobile and
 * appType "2" into ReqParams. The reply is parsed as PersonalinformationResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import java.util.Date;

public class PersonalinformationReq extends AbsGMRequest {

    public String customerName;
    public String gender;
    public Date brithDate;
    public Context mcontent;

    @Override
    public Class getJsonCls() {

        return PersonalinformationResp.class;
    }

    @Override
    public String getUrl() {
        // This addUrl call gets no mobile argument, unlike the GET requests; the number travels in
        // the body instead.
        String  Burl=RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/userInfo/updateVdCustomer.jhtml?");

        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams=new ReqParams();
        reqParams.put("customerName",customerName);
        reqParams.put("gender",gender);
        // A Date object is put as is, and ReqParams decides how it is written into the body.
        reqParams.put("brithDate",brithDate);
        reqParams.put("mobile",RequestConfig.mobile);
        reqParams.put("appType","2");

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<PersonalinformationResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
