/*
 * Requests one page of mechanics. The caller sets paging, service type, sort order and position
 * through the setters, then calls httpData, which hands this object to the shared GET client with
 * ThedoorlistResp as the reply type.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

/**
 * 服务商列表 via GET. Paging, service type, sort order and the position all travel in the query
 * string, so getRequestParams returns null.
 */
public class ThedoorlistReq extends AbsGMRequest {

    /**
     * Paging values are ints, written into the query as plain digits without encoding. Left unset,
     * they go out as 0, as in pageNumber=0&pageSize=0.
     */
    private int pageNumber;
    private int pageSize;
    private String serviceType;
    private String orderProperties;
    /**
     * Position is kept as text, the same form MainActivity stores in RequestConfig.latitude and
     * longitude; each value is encoded before it joins the query.
     */
    private String latitude;
    private String longitude;

    @Override
    public Class getJsonCls() {
        return ThedoorlistResp.class;
    }

    @Override
    public String getUrl() {
        // An unset text field is sent as "null".
        String Burl = RequestConfig.addUrl(BaseUrl, "/energyBar/interfaces/common/main/getMechanicList.jhtml?pageNumber=" + pageNumber
                + "&pageSize=" + pageSize + "&serviceType=" + Uri.encode(serviceType) + "&orderProperties=" + Uri.encode(orderProperties)
                + "&latitude=" + Uri.encode(latitude) + "&longitude=" + Uri.encode(longitude), RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<ThedoorlistResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

    /**
     * The setters only change fields, and getUrl reads them anew each time it is called, so a
     * setter takes effect on the next URL built.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setOrderProperties(String orderProperties) {
        this.orderProperties = orderProperties;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
