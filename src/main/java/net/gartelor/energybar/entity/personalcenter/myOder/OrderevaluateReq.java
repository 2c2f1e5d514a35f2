/*
 * Saves an order evaluation by a GET whose query carries urls, evaluationType, feedbackInfo,
 * point, orderId and status. reason is always sent empty, and there are no body params. The
 * handler given to httpData gets the reply parsed as a MyodersResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class OrderevaluateReq extends AbsGMRequest  {


    @Override
    public String getUrl() {
        // A null field is sent as "null". urls and feedbackInfo are encoded: they may hold "%", "#" or "&".
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/saveOrderEvaluate.jhtml?urls="+Uri.encode(urls)+"&evaluationType="+evaluationType+"&feedbackInfo="+Uri.encode(feedbackInfo)+"&point="+point+"&reason="+"&orderId="+orderId+"&status="+status,RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return MyodersResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    /**
     * evaluationType, point, orderId and status are not encoded, so they go into the query exactly
     * as set.
     */
    public String urls,evaluationType,feedbackInfo,point,status,orderId;
    public void httpData(Context _context, GMApiHandler<MyodersResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
}
