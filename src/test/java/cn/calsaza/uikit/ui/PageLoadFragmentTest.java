/*
 * Opens the "tieba" module from a plain activity through ModuleActivity.openModule, sets up the
 * activity that call started, and waits on the site rule until a PageLoadFragment sits in its
 * fragment manager. One test then checks the URL the tab's WebView loaded and that the tab answers
 * a bridge call. The other sends a bridge download and counts the requests DownloadManager
 * received. Both tests repeat the open steps in the same order, because the started intent exists
 * only after openModule runs.
 */
package cn.calsaza.uikit.ui;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import res.R;

/** A module without a native page shows its web page as a tab (PageLoadFragment). */
@RunWith(RobolectricTestRunner.class)
public class PageLoadFragmentTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void moduleWithoutNativePageLoadsItsWebPageInATab() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(host, "tieba", SITE + "/tieba.html");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The fragment is added after the module loads, so the test polls until one is present
        // instead of reading the manager straight after setup.
        site.idleUntil(() -> module.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PageLoadFragment));
        PageLoadFragment tab = (PageLoadFragment) module.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PageLoadFragment).findFirst().get();
        WebView webView = tab.requireView().findViewById(R.id.webView);
        // The loaded URL is the given one with the query appIndex=1 added, so "/tieba.html"
        // becomes "/tieba.html?appIndex=1".
        assertEquals(SITE + "/tieba.html?appIndex=1", shadowOf(webView).getLastLoadedUrl());
        // the tab's page reaches the app's stores through its own bridge
        assertTrue(LoadActivityTest.callHandler(module, "getAppInfo", "").contains("\"responseId\":\"cb_7\""));
    }

    @Test
    public void tabPageDownloadTakesAUrlWithASpace() throws Exception {
        // The privacy flag is set before any page opens, as the album save test also does before
        // its save.
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(host, "tieba", SITE + "/tieba.html");
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> module.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PageLoadFragment));
        // The URL keeps a literal space in "price list.pdf"; a count of one request shows the
        // download still reached DownloadManager.
        LoadActivityTest.callHandler(module, "downloadFile", "{\"url\":\"" + SITE + "/files/price list.pdf\",\"fileName\":\"price list.pdf\"}");
        assertEquals(1, shadowOf((DownloadManager) module.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
