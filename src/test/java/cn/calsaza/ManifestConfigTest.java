/*
 * Runs under a plain Application, so HnApplication's start-up does not run, and checks
 * ManifestConfig's static reads of the test manifest's meta-data: the domain, customer id and aab
 * flag, a null context giving an empty domain, and a wx app id the manifest leaves empty.
 */
package cn.calsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ManifestConfig reads the application meta-data that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestConfigTest {

    @Test
    public void readsMetaDataAndStripsMarker() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("127.0.0.1:18080", ManifestConfig.getDomain(context));
        assertEquals("1", ManifestConfig.getCustomerId(context));
        assertFalse(ManifestConfig.isAssembleAab(context));
        // an empty manifest value comes back as "" or null, never throws
        assertEquals("", ManifestConfig.getDomain(null));
    }

    @Test
    public void emptyValueIsNotAKey() {
        Context context = RuntimeEnvironment.getApplication();
        String wx = ManifestConfig.getWxAppId(context);
        // Either null or an empty string passes.
        assertEquals(true, wx == null || wx.isEmpty());
    }
}
