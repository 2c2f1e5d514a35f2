/*
 * Sends form-encoded POST requests and reduces every result to a JSON string for the caller. Each
 * call builds a fresh Apache HttpClient, adds the stored token and the app type to the caller's
 * parameters, and shuts the client down afterwards. A 200 reply passes its body through unchanged.
 * The custom status codes and all failures are rewritten into small {"type", "content"} objects,
 * which ReqUtils.doNetwork later reads. The call blocks, so it must run off the main thread.
 */
package net.tallatia.newutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gartelor.energybar.R;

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
	public String TAG = "syc";
	/**
	 * Pool limits passed to ThreadSafeClientConnManager; timeouts are in milliseconds, 3 s to
	 * connect and 10 s between reads.
	 */
	public final int MAX_TOTAL_CONNECTIONS = 800;
	public final int MAX_ROUTE_CONNECTIONS = 400;
	public final int CONNECT_TIMEOUT = 3000;
	public final int READ_TIMEOUT = 10000;
	/**
	 * Non-standard HTTP status codes the server uses to signal an expired token (5555) or a
	 * missing token (5554).
	 */
	public final int TOKEN_TIMEOUT = 5555;
	public final int TOKEN_NULL = 5554;
	private String appType;

	public HttpUtils_2(String apptype) {
		this.appType = apptype;
	}

	public String getResponse(Context context, String url,
			Map<String, String> paraMap) {
		HttpClient httpClient = getHttpClient();
		HttpPost post = new HttpPost(url);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Reads the same default preferences file that EnergyBarApplication writes, so a token
		// stored by doTokenTimeOut is picked up on the next call; an empty string is sent when no
		// token exists.
		String token = sp.getString("token_ticket", "");
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			if (paraMap != null) {
				Iterator<String> it = paraMap.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					params.add(new BasicNameValuePair(key, paraMap.get(key)));
				}
			}
			// token and apptype are appended after the caller's pairs, so a caller key with the
			// same name is sent twice rather than replaced.
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("apptype", this.appType));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			post.addHeader("Authorization", "Bearer ");
			HttpResponse response = httpClient.execute(post);
			if (String.valueOf(response.getStatusLine().getStatusCode()) == null) {
				json = null;
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				json = EntityUtils.toString(response.getEntity());
			} else if (response.getStatusLine().getStatusCode() == TOKEN_TIMEOUT) {
				String jsonStr = EntityUtils.toString(response.getEntity());
				// Empty body: nothing to renew with, so it is reported as a plain error.
				if (StringUtils.isBlank(jsonStr)) {
					Gson gson = new Gson();
					Map<String, String> objMap = new HashMap<String, String>();
					objMap.put("type", "error");
					objMap.put(
							"content",
							EnergyBarApplication.getInstance().getString(
									R.string.network_time_out)
									+ "，网络不正常");
					json = gson.toJson(objMap);
				} else {
					GsonBuilder builder = new GsonBuilder();
					Gson gson = builder.create();
					Map<String, Object> map = gson
							.fromJson(jsonStr,
									new TypeToken<Map<String, Object>>() {
									}.getType());
					// Gson returns null for a body such as "null", which again means there is no
					// token to read.
					if (map == null) {
						gson = new Gson();
						Map<String, String> objMap = new HashMap<String, String>();
						objMap.put("type", "error");
						objMap.put(
								"content",
								EnergyBarApplication.getInstance().getString(
										R.string.network_time_out));
						json = gson.toJson(objMap);
					} else {
						// A missing "token" field gives an empty newToken, which doTokenTimeOut
						// treats as a forced logout.
						String newToken = map.get("token") == null ? ""
								: map.get("token").toString();

						gson = new Gson();
						Map<String, String> objMap = new HashMap<String, String>();
						objMap.put("type", "newTokenTimeout");
						objMap.put(
								"content",
								EnergyBarApplication.getInstance().getString(
										R.string.network_time_out)
										+ "，token异常");
						objMap.put("newToken", newToken);
						json = gson.toJson(objMap);
					}
				}

			} else if (response.getStatusLine().getStatusCode() == TOKEN_NULL) {

				// Missing token: reported as "newTokenNull" so the caller clears the login data.
				Gson gson = new Gson();
				Map<String, String> objMap = new HashMap<String, String>();
				objMap.put("type", "newTokenNull");
				objMap.put(
						"content",
						EnergyBarApplication.getInstance().getString(
								R.string.network_time_out)
								+ "，token为空");
				json = gson.toJson(objMap);
			} else {
				// Any other status, for example 404, becomes {"type":"error","content":"404"};
				// ReqUtils.judgeService recognises such numeric text as a server-side error.
				Gson gson = new Gson();
				Map<String, String> objMap = new HashMap<String, String>();
				objMap.put("type", "error");
				objMap.put(
						"content",
						response.getStatusLine().getStatusCode() + "");
				json = gson.toJson(objMap);
			}

		} catch (ClientProtocolException e) {
			// Protocol errors keep the library's message, which may be null.
			Gson gson = new Gson();
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("type", "error");
			objMap.put("content", e.getMessage());
			json = gson.toJson(objMap);
		} catch (IOException e) {
			// Timeouts and other I/O failures get a fixed localized message instead of the
			// exception text.
			Gson gson = new Gson();
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("type", "error");
			objMap.put("content", EnergyBarApplication.getInstance()
					.getString(R.string.network_time_out) + "，异常");
			json = gson.toJson(objMap);
		} finally {
			// Runs on every path, so each request's connection pool is released and never reused
			// by a later call.
			httpClient.getConnectionManager().shutdown();
		}
		return json;
	}

	/**
	 * Builds a new client on each call; synchronized only serializes this construction, because
	 * nothing is cached between calls.
	 */
	private synchronized HttpClient getHttpClient() {
		HttpParams httpParams = new BasicHttpParams();
		// Waits at most 1 s for a connection from the pool before failing.
		ConnManagerParams.setTimeout(httpParams, 1000);
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS));
		ConnManagerParams.setMaxTotalConnections(httpParams,
				MAX_TOTAL_CONNECTIONS);
		// With Expect: 100-continue the body is sent only after the server's interim reply.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);

		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

		HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
		// Redirects are not followed, so a 3xx status falls into the generic error branch of
		// getResponse.
		HttpClientParams.setRedirecting(httpParams, false);

		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);

		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		int socketBufferSize = 8192;
		HttpConnectionParams.setSocketBufferSize(httpParams, socketBufferSize);

		// Registers plain HTTP on port 80 and HTTPS on 443, using the library's default SSL socket
		// factory.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);

		return new DefaultHttpClient(manager, httpParams);
	}
}
