/*
 * Changes the alpha of the Activity's whole window by rewriting its LayoutParams; 0 is
 * transparent, 1 opaque.
 */
package com.gm.lib.utils;

import android.app.Activity;
import android.view.WindowManager;

public class GMPopup {

    /**
     * 设置窗口透明度，弹窗时变暗，关闭时传1f恢复
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
