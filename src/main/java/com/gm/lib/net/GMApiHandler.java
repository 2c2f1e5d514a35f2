/*
 * Turns raw HTTP replies into typed results: onSuccess decodes the body with Gson into the class
 * held by gmRequestModel, then routes it to onGMFail, onGMSuccess or onNetFail. A successful reply
 * is also written to CacheApi when the request has a key and a cache mode other than NO_CACHE.
 * HTTP failures go to onNetFail. gmRequestModel must be set before any callback fires;
 * GMNetRequest sets it before sending.
 */
package com.gm.lib.net;

import com.gm.common.utils.LogUtil;
import com.gm.common.utils.ResUtil;
import com.gm.common.utils.StringUtils;
import com.gm.lib.R;
import com.gm.lib.cache.CacheApi;
import com.gm.lib.cache.CacheMode;
import com.gm.lib.model.GMRequestModel;
import com.gm.lib.model.ResultModel;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.JsonUtil;
import com.gm.net.ApiHandler;
import com.google.gson.JsonParseException;

import org.apache.http.Header;

public abstract class GMApiHandler<T> extends ApiHandler {
	public static final String KEY_SUCCEED = "succeed";
	public static final String KEY_MESSAGE = "err";
	public static final String KEY_DATA = "data";
	/**
	 * 请求对象
	 */
	public GMRequestModel gmRequestModel;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		// new String(byte[]) decodes with the platform default charset.
		final String resultData = new String(responseBody);
		LogUtil.e("%s--> onSuccess %s", gmRequestModel.jsonCls.getName(), resultData);
		handleData(resultData);
	}

	

	private void handleData(final String responseString) {
		try {

			// Gson builds an instance of jsonCls and the cast to T is unchecked, so a mismatch
			// between jsonCls and T shows up only where the data is used; an empty body yields
			// null and ends in onNetFail.
			T jsonData = (T) JsonUtil.getInstance().getGson().fromJson(responseString, gmRequestModel.jsonCls);
			// A reply that carries the result code reports a failed call to onGMFail.
			if (jsonData instanceof ResultModel && ((ResultModel) jsonData).code != ApiCode.CODE_SUCCESS) {
				onGMFail((ResultModel) jsonData);
			} else if (jsonData != null) {
				onGMSuccess(jsonData);
				LogUtil.d("%s", "key is " + getKey() + " cacheEnabled " + gmRequestModel.cacheMode);
				// 缓存数据
				if (StringUtils.isEmpty(getKey()) || CacheMode.NO_CACHE == gmRequestModel.cacheMode) {
				} else {
					// Reached only with a key and caching on; GMNetRequest sets the key to null
					// for NO_CACHE, so those replies are never stored.
					CacheApi.getInstance().writeCache(getKey(), jsonData);
				}
			} else {
				LogUtil.w("%s", "gson parse null ");
				onNetFail(new ResultModel(-1, ResUtil.getString(R.string.error_no_net)));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
			LogUtil.e("%s", "gson parse error ,please confirm javabean extends ResultModel");
			onNetFail(new ResultModel(-1, ResUtil.getString(R.string.error_no_net)));
		}
	}

	private String getKey() {
		return gmRequestModel.key;
	}

	public abstract void onGMSuccess(T data);

	public void onCacheData(T data) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		// The callback runs before the logging, and logging errors are caught, so they cannot stop
		// it.
		onNetFail(new ResultModel(statusCode, ResUtil.getString(R.string.error_no_net)));
		try {
			String errorStr = "";
			if (responseBody != null) {
				errorStr = "responseBody: " + new String(responseBody);
			}
			if (error != null) {
				errorStr += "Throwable: " + error.getMessage();
			}
			LogUtil.w(gmRequestModel.jsonCls.getName() + "  --> " + statusCode + " errorStr: " + errorStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onGMFail(ResultModel resultModel) {
		GMToastUtil.showToast(resultModel.message);
	}

	public void onNetFail(ResultModel resultModel) {
		GMToastUtil.showToast(resultModel.message);
	}

}
