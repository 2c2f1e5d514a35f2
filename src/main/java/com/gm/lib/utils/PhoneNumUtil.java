/*
 * Validates mobile numbers with a whole-string match, so spaces or a country prefix fail.
 */
package com.gm.lib.utils;

public class PhoneNumUtil {

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1\\d{10}");
    }
}
