package cn.calsaza.uikit.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import res.AppResources;

/** Job 19: password sign-in against the site stand-in saves the user and closes the screen. */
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
        activity.checkAgreement();
        activity.findViewById(AppResources.ViewIds.tv_login).performClick();
        site.idleUntil(activity::isFinishing);
        assertTrue(site.requested("GET /loginCheck.html?platform=app&username=ann"));
        assertEquals("7", UserSessionStore.getCurrentUserId(activity));
        assertEquals("at", AppPreferenceUtils.getRequestAccessTokenValue(activity));
    }
}
