/*
 * Opens a caller-given page in a WebView under a caller-given title. lanuch packs both into a
 * Bundle and getIntentData reads them back. setupViews binds the views, then initData sets the
 * title and calls setWv to load the page with JavaScript enabled.
 */
package net.gartelor.energybar.ui.Usedcar;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class UsedcarActivity extends GMBaseActivity {
private WebView wv_usedcar;
    private AbTitleBar titleBar;
    private String urls;
    private String titles;

    /**
     * The keys urls and titles must match the ones read in getIntentData.
     */
    public static void lanuch(Context context,String url,String titles){
        Bundle mBundle =new Bundle();
        mBundle.putString("urls",url);
        mBundle.putString("titles",titles);
        ActivityUtil.startActivity(context,UsedcarActivity.class,mBundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_usercar;
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        urls=bundle.getString("urls");
        titles=bundle.getString("titles");
    }

    @Override
    public void initData() {
        super.initData();
        // Uses titleBar bound in setupViews and titles from getIntentData, so both must have run
        // first.
        titleBar.setTitleText(titles);
        titleBar.setLeftVisible();
        setWv();
    }
    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar= (AbTitleBar) v(R.id.title_bar);
        wv_usedcar= (WebView) v(R.id.wv_usedcar);
    }
    /**
     * Loads urls exactly as it was passed to lanuch, with no checking or rewriting.
     */
    public void setWv(){
        wv_usedcar.loadUrl(urls);
        WebSettings settings = wv_usedcar.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);                               //自适应屏幕
        settings.setLoadWithOverviewMode(true);
    }

}
