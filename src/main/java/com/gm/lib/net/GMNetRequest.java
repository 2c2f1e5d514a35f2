/*
 * Singleton client that turns an AbsGMRequest into a GMRequestModel and sends it through the
 * inherited request method. requestCommon copies URL, params, reply class and shared headers into
 * the model, links the handler to it, then applies the cache mode: it may answer from cache
 * instead of the network, or hand over cached data before fetching. Headers added with addHeader
 * go on every later request.
 */
package com.gm.lib.net;

import android.content.Context;
import android.text.TextUtils;

import com.gm.common.utils.LogUtil;
import com.gm.common.utils.NetUtil;
import com.gm.common.utils.ResUtil;
import com.gm.lib.R;
import com.gm.lib.cache.CacheApi;
import com.gm.lib.model.GMRequestModel;
import com.gm.lib.model.ResultModel;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.Md5Util;
import com.gm.net.RequestType;
import com.gm.net.client.AbsRequestClient;
import com.gm.net.model.RequestModel;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class GMNetRequest extends AbsRequestClient {
	/**
	 * Created eagerly; all callers share it and its header list.
	 */
	private static GMNetRequest INSTANCE = new GMNetRequest();
	private ArrayList<BasicHeader> mHeaders = new ArrayList<BasicHeader>();

	@Override
	protected void request(RequestModel requestModel) {
		super.request(requestModel);
	}

	public static GMNetRequest getInstance() {
		return INSTANCE;
	}

	public GMRequestModel getGMRequestModel() {
		GMRequestModel model = new GMRequestModel();
		model.headers = getCommonHeaders();
		model.requestType = RequestType.POST;
		return model;
	}

	public GMRequestParams getGMRequestParams(JSONObject jsonBody) {
		GMRequestParams params = new GMRequestParams(jsonBody);
		return params;
	}



	public void post(AbsGMRequest absGMRequest, GMApiHandler gmApiHandler) {
		post(null, absGMRequest, gmApiHandler);

	}

	public void get(Context _context, AbsGMRequest absGMRequest, GMApiHandler gmApiHandler) {
		requestCommon(_context, absGMRequest, RequestType.GET, gmApiHandler);
	}

	private void requestCommon(Context context, AbsGMRequest absGMRequest, RequestType _requestType, GMApiHandler gmApiHandler) {
		final GMRequestModel requestModel = getGMRequestModel();
		requestModel.requestType = _requestType;
		requestModel.context = context;
		requestModel.jsonCls = absGMRequest.getJsonCls();
		requestModel.url = absGMRequest.getUrl();
		requestModel.params = absGMRequest.getRequestParams();
		// The handler needs this model to parse and cache the reply, so it is linked before
		// anything can call back.
		gmApiHandler.gmRequestModel = requestModel;
		requestModel.asyncHttpResponseHandler = gmApiHandler;
		LogUtil.d("url = %s ", absGMRequest.getUrl());

		final Header[] headers = requestModel.headers;
		if (headers != null && headers.length > 0) {
			for (Header header : headers) {
				if (header != null && !TextUtils.isEmpty(header.getValue())) {
					LogUtil.d("header %s", header.toString());
				}
			}
		} else {
			LogUtil.d("header is null ");
		}

		// An exception in the cache steps is only printed; the request is still sent below.
		try {
			// 生成key
			String cacheKey = absGMRequest.getUrl();
			if (requestModel.params == null) {
				LogUtil.d("params is null");
			} else {
				LogUtil.d("params = %s", requestModel.params.toString());
				// Appending the params text gives the same URL with different params a different
				// key; the cached modes hash this to a 32-char MD5.
				cacheKey += requestModel.params.toString();
			}
			switch (absGMRequest.getCacheMode()) {
			case NO_CACHE:// 无缓存
				absGMRequest.setKey(null);
				break;
			case NO_NET_ONLY:
				absGMRequest.setKey(Md5Util.strToMd5_32(cacheKey));
				// 无网络时才从缓存加载数据
				if (!NetUtil.checkNetwork(context)) {
					// Offline with a cached copy: a toast warns, the copy goes to onGMSuccess and
					// the network request is skipped; offline without one ends in onNetFail.
					Object object = CacheApi.getInstance().readCache(absGMRequest.getKey());
					if (object != null) {
						GMToastUtil.showToast(R.string.error_no_net);
						gmApiHandler.onGMSuccess(object);
						return;
					} else {
						gmApiHandler.onNetFail(new ResultModel(-1, ResUtil.getString(R.string.error_no_net)));
						return;
					}
				}
				break;

			case CACHE_FIRST:
				absGMRequest.setKey(Md5Util.strToMd5_32(cacheKey));
				// Cached data, if any, goes to onCacheData and the break still lets the network
				// request run, so the handler may get both.
				Object object = CacheApi.getInstance().readCache(absGMRequest.getKey());
				if (object != null) {
					LogUtil.d(absGMRequest.getKey() + " load cache first");
					gmApiHandler.onCacheData(object);
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied after the switch so the handler sees the key chosen by the cache mode.
		requestModel.key = absGMRequest.getKey();
		requestModel.cacheMode = absGMRequest.getCacheMode();
		
		request(requestModel);
	}

	public void post(Context context, AbsGMRequest absGMRequest, GMApiHandler gmApiHandler) {
		requestCommon(context, absGMRequest, RequestType.POST, gmApiHandler);
	}

	/**
	 * Copies the shared list into a new array, so each request model gets its own array.
	 */
	protected Header[] getCommonHeaders() {

		Header[] hs = new Header[mHeaders.size()];
		for (int i = 0; i < mHeaders.size(); i++) {
			hs[i] = mHeaders.get(i);
		}
		return hs;
	}

	/**
	 * Replaces the first header with the same name (case-sensitive match) and appends the new one
	 * at the end.
	 */
	public void addHeader(String key, String value) {
		// 先除重
		for (int i = 0; i < mHeaders.size(); i++) {
			BasicHeader header = mHeaders.get(i);
			if (header.getName().equals(key)) {
				mHeaders.remove(i);
				break;
			}
		}
		mHeaders.add(new BasicHeader(key, value));

	}
}
