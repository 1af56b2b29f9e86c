/*
 * Exercises SignInActivity under Robolectric against the responses of the "signin" SiteRule. The
 * tests cover password sign-in, the agreement line's fallback text, the agreement dialog when the
 * box is unticked, the layout of both panels on a phone-sized screen, Alipay sign-in and the
 * captcha shown before an SMS code. Each test builds the activity from a plain intent and drives
 * it through its views or through checkAgreement and showSmsLogin. It then waits with
 * site.idleUntil for the activity to finish or for a view condition, and checks the requests the
 * rule recorded and the session kept by UserSessionStore and AppPreferenceUtils. assertOnScreen is
 * the layout check shared by the panel test.
 */
package cn.calsaza.uikit.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import app.store.StoreDispatcher;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.store.StoreBridgeHandler;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.uikit.ui.login.dialog.AgreePrivacyDialogFragment;
import cn.calsaza.uikit.ui.verifycode.AliVerifyCodeDialogFragment;
import res.AppResources;

/** Password sign-in against the site stand-in saves the user and closes the screen; unticked, the agreement asks first; an SMS code asks the captcha first. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public SiteRule site = new SiteRule("signin");

    @Test
    public void passwordLoginSavesUserAndFinishes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(AppResources.ViewIds.et_username)).setText("ann");
        ((EditText) activity.findViewById(AppResources.ViewIds.et_password)).setText("secret");
        // Ticks the agreement beforehand, so the login tap sends the request directly instead of
        // opening the agreement dialog as in the unticked test.
        activity.checkAgreement();
        activity.findViewById(AppResources.ViewIds.tv_login).performClick();
        // A successful sign-in finishes the screen; the user id "7" and token "at" checked below
        // come from the site's response, not from the typed fields.
        site.idleUntil(activity::isFinishing);
        // Only the prefix of the query is matched, so the password's place and encoding in the
        // request are not checked here.
        assertTrue(site.requested("GET /loginCheck.html?platform=app&username=ann"));
        assertEquals("7", UserSessionStore.getCurrentUserId(activity));
        assertEquals("at", AppPreferenceUtils.getRequestAccessTokenValue(activity));
    }

    /** With no site texts cached yet, the agreement line shows the app's own text. */
    @Test
    public void agreementLineShowsWithoutSiteTexts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        TextView privacy = activity.findViewById(AppResources.ViewIds.privacyText);
        // The whole text must equal the app string, so any site text mixed in would fail this.
        assertEquals(activity.getString(AppResources.StringRes2.agreePrivacyAndProtocol), privacy.getText().toString());
    }

    @Test
    public void loginWithoutTickShowsTheAgreementAndAgreeingSignsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(AppResources.ViewIds.et_username)).setText("ann");
        ((EditText) activity.findViewById(AppResources.ViewIds.et_password)).setText("secret");
        activity.findViewById(AppResources.ViewIds.tv_login).performClick();
        // The dialog is found by type; get() throws if tapping login without the tick did not add
        // it.
        AgreePrivacyDialogFragment agree = (AgreePrivacyDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AgreePrivacyDialogFragment).findFirst().get();
        TextView content = agree.getDialog().findViewById(res.R.id.tv_privacy_content);
        assertTrue(content.getText().toString().contains("《Privacy Policy》"));
        // The text is checked before idling, but widths and positions below only hold once the
        // dialog has been laid out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView disagree = agree.getDialog().findViewById(res.R.id.tv_back);
        TextView agreeButton = agree.getDialog().findViewById(res.R.id.tv_agree);
        assertEquals(activity.getString(res.R.string.agree), agreeButton.getText().toString());
        // the content above, disagree and agree side by side below it
        assertTrue(agreeButton.getWidth() > 0 && agreeButton.getLeft() >= disagree.getRight());
        // The row holding the agree button must start at or below the content's bottom edge.
        assertTrue(((View) agreeButton.getParent()).getTop() >= content.getBottom());
        agreeButton.performClick();
        // Agreeing must continue the pending sign-in by itself; login is not tapped again.
        site.idleUntil(activity::isFinishing);
        assertEquals("7", UserSessionStore.getCurrentUserId(activity));
    }

    /** On a phone screen both panels leave room for the agreement, its text and the sign-in platforms, side by side in their row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bothPanelsShowTheAgreementAndThePlatforms() throws Exception {
        // the screen before stored the window's width on its first layout (BaseActivity), which centres the platform row
        AppPreferenceUtils.setScreenWidth(RuntimeEnvironment.getApplication(), 720);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        RecyclerView platforms = activity.findViewById(AppResources.ViewIds.thirdPlatformRecycler);
        // Waits for all three platform items, since the loop below reads children 0 to 2 and the
        // Alipay test taps child 2.
        site.idleUntil(() -> platforms.getChildCount() == 3);
        ImageView back = activity.findViewById(AppResources.ViewIds.backImage);
        assertTrue(back.getDrawable() != null);
        assertOnScreen(back);
        // The same checks run twice: first on the password panel, then after showSmsLogin on the
        // SMS panel.
        for (boolean sms : new boolean[]{false, true}) {
            if (sms) {
                activity.showSmsLogin();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertOnScreen(activity.findViewById(AppResources.ViewIds.agreeCheckBox));
            assertOnScreen(activity.findViewById(AppResources.ViewIds.privacyText));
            assertOnScreen(activity.findViewById(AppResources.ViewIds.thirdPlatformLayout));
            for (int i = 0; i < 3; i++) {
                assertOnScreen(platforms.getChildAt(i));
            }
        }
    }

    /**
     * Requires a shown view with non-zero size whose whole rectangle lies inside the display; for
     * example, at w360dp xhdpi the width is 720px, so a view at x 700 that is 30px wide fails
     * because 730 > 720.
     */
    static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view.isShown() && view.getHeight() > 0 && view.getWidth() > 0);
        assertTrue(at[0] >= 0 && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels);
        assertTrue(at[1] >= 0 && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
    }

    /** Alipay: a cancelled authorisation signs nobody in; the success map signs in with its auth code as the token. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void alipaySuccessSignsInWithItsAuthCode() throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        RecyclerView platforms = activity.findViewById(AppResources.ViewIds.thirdPlatformRecycler);
        site.idleUntil(() -> platforms.getChildCount() == 3);
        activity.checkAgreement();
        // Sets the result the authorisation returns for the next tap; caller is cleared so that
        // the wait below only ends on this tap's call.
        AuthTask.result = Map.of("resultStatus", "6001", "memo", "cancelled", "result", "");
        AuthTask.caller = null;
        ViewFinder.tap(activity, platforms.getChildAt(2));
        site.idleUntil(() -> AuthTask.caller != null);
        // Joins the thread that made the call so its result is already posted, then idles the main
        // looper so the activity handles it before the request check.
        AuthTask.caller.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(site.requested("/api/login.php"));
        // the user taps again a while later (the row drops a repeat within a second of the clock)
        Thread.sleep(1100);
        // A success result whose auth_code value is expected to come back as access_token in the
        // login request.
        AuthTask.result = Map.of("resultStatus", "9000", "memo", "",
                "result", "success=\"true\"&auth_code=\"ac42\"&result_code=\"200\"&user_id=\"2088\"");
        ViewFinder.tap(activity, platforms.getChildAt(2));
        site.idleUntil(activity::isFinishing);
        // The asserted query fragments must appear in this order and with these delimiters within
        // one recorded request.
        assertTrue(site.requested("GET /api/login.php?action=appback&platform=app&type=alipay&"));
        assertTrue(site.requested("&access_token=ac42&"));
        assertEquals("7", UserSessionStore.getCurrentUserId(activity));
    }

    @Test
    public void smsCodeAsksTheCaptchaFirst() throws Exception {
        // Saves an app config with the SMS-login and captcha fields set; the send-code tap relies
        // on this config to reach the captcha.
        AppPreferenceUtils.saveAppConfig(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"cfg_smsLogin_state\":\"1\",\"cfg_geetest_new\":\"2\"}", AppConfigModel.class));
        // the home that opens sign-in has registered the web bridge's stores (ModuleActivity.registerStores)
        StoreDispatcher.getInstance().registerStore("store_app_config", new StoreBridgeHandler());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        activity.showSmsLogin();
        ((EditText) activity.findViewById(AppResources.ViewIds.et_phone)).setText("13800000000");
        activity.findViewById(AppResources.ViewIds.tv_send_code).performClick();
        // The captcha dialog comes up asynchronously after the send-code tap, so the test waits
        // for the fragment before looking it up by type.
        site.idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AliVerifyCodeDialogFragment));
        AliVerifyCodeDialogFragment captcha = (AliVerifyCodeDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AliVerifyCodeDialogFragment).findFirst().get();
        WebView page = captcha.getDialog().findViewById(res.R.id.ali_verify_code_web_view);
        // The captcha web view must have loaded the site's captcha page as its last URL.
        assertEquals("http://127.0.0.1:18080/captcha.html", shadowOf(page).getLastLoadedUrl());
    }
}
