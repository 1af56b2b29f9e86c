/*
 * Decides, for each link the web view is about to follow, whether the app handles it natively or
 * lets the WebView load it. It also turns query flags into calls on host callbacks.
 * shouldOverrideUrlLoading runs its tests in a fixed order, so the first match wins, and it clears
 * the one-shot canLoadNewPage flag when it uses it; openPage then picks between the two page
 * callbacks. The path-based tests (login, city, PDF, index pages) compare URLs through pageOf, so
 * a query, a fragment or trailing slashes never change a match. Tests that depend on site settings
 * read the saved app config on every call.
 */
package cn.calsaza.uiplatform.webview;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppUrls;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;

/**
 * Client of a BridgeWebView: injects the page side of the bridge when a page finishes, routes
 * tapped links (tel:, sms:, the site login page, the city page, other app schemes, new pages) to
 * the callbacks a host overrides, and reads the page flags in the query (appFullScreen, appTitle,
 * hideAppMenu, currentPageOpen). It also holds the URL tests the hosts use before loading a URL.
 */
public abstract class BridgeWebViewClient extends WebViewClient {

    /**
     * The view that gets the bridge script after each page load; when it is null, injection is
     * skipped.
     */
    protected final BridgeWebView webView;
    /** Set on a touch-down by the host; a link followed while it is set opens as a new page. */
    private boolean canLoadNewPage = false;
    private boolean limitLoadInCurrentPage = false;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public boolean canLoadNewPage() {
        return canLoadNewPage;
    }

    public void setCanLoadNewPage(boolean canLoadNewPage) {
        this.canLoadNewPage = canLoadNewPage;
    }

    public boolean isLimitLoadInCurrentPage() {
        return limitLoadInCurrentPage;
    }

    public void setLimitLoadInCurrentPage(boolean limitLoadInCurrentPage) {
        this.limitLoadInCurrentPage = limitLoadInCurrentPage;
    }

    // Callbacks for the host; each does nothing unless overridden.
    public void onNewPage(String url) {
    }

    public void onCurrentPageOpen(String url) {
    }

    public void onCallPhone(String url, String number) {
    }

    public void onSendMsg(String url, String number) {
    }

    public void onOpenNativeLogin() {
    }

    public void onOneKeyLogin(String url) {
    }

    public void onSelectCity() {
    }

    public void onClosePage() {
    }

    public void onPageError(String url) {
    }

    public void pageImmersive(boolean immersive) {
    }

    public void showTitleBar(boolean show) {
    }

