/*
 * Opens the detail page through LoadActivityTest.openPage and drives its JavaScript bridge
 * directly. The preview test calls previewImage through callHandler and reads the index label of
 * the dialog it adds. The save test posts a raw saveImage message to the bridge's JavaScript
 * interface, answers the script the app then evaluates, and follows the SaveAlbumDialogFragment to
 * its toast.
 */
package cn.calsaza.uikit.ui.album;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.callHandler;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import res.R;

/** The page's previewImage call shows its images at the chosen one; its saveImage call saves the page's poster to the album. */
@RunWith(RobolectricTestRunner.class)
public class ViewLargeImagesDialogFragmentTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void previewImageShowsTheImagesFromTheChosenOne() {
        LoadActivity page = openPage(SITE + "/info/detail.html");
        // currentPosition is zero-based: position 1 of the two URLs is the second image, shown
        // below as "2 / 2".
        callHandler(page, "previewImage", "{\"currentPosition\":1,\"urls\":[\"" + SITE + "/a.png\",\"" + SITE + "/b.png\"]}");
        ViewLargeImagesDialogFragment dialog = (ViewLargeImagesDialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewLargeImagesDialogFragment).findFirst().get();
        TextView index = dialog.getDialog().findViewById(R.id.text_view_index);
        assertEquals("2 / 2", index.getText().toString());
    }

    @Test
    public void saveImageSavesThePosterToTheAlbum() throws Exception {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        LoadActivity page = openPage(SITE + "/info/detail.html");
        // the page's call (no answer asked), then its stored poster (a 1x1 PNG) as its localStorage gives it
        BridgeWebView webView = page.findViewById(R.id.webView);
        ((BridgeWebView.JsReceiver) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send("{\"handlerName\":\"saveImage\",\"data\":\"{}\"}");
        // Idling lets the handler run until it evaluates its script on the WebView, whose callback
        // the next line answers.
        shadowOf(Looper.getMainLooper()).idle();
        // evaluateJavascript results arrive JSON-encoded, so the stored string is passed wrapped
        // in quotes.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==\"");
        // The dialog comes only after the image data is handled, so the test polls for it.
        site.idleUntil(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SaveAlbumDialogFragment));
        SaveAlbumDialogFragment dialog = (SaveAlbumDialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaveAlbumDialogFragment).findFirst().get();
        ViewFinder.click(dialog.getDialog().findViewById(R.id.Tu));
        // The test passes once the latest toast reads "Saved to album"; it polls until then.
        site.idleUntil(() -> "Saved to album".equals(ShadowToast.getTextOfLatestToast()));
    }
}
