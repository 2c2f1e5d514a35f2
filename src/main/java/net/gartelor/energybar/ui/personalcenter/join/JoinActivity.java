/*
 * Shows the join screen from the person_iwanttojoin_activity layout with a back arrow and a fixed
 * title. The title bar is looked up in initData instead of setupViews, so titleBar stays null
 * until initData runs.
 */
package net.gartelor.energybar.ui.personalcenter.join;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class JoinActivity extends GMBaseActivity {

    private AbTitleBar titleBar;

    /**
     * Starts the screen with no extras.
     */
    public static void luanch(Context context){
        ActivityUtil.startActivity(context,JoinActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.person_iwanttojoin_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

    }

    @Override
    public void initData() {
        super.initData();
        titleBar= (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("我要加盟");
        titleBar.setLeftVisible();
    }
}
