/*
 * Reaches the one-key login helper and its activity through reflection with three static calls: an
 * environment check that reports failures to its callback, a protocol page URL lookup with a fixed
 * fallback, and an open call for the login screen. None of these methods checks its arguments or
 * any config switch first.
 */
package ad;

import android.app.Activity;
import android.content.Context;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.uikit.umverifylogin.UMVerifyLoginHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OneKeyLoginBridge {

    public static void checkVerifyEnvironment(Context context, String appId, ResultCallback<String, String> callback) {
        try {
            final Class cl = UMVerifyLoginHelper.class;
            Method method = cl.getDeclaredMethod("checkUMVerifyEnv", Context.class, String.class, ResultCallback.class);
            // There is no setAccessible call here, so if the target cannot be accessed from this
            // package, invoke throws IllegalAccessException and that case goes to the fail path.
            method.invoke(cl, context, appId, callback);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            if (callback != null){
                // For InvocationTargetException, the cause is the exception thrown inside
                // checkUMVerifyEnv, and its message goes to onFail. When the cause is null, onFail
                // receives null.
                callback.onFail(e.getCause() == null ? null : e.getCause().getMessage());
            }
        }
    }

    public static String getProtocolWebViewUrl() {
        try {
            final Class cl = UMVerifyLoginHelper.class;
            Method method = cl.getDeclaredMethod("getUMConstant_PROTOCOL_WEBVIEW_URL");
            method.setAccessible(true);
            return (String) method.invoke(cl);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflective failure yields the literal "url" instead of null, so callers always get a
        // non-null string.
        return "url";
    }

    /**
     * 打开一键登录页面
     */
    public static void openOneKeyLogin(Activity activity) {
        // Failures are only printed, and the caller gets no result either way.
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.umverifylogin.OneKeyLoginActivity");
            Method method = cl.getDeclaredMethod("open", Activity.class);
            method.invoke(cl, activity);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
