/*
 * Holds the server base address, page locations and the app type sent with requests; the request
 * URLs are built by appending paths to the base.
 */
package com.qualetec.phonegap.mopai.utils;

public class AppConstants {

	public static final String IP="http://192.168.10.199:8080/mopai";//服务器IP
	public static final String TAG = "com.qualetec.phonegap.mopai";
	public static final String INDEX_PATH = IP+"/mobile/index.html";
	public static final String TEST_PATH = "file:///android_asset/www/index3.html";
	public static final String SCHEME = "/mopai/";
	public static final String APPTYPE_1="user";
	
	//检查是否有新版本需要升级
	public static final String REQ_CHECK_VESION=IP+"/appversion/update.jhtml";
}
