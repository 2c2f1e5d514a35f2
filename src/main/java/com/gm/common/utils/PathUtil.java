package com.gm.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil {

    /**
     * The app's external cache dir when storage is mounted, the internal cache dir otherwise,
     * followed by name. The folder is not created here.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, name);
    }
}
