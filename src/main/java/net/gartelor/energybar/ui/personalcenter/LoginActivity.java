/*
 * Log-in screen using a phone number and an SMS code. The number field is prefilled from
 * UserInfoDB. The code button checks the number and requests a code, and on a successful reply a
 * 60-second countdown disables the button. The log-in button checks both fields, shows a progress
 * dialog for 1.5 seconds and then sends the log-in request. A reply whose content equals "绑定成功"
 * stores the number, fires a shop registration request and closes the screen, while any other
 * reply is only shown as a toast.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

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
import net.gartelor.energybar.entity.personalcenter.LoginEntityResp;
import net.gartelor.energybar.entity.personalcenter.LoginHttpReq;
import net.gartelor.energybar.entity.personalcenter.SaveAddressReq;

public class LoginActivity extends GMBaseActivity implements View.OnClickListener {

    public static void lanuch(Context context){
        ActivityUtil.startActivity(context,LoginActivity.class);
    }
	private EditText et_mobil;
	private AbTitleBar titleBar;
	private Button btn_yzm,btn_login;
	private EditText et_smscod;
	private CountDownTimer conutDown,conutDown2;
	private AlertDialog alertDialog;

	@Override
	protected int getRootViewId() {
		return R.layout.login_activity;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
	}

	@Override
	public void initData() {
		super.initData();
		titleBar = (AbTitleBar) v(R.id.title_bar);
		titleBar.setTitleText("登录");
		titleBar.setLeftVisible();
		et_mobil = (EditText) v(R.id.et_mobil);
		btn_yzm = (Button) v(R.id.btn_yzm);
		btn_login = (Button) v(R.id.btn_login);
		et_smscod = (EditText) v(R.id.et_smscod);
		setListener();
		// The field is prefilled with what UserInfoDB holds, which after a successful log-in is
		// the mobile number saved in login.
		et_mobil.setText(UserInfoDB.getUserInfo(mContext));

	}
	private void setListener() {
		btn_yzm.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	/**
	 * Sends the SMS-code request. The countdown starts only on a successful reply, so a failed
	 * request leaves the button enabled. onClick assigns conutDown right after this call returns,
	 * and the reply callback starts it.
	 */
	private void phoneMobil(){
		SaveAddressReq req = new SaveAddressReq();
		req.mobile = et_mobil.getText().toString();
		req.httpData(mContext,new GMApiHandler<GetSmsCodeResp>() {
            @Override
            public void onGMSuccess(GetSmsCodeResp data) {
                conutDown.start();
                Log.e("fasfa", data.message.type);
            }
        });
	}

    /**
     * Builds the request from both fields, the device serial as marker and downloadStatus "4". The
     * context is also put on the request.
     */
    private void login(){
        AndroidSerialNumber as =new AndroidSerialNumber(mContext);
        String deviceid = as.getAndroidSerialNumber();
        final LoginHttpReq lp = new LoginHttpReq();
        lp.mobile=et_mobil.getText().toString();
        lp.smsCode=et_smscod.getText().toString();
        lp.marker=deviceid;
        lp.downloadStatus="4";
        lp.mcontent=mContext;
        lp.httpData(mContext, new GMApiHandler<LoginEntityResp>() {
            @Override
            public void onGMSuccess(LoginEntityResp data) {
                Log.e("fasfa", data.message.content);
                ToastUtil.show(data.message.content);
                // Success is detected by comparing the message text rather than a status code, so
                // only this exact string stores the number and closes the screen.
                if (data.message.content.equals("绑定成功")){
                    UserInfoDB.saveUserInfo(lp.mobile,mContext);
                    // The trimmed number goes into RequestConfig for later requests. The copy
                    // saved to UserInfoDB is untrimmed. Both are the number sent.
                    RequestConfig.mobile = lp.mobile.trim();
                    Log.i("mobile",RequestConfig.mobile);
                    // The shop registration reply is only logged, and finish() runs right away
                    // without waiting for it.
                    ShopRegisterReq req = new ShopRegisterReq();
                    req.httpData(mContext, new GMApiHandler<ShopRegisterResp>() {
                        @Override
                        public void onGMSuccess(ShopRegisterResp data) {
                            Log.i("mobile",data.getStatus().getSucceed().toString());
                        }
                    });
                    finish();

                }

            }
        });
    }

	/**
	 * Passes the raw field text, without trimming, to PhoneNumUtil.isMobileNO.
	 */
	public Boolean isphone() {
		Log.e("text", et_mobil.getText().toString());
		return PhoneNumUtil.isMobileNO(et_mobil.getText().toString());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_yzm:
				if (isphone()){
					phoneMobil();
                    // Counts down 60 s in 1 s ticks. For example, 45000 ms left shows "45秒" with
                    // the button disabled, and onFinish restores the label and enables the button.
                    // A new timer is made on each valid click.
                    conutDown = new CountDownTimer(1000 * 60, 1000) {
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
				}else{
					ToastUtil.show("手机号有误");	
				}
				break;
			case R.id.btn_login:
				if (isphone()){
					if (!et_mobil.getText().toString().equals("")&&!et_smscod.getText().toString().equals("")){
						myDiolog();
						 // The 1.5 s timer only delays the request. onFinish dismisses the
						 // progress dialog and then calls login, so the dialog is visible during
						 // the wait but not during the request.
						 conutDown2 = new CountDownTimer(1500, 500) {
							@Override
							public void onTick(long l) {

							}
							@Override
							public void onFinish() {
								alertDialog.dismiss();
								login();
							}
						}.start();
					}else {
						ToastUtil.show("账号或验证码为空");
					}
				}else{
					ToastUtil.show("手机号有误");
				}
				break;
		}
	}

	/**
	 * Cancels the code countdown so that it stops updating the button once the screen is gone.
	 * conutDown stays null until the first valid code click.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (conutDown != null) {
			conutDown.cancel();
		}
	}

	/**
	 * setContentView is called on the window after show(), because AlertDialog sets up its own
	 * content when first shown and would otherwise replace the progress layout.
	 */
	public void myDiolog(){
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.cell_prgress_dialog);
		ProgressBar pb_bar = (ProgressBar) window.findViewById(R.id.progressBar3);
	}
}
