/*
 * Second step of car selection: shows the car series for one brand. launch(context, id) stores the
 * id under "brandId", getIntentData reads it back, and initData adds it to the page URL. When the
 * page calls carType.selectedCarType(id), that id is passed on to SelectedXingHaoActivity as its
 * seriesId.
 */
package net.gartelor.energybar.ui.selectcar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class SelectedPingPaiTypeActivity extends GMBaseActivity {

    private WebView wv_content;
    private AbTitleBar abTitleBar;
    private String type, terminal, brandId;

    public static void launch(Context context, String id) {
        Bundle bundle = new Bundle();
        // The key "brandId" must match the key read in getIntentData, or brandId stays null and no
        // page loads.
        bundle.putString("brandId", id);
        ActivityUtil.startActivity(context, SelectedPingPaiTypeActivity.class, bundle);
    }

    /**
     * No brand id is supplied here, so initData skips loadUrl and shows an empty WebView.
     */
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, SelectedPingPaiTypeActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_selected_car_type;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        wv_content = (WebView) v(R.id.wv_content);
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText("选择车型号");
        type = "1";
        terminal = "Android";
        // The page is loaded only when a brand id arrived; the settings and the JavaScript
        // interface below are applied either way.
        if (brandId != null) {
            wv_content.loadUrl("http://203.0.113.10/thinkphp/index.php?brandId=&m=Home&c=Client&a=carsize&brandId=" + brandId + "&type=" + type + "&terminal=" + terminal);
            Log.e("TTTT", "http://203.0.113.10/thinkphp/index.php?brandId=" +
                    "&m=Home&c=Client&a=carsize&brandId=" + brandId + "&type=" + type + "&terminal=" + terminal);
        }
        WebSettings settings = wv_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wv_content.addJavascriptInterface(this, "carType");
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // initData's null check on brandId depends on this assignment having run before initData.
        brandId = bundle.getString("brandId");
    }


    @JavascriptInterface
    public void selectedCarType(String id) {
        Log.d("fasfa", id);
        // The id the page sends here becomes the seriesId of the next screen.
        SelectedXingHaoActivity.launch(mContext, id);
    }

}
