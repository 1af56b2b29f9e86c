/*
 * Drives the store's JS handlers from a page opened in LoadActivity and checks either the answer
 * string sent back to the page or the state the handler leaves behind. The state checked is in the
 * preferences, the cookie store, the session store and the views. Each call goes through
 * LoadActivityTest's callHandler on the page opened before each test. The "web" SiteRule serves
 * that page and records the requests the handlers make.
 */
package cn.calsaza.business.store;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.callHandler;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import res.R;

/**
 * A page's JS handler call reaches the app-config store (StoreBridgeHandler)
 * through the web bridge, and its answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreBridgeHandlerTest {

    /**
     * Serves the "web" fixtures; requested and idleUntil let a test wait for, and check, the
     * requests a handler makes.
     */
    @Rule
    public SiteRule site = new SiteRule("web");

    private LoadActivity page;

    @Before
    public void openTheContainer() {
        // Every handler call in a test goes through this one page's web view.
        page = openPage(SITE + "/u/index.html");
    }

    @Test
    public void getAppInfoAnswersWithTheDevice() {
        String answer = callHandler(page, "getAppInfo", "");
        // An answer carrying responseId "cb_7" is the reply to the call; the unknown-handler test
        // relies on its absence.
        assertTrue(answer, answer.contains("\"responseId\":\"cb_7\""));
        // The handler's data is a JSON string nested inside the reply, so its quotes arrive
        // escaped as \" and the Java literal needs three backslashes for each.
        assertTrue(answer, answer.contains("\\\"device\\\":\\\"android\\\""));
    }

    @Test
    public void updateAppBadgeValueRunsTheBadgeCommand() {
        assertTrue(callHandler(page, "updateAPPBadgeValue", "{\"badge\":\"3\"}").contains("success"));
    }

    @Test
    public void changeLanguageStoresTheRegionAndFetchesItsTexts() throws Exception {
        // The region is saved at once, but the text request is asynchronous, so idleUntil waits
        // until the site has seen it.
        callHandler(page, "changeLanguage", "{\"region\":\"en-US\"}");
        assertEquals("en-US", AppPreferenceUtils.getLanguage(page));
        site.idleUntil(() -> site.requested("action=lang&type=app&region=en-US"));
    }

    @Test
    public void changeLanguageAfterACityChangeKeepsOneLanguageCookie() {
        // A city change comes first, so both handlers have written cookies. The stored cookie text
        // must then hold the new HN_lang value and no zh-CN one.
        callHandler(page, "changeCity", "{\"cityid\":\"1\"}");
        callHandler(page, "changeLanguage", "{\"region\":\"en-US\"}");
        String stored = CookieRealmHelper.getCookie(page).getText();
        assertTrue(stored, stored.contains("HN_lang=en-US"));
        assertFalse(stored, stored.contains("HN_lang=zh-CN"));
    }

    @Test
    public void cleanCacheAnswersWhenDone() {
        assertTrue(callHandler(page, "cleanCache", "").contains("缓存清理成功"));
    }

    @Test
    public void loginFinishSavesTheUserAndLogoutClearsIt() {
        // The user id and the access token from the login message are stored. After logout the id
        // reads back as an empty string, not null, and the page finishes.
        callHandler(page, "appLoginFinish", "{\"userId\":\"42\",\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}");
        assertEquals("42", UserSessionStore.getCurrentUserId(page));
        assertEquals("a1", AppPreferenceUtils.getRequestAccessTokenValue(page));
        callHandler(page, "appLogout", "");
        assertEquals("", UserSessionStore.getCurrentUserId(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void showAppMenuOpensTheMenuPanel() {
        callHandler(page, "showAppMenu", "{}");
        // isShown is true only if the panel and every ancestor are visible, so this proves the
        // menu really opened.
        assertTrue(page.findViewById(R.id.menu_func_recycler).isShown());
    }

    @Test
    public void unknownHandlerOrBadMessageIsDroppedWithoutAnswer() {
        assertFalse(callHandler(page, "noSuchHandler", "{}").contains("cb_7"));
        // Malformed JSON is sent straight into the JS interface, bypassing callHandler. The page
        // must survive it, so it must not be finishing.
        BridgeWebView webView = page.findViewById(R.id.webView);
        ((BridgeWebView.JsReceiver) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send("{not json");
        assertFalse(page.isFinishing());
    }
}
