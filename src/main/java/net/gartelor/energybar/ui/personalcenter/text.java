/*
 * Shows the cell_prgress_dialog layout as a full activity, and its overrides only call the base
 * class for setup and data loading.
 */
package net.gartelor.energybar.ui.personalcenter;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class text extends GMBaseActivity {


    @Override
    protected int getRootViewId() {
        return R.layout.cell_prgress_dialog;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();

    }
}
