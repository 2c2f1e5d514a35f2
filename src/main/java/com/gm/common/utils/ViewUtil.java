package com.gm.common.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtil {

    /**
     * null when the id is not in the activity's layout
     */
    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
