/*
 * With the one-tap login flag set in the saved app config and a device id in place, openSignIn
 * called from a plain Activity must end by starting SignInActivity.
 */
package cn.calsaza.uikit.umverifylogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;

/** With one-tap login on, a failed carrier check falls back to the password sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void failedVerifyOpensSignIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson maps the JSON onto AppConfigModel, and saving it turns the one-tap login switch on
        // before openSignIn reads the config.
        AppPreferenceUtils.saveAppConfig(host, new Gson().fromJson("{\"umeng_phoneLoginState_android\":\"1\"}", AppConfigModel.class));
        AppConfig.getInstance().setDeviceId("verify-key");
        // openCount is a static counter, so it is reset here to keep earlier tests in the same JVM
        // from affecting this one.
        SignInActivity.openCount = 0;
        BaseActivity.openSignIn(host);
        // Idling the main looper runs any posted callbacks, including the failed check's fallback,
        // before the started activity is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
