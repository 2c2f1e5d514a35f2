/*
 * Application subclass that sets up process-wide state in onCreate and exposes static helpers over
 * the default SharedPreferences. onCreate must run before any static helper, because sp and editor
 * are only assigned there. Writes go through one shared Editor and commit synchronously, and login
 * state is judged by whether the "mobile" key is present.
 */
package net.tallatia.newutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gm.common.context.GlobalContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DecimalFormat;
import java.util.HashSet;

public class EnergyBarApplication extends Application {

	/**
	 * Shared number formats, two decimals ("3.14159" formats as "3.14") and one decimal ("3.1").
	 */
	public static DecimalFormat dFormat = new DecimalFormat("0.00");
	public static DecimalFormat d1Format = new DecimalFormat("0.0");
	public static final String TAG = "EnergyBar";
	/**
	 * Set in onCreate, so getInstance returns null until the framework has created the
	 * application.
	 */
	private static EnergyBarApplication mInstance = null;
	/**
	 * 全局参数
	 */

	private static SharedPreferences sp;
	/**
	 * A single Editor shared by all writers; it is also the lock object, so puts and commits from
	 * different threads do not interleave.
	 */
	private static SharedPreferences.Editor editor;

	public boolean m_bKeyRight = true;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		// HttpUtils_2 reads token_ticket from the default preferences, so both use that file.
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		editor = sp.edit();
		GlobalContext.setContext(this);
		// GMImageLoaderIUtil needs an initialised ImageLoader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static boolean writeToPreference(String key, String vlaue) {
		// Throws NullPointerException if called before onCreate has assigned editor; commit blocks
		// until written and returns whether it succeeded.
		synchronized (editor) {
			editor.putString(key, vlaue);
			return editor.commit();
		}
	}

	/**
	 * putStringSet needs API 11, hence the lint suppression.
	 */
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

	/**
	 * Logged in means a "mobile" value exists; ReqUtils.doTokenNull removes that key, which logs
	 * the user out.
	 */
	public static boolean isLogged() {
		return sp.contains("mobile");
	}

	public static EnergyBarApplication getInstance() {
		return mInstance;
	}

}
