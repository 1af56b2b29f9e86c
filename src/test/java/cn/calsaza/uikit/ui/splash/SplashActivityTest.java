/*
 * Starts SplashActivity against the site rule's local server and drives its consent dialog through
 * the agree and disagree buttons. button looks for a showing PrivacyDialogFragment, so null means
 * no dialog is up. homeStarted drains started Intents and keeps the first one that names a
 * component. Each test first calls openUntilConsentAsked, which waits for the dialog and checks
 * that nothing has started yet. Agreeing stores consent and opens home with the skin page.
 * Declining stores nothing but still moves on, and the dialog texts come from the site's language
 * file.
 */
package cn.calsaza.uikit.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.uikit.ui.home.HomeAFragment;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import res.R;

/**
 * The splash holds at the consent dialog until it is answered, then opens home, which shows
 * the config's skin page; its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    @Rule
    public SiteRule site = new SiteRule("splash");

    private SplashActivity activity;
    /**
     * Set by homeStarted to the first started Intent that names a component.
     */
    private Intent home;

    /**
     * Gives the view with the id from the consent dialog only while it shows; a dismissed or
     * absent dialog gives null, which the decline test relies on.
     */
    private TextView button(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof PrivacyDialogFragment ? ((PrivacyDialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** The next screen started, skipping the system's permission request. */
    private boolean homeStarted() {
        Intent next;
        // Each getNextStartedActivity call removes one Intent, so the loop eats queued starts;
        // skipped ones are gone for later calls.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents without a component, such as the permission request, are passed over.
            if (next.getComponent() != null) {
                home = next;
                return true;
            }
        }
        return false;
    }

    private void openUntilConsentAsked() throws InterruptedException {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits on the site rule until the dialog shows its agree button.
        site.idleUntil(() -> button(R.id.AGREE_BUTTON) != null);
        // Nothing may start while the dialog waits for an answer.
        assertFalse(homeStarted());
    }

    @Test
    public void consentDialogUntilAcceptedThenHome() throws Exception {
        openUntilConsentAsked();
        button(R.id.AGREE_BUTTON).performClick();
        site.idleUntil(this::homeStarted);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Agreeing stores the privacy flag in preferences.
        assertTrue(AppPreferenceUtils.isPrivacyShown(activity));
        // The splash asked the server for the app config before moving on.
        assertTrue(site.requested("GET /api/appConfig.json"));

        // the home opened from the splash's Intent shows the config's skin page, and keeps it
        // while the clock passes its news flipper's first turn
        HomeActivity page = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Advancing the paused main looper's clock by four seconds runs the delayed tasks due in
        // that span, and only then is the container's fragment checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeAFragment);
    }

    @Test
    public void declinedConsentIsNotStored() throws Exception {
        openUntilConsentAsked();
        button(R.id.DISAGREE_BUTTON).performClick();
        // Disagreeing still starts the next screen, while the stored flag stays unset and the
        // dialog is no longer showing.
        site.idleUntil(this::homeStarted);
        assertFalse(AppPreferenceUtils.isPrivacyShown(activity));
        assertNull(button(R.id.AGREE_BUTTON));
    }

    /** The consent texts come from the site's language file. On a phone they lie on the dialog's white panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void consentTextsComeFromLangJson() throws Exception {
        openUntilConsentAsked();
        // The agree text may change after the dialog shows, so the wait lasts until it matches the
        // language file's text.
        site.idleUntil(() -> "Yes, agree".contentEquals(button(R.id.AGREE_BUTTON).getText()));
        TextView no = button(R.id.DISAGREE_BUTTON);
        assertEquals("No", no.getText().toString());
        // seenBehind, from the pay dialog test, reports the colour under the view; white means the
        // dialog's panel lies behind the text.
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(no.getRootView(), no));
        // The language request names the app type and the zh-CN region.
        assertTrue(site.requested("action=lang&type=app&region=zh-CN"));
        // The fetched text is also kept in the cached site config.
        assertEquals("Yes, agree", LanguageConfigCache.getSiteConfig(activity).getTextAgree());
    }
}
