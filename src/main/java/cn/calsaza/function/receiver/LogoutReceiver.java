/*
 * Revokes Umeng OAuth authorization for QQ, WeChat and Sina Weibo. Each platform is revoked only
 * when its PlatformConfig entry has both an app id and a secret set. A platform left unconfigured
 * by ShareConfigReceiver is skipped silently.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.text.TextUtils;

import cn.calsaza.function.command.base.CommandTarget;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LogoutReceiver extends CommandTarget {

    public void logout(Activity activity, UMAuthListener authListener) {
        if (activity == null) return;
        String qqId = PlatformConfig.configs.get(SHARE_MEDIA.QQ).getAppid();
        String qqSecret = PlatformConfig.configs.get(SHARE_MEDIA.QQ).getAppSecret();
        // The same authListener is passed to every deleteOauth call, so it may be called up to
        // three times, once for each configured platform.
        if (!TextUtils.isEmpty(qqId) && !TextUtils.isEmpty(qqSecret)) {
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, authListener);
        }

        String weChatId = PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN).getAppid();
        String weChatSecret = PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN).getAppSecret();
        // WeChat is handled independently of QQ: an empty QQ config does not stop the WeChat or
        // Weibo revocation.
        if (!TextUtils.isEmpty(weChatId) && !TextUtils.isEmpty(weChatSecret)) {
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
        }

        String weiBoId = PlatformConfig.configs.get(SHARE_MEDIA.SINA).getAppid();
        String weiBoSecret = PlatformConfig.configs.get(SHARE_MEDIA.SINA).getAppSecret();
        if (!TextUtils.isEmpty(weiBoId) && !TextUtils.isEmpty(weiBoSecret)) {
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, authListener);
        }
    }
}
