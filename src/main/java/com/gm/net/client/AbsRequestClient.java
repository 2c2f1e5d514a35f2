/*
 * Sends an HTTP request described by a RequestModel through one AsyncHttpClient from
 * HttpSingleton. request filters the model's headers, then picks the client call from the request
 * type and from which POST body fields are set. Only GET and POST are sent, and responses go to
 * the model's handler.
 */
package com.gm.net.client;

import android.content.Context;
import android.text.TextUtils;

import com.gm.net.RequestType;
import com.gm.net.model.RequestModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public abstract class AbsRequestClient {
    /**
     * Static, so every subclass and instance shares this client and its settings.
     */
    public static AsyncHttpClient client = HttpSingleton.INSTANCE.get();

    /**
     * 发送请求
     */
    protected void request(RequestModel requestModel) {

        Context context = requestModel.context;
        String url = requestModel.url;
        RequestParams params = requestModel.params;
        AsyncHttpResponseHandler asyncHttpResponseHandler = requestModel.asyncHttpResponseHandler;
        HttpEntity entity = requestModel.entity;
        String contentType = requestModel.contentType;
        Header[] headers = requestModel.headers;
        // requestType must be non-null, because switching on a null enum throws
        // NullPointerException.
        RequestType requestType = requestModel.requestType;

        // The headers go with this request only, not on the shared client.
        ArrayList<Header> sent = new ArrayList<Header>();
        // Null headers and headers with null or empty values are dropped: [A:"x", null, B:""]
        // sends only A. A null or empty array sends no headers.
        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                if (header != null && !TextUtils.isEmpty(header.getValue())) {
                    sent.add(header);
                }
            }
        }
        Header[] requestHeaders = sent.toArray(new Header[sent.size()]);
        switch (requestType) {
            case GET:
                client.get(context, url, requestHeaders, params, asyncHttpResponseHandler);
                break;
            case POST:
                if (context == null) {
                    if (params == null) {
                        client.post(null, url, requestHeaders, params, null, asyncHttpResponseHandler);
                    } else {
                        client.post(null, url, requestHeaders, params, null, asyncHttpResponseHandler);
                    }
                } else {
                    // The entity body is used only when a context is given and both entity and
                    // contentType are set; otherwise params are posted.
                    if (entity == null || contentType == null) {
                        client.post(context, url, requestHeaders, params, null, asyncHttpResponseHandler);
                    } else {
                        client.post(context, url, requestHeaders, entity, contentType, asyncHttpResponseHandler);
                    }
                }
                break;
            // Any other request type sends nothing, and the handler is never called.
            default:
        }
    }

}
