/*
 * Exposes NetUtil's network check under a clearer name for callers.
 */
package com.gm.lib.utils;

import android.content.Context;

import com.gm.common.utils.NetUtil;

public class GMNetworkUtil extends NetUtil{
    /**
     * 判断网络是否可用
     */
    public static boolean isConnectedNetwork(Context context) {
        return checkNetwork(context);
    }
}
