package cn.calsaza.uikit.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.SiteRule;
import cn.calsaza.ViewText;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;

/** Job 22: for a signed-in user the member-centre preview builds its page from the site and shows that member. */
@RunWith(RobolectricTestRunner.class)
public class MinePreviewActivityTest {
    @Rule
    public SiteRule site = new SiteRule("mine");

    @Test
    public void previewShowsMemberNickname() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // stored the way a password sign-in stores the site's answer
        UserSessionStore.saveLoginInfo(host, new Gson().fromJson("{\"userId\":\"7\",\"accessToken\":\"at\"}", LoginUserInfoResp.class));
        MinePreviewActivity.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MinePreviewActivity activity = Robolectric.buildActivity(MinePreviewActivity.class, intent).setup().get();
        site.idleUntil(() -> ViewText.find(activity.getWindow().getDecorView(), "Ann") != null);
        assertTrue(site.requested("service=siteConfig&action=userCenterDiy"));
        assertTrue(site.requested("service=member&action=detail&id=7"));
        assertNotNull(ViewText.find(activity.getWindow().getDecorView(), "Ann"));
    }
}
