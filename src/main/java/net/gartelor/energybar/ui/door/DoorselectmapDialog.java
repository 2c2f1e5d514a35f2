/*
 * Shows a dialog of map-app rows for one place whose coordinates, name and address text come in
 * through the constructor and are kept in fields. onCreate inflates the layout, init binds the
 * rows, and then isok reveals a download hint under each row whose map package is not installed. A
 * tap on a row checks the package again at that moment. If the package is present, the place is
 * encoded into that app's URI and launched through mContext; if not, a download link is opened
 * with a VIEW intent.
 */
package net.gartelor.energybar.ui.door;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;

import java.net.URISyntaxException;

import net.gartelor.energybar.R;

public class DoorselectmapDialog extends Dialog implements View.OnClickListener {
    /**
     * These are download hints, assigned in init and so null until onCreate has run; only isok
     * changes their visibility.
     */
    private TextView tv_baiduxiazai, tv_gdxiazai, tv_txxiazai;
    private Context mContext;
    private String mlongitude;
    private String mlatitude;
    private String mname;
    /**
     * Holds the gasstationposition argument, which both map URIs send as the address or content
     * text.
     */
    private String mlocations;
    private LinearLayout ll_baidu,ll_gaode,ll_tengxun;
    /**
     * The longitude and latitude are passed on as text, unchanged.
     */
    public DoorselectmapDialog(Context context, String longitude, String latitude, String name, String gasstationposition) {
        super(context);
        mContext=context;
        mlongitude=longitude;
        mlatitude=latitude;
        mname=name;
        mlocations=gasstationposition;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById finds nothing before inflation.
        // init must also come before isok, which reads the tv_ fields.
        setContentView(R.layout.selectmap_activity_popuwindo);
        init();
        isok();

    }



    public void init(){
        ll_baidu = findViewById(R.id.ll_baidu);
        ll_gaode = findViewById(R.id.ll_gaode);
        ll_tengxun = findViewById(R.id.ll_tengxun);
        tv_baiduxiazai = findViewById(R.id.tv_baiduxiazai);
        tv_gdxiazai = findViewById(R.id.tv_gdxiazai);
        tv_txxiazai = findViewById(R.id.tv_txxiazai);
        ll_baidu.setOnClickListener(this);
        ll_gaode.setOnClickListener(this);
        ll_tengxun.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //百度地图
            case R.id.ll_baidu:
                Log.e("aa","aaa");
                ToastUtil.show(mlongitude+mlatitude);
                try {
                    // The check repeats on every tap instead of reusing isok's result, so an app
                    // installed while the dialog is open is picked up.
                    if (isInstallByread("com.baidu.BaiduMap")){
                        // Intent.getIntent parses this intent: URI, taking the scheme and package
                        // from its #Intent part, and throws URISyntaxException on bad syntax. Each
                        // value goes through Uri.encode first so that spaces, commas or & in the
                        // name or address cannot split the query. For example, latitude "31.2" and
                        // longitude "121.5" give location=31.2,121.5, with latitude first.
                        Intent intent = Intent.getIntent
                                ("intent://map/marker?location="+Uri.encode(mlatitude)+","+Uri.encode(mlongitude)+"&title="+Uri.encode(mname)+"&content="+Uri.encode(mlocations)+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mContext.startActivity(intent);
                        Log.e("GasStation","百度地图客户端已经安装");
                    }else{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://gdown.baidu.com/data/wisegame/ea32e93f2a215cde/baiduditu_751.apk");
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                        Log.e("GasStation","没有安装百度地图客户端");
                    }

                } catch (URISyntaxException e) {
                    // When parsing fails, only the stack trace is printed and no app is launched.
                    e.printStackTrace();
                }
                break;
            //高德地图
            case R.id.ll_gaode:
                ToastUtil.show("点击了高德");
                // The try sits inside the installed branch here, so only the URI parse is guarded.
                if (isInstallByread("com.autonavi.minimap")){
                    try {
                        // Unlike the ll_baidu URI, lat and lon are separate parameters, and mname
                        // is sent as sourceApplication.
                        Intent intent = Intent.getIntent
                                ("androidamap://viewMap?sourceApplication="+Uri.encode(mname)+"&poiname="+Uri.encode(mlocations)+"&lat="+Uri.encode(mlatitude)+"&lon="+Uri.encode(mlongitude)+"&dev=0");
                        mContext.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://mapdownload.autonavi.com/mobileapk/otherApk/2016ae8/Amap_Android_V7.7.2.0.6001_GuanWang.apk");
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
                break;
            //腾讯地图
            case R.id.ll_tengxun:
                ToastUtil.show("点击了腾讯");
                break;

        }
    }

    // Asks the package manager (other apps' data directories are not visible to this app)
    private boolean isInstallByread(String packageName) {
        try {
            // Flags 0 ask only for basic package info. A missing package throws
            // NameNotFoundException, which is the sole path to false.
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    private void isok(){
        // isok runs once per onCreate and only ever turns hints visible, never hides them.
        if (isInstallByread("com.baidu.BaiduMap")){
            Log.e("GasStation","百度地图客户端已经安装");
        }else {
            tv_baiduxiazai.setVisibility(View.VISIBLE);
            Log.e("GasStation","没有安装百度地图客户端");
        }

        if (isInstallByread("com.autonavi.minimap")){
            Log.e("GasStation","高德地图客户端已经安装");
        }else {
            tv_gdxiazai.setVisibility(View.VISIBLE);
            Log.e("GasStation","没有安装高德地图客户端");
        }

    }

}
