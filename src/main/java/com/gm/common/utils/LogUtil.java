/*
 * Thin wrappers over android.util.Log that write every message under one fixed tag at error,
 * debug, warning or verbose level, each passing its text through the private format helper first.
 */
package com.gm.common.utils;

import android.util.Log;

/**
 * 日志，有参数时按String.format格式化
 */
public class LogUtil {

    private static final String TAG = "GMLog";

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void v(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    /**
     * Without args the text is logged as it is, so a literal "%" needs no escaping.
     */
    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        // With arguments String.format applies, e.g. ("saveObject %s", "x") gives "saveObject x";
        // a pattern asking for more arguments than given throws.
        return String.format(format, args);
    }
}
