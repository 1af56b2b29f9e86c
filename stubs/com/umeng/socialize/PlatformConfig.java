// Stand-in for vendor SDK Umeng share (not served, cannot run here): keeps the app ids and secrets
// it is given in configs, with an empty entry for every platform until one is set.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Per-platform app keys. */
public class PlatformConfig {

    public interface Platform {
        String getAppid();

        String getAppSecret();
    }

    /** One platform's keys. */
    public static class APPIDPlatform implements Platform {
        public String appId = "";
        public String appkey = "";
        public String redirectUrl = "";
        public String fileProvider = "";

        @Override
        public String getAppid() {
            return appId;
        }

        @Override
        public String getAppSecret() {
            return appkey;
        }
    }

    public static Map<SHARE_MEDIA, Platform> configs = new HashMap<>();

    static {
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            configs.put(media, new APPIDPlatform());
        }
    }

    private static APPIDPlatform of(SHARE_MEDIA media) {
        return (APPIDPlatform) configs.get(media);
    }

    private static void set(SHARE_MEDIA media, String id, String secret) {
        of(media).appId = id;
        of(media).appkey = secret;
    }

    public static void setWeixin(String id, String secret) {
        set(SHARE_MEDIA.WEIXIN, id, secret);
        set(SHARE_MEDIA.WEIXIN_CIRCLE, id, secret);
    }

    public static void setWXFileProvider(String authority) {
        of(SHARE_MEDIA.WEIXIN).fileProvider = authority;
        of(SHARE_MEDIA.WEIXIN_CIRCLE).fileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        set(SHARE_MEDIA.QQ, id, key);
        set(SHARE_MEDIA.QZONE, id, key);
    }

    public static void setQQFileProvider(String authority) {
        of(SHARE_MEDIA.QQ).fileProvider = authority;
        of(SHARE_MEDIA.QZONE).fileProvider = authority;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        set(SHARE_MEDIA.SINA, key, secret);
        of(SHARE_MEDIA.SINA).redirectUrl = redirectUrl;
    }

    public static void setSinaFileProvider(String authority) {
        of(SHARE_MEDIA.SINA).fileProvider = authority;
    }
}
