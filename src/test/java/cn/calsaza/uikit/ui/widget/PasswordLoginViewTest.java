/*
 * Drives SignInActivity's password form against a SiteRule named "signin201". The test accepts the
 * agreement and fills only the username, then checks that the login button stays disabled. It then
 * types a password and clicks login. Once the server's refusal text "Account locked" is shown, it
 * checks that the typed password is kept, that the activity does not finish, and that
 * /loginCheck.html was requested.
 */
package cn.calsaza.uikit.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.login.SignInActivity;
import res.AppResources;

/** Password form rules: the button needs both fields; a 201 answer shows the server's text. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginViewTest {
    @Rule
    public SiteRule site = new SiteRule("signin201");

    @Test
    public void emptyPasswordThenServerRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        EditText password = activity.findViewById(AppResources.ViewIds.et_password);
        TextView login = activity.findViewById(AppResources.ViewIds.tv_login);
        // The agreement is accepted first, so the disabled button below can only be blamed on the
        // empty password.
        activity.checkAgreement();
        ((EditText) activity.findViewById(AppResources.ViewIds.et_username)).setText("ann");
        assertFalse(login.isEnabled());

        password.setText("wrong");
        login.performClick();
        TextView tip = activity.findViewById(AppResources.ViewIds.tipText);
        // tipText is empty until the server answers, so any text at all means the refusal has been
        // shown.
        site.idleUntil(() -> tip.getText().length() > 0);
        assertEquals("Account locked", tip.getText().toString());
        assertEquals("wrong", password.getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(site.requested("/loginCheck.html"));
    }
}
