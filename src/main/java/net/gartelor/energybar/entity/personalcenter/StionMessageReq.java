/*
 * Pages through the customer article list. The caller sets pageNumber, pageSize and mcontext, then
 * httpData posts the request with those values and _appType=2 as body params. The handler gets the
 * reply as a StionMessageResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;

public class StionMessageReq extends AbsGMRequest{
   /**
    * Only getRequestParams reads this field, to look up the stored user info sent as _mobile.
    * httpData does not assign it from its own context argument, so the caller must set it before
    * posting.
    */
   public Context mcontext;
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/userInfo/getArticleList.jhtml?",RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return StionMessageResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams=new ReqParams();
        reqParams.put("pageNumber",pageNumber);
        reqParams.put("pageSize",pageSize);
        reqParams.put("_appType","2");
        reqParams.put("_mobile", UserInfoDB.getUserInfo(mcontext));
        return reqParams;
    }
    /**
     * Both page values are 0 when not assigned and are sent exactly as given, with no range check.
     */
    public int pageNumber;
    public int pageSize;

    public void httpData(Context _context, GMApiHandler<StionMessageResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }
}
