/*
 * Public mutable fields describing one HTTP request, all starting as null, read by
 * AbsRequestClient.request.
 */
package com.gm.net.model;

import android.content.Context;

import com.gm.net.RequestType;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * Net请求实体类
 */
public class RequestModel implements Serializable {
    public Context context = null;
    public String url = null;
    public RequestParams params = null;
    public AsyncHttpResponseHandler asyncHttpResponseHandler = null;
    /**
     * Sent only for POST when context and contentType are also non-null; otherwise params are the
     * body.
     */
    public HttpEntity entity = null;//用于送json字符串
    public String contentType = null;//用于送json字符串类型
    public Header[] headers = null;
    public RequestType requestType = null;

}
