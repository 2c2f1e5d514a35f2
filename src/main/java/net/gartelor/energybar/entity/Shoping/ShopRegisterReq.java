/*
 * Registers the current mobile number with the shop service through a GET to a fixed absolute URL
 * that does not use BaseUrl, and parses the reply as ShopRegisterResp.
 */
package net.gartelor.energybar.entity.Shoping;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class ShopRegisterReq extends AbsGMRequest {


    @Override
    public Class getJsonCls() {

        return ShopRegisterResp.class;
    }

    @Override
    public String getUrl() {
          // RequestConfig.mobile is concatenated without escaping, so a null value appears as the
          // text "null" in the query.
          String  Burl="http://203.0.113.10/shopnc2/v4/thinkphp/index.php?m=home&c=User&a=adduser&mobile="+RequestConfig.mobile;
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }
    public void httpData(Context _context, GMApiHandler<ShopRegisterResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
