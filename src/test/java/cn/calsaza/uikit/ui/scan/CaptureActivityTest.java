/*
 * Drives the scanner's album path under Robolectric. scanImage opens the scanner from a plain host
 * activity and clicks the album button. It then writes the given bitmap to a PNG in the cache
 * directory, hands that file back as the picker's result, and drains the main looper so the
 * outcome exists before any assertion. One test encodes a known string as a QR image and expects
 * it back as the OK result. The other feeds an all-white image and expects a toast, with the
 * activity still open.
 */
package cn.calsaza.uikit.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.widget.zxing.QrCodeEncoder;
import res.AppResources;

/** A QR code read from an album image returns its text to the caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /** Opens the scanner as a home screen does and hands it the album image the bitmap makes. */
    private static CaptureActivity scanImage(Bitmap bitmap) throws Exception {
        // Set before any activity is built, so the scanner starts with the privacy flag already
        // on.
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity.open(host);
        // open only records the start Intent on the host's shadow; building the scanner from that
        // Intent gives it whatever extras open added.
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        scan.findViewById(AppResources.ViewIds.tv_album).performClick();
        // The picker Intent is kept so receiveResult can answer that exact request.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        File image = new File(scan.getCacheDir(), "scan.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the code's modules reach the decoder unchanged; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Runs the work queued on the main looper by the result handling, so callers see its
        // result code, toast or view state.
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    @Test
    public void albumQrCodeReturnsResult() throws Exception {
        CaptureActivity scan = scanImage(QrCodeEncoder.createQrCode("http://127.0.0.1:18080/q", 240));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("http://127.0.0.1:18080/q", shadowOf(scan).getResultIntent().getStringExtra(CaptureActivity.EXTRA_RESULT));
    }

    @Test
    public void imageWithoutCodeSaysSoAndStays() throws Exception {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CaptureActivity scan = scanImage(blank);
        // A failed decode keeps the scanner open for another try: it isn't finishing, the close
        // button still has its picture, and the toast carries the no-result string.
        assertFalse(scan.isFinishing());
        assertNotNull(((ImageView) scan.findViewById(AppResources.ViewIds.iv_close)).getDrawable());
        assertEquals(scan.getString(AppResources.StringRes2.scan_no_result), ShadowToast.getTextOfLatestToast());
    }
}
