/*
 * Registers WeChat, QQ and Sina Weibo app credentials with Umeng PlatformConfig from a params map,
 * then initializes UMShareAPI once the privacy notice has been shown. Each platform is set up only
 * when both its id and its secret or key are non-empty. A null map leaves every credential empty,
 * so no platform is registered. The keys read are wxAppID, wxAppSecret, qqAppID, qqAppKey,
 * weiboAppId and weiboAppSecret, matched case-sensitively.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.text.TextUtils;

import cn.calsaza.AppConfig;
import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

public class ShareConfigReceiver extends CommandTarget {

    public void initShareConfig(Activity activity, Map<String, String> params) {

        if (activity == null) return;

        String wxAppId = params == null ? "" : params.get("wxAppID");
        String wxAppSecret = params == null ? "" : params.get("wxAppSecret");

        String qqAppId = params == null ? "": params.get("qqAppID");
        String qqAppKey = params == null ? "" :params.get("qqAppKey");

        String weiboAppId = params == null ? "" : params.get("weiboAppId");
        String weiboAppSecret = params == null ? "" : params.get("weiboAppSecret");
        String sendUrl = TextUtils.isEmpty(AppConfig.getInstance().getCrashAppId())
                ? ("http://") : AppConfig.getInstance().getCrashAppId();

        //设置微信
        if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppSecret)) {
            // The null guards inside never trigger, because the isEmpty check above already
            // rejects null values.
            PlatformConfig.setWeixin(wxAppId == null ? "" : wxAppId,
                    wxAppSecret == null ? "" : wxAppSecret);
            // The file provider authority is the package name plus ".fileprovider", for example
            // com.example.app.fileprovider. It has to match a FileProvider that the app declares.
            PlatformConfig.setWXFileProvider(CommonUtil.getPackageName(activity)+".fileprovider");
        }
        //设置QQ
        if (!TextUtils.isEmpty(qqAppId) && !TextUtils.isEmpty(qqAppKey)) {
            PlatformConfig.setQQZone(qqAppId == null ? "" : qqAppId,
                    qqAppKey == null ? "" : qqAppKey);
            PlatformConfig.setQQFileProvider(CommonUtil.getPackageName(activity)+".fileprovider");
        }
        //设置新浪（传入appkey，appsecret，回调地址）
        if (!TextUtils.isEmpty(weiboAppId) && !TextUtils.isEmpty(weiboAppSecret)) {
            PlatformConfig.setSinaWeibo(weiboAppId,
                    weiboAppSecret, sendUrl);
        }

        boolean privacyShown = AppPreferenceUtils.isPrivacyShown(activity);
        if (privacyShown) {
            // The returned instance is discarded; the call exists only to create the SDK instance
            // with the application context, and it is deferred until the privacy notice has been
            // shown.
            UMShareAPI.get(activity.getApplicationContext());
        }
    }

}