    public void hideTitleBarMenu() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL is left to the WebView by returning false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The number is everything after the prefix, e.g. "tel:123" passes "123".
        if (isTel(url)) {
            onCallPhone(url, url.substring("tel:".length()));
            return true;
        }
        if (isSms(url)) {
            String number = url.substring("sms:".length());
            // Anything from '?' on is cut from the number, e.g. "sms:123?body=hi" passes "123",
            // while the full URL is still handed over.
            int query = number.indexOf('?');
            onSendMsg(url, query >= 0 ? number.substring(0, query) : number);
            return true;
        }
        // Local and in-memory schemes are loaded by the WebView itself; this must come before the
        // scheme test below, or they would be sent out as intents.
        if (url.startsWith("file:") || url.startsWith("about:") || url.startsWith("data:") || url.startsWith("blob:")) {
            return false;
        }
        // Any other non-http(s) scheme goes to whatever app the system finds. When none is found
        // it is only logged, and true is still returned so the page does not try to load it.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            openOtherApp(view.getContext(), url);
            return true;
        }
        // The match is on the path ending, so ".../login.html?from=x" still counts. With no saved
        // config, or with one-key login off, the native login is used.
        if (isLoginPage(url)) {
            AppConfigModel config = AppPreferenceUtils.getAppConfig(view.getContext());
            if (config != null && config.isOpenOneKeyLogin()) {
                onOneKeyLogin(url);
            } else {
                onOpenNativeLogin();
            }
            return true;
        }
        if (isCitySelect(url)) {
            onSelectCity();
            return true;
        }
        // The flag is cleared before use, so a later navigation without a fresh touch-down loads
        // in this view.
        if (canLoadNewPage) {
            canLoadNewPage = false;
            openPage(url);
            return true;
        }
        // Any remaining http(s) URL is loaded by the WebView in place.
        return false;
    }

    /**
     * A URL with the currentPageOpen flag loads in this page; any other opens a new page.
     */
    public void openPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the presence of the key is checked, so "?currentPageOpen=0" still counts.
        if (hasQuery(url, "currentPageOpen")) {
            onCurrentPageOpen(url);
        } else {
            onNewPage(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The key alone, whatever its value, switches the host to immersive.
        if (url != null && hasQuery(url, "appFullScreen")) {
            pageImmersive(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finish because each new document starts without the bridge; the script
        // returns early when the bridge already exists, so repeated injection does nothing.
        if (webView != null) {
            webView.injectBridge();
        }
        if (url == null) {
            return;
        }
        if (hasQuery(url, "appTitle")) {
            // Only the value "1" shows the bar; any other value hides it, e.g. appTitle=0 gives
            // showTitleBar(false).
            showTitleBar("1".equals(Uri.parse(url).getQueryParameter("appTitle")));
        }
        if (hasQuery(url, "hideAppMenu")) {
            hideTitleBarMenu();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures reach onPageError; a failing image or script inside the page is
        // ignored here.
        if (request != null && request.isForMainFrame()) {
            onPageError(request.getUrl().toString());
        }
    }

    /**
     * Hands a file to the system download manager; it lands in the public Download folder.
     */
    public void downloadBySystem(Context context, String url, String fileName) {
        try {
            // A Request rejects non-http(s) URIs, and the destination call fails when the folder
            // cannot be made; both throw unchecked exceptions, which are caught below so a bad
            // link only logs.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) {
                manager.enqueue(request);
            }
        } catch (RuntimeException e) {
            Logger.e("download failed: " + e.getMessage());
        }
    }

    private static void openOtherApp(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // An activity started from a non-Activity context throws without NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("no app for " + url);
        }
    }

    private static boolean hasQuery(String url, String key) {
        Uri uri = Uri.parse(url);
        // Uri throws UnsupportedOperationException when asked for the query names of an opaque URI
        // such as "mailto:x", so those are ruled out first and give false.
        return !uri.isOpaque() && uri.getQueryParameterNames().contains(key);
    }

    /** The URL without query, fragment and trailing slash, for comparing pages. */
    private static String pageOf(String url) {
        if (url == null) {
            return "";
        }
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) cut = Math.min(cut, q);
        if (h >= 0) cut = Math.min(cut, h);
        String page = url.substring(0, cut);
        // Loops so that several trailing slashes are all removed.
        while (page.endsWith("/")) {
            page = page.substring(0, page.length() - 1);
        }
        return page;
    }

    private static boolean isSamePage(String url, String index) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(index)) {
            return false;
        }
        String page = pageOf(url);
        String base = pageOf(index);
        return page.equalsIgnoreCase(base) || page.equalsIgnoreCase(base + "/index.html");
    }

    private static boolean isLoginPage(String url) {
        // A null URL becomes "" through pageOf, so it gives false.
        return pageOf(url).endsWith("/login.html");
    }

    public static boolean isTel(String url) {
        return url != null && url.startsWith("tel:");
    }

    public static boolean isSms(String url) {
        return url != null && url.startsWith("sms:");
    }

    public static boolean isShowPdf(Activity activity, String url) {
        // Lower-casing lets ".PDF" match as well.
        return pageOf(url).toLowerCase().endsWith(".pdf");
    }

    /** The site's login page, when no user is signed in, is replaced by native sign-in. */
    public static boolean isNeedToLogin(Context context, String url) {
        // A null or empty current user id counts as signed out.
        return isLoginPage(url) && TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
    }

    public static boolean isWXCustomerServiceUrl(String url) {
        // The text may appear anywhere in the URL.
        return url != null && url.contains("work.weixin.qq.com/kfid");
    }

    public static void toWXCustomerService(Activity activity, String url) {
        openOtherApp(activity, url);
    }

    public static boolean isCitySelect(String url) {
        String page = pageOf(url);
        // Only these two spellings match; any other casing, such as "/CHANGECITY.html", does not.
        return page.endsWith("/changecity.html") || page.endsWith("/changeCity.html");
    }

    public static boolean isTiebaFabuUrl(String url) {
        return pageOf(url).endsWith("/tieba/fabu.html");
    }

    public static boolean isUserIndex(Context context, String url) {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        // With no config, or an empty user index, the page is the base URL plus "/u".
        String index = config == null || TextUtils.isEmpty(config.getUserIndex()) ? AppUrls.getInstance().getBaseUrl() + "/u" : config.getUserIndex();
        return isSamePage(url, index);
    }

    public static boolean isBusinessIndex(Context context, String url) {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        // The same fallback as the user index, with "/b".
        String index = config == null || TextUtils.isEmpty(config.getBusinessIndex()) ? AppUrls.getInstance().getBaseUrl() + "/b" : config.getBusinessIndex();
        return isSamePage(url, index);
    }

    /** The user centre page, when the site has its DIY layout on. */
    public static boolean isDiyMine(Context context, String url) {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        // Both the DIY switch and the index-page test must hold.
        return config != null && config.isTurnOnUserCenterDiy() && isUserIndex(context, url);
    }

    public static boolean isDiyBusinessMine(Context context, String url) {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        return config != null && config.isTurnOnBusinessCenterDiy() && isBusinessIndex(context, url);
    }

    // DIY previews: the site's designer opens a page with appDiyPreview=index|user|business.
    public static boolean isPreviewCustomHome(Activity activity, String url) {
        // queryValue gives null for an empty or opaque URL or a missing key, and
        // "index".equals(null) is false; the value is case-sensitive.
        return "index".equals(queryValue(url, "appDiyPreview"));
    }

    public static boolean isPreviewDiyMine(Activity activity, String url) {
        return "user".equals(queryValue(url, "appDiyPreview"));
    }

    public static boolean isPreviewDiyBusinessMine(Activity activity, String url) {
        return "business".equals(queryValue(url, "appDiyPreview"));
    }

    private static String queryValue(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs are guarded for the same reason as in hasQuery.
        return uri.isOpaque() ? null : uri.getQueryParameter(key);
    }
}
