package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoView;
import res.R;

/** Job 40: a video article (mold 2) opens with its player, its title and the video and comment tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailVideoTest {
    @Rule
    public SiteRule site = new SiteRule("news-video");

    @Before
    public void setUp() throws Exception {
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
        site.idleUntil(() -> Screens.shows(activity, "River race") && site.requested("action=config"));
        View comment = Screens.find(activity.getWindow().getDecorView(), "Comment");
        View reply = activity.findViewById(R.id.tv_reply);
        NewsDetailVideoView[] info = new NewsDetailVideoView[1];
        ModuleStart.until(site, () -> comment.getWidth() > 0 && reply.getWidth() > 0
                && (info[0] = findInfo(activity.getWindow().getDecorView())) != null
                && !info[0].findViewById(R.id.containerLayout).isShown());
        TextView title = info[0].findViewById(R.id.titleText);
        TextView author = info[0].findViewById(R.id.memberNameText);
        assertTrue(title.isShown() && title.getHeight() > 0 && "River race".contentEquals(title.getText()));
        assertTrue(author.isShown() && author.getWidth() > 0 && "Rowan".contentEquals(author.getText()));
        assertFalse(info[0].findViewById(R.id.praiseLayout).isShown());
    }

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
