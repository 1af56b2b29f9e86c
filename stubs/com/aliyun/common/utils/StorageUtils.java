// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): answers the app's cache directory.
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

/** Storage places. */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
