/*
 * Writes values through AppPreferenceUtils and UserSessionStore with the Robolectric application
 * context and reads them back. It also checks the values each one answers before anything is
 * written.
 */
package cn.calsaza.function.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.nativeui.server.resp.MessageCountResp;

/** The "hn_setting" preferences and the user session store keep what the app writes. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferenceUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void siteConfigIsKeptAndAnswersModuleQuestions() {
        // Nothing has been saved yet, so no config is returned.
        assertNull(AppPreferenceUtils.getAppConfig(context));
        // Gson must map the keys template_android and native_module onto the model, so the test
        // also covers those key names.
        AppConfigModel config = new Gson().fromJson("{\"template_android\":\"skin2\",\"native_module\":[\"job\"]}",
                AppConfigModel.class);
        AppPreferenceUtils.saveAppConfig(context, config);
        assertEquals("skin2", AppPreferenceUtils.getAppConfig(context).getHomeSkin());
        // isNativeModule answers from the saved native_module list: "job" is listed, "house" is
        // not.
        assertTrue(AppPreferenceUtils.isNativeModule(context, "job"));
        assertFalse(AppPreferenceUtils.isNativeModule(context, "house"));
    }

    @Test
    public void freshTokenIsNotExpired() {
        // With no token saved the token is not counted as expired, and it is still not expired
        // right after a save.
        assertFalse(AppPreferenceUtils.isAccessTokenExpired(context));
        AppPreferenceUtils.saveRequestAccessToken(context, "t1");
        assertEquals("t1", AppPreferenceUtils.getRequestAccessTokenValue(context));
        assertFalse(AppPreferenceUtils.isAccessTokenExpired(context));
    }

    @Test
    public void sessionStoreKeepsPushAndMessageCount() {
        // Push counts as enabled before any setting is written.
        assertTrue(UserSessionStore.isPushEnabled(context));
        UserSessionStore.setPushStatus(context, false);
        assertFalse(UserSessionStore.isPushEnabled(context));
        // The total of 5 in the response is what getMessageCount returns.
        UserSessionStore.saveMessageCount(context, new Gson().fromJson("{\"total\":5}", MessageCountResp.class));
        assertEquals(5, UserSessionStore.getMessageCount(context));
        UserSessionStore.clearCurrentUser(context);
        // A cleared user reads back as an empty id rather than null.
        assertEquals("", UserSessionStore.getCurrentUserId(context));
    }
}
