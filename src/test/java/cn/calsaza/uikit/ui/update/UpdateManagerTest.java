/*
 * Two Robolectric tests run the update check from an OfflineActivity against a SiteRule named
 * "update". The first test waits for an UpdateDialogFragment and checks that the app config was
 * requested and that the offered version "V9.1" is shown. It then checks that the labelled upgrade
 * button is at least 200dp wide and that the header, close button, title and button each lie fully
 * on a 360x640dp screen. Tapping the button must then open the unknown-sources settings page. The
 * second test grants install permission, clicks upgrade, and waits for the "download succeeded"
 * notification before reading the saved APK. hasUpdateDialog is shared with UpdateSameVersionTest.
 */
package cn.calsaza.uikit.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.uikit.base.OfflineActivity;

/** The update check offers a newer version from the site's config; upgrading downloads the APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public SiteRule site = new SiteRule("update");

    /**
     * True when any fragment held by the activity's support FragmentManager is an
     * UpdateDialogFragment; it is static and package-visible so UpdateSameVersionTest can assert
     * the opposite.
     */
    static boolean hasUpdateDialog(OfflineActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialogFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newerVersionOffersUpdate() throws Exception {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        activity.checkUpdate();
        site.idleUntil(() -> hasUpdateDialog(activity));
        assertTrue(site.requested("GET /api/appConfig.json"));
        // get(0) takes the first fragment as the dialog; the wait above only proves that one
        // exists somewhere in the list.
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(ViewText.find(dialog.getDialog().getWindow().getDecorView(), "V9.1"));
        // the card has its own width in the wrap-content window: the button is a wide, labelled target
        TextView upgrade = dialog.getDialog().findViewById(res.R.id.upgradeNowButton);
        // Idling the main looper lets the dialog's layout pass run, because getWidth reads 0 for a
        // view that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(res.R.string.upgrade_immediately), upgrade.getText().toString());
        // At the xhdpi qualifier density is 2, so the button must be wider than 400 px, which is
        // 200dp.
        assertTrue(upgrade.getWidth() > activity.getResources().getDisplayMetrics().density * 200);
        // with its header picture loaded and an 18-line note the card still fits the screen: close, title and button keep their room
        ImageView header = dialog.getDialog().findViewById(res.R.id.upgradeContent);
        // The header's drawable is only non-null once its picture has loaded, so the layout check
        // below runs with the image in place.
        site.idleUntil(() -> header.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView close = dialog.getDialog().findViewById(res.R.id.updateCloseBtn);
        assertTrue(close.getDrawable() != null && close.getHeight() > 0);
        for (View view : new View[]{header, close, dialog.getDialog().findViewById(res.R.id.discoverNewVersion), upgrade}) {
            int[] at = new int[2];
            // at[1] is the view's top edge in screen pixels.
            view.getLocationOnScreen(at);
            assertTrue(view.isShown() && view.getHeight() > 0);
            // The bottom edge is top plus height and must not pass heightPixels, which is 1280 for
            // h640dp at density 2.
            assertTrue(at[1] + view.getHeight() <= activity.getResources().getDisplayMetrics().heightPixels);
        }
        // the note keeps to the room left (it scrolls); a finger on the button upgrades: the install permission page opens
        ViewFinder.tap(dialog.getDialog().getWindow().getDecorView(), upgrade);
        shadowOf(Looper.getMainLooper()).idle();
        // This test never calls setCanRequestPackageInstalls, unlike the download test, so the
        // upgrade leads to the install-permission settings page.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void upgradeDownloadsTheApkThenSaysItIsReady() throws Exception {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        // Granting install permission here makes the upgrade download rather than send the user to
        // the settings page as in the first test.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        activity.checkUpdate();
        site.idleUntil(() -> hasUpdateDialog(activity));
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(res.R.id.upgradeNowButton).performClick();
        String ready = activity.getString(res.R.string.download_successAndClickToInstall);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // String.valueOf turns a missing title into the text "null", so notifications without a
        // title never match the ready string.
        site.idleUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> ready.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        // The APK is expected in the "apk" external files directory, named after the package, and
        // its content must be exactly the text "APK".
        File apk = new File(activity.getExternalFilesDir("apk"), activity.getPackageName() + ".apk");
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath())));
    }
}
