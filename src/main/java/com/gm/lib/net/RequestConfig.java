/*
 * Holds server base URLs and shared, mutable request values, and builds URLs by joining a base, a
 * path, the app-type query suffix and a mobile value.
 */
package com.gm.lib.net;

public class RequestConfig {
    public static final String APPTYPE = "&_appType=2&_mobile=";
    public static final String TEST_URL = "http://dev2.sample-shop.example";
    public static final String FORMAL_URL = "http://www.sample-shop.example";
    public final static String DEFAULT_URL = "http://www.sample-shop.example";
    /**
     * 官网
     */
    public static final String OFFICIAL_URL = "http://203.0.113.50/xmecshop/mcmobile/?url=";
    public static String mobile = "";
    public static String latitude = "";
    public static String longitude = "";
    public static String address = "";
    public static String BaseUrl = FORMAL_URL;

    public static String addUrl(String urlH, String urlF, String mobile) {
        return urlH + urlF + APPTYPE + mobile;
    }


    /**
     * Uses the shared static mobile field instead of a passed value; it starts empty.
     */
    public static String addUrl(String urlH, String urlF) {
        return urlH + urlF + APPTYPE + mobile;
    }
}
