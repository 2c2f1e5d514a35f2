/*
 * Contact screen that pops up a centred confirm box once it is shown, offering to dial the
 * customer-service number passed in the launch bundle under "phone". initData schedules setDialog
 * 300 ms later, and setDialog builds the popup over ll_customer_parent and dims the window. Cancel
 * leaves the screen, while OK opens the dialer with the number filled in. Dismissing the popup in
 * any way restores the window's alpha through the dismiss listener.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.utils.GMPopup;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class CustomerserviceActivity extends GMBaseActivity {
	private AbTitleBar titleBar;
	/**
	 * Set from the bundle in getIntentData and used only to build the tel: URI.
	 */
	private String phone;
	private PopupWindow popupWindow;
    /**
     * Always puts the same fixed number in the bundle, so callers cannot choose another.
     */
    public static void luanch(Context context){
    	Bundle bundle=new Bundle();
    	bundle.putString("phone","5550100");
        ActivityUtil.startActivity(context,CustomerserviceActivity.class,bundle);
    }
	@Override
	protected int getRootViewId() {
		return R.layout.person_customerservice_activity;
	}
	@Override
	protected void setupViews() {
		super.setupViews();
		
	}
	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		phone=bundle.getString("phone"); 
	}
	@Override
	public void initData() {
		super.initData();
		titleBar=(AbTitleBar)v(R.id.title_bar);
		titleBar.setTitleText("联系客服");
		titleBar.setLeftVisible();
		// Showing the popup 300 ms later gives the anchor view time to be attached to a window.
		// showAtLocation needs the window's token; a screen already left shows none.
		new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) setDialog();
            }
        },300);
	}
	
	/**
	 * Dims the window to 50% while the popup is open. Cancel restores full alpha, dismisses the
	 * popup and finishes the screen. OK restores full alpha and opens the dialer.
	 */
	public void setDialog() {
		GMPopup.setBackgroundAlpha(this,0.5f);
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.person_customerservice_popupwindow, null);
			Button btn_person_cler = (Button) contentView.findViewById(R.id.btn_no);	
			btn_person_cler.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GMPopup.setBackgroundAlpha(CustomerserviceActivity.this,1f);
					popupWindow.dismiss();
					finish();
				}
			});	
			Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					   GMPopup.setBackgroundAlpha(CustomerserviceActivity.this,1f);
					   // ACTION_DIAL only opens the dialer with the number filled in. It places no
					   // call itself, so the user still has to confirm the call.
					   Intent intent=new Intent(Intent.ACTION_DIAL);
			           Uri data = Uri.parse("tel:" + phone);
			           intent.setData(data);
			           startActivity(intent);
				}
			});
		// focusable=true lets the popup take touches and back presses. Together with the
		// background drawable set below, touching outside it or pressing back dismisses it.
		popupWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// 设置好参数之后再show
		popupWindow.showAtLocation((View) findViewById(R.id.ll_customer_parent),Gravity.CENTER, 0, 0);
				
		// The same LayoutParams object is kept for the dismiss listener, which resets its alpha to
		// 1 and applies it again.
		final WindowManager.LayoutParams  lp = getWindow().getAttributes(); 
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		
		   popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				   lp.alpha = 1.0f; 
					getWindow().setAttributes(lp);
			}
		});
		
	}
}
