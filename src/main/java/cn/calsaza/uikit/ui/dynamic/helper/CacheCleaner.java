package cn.calsaza.uikit.ui.dynamic.helper;

import android.content.Context;

import java.io.File;

import cn.calsaza.function.util.FileUtils;

import com.aliyun.common.utils.StorageUtils;

/**
 * Empties the short-video working folder (HNVideo under the app cache) left by earlier recordings.
 */
public class CacheCleaner {

    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        FileUtils.deleteDirectory(new File(StorageUtils.getCacheDirectory(context), "HNVideo"));
    }
}
