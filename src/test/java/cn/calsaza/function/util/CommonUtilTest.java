/*
 * Checks the megabyte figure CommonUtil.getCacheSize reports for a file in the app cache, that
 * clearCache brings it to zero, and its answer for a null context.
 */
package cn.calsaza.function.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The cache size the bridge's updateCacheSize reports, and cleanCache emptying it. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void cacheSizeInMegabytesThenCleaned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, "a.bin"), "rw")) {
            // 1572864 bytes is 1.5 × 1024 × 1024, so the size reads as "1.50": megabytes to two
            // decimals.
            file.setLength(1572864);
        }
        assertEquals("1.50", CommonUtil.getCacheSize(context));
        CommonUtil.clearCache(context);
        assertEquals("0.00", CommonUtil.getCacheSize(context));
        // A null context gives an empty string, not "0.00".
        assertEquals("", CommonUtil.getCacheSize(null));
    }
}
