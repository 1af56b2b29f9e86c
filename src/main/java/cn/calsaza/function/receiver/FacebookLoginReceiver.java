/*
 * Requests the user's Facebook profile through the Umeng share API, but only after
 * AppPreferenceUtils reports that the privacy notice has been shown.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.AppPreferenceUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FacebookLoginReceiver extends CommandTarget {

    public void getFacebookInfo(Activity activity, UMAuthListener authListener) {
        if (activity == null) return;
        boolean privacyShown = AppPreferenceUtils.isPrivacyShown(activity);
        // Before the notice is shown, nothing is requested and authListener is never called, so
        // callers get no result at all.
        if (privacyShown) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.FACEBOOK, authListener);
        }
    }
}
