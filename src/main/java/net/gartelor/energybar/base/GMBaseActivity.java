package net.gartelor.energybar.base;

import com.gm.ui.base.BaseActivity;

/**
 * Base of every screen of the app; all behaviour comes from BaseActivity.
 */
public class GMBaseActivity extends BaseActivity {
}
