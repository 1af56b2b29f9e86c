/*
 * Tests BridgeWebViewClient inside a LoadActivity opened with LoadActivityTest's openPage and
 * SITE, against a SiteRule named "web". The first test feeds shouldOverrideUrlLoading a tel: link,
 * a site link before and after setCanLoadNewPage(true), and a currentPageOpen link. It checks
 * which activity starts or which URL the WebView loads. The second test returns a result from a
 * child page and expects a pageBack message through the JavaScript bridge. The third expects
 * about:blank to stay in the WebView.
 */
package cn.calsaza.uiplatform.webview;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.LoadActivity;
import res.R;

/** Links tapped in a page are routed, and a child page's return reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewClientTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void tappedLinksAreRouted() {
        LoadActivity page = openPage(SITE + "/a.html");
        BridgeWebView webView = page.findViewById(R.id.webView);
        BridgeWebViewClient client = (BridgeWebViewClient) shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "tel:10086");
        // The tel: scheme becomes an ACTION_CALL intent started from the page.
        assertEquals(Intent.ACTION_CALL, shadowOf(page).getNextStartedActivity().getAction());
        // without a touch first the page follows the link itself
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "/b.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // a tapped link opens a new page, or this one with currentPageOpen
        client.setCanLoadNewPage(true);
        client.shouldOverrideUrlLoading(webView, SITE + "/b.html");
        assertEquals(LoadActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The flag is set again before each tapped link, not once for the whole test.
        client.setCanLoadNewPage(true);
        client.shouldOverrideUrlLoading(webView, SITE + "/c.html?currentPageOpen=1");
        // With currentPageOpen=1 the full URL, query included, loads in the same WebView instead
        // of starting a new LoadActivity.
        assertEquals(SITE + "/c.html?currentPageOpen=1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void childPageReturnTellsThePageThroughItsBridge() {
        LoadActivity page = openPage(SITE + "/a.html");
        BridgeWebView webView = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ((BridgeWebViewClient) client).setCanLoadNewPage(true);
        client.shouldOverrideUrlLoading(webView, SITE + "/b.html");
        Intent child = shadowOf(page).getNextStartedActivity();
        // Hands the started child intent back as an OK result with an empty Intent, as a finished
        // child page would.
        shadowOf(page).receiveResult(child, Activity.RESULT_OK, new Intent());
        // The bridge call reaching the page is only seen after the main looper runs what was
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The script is the failure message; it must call _handleMessageFromNative with
        // handlerName "pageBack".
        assertTrue(script, script.contains("_handleMessageFromNative") && script.contains("\"handlerName\":\"pageBack\""));
    }

    /** A page that goes to about:blank stays in the WebView instead of looking for another app. */
    @Test
    public void aboutBlankLoadsInThePage() {
        LoadActivity page = openPage(SITE + "/a.html");
        BridgeWebView webView = page.findViewById(R.id.webView);
        BridgeWebViewClient client = (BridgeWebViewClient) shadowOf(webView).getWebViewClient();
        // about:blank yields false, so the WebView loads it and no other app is looked for.
        assertFalse(client.shouldOverrideUrlLoading(webView, "about:blank"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
