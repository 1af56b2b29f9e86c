package cn.calsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.uikit.common.helper.TempDataCache;

/** Job 1: the process start-up from the manifest, its harmless mistake, and low-memory upkeep (job 10). */
@RunWith(RobolectricTestRunner.class)
public class HnApplicationTest {

    @Test
    public void startupCopiesManifestIntoAppConfigAndOpensChannel() {
        HnApplication app = (HnApplication) RuntimeEnvironment.getApplication();
        assertEquals("127.0.0.1:18080", AppConfig.getInstance().getDomain());
        assertEquals("1", AppConfig.getInstance().getAppVersion());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("huoniao"));
    }

    @Test
    public void emptyDomainStopsStartup() {
        HnApplication app = (HnApplication) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("domain", "");
        NullPointerException e = assertThrows(NullPointerException.class, app::onCreate);
        assertEquals("域名不能为空！", e.getMessage());
    }

    @Test
    public void lowMemoryClearsTempData() {
        TempDataCache.getInstance().put("k", "v");
        RuntimeEnvironment.getApplication().onLowMemory();
        assertNull(TempDataCache.getInstance().takeValue("k", null));
    }
}
