/*
 * Runs the privacy-phone flows on a Robolectric host activity against a SiteRule that serves the
 * "pay" site and records every request. Each test first stores app config and, where it needs one,
 * a signed-in user through AppPreferenceUtils and UserSessionStore. It then starts the flow with
 * the same listing arguments, idles the site until a fragment, view or request appears, and checks
 * request strings, shown texts or layout sizes. The rewarded-ad tests instead start
 * RewardVideoAdActivity and build it from the intent the host recorded.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.calsaza.AppConfig;
import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.base.OfflineActivity;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import resources.AppResources;

/**
 * Revealing a paid phone number asks to pay; the rewarded ad, with no ad, falls back to paying; a
 * signed-in user whose phone the site has not verified is asked for the code.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPhoneDialogFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("pay");

    private OfflineActivity host;

    @Before
    public void setUp() {
        // The counter is static and so outlives a test; zeroing it here lets each test count
        // cashiers from nothing.
        CommonPayDialogFragment.activeCount = 0;
        host = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        // Default config for tests that save none of their own; the tests below that need other
        // switches save a config after this one.
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_payPhoneState\":\"1\"}", AppConfigModel.class));
    }

    /**
     * Takes any FragmentActivity so the same check serves the host here and the ad screen in
     * noRewardAdFallsBackToCashier, which opens its cashier itself.
     */
    static boolean hasCashier(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonPayDialogFragment);
    }

    @Test
    public void payToRevealCreatesOrderAndOpensCashier() throws Exception {
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        site.idleUntil(() -> hasCashier(host));
        // The launch arguments "9", "info" and "detail" reappear as aid=9, module=info and
        // temp=detail in the order request.
        assertTrue(site.requested("POST /include/ajax.php?service=siteConfig&action=payPhoneDeal&module=info&temp=detail&aid=9"));
    }

    /** The code panel's texts sit on its own white, its close shows its picture at a finger's size and a finger on it shuts the panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unverifiedPhoneIsAskedForTheCodeAndAWrongNumberIsToldSo() throws Exception {
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_smsLogin_state\":\"1\"}", AppConfigModel.class));
        // A signed-in user with phoneCheck 0, together with the SMS-login switch above, leads to
        // the code panel rather than to a private number.
        UserSessionStore.saveLoginInfo(host, new Gson().fromJson("{\"userId\":\"7\",\"phoneCheck\":0}", LoginUserInfoResp.class));
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        site.idleUntil(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PrivacyPhoneDialogFragment));
        // Contrast privacyCallShowsTheCallerPhoneMaskedInTheMiddle, where phoneCheck 1 does make
        // this request.
        assertFalse(site.requested("action=createPrivateNumber"));

        PrivacyPhoneDialogFragment dialog = (PrivacyPhoneDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyPhoneDialogFragment).findFirst().get();
        // The dialog's views exist only once the fragment's dialog is built, so the test waits for
        // one before reading any.
        site.idleUntil(() -> dialog.getDialog().findViewById(AppResources.ViewIds.S3) != null);
        android.view.View panel = dialog.getDialog().getWindow().getDecorView();
        ((EditText) panel.findViewById(AppResources.ViewIds.S3)).setText("123");
        site.idleUntil(() -> site.requested("action=internationalPhoneSection"));
        Thread.sleep(300); // the area code's answer (none here: "86", whose numbers are checked)
        site.idleUntil(() -> true);
        panel.findViewById(AppResources.ViewIds.oq).performClick();
        site.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The latest toast must hold the string resource's text, found anywhere in its view tree.
        assertNotNull(ViewText.find(ShadowToast.getLatestToast().getView(), host.getString(AppResources.StringRes2.h4)));

        // The colour seen behind the view must be plain white, not whatever lies under the dialog.
        assertEquals(android.graphics.Color.WHITE, CommonPayDialogFragmentTest.seenBehind(panel, panel.findViewById(AppResources.ViewIds.Uw)));
        ImageView close = panel.findViewById(AppResources.ViewIds.c7);
        assertTrue(FingerPaging.fingerPicture(close) && FingerPaging.wholeOnScreen(close));
        ViewFinder.tap(panel, close);
        // Passes only once every PrivacyPhoneDialogFragment has left the host's fragment manager.
        ModuleStart.until(site, () -> host.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PrivacyPhoneDialogFragment));
    }

    /** A user whose site lists another area code first signs in by SMS code under that code, the one the code went to. */
    @Test
    public void smsSignInUsesTheLoadedAreaCode() throws Exception {
        site.serve("pay-hk");
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_smsLogin_state\":\"1\"}", AppConfigModel.class));
        UserSessionStore.saveLoginInfo(host, new Gson().fromJson("{\"userId\":\"7\",\"phoneCheck\":0}", LoginUserInfoResp.class));
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        // A one-element array, because the lambda below may only capture effectively final locals
        // yet must hand the found fragment back.
        PrivacyPhoneDialogFragment[] dialog = new PrivacyPhoneDialogFragment[1];
        // The three checks run in order and short-circuit, so a fragment not yet added or a dialog
        // not yet built yields false rather than a NullPointerException.
        site.idleUntil(() -> (dialog[0] = (PrivacyPhoneDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyPhoneDialogFragment).findFirst().orElse(null)) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().findViewById(AppResources.ViewIds.S3) != null);
        site.idleUntil(() -> site.requested("action=internationalPhoneSection"));
        Thread.sleep(1000); // the area code's answer: "852"
        site.idleUntil(() -> true);
        android.view.View panel = dialog[0].getDialog().getWindow().getDecorView();
        ((EditText) panel.findViewById(AppResources.ViewIds.S3)).setText("51234567");
        ((EditText) panel.findViewById(res.R.id.R3)).setText("1234");
        panel.findViewById(res.R.id.ap).performClick();
        site.idleUntil(() -> site.requested("action=smsLogin"));
        // The sign-in request carries 852 from the served site, not 86.
        assertTrue(site.requested("areaCode=852"));
    }

    /** With the privacy number on, the call panel masks the caller's phone at digits 4 to 7 only. */
    @Test
    public void privacyCallShowsTheCallerPhoneMaskedInTheMiddle() throws Exception {
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"cfg_privateNumber_state\":\"1\"}", AppConfigModel.class));
        // phoneCheck 1 with the private-number switch on leads past the code panel straight to a
        // private number.
        UserSessionStore.saveLoginInfo(host, new Gson().fromJson("{\"userId\":\"7\",\"phoneCheck\":1}", LoginUserInfoResp.class));
        // the site's language pack, as the splash stores it, gives the panel its texts
        LanguageConfigCache.saveMultiLanguage(host, new Gson().fromJson("{\"siteConfig\":{\"textPleaseUsePhoneToCall\":\"Call with %s\","
                + "\"textPleaseCallSoonBeforeCountdownEnd\":\"Call within %s\",\"textContactPrivatePhoneHint\":\"%s keeps it private\"}}", MultiLanguageTextResp.class));
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        PrivacyPhoneDialogFragment[] dialog = new PrivacyPhoneDialogFragment[1];
        site.idleUntil(() -> (dialog[0] = (PrivacyPhoneDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyPhoneDialogFragment).findFirst().orElse(null)) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().findViewById(res.R.id.privacyCallTitle) != null);
        assertTrue(site.requested("action=createPrivateNumber"));
        android.widget.TextView title = dialog[0].getDialog().findViewById(res.R.id.privacyCallTitle);
        // The phone "13800000000" keeps digits 1 to 3 ("138") and 8 to 11 ("0000") and stars
        // digits 4 to 7, giving "138****0000", which fills the %s of "Call with %s".
        assertEquals("Call with 138****0000", title.getText().toString());
    }

    @Test
    public void payOrAdSheetSpansTheScreen() throws Exception {
        // a site with the rewarded ad on (its GDT id set) offers paying or watching an ad
        AppConfig.getInstance().setUmengChannel("gdt");
        // turnOnPayPhone and gdtPosId, along with the "gdt" channel set above, are what this test
        // sets to get the pay-or-ad sheet instead of the cashier.
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson(
                "{\"cfg_payPhoneState\":\"1\",\"cfg_payPhone\":{\"gdtPosId\":\"p1\",\"turnOnPayPhone\":true}}", AppConfigModel.class));
        PrivacyPhoneDialogFragment.launchPrivacyPhone(host, "9", "info", "detail", "13800000000", "Ann");
        PayToGetPhoneStyleDialogFragment[] sheet = new PayToGetPhoneStyleDialogFragment[1];
        // A width above zero means the sheet's window has been laid out, so the width checks below
        // compare real sizes.
        site.idleUntil(() -> (sheet[0] = (PayToGetPhoneStyleDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PayToGetPhoneStyleDialogFragment).findFirst().orElse(null)) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().getWindow().getDecorView().getWidth() > 0);
        android.view.View panel = sheet[0].getDialog().getWindow().getDecorView();
        // The sheet's window is exactly as wide as the host's.
        assertEquals(host.getWindow().getDecorView().getWidth(), panel.getWidth());
        // The filled button must take more than half the sheet's width.
        assertTrue(panel.findViewById(res.R.id.filledButton).getWidth() > panel.getWidth() / 2);
    }

    @Test
    public void noRewardAdFallsBackToCashier() throws Exception {
        // Passing a phone and a name with a null callback makes this a listing's ad; the ad screen
        // is only asked to start, and the host records the intent.
        RewardVideoAdActivity.start(host, new PayParams("2.00", "", "P1", "", "4102444800", "siteConfig", false, "9"), "13800000000", "Ann", null);
        // Builds the ad screen from the recorded intent, since Robolectric does not start the next
        // activity by itself.
        RewardVideoAdActivity ad = Robolectric.buildActivity(RewardVideoAdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The check runs on the ad screen's own fragment manager, not on the host's.
        site.idleUntil(() -> hasCashier(ad));
    }

    /** With no ad for a page's call, the page hears "fail" and the ad screen closes rather than stay on top. */
    @Test
    public void noRewardAdForAPageClosesTheAdScreen() throws Exception {
        String[] heard = new String[1];
        // A null phone and name with a callback make this a page's call; the lambda stores
        // whatever result the ad screen reports.
        RewardVideoAdActivity.start(host, new PayParams(), null, null, data -> heard[0] = data);
        RewardVideoAdActivity ad = Robolectric.buildActivity(RewardVideoAdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> heard[0] != null);
        assertEquals("fail", heard[0]);
        // The ad screen has called finish after reporting, so it no longer stays over the page.
        assertTrue(ad.isFinishing());
    }
}
