/*
 * Robolectric tests for the forum thread screen, run against the "tiebainfo" site rule, whose
 * server records every request it gets. Each test opens the thread through openThread, then polls
 * with site.idleUntil or ModuleStart.until until views or requests appear, and taps with
 * ViewFinder or performClick. Requests are checked by URL fragments, either with site.requested or
 * by skipping the requests counted before a tap so that only the tap's own requests match.
 * dialogOf finds open dialog fragments through the activity's support fragment manager. The
 * LoadedPage shadow gives the thread's web view the size and content height of a loaded page, for
 * the poster test.
 */
package cn.calsaza.uikit.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.FingerPaging;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.ModuleStart;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragmentTest;
import cn.calsaza.uikit.ui.pay.GiveUpToPayDialogFragment;
import cn.calsaza.uikit.ui.pay.RewardSuccessActivity;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailPosterDialogFragment;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailReplyDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import res.AppResources;
import res.R;

/** A forum thread shows its post and its replies; its tip button pays a tip. */
@RunWith(RobolectricTestRunner.class)
public class TiebaInfoActivityTest {
    /**
     * The rule's server keeps the request log that site.requested and the skip(sent) checks read.
     */
    @Rule
    public SiteRule site = new SiteRule("tiebainfo");

    @Test
    public void showsPostAndReplies() throws Exception {
        Activity info = openThread();
        // Both the post's title and a reply author must be present before anything is dragged, so
        // the reply list has been built.
        site.idleUntil(() -> ViewFinder.find(info, "Lost cat near the park") != null
                && ViewFinder.find(info, "Sue") != null); // the reply's author; its text is HTML in a web view
        // The id 7 here is the thread id that openThread passes to TiebaInfoActivity.open.
        assertTrue(site.requested("service=tieba&action=detail&id=7"));
        SmartRefreshLayout refresh = info.findViewById(R.id.refresh_layout);
        ViewFinder.drag(refresh, 3000); // to the end of the replies
        ViewFinder.drag(refresh, 400); // a pull-up there does nothing
        // None means no load-more is running after the pull-up, so the pull-up either started
        // nothing or has already ended.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** A comment's replies show inside its reply box, and a comment with none shows no reply list. */
    @Test
    public void repliesShowOnlyInTheirCommentsBox() throws Exception {
        Activity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Tom: He came home") != null && ViewFinder.find(info, "Nia") != null);
        // rowOf climbs from Sue's author text to the comment row, and the reply box is taken from
        // inside that row.
        View box = rowOf(ViewFinder.find(info, "Sue")).findViewById(R.id.layoutLowerComment);
        View reply = ViewFinder.find(info, "Tom: He came home");
        assertTrue(reply.isShown() && box.isShown());
        View parent = reply;
        // The walk stops at the box or at the root, whose parent is not a View. If it stops at the
        // root, the assertSame fails, which shows the reply sits outside that box.
        while (parent != box && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        assertSame(box, parent);
        // Nia's comment has no replies, so its reply list must stay hidden.
        assertFalse(rowOf(ViewFinder.find(info, "Nia")).findViewById(R.id.rvLowerComment).isShown());
    }

    /**
     * The comments open on Hot under their All reply / Only uploader labels; each sort a finger takes is the
     * one checked and is asked, and a sort already used can be taken again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsOpenOnHotAndEachSortCanBeTakenAgain() throws Exception {
        FragmentActivity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Sue") != null);
        // Index 0 is Hot, 1 is positive order and 2 is reverse order; the taken and asked arrays
        // use these indexes.
        RadioButton[] sorts = {info.findViewById(R.id.rbHot), info.findViewById(R.id.rbPositiveOrder), info.findViewById(R.id.rbReverseOrder)};
        assertTrue(sorts[0].isChecked() && !sorts[1].isChecked() && !sorts[2].isChecked());
        View labels = info.findViewById(R.id.tvAllReply);
        assertTrue(FingerPaging.windowY(labels) + labels.getHeight() <= FingerPaging.windowY(info.findViewById(R.id.rvComment)));
        // Drags the window 200 px at a time until the reverse sort, the last button, is whole on
        // screen, so every tap lands on a visible button.
        FingerPaging.dragUntil(site, info.getWindow().getDecorView(), 200, "the sorts", () -> FingerPaging.wholeOnScreen(sorts[2]));
        // asked[i] is the fragment expected after tapping sorts[taken[i]]. For example, step 0
        // taps index 1 and expects orderby=1, and step 3 taps index 1 again to show that a sort
        // already used still sends a request. "orderby=&" matches an empty orderby value followed
        // by another parameter.
        String[] asked = {"orderby=1", "orderby=&", "orderby=hot", "orderby=1"};
        int[] taken = {1, 2, 0, 1};
        for (int i = 0; i < taken.length; i++) {
            // The request count taken before the tap lets skip(sent) ignore requests that were
            // sent earlier.
            int sent = site.server().getRequests().size();
            ViewFinder.tap(info, sorts[taken[i]]);
            String sort = asked[i];
            ModuleStart.until(site, () -> site.server().getRequests().stream().skip(sent)
                    .anyMatch(r -> r.contains("action=getComment") && r.contains(sort)));
            // Exactly the tapped sort is checked and the other two are not.
            for (int j = 0; j < sorts.length; j++) {
                assertEquals(j == taken[i], sorts[j].isChecked());
            }
        }
    }

    /**
     * In both modes (All reply, then Only uploader taken by finger) the three sorts show their texts on one
     * line each, whole inside the window, and a finger on each takes it and asks its sort (with the uploader in his mode).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sortsReadOnOneLineAndTakeAFingerInBothModes() throws Exception {
        FragmentActivity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Sue") != null);
        RadioButton[] sorts = {info.findViewById(R.id.rbHot), info.findViewById(R.id.rbPositiveOrder), info.findViewById(R.id.rbReverseOrder)};
        View window = info.getWindow().getDecorView();
        FingerPaging.dragUntil(site, window, 200, "the sorts", () -> FingerPaging.wholeOnScreen(sorts[2]));
        // The loop below runs from reverse (i=2) down to Hot (i=0) and reads asked[2 - i]. So i=2
        // expects "orderby=&", i=1 expects "orderby=1" and i=0 expects "orderby=hot".
        String[] asked = {"orderby=&", "orderby=1", "orderby=hot"};
        // In the first pass the mode is "", and r.contains("") is true for every request, so there
        // is no uid filter. The second pass first taps Only uploader and waits for a request
        // carrying uid=2.
        for (String mode : new String[]{"", "uid=2"}) {
            if (!mode.isEmpty()) {
                int sent = site.server().getRequests().size();
                ViewFinder.tap(info, info.findViewById(R.id.tvOnlyUploader));
                ModuleStart.until(site, () -> site.server().getRequests().stream().skip(sent).anyMatch(r -> r.contains(mode)));
            }
            for (int i = 2; i >= 0; i--) {
                RadioButton sort = sorts[i];
                // measureText gives the width of the text on one unwrapped line. The next check
                // requires the button's inner width, without padding, to hold at least that much.
                float text = sort.getPaint().measureText(sort.getText().toString());
                assertEquals(sort.getText().toString(), 1, sort.getLineCount());
                assertTrue(sort.getText().toString(), sort.getWidth() - sort.getTotalPaddingLeft() - sort.getTotalPaddingRight() >= text
                        && FingerPaging.windowX(sort) >= 0 && FingerPaging.windowX(sort) + sort.getWidth() <= window.getWidth()
                        && FingerPaging.wholeOnScreen(sort));
                int sent = site.server().getRequests().size();
                ViewFinder.tap(info, sort);
                String asks = asked[2 - i];
                ModuleStart.until(site, () -> site.server().getRequests().stream().skip(sent)
                        .anyMatch(r -> r.contains("action=getComment") && r.contains(asks) && r.contains(mode)));
                assertTrue(sort.isChecked());
            }
        }
    }

    /** The share sheet's poster, taken by finger from the thread's more menu, captures and shows its poster (no longer a 0-high capture), whose Save, tapped by finger, stores it in the album; Close shuts it. The menu's close shows its picture at a finger's size and shuts the menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LoadedPage.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterOpensAndIsSaved() throws Exception {
        AppPreferenceUtils.setShowPrivacy(RuntimeEnvironment.getApplication(), true);
        FragmentActivity info = openThread();
        View more = info.findViewById(R.id.cb_more);
        // Each poll moves the main looper on by one 16 ms frame, so layout and frame-driven work
        // keep going while the test waits.
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return more.isShown() && more.getWidth() > 0 && ViewFinder.find(info, "Sue") != null;
        });
        WebView page = info.findViewById(R.id.b); // the thread's body: its page reports it has loaded, as the web engine does
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Waits, moving 50 ms per poll, until the loading shimmer is hidden after the page reports
        // that it has loaded, before the more menu is used.
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !info.findViewById(R.id.tieba_detail_shimmer_view).isShown();
        });
        ViewFinder.tap(info, more);
        View share = info.findViewById(R.id.home_menu_share_tab);
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return FingerPaging.wholeOnScreen(share);
        });
        ImageView closeMenu = info.findViewById(R.id.close_panel_image);
        // fingerPicture checks that the close picture is a finger's size, and it must also be
        // whole on screen before it is tapped.
        assertTrue(FingerPaging.fingerPicture(closeMenu) && FingerPaging.wholeOnScreen(closeMenu));
        ViewFinder.tap(info, closeMenu);
        ModuleStart.until(site, () -> !share.isShown());
        ViewFinder.tap(info, more);
        ModuleStart.until(site, () -> FingerPaging.wholeOnScreen(share));
        ViewFinder.tap(info, share);
        // A one-element array lets the polling lambda store the dialog it finds, because a lambda
        // cannot assign a local variable.
        View[] sheet = new View[1];
        // The share sheet counts as open only when its "Generic text" entry exists; tapping that
        // entry opens the poster dialog.
        site.idleUntil(() -> (sheet[0] = dialogOf(info, ShareDialogFragment.class)) != null && ViewText.find(sheet[0], "Generic text") != null);
        ViewFinder.tap(sheet[0], ViewText.find(sheet[0], "Generic text"));
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The poster dialog's loadingView is hidden once the capture is done, and the
            // assertion after the wait needs that capture's drawable.
            return (sheet[0] = dialogOf(info, TiebaDetailPosterDialogFragment.class)) != null
                    && !sheet[0].findViewById(R.id.loadingView).isShown();
        });
        assertNotNull(((ImageView) sheet[0].findViewById(R.id.posterImage)).getDrawable());
        ViewFinder.tap(sheet[0], sheet[0].findViewById(R.id.saveImageButton));
        // Saving reports success only by a toast, so the test polls the latest toast's text.
        site.idleUntil(() -> "Msg save image success".equals(ShadowToast.getTextOfLatestToast()));
        ViewFinder.tap(sheet[0], sheet[0].findViewById(R.id.closeButton));
        site.idleUntil(() -> dialogOf(info, TiebaDetailPosterDialogFragment.class) == null);
    }

    /** A comment typed in the sheet and left with the back key is there again when the sheet reopens. */
    @Test
    public void backKeyKeepsTheCommentDraft() throws Exception {
        // A stored session with userId 1 is in place before the thread opens.
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        FragmentActivity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Nia") != null);
        // This tap on the comment bar opens the reply sheet that sheet() waits for.
        info.findViewById(R.id.info_text_second).performClick();
        View sheet = sheet(info);
        ((TextView) sheet.findViewById(R.id.commentInput)).setText("Draft");
        // The back key is sent as a down event followed by an up event, the pair that a real key
        // press delivers.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            sheet.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        ModuleStart.until(site, () -> dialogOf(info, TiebaDetailReplyDialogFragment.class) == null);
        Thread.sleep(1100); // past the comment bar's double-tap guard, which reads the wall clock
        info.findViewById(R.id.info_text_second).performClick();
        // The reopened sheet's input must still hold the text typed before the back key.
        assertEquals("Draft", ((TextView) sheet(info).findViewById(R.id.commentInput)).getText().toString());
    }

    /**
     * Polls until the reply dialog fragment has a dialog and returns that dialog's decor view.
     */
    private View sheet(FragmentActivity info) throws InterruptedException {
        View[] sheet = new View[1];
        site.idleUntil(() -> (sheet[0] = dialogOf(info, TiebaDetailReplyDialogFragment.class)) != null);
        return sheet[0];
    }

    /** The thread's web page once the engine has loaded it: it takes its width and reports a content height at scale 1, as a loaded page does. */
    @Implements(WebView.class)
    public static class LoadedPage extends ShadowWebView {
        @RealObject
        private WebView page;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // setMeasuredDimension is protected on View, so it is called through reflection. The
            // width is the parent's offered size and the height is a fixed 300 px.
            ReflectionHelpers.callInstanceMethod(View.class, page, "setMeasuredDimension",
                    ReflectionHelpers.ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)),
                    ReflectionHelpers.ClassParameter.from(int.class, 300));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // The reflector's direct call runs View's own setFrame, so the web view still gets a
            // real frame under this shadow.
            return Reflector.reflector(ViewFrame.class, page).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected int getContentHeight() {
            // A content height of 300 at scale 1 equals 300 px of content, the same as the height
            // onMeasure reports.
            return 300;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** The comment row that holds the view. */
    private static View rowOf(View view) {
        // findViewById also matches the view itself and its descendants, so the loop stops at the
        // first ancestor that contains a lowerCommentView.
        while (view.findViewById(R.id.lowerCommentView) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The thread opens from the forum module screen, which registers the app's stores as the home screens do. */
    private static FragmentActivity openThread() {
        // A plain activity opens the forum module, ModuleActivity is built from the intent it
        // started, and that module then opens thread "7".
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "tieba", "http://127.0.0.1:18080/tieba");
        Activity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        TiebaInfoActivity.open(module, "7", false);
        // The cast gives tests the support fragment manager that dialogOf reads.
        return (FragmentActivity) Robolectric.buildActivity(TiebaInfoActivity.class,
                Shadows.shadowOf(module).getNextStartedActivity()).setup().get();
    }

    /**
     * Only the activity's top-level fragments are searched, so the give-up dialog, a child of the
     * cashier, is looked up through the cashier's child manager instead.
     */
    private static View dialogOf(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        // Returns null while the fragment is absent or its dialog is not yet created, which keeps
        // the polling loops waiting.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void tipAndMoreButtonsShowAndTheTipSheetAsksForAnAmountOnlyForOther() throws Exception {
        FragmentActivity info = openThread();
        View tip = info.findViewById(R.id.l);
        View more = info.findViewById(R.id.m);
        // Each poll moves the looper on by one frame until both buttons are shown and measured,
        // and the tip button has a click listener.
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return tip.isShown() && tip.hasOnClickListeners() && tip.getWidth() > 0 && more.getWidth() > 0;
        });
        assertTrue(tip.getHeight() > 0 && more.getHeight() > 0 && more.isShown() && more.hasOnClickListeners());
        // The tip button carries the PRAISE string as its label.
        assertNotNull(ViewText.find(tip, info.getString(R.string.PRAISE)));
        tip.performClick();
        View[] sheet = new View[1];
        site.idleUntil(() -> (sheet[0] = dialogOf(info, RewardsDialogFragment.class)) != null);
        View preset = sheet[0].findViewById(R.id.reward_1100);
        View other = sheet[0].findViewById(R.id.reward_other_amount);
        // Before any choice, the preset shows its Hn child, and Vc is hidden on both the preset
        // and the other-amount option.
        assertTrue(preset.findViewById(R.id.Hn).isShown());
        assertFalse(preset.findViewById(R.id.Vc).isShown());
        assertFalse(other.findViewById(R.id.Vc).isShown());
        other.performClick();
        // Tapping the other-amount option shows its Vc and, as checked next, hides its Hn.
        site.idleUntil(() -> other.findViewById(R.id.Vc).isShown());
        assertFalse(other.findViewById(R.id.Hn).isShown());
    }

    /** The tip is paid from the balance. The cashier's close first asks to give up, on a white panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tipButtonPaysAndOpensRewardSuccess() throws Exception {
        // activeCount is a static field, and static fields outlive a single test, so it is set to
        // 0 before this test opens a cashier.
        CommonPayDialogFragment.activeCount = 0;
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        FragmentActivity info = openThread();
        View tip = info.findViewById(R.id.l);
        site.idleUntil(() -> tip.isShown() && tip.hasOnClickListeners());
        tip.performClick();
        View[] sheet = new View[1];
        site.idleUntil(() -> (sheet[0] = dialogOf(info, RewardsDialogFragment.class)) != null);
        // Choosing the preset amount opens the cashier, which counts as ready once its Balance
        // option is shown.
        sheet[0].findViewById(R.id.reward_1100).performClick();
        site.idleUntil(() -> (sheet[0] = dialogOf(info, CommonPayDialogFragment.class)) != null
                && ViewText.find(sheet[0], "Balance") != null);
        CommonPayDialogFragment cashier = (CommonPayDialogFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonPayDialogFragment).findFirst().get();
        // Tapping the cashier's image_view is its close, which opens the give-up question instead
        // of shutting the cashier.
        ViewFinder.tap(sheet[0], sheet[0].findViewById(AppResources.ViewIds.image_view));
        GiveUpToPayDialogFragment[] ask = new GiveUpToPayDialogFragment[1];
        site.idleUntil(() -> (ask[0] = (GiveUpToPayDialogFragment) cashier.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiveUpToPayDialogFragment).findFirst().orElse(null)) != null && ask[0].getDialog() != null);
        View asked = ask[0].getDialog().getWindow().getDecorView();
        // seenBehind reports the colour behind the title text, and that colour must be white.
        assertEquals(Color.WHITE, CommonPayDialogFragmentTest.seenBehind(asked, asked.findViewById(R.id.title_text_view)));
        ViewFinder.tap(asked, asked.findViewById(R.id.continue_pay_button)); // the cashier stays
        site.idleUntil(() -> !ask[0].isAdded());
        // The third pay type selects the balance, which the paytype=balance request asserted at
        // the end confirms.
        sheet[0].findViewById(AppResources.ViewIds.pay_type_third_text).performClick();
        View one = sheet[0].findViewById(AppResources.ViewIds.tv_number_1);
        // Six taps on the 1 key enter the password 111111 that the final request must carry.
        for (int i = 0; i < 6; i++) {
            one.performClick();
        }
        ShadowChoreographer.setPaused(true); // the paying dots animate for ever
        Intent[] next = new Intent[1];
        // The finally block resumes the choreographer even if the wait fails, so a paused
        // choreographer cannot carry into later tests.
        try {
            site.idleUntil(() -> {
                // While frames are paused, the looper is still moved on by 20 ms per poll, so the
                // payment requests and the activity start can go through.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return (next[0] = Shadows.shadowOf(info).getNextStartedActivity()) != null
                        && RewardSuccessActivity.class.getName().equals(next[0].getComponent().getClassName());
            });
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        // The reward request names the thread's id, 7, and the balance payment uses order number
        // R1 and the entered password.
        assertTrue(site.requested("action=reward&service=tieba&aid=7"));
        assertTrue(site.requested("paytype=balance&ordernum=R1&paypwd=111111"));
    }
}
