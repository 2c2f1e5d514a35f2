/*
 * Asks the deleteOrder endpoint to remove the order named by vdOrderId, using a GET with the id in
 * the query and no body params. The handler given to httpData gets a DeleteOrdeResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class DeleteOrdeReq  extends AbsGMRequest{



    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/order/deleteOrder.jhtml?vdOrderId="+vdOrderId,RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return DeleteOrdeResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }
    public void httpData(Context _context, GMApiHandler<DeleteOrdeResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }
    /**
     * The id is concatenated unencoded, so an unset field is sent as vdOrderId=null.
     */
    public String  vdOrderId;
}
