/*
 * Checks DensityUtil's dp, px and sp conversions under an xhdpi configuration.
 */
package cn.calsaza.function.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DensityUtil's conversions at xhdpi (density 2), rounding half away from zero. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DensityUtilTest {

    @Test
    public void conversionsRoundToNearestPixel() {
        Context context = RuntimeEnvironment.getApplication();
        // 1.3 dp × 2 = 2.6, which rounds to 3, and -2.6 rounds to -3.
        assertEquals(3, DensityUtil.dp2px(context, 1.3f));
        assertEquals(-3, DensityUtil.dpToPx(context, -1.3f));
        // 5 px / 2 = 2.5 dp, and the half rounds up to 3.
        assertEquals(3, DensityUtil.px2dp(context, 5f));
        // 14 sp × 2 = 28 at the default font scale.
        assertEquals(28, DensityUtil.spToPx(context, 14f));
        // The float variant keeps 2.6 without rounding.
        assertEquals(2.6f, DensityUtil.toPxFloat(context, 1.3f), 0.001f);
    }
}
