/*
 * Converts strings to long, int, float or double without throwing. Each method starts from zero,
 * tries the standard parse and, on any exception, passes the exception's message to LogUtil.e
 * before returning that zero.
 */
package com.gm.common.utils;

public class FormatUtil {
    public static long str2Long(String str) {

        long time = 0;
        try {
            // Exception is caught broadly, so null or malformed input such as "12a" returns 0, the
            // same result as parsing "0".
            time = Long.parseLong(str);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return time;
    }

    public static int str2Int(String str) {
        int time = 0;
        try {
            time = Integer.parseInt(str);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return time;
    }

    public static float str2Float(String str) {
        float time = 0.0f;
        try {
            time = Float.parseFloat(str);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return time;
    }

    public static double str2Double(String str) {
        double time = 0.0;
        try {
            time = Double.parseDouble(str);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return time;
    }
}
