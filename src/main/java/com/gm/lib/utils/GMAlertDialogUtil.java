/*
 * Shows alert dialogs through static methods: a custom two-button layout that reports clicks to a
 * listener, or a standard dialog with one confirm button. The most recently created dialog is kept
 * in one static field, so cancelAlertDialog closes only that one, and opening a new dialog
 * replaces the reference to an older one.
 */
package com.gm.lib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gm.common.utils.ResUtil;
import com.gm.lib.R;

public class GMAlertDialogUtil {
	public interface IOnAlertButtonClickedListener {
		void onCancelClick();

		void onSureClick();
	}

	private static AlertDialog mAlertDlg;
	/**
	 * Resolves the message resource through the given context and shows the one-button dialog.
	 */
	public static Dialog showAlertDialog(Context context ,int messageRes) {
		return showAlertDialog(context ,context.getString(messageRes));
	}
	public static void showAlertDialog(Context con, String message, final IOnAlertButtonClickedListener listener) {
		showAlertDialog(con,ResUtil.getString(android.R.string.dialog_alert_title), message, listener);
	}
	public static Dialog showAlertDialog(Context con,String title,String message, final IOnAlertButtonClickedListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(con);
		View v = LayoutInflater.from(con).inflate(R.layout.dialog,null);
		Button cancle =  (Button) v.findViewById(R.id.bt_cancle);
		Button commit =  (Button) v.findViewById(R.id.bt_commit);
		TextView msg=(TextView)v.findViewById(R.id.tv_message);
		msg.setText(message);
		ad.setView(v);
		// Each button closes the dialog before calling the listener; the listener must be non-null
		// or a click throws.
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAlertDialog();
				listener.onSureClick();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAlertDialog();
				listener.onCancelClick();
			}
		});
		mAlertDlg = ad.create();
		mAlertDlg.show();
		// Set after show() so the window fits its content and is centered.
		mAlertDlg.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		mAlertDlg.getWindow().setGravity(Gravity.CENTER);
		return mAlertDlg;
	}
	
	/**
	 * Standard dialog with a fixed title and one confirm button that only closes it.
	 */
	public static Dialog showAlertDialog(Context context, String message) {
		// 弹出对话框
		mAlertDlg = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAlertDlg.cancel();
					}
				}).create();// 创建
		mAlertDlg.setIcon(android.R.drawable.ic_dialog_alert);
		mAlertDlg.show();
		return mAlertDlg;
	}

	public static Dialog showAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
		// 弹出对话框
		mAlertDlg = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAlertDlg.cancel();
						// The caller's listener runs after the dialog is cancelled.
						listener.onClick(dialog, which);
					}
				}).create();// 创建
		mAlertDlg.setIcon(android.R.drawable.ic_dialog_alert);
		mAlertDlg.show();
		return mAlertDlg;
	}

	/**
	 * Clearing the field makes repeated calls do nothing until another dialog is shown.
	 */
	public static void cancelAlertDialog() {
		if (mAlertDlg != null) {
		    mAlertDlg.cancel();
			mAlertDlg = null;
		}
	}

}
