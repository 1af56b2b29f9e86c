/*
 * Robolectric tests for the news detail screen against the "news" fixtures, with site.requested
 * checking which queries were sent. Most tests open article 11, take the detail fragment as the
 * first fragment of the activity, then find the comment input dialog as that fragment's first
 * child fragment once one exists. Sign-in is set up by saving a LoginUserInfoResp parsed from JSON
 * into UserSessionStore before opening. confirmUnfollow is shared as a public helper for tapping a
 * dialog's confirm. Some tests switch to the "news-atlas" fixtures with site.serve before opening
 * article 14.
 */
package cn.calsaza.uikit.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.Screens;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.news.dialog.NewsDetailPosterDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import res.R;

/** An article opens its detail with the article and its comments; the comment box's rules; a posted comment and a reply to a comment stay, the comment's point reward shows; the share sheet offers the poster. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    @Rule
    public SiteRule site = new SiteRule("news");

    @Before
    public void setUp() throws Exception {
        ModuleStart.config(site);
    }

    @Test
    public void articleShowsWithComments() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "Bridge opens") && Screens.shows(activity, "Great news"));
        // The detail query must carry the article id passed to open.
        assertTrue(site.requested("service=article&action=detail&param=11"));
    }

    @Test
    public void emptyCommentSendsNothingAndACommentNeedsSignIn() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "Bridge opens"));
        // The detail fragment is expected first in the activity's fragment list.
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        detail.requireView().findViewById(NewsResources.ViewIds.normalFirstText).performClick();
        // The input dialog is added as a child fragment, so the test waits for that list to be
        // non-empty before get(0).
        site.idleUntil(() -> !detail.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment input = (DialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        EditText edit = input.requireDialog().findViewById(NewsResources.ViewIds.inputEdit);

        // Sending with empty text must neither start an activity nor, as checked below, send a
        // comment.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // getNextStartedActivity removes the intent it returns, so this check and the one after
        // the second send each see only their own start.
        assertNull(shadowOf(activity).getNextStartedActivity());

        edit.setText("Well done");
        // With text but no saved login, sending starts SignInActivity instead of posting.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(site.requested("action=sendComment"));
    }

    @Test
    public void postedCommentStaysOnScreen() throws Exception {
        // A login holding only userId "1" is enough for the comment to be posted.
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "Bridge opens") && Screens.shows(activity, "Great news"));
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        detail.requireView().findViewById(NewsResources.ViewIds.normalFirstText).performClick();
        site.idleUntil(() -> !detail.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment input = (DialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        EditText edit = input.requireDialog().findViewById(NewsResources.ViewIds.inputEdit);

        edit.setText("Well done");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The post must carry type article-detail and the opened id 11, and the new text must
        // appear on screen.
        site.idleUntil(() -> site.requested("action=sendComment&type=article-detail&aid=11") && Screens.shows(activity, "Well done"));
        // The comment already shown before the post must still be there after it.
        assertTrue(Screens.shows(activity, "Great news"));
        // The site's point reward shows in the point toast.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("5", ((TextView) toast.findViewById(NewsResources.ViewIds.pointText)).getText().toString());
        assertEquals("Coins", ((TextView) toast.findViewById(NewsResources.ViewIds.pointNameText)).getText().toString());
    }

    @Test
    public void replyToACommentStaysOnScreen() throws Exception {
        // The nickname is saved because the posted reply shows as "Bob: Agreed".
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\",\"nickname\":\"Bob\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "Great news"));
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        // Clicking the comment opens the same input dialog, this time for a reply to that comment.
        Screens.clickItem(activity, "Great news");
        site.idleUntil(() -> !detail.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment input = (DialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        EditText edit = input.requireDialog().findViewById(NewsResources.ViewIds.inputEdit);

        edit.setText("Agreed");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply query must carry id=7, and the reply must show with the user's nickname in
        // front.
        site.idleUntil(() -> site.requested("action=replyComment&id=7") && Screens.shows(activity, "Bob: Agreed"));
    }

    /**
     * The author's follow pill and the title bar's show no check square, their text on one line; a finger on each
     * follows the author through the site, again (confirmed) unfollows.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void authorFollowPillFollowsByFinger() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        // The pill stands in the detail fragment, which the article's reply adds.
        ModuleStart.until(site, () -> Screens.shows(activity, "Cal") && FingerPaging.wholeOnScreen(activity.findViewById(NewsResources.ViewIds.cb_follow)));
        CheckBox follow = activity.findViewById(NewsResources.ViewIds.cb_follow);
        // The same follow-then-unfollow run is done first on the author pill and then on the title
        // bar's pill.
        for (CheckBox pill : new CheckBox[]{follow, activity.findViewById(R.id.nativeui_check_follow)}) { // then the title bar's
            assertNull(pill.getButtonDrawable());
            // A line count of 1 means the pill's text did not wrap.
            assertEquals(1, pill.getLineCount());
            ViewFinder.tap(activity, pill);
            // A tap checks the pill and sends followMember.
            ModuleStart.until(site, () -> pill.isChecked() && site.requested("action=followMember"));
            ViewFinder.tap(activity, pill);
            // A second tap opens a confirm dialog; only after its confirm is tapped does the pill
            // uncheck.
            confirmUnfollow(site);
            ModuleStart.until(site, () -> !pill.isChecked());
        }
    }

    /** A finger on the shown unfollow dialog's confirm. */
    public static void confirmUnfollow(SiteRule site) throws InterruptedException {
        // The dialog must be showing and its confirm laid out with a width above zero, since a tap
        // needs a real position.
        ModuleStart.until(site, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).getWidth() > 0);
        // The tap goes through the dialog's own decor view because the dialog lives in a window
        // apart from the activity's.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewFinder.tap(window, window.findViewById(R.id.tv_confirm));
    }

    /** A finger on a comment's all-replies count, on its own line below the first replies, asks for all the replies. */
    @Test
    public void allRepliesCountAsksForTheReplies() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "All count of reply 3"));
        // The scroll view is dragged 1000 down so the reply count is reachable before it is
        // tapped.
        ViewFinder.drag(activity.findViewById(NewsResources.ViewIds.scrollView), 1000);
        ViewFinder.tap(activity, ViewFinder.find(activity, "All count of reply 3"));
        ModuleStart.until(site, () -> site.requested("action=getChildCommenton"));
    }

    /** A signed-in user's reply posted in a comment's all-replies panel shows in the panel's list. */
    @Test
    public void replyInAllRepliesPanelShows() throws Exception {
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "All count of reply 3"));
        ViewFinder.drag(activity.findViewById(NewsResources.ViewIds.scrollView), 1000);
        ViewFinder.tap(activity, ViewFinder.find(activity, "All count of reply 3"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is assumed to be the last child of the content view, the one the comment list
        // adds.
        View panel = content.getChildAt(content.getChildCount() - 1); // the panel the comment list adds to the content
        // The replies query must be sent and the reply "Nice" must show inside the panel, not
        // merely somewhere in the activity.
        ModuleStart.until(site, () -> site.requested("action=getChildCommenton") && Screens.shows(panel, "Nice"));
        // Clicking a reply's content group opens the input dialog as a child of the detail
        // fragment, as in the other flows.
        panel.findViewById(R.id.native_news_detail_content_group).performClick();
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        site.idleUntil(() -> !detail.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment input = (DialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        EditText edit = input.requireDialog().findViewById(NewsResources.ViewIds.inputEdit);

        edit.setText("Well said");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply query carries id=8, and the new text must show in the panel's list.
        ModuleStart.until(site, () -> site.requested("action=replyComment&id=8") && Screens.shows(panel, "Well said"));
    }

    /** In a picture article's comments panel a signed-in user's like on a comment likes it; it asks for no sign-in. */
    @Test
    public void signedInLikeInPictureCommentsLikes() throws Exception {
        // The picture-article fixtures are served before opening article 14.
        site.serve("news-atlas");
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "14"));
        // The comment icon appears only once the article has loaded, so the wait comes before the
        // click.
        site.idleUntil(() -> activity.findViewById(NewsResources.ViewIds.iv_comment) != null);
        activity.findViewById(NewsResources.ViewIds.iv_comment).performClick();
        site.idleUntil(() -> Screens.shows(activity, "Great news"));
        activity.findViewById(NewsResources.ViewIds.upCheckBox).performClick();
        site.idleUntil(() -> site.requested("action=dingComment"));
        // A null next-started intent shows the like did not send the user to sign-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The share sheet's poster, taken by finger, shows its QR code clear of the share title and description; a finger on its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSheetOffersThePoster() throws Exception {
        NewsDetailActivity activity = Screens.open(a -> NewsDetailActivity.open(a, "11"));
        site.idleUntil(() -> Screens.shows(activity, "Bridge opens"));
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        detail.requireView().findViewById(NewsResources.ViewIds.commonLastImage).performClick();
        // One-element arrays let the lambdas below store the found views, since lambdas can only
        // capture effectively final locals.
        View[] sheet = new View[1];
        site.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The share sheet is looked for among the activity's fragments, and it counts as
                // found only once its dialog exists and shows "Generic text".
                if (fragment instanceof ShareDialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && Screens.shows(sheet[0] = ((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "Generic text")) {
                    return true;
                }
            }
            return false;
        });
        ViewFinder.tap(sheet[0], Screens.find(sheet[0], "Generic text"));
        View[] poster = new View[1];
        // The poster dialog is a child of the detail fragment, and it counts as ready only once
        // its QR image has a drawable.
        ModuleStart.until(site, () -> detail.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsDetailPosterDialogFragment
                && ((DialogFragment) f).getDialog() != null && (poster[0] = ((DialogFragment) f).getDialog().findViewById(NewsResources.ViewIds.news_detail_small_poster_view)) != null
                && ((ImageView) poster[0].findViewById(NewsResources.ViewIds.iv_qr_code)).getDrawable() != null));
        Rect qr = new Rect();
        Rect text = new Rect();
        poster[0].findViewById(NewsResources.ViewIds.iv_qr_code).getHitRect(qr);
        // Both the share title and the share description must have text, and their hit rects must
        // not meet the QR code's.
        for (int id : new int[] {NewsResources.ViewIds.tv_share_title, NewsResources.ViewIds.tv_share_desc}) {
            TextView shown = poster[0].findViewById(id);
            shown.getHitRect(text);
            assertTrue(shown.length() > 0 && !Rect.intersects(qr, text));
        }
        // A finger on the poster's close closes it.
        ViewFinder.tap(poster[0].getRootView(), poster[0].getRootView().findViewById(NewsResources.ViewIds.iv_close));
        // The poster counts as closed once no poster fragment remains among the detail fragment's
        // children.
        ModuleStart.until(site, () -> detail.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof NewsDetailPosterDialogFragment));
    }

    /** An atlas article (mold 1) that the system builds anew, as on a turn of the phone, comes back without a crash. */
    @Test
    public void atlasArticleComesBackWhenRebuilt() throws Exception {
        site.serve("news-atlas");
        // The plain host captures the intent that open builds, so the activity below is built from
        // that intent and gets id 14.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsDetailActivity.open(host, "14");
        ActivityController<NewsDetailActivity> page = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        site.idleUntil(() -> Screens.shows(page.get(), "Harbour lights"));
        // recreate destroys and rebuilds the activity as a configuration change would, and idling
        // the main looper runs the rebuild's pending work before the checks.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild, the first fragment must again be the atlas fragment, with its list
        // shown.
        assertTrue(page.get().getSupportFragmentManager().getFragments().get(0) instanceof NewsDetailAtlasFragment);
        assertTrue(page.get().findViewById(NewsResources.ViewIds.rv_atlas).isShown());
    }
}
