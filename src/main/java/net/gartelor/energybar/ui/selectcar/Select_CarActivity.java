/*
 * Shows a car-brand page in a WebView and lets that page call back into Java. The activity is
 * exposed to the page's JavaScript as carType. When the page calls carType.selectedCarType(id),
 * SelectedPingPaiTypeActivity opens with that id as its brand. The page URL is built from the
 * fixed values type "1" and terminal "Android".
 */
package net.gartelor.energybar.ui.selectcar;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * 选择车型界面
 */

public class Select_CarActivity extends GMBaseActivity {

    private WebView wv_content;

    /*titlebar*/
    private AbTitleBar titleBar;

    private String type, terminal;

    public static void launch(Context context) {
        ActivityUtil.startActivity(context, Select_CarActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_selected_car_type;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // initData calls setView and uses wv_content, so it relies on these fields already being
        // set here.
        titleBar = (AbTitleBar) v(R.id.title_bar);
        wv_content = (WebView) v(R.id.wv_content);
    }

    @Override
    public void initData() {
        super.initData();
        setView();
        type = "1";
        terminal = "Android";
        wv_content.loadUrl("http://203.0.113.10/thinkphp/index.php?c=Client&m=Home&a=choosecar&type=" + type +"&terminal=" + terminal);
        Log.e("TTTT","http://203.0.113.10/thinkphp/index.php?c=Client&m=Home&a=choosecar&type=" + type +"&terminal=" + terminal);
        WebSettings settings = wv_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The page can call only the methods marked @JavascriptInterface, such as selectedCarType,
        // through the JavaScript name carType.
        wv_content.addJavascriptInterface(this, "carType");
    }

    @JavascriptInterface
    public void selectedCarType(String id) {
        Log.e("fasfa", id);
        SelectedPingPaiTypeActivity.launch(mContext,id);
    }


    private void setView() {
        titleBar.setLeftVisible();
        titleBar.setTitleText("选择车辆");
    }

}
