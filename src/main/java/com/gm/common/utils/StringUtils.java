/*
 * Null-safe emptiness check; a string of spaces is not empty.
 */
package com.gm.common.utils;

public class StringUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
