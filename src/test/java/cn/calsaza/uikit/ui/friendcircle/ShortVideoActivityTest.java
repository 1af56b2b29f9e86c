/*
 * Tests ShortVideoActivity opened at dynamic 31 against the "shortvideo" site rule. Each test
 * starts a plain host activity, calls ShortVideoActivity.open, rebuilds the started intent as the
 * feed and waits for the "Kite festival" text before acting. The empty-feed test is the exception:
 * it switches the site's replies first and waits on the list request instead. From there the tests
 * check the video request and header buttons, the more sheet, following the author, the tip and
 * comment dialogs with their send and reply requests, and a paused player surviving pause and
 * resume. Dialog fragments are found by scanning the support fragment manager until their dialog
 * exists.
 */
package cn.calsaza.uikit.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVCommentDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVMoreDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.SVReplyDialogFragment;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import res.R;

/** The short-video feed opened at a dynamic shows that video's author and text, a back and a more button, and the more sheet's labelled rows; its author can be followed. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {
    /**
     * Built with the "shortvideo" name. Every test reads requests through it, and
     * reportOnAnEmptyFeedOpensNothing changes what it serves with serve.
     */
    @Rule
    public SiteRule site = new SiteRule("shortvideo");

    @Test
    public void showsVideoOfTheDynamic() throws Exception {
        // Each test opens the feed the same way: the host starts it, and the queued intent is
        // rebuilt as a ShortVideoActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        Activity feed = Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        // The video request must carry the dynamic id that was passed to open.
        assertTrue(site.requested("orderby=getviedo&dynamicid=31"));
        SmartRefreshLayout refresh = feed.findViewById(R.id.refreshLayout);
        ViewFinder.drag(refresh, -400); // a pull-down does nothing
        // A refresh that had started would leave the layout in a state other than None.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(Color.WHITE, ViewFinder.find(feed, "Kite festival").getCurrentTextColor()); // readable on the black player
        ImageView back = feed.findViewById(R.id.backButton);
        ImageView more = feed.findViewById(R.id.moreButton);
        // A width above zero shows each button was laid out, and a non-null drawable shows it
        // carries an icon.
        assertTrue(back.getWidth() > 0 && back.getDrawable() != null && more.getWidth() > 0 && more.getDrawable() != null);

        // The more sheet's three rows are labelled.
        more.performClick();
        // The sheet's dialog exists only after the fragment transaction has run, so the wait
        // checks for the dialog and not just the fragment.
        site.idleUntil(() -> ((FragmentActivity) feed).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SVMoreDialogFragment && ((SVMoreDialogFragment) f).getDialog() != null));
        Dialog sheet = ((SVMoreDialogFragment) ((FragmentActivity) feed).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SVMoreDialogFragment).findFirst().get()).getDialog();
        // Each of the homepage, report and publish rows must be visible and carry non-empty text.
        for (int id : new int[]{R.id.tv_homepage, R.id.tv_report, R.id.tv_publish}) {
            TextView row = sheet.findViewById(id);
            assertTrue(row.isShown() && row.getText().length() > 0);
        }
    }

    @Test
    public void followsAuthorAfterTheLastPage() throws Exception {
        // A session with user id 1 is stored before the feed opens.
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        Activity feed = Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        // the one page is the last: the list now ends with the no-more footer
        View follow = feed.findViewById(R.id.iv_follow);
        View followed = feed.findViewById(R.id.tv_follow_success);
        assertFalse(followed.isShown()); // "followed" shows only after a follow
        follow.performClick();
        // Each poll advances the main looper by 20 ms so delayed UI work runs. The wait ends once
        // the follow request for member 2 has gone out and the success label is shown.
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return site.requested("action=followMember&id=2") && followed.isShown();
        });
        // One more second of looper time must hide the label again and leave the follow button
        // disabled.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(followed.isShown()); // and goes a second later, with the followed icon
        assertFalse(follow.isEnabled());
    }

    @Test
    public void tipAreaOpensTheTipDialog() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        FragmentActivity feed = (FragmentActivity) Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        feed.findViewById(R.id.layout_comment).performClick(); // the row's tip area
        site.idleUntil(() -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RewardsDialogFragment
                && ((RewardsDialogFragment) f).getDialog() != null
                && ((RewardsDialogFragment) f).getDialog().findViewById(R.id.reward_1100).isShown()));
    }

    /**
     * A comment's replies, opened by finger, show a back button a finger finds, which shuts them.
     * The keyboard's Send key sends a comment, and in the replies a reply.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentCountOpensCommentsWithReplyIpCity() throws Exception {
        // A logged-in session is stored before the feed opens, as in the follow test.
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        FragmentActivity feed = (FragmentActivity) Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        // Clicking the comment count opens the comment dialog. The wait needs both the comment
        // text and "Dalian" to show in the dialog's window.
        ViewFinder.click(feed.findViewById(R.id.tv_comment_count));
        site.idleUntil(() -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SVCommentDialogFragment
                && ((SVCommentDialogFragment) f).getDialog() != null
                && ModuleStart.shows(((SVCommentDialogFragment) f).getDialog().getWindow().getDecorView(), "Nice kites")
                && ModuleStart.shows(((SVCommentDialogFragment) f).getDialog().getWindow().getDecorView(), "Dalian")));
        // Comments are fetched with the circle-dynamic type.
        assertTrue(site.requested("action=getComment&type=circle-dynamic"));
        SVCommentDialogFragment comments = (SVCommentDialogFragment) feed.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SVCommentDialogFragment).findFirst().get();
        TextView send = comments.getDialog().findViewById(R.id.tv_send);
        assertTrue(send.getText().length() > 0 && send.getWidth() > 0); // a labelled send button beside the input
        TextView input = comments.getDialog().findViewById(R.id.tv_input);
        input.setText("Lovely");
        // The input's action key sends the comment. The request must carry check=1, the
        // circle-dynamic type, dynamic id 31 and the typed text.
        ViewFinder.pressActionKey(input);
        site.idleUntil(() -> site.requested("action=sendComment&check=1&type=circle-dynamic&aid=31&content=Lovely"));

        View sheet = comments.getDialog().getWindow().getDecorView();
        // Tapping the view_comment view in the sheet opens the replies dialog.
        ViewFinder.tap(sheet, sheet.findViewById(R.id.view_comment));
        // A one-element array lets the lambda hand the found dialog out, because a local variable
        // captured by a lambda cannot be reassigned.
        Dialog[] replies = new Dialog[1];
        // Waits until the reply fragment has a dialog and that dialog's back button has been laid
        // out with a width.
        ModuleStart.until(site, () -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SVReplyDialogFragment
                && (replies[0] = ((SVReplyDialogFragment) f).getDialog()) != null && replies[0].findViewById(R.id.iv_back).getWidth() > 0));
        TextView reply = replies[0].findViewById(R.id.et_reply_input);
        reply.setText("Agreed");
        ViewFinder.pressActionKey(reply);
        // The reply request carries check=1, id 5 and the typed text.
        site.idleUntil(() -> site.requested("action=replyComment&check=1&id=5&content=Agreed"));
        ImageView back = replies[0].findViewById(R.id.iv_back);
        // The back button must have an icon, be at least 48 pixels tall and lie wholly on screen.
        assertTrue(back.getDrawable() != null && back.getHeight() >= 48 && FingerPaging.wholeOnScreen(back));
        ViewFinder.tap(replies[0].getWindow().getDecorView(), back);
        // The replies are shut once no reply fragment is left in the manager.
        ModuleStart.until(site, () -> feed.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SVReplyDialogFragment));
    }

    /** The tip dialog's own-amount keyboard types a decimal point, and the dialog stays open. */
    @Test
    public void tipKeyboardTypesADecimalAmount() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        FragmentActivity feed = (FragmentActivity) Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        site.idleUntil(() -> ViewFinder.find(feed, "Kite festival") != null);
        feed.findViewById(R.id.layout_comment).performClick(); // the row's tip area
        // The array holds the dialog found inside the lambda, for the same reason as in the
        // comment test.
        Dialog[] tip = new Dialog[1];
        site.idleUntil(() -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RewardsDialogFragment
                && (tip[0] = ((RewardsDialogFragment) f).getDialog()) != null && tip[0].findViewById(R.id.reward_1100).isShown()));
        // Opens the other-amount entry, then presses 1, the decimal point and 5.
        tip[0].findViewById(R.id.reward_other_amount).performClick();
        for (int key : new int[]{R.id.tv_number_1, R.id.tv_decimal_point, R.id.tv_number_5}) {
            tip[0].findViewById(key).performClick();
        }
        // Drains anything the key clicks posted before the amount is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The typed amount is read from the T3 view inside the other-amount row.
        assertEquals("1.5", ((TextView) tip[0].findViewById(R.id.reward_other_amount).findViewById(R.id.T3)).getText().toString());
        assertTrue(tip[0].isShowing());
    }

    /** Report, picked in the more sheet of a dynamic whose feed came back empty, opens no report and keeps the feed. */
    @Test
    public void reportOnAnEmptyFeedOpensNothing() throws Exception {
        // Switched before the feed opens, so the feed's list request gets the "shortvideo-empty"
        // replies.
        site.serve("shortvideo-empty");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        FragmentActivity feed = (FragmentActivity) Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // With no title to wait on, the test waits for the list request itself.
        site.idleUntil(() -> site.requested("action=tlist"));
        feed.findViewById(R.id.moreButton).performClick();
        Dialog[] sheet = new Dialog[1];
        site.idleUntil(() -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SVMoreDialogFragment
                && (sheet[0] = ((SVMoreDialogFragment) f).getDialog()) != null));
        // After report is picked and the looper is drained, the feed must still be running and no
        // report dialog may have been added.
        sheet[0].findViewById(R.id.tv_report).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feed.isFinishing());
        assertTrue(feed.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ReportDialogFragment));
    }

    /** A video the user paused is still paused when the feed comes back from the background. */
    @Test
    public void pausedVideoStaysPausedAfterBackground() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoActivity.open(from, "31");
        ActivityController<ShortVideoActivity> feed = Robolectric.buildActivity(ShortVideoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        site.idleUntil(() -> ViewFinder.find(feed.get(), "Kite festival") != null);
        JzvdStdTikTok player = feed.get().findViewById(R.id.video_player);
        JZMediaSystem media = new JZMediaSystem(player); // Robolectric gives the player no surface to play on
        // A new MediaPlayer and a handler on the main looper give the player's pause and resume
        // paths objects to act on.
        media.mediaPlayer = new MediaPlayer();
        media.mMediaHandler = new Handler(Looper.getMainLooper());
        player.mediaInterface = media;
        player.onStatePause(); // the user paused it
        // Pausing and then resuming through the controller runs the activity's lifecycle
        // callbacks; afterward the player must still be in STATE_PAUSE.
        feed.pause().resume();
        assertEquals(Jzvd.STATE_PAUSE, player.state);
    }
}
