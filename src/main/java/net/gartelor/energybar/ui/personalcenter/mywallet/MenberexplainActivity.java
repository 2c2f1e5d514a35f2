/*
 * Shows the fixed layout for membership card details with a titled bar and a visible back control,
 * and loads no data.
 */
package net.gartelor.energybar.ui.personalcenter.mywallet;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/**
 * Description:会员卡缴费明细
 */
public class MenberexplainActivity extends GMBaseActivity  {

    private AbTitleBar titleBar;
    public static void lunach(Context context) {
        ActivityUtil.startActivity(context, MenberexplainActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_memberexplain_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();
        // Only the title bar is set up in code; everything else on this screen comes from the
        // layout as written.
        titleBar = (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("会员卡详情");
        titleBar.setLeftVisible();
    }
}
