/*
 * Shows the activity_add_car layout. Both lifecycle overrides only call the base class, so the
 * screen has no behaviour of its own.
 */
package net.gartelor.energybar.ui.personalcenter.mycar;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class AddCarActivity extends GMBaseActivity {

    /**
     * Starts the screen with no extras.
     */
    public static void lanuch(Context context) {
        ActivityUtil.startActivity(context, AddCarActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }
}
