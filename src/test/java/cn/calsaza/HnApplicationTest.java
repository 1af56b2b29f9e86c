/*
 * Exercises HnApplication as Robolectric creates it from the manifest, so its onCreate has already
 * run before each test body. The site rule serves the startup data folder and clears process-wide
 * singletons before every test in the class, whether or not the test sends requests. The tests
 * cover the values start-up stores, its failure on an empty domain, the low-memory cache clear,
 * the services started by the process resume, their survival across an activity recreate, and the
 * Referer that image loads carry.
 */
package cn.calsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.base.OfflineActivity;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.service.RefreshUserInfoService;

/** The process start-up from the manifest (its services start on the process resume), its harmless mistake, low-memory upkeep, and the image module that image requests go through. */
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
        // The domain is blanked in the package's meta-data and onCreate is then called a second
        // time by hand, so the empty check runs on the changed value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("domain", "");
        NullPointerException e = assertThrows(NullPointerException.class, app::onCreate);
        assertEquals("域名不能为空！", e.getMessage());
    }

    @Test
    public void lowMemoryClearsTempData() {
        TempDataCache.getInstance().put("k", "v");
        RuntimeEnvironment.getApplication().onLowMemory();
        // takeValue with a null default returns null only if the entry was cleared.
        assertNull(TempDataCache.getInstance().takeValue("k", null));
    }

    @Rule
    public SiteRule site = new SiteRule("startup");

    @Test
    public void processResumeStartsTheServices() throws Exception {
        HnApplication app = (HnApplication) RuntimeEnvironment.getApplication();
        // A logged-in user id of 7 is what the expected message-count request carries as userid.
        UserSessionStore.saveLoginInfo(app, new Gson().fromJson("{\"userId\":\"7\"}", LoginUserInfoResp.class));
        // what a device's start-up does from the manifest before the first activity (as the launcher does)
        Robolectric.setupContentProvider(InitializationProvider.class);
        try {
            // Starting the activity resumes the process lifecycle, which starts the services;
            // idleUntil then runs the looper until that request reaches the site, for up to twenty
            // seconds.
            Robolectric.buildActivity(OfflineActivity.class).setup();
            site.idleUntil(() -> site.requested("GET /include/ajax.php?service=member&action=message&type=tongji&im=1&userid=7"));
            assertTrue(AppPreferenceUtils.isOnForeground(app));
        } finally {
            // ProcessLifecycleOwner is one per process: later tests' applications must not be resumed by it
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    @Test
    public void rotationKeepsTheServicesRunning() {
        ActivityController<OfflineActivity> page = Robolectric.buildActivity(OfflineActivity.class).setup();
        ((HnApplication) RuntimeEnvironment.getApplication()).onAppForegrounded();
        // onAppForegrounded was called directly because no start-up provider is set up here;
        // recreate then destroys the activity and makes a new one, and the service must still be
        // running afterwards.
        page.recreate();
        assertTrue(RefreshUserInfoService.isRunning());
    }

    @Test
    public void imageRequestsCarryTheAppModulesReferer() throws Exception {
        List<String> referers = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back when the url is built.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            referers.add(exchange.getRequestHeaders().getFirst("Referer"));
            // A 404 with no body makes the load fail, but the header has already been recorded.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        images.start();
        try {
            Glide.with(RuntimeEnvironment.getApplication()).downloadOnly()
                    .load("http://127.0.0.1:" + images.getAddress().getPort() + "/a.png").submit();
            // The list is filled on the server's thread, hence the copy-on-write list; the wait
            // ends at the first request.
            site.idleUntil(() -> !referers.isEmpty());
            // The expected Referer is the manifest's domain as an http root with a trailing slash.
            assertEquals("http://127.0.0.1:18080/", referers.get(0));
        } finally {
            images.stop(0);
        }
    }
}
