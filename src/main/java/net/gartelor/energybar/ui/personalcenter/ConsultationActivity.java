/*
 * Form screen where the user types a consultation text and sends it to the server. A click on the
 * send button checks that the text is not empty, then starts the request in inputConsultation and
 * shows a modal progress dialog through showDiolog. The request callbacks dismiss that dialog
 * through the shared alertDialog field. The title bar's right button opens ExpertonlineActivity.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.views.titlebar.AbTitleBar;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.Consultation.InputConsultationReq;
import net.gartelor.energybar.entity.Consultation.InputConsultationResp;
import net.gartelor.energybar.ui.ExpertonlineActivity;

public class ConsultationActivity extends GMBaseActivity implements View.OnClickListener {
	private AbTitleBar titleBar;
	private EditText ed_tist;
	private Button bt_updatephone,btn_zixunjilu;
	private InputConsultationReq consultatReq;
	private String content;
	private AlertDialog alertDialog;
	@Override
	protected int getRootViewId() {
		return R.layout.consultation_activity;
	}

	public static void lanuch(Context context) {
		ActivityUtil.startActivity(context, ConsultationActivity.class);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar=(AbTitleBar)v(R.id.title_bar);
		ed_tist=(EditText)v(R.id.ed_tist);
		bt_updatephone=(Button)v(R.id.bt_updatephone);
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setTitleText("咨询");
		titleBar.setRightButton("咨询记录").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExpertonlineActivity.lanuch(mContext);
			}
		});
		titleBar.setLeftVisible();

        bt_updatephone.setOnClickListener(this);

	}

	/**
	 * Location is taken from RequestConfig's current values, and serviceType is always "1".
	 * The reply's message is shown and closes the dialog; only a success closes the screen, so
	 * after an error or a failed request the text stays.
	 */
	public void inputConsultation() {
         consultatReq = new InputConsultationReq();
   		consultatReq.latitude = RequestConfig.latitude;
   		consultatReq.longitude=RequestConfig.longitude;
   		consultatReq.serviceType="1";
   		consultatReq.content=ed_tist.getText().toString();
		// onNetFail first runs GMApiHandler's default failure handling through super and then
		// closes the progress dialog.
		consultatReq.httpData(mContext, new GMApiHandler<InputConsultationResp>() {
			@Override
			public void onGMSuccess(InputConsultationResp data) {
			   content = data.getMessage().getContent();
			   ToastUtil.show(content);
			   alertDialog.dismiss();
			   if (data.getMessage().getType().equals("success")) {finish();}
			}
			@Override
			public void onNetFail(ResultModel resultModel) {
				super.onNetFail(resultModel);
				alertDialog.dismiss();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Only bt_updatephone is registered with this listener, because the title bar button has
		// its own listener.
		switch (v.getId()){
			case R.id.bt_updatephone:
				// Only the exact empty string is rejected. Text made only of spaces passes and is
				// sent as it is.
				if (!ed_tist.getText().toString().equals("")){

					inputConsultation();
					showDiolog();
				}else {
					ToastUtil.show("内容不能为空");
				}

				break;

		}
	}
	/**
	 * Shows the progress layout until the reply comes.
	 */
	private void showDiolog() {
		alertDialog = new AlertDialog.Builder(
				this).create();
		alertDialog.setCanceledOnTouchOutside(false);        //点击其它区域,dialog不消失
		alertDialog.show();
		// The content is set after show(), because AlertDialog builds its own content when it is
		// first shown and would otherwise replace this layout.
		alertDialog.getWindow().setContentView(
				R.layout.cell_prgress_dialog);
	}




}
