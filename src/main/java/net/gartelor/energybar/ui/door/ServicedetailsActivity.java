/*
 * Shows a mechanic's service page in a WebView and lets the page's script drive the order through
 * the methods exposed under the bridge name "carType": picking a car, opening photos, details or
 * chat, changing the price and handing over selected packages. launch puts the mechanic id,
 * service type and address into static fields, and getIntentData fills them only when a "partyId"
 * extra is present. initData wires the clicks, then webDiaoLog installs the client and setWbe
 * shows a progress dialog and loads the page, which the client closes when loading ends. getData
 * turns the page's package list into JSON for setorder, whose returned order id and the running
 * total from updateMoney feed the quick-pay button.
 */
package net.gartelor.energybar.ui.door;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.JsonUtil;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderReq;
import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderResp;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderSubmitReq;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderSubmitResp;
import net.gartelor.energybar.event.Oders;
import net.gartelor.energybar.ui.selectcar.Select_CarActivity;
import net.gartelor.energybar.ui.selectcar.SelectedXingHaoActivity;
import net.gartelor.energybar.utils.Youmeng;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicedetailsActivity extends GMBaseActivity implements View.OnClickListener {

    private Button bt_ordersubmi;
    private LinearLayout ll_lefts;
    private AbTitleBar titleBar;
    /**
     * Static, so the values outlive this instance and survive a return from car selection; the
     * address ends up in the share text.
     */
    private static String adss;
    public static String typ;
    /**
     * Sent as the mechanic id, as a decimal string, in both the collect request and the order
     * request.
     */
    public static int partyId;
    private WebView wv_webcontent;
    /**
     * The page-loading progress dialog; setWbe creates it before loadUrl, so it already exists
     * when onPageFinished closes it.
     */
    Dialog alertDialogs;
    public TextView tv_money;
    /**
     * Running total in yuan: updateMoney only ever adds to it, and it is sent as totalFee and
     * passed on to quick pay.
     */
    public double moneys = 0;
    private CollectionOrderReq collreq;
    private OrderSubmitReq req;
    /**
     * Element 0 is the stored car style id and element 1 its name; setWbe and setorder read them
     * again so a car chosen later is picked up.
     */
    public String[] strings = UserInfoDB.getcaridandcar(mContext);
    private Button btn_quick;
    private ImageView iv_fenxiang, iv_shoucang;
    private String url;
    /**
     * Set by setorder's success callback and handed to quick pay, so it holds the id of the last
     * order the server accepted.
     */
    private String orderId;
    public static void launch(Context context, String typ, int partyId,String adss) {
        Bundle bundle = new Bundle();
        bundle.putString("adss",adss);
        bundle.putString("typ",typ);
        bundle.putInt("partyId", partyId);
        ActivityUtil.startActivity(context, ServicedetailsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.thedoor_servicedetails_activity;
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        bt_ordersubmi = (Button) v(R.id.bt_ordersubmi);
        wv_webcontent = (WebView) v(R.id.wv_webcontent);
        iv_fenxiang = (ImageView) v(R.id.iv_fenxiang);
        iv_shoucang = (ImageView) v(R.id.iv_shoucang);
        ll_lefts = (LinearLayout) v(R.id.ll_lefts);
        btn_quick = (Button) v(R.id.btn_quick);
    }

    @Override
    public void initData() {
        super.initData();
        setView();
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Back from the car choice the intent holds only "info": the mechanic stays as it was.
        if (bundle.containsKey("partyId")) {
            adss = bundle.getString("adss");
            typ = bundle.getString("typ");
            partyId = bundle.getInt("partyId");
        }
    }

    private void setView() {
        btn_quick.setOnClickListener(this);
        iv_fenxiang.setOnClickListener(this);
        iv_shoucang.setOnClickListener(this);
        ll_lefts.setOnClickListener(this);
        bt_ordersubmi.setOnClickListener(this);
        tv_money = (TextView) v(R.id.tv_money);
        // Runs last, after every listener is set, so the page cannot call back before the buttons
        // work.
        webDiaoLog();
    }

    /**
     * 加载网页进行前展示
     */
    public void webDiaoLog() {

        // Skips all page setup when the layout has no WebView.
        if (wv_webcontent != null) { // 如果不等于空
            wv_webcontent.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) { // 网页加载完成
                    alertDialogs.dismiss();
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) { // 只打开本店的网页, 别处的脚本碰不到 carType
                    // Returning true makes the WebView drop the navigation, so a link to any other
                    // host does nothing, while one on the shop host loads in place.
                    return !"shop.example".equals(Uri.parse(url).getHost());
                }
            });
            setWbe();
        }
    }

    public void setWbe() {

        alertDialogs = new AlertDialog.Builder(this).create();
        alertDialogs.show();
        alertDialogs.getWindow().setContentView(R.layout.cell_prgress_dialog);
        // Page address with no car; it is replaced below when a car style or name is stored,
        // adding the user's mobile, style id and style name to the query.
        url = "http://shop.example/thinkphp/index.php?m=home&c=service&a=shopcomment&type=Android";
        if (strings[0] != "" || strings[1] != "") {
            strings = UserInfoDB.getcaridandcar(mContext);
            String styleId = strings[0];
            String styleName = strings[1];
            url = "http://shop.example/thinkphp/index.php?m=home&c=service&a=shopcomment&mobile=" + DoorServiceListActivity.mobile + "&styleId=" + styleId + "&styleName=" + styleName + "&type=Android";
        }
        Log.e("URL", url);
        wv_webcontent.loadUrl(url);

        // Script support and the bridge are set on the same WebView that loads the page, so the
        // page script can reach the @JavascriptInterface methods below.
        WebSettings setting = wv_webcontent.getSettings();
        //设置JS
        setting.setJavaScriptEnabled(true);
        //缩放操作
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Exposes this activity's @JavascriptInterface methods to the page as the object carType.
        wv_webcontent.addJavascriptInterface(this, "carType");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ordersubmi:
                Log.e("TTT", "进入了点击方法");
                // Runs the page's own angetmoney() function; the order itself is built in getData
                // when the page calls back.
                wv_webcontent.loadUrl("javascript:angetmoney()");
                // Only a short visual pause; it does not wait for the order request.
                showDiolog();
                break;
            case R.id.ll_lefts:
                finish();
                break;
            case R.id.iv_fenxiang:
                openYoumeng();
                break;
            case R.id.iv_shoucang:
                collectionorder();
                break;
            case R.id.btn_quick:
                // Sends the last accepted order id and the total as a string, e.g. moneys 150.0
                // becomes "150.0".
                QuickpayActivity.lanuch(mContext, "quick", orderId, "" + moneys, "");
                break;
            default:
                break;
        }
    }

    /**
     * 收藏服务商
     */
    private void collectionorder() {
        collreq = new CollectionOrderReq();
        collreq.vdMechanicId = "" + partyId;
        collreq.httpData(mContext, new GMApiHandler<CollectionOrderResp>() {
            @Override
            public void onGMSuccess(CollectionOrderResp data) {
                ToastUtil.show("" + data.getMessage());
            }
        });

    }

    private void showDiolog() {
        Dialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.cell_prgress_dialog);
        // Both values are 500 ms, so onFinish fires once, half a second after start, and closes
        // the dialog.
        CountDownTimer timer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                alertDialog.dismiss();
            }
        }.start();
    }

    /**
     * Share targets offered in the panel, in this order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{

            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
    };

    /**
     * 友盟分享
     */
    private void openYoumeng() {
        //分享图片
        UMImage image = new UMImage(mContext, R.drawable.ic_launcher);
        String text = "示例商店:" + adss;
        // The link shared is the page address that setWbe last loaded, including its mobile and
        // car query.
        new ShareAction(this).setDisplayList(displaylist).withText(text).withTitle("示例商店").withTargetUrl(url).withMedia(image).open();
    }

    /**
     * 下单
     *
     * @param combotaojson
     * @param vipjson
     */
    private void setorder(String combotaojson, String vipjson) {
        // Reads the stored car again, so the order uses the car chosen most recently.
        strings = UserInfoDB.getcaridandcar(mContext);
        String styleId = strings[0];
        String styleName = strings[1];
        req = new OrderSubmitReq();
        Log.e("mobile", DoorServiceListActivity.mobile);
        req.mobile = DoorServiceListActivity.mobile;
        req.areaId = 1;
        req.isDiscountPay = "1";
        req.mechanicId = "" + partyId;
        req.servAddr = RequestConfig.address + "";
        // With no stored style id the order falls back to style "1".
        if (styleId != "") {
            req.styleId = styleId;
        } else {
            req.styleId = 1 + "";
        }
        // getData fills only one of comboJson and customerCardJson; the other stays "".
        req.comboJson = combotaojson;
        req.productJson = "";
        req.customerCardJson = vipjson;
        req.serviceType = typ;
        req.totalFee = moneys;
        req.httpData(mContext, new GMApiHandler<OrderSubmitResp>() {
            @Override
            public void onGMSuccess(OrderSubmitResp data) {
                // Keeps the new order id so the quick-pay button can pass it on.
                orderId = data.getOrderId();
                ToastUtil.show(data.getMessage().getContent());
            }
        });
    }

    /**
     * 页面选择车型
     */
    @JavascriptInterface
    public void selectedCarType() {
        // Sets the selection mode before opening the car list; coming back, getIntentData keeps
        // the mechanic because no "partyId" is sent.
        SelectedXingHaoActivity.types = 0;
        Select_CarActivity.launch(mContext);
    }

    /**
     * 页面示例图片
     */
    @JavascriptInterface
    public void selectedPhoto() {
        ALbumActivity.launch(mContext);
    }

    /**
     * 页面体检表
     */
    @JavascriptInterface
    public void selectedDetails() {
        DoorInfoActivity.launch(mContext);
    }

    /**
     * 页面联系车主
     */
    @JavascriptInterface
    public void selectedChat() {
        Youmeng.youmenglog(mContext, DoorServiceListActivity.mobile);
    }


    @JavascriptInterface
    public void evaluate() {

    }

    /**
     * 官方套餐
     *
     * @param packaages
     */
    @JavascriptInterface
    public void getData(final String packaages) {
        Log.e("packaages", packaages);
        // Parses the page's JSON list of selected items; an empty list only shows a prompt and
        // submits nothing.
        Oders oders = JsonUtil.getInstance().getGson().fromJson(packaages, Oders.class);
        if (oders.getData().size() == 0) {
            ToastUtil.show("请选择");
        } else {
            StringBuffer sb = new StringBuffer();
            String combotaojson = "";
            String vipjson = "";

            // Joins the items with commas, leaving none after the last; e.g. items (3, 50) and (7,
            // 20) give [{id:3,price:50},{id:7,price:20}], with unquoted keys.
            for (int s = 0; s < oders.getData().size(); s++) {
                if (s == oders.getData().size() - 1) {
                    sb.append("{id:" + oders.getData().get(s).getId() + ",price:" + oders.getData().get(s).getPrice() + "}");
                } else {
                    sb.append("{id:" + oders.getData().get(s).getId() + ",price:" + oders.getData().get(s).getPrice() + "},");
                }
            }
            String jsons = "[" + sb.toString() + "]";
            // The first item's type picks the field for the whole list: "0" sends it as
            // customer-card JSON, anything else as combo JSON.
            if (oders.getData().get(0).getType().equals("0")) {
                vipjson = jsons;
            } else {
                combotaojson = jsons;
            }
            Log.e("combotaojson", combotaojson);
            Log.e("vipjson", vipjson);
            setorder(combotaojson, vipjson);
        }
    }

    /**
     * 修改页面价格
     *
     * @param money
     */
    @JavascriptInterface
    public void updateMoney(final String money) {
        // Bridge calls arrive on a WebView background thread, so the TextView update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                JSONObject json = null;
                try {
                    json = new JSONObject(money);
                    String monry1 = json.getString("selectType");
                    Log.e("money", "" + money);
                    // The price string is added to the running total, e.g. 0 plus "30" shows
                    // ￥30.0, and a later "20" shows ￥50.0.
                    Double mos = Double.parseDouble(json.getString("price"));
                    moneys += mos;
                    Log.e("moneys", "" + moneys);
                    tv_money.setText("￥" + moneys);
                } catch (JSONException e) {
                    // Malformed JSON only prints the stack trace and leaves the total unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
