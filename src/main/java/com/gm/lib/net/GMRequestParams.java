/*
 * Wraps a caller's JSON body in an envelope of client fields: a sequence number, protocol version,
 * the stored user uid and token, and the body under data. The sequence number joins the product
 * id, uid, current time in milliseconds and a six-digit random suffix.
 */
package com.gm.lib.net;

import com.gm.lib.data.UserPreference;

import java.text.DecimalFormat;
import java.util.Random;

import org.json.JSONObject;

public class GMRequestParams extends JSONObject {
	// param
	public static final String KEY_SEQNUM = "seqnum";
	public static final String KEY_ver = "ver";
	public static final String KEY_uid = "uid";
	public static final String KEY_token = "token";
	public static final String KEY_data = "data";

	// 客户端通用参数
	private String seqnum;
	private String ver;
	private String uid;
	private String token;

	
	


	public static final String PRODUCT_ID = "GMCAMERAARD";

	public GMRequestParams(JSONObject jsonBody) {
		this.seqnum = PRODUCT_ID + UserPreference.getInstance().getUserUid() + System.currentTimeMillis() + getRandom();
		this.ver = "2.0";
		this.uid = UserPreference.getInstance().getUserUid();
		this.token = UserPreference.getInstance().getToken();
		try {

			put(KEY_SEQNUM, getSeqnum());
			put(KEY_ver, getVer());
			put(KEY_uid, getUid());
			put(KEY_token, getToken());
			put(KEY_data, jsonBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * nextInt(999999) gives 0 to 999998; the formatter pads to six digits, so 42 becomes 000042.
	 */
	private String getRandom() {
		Random rand = new Random();
		int x = rand.nextInt(999999);
		DecimalFormat formatter = new DecimalFormat("000000");
		String randomText = formatter.format(x);
		return randomText;
	}

	public String getSeqnum() {
		return seqnum;
	}

	public String getVer() {
		return ver;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

}
