package net.tallatia.newutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.util.HashSet;

public class EnergyBarApplication extends Application {

	public static DecimalFormat dFormat = new DecimalFormat("0.00");
	public static DecimalFormat d1Format = new DecimalFormat("0.0");
	public static final String TAG = "EnergyBar";
	private static EnergyBarApplication mInstance = null;
	/**
	 * 全局参数
	 */

	private static SharedPreferences sp;
	private static SharedPreferences.Editor editor;

	public boolean m_bKeyRight = true;

	public void onCreate() {

	}

	public static boolean writeToPreference(String key, String vlaue) {
		synchronized (editor) {
			editor.putString(key, vlaue);
			return editor.commit();
		}
	}

	@SuppressLint("NewApi")
	public static boolean writeToPreference(String key, HashSet vlaue) {
		synchronized (editor) {
			editor.putStringSet(key, vlaue);
			return editor.commit();
		}
	}

	public static boolean removeFromPreference(String key) {
		synchronized (editor) {
			editor.remove(key);
			return editor.commit();
		}

	}

	public static boolean isLogged() {
		return sp.contains("mobile");
	}

	public static EnergyBarApplication getInstance() {
		return mInstance;
	}

}
