/*
 * Builds the wallet points request: getUrl joins BaseUrl, the getPoint path and
 * RequestConfig.mobile, getJsonCls has the reply parsed into IntegralResp, and httpData sends it
 * as a GET through the shared GMNetRequest.
 */
package net.gartelor.energybar.entity.personalcenter.myWallet;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

//积分的接口（我的钱包）
public class IntegralReq extends AbsGMRequest{
    @Override
    public Class getJsonCls() {
        return IntegralResp.class;
    }

    @Override
    public String getUrl() {
        String Burl= RequestConfig.addUrl(BaseUrl, "/energyBar/interfaces/customer/getPoint.jhtml?",RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        // No extra parameters are sent; the request is fully described by its URL.
        return null;
    }


    public void httpData(Context _context, GMApiHandler<IntegralResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
