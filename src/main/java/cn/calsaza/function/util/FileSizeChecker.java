/*
 * Decides whether a file is at most 50 MB (50 × 1024 × 1024 bytes). It opens the file and takes
 * FileInputStream.available() as the byte count, logging the size in bytes and in megabytes. An
 * empty path, a missing file, or a failure to open or read gives false.
 */
package cn.calsaza.function.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileSizeChecker {

    private final static String TAG = "d0";

    public static boolean isFileUnderLimit(String filePath){
        if(TextUtils.isEmpty(filePath)) return false;
        File file =new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            try {
                // available() returns an int byte count for the opened file.
                int size = fis.available();
                Logger.i(TAG+", 字节 size:"+size);
                return isSizeUnderLimit(size);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        // The finally block closes the stream even after the return above; a close
                        // failure is ignored.
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return false;

    }

    /**
     * Divides by 1048576 to get megabytes and accepts up to and including 50: 52428800 bytes is
     * exactly 50.0 and passes, while 52428801 does not.
     */
    private static boolean isSizeUnderLimit(int size) {
        double maxSize = 50;
        double fileSize = size / (1024f * 1024f);
        Logger.i(TAG+", 兆 size:"+fileSize);
        if(fileSize>maxSize){
            return false;
        }
        return true;
    }
}
