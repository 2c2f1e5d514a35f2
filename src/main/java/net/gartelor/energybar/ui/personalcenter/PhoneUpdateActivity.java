/*
 * Shows the current phone number and opens PhoneUpdateTwoActivity from its single button. The
 * number is read from RequestConfig.mobile in onResume, not once at setup, so it is refreshed
 * every time the screen returns to the foreground, including after the next step closes.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class PhoneUpdateActivity extends GMBaseActivity implements View.OnClickListener {
    private Button bt_updatephone;
    private AbTitleBar abTitleBar;
    private TextView tv_phone;

    public static void lunach(Context context){
        ActivityUtil.startActivity(context,PhoneUpdateActivity.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.personalinformation_phone_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        bt_updatephone = (Button) v(R.id.bt_updatephone);
        abTitleBar = (AbTitleBar) v(R.id.title_bar);
        tv_phone = (TextView) v(R.id.tv_phone);
    }

    @Override
    public void initData() {
        super.initData();
        setView();
        setListener();
    }

    private void setView() {
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(getString(R.string.title_activity_phone_update));
    }
    @Override
    protected void onResume(){
        super.onResume();

        // Read on every resume, so a value changed while another screen was on top is shown here
        // on return.
        tv_phone.setText(RequestConfig.mobile);
    }

    private void setListener() {
        bt_updatephone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // bt_updatephone is the only view registered with this listener in setListener.
        if(view.getId()==bt_updatephone.getId()){
            PhoneUpdateTwoActivity.lunach(this);
        }
    }
}
