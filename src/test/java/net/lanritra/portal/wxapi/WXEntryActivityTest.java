/*
 * Delivers two WeChat SDK payloads to WXEntryActivity through WXPayEntryActivityTest.deliver. A
 * ShowMessageFromWX request whose messageExt is "news-5" must start SplashActivity with a data URI
 * ending in "/splash?url=news-5". A WXLaunchMiniProgram response with extMsg "cancel" must post an
 * EventOnPayFailed named "allInPayWx", which this test captures by subscribing itself to the
 * default EventBus.
 */
package net.lanritra.portal.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.uikit.ui.splash.SplashActivity;

/** A WeChat message opens the app at its link; a cancelled mini-program pay becomes a pay failure. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Set by onFailed when the pay failure event is posted; it stays null if none arrives, and the
     * last assertion then fails.
     */
    private EventOnPayFailed failed;

    @Subscribe
    public void onFailed(EventOnPayFailed event) {
        failed = event;
    }

    @Test
    public void messageOpensSplashAndMiniProgramCancelFails() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = "news-5";
        Bundle bundle = new Bundle();
        // toBundle writes the request in the SDK's bundle form, which deliver wraps in an intent.
        req.toBundle(bundle);
        WXEntryActivity entry = WXPayEntryActivityTest.deliver(WXEntryActivity.class, bundle).get();
        Intent splash = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getDataString(), splash.getDataString().endsWith("/splash?url=news-5"));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "cancel";
        bundle = new Bundle();
        resp.toBundle(bundle);
        // The test subscribes only around the second delivery, and unregisters in finally so the
        // default bus keeps no reference to this instance after the test.
        EventBus.getDefault().register(this);
        try {
            WXPayEntryActivityTest.deliver(WXEntryActivity.class, bundle);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event's name marks the cancelled mini-program pay.
        assertEquals("allInPayWx", failed.getEventName());
    }
}
