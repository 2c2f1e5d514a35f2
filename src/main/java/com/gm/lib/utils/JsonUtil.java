/*
 * Each call creates a new JsonUtil and a new default Gson; nothing is cached.
 */
package com.gm.lib.utils;

import com.google.gson.Gson;

public class JsonUtil {

	public static JsonUtil getInstance(){
		return new JsonUtil();
	}
	
	public Gson getGson(){
		return new Gson();
	}
}
