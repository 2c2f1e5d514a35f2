/*
 * Posts form parameters to a URL through one shared pooled HTTP client and returns the reply as a
 * string. getResponse first makes sure the static client exists, then adds the saved token and the
 * app type to the caller's parameters. A 200 reply's body is returned as is. Token-expired,
 * token-missing, other status codes and I/O failures are turned into a small JSON object with a
 * "type" field and a "content" field, which ReqUtils later reads. The client is built once under a
 * class lock and shared by every instance.
 */
package com.qualetec.phonegap.mopai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils_2 {

	/**
	 * Static, so every instance and subclass shares one client and one connection pool; the limits
	 * below apply only from the instance that builds it first.
	 */
	public static HttpClient httpClient = null;
	public String TAG = "HttpUtils";
	private String appType;
	public final int MAX_TOTAL_CONNECTIONS = 800;// 最大连接数
	public final int MAX_ROUTE_CONNECTIONS = 400;// 每个路由最大连接数
	public final int CONNECT_TIMEOUT = 3000;// 连接超时时间
	public final int READ_TIMEOUT = 10000;// 读取超时时间
	/**
	 * These two custom status codes are checked before the generic error branch, so they get their
	 * own reply types instead of a plain status-code error.
	 */
	public final int TOKEN_TIMEOUT = 5555;// token过期时返回码
	public final int TOKEN_NULL = 5554;// token为空时返回码

	public HttpUtils_2(String apptype) {
		appType = apptype;
	}

	/**
	 * Returns null only if no branch sets a result; otherwise the result is either a raw 200 body
	 * or a JSON string with a "type" field.
	 */
	public String getResponse(Context context, String url, Map<String, String> paraMap) {
		if(httpClient==null){
			Log.i(TAG, "httpClient == null");
		}else{
			Log.i(TAG, "httpClient != null");
		}
		// The return value is ignored because the method also stores the client in the static
		// field used below.
		getHttpClient();
		HttpPost post = new HttpPost(url);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty string is sent when no token has been saved under "token_ticket".
		String token = preferences.getString("token_ticket", "");
		String result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			if (paraMap != null) {
				for (String key : paraMap.keySet()) {
					params.add(new BasicNameValuePair(key, paraMap.get(key)));
				}
			}
			// Added after the caller's entries, so a caller key named "token" or "apptype" is sent
			// twice rather than replaced.
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("apptype", appType));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			Log.i(TAG, "post start");
			HttpResponse response = httpClient.execute(post);
			Log.i(TAG, "post receive" + response.getStatusLine().getStatusCode());
			if (String.valueOf(response.getStatusLine().getStatusCode()) == null) {
	    		result = null;
	    	} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Reading the whole body also frees the pooled connection for reuse.
				result = EntityUtils.toString(response.getEntity());
			} else if (response.getStatusLine().getStatusCode() == TOKEN_TIMEOUT) {
				String jsonStr = EntityUtils.toString(response.getEntity());
				// An empty body gives a generic error, because there is no new token to pass on.
				if (StringUtils.isBlank(jsonStr)) {
					Gson gson = new Gson();
					Map<String, String> objMap = new HashMap<String, String>();
					objMap.put("type", "error");
					objMap.put("content", "网络不给力，请重试");
					Log.e(TAG, response.getStatusLine().getStatusCode() + "");
					result = gson.toJson(objMap);
				} else {
					GsonBuilder gb = new GsonBuilder();
					Gson g = gb.create();
					// 非空
					Map<String, Object> result_gson = g.fromJson(
							jsonStr,
							new TypeToken<Map<String, Object>>() {
							}.getType());
					if (result_gson == null) {
						Gson gson = new Gson();
						Map<String, String> objMap = new HashMap<String, String>();
						objMap.put("type", "error");
						objMap.put("content", "网络不给力，请重试");
						Log.e(TAG, response.getStatusLine().getStatusCode() + "");
						result = gson.toJson(objMap);
					} else {
						// The reply always carries a "newToken" key; it is an empty string when
						// the server JSON has no token. Example: body {"token":"abc"} gives
						// {"type":"newTokenTimeout","content":...,"newToken":"abc"}.
						String nToken = result_gson.get("token") == null ? ""
								: result_gson.get("token").toString();
						Gson gson = new Gson();
						Map<String, String> objMap = new HashMap<String, String>();
						objMap.put("type", "newTokenTimeout");
						objMap.put("content", "网络不给力，请重试");
						objMap.put("newToken", nToken);
						Log.e(TAG,response.getStatusLine().getStatusCode() + "");
						result = gson.toJson(objMap);
					}
				}
				
			} else if (response.getStatusLine().getStatusCode() == TOKEN_NULL) {
				// The body is discarded unread so the connection returns to the pool.
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				Gson gson = new Gson();
				Map<String, String> objMap = new HashMap<String, String>();
				objMap.put("type", "newTokenNull");
				objMap.put("content", "网络不给力，请重试");
				Log.e(TAG, response.getStatusLine().getStatusCode() + "");
				result = gson.toJson(objMap);
			} else {
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				Gson gson = new Gson();
				Map<String, String> objMap = new HashMap<String, String>();
				// The status code goes into content as text; for example a 404 gives
				// {"type":"error","content":"404"}, which ReqUtils replaces with the generic
				// message.
				objMap.put("type", "error");
				objMap.put("content", response.getStatusLine().getStatusCode()+ "");
				Log.e(TAG, response.getStatusLine().getStatusCode() + "");
				result = gson.toJson(objMap);
			}
		} catch (ClientProtocolException e) {
			Gson gson = new Gson();
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("type", "error");
			objMap.put("content", e.getMessage());
			Log.e(TAG, e.getMessage(), e.getCause());
			result = gson.toJson(objMap);
		} catch (IOException e) {
			Gson gson = new Gson();
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("type", "error");
			objMap.put("content", "网络不给力，请重试");
			Log.e(TAG, e.getMessage(), e.getCause());
			result = gson.toJson(objMap);
		}
		return result;
	}

	private HttpClient getHttpClient() {
		// Locking on the class means concurrent first calls build only one client.
		synchronized (HttpUtils_2.class) {
			if (httpClient == null) {// 检查是否存在httpclient实例对象
				HttpParams params = new BasicHttpParams();
				/*--------------------从连接池中获取连接超时--------------------*/
				ConnManagerParams.setTimeout(params, 1000);
				ConnManagerParams.setMaxConnectionsPerRoute(params,new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS));// 每个路由最大连接数
				ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);
				/*--------------------连接超时--------------------*/
				HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);// 连接超时
				/*--------------------请求获取数据超时设置--------------------*/
				HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
				/*--------------------socket缓存大小--------------------*/
				HttpConnectionParams.setSocketBufferSize(params, 8192);// 缓存
				/*--------------------禁用Nagle算法--------------------*/
				HttpConnectionParams.setTcpNoDelay(params, true);
				/*--------------------Expect: 100-continue 与陈旧连接检查--------------------*/
				HttpProtocolParams.setUseExpectContinue(params, true);
				HttpConnectionParams.setStaleCheckingEnabled(params, false);
				/*--------------------HTTP协议版本--------------------*/
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				/*--------------------字符编码格式--------------------*/
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				// Redirects are not followed, so a 3xx reply lands in getResponse's generic error
				// branch with its status code, for example "302".
				HttpClientParams.setRedirecting(params, false);
				String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
				/*--------------------HTTP发送消息的附加头--------------------*/
				HttpProtocolParams.setUserAgent(params, userAgent);
				/*--------------------注册httpclient的connection Manager--------------------*/
				SchemeRegistry schReg = new SchemeRegistry();
				// Ports 80 and 443 are the defaults used when a URL gives no port.
				schReg.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				schReg.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));
				ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
						params, schReg);
				httpClient = new DefaultHttpClient(conMgr, params);// 利用manager创建httpclient
			}

			return httpClient;
		}
	}
}
