/*
 * Shows the settings screen, where the close button logs the user out. A click blanks the mobile
 * number held in RequestConfig, saves empty user info through UserInfoDB, shows a toast and then
 * finishes the activity.
 */
package net.gartelor.energybar.ui.personalcenter.setup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * Describe: 设置界面
 *
 */
public class SetUPActivity extends GMBaseActivity implements View.OnClickListener{


    private AbTitleBar titleBar;//标题栏
    private Button btn_close;//退出按钮

    /**
     * 设置界面 入口
     */
    public static void luanch(Context mContext) {
        ActivityUtil.startActivity(mContext, SetUPActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_setup_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();

        // Only btn_close is registered with this listener, so onClick does not check the view id;
        // any other view given this listener would also log out.
        btn_close = (Button) v(R.id.btn_close);
        btn_close.setOnClickListener(this);

        titleBar = (AbTitleBar)v(R.id.title_bar);
        titleBar.setTitleText("设置");
        titleBar.setLeftVisible();
    }

    @Override
    public void onClick(View v) {
        // Both the in-memory mobile number and the stored user info are blanked before finish(),
        // so neither still holds the old values once the screen closes.
        RequestConfig.mobile = "";
        UserInfoDB.saveUserInfo("", "", SetUPActivity.this.mContext);
        ToastUtil.show("退出成功");
        SetUPActivity.this.finish();
    }
}
