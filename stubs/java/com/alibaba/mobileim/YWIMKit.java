// Stand-in for the Alibaba IM SDK, which no registry serves: there is no IM service here, so login
// always reports onError; the chat screen is a small stand-in activity that names the target.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWIMKit {
    /** getIMKitInstance takes no Context, so the app's package is named here. */
    private static final String APP_PACKAGE = "net.gartelor.energybar";

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            if (callback != null) {
                callback.onError(-1, "没有即时通讯服务");
            }
        }
    };

    YWIMKit() {
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public Intent getChattingActivityIntent(String target) {
        Intent intent = new Intent();
        intent.setClassName(APP_PACKAGE, ChattingActivity.class.getName());
        intent.putExtra(ChattingActivity.EXTRA_TARGET, target);
        return intent;
    }
}
