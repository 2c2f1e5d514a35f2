/*
 * Screen that shows the gender layout and makes the title bar's left button visible. launch starts
 * it with no extras.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class GenderActivity extends GMBaseActivity {

    public static void launch(Context context){
        ActivityUtil.startActivity(context,GenderActivity.class);
    }
	private AbTitleBar titleBar;
	private Button bt_man, bt_woman;

	@Override
	protected int getRootViewId() {
		return R.layout.personlinformation_gender_activity;
	}

	@Override
	protected void setupViews() {
		super.setupViews();

	}

	@Override
	public void initData() {
		super.initData();
		// The title bar is looked up in initData after super.initData() rather than in setupViews.
		titleBar = (AbTitleBar) v(R.id.title_bar);
		titleBar.setLeftVisible();


	}
}
