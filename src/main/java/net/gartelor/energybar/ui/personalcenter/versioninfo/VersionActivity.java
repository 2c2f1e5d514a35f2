/*
 * Shows the version-info screen and, 300 ms after initData, opens a centred popup with cancel and
 * confirm buttons over a dimmed window. Either button restores full opacity, dismisses the popup
 * and finishes the activity. The confirm button also opens a download page through a VIEW intent.
 * setDialog creates the popupWindow field and the button handlers dismiss it, so those handlers
 * depend on setDialog having assigned it.
 */
package net.gartelor.energybar.ui.personalcenter.versioninfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.utils.GMPopup;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * Describe: 版本信息
 *
 */
public class VersionActivity extends GMBaseActivity {


    private AbTitleBar titleBar;
    private PopupWindow popupWindow;//弹出框
    /**
     * 版本信息 入口
     */
    public static void luanch(Context mContext) {
        ActivityUtil.startActivity(mContext, VersionActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_versioninformation_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();

        titleBar = (AbTitleBar)v(R.id.title_bar);
        titleBar.setTitleText("版本信息");
        titleBar.setLeftVisible();
        // 延迟弹出对话框
        Handler handler = new Handler(){
        };
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // If the user leaves within the 300 ms, no popup is shown over an activity that is
                // already finishing.
                if (!isFinishing()) {
                    setDialog();
                }
            }
        }, 300);

    }
    public void setDialog() {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.person_versioninformation_popupwindow, null);
        // Dimming is applied in two ways: through GMPopup here and through lp.alpha below. The
        // buttons undo this call with 1.0f, and the dismiss listener resets lp.alpha.
        GMPopup.setBackgroundAlpha(this, 0.5f);

        Button btn_person_cler = (Button) popupWindow_view.findViewById(R.id.btn_no);//取消
        btn_person_cler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                GMPopup.setBackgroundAlpha(VersionActivity.this, 1.0f);

                // dismiss() fires the OnDismissListener set at the end of setDialog, which
                // restores the window alpha before finish().
                popupWindow.dismiss();
                VersionActivity.this.finish();

            }
        });

        Button btn_person_ok = (Button) popupWindow_view.findViewById(R.id.btn_ok);//确定
        btn_person_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GMPopup.setBackgroundAlpha(VersionActivity.this, 1.0f);

                popupWindow.dismiss();
                // finish() only marks the activity to close, so the startActivity call below still
                // runs from this callback.
                VersionActivity.this.finish();

                // 打开下载最新版本的页面
                Intent intent = new Intent();
                // This action string is the value of Intent.ACTION_VIEW, so the system picks an
                // app able to open the http URL, typically a browser.
                intent.setAction("android.intent.action.VIEW"); //相当于系统阅览器中地址栏
                Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=net.gartelor.energybar");
                intent.setData(content_url);
                startActivity(intent);
            }
        });



        // The final true makes the popup focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(popupWindow_view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);

        popupWindow.setTouchable(true);//可触摸

        //在父布局中居中显示
        popupWindow.showAtLocation((View) findViewById(R.id.ll_version_parent),
                Gravity.CENTER, 0, 0);

        // lp is captured as final so the dismiss listener can set the alpha on the same attributes
        // object back to 1.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
}
