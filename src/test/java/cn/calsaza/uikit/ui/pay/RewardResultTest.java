/*
 * Two tip result screens are checked, each started the same way: a plain host activity calls the
 * screen's start method, and the test builds the screen from the Intent that start recorded on the
 * host. The success test waits for the order check request and then compares window positions of
 * the title bar, result texts and order list. The fail test subscribes this test object to the
 * default EventBus, so the retried field is the only state linking onRetry to the assertion.
 */
package cn.calsaza.uikit.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.uikit.common.event.EventOnRetryReward;

/** The tip result screens, as the reward dialog's listener opens them. */
@RunWith(RobolectricTestRunner.class)
public class RewardResultTest {
    @Rule
    public SiteRule site = new SiteRule("reward");

    /**
     * Set only by onRetry. JUnit makes a new test object for each test method, so it starts false
     * in every test.
     */
    private boolean retried;

    /**
     * EventBus only finds public methods marked with Subscribe, and register(this) below needs at
     * least one of them on this class.
     */
    @Subscribe
    public void onRetry(EventOnRetryReward event) {
        retried = true;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void successShowsTheCheckedOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardSuccessActivity.start(host, "tieba", "R1", new ShareInfoModel("t", "t", "http://x", ""));
        // start only records the Intent on the host, so the test takes it back here to launch the
        // screen with its extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        RewardSuccessActivity activity = Robolectric.buildActivity(RewardSuccessActivity.class, intent).setup().get();
        // Each check moves the main looper's clock on by 20 ms, so delayed main-thread work runs
        // until the order number "R1" is on screen.
        site.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ViewText.find(activity.getWindow().getDecorView(), "R1") != null;
        });
        assertTrue(site.requested("action=checkOrder&service=tieba&ordernum=R1"));
        // Back and title on top, then the result texts, then the order rows as a card below them.
        View back = activity.getBinding().titleBar.findViewById(res.R.id.iv_back);
        View title = activity.getBinding().titleBar.getTitleView();
        // The title text's window top is the line that both the back button and the title view
        // must end above.
        int textsTop = top(activity.getBinding().titleText);
        // The title bar begins exactly at the content frame's top.
        assertEquals(top(activity.findViewById(android.R.id.content)), top(activity.getBinding().titleBar));
        assertTrue(back.getHeight() > 0 && top(back) + back.getHeight() <= textsTop && top(title) + title.getHeight() <= textsTop);
        View action = activity.getBinding().actionText;
        assertTrue(action.getHeight() > 0 && top(action) + action.getHeight() <= top(activity.getBinding().resultList));
    }

    /**
     * Window y of the view's top-left corner, read from the second slot of getLocationInWindow.
     */
    private static int top(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void failRetryPostsRetryEvent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardFailActivity.start(host, null);
        RewardFailActivity activity = Robolectric.buildActivity(RewardFailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Registered only around the click and removed in finally, so the default bus, a singleton
        // shared by all tests, never keeps this object.
        EventBus.getDefault().register(this);
        try {
            // On the fail screen the title text's click is the retry, which must post the event
            // and close the screen.
            activity.getBinding().titleText.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(retried);
        assertTrue(activity.isFinishing());
    }
}
