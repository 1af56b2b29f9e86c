package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.LoadActivity;
import res.R;

/** Job 15: site search shows the site's hot keywords and opens siteSearch.html for a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public SiteRule site = new SiteRule("home");

    @Test
    public void hotKeywordsAndSearch() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.open(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        site.idleUntil(() -> hot.getAdapter().getItemCount() == 1);
        assertTrue(site.requested("action=hotkeywords"));

        // an empty keyword does nothing
        search.findViewById(R.id.layout_search).performClick();
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());

        EditText input = search.findViewById(R.id.et_search);
        input.setText("bus");
        // with text in the box its clear button shows, and shows its image
        ImageView clear = search.findViewById(R.id.iv_clear);
        assertTrue(clear.isShown() && clear.getDrawable() != null);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        LoadUrl url = next.getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/siteSearch.html?appFullScreen&currentPageOpen=1&keywords=bus"));
    }
}
