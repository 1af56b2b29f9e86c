/*
 * Opens the share sheet from an OfflineActivity and inspects the dialog's view tree through the
 * labels ViewText finds. The cancel test registers this instance on the default EventBus only
 * around the click. It then checks that no success event set the shared flag and that the sheet's
 * fragment is gone. The other tests check that copy link puts the link on the clipboard as a URI.
 * They also check that the report entry sits on copy link's row, to its right and inside the root.
 */
package cn.calsaza.uikit.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.ViewText;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.uikit.base.OfflineActivity;
import cn.calsaza.uikit.common.event.EventOnShareSuccess;

/** The share sheet lists the platforms side by side; a share the platform cancels posts no success. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {
    /**
     * Written only by onShared; JUnit builds a fresh instance per test, so each test starts with
     * it false.
     */
    private boolean shared;

    /**
     * EventBus finds this public method by the annotation once the test registers itself.
     */
    @Subscribe
    public void onShared(EventOnShareSuccess event) {
        shared = true;
    }

    private static final String LINK = "http://127.0.0.1:18080/a.html";

    /** Opens the sheet the way a screen's share button does and returns its view tree. */
    private static View openSheet(OfflineActivity activity) {
        // Uses a config carrying just the link, as the cancel and copy tests need.
        return openSheet(activity, new ShareFuncConfig(LINK));
    }

    private static View openSheet(OfflineActivity activity, ShareFuncConfig config) {
        activity.openShare(new ShareInfoModel("Title", "Text", LINK, ""), config);
        // Idles the main looper so a queued fragment transaction has run before the fragment list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the sheet is the only fragment, so index 0 is it; the cast fails if another
        // fragment came first.
        ShareDialogFragment sheet = (ShareDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The labels live in the dialog window's decor view, not in the activity's own tree.
        return sheet.getDialog().getWindow().getDecorView();
    }

    @Test
    public void cancelledShareClosesSheetWithoutSuccess() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        View root = openSheet(activity);
        // Confirms the sheet is built before the listener goes on.
        assertNotNull(ViewText.find(root, "Copy link default"));
        EventBus.getDefault().register(this);
        try {
            ((View) ViewText.find(root, "Wechat label").getParent()).performClick();
            // The click goes to the label's parent, the clickable cell; idling lets the cancelled
            // share's callbacks run before unregistering.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps a failing click from leaving this test on the default
            // bus.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(shared);
        // No success event and no fragment left means the sheet dismissed itself on the cancel.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void copyLinkPutsPageLinkOnClipboard() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        ((View) ViewText.find(openSheet(activity), "Copy link default").getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read back through getUri, so the clip must hold a URI item, not just text.
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    public void reportSitsBesideCopyLinkOnScreen() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        View root = openSheet(activity, new ShareFuncConfig(LINK, false, false, false, true, false));
        View copy = (View) ViewText.find(root, "Copy link default").getParent();
        // Report is found by the genericText string, so its label follows that resource.
        View report = (View) ViewText.find(root, activity.getString(res.R.string.genericText)).getParent();
        int[] copyAt = new int[2];
        int[] reportAt = new int[2];
        copy.getLocationOnScreen(copyAt);
        report.getLocationOnScreen(reportAt);
        // Equal screen y places both cells on the same row.
        assertEquals(copyAt[1], reportAt[1]);
        // Report starts right of copy link and ends within the root's width, so it is not pushed
        // off screen.
        assertTrue(reportAt[0] > copyAt[0] && reportAt[0] + report.getWidth() <= root.getWidth());
    }
}
