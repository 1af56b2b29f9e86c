package cn.calsaza.uikit.ui.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import res.R;

/** Job 27: the circle's capture screen shows its controls; the filter panel takes the capture controls' place. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoRecordActivityTest {
    @Rule
    public SiteRule site = new SiteRule("shortvideo");

    @Test
    public void showsControlsAndFilterPanel() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoRecordActivity.startForCircle(from, true, true);
        Activity recorder = Robolectric.buildActivity(ShortVideoRecordActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        View capture = recorder.findViewById(R.id.btn_capture_record);
        assertTrue(capture.isShown());
        assertTrue(ViewFinder.find(recorder, "Photo").isShown());
        ViewFinder.find(recorder, "Filter").performClick();
        assertTrue(recorder.findViewById(R.id.sv_filter_view).isShown());
        assertFalse(capture.isShown());
    }
}
