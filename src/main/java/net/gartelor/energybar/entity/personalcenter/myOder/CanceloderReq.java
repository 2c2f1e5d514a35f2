/*
 * Changes an order's status by a GET to updateStatus, with vdOrderId and tacheCode in the query
 * and no body params. The handler given to httpData receives a CanceloderResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class CanceloderReq  extends AbsGMRequest{
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/order/updateStatus.jhtml?vdOrderId="+vdOrderId+"&tacheCode="+tacheCode,RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }
    @Override
    public Class getJsonCls() {
        return CanceloderResp.class;
    }
    @Override
    public ReqParams getRequestParams() {
        return null;
    }
    public void httpData(Context _context, GMApiHandler<CanceloderResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
    /**
     * Neither value is encoded, and a field left unset is sent as the text null, e.g.
     * tacheCode=null.
     */
    public String vdOrderId,tacheCode;
}
