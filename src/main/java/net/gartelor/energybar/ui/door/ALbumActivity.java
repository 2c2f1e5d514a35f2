/*
 * Shows the store album page in a WebView, keyed by the mobile last stored in
 * DoorServiceListActivity.mobile. setupViews binds the web view; initData sets the title, picks
 * the URL, enables JavaScript and exposes the activity to page scripts.
 */
package net.gartelor.energybar.ui.door;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * 门店相册
 */

public class ALbumActivity extends GMBaseActivity {
    private WebView wv_webcontent;
    private AbTitleBar titleBar;
    private GridView gv_iew;
    private SimpleAdapter sim_adapter;

    public static void launch(Context context) {
        ActivityUtil.startActivity(context, ALbumActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.thedoor_album_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        wv_webcontent = (WebView) v(R.id.wv_webcontent);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("店铺相册");
        titleBar.setLeftVisible();
        Log.e("DoorServiceListActivity.mobile", "http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shoppic&mobile=" + DoorServiceListActivity.mobile);
        // An empty mobile loads the album URL without the mobile parameter. mobile must be
        // non-null here, since equals is called on it.
        if (DoorServiceListActivity.mobile.equals("")) {
            wv_webcontent.loadUrl("http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shoppic");
        } else {
            wv_webcontent.loadUrl("http://203.0.113.10/thinkphp/index.php?m=home&c=service&a=shoppic&mobile=" + DoorServiceListActivity.mobile);
        }

        WebSettings settings = wv_webcontent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);                               //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Registers this activity under the script name carType. On API 17 and above, only its
        // methods annotated with JavascriptInterface can be called from the page.
        wv_webcontent.addJavascriptInterface(this,"carType");
    }
}
