package cn.calsaza.uikit.ui.album;

import static cn.calsaza.uikit.ui.LoadActivityTest.SITE;
import static cn.calsaza.uikit.ui.LoadActivityTest.callHandler;
import static cn.calsaza.uikit.ui.LoadActivityTest.openPage;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.LoadActivity;
import res.R;

/** Job 33: the page's previewImage call shows its images at the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ViewLargeImagesDialogFragmentTest {

    @Rule
    public SiteRule site = new SiteRule("web");

    @Test
    public void previewImageShowsTheImagesFromTheChosenOne() {
        LoadActivity page = openPage(SITE + "/info/detail.html");
        callHandler(page, "previewImage", "{\"currentPosition\":1,\"urls\":[\"" + SITE + "/a.png\",\"" + SITE + "/b.png\"]}");
        ViewLargeImagesDialogFragment dialog = (ViewLargeImagesDialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewLargeImagesDialogFragment).findFirst().get();
        TextView index = dialog.getDialog().findViewById(R.id.text_view_index);
        assertEquals("2 / 2", index.getText().toString());
    }
}
