package cn.calsaza.uikit.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.uikit.ui.FingerPaging;
import res.R;

/** The circle's capture screen shows its controls; the filter panel takes the capture controls' place. */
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

    /**
     * The beauty panel, opened by a finger, shows its value above its slider; a finger on the value leaves it
     * as it is, and one on the slider sets the value the label reads. The value reads in the recorder's white, as
     * its Beauty label does, on the black ground.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void beautyValueStandsAboveItsSlider() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoRecordActivity.startForCircle(from, true, true);
        Activity recorder = Robolectric.buildActivity(ShortVideoRecordActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ViewFinder.tap(recorder, recorder.findViewById(R.id.tv_beauty));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View panel = recorder.findViewById(R.id.sv_beauty_view);
        TextView value = panel.findViewById(R.id.Vn);
        SeekBar slider = panel.findViewById(R.id.Ck);
        assertTrue(FingerPaging.wholeOnScreen(value) && FingerPaging.wholeOnScreen(slider));
        assertTrue(FingerPaging.windowY(value) + value.getHeight() <= FingerPaging.windowY(slider));
        ViewFinder.tap(recorder, value);
        assertEquals("Oh 0", value.getText().toString());
        ViewFinder.tap(recorder, slider);
        assertEquals("Oh 50", value.getText().toString());
        assertEquals(((TextView) recorder.findViewById(R.id.tv_beauty)).getCurrentTextColor(), value.getCurrentTextColor());
    }
}
