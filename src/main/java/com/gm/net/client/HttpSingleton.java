/*
 * Holds one AsyncHttpClient, created when the enum initializes and returned by get to every
 * caller.
 */
package com.gm.net.client;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Http单例类
 */
public enum HttpSingleton {
    INSTANCE;//只有一个实例

    private AsyncHttpClient mClient;

    HttpSingleton() {
        mClient = new AsyncHttpClient();
    }

    public AsyncHttpClient get() {
        return mClient;
    }
}
