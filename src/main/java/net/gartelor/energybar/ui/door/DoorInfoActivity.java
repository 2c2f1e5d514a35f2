/*
 * Shows store details in a WebView for the mobile last chosen in DoorServiceListActivity.
 * setupViews binds the view, and initData builds the shopdetail URL, loads it, and enables
 * JavaScript and overview fitting.
 */
package net.gartelor.energybar.ui.door;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class DoorInfoActivity extends GMBaseActivity {

    private WebView wv_webcontent;

    /**
     * Takes no extras; the store is chosen through the static DoorServiceListActivity.mobile.
     */
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, DoorInfoActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.thedoor_doorinfo_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        wv_webcontent = (WebView) v(R.id.wv_webcontent);
    }

    @Override
    public void initData() {
        super.initData();
        Log.e("DoorServiceListActivity.mobile", "http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shopdetail&mobile=" + DoorServiceListActivity.mobile);
        // mobile must be non-null before launch, because equals is called on it. An empty value
        // drops the parameter and loads the plain detail page.
        if (DoorServiceListActivity.mobile.equals("")) {
            wv_webcontent.loadUrl("http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shopdetail");
        } else {
            wv_webcontent.loadUrl("http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shopdetail&mobile=" + DoorServiceListActivity.mobile);
        }
        WebSettings settings = wv_webcontent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);                               //自适应屏幕
        settings.setLoadWithOverviewMode(true);
    }
}
