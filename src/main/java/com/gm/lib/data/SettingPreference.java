/*
 * Stores app-level flags and the server base URL in a private SharedPreferences file, through a
 * lazily created singleton built on the GlobalContext context. Each setter writes one key and
 * commits it synchronously. Each boolean getter returns true when its key was never written.
 * Saving the base URL also copies the stored value into the static AbsGMRequest.BaseUrl field.
 */
package com.gm.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.gm.common.context.GlobalContext;
import com.gm.lib.net.AbsGMRequest;

public class SettingPreference {

    private static SettingPreference mCartPreference;

    // The fileName of SharedPreferences
    private static final String fileName = "setting_preference";

    Context mContext;
    SharedPreferences mSharedPreferences;

    private String KEY_Everyday_Remind = "KEY_Everyday_Remind";
    private String KEY_Is_First_Launch = "KEY_Is_first_launch";
    /**
     * Changing this key string hides values saved under the old key, so isShowAppIntroduce falls
     * back to true.
     */
    private String KEY_SHOW_APP_INTRODUCE = "KEY_SHOW_APP_INTRODUCE2";
    private String KEY_BASE_URL = "KEY_BASE_URL";

    private SettingPreference(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SettingPreference getInstance() {
        if (mCartPreference == null) {
            mCartPreference = new SettingPreference(GlobalContext.getContext());
        }
        return mCartPreference;
    }


    /**
     * 设置是否每日提醒
     *
     * @param value
     */
    public void setEverydayRemind(boolean value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_Everyday_Remind, value);
        e.commit();
    }

    public boolean getEverydayRemind() {
        // Reminders count as on until setEverydayRemind(false) has been committed.
        return mSharedPreferences.getBoolean(KEY_Everyday_Remind, true);
    }


    /**
     * 设置APP的启动状态，第一次启动还是后续启动
     *
     * @param value
     */
    public void setFirstLaunch(boolean value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_Is_First_Launch, value);
        e.commit();
    }

    public boolean isFirstLaunch() {
        return mSharedPreferences.getBoolean(KEY_Is_First_Launch, true);
    }

    /**
     * 设置APP的启动是否显示哦进入页面
     *
     * @param value
     */
    public void setShowAppIntroduce(boolean value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_SHOW_APP_INTRODUCE, value);
        e.commit();
    }

    public boolean isShowAppIntroduce() {
        return mSharedPreferences.getBoolean(KEY_SHOW_APP_INTRODUCE, true);
    }

    public void clearSharedPrefs(Context context) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        // Clears every key in this file, so all boolean getters return true again and getBaseUrl
        // returns its default address.
        e.clear();
        e.commit();
    }

    public void setBaseUrl(String value) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_BASE_URL, value);
        e.commit();
        // Reads back through getBaseUrl instead of using value, so storing an empty string sets
        // BaseUrl to the default address.
        AbsGMRequest.BaseUrl = getBaseUrl();
    }

    public String getBaseUrl() {
        String url = mSharedPreferences.getString(KEY_BASE_URL, "http://www.appserver.example");
        // This catches a stored empty string, which the getString default above does not replace,
        // because that default only applies when the key is absent.
        if (url == null || url.length() < 1) {
            url = "http://www.appserver.example";
        }
        return url;
    }
}
