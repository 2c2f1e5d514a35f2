/*
 * Nickname screen that only sets up its title bar with a back control and the nickname title; it
 * loads and sends no data.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * 昵称
 */
public class NiceNameActivity extends GMBaseActivity {
    private AbTitleBar titleBar;

    public static void luanch(Context context){
        ActivityUtil.startActivity(context,NiceNameActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.person_nickname_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();

        setView();
    }

    private void setView() {
        // Runs from initData, after setupViews has assigned titleBar, so the title bar exists
        // here.
        titleBar.setTitleText(R.string.title_activity_nickname);
        titleBar.setLeftVisible();

    }


}
