/*
 * Shows the user's balance and starts a WeChat recharge. setupViews sends the balance request, and
 * its callback writes into tv_balances, so that view has to be bound in initData before the
 * response is handled. initData also creates and registers the IWXAPI instance that the payment
 * callback uses later. A click routed to this listener opens a recharge dialog, and picking an
 * item calls weChatPay. weChatPay asks the server for prepay parameters and, if WeChat is
 * installed and supports payment, passes them to the WeChat app through sendReq.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.AndroidSerialNumber;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.IPAddress;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.WeChatPayResp;
import net.gartelor.energybar.entity.WechatPayReq;
import net.gartelor.energybar.entity.personalcenter.BalanceReq;
import net.gartelor.energybar.entity.personalcenter.BalanceResp;

/**
 * 余额
 */
public class BalanceActivity extends GMBaseActivity implements View.OnClickListener {

    private Button btn_blance;
    private TextView tv_balances;
    private IWXAPI api;
    private AbTitleBar titleBar;
    private AlertDialog dialog;
    /**
     * Built once per activity instance and reused by setReq, so every balance request sends this
     * same object.
     */
    private BalanceReq req=new BalanceReq();
    /**
     * Static entry point that starts this activity through ActivityUtil with no extras.
     */
    public static void lunach(Context context) {
        ActivityUtil.startActivity(context, BalanceActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_balance_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The response callback sets the text of tv_balances, which is bound in initData, so that
        // binding must exist before onGMSuccess runs.
        setReq();
    }

    @Override
    public void initData() {
        super.initData();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("余额");
        titleBar.setLeftVisible();
        tv_balances= (TextView) v(R.id.tv_balances);
        btn_blance= (Button) v(R.id.btn_blance);
        // The IWXAPI kept in api is checked in weChatPay's callback. registerApp uses the same app
        // id that the PayReq later carries as appId.
        api= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 余额
     */
    private void setReq() {
        req.httpData(mContext, new GMApiHandler<BalanceResp>() {
            @Override
            public void onGMSuccess(BalanceResp data) {
                // Concatenating with an empty string turns getBalances into text, so a null value
                // would show as the word null.
                String balance=data.getBalances()+"";
                Log.e("ssssssssss",balance+"");
                tv_balances.setText(String.valueOf(balance));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The dialog lists these two labels. Its item listener dismisses the dialog first and then
        // calls weChatPay.
        String[] items = {"微信", "支付宝"};
        AlertDialog.Builder Buillder = new AlertDialog.Builder(this);
        Buillder.setTitle("充值");
        Buillder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                weChatPay();
            }
        });
        //添加Button

        Buillder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//销毁对话框
            }
        });
        Buillder.create().show();
    }

    /**
     * 充值
     */
    private void  weChatPay(){
        // The server request combines the device id and the local IP with type, attach,
        // out_trade_no, total_fee and body, which are fixed literals here.
        TelephonyManager tm=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        WechatPayReq payReq = new WechatPayReq();
        payReq.type = "2";
        // On Android, TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
        payReq.device_info = tm.getDeviceId();//微信公众平台设备号
        payReq.spbill_create_ip = IPAddress.getLocalHostIp();
        payReq.attach = "{1=1}";//附加数据
        payReq.out_trade_no = "2016070710010319";
        payReq.total_fee = "0.01";
        payReq.body = "示例商户";
        Log.e("devic_info", AndroidSerialNumber.getInstance(mContext).getAndroidSerialNumber());
        Log.e("spbill_create_ip",IPAddress.getLocalHostIp());
        Log.e("aaa",payReq.getUrl());
        payReq.httpData(mContext, new GMApiHandler<WeChatPayResp>() {
            @Override
            public void onGMSuccess(WeChatPayResp data) {
                Log.e("aaaaaa",data.getData().getSign());
                Log.e("aaaa",data.toString());
                // These checks run only after the server has answered. A missing WeChat app, or
                // one without payment API support, ends in a toast, and no PayReq is sent.
                if (!api.isWXAppInstalled()) {
                    GMToastUtil.showToast("您没有安装微信");
                } else if (!api.isWXAppSupportAPI()) {
                    GMToastUtil.showToast("您的微信不支持支付");
                } else {
                    // Each prepay field is copied from the server response without change. The
                    // sign the server returned goes along with them, so these values must reach
                    // sendReq exactly as received.
                    PayReq req = new PayReq();
                    req.appId="YOUR_WECHAT_APP_ID";
                    req.nonceStr=data.getData().getNonceStr();
                    req.partnerId=data.getData().getPartnerId();//商家向财付通申请的商家id
                    req.prepayId=data.getData().getPrepayid();
                    req.packageValue=data.getData().getPackageValue();
                    req.timeStamp=data.getData().getTimeStamp();//时间戳
                    req.sign=data.getData().getSign();
                    api.sendReq(req);
                }
            }
        });

    }
}
