/*
 * Saves any object as a file under a disk cache directory named "cache", keyed by a string,
 * through a lazily created shared instance. Writing, reading and clearing all go to FileUtil with
 * the fixed FILE_PATH. The size report walks that directory recursively and adds up file lengths.
 */
package com.gm.lib.cache;

import com.gm.common.context.GlobalContext;
import com.gm.common.utils.FileUtil;
import com.gm.common.utils.PathUtil;

import java.io.File;

public class CacheApi {

    public static CacheApi sCacheAPI;
    public static CacheMode sCacheModeDefault = CacheMode.NO_NET_ONLY;
    /**
     * This is resolved once, at class load, so GlobalContext must already hold a context before
     * CacheApi is first touched.
     */
    public static String FILE_PATH = PathUtil.getDiskCacheDir(GlobalContext.getContext(), "cache").getAbsolutePath();

    public static CacheApi getInstance() {
        if (sCacheAPI == null) {
            sCacheAPI = new CacheApi();
        }
        return sCacheAPI;
    }

    /**
     * 添加缓存
     *
     * @param key    缓存键
     * @param object 缓存对象
     */
    public void writeCache(String key, Object object) {
        FileUtil.saveObject(object, FILE_PATH, key);
    }

    /**
     * 读取缓存
     *
     * @param key 缓存键
     */
    public Object readCache(String key) {
        return FileUtil.readObject(FILE_PATH, key);
    }

    /**
     * 清空指定缓存，暂未实现
     *
     * @param key 缓存键
     */
    public void clearCache(String key) {

    }

    /**
     * 清空所有缓存
     */
    public void clearCacheAll() {
        FileUtil.deleteFiles(FILE_PATH);
    }


    /**
     * 取得某个文件夹的大小
     *
     * @param file 文件夹
     */
    private long folderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a missing directory or a plain file, so these count as size
        // 0.
        if (files == null) {
            return size;
        }
        for (File f : files) {
            if (f.isFile()) {
                size += f.length();
            } else {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize() {
        File file = new File(CacheApi.FILE_PATH);
        long size = folderSize(file);
        // The result is a raw byte count as text: files of 100 and 250 bytes, even in nested
        // folders, give "350".
        return String.valueOf(size);
    }

}
