package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.google.gson.Gson;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.adapter.NewsCategoryAdapter;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import res.R;

/**
 * The "article" module opens the news home with the site's channels and articles; a channel's tab lists its own;
 * the video, atlas and mini-video tabs ask for their kind (mold) in the user's city.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void articleModuleShowsChannelsAndArticles() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Sports") && Screens.shows(activity, "Bridge opens"));
        assertTrue(Screens.shows(activity, "Demo News"));
        assertNull(((android.widget.CheckBox) ViewFinder.find(activity, "Sports")).getButtonDrawable());
        // The keyboard's Search key on the search box opens the search list for the typed keyword
        EditText input = activity.findViewById(R.id.search_view).findViewById(R.id.et_search);
        input.setText("bridge");
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertTrue(url.getUrl(), url.getUrl().endsWith("/searchlist.html?keywords=bridge"));

        // The tab loads once the pager has scrolled to it, which takes drawn frames.
        ViewFinder.tap(activity, ViewFinder.find(activity, "Sports"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return site.requested("typeid=5");
        });
    }

    /** When the module info names no address of its own, the Search key opens the article search under the site's address, not under "null". */
    @Test
    public void searchWithoutModuleAddressOpensTheSiteSearch() throws Exception {
        site.serve("news-bare");
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> activity.findViewById(R.id.search_view) != null && Screens.shows(activity, "Demo News"));
        EditText input = activity.findViewById(R.id.search_view).findViewById(R.id.et_search);
        input.setText("bridge");
        ViewFinder.pressActionKey(input);
        LoadUrl url = shadowOf(activity).getNextStartedActivity().getParcelableExtra("LoadActivity.loadUrl");
        assertEquals("http://127.0.0.1:18080/article/searchlist.html?keywords=bridge", url.getUrl());
    }

    @Test
    public void videoAtlasAndMiniVideoTabsAskByCity() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Mini video"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (String[] tab : new String[][]{{"Video", "mold=2"}, {"Atlas", "mold=1"}, {"Mini video", "mold=3"}}) {
            ViewFinder.tap(activity, ViewFinder.find(activity, tab[0]));
            site.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                root.draw(canvas);
                return site.requested(tab[1]);
            });
            for (String request : site.server().getRequests()) {
                if (request.contains(tab[1])) {
                    assertTrue(request, request.contains("cityid=0") && !request.contains("typeid"));
                }
            }
        }
    }

    /**
     * On a phone the channel strip's titles stand apart, and an unselected one reads on the page. The
     * channel button at the strip's end shows a picture a finger finds, and a tap opens the channel panel. The
     * panel's channel names lie on its own white ground, not over the dimmed list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void channelTitlesStandApartAndRead() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Video") && Screens.shows(activity, "Atlas"));
        TextView video = ViewFinder.find(activity, "Video");
        int[] left = new int[2];
        int[] right = new int[2];
        video.getLocationInWindow(left);
        ViewFinder.find(activity, "Atlas").getLocationInWindow(right);
        assertTrue(right[0] - left[0] - video.getWidth() > 0);
        assertTrue(contrast(activity.getWindow().getDecorView(), video) >= 4.5);

        ImageView channel = activity.findViewById(R.id.iv_channel);
        assertTrue(FingerPaging.fingerPicture(channel));
        ViewFinder.tap(activity, channel);
        site.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View atlas = (View) ViewText.find(panel, "Atlas").getParent(); // its cell: the name's letters fill the text's own end
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(panel, atlas));
    }

    /**
     * In the Specific tab a topic reads its title, then its article cards, then its "Go specific" link, one
     * under another; a finger on an article opens the article, one on the title or the link opens the topic.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void specificTopicStandsTitleCardsLink() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        // the site's category tabs in first (their pages attached): on their arrival the home returns to its first tab
        site.idleUntil(() -> Screens.shows(activity, "Specific") && activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof OtherNewsTabFragment));
        ViewFinder.tap(activity, ViewFinder.find(activity, "Specific"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // the tab pager settled on the Specific page: while it slides, the Top news page's own "Go specific" is on screen too
        ViewPager pager = activity.findViewById(R.id.view_pager);
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return pager.getCurrentItem() > 0 && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth()
                    && FingerPaging.onScreen(root, "Boats parade") && FingerPaging.onScreen(root, "Go specific") && !root.isLayoutRequested();
        });
        View more = onScreen(root, "Go specific");
        View row = (View) more.getParent();
        View title = row.findViewById(R.id.specificTitleText);
        View cards = row.findViewById(R.id.specificRecyclerView);
        assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(cards));
        assertTrue(FingerPaging.windowY(cards) + cards.getHeight() <= FingerPaging.windowY(more));
        View[] views = {onScreen(root, "Boats parade"), title, more};
        Class<?>[] opens = {NewsDetailActivity.class, NewsSpecificDetailActivity.class, NewsSpecificDetailActivity.class};
        for (int i = 0; i < views.length; i++) {
            ViewFinder.tap(activity, views[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * In the Top news tab the topic block reads its topic's name, then its article cards, then its "Go
     * specific" link, and the recommended media block its title and "more", then its media; each block starts with its
     * title (no empty rows above it). A three-picture row in the list shows the three pictures the site sends, whole,
     * side by side under its title. A media's follow pill shows no check square, its text on one line; a finger on it
     * follows, again unfollows. The recommended media are asked for with the signed-in user's id and
     * the city's id.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topNewsBlocksStandTitleFirst() throws Exception {
        site.serve("news-top");
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            return Screens.shows(activity, "Boats parade") && Screens.shows(activity, "River Daily") && !root.isLayoutRequested();
        });
        View topic = activity.findViewById(R.id.multiSpecific);
        TextView title = topic.findViewById(R.id.tv_specific_title);
        View cards = topic.findViewById(R.id.rv_specific_article);
        View link = topic.findViewById(R.id.tv_go_specific);
        assertTrue(title.getText().toString(), title.getText().toString().contains("Harbour week"));
        assertEquals(FingerPaging.windowY(topic), FingerPaging.windowY(title));
        assertTrue(FingerPaging.windowY(title) + title.getHeight() <= FingerPaging.windowY(cards));
        assertTrue(FingerPaging.windowY(cards) + cards.getHeight() <= FingerPaging.windowY(link));
        View medias = activity.findViewById(R.id.recommendMedias);
        assertTrue(site.requested("action=selfmedia&pageSize=10&uid=1&cityid="));
        View concern = medias.findViewById(R.id.tv_concern_title);
        View more = medias.findViewById(R.id.tv_more);
        View list = medias.findViewById(R.id.rv_medias);
        assertEquals(FingerPaging.windowY(medias), FingerPaging.windowY(concern));
        assertTrue(FingerPaging.windowY(concern) + concern.getHeight() <= FingerPaging.windowY(list));
        assertTrue(FingerPaging.windowY(more) + more.getHeight() <= FingerPaging.windowY(list));
        // the pinned list and the tab's own list both show the three-picture row (type 23)
        threePicturesWhole(root, activity.findViewById(R.id.homeTop).findViewById(R.id.recyclerView), "Three bridges");
        threePicturesWhole(root, activity.findViewById(R.id.bottomRecycler), "Three bridges");
        // back up to a media's follow pill: no check square, its text on one line; a finger on it follows, again unfollows
        CheckBox follow = list.findViewById(R.id.followCheckBox);
        assertNull(follow.getButtonDrawable());
        assertEquals(1, follow.getLineCount());
        FingerPaging.dragUntil(site, root, -200, "the follow pill", () -> FingerPaging.wholeOnScreen(follow));
        ViewFinder.tap(activity, follow);
        site.idleUntil(() -> follow.isChecked() && site.requested("action=follow&module=1&id=4"));
        ViewFinder.tap(activity, follow);
        site.idleUntil(() -> !follow.isChecked());
    }

    /**
     * A channel renamed and then left for another before the strip's next frame shows its new name
     * and no longer reads as selected; the channel chosen does.
     */
    @Test
    public void channelRenamedThenLeftShowsBoth() throws Exception {
        ModuleActivity activity = Screens.open(a -> ModuleActivity.openModule(a, "article", "http://127.0.0.1:18080/article"));
        site.idleUntil(() -> Screens.shows(activity, "Sports"));
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        NewsCategoryAdapter channels = (NewsCategoryAdapter) strip.getAdapter();
        channels.setCategoryName(0, "Headlines");
        channels.setSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CheckBox first = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_name);
        assertEquals("Headlines", first.getText().toString());
        assertFalse(first.isChecked());
        assertTrue(((CheckBox) strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_name)).isChecked());
    }

    /** Drags by finger to the list's row titled so; its three pictures (cover.png) stand whole side by side below the title. */
    private void threePicturesWhole(View root, View list, String title) throws InterruptedException {
        int[] ids = {R.id.image1, R.id.image2, R.id.image3};
        ImageView[] images = new ImageView[3];
        View[] row = new View[1];
        FingerPaging.dragUntil(site, root, 200, title, () -> {
            row[0] = onScreen(list, title);
            while (row[0] != null && row[0].getParent() != list) {
                row[0] = (View) row[0].getParent();
            }
            for (int i = 0; row[0] != null && i < 3; i++) {
                images[i] = row[0].findViewById(ids[i]);
                if (!FingerPaging.wholeOnScreen(images[i]) || !(images[i].getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return row[0] != null;
        });
        for (int i = 0; i < 3; i++) {
            Bitmap picture = ((BitmapDrawable) images[i].getDrawable()).getBitmap();
            assertEquals(0xFF2A5D8F, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            assertEquals(images[i].getWidth(), picture.getWidth());
            assertEquals(images[i].getHeight(), picture.getHeight());
            assertEquals(FingerPaging.windowY(images[0]), FingerPaging.windowY(images[i]));
            assertTrue(i == 0 || FingerPaging.windowX(images[i - 1]) + images[i - 1].getWidth() <= FingerPaging.windowX(images[i]));
        }
        View text = onScreen(row[0], title);
        assertTrue(FingerPaging.windowY(text) + text.getHeight() <= FingerPaging.windowY(images[0]));
    }

    /** The shown text view with the text that lies on screen (the top news tab beside also lists the topics). */
    private static View onScreen(View root, String text) {
        return ViewFinder.findAll(root, text, new java.util.ArrayList<>()).stream().filter(FingerPaging::onScreen).findFirst().orElse(null);
    }

    /** The contrast ratio (WCAG) of a text's colour to the screen as drawn at the text view's top-left corner. */
    public static double contrast(View root, TextView text) {
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] xy = new int[2];
        text.getLocationInWindow(xy);
        return contrast(text.getCurrentTextColor(), screen.getPixel(xy[0] + 1, xy[1] + 1));
    }

    /** The contrast ratio (WCAG) of two colours. */
    public static double contrast(int one, int other) {
        double a = Color.luminance(one) + 0.05, b = Color.luminance(other) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }
}
