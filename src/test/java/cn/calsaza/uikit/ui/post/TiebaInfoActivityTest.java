package cn.calsaza.uikit.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewFinder;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.pay.RewardSuccessActivity;
import res.AppResources;
import res.R;

/** Job 43: a forum thread shows its post and its replies; its tip button pays a tip (job 36). */
@RunWith(RobolectricTestRunner.class)
public class TiebaInfoActivityTest {
    @Rule
    public SiteRule site = new SiteRule("tiebainfo");

    @Test
    public void showsPostAndReplies() throws Exception {
        Activity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Lost cat near the park") != null
                && ViewFinder.find(info, "Sue") != null); // the reply's author; its text is HTML in a web view
        assertTrue(site.requested("service=tieba&action=detail&id=7"));
        SmartRefreshLayout refresh = info.findViewById(R.id.refresh_layout);
        ViewFinder.drag(refresh, 3000); // to the end of the replies
        ViewFinder.drag(refresh, 400); // a pull-up there does nothing
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** Issue 62: a comment's replies show inside its reply box, and a comment with none shows no reply list. */
    @Test
    public void repliesShowOnlyInTheirCommentsBox() throws Exception {
        Activity info = openThread();
        site.idleUntil(() -> ViewFinder.find(info, "Tom: He came home") != null && ViewFinder.find(info, "Nia") != null);
        View box = rowOf(ViewFinder.find(info, "Sue")).findViewById(R.id.layoutLowerComment);
        View reply = ViewFinder.find(info, "Tom: He came home");
        assertTrue(reply.isShown() && box.isShown());
        View parent = reply;
        while (parent != box && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        assertSame(box, parent);
        assertFalse(rowOf(ViewFinder.find(info, "Nia")).findViewById(R.id.rvLowerComment).isShown());
    }

    /** The comment row that holds the view. */
    private static View rowOf(View view) {
        while (view.findViewById(R.id.lowerCommentView) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The thread opens from the forum module screen, which registers the app's stores as the home screens do. */
    private static FragmentActivity openThread() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.openModule(from, "tieba", "http://127.0.0.1:18080/tieba");
        Activity module = Robolectric.buildActivity(ModuleActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        TiebaInfoActivity.open(module, "7", false);
        return (FragmentActivity) Robolectric.buildActivity(TiebaInfoActivity.class,
                Shadows.shadowOf(module).getNextStartedActivity()).setup().get();
    }

    private static View dialogOf(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void tipAndMoreButtonsShowAndTheTipSheetAsksForAnAmountOnlyForOther() throws Exception {
        FragmentActivity info = openThread();
        View tip = info.findViewById(R.id.l);
        View more = info.findViewById(R.id.m);
        site.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return tip.isShown() && tip.hasOnClickListeners() && tip.getWidth() > 0 && more.getWidth() > 0;
        });
        assertTrue(tip.getHeight() > 0 && more.getHeight() > 0 && more.isShown() && more.hasOnClickListeners());
        assertNotNull(ViewText.find(tip, info.getString(R.string.PRAISE)));
        tip.performClick();
        View[] sheet = new View[1];
        site.idleUntil(() -> (sheet[0] = dialogOf(info, RewardsDialogFragment.class)) != null);
        View preset = sheet[0].findViewById(R.id.reward_1100);
        View other = sheet[0].findViewById(R.id.reward_other_amount);
        assertTrue(preset.findViewById(R.id.Hn).isShown());
        assertFalse(preset.findViewById(R.id.Vc).isShown());
        assertFalse(other.findViewById(R.id.Vc).isShown());
        other.performClick();
        site.idleUntil(() -> other.findViewById(R.id.Vc).isShown());
        assertFalse(other.findViewById(R.id.Hn).isShown());
    }

    @Test
    public void tipButtonPaysAndOpensRewardSuccess() throws Exception {
        CommonPayDialogFragment.activeCount = 0;
        UserSessionStore.saveLoginInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"userId\":\"1\"}", LoginUserInfoResp.class));
        FragmentActivity info = openThread();
        View tip = info.findViewById(R.id.l);
        site.idleUntil(() -> tip.isShown() && tip.hasOnClickListeners());
        tip.performClick();
        View[] sheet = new View[1];
        site.idleUntil(() -> (sheet[0] = dialogOf(info, RewardsDialogFragment.class)) != null);
        sheet[0].findViewById(R.id.reward_1100).performClick();
        site.idleUntil(() -> (sheet[0] = dialogOf(info, CommonPayDialogFragment.class)) != null
                && ViewText.find(sheet[0], "Balance") != null);
        sheet[0].findViewById(AppResources.ViewIds.pay_type_third_text).performClick();
        View one = sheet[0].findViewById(AppResources.ViewIds.tv_number_1);
        for (int i = 0; i < 6; i++) {
            one.performClick();
        }
        ShadowChoreographer.setPaused(true); // the paying dots animate for ever
        Intent[] next = new Intent[1];
        try {
            site.idleUntil(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return (next[0] = Shadows.shadowOf(info).getNextStartedActivity()) != null
                        && RewardSuccessActivity.class.getName().equals(next[0].getComponent().getClassName());
            });
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        assertTrue(site.requested("action=reward&service=tieba&aid=7"));
        assertTrue(site.requested("paytype=balance&ordernum=R1&paypwd=111111"));
    }
}
