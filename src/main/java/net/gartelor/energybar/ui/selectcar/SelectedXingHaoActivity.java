/*
 * Last step of car selection: shows the car models of one series, then takes the chosen model from
 * the page as a JSON string. It stores that string's "id" and "sever" through
 * UserInfoDB.setcaridandcar. It then goes to a screen chosen by the static types flag: 0 opens
 * ServicedetailsActivity and 1 opens MycarActivity. Both get the raw JSON as the "info" extra.
 */
package net.gartelor.energybar.ui.selectcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.ui.door.ServicedetailsActivity;
import net.gartelor.energybar.ui.personalcenter.mycar.MycarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedXingHaoActivity extends GMBaseActivity {

    private WebView wv_content;
    private AbTitleBar abTitleBar;
    private String type, terminal, seriesId;
    //车型管理的值传递进来是 1  不变 更换车子
    public static int types ;
    public static void launch(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", id);
        ActivityUtil.startActivity(context, SelectedXingHaoActivity.class, bundle);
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
        WebSettings settings = wv_content.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Unlike the two earlier screens, the settings and the interface are applied here before
        // loadUrl is called.
        wv_content.addJavascriptInterface(this, "carType");
        if (seriesId != null) {
            wv_content.loadUrl("http://203.0.113.10/thinkphp/index.php?m=Home&c=Client&a=cartype&seriesId=" + seriesId + "&type=" + type + "&terminal=" + terminal);
        }
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        seriesId = bundle.getString("seriesId");
    }


    @JavascriptInterface
    public void selectedCarType(String info) {
        // Example: info {"id":"12","sever":"A"} saves id "12" and sever "A". If either key is
        // missing, getString throws and the exception is only printed, so nothing is saved, but
        // navigation below still runs and passes the raw info on.
        String sever = null;
        String id=null;
        try {
            JSONObject object = new JSONObject(info);
            sever = object.getString("sever");
            id = object.getString("id");
            Log.e("sever",sever);
            Log.e("id",id);
            /*保存车注册id和车辆*/
            UserInfoDB.setcaridandcar(mContext,id,sever);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two checks are separate ifs; any types value other than 0 or 1 saves the data but
        // leaves this screen open.
        if (types==0){
            Intent intent = new Intent(this,ServicedetailsActivity.class);
            // CLEAR_TOP: if the target is already in the back stack, the activities above it are
            // removed and it comes back to the top; finish() then closes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("info",info);
            startActivity(intent);
            finish();
        }
        /*车辆管理的值传回去*/
        if (types==1){
            Intent intent = new Intent(this,MycarActivity.class);
            // The static addcar flag is set before startActivity, so it already holds 1 when
            // MycarActivity is created or brought back.
            MycarActivity.addcar=1;
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("info",info);
            startActivity(intent);
            finish();
        }
    }
}
