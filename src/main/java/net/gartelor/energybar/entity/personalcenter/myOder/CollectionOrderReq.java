/*
 * Sends vdMechanicId to the SaveOrDeleteCustomerFavoriteMechanic endpoint by a GET with no body
 * params. The handler given to httpData gets the reply parsed as a CollectionOrderResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class CollectionOrderReq  extends AbsGMRequest{
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/SaveOrDeleteCustomerFavoriteMechanic.jhtml?vdMechanicId="+vdMechanicId,RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }


    @Override
    public Class getJsonCls() {
        return CollectionOrderResp.class;
    }


    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<CollectionOrderResp> _gmApiHandler){
        GMNetRequest.getInstance().get(_context,this,_gmApiHandler);
    }



    /**
     * This value goes into the query unencoded. If it is never set, the server receives
     * vdMechanicId=null.
     */
    public String vdMechanicId;
}
