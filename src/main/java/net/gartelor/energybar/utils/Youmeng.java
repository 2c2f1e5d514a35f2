/*
 * Logs the signed-in user into the IM SDK under the mobile number held in RequestConfig.mobile,
 * then opens the chat screen with the given mobile as its target.
 */
package net.gartelor.energybar.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.gm.lib.net.RequestConfig;

/**
 * Opens the IM chat with a mechanic.
 */
public class Youmeng {

    //跳入聊天界面
    public static void youmenglog(Context context, String mobile) {
        String userid = RequestConfig.mobile;
        // The kit is looked up by user id, so the login and the chat intent below both go through
        // the same kit.
        YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, "YOUR_APP_KEY");
        /*登陆*/
        String password = "YOUR_IM_PASSWORD";//密码
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
            }
            @Override
            public void onProgress(int arg0) {

            }
            //登录失败时
            @Override
            public void onError(int errCode, String description) {
                Log.e("登陆失败", description);
            }
        });
        String target = mobile;
        // The login is asynchronous; the chat intent is built and started in this same call rather
        // than from a callback, and a failed login is only logged.
        Intent inint = mIMKit.getChattingActivityIntent(target);
        context.startActivity(inint);
    }
}
