package com.gm.lib.utils;

public class GMAppData {
	/** 是否开启调试功能 */
	public static boolean DEBUG = false;// true : android:debuggable="true" | false : android:debuggable="false"

}
