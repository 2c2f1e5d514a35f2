/*
 * Shared UI and app-info helpers kept in static state. The prompt dialog shows a message with
 * confirm and cancel buttons and runs a caller callback only on confirm. The progress dialog
 * helper only dismisses a dialog held in the static field. The update-notification helper prepares
 * a notification builder and keeps the notification manager in a static field. The version helper
 * reads this app's own version code.
 */
package com.qualetec.phonegap.mopai.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.gartelor.energybar.R;

public class CommonUtils {
	public static Dialog progressDialog;
	public static Dialog promptDialog;
	public static NotificationManager mNotificationManager = null;
	public static SimpleDateFormat sdFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 构建有更新版本的通知
	 */
	public static void showButtonNotify(Context mContext, String appFileName,
			String downloadPath, String newvesion) {

		// Only sets the title, text, ticker and icon on the builder; the download path, file name
		// and version arguments are not used in this method.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext);
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder.setContentTitle("安联菜站").setContentText("安联菜站有更新版本哦！点击下载")
				.setTicker("安联菜站有更新版本哦").setSmallIcon(R.drawable.icon);
	}

	public static void showPromptDialog(Context context, String prompt,
			final PromptDialogPositiveOnClickListener PositiveBtnListener) {
		if (context != null) {

			// Each call replaces the static promptDialog, so it always refers to the most recently
			// opened prompt.
			promptDialog = new Dialog(context,
					R.style.caution_dialog);
			promptDialog.setContentView(R.layout.dialog_caution);
			// The listeners capture this local copy, so each button dismisses its own dialog even
			// after a later call has replaced promptDialog.
			final Dialog dialog = promptDialog;

			TextView dialogCautionTxt = (TextView) promptDialog
					.findViewById(R.id.caution_text);
			dialogCautionTxt.setText(prompt);

			Button dialogPositiveBtn = (Button) promptDialog
					.findViewById(R.id.positive);
			dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The dialog is dismissed first, so the callback runs after it has closed; a
					// null listener makes confirm act like cancel.
					if (PositiveBtnListener != null) {
						PositiveBtnListener.onClick(v);
					}
				}
			});
			Button dialogNegativeBtn = (Button) promptDialog
					.findViewById(R.id.negative);
			dialogNegativeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			promptDialog.show();
		}

	}

	public interface PromptDialogPositiveOnClickListener {
		void onClick(View v);
	}

	/**
	 * 关闭进度对话框
	 */
	public static void closeProgressDialog(Activity activity) {
		// Does nothing when the activity is null or no dialog is currently showing.
		if (activity != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static int getCurrentVerCode(Context context) {
		String pkName = context.getPackageName();
		// Stays -1 when the package lookup fails, so callers can treat -1 as an unknown version.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}

}
