package cn.calsaza.uikit.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import res.R;

/** The rules the mall home and its search list rest on (job 54). */
@RunWith(RobolectricTestRunner.class)
public class MallSearchRulesTest {
    @Rule
    public SiteRule site = new SiteRule("mall");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    /** A category without a native id (id below 0) opens its web page, not the search list. */
    @Test
    public void categoryWithoutIdOpensWebPage() throws Exception {
        Activity home = ModuleStart.home(site, "shop");
        ModuleStart.until(site, () -> ModuleStart.shows(home, "Deals"));
        ModuleStart.click(home, "Deals");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A searched keyword is kept in the search history; an empty search (a harmless mistake) is not. */
    @Test
    public void emptyKeywordIsNotKept() throws Exception {
        Activity from = ModuleStart.from();
        MallSearchListActivity.open(from, null, "", 0);
        MallSearchListActivity list = ModuleStart.next(site, from);
        EditText input = list.findViewById(R.id.et_search);
        input.setText("phone");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> kept = new ArrayList<>();
        SearchHistoryManager.getInstance().getModuleKeywords("shop", kept::addAll);
        ModuleStart.until(site, () -> !kept.isEmpty());
        assertEquals(List.of("phone"), kept);
    }
}
