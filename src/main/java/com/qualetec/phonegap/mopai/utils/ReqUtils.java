/*
 * Runs HTTP requests on a background thread and reports a success flag plus a message to an
 * Android Handler. doNetwork calls the inherited getResponse and reads the "type" field from the
 * reply. It then reads a nested JSON string under "message" and checks its "type" as well. The
 * result is sent as one Message: what=1 with the raw JSON on success, or what=-1 with a message to
 * show.
 */
package com.qualetec.phonegap.mopai.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReqUtils extends HttpUtils_2 {

	private static volatile ReqUtils instance = null;

	public ReqUtils(String appType) {
		super(appType);
	}

	/**
	 * Double-checked locking on a volatile field builds one shared instance for the "user" app
	 * type.
	 */
	public static ReqUtils getInstance() {
		if (instance == null) {
			synchronized (ReqUtils.class) {
				if (instance == null) {
					instance = new ReqUtils(AppConstants.APPTYPE_1);
				}
			}
		}
		return instance;
	}

	public void doNetwork(final Activity activity, final String url,
			final Map<String, String> paraMap, final Handler handler) {

		final Context context = activity;//能够调用getSharedPreferences方法
		Thread httpRequstThread = new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				String jsonStr = getResponse(context, url, paraMap);
				Log.i(TAG, "请求URL:" + url);
				Log.i(TAG, "请求参数:" + paraMap);
				Log.i(TAG, "请求结果:" + jsonStr);
				GsonBuilder gb = new GsonBuilder();
				Gson g = gb.create();
				boolean isSuccess = false;
				String message = "";
				Map<String, Object> resultMap = null;
				if (StringUtils.isBlank(jsonStr)) {
					message = "网络不给力，请重试";
				} else {
					String messageType = null;
					try {
						resultMap = g.fromJson(jsonStr,
								new TypeToken<Map<String, Object>>() {
								}.getType());
						// A reply that is not a JSON object is logged here and leaves isSuccess
						// false and message empty.
						messageType = (String) resultMap.get("type");
						if (messageType != null
								&& messageType.equals("success")) {
							isSuccess = true;
						} else if (messageType != null
								&& messageType.equals("error")) {
							message = "" + resultMap.get("content");
						}
					} catch (Exception e) {
						Log.i(TAG, e.getMessage(), e.getCause());
					}

					// A missing "message" key becomes the text "null", which parses to null, so
					// the next access fails; the exception is logged and the values from the outer
					// check stay as they were.
					try {
						String outerResult = "" + resultMap.get("message");
						Map<String, Object> innerResult_gson = g.fromJson(
								outerResult,
								new TypeToken<Map<String, Object>>() {
								}.getType());
						messageType = (String) innerResult_gson.get("type");
						if (messageType != null
								&& messageType.equals("success")) {
							isSuccess = true;
						} else if (messageType != null
								&& messageType.equals("error")) {
							message = "" + innerResult_gson.get("content");
						}
					} catch (Exception e) {
						Log.i(TAG, e.getMessage(), e.getCause());
					}
				}

				if (isSuccess) {
					msg.what = 1;
					msg.obj = jsonStr;
				} else if("".equals(message)||judgeService(message)){
					msg.what = -1;
					msg.obj = "网络不给力，请重试";
				}else{
					msg.what = -1;
					msg.obj = message;
				}
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		});
		httpRequstThread.start();

	}

	private boolean judgeService(String message) {
		// The whole message must match: three or four digits, or three digits, any one character
		// and then one or two digits, such as "503" or "404.1".
		Pattern p = Pattern.compile("((\\d{3})|(\\d{4})|(\\d{3}.\\d{2})|(\\d{3}.\\d{1}))$");
		Matcher m = p.matcher(message);
		return m.matches();
	}

}
