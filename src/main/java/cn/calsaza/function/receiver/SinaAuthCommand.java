/*
 * Requests the user's SHARE_MEDIA.SINA profile through the UMeng share SDK, but only when an
 * Activity is given and AppPreferenceUtils.isPrivacyShown reports true; otherwise it returns
 * without ever calling the listener.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.AppPreferenceUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaAuthCommand extends CommandTarget {
    public void authorize(Activity activity, UMAuthListener listener) {
        if (activity == null) {
            return;
        }
        boolean shown = AppPreferenceUtils.isPrivacyShown(activity);
        if (shown) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, listener);
        }
    }
}
