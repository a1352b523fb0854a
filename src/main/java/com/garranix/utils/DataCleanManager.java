/*
 * Static helpers that measure a directory tree's size in bytes and empty four app storage areas:
 * internal cache, external cache, databases and shared_prefs. Measuring and deleting both recurse
 * through listFiles, where a null result marks a plain file or an unreadable folder.
 */
package com.garranix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** 缓存大小统计与清除 */
public class DataCleanManager {

    /** 目录（或文件）的总字节数，null 或不存在为 0 */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // A null here means a plain file, or an unreadable folder that then counts only its own
        // length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is cleared only while external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanDatabases(Context context) {
        // databases and shared_prefs sit beside files in the app's data directory, so getParent()
        // of the files dir is their parent.
        deleteContents(new File(context.getFilesDir().getParent(), "databases"));
    }

    public static void cleanSharedPreference(Context context) {
        deleteContents(new File(context.getFilesDir().getParent(), "shared_prefs"));
    }

    /** 删除目录里的内容，目录本身保留 */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because File.delete removes only empty directories;
            // failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
