package com.gm.common.utils;

import com.gm.lib.utils.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象以Java序列化方式存取文件
 */
public class FileUtil {

    /**
     * Writes object to dir/name, creating dir if needed. The object must be Serializable;
     * a failure is only logged.
     */
    public static void saveObject(Object object, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, name)));
            out.writeObject(object);
        } catch (Exception e) {
            LogUtil.e("saveObject %s", String.valueOf(e.getMessage()));
        } finally {
            IOUtil.close(out);
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static Object readObject(String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("readObject %s", String.valueOf(e.getMessage()));
            return null;
        } finally {
            IOUtil.close(in);
        }
    }

    /**
     * Deletes everything inside dir; dir itself is kept.
     */
    public static void deleteFiles(String dir) {
        deleteChildren(new File(dir));
    }

    private static void deleteChildren(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
