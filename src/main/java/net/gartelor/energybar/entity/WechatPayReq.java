/*
 * Builds and sends the WeChat prepay request. A caller fills the public fields, then calls
 * httpData, which hands this object to the shared GET client. getUrl reads the fields each time it
 * is called, and getJsonCls names WeChatPayResp as the reply type, so the fields must be set
 * before httpData runs.
 */
package net.gartelor.energybar.entity;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

/**
 * 微信预支付 via GET. Every field travels in the query string, so getRequestParams returns null.
 */
public class WechatPayReq extends AbsGMRequest {

    /**
     * All seven fields are public and unchecked, and each is encoded into the query string.
     * total_fee is therefore sent as whatever text the caller puts in it.
     */
    public String type;
    public String device_info;//设备号
    public String spbill_create_ip;
    public String attach;//附加数据
    public String out_trade_no;
    public String total_fee;
    public String body;

    @Override
    public Class getJsonCls() {
        return WeChatPayResp.class;
    }

    @Override
    public String getUrl() {
        // Each field is encoded; an unset field is sent as "null".
        String Burl = RequestConfig.addUrl(BaseUrl, "/energyBar/interfaces/common/pay/wechatPrepay.jhtml?type=" + Uri.encode(type)
                + "&device_info=" + Uri.encode(device_info) + "&spbill_create_ip=" + Uri.encode(spbill_create_ip)
                + "&attach=" + Uri.encode(attach) + "&out_trade_no=" + Uri.encode(out_trade_no)
                + "&total_fee=" + Uri.encode(total_fee) + "&body=" + Uri.encode(body), RequestConfig.mobile);
        Log.e("TAG", Burl);
        return Burl;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<WeChatPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
