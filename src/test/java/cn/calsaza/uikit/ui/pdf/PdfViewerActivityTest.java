/*
 * The viewer is opened with a page-style link whose file parameter holds an http address. The test
 * builds the viewer from the Intent recorded on the host and waits until the site rule has seen a
 * GET of that file's path. The viewer must still be running afterwards.
 */
package cn.calsaza.uikit.ui.pdf;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;

/** The PDF viewer fetches the document from the last http URL in what the page gave it. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    @Rule
    public SiteRule site = new SiteRule("pdf");

    @Test
    public void fetchesTheDocument() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdfViewerActivity.open(host, "portal://view?file=http://127.0.0.1:18080/files/a.pdf");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> site.requested("GET /files/a.pdf"));
        assertFalse(viewer.isFinishing());
    }
}
