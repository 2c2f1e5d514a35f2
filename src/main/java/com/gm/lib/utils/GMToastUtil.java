/*
 * Shows short toasts from text or a string resource id using GlobalContext's Context, which must
 * be set before either call.
 */
package com.gm.lib.utils;

import android.widget.Toast;

import com.gm.common.context.GlobalContext;

/**
 * 全局Toast
 */
public class GMToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(GlobalContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param stringId 字符串资源id
     */
    public static void showToast(int stringId) {
        Toast.makeText(GlobalContext.getContext(), stringId, Toast.LENGTH_SHORT).show();
    }
}
