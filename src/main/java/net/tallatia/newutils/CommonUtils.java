/*
 * Turns JSON text into a generic map of keys to values.
 */
package net.tallatia.newutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class CommonUtils {
	public static Map<String, Object> gsonToMap(Object json) {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		// The argument is cast to String, so any non-String object throws ClassCastException; Gson
		// maps JSON numbers to Double and nested objects to maps.
		return gson.fromJson((String) json,
				new TypeToken<Map<String, Object>>() {
				}.getType());
	}

}
