/*
 * Lets the user change their phone number in two server steps: one button asks for an SMS code for
 * the typed number, and a confirm button sends that number, the code and the device serial. Views
 * and both click listeners are bound in setupViews, and initData only sets up the title bar. The
 * code button runs a 60-second countdown on its own label and keeps itself disabled while it runs.
 * When the update answer has type "success", the new number goes into RequestConfig.mobile and
 * UserInfoDB. A ShopRegisterReq is then sent, and its answer is only logged.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.AndroidSerialNumber;
import com.gm.lib.utils.PhoneNumUtil;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.Shoping.ShopRegisterReq;
import net.gartelor.energybar.entity.Shoping.ShopRegisterResp;
import net.gartelor.energybar.entity.personalcenter.GetSmsCodeResp;
import net.gartelor.energybar.entity.personalcenter.PhoneUpdateTowReq;
import net.gartelor.energybar.entity.personalcenter.PhoneUpdateTowResp;
import net.gartelor.energybar.entity.personalcenter.SaveAddressReq;

public class PhoneUpdateTwoActivity extends GMBaseActivity implements View.OnClickListener {
    private AbTitleBar titleBar;
    private EditText et_mobil;
    private Button btn_yzm;
    /**
     * Null until the first click on btn_yzm with a valid number. Each such click builds a new
     * timer, and the success handler in phoneMobil starts it.
     */
    private CountDownTimer conutDown;
    private Button btn_ok;
    private EditText ed_smsCode;

    /**
     * Starts this screen with no extras, so it needs no input from the caller.
     */
    public static void lunach(Context context) {
        ActivityUtil.startActivity(context, PhoneUpdateTwoActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.personalinformation_updatephone;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        et_mobil = (EditText) v(R.id.et_mobil);
        btn_yzm = (Button) v(R.id.btn_yzm);
        btn_ok = (Button) v(R.id.btn_ok);

        btn_ok.setOnClickListener(this);
        btn_yzm.setOnClickListener(this);
        ed_smsCode = (EditText) v(R.id.ed_smsCode);

    }

    @Override
    public void initData() {
        super.initData();
        setView();
    }

    private void setView() {
        titleBar.setLeftVisible();
        titleBar.setTitleText(R.string.person_information_updatephone);

    }

    /**
     * Logs the raw text before checking it, and returns a boxed Boolean from
     * PhoneNumUtil.isMobileNO for the current content of et_mobil.
     */
    public Boolean isphone() {
        Log.e("text", et_mobil.getText().toString());
        return PhoneNumUtil.isMobileNO(et_mobil.getText().toString());
    }

    //请求短信验证码，成功后开始倒计时
    private void phoneMobil() {
        // The SMS code request uses a SaveAddressReq and fills only its mobile field with the
        // typed number.
        SaveAddressReq req = new SaveAddressReq();
        req.mobile = et_mobil.getText().toString();
        req.httpData(mContext, new GMApiHandler<GetSmsCodeResp>() {
            @Override
            public void onGMSuccess(GetSmsCodeResp data) {
                // The countdown starts only from this success callback, so the button stays
                // enabled if the server does not answer with success.
                conutDown.start();
                Log.e("fasfa", data.message.type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm:
                if (isphone()) {
                    phoneMobil();
                    // Counts 60000 ms in 1000 ms steps. onTick shows the whole seconds left by
                    // integer division, so 42700 ms left gives "42秒", and it keeps the button
                    // disabled. onFinish puts back the label and enables the button again.
                    conutDown = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_yzm.setText(millisUntilFinished / 1000 + "秒");
                            btn_yzm.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            btn_yzm.setText("验证码");
                            btn_yzm.setEnabled(true);
                        }
                    };
                } else {
                    // An invalid number only shows a toast: no request is sent and the existing
                    // timer is not replaced.
                    ToastUtil.show("手机号有误");
                }
                break;
            case R.id.btn_ok:
                // The device serial from AndroidSerialNumber is sent as marker, along with the
                // typed number and code, and downloadStatus is always the fixed string "4".
                AndroidSerialNumber as = new AndroidSerialNumber(mContext);
                String deviceid = as.getAndroidSerialNumber();
                PhoneUpdateTowReq updatetowreq = new PhoneUpdateTowReq();
                updatetowreq.mobile = et_mobil.getText().toString();
                updatetowreq.smsCode = ed_smsCode.getText().toString();
                updatetowreq.marker = deviceid;
                updatetowreq.downloadStatus = "4";
                updatetowreq.httpData(mContext, new GMApiHandler<PhoneUpdateTowResp>() {

                    @Override
                    public void onGMSuccess(PhoneUpdateTowResp data) {
                        // The server's message content is shown whether or not the update worked,
                        // and only the type "success" goes on to store the number.
                        ToastUtil.show(data.getMessage().getContent());
                        if (data.getMessage().getType().equals("success")) {
                            // The number submitted, whatever the field holds by now.
                            RequestConfig.mobile = updatetowreq.mobile;
                            UserInfoDB.saveUserInfo(RequestConfig.mobile, "", mContext);
                            // The ShopRegisterReq is sent with no fields set here, and its reply
                            // only logs the succeed status.
                            ShopRegisterReq req = new ShopRegisterReq();
                            req.httpData(mContext, new GMApiHandler<ShopRegisterResp>() {
                                @Override
                                public void onGMSuccess(ShopRegisterResp data) {
                                    Log.i("mobile", data.getStatus().getSucceed().toString());

                                }
                            });

                        }
                    }
                });
                break;
        }

    }


}
