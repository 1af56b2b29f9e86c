package cn.calsaza.function.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Plain file and path helpers.
 */
public class FileUtils {

    public static boolean isEmpty(String path) {
        return TextUtils.isEmpty(path);
    }

    public static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static File getFileByPath(String path) {
        return toFile(path);
    }

    /** Name after the last separator; "" for an empty path. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }

    /** Length in bytes, 0 when the file is missing. */
    public static long getFileSize(String path) {
        File file = toFile(path);
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Drops a "file://" or "/raw/" prefix that content URIs put before a real path. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (path.startsWith("/raw/")) {
            path = path.substring("/raw".length());
        }
        return path;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Deletes the directory and everything in it. */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
