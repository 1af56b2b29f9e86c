/*
 * Runs Robolectric tests against the video article screen for article "12", using the "news-video"
 * site fixture. Each test opens the screen, then waits with site.idleUntil or ModuleStart.until
 * until the expected text shows or the expected request reaches the site. Later steps then work on
 * views that only exist once that wait is over. Two helpers find views that other waits poll for:
 * one searches every window root for the reply input, the other walks the view tree for the info
 * view.
 */
package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoPlayer;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoView;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import res.R;

/** A video article (mold 2) opens with its player, its title and the video and comment tabs; a reply to a comment on the comment tab stays under it. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailVideoTest {
    /**
     * Each test starts from the served fixture, so the texts and request strings asserted below
     * come from that site data.
     */
    @Rule
    public SiteRule site = new SiteRule("news-video");

    @Before
    public void setUp() throws Exception {
        // Must run before any screen opens, so the module reads its configuration from the served
        // site.
        ModuleStart.config(site);
    }

    @Test
    public void videoArticleOpens() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "River race"));
        assertTrue(activity.findViewById(NewsResources.id.video_player).isShown());
        assertTrue(Screens.shows(activity, "Comment"));
    }

    @Test
    public void rewardsOffKeepsTheArticleInfoAndTheTabsHaveRoom() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        // Waiting for the config request as well as the title means the info view's layout has
        // taken the fetched config into account before any sizes are read.
        site.idleUntil(() -> Screens.shows(activity, "River race") && site.requested("action=config"));
        View comment = Screens.find(activity.getWindow().getDecorView(), "Comment");
        View reply = activity.findViewById(R.id.tv_reply);
        // A one-element array lets the polling lambda store the found view, because a lambda can
        // only capture effectively final locals.
        NewsDetailVideoView[] info = new NewsDetailVideoView[1];
        // Widths are zero until layout has run, so the wait also requires the tab and reply views
        // to have width and the info view to be present with its containerLayout hidden.
        ModuleStart.until(site, () -> comment.getWidth() > 0 && reply.getWidth() > 0
                && (info[0] = findInfo(activity.getWindow().getDecorView())) != null
                && !info[0].findViewById(R.id.containerLayout).isShown());
        TextView title = info[0].findViewById(R.id.titleText);
        TextView author = info[0].findViewById(R.id.memberNameText);
        assertTrue(title.isShown() && title.getHeight() > 0 && "River race".contentEquals(title.getText()));
        assertTrue(author.isShown() && author.getWidth() > 0 && "Rowan".contentEquals(author.getText()));
        // With the container hidden, the praise block must stay hidden while the title and author
        // keep their space.
        assertFalse(info[0].findViewById(R.id.praiseLayout).isShown());
    }

    @Test
    public void commentTabRepliesAndOpensAllReplies() throws Exception {
        // The nickname saved here is the one the posted reply is expected to show, as "Bob:
        // Agreed".
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\",\"nickname\":\"Bob\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "River race"));
        ModuleStart.click(activity, "Comment");
        // The tab loads its comments once the pager has scrolled to it, which takes drawn frames.
        View root = activity.getWindow().getDecorView();
        // Drawing into this bitmap-backed canvas on each poll runs draw passes, which are what
        // move the pager forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        ModuleStart.until(site, () -> {
            root.draw(canvas);
            return Screens.shows(activity, "Great news");
        });
        Screens.clickItem(activity, "Great news");
        EditText[] edit = new EditText[1];
        // The reply input lives in its own window, so the wait polls every window root until
        // inputEdit finds it.
        ModuleStart.until(site, () -> (edit[0] = inputEdit()) != null);

        edit[0].setText("Agreed");
        // Calling onEditorAction with the send action stands in for pressing the keyboard's Send
        // key.
        edit[0].onEditorAction(EditorInfo.IME_ACTION_SEND);
        ModuleStart.until(site, () -> site.requested("action=replyComment&id=7") && Screens.shows(activity, "Bob: Agreed"));
        // The reply sits in the replied comment's row of the comment list.
        View list = Screens.find(root, "Great news");
        // Climbs from the comment's text view up to the RecyclerView that holds it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        View row = Screens.find(list, "Bob: Agreed");
        // Stops at the list's direct child, so the following check looks at the whole row and not
        // only the reply text.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertTrue(Screens.shows(row, "Great news"));

        // The all-replies count of a longer thread opens the panel with all its replies.
        View thread = Screens.find(list, "Long thread");
        while (thread.getParent() != list) {
            thread = (View) thread.getParent();
        }
        // The click must request the child comments with pageSize=10 and pid=12, and the fourth
        // reply must then show.
        thread.findViewById(NewsResources.ViewIds.tv_all_reply_count).performClick();
        ModuleStart.until(site, () -> site.requested("action=getChildCommenton&pageSize=10&pid=12")
                && Screens.shows(activity, "Fourth reply"));
    }

    /** A finger swiping the pager over to the comment page shows the comment bar below it, as a tap on the comment tab does. */
    @Test
    public void swipeToCommentsShowsTheCommentBar() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "River race"));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ModuleStart.until(site, () -> pager.getWidth() > 0);
        // The integer arithmetic truncates: for a width of 480, 480*9 = 4320, 4320/200 = 21, and
        // 21*20 = 420 pixels, somewhat under 90% of the width.
        ViewFinder.swipe(activity.getWindow().getDecorView(), pager, pager.getWidth() * 9 / 200 * 20);
        ModuleStart.until(site, () -> pager.getCurrentItem() == 1);
        assertTrue(activity.findViewById(R.id.layout_comment).isShown());
    }

    /** Resuming the player keeps a video the user had paused paused, and one it starts again from the start is not taken as playing while it prepares. */
    @Test
    public void resumedPlayerKeepsItsRealState() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "12"));
        site.idleUntil(() -> Screens.shows(activity, "River race"));
        NewsDetailVideoPlayer player = activity.findViewById(NewsResources.id.video_player);
        // The media system gets a real MediaPlayer and a handler on the main looper, so the
        // player's pause and resume calls have something to act on.
        JZMediaSystem media = new JZMediaSystem(player); // Robolectric gives the player no surface to play on
        media.mediaPlayer = new MediaPlayer();
        media.mMediaHandler = new Handler(Looper.getMainLooper());
        player.mediaInterface = media;
        // onStatePause records the paused state first, so pause followed by resume has to leave
        // STATE_PAUSE unchanged.
        player.onStatePause(); // the user paused it
        player.pause();
        player.resume();
        assertEquals(Jzvd.STATE_PAUSE, player.state);
        // Starting from STATE_NORMAL, resume must move the player to preparing, and isPlaying must
        // stay false.
        player.state = Jzvd.STATE_NORMAL; // not started yet
        player.resume();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertFalse(player.isPlaying());
    }

    /**
     * Returns the first window's input field, or null while no window has one yet.
     */
    private static EditText inputEdit() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.findViewById(NewsResources.ViewIds.inputEdit) != null) {
                return window.findViewById(NewsResources.ViewIds.inputEdit);
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks the view itself first and returns the first
     * NewsDetailVideoView it meets, or null if none is found.
     */
    private static NewsDetailVideoView findInfo(View view) {
        if (view instanceof NewsDetailVideoView) {
            return (NewsDetailVideoView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NewsDetailVideoView found = findInfo(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
