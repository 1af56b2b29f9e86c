/*
 * Tests how LoadActivity opens URLs, both through its router and through the page bridge. open
 * calls LoadActivity.open from a bare host Activity and returns the Intent the router started, so
 * most tests only assert where a URL would go. openPage builds LoadActivity from that Intent.
 * callHandler feeds a JSON message into the bridge interface the way page script would. loadConfig
 * stores the site's config first for the routes that depend on it.
 */
package cn.calsaza.uikit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.SiteRule;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.pdf.PdfViewerActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.resold.ResoldInfoActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import error.ApiError;
import res.R;

/** The H5 container opens a page, and its router sends special URLs elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * This is the base address every test URL is built on, and the loaded and routed URLs are
     * compared against it.
     */
    public static final String SITE = "http://127.0.0.1:18080";

    @Rule
    public SiteRule site = new SiteRule("web");

    /** Opens url the way the app does, from a plain host page; returns what the host started. */
    static Intent open(String url) {
        // The bare host only records what it starts, so getNextStartedActivity hands back the
        // router's Intent without running the target.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.open(host, url);
        return shadowOf(host).getNextStartedActivity();
    }

    public static LoadActivity openPage(String url) {
        // Building from the router's own Intent gives the page the same extras the app would pass.
        return Robolectric.buildActivity(LoadActivity.class, open(url)).setup().get();
    }

    /** Sends a handler call the way the page's bridge script does; returns native's last script. */
    public static String callHandler(Activity page, String handler, String data) {
        BridgeWebView webView = page.findViewById(R.id.webView);
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", data);
        // The callbackId is fixed and no test reads it.
        message.put("callbackId", "cb_7");
        // The object registered under JS_INTERFACE is cast to JsReceiver, and the message goes in
        // as one JSON string, as page script sends it.
        Object bridge = shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        ((BridgeWebView.JsReceiver) bridge).send(message.toJSONString());
        // Idling runs the main-looper work the handler queued before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // When native evaluated no script, an empty string comes back instead of null.
        return script == null ? "" : script;
    }

    /** Loads the site's config the way sign-in does and stores it. */
    public static void loadConfig(SiteRule site) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // onFail does nothing, so a failed load shows up only as the wait below never seeing a
        // stored config.
        new ServerApiClient(app).loadAppConfig(new ResultCallback<AppConfigModel, ApiError>() {
            @Override
            public void onSuccess(AppConfigModel config) {
                AppPreferenceUtils.saveAppConfig(app, config);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        site.idleUntil(() -> AppPreferenceUtils.getAppConfig(app) != null);
    }

    @Test
    public void openLoadsThePageInItsBridgeWebView() {
        BridgeWebView webView = openPage(SITE + "/news.html").findViewById(R.id.webView);
        assertEquals(SITE + "/news.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void appPageUrlOpensTheNativeScreen() throws Exception {
        // The stored config is loaded first, because which appPage values open a native screen is
        // read from it.
        loadConfig(site);
        // With appPage=info, appPath=detail and appPathId=7, the router starts ResoldInfoActivity
        // and passes "7" as resoldInfoId.
        Intent next = open(SITE + "/info/detail.html?appPage=info&appPath=detail&appPathId=7");
        assertEquals(ResoldInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getExtras().getString("resoldInfoId"));
        // a module the site has not made native stays a web page
        assertEquals(LoadActivity.class.getName(), open(SITE + "/job.html?appPage=job").getComponent().getClassName());
    }

    @Test
    public void specialUrlsGoToTheirScreens() {
        assertEquals(PdfViewerActivity.class.getName(), open(SITE + "/files/a.pdf").getComponent().getClassName());
        Intent dial = open("tel:10086");
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // The sms: scheme is rewritten to smsto: with the same number.
        assertEquals("smsto:10086", open("sms:10086").getDataString());
        // the site's login page is replaced by native sign-in while no one is signed in
        assertEquals(SignInActivity.class.getName(), open(SITE + "/login.html").getComponent().getClassName());
        // appPage=0 means no native page
        Intent web = open(SITE + "/info.html?appPage=0");
        // The web fallback carries its URL as the parcelable extra "LoadActivity.loadUrl".
        assertNotNull(web.getExtras().getParcelable("LoadActivity.loadUrl"));
    }

    @Test
    public void pageDownloadTakesAUrlWithASpace() {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        LoadActivity page = openPage(SITE + "/info/detail.html");
        // The file path has a literal space, and the check expects exactly one DownloadManager
        // request.
        callHandler(page, "downloadFile", "{\"url\":\"" + SITE + "/files/price list.pdf\",\"fileName\":\"price list.pdf\"}");
        assertEquals(1, shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void cancelledFilePickAnswersThePageWithNoFile() {
        LoadActivity page = openPage(SITE + "/news.html");
        BridgeWebView webView = page.findViewById(R.id.webView);
        // picked starts as an empty array, not null, so the later assertNull shows that the
        // callback ran and passed null, rather than never running.
        Uri[][] picked = {new Uri[0]};
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser activity the page started is answered as cancelled, with no data Intent.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
    }

    @Test
    public void deniedVideoPermissionHidesTheVideoHint() {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        LoadActivity page = openPage(SITE + "/news.html");
        callHandler(page, "createLive", "{}");
        ViewGroup content = page.findViewById(android.R.id.content);
        // The hint is taken as the last child of the content view, where createLive's handling
        // leaves it.
        View hint = content.getChildAt(content.getChildCount() - 1);
        assertEquals(PermissionRequestHintView.class, hint.getClass());
        // With the rationale flag set, the camera denial counts as refused without "don't ask
        // again".
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // 21 is the request code of the camera, audio and Bluetooth set
        LoadActivityPermissions.handlePermissionResult(page, 21, new int[]{PackageManager.PERMISSION_DENIED});
        // Moving the clock two seconds runs any delayed hide work queued on the main looper before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, hint.getVisibility());
    }
}
