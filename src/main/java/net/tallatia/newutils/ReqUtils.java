/*
 * Runs HttpUtils_2 requests on a worker thread and turns the JSON result into a Handler message.
 * Replies are checked twice: first the top-level "type", then a nested "message" object's "type".
 * A "newTokenTimeout" reply stores the new token and retries the request once. A "newTokenNull"
 * reply clears the stored login keys and finishes the calling activity. The handler receives what
 * = 1 with the raw JSON on success, or what = -1 with an error text.
 */
package net.tallatia.newutils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gartelor.energybar.R;

public class ReqUtils extends HttpUtils_2 {
	private static ReqUtils instance = null;

	public ReqUtils(String appType) {
		super(appType);

	}

	/**
	 * Double-checked locking creates one shared instance that always uses the "user" app type.
	 */
	public static ReqUtils getInstance() {
		if (instance == null) {
			synchronized (ReqUtils.class) {
				if (instance == null) {
					instance = new ReqUtils(UrlAddress.APPTYPE_1);
				}
			}
		}
		return instance;
	}

	/***
	 * 在子线程中发起网络请求，结果通过handler返回
	 */
	public void doNetwork(final Activity activity, final String url,
			final Map<String, String> paraMap, final Handler handler) {
		// The blocking HTTP call runs on a new thread per request, and results return only through
		// the Handler, which may be null.
		new Thread(new Runnable() {

			@Override
			public void run() {
				final Context callContext = activity;
				Message msg = new Message();
				msg.what = 0;
				String jsonStr = getResponse(callContext, url, paraMap);

				Log.i(TAG, "response received");
				GsonBuilder builder = new GsonBuilder();
				Gson gsonParser = builder.create();
				String errStr = "";
				Map<String, Object> extraMap = null;
				boolean isSucc = false;
				// An empty response skips both parsing stages and ends as a failure.
				if (StringUtils.isBlank(jsonStr)) {
					errStr = "网络不给力，请重试";
				} else {
					try {
						extraMap = gsonParser.fromJson(jsonStr,
								new TypeToken<Map<String, Object>>() {
								}.getType());
						// A top-level "success" type marks success directly; "error" takes its
						// content as the error text.
						String type = (String) extraMap.get("type");
						if (type != null && type.equals("success")) {
							isSucc = true;
						} else if (type != null
								&& type.equals("error")) {
							errStr = "" + extraMap.get("content");
						} else if (type != null
								&& type.equals("newTokenTimeout")) {
							// Retries with the new token and replaces jsonStr, so on success the
							// handler receives the retried reply, not the first one.
							jsonStr = doTokenTimeOut(callContext, url, paraMap,
									(String) extraMap.get("newToken"));
							extraMap = gsonParser.fromJson(jsonStr,
									new TypeToken<Map<String, Object>>() {
									}.getType());
						} else if (type != null
								&& type.equals("newTokenNull")) {

							// 在白名单内时返回特定信息
							boolean inWhitelist = false;
							if (!inWhitelist) {
								// Clears login data and produces an error nested under "message",
								// which the second stage below reads.
								String json = doTokenNull(callContext);
								extraMap = gsonParser.fromJson(json,
										new TypeToken<Map<String, Object>>() {
										}.getType());
							} else {
								Gson gson = new Gson();
								Map<String, String> objMap = new HashMap<String, String>();
								objMap.put("type", "error");
								objMap.put("content", "whitelist");
								Map<String, Object> _objMap = new HashMap<String, Object>();
								_objMap.put("message", objMap);
								String json = gson.toJson(_objMap);
								extraMap = gsonParser.fromJson(json,
										new TypeToken<Map<String, Object>>() {
										}.getType());
							}
						}
					} catch (Exception e) {
						// Parse failures are only logged, so a malformed reply falls through to
						// the failure outcome.
						Log.i(TAG, e.getMessage(), e.getCause());
					}

					try {
						// Second stage: reads the nested "message" object, used by doTokenNull and
						// doTokenTimeOut. If extraMap is null, a NullPointerException is thrown
						// and caught below.
						String msgStr = extraMap.get("message") + "";
						Map<String, Object> msgMap = gsonParser.fromJson(
								msgStr, new TypeToken<Map<String, Object>>() {
								}.getType());

						String type = (String) msgMap.get("type");
						if (type != null && type.equals("success")) {
							isSucc = true;
						} else if (type != null
								&& type.equals("error")) {
							errStr = "" + msgMap.get("content");
						}
					} catch (Exception e) {
						Log.i(TAG, e.getMessage(), e.getCause());
					}
				}
				if (isSucc) {
					// 成功
					msg.what = 1;
					msg.obj = jsonStr;
				} else if (!"".equals(errStr) && !judgeService(errStr)) {
					// 业务错误，有内容
					msg.what = -1;
					// A business error carries the server's own text to the UI.
					msg.obj = errStr;
				} else { // 系统错误
					if (judgeService(errStr)) {
						msg.what = -1;
						msg.obj = "网络不给力，请重试" + ",原因" + errStr;
					} else {
						msg.what = -1;
						msg.obj = "网络不给力，请重试";
					}
					msg.what = -1;
					msg.obj = "网络不给力，请重试";
				}
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/***
	 * 判断是不是服务器内部错误
	 * 
	 * @param obj
	 */
	private boolean judgeService(String obj) { // 判断是不是服务器内部错误
		// Matches the whole text against 3 or 4 digits, or 3 digits followed by any one character
		// and 1 or 2 digits. For example, "500" and "5555" match, while "用户名错误" does not.
		String eRegexp = "((\\d{3})|(\\d{4})|(\\d{3}.\\d{2})|(\\d{3}.\\d{1}))$";
		Pattern p = Pattern.compile(eRegexp);
		Matcher m = p.matcher(obj);
		return m.matches();
	}

	/***
	 * 令牌为空，清除登录信息
	 * 
	 * @param context
	 */
	public String doTokenNull(Context context) {
		// Removing "mobile" makes EnergyBarApplication.isLogged return false.
		EnergyBarApplication.removeFromPreference("token_ticket");
		EnergyBarApplication.removeFromPreference("memberId");
		EnergyBarApplication.removeFromPreference("memberName");
		EnergyBarApplication.removeFromPreference("nickName");
		EnergyBarApplication.removeFromPreference("mobile");

		Gson gson = new Gson();
		Map<String, String> objMap = new HashMap<String, String>();
		objMap.put("type", "error");
		objMap.put("content", EnergyBarApplication.getInstance()
				.getString(R.string.login_other));
		// Only an Activity context is finished; other context types just get the error JSON.
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			a.finish();
		}
		// Wrapped under "message" so doNetwork's second parsing stage picks up the error content.
		Map<String, Object> _objMap = new HashMap<String, Object>();
		_objMap.put("message", objMap);
		return gson.toJson(_objMap);
	}

	/***
	 * 令牌更新
	 * 
	 * @param context
	 */
	public String doTokenTimeOut(Context context, String url,
			Map<String, String> paraMap, String newToken) {

		// The token is committed before the retry, because getResponse reads token_ticket from
		// preferences rather than taking it as an argument.
		if (!StringUtils.isBlank(newToken)) {
			EnergyBarApplication.writeToPreference("token_ticket", newToken);

			// The retry is a plain getResponse call, so a second expiry is not renewed again.
			return getResponse(context, url, paraMap);
		} else {
			Gson gson = new Gson();
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("type", "error");
			objMap.put("content", EnergyBarApplication.getInstance()
					.getString(R.string.login_other));
			if (context instanceof Activity) {
				Activity a = (Activity) context;
				a.finish();
			}
			Map<String, Object> _objMap = new HashMap<String, Object>();
			_objMap.put("message", objMap);
			return gson.toJson(_objMap);
		}
	}
}
