/*
 * Shows toasts from anywhere by building each Toast with the context held by GlobalContext, so
 * callers need no Context of their own. The int overload first turns a string resource id into
 * text through ResUtil.
 */
package com.gm.common.utils;

import android.widget.Toast;

import com.gm.common.context.GlobalContext;

/**
 * 全局Toast
 */

public class ToastUtil {

    /**
     * 提示短
     *
     * @param msg 显示内容
     */
    public static void show(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int msg) {
        showToast(ResUtil.getString(msg), Toast.LENGTH_SHORT);
    }

    /**
     * 提示
     *
     * @param msg  显示内容
     * @param time 显示时间
     */
    public static void show(String msg, int time) {
        showToast(msg, time);
    }

    private static void showToast(String message, int duration) {
        Toast.makeText(GlobalContext.getContext(), message, duration).show();
    }
}
