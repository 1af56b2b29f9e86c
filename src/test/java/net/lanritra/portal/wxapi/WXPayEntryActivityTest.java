/*
 * Checks that WXPayEntryActivity turns a WeChat PayResp into the app's pay events. It delivers
 * ERR_OK and then ERR_USER_CANCEL while subscribed to the default EventBus, collects events in
 * order, and expects a success followed by a failure with the cancel code and "Pay cancel".
 * deliver(Class, Bundle) sends a payload the way the WeChat app does, and WXEntryActivityTest
 * reuses it.
 */
package net.lanritra.portal.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;

/** A WeChat pay result sent to the entry activity becomes the app's pay event. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Both subscribers append here, so the list keeps the order in which the events were posted.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onSuccess(EventOnPaySuccess event) {
        events.add(event);
    }

    @Subscribe
    public void onFailed(EventOnPayFailed event) {
        events.add(event);
    }

    @Test
    public void payResultPostsSuccessOrFailure() {
        // Registration covers both deliveries; the finally block unregisters even if a delivery
        // throws, so later tests on the shared default bus do not reach this instance.
        EventBus.getDefault().register(this);
        try {
            deliver(BaseResp.ErrCode.ERR_OK);
            deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly two events: one per delivery, with nothing posted twice.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof EventOnPaySuccess);
        EventOnPayFailed failed = (EventOnPayFailed) events.get(1);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, failed.getErrCode());
        // The failure carries the cancel code and the text "Pay cancel".
        assertEquals("Pay cancel", failed.getErrMsg());
    }

    /**
     * Wraps a PayResp carrying only an error code into a bundle and delivers it to
     * WXPayEntryActivity.
     */
    private static void deliver(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        deliver(WXPayEntryActivity.class, bundle);
    }

    /** Sends a request or response the way the WeChat app does: a signed intent to the entry activity. */
    static <T extends Activity> ActivityController<T> deliver(Class<T> target, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = target.getName();
        args.bundle = bundle;
        // MMessageActV2.send starts an activity from the application; Robolectric records that
        // intent instead of launching it, and the next line takes it.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the WeChat app marks what it hands over as its own
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() takes the activity through create, start and resume, so the entry activity
        // handles the intent before the controller is returned.
        return Robolectric.buildActivity(target, intent).setup();
    }
}
