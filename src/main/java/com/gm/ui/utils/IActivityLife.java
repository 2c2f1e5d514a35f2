/*
 * Callbacks mirroring the Activity lifecycle, each receiving the Activity whose lifecycle step
 * ran.
 */
package com.gm.ui.utils;

import android.app.Activity;

/**
 * BaseActivity生命周期回调
 */
public interface IActivityLife {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
