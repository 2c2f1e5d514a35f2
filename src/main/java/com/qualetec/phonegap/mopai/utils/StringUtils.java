/*
 * Reports a string as blank only when it is null or empty.
 */
package com.qualetec.phonegap.mopai.utils;

public class StringUtils {

	public static boolean isBlank(String obj) {
		if(obj==null||"".equals(obj)) return true;
		
		return false;
	}

}
