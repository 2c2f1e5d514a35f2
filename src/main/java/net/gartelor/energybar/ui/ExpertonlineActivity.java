/*
 * Shows the consultation record page in a WebView. setupViews binds the web view and the title
 * bar, then initData calls setWbe, which loads the chat session list for RequestConfig.mobile with
 * JavaScript and wide-viewport fitting enabled.
 */
package net.gartelor.energybar.ui;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class ExpertonlineActivity extends GMBaseActivity {
    private WebView wv_webs;
    private AbTitleBar titleBar;
    /**
     * Starts this screen with no extras.
     */
    public static void lanuch(Context context){
        ActivityUtil.startActivity(context,ExpertonlineActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.expert_online_activity;
    }

    @Override
    public void initData() {
        super.initData();
        setWbe();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        wv_webs= (WebView) v(R.id.wv_webs);
        titleBar= (AbTitleBar) v(R.id.title_bar);
        titleBar.setLeftVisible();
        titleBar.setTitleText("咨询记录");
    }
    /**
     * Needs wv_webs from setupViews. The mobile is read when this runs, so it must already be set,
     * and the settings are applied after loadUrl has been issued.
     */
    public void setWbe() {
        String url="http://www.appserver.example/energyBar/common/chat/toChatSessionList.jhtml?_appType=8&_mobile="+RequestConfig.mobile;
        Log.e("URL",url);
        wv_webs.loadUrl(url);
        WebSettings settings = wv_webs.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);                               //自适应屏幕
        settings.setLoadWithOverviewMode(true);
    }
}
