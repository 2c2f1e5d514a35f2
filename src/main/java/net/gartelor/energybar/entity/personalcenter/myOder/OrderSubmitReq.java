/*
 * Submits a new order by a POST to orderSubmit. The caller fills the public fields, then httpData
 * posts them, and getRequestParams copies each of the eleven fields into the body under its own
 * name; the handler receives an OrderSubmitResp. getUrl also logs the same eleven values, in the
 * same order, as a query-style string.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

public class OrderSubmitReq extends AbsGMRequest {
    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/common/order/orderSubmit.jhtml?",RequestConfig.mobile);
        Log.e("TAG", Burl);
       // The logged string mirrors the body params one for one, so a field added to the body
       // belongs here too if the two are to match.
       Log.e("TGB", "mobile="+mobile+"&areaId="+areaId+"&isDiscountPay="+isDiscountPay+"&mechanicId="+mechanicId+ "&servAddr="+servAddr+ "&styleId="+styleId+ "&comboJson="+comboJson+ "&productJson="+productJson+ "&customerCardJson="+customerCardJson+ "&serviceType="+serviceType+ "&totalFee="+totalFee);
        return Burl;
    }

    @Override

   public Class getJsonCls() {
        return OrderSubmitResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams=new ReqParams();
        reqParams.put("mobile",mobile);
        reqParams.put("areaId",areaId);
        reqParams.put("isDiscountPay",isDiscountPay);
        reqParams.put("mechanicId",mechanicId);
        reqParams.put("servAddr",servAddr);
        reqParams.put("styleId",styleId);
        // The three JSON fields are passed as ready-made strings, and this class neither builds
        // nor checks them.
        reqParams.put("comboJson",comboJson);
        reqParams.put("productJson",productJson);
        reqParams.put("customerCardJson",customerCardJson);
        reqParams.put("serviceType",serviceType);
        reqParams.put("totalFee",totalFee);
        return reqParams;
    }
    public String mobile,mechanicId,isDiscountPay,servAddr,styleId,comboJson,productJson,customerCardJson,serviceType;
    /**
     * A primitive, so it holds 0 when not assigned, and that 0 is what gets put in the params.
     */
    public int areaId;
    /**
     * Boxed, so unlike areaId it is null until set.
     */
    public Double totalFee;
    public void httpData(Context _context, GMApiHandler<OrderSubmitResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }
}
