/*
 * Reads strings and colours by resource id from GlobalContext's Context, so setContext must have
 * run before any call.
 */
package com.gm.common.utils;

import android.support.v4.content.ContextCompat;

import com.gm.common.context.GlobalContext;

/**
 * 通过全局Context读取资源
 */
public class ResUtil {

    public static String getString(int resId) {
        return GlobalContext.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(GlobalContext.getContext(), resId);
    }
}
