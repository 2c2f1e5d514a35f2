/*
 * Reads the device's Settings.Secure ANDROID_ID through one lazily created shared instance.
 */
package com.gm.lib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识，取ANDROID_ID
 */
public class AndroidSerialNumber {

    private static AndroidSerialNumber sInstance;
    private Context mContext;

    public AndroidSerialNumber(Context context) {
        // The application context is kept rather than the passed one, so a passed Activity is not
        // held.
        mContext = context.getApplicationContext();
    }

    public static AndroidSerialNumber getInstance(Context context) {
        // Only the first call's context is used; later calls return that same instance.
        if (sInstance == null) {
            sInstance = new AndroidSerialNumber(context);
        }
        return sInstance;
    }

    public String getAndroidSerialNumber() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
