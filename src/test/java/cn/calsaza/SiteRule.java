package cn.calsaza;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * Runs the site stand-in for one test with that test's own data folder
 * (src/test/resources/site/&lt;name&gt;), and lets the main looper run while the app waits for it.
 */
public class SiteRule extends ExternalResource {
    private final String name;
    private SiteServer server;

    public SiteRule(String name) {
        this.name = name;
    }

    /**
     * Process-wide caches and singletons a new process starts without (counters start at 0);
     * Robolectric keeps one class loader for all tests, so each test clears them here.
     */
    private static final String[][] PROCESS_STATE = {
            {"cn.calsaza.function.util.LanguageConfigCache", "siteConfig"},
            {"cn.calsaza.function.util.UserSessionStore", "instance"},
            {"app.AppUrls", "instance"},
            {"app.store.StoreDispatcher", "self"},
            {"cn.calsaza.nativeui.server.InterceptorHelper", "instance"},
            {"navcache.BottomNavCache", "instance"},
            {"cn.calsaza.uikit.common.helper.SearchHistoryManager", "instance"},
            {"cn.calsaza.uikit.common.helper.RecruitHomeRepository", "instance"},
            {"cn.calsaza.uikit.common.helper.PositionCategoryRepository", "instance"},
            {"cn.calsaza.uikit.common.helper.AddressCache", "instance"},
            {"cn.calsaza.uikit.common.helper.HomeLinkRouter", "merchantPrivilege"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"cn.calsaza.function.util.CommonUtil", "toast"},
            {"cn.calsaza.function.util.CommonUtil", "toastText"},
            {"cn.calsaza.function.util.CommonUtil", "handler"},
            {"cn.calsaza.uikit.ui.login.SignInActivity", "openCount"},
            {"cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment", "openCount"},
            {"cn.calsaza.uikit.ui.city.CitySelectActivity", "launching"},
            {"cn.calsaza.uikit.common.helper.VoiceRecorder", "instance"},
    };

    @Override
    protected void before() throws Throwable {
        for (String[] state : PROCESS_STATE) {
            java.lang.reflect.Field field = Class.forName(state[0]).getDeclaredField(state[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : field.getType() == boolean.class ? (Object) false : null);
        }
        // A new process has no chat screens listening: an earlier test's screen would take this test's messages.
        java.lang.reflect.Field handlers = Class.forName("cn.calsaza.nativeui.common.kumanIM.KumanMsgKit").getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((java.util.List<?>) handlers.get(null)).clear();
        serve(name);
    }

    /** Serves the data folder src/test/resources/site/&lt;name&gt; from now on (a test whose data its class's lacks). */
    public void serve(String name) throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
        // The port is shared with other builds on this machine: wait up to three minutes for it.
        for (int i = 0; server == null; i++) {
            try {
                server = new SiteServer(new File("src/test/resources/site/" + name)).start();
            } catch (java.net.BindException e) {
                if (i > 900) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @Override
    protected void after() {
        // Closes the windows the test left open, as the process's end would, so that their pending
        // layout passes do not run while Robolectric sets up the next test.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(view, true);
        }
        server.stop();
    }

    public SiteServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds (a loaded machine answers slowly). */
    public void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; site requests: " + server.getRequests());
            }
            Thread.sleep(20);
        }
    }

    /** True once the stand-in got a request whose "METHOD path?query" contains the text. */
    public boolean requested(String text) {
        for (String request : server.getRequests()) {
            if (request.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
