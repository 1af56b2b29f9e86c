package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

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

/**
 * A short-video article (mold 3) opens on its own video, with the more short videos asked for; its comments open
 * in a sheet, and a comment's replies in another, where a posted reply stays. The keyboard's Send key posts
 * the reply and the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailShortVideoTest {
    @Rule
    public SiteRule site = new SiteRule("news-shortvideo");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void shortVideoArticleOpens() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "13"));
        site.idleUntil(() -> Screens.shows(activity, "Kite flying") && site.requested("mold=3"));
        assertTrue(activity.findViewById(NewsResources.ViewIds.backButton).isShown());
    }

    @Test
    public void commentsAndRepliesOpen() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "13"));
        site.idleUntil(() -> Screens.shows(activity, "Kite flying"));
        activity.findViewById(NewsResources.id.layout_comment).performClick();
        site.idleUntil(() -> windowShows("Great kite") && windowShows("Agreed"));
        View lowerCount = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            lowerCount = lowerCount != null ? lowerCount : window.findViewById(NewsResources.ViewIds.lower_count);
        }
        lowerCount.performClick();
        site.idleUntil(() -> site.requested("action=getChildCommenton") && windowShows("Me too"));

        // A reply posted in the reply sheet stays on top of its list.
        TextView input = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            input = input != null ? input : window.findViewById(NewsResources.ViewIds.inputEdit);
        }
        input.setText("Nice one");
        ViewFinder.pressActionKey(input);
        site.idleUntil(() -> site.requested("action=replyComment&id=7") && windowShows("Nice one"));

        // The comment sheet's Send key posts a comment on the article.
        TextView comment = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            comment = comment != null ? comment : window.findViewById(NewsResources.ViewIds.et_comment);
        }
        comment.setText("Lovely");
        ViewFinder.pressActionKey(comment);
        site.idleUntil(() -> site.requested("action=sendComment&type=article-detail&aid=13&content=Lovely"));
    }

    /** A finger on a video's praise votes for the video; it opens no share sheet. */
    @Test
    public void praiseVotesForTheVideo() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "13"));
        site.idleUntil(() -> Screens.shows(activity, "Kite flying"));
        activity.findViewById(NewsResources.id.layout_praise).performClick();
        site.idleUntil(() -> site.requested("action=dingArticle&uid=1&id=13"));
    }

    private static boolean windowShows(String text) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (Screens.shows(window, text)) {
                return true;
            }
        }
        return false;
    }
}
