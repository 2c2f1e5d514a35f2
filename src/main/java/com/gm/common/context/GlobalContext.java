/*
 * Holds one application-wide Context in a static field; getContext returns null until setContext
 * has run.
 */
package com.gm.common.context;

import android.content.Context;

/**
 * 全局Context，由Application启动时设置一次
 */
public class GlobalContext {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
