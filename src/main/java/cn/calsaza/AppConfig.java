package cn.calsaza;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 配置单例模式APP类
 */

public class AppConfig {

    /**
     * Process-wide holder of values copied from the manifest at startup; fields stay null until
     * HnApplication.initSdkConfig sets them.
     */
    private String appVersion;
    private String domain;//基础域名
    private String protocol;//请求协议
    private String appToken;
    private String pushAppId;//推送ID
    private String pushAppKey;//推送KEY
    private String pushAppSecret;//推送密钥
    private String miPushAppId;//小米推送ID
    private String miPushAppKey;//小米推送密钥

    private String huaweiAppId;//华为AppId
    private String huaweiAppSecret;//华为密钥
    private boolean logEnabled;//是否启用日志
    private String umengChannel;//友盟渠道号
    private String umengAppKey;//友盟appKey
    private String deviceId;//设备Id
    /**
     * Also read by the share setup as the Weibo callback URL.
     */
    private String crashAppId;
    private Application application;//Application
    private String qqAppId;//QQ分享appId
    private String qqAppKey;//QQ分享appKey
    private String weixinAppId;//微信分享appId
    /**
     * Holds the service class itself, not an instance.
     */
    private Class<?> messageServiceClass;//消息服务类
    private String channelCode;//渠道号

    /**
     * 单例模式
     *
     * @return AppConfig
     */
    public static AppConfig getInstance() {
        // The instance is created on the first call, when the JVM initialises InstanceHolder;
        // class initialisation makes this thread-safe without locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 私有化构造函数
     */
    private AppConfig() {
    }

    /**
     * 内部类方式单例模式
     */
    private static class InstanceHolder {
        private static final AppConfig INSTANCE = new AppConfig();
    }

    /**
     * 设置Application
     *
     * @param application Application
     */
    public void setApplication(Application application) {
        // The singleton keeps this reference for the rest of the process.
        this.application = application;
    }

    /**
     * 设置appToken
     *
     * @param token appToken
     */
    public void setAppToken(String token) {
        this.appToken = token;
    }

    /**
     * 设置消息服务类型
     *
     * @param clazz Class
     */
    public void setMessageServiceClass(Class<?> clazz) {
        this.messageServiceClass = clazz;
    }

    /**
     * 设置小米推送KEY
     *
     * @param miPushAppKey 小米推送KEY
     */
    public void setMiPushAppKey(String miPushAppKey) {
        this.miPushAppKey = miPushAppKey;
    }


    /**
     * 设置小米推送ID
     *
     * @param miPushAppId miPushAppId
     */
    public void setMiPushAppId(String miPushAppId) {
        this.miPushAppId = miPushAppId;
    }

    /**
     * 设置推送KEY
     *
     * @param pushAppKey 推送KEY
     */
    public void setPushAppKey(String pushAppKey) {
        this.pushAppKey = pushAppKey;
    }

    /**
     * 设置推送密钥
     *
     * @param pushAppSecret 推送密钥
     */
    public void setPushAppSecret(String pushAppSecret) {
        this.pushAppSecret = pushAppSecret;
    }

    /**
     * 设置推送ID
     *
     * @param id 推送ID
     */
    public void setPushAppId(String id) {
        this.pushAppId = id;
    }

    /**
     * 设置APP版本号
     *
     * @param version APP版本号
     */
    public void setAppVersion(String version) {
        this.appVersion = version;
    }

    /**
     * 设置请求协议，为空时使用 http
     *
     * @param protocol 请求协议
     */
    public void setProtocol(String protocol) {
        // Both null and empty become "http", so the stored protocol is never empty.
        this.protocol = protocol == null || TextUtils.isEmpty(protocol) ? "http" : protocol;
    }

    /**
     * 设置域名，为空时抛出异常
     *
     * @param domain 域名
     */
    public void setDomain(@NonNull final String domain) {
        // Null and empty both throw NullPointerException. Unlike protocol, the domain has no
        // default.
        if (TextUtils.isEmpty(domain)) throw new NullPointerException("域名不能为空！");
        this.domain = domain;
    }

    /**
     * 设置是否启用日志
     *
     * @param enabled 是否启用日志
     */
    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    /**
     * 设置友盟渠道号
     *
     * @param channel 友盟渠道号
     */
    public void setUmengChannel(String channel) {
        this.umengChannel = channel;
    }

    /**
     * 设置友盟APPKEY
     *
     * @param appKey 友盟APPKEY
     */
    public void setUmengAppKey(String appKey) {
        this.umengAppKey = appKey;
    }

    /**
     * 设置设备Id
     *
     * @param deviceId 设备Id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置crashAppId
     *
     * @param bugly crashAppId
     */
    public void setCrashAppId(@Nullable String bugly) {
        this.crashAppId = bugly;
    }

    /**
     * 设置微信APPID
     *
     * @param appId 微信APPID
     */
    public void setWeixinAppId(final String appId) {
        this.weixinAppId = appId;
    }

    /**
     * 设置QQ_APP_ID
     *
     * @param appId QQ_APP_ID
     */
    public void setQqAppId(final String appId) {
        this.qqAppId = appId;
    }

    /**
     * 设置QQ_APP_KEY
     *
     * @param appKey APPKEY
     */
    public void setQqAppKey(final String appKey) {
        this.qqAppKey = appKey;
    }

    /**
     * 获取华为AppId
     *
     * @return 华为AppId
     */
    public String getHuaweiAppId() {
        return huaweiAppId;
    }

    /**
     * 获取华为AppId Secret
     *
     * @return 华为AppId Secret
     */
    public String getHuaweiAppSecret() {
        return huaweiAppSecret;
    }

    /**
     * 设置华为AppId
     *
     * @param huaweiAppId 华为AppId
     */
    public void setHuaweiAppId(String huaweiAppId) {
        this.huaweiAppId = huaweiAppId;
    }

    /**
     * 设置华为AppId Secret
     *
     * @param secret 华为AppId Secret
     */
    public void setHuaweiAppSecret(String secret) {
        this.huaweiAppSecret = secret;
    }

    /**
     * 设置渠道号
     *
     * @param code 渠道号
     */
    public void setChannelCode(String code) {
        this.channelCode = code;
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * 获取Application
     *
     * @return Application
     */
    public Application getApplication() {
        // Null until HnApplication.initSdkConfig has run.
        return application;
    }

    /**
     * 获取appToken
     *
     * @return appToken
     */
    public String getAppToken() {
        return appToken;
    }

    /**
     * 获取APP版本号
     *
     * @return 版本号
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 获取域名
     *
     * @return domain
     */
    public String getDomain() {
        // Null before setDomain is called; never empty once set.
        return domain;
    }

    /**
     * 获取推送ID
     *
     * @return 推送ID
     */
    public String getPushAppId() {
        return pushAppId;
    }

    /**
     * 获取推送KEY
     *
     * @return 推送KEY
     */
    public String getPushAppKey() {
        return pushAppKey;
    }

    /**
     * 获取推送密钥
     *
     * @return 推送密钥
     */
    public String getPushAppSecret() {
        return pushAppSecret;
    }

    /**
     * 获取小米推送ID
     *
     * @return 小米推送ID
     */
    public String getMiPushAppId() {
        return miPushAppId;
    }

    /**
     * 获取小米推送KEY
     *
     * @return 小米推送KEY
     */
    public String getMiPushAppKey() {
        return miPushAppKey;
    }

    /**
     * 获取消息服务
     *
     * @return 消息服务
     */
    public Class<?> getMessageServiceClass() {
        return messageServiceClass;
    }

    /**
     * 获取请求协议
     *
     * @return 请求协议
     */
    public String getProtocol() {
        // Uses the same fallback as the setter, so a protocol that was never set still reads as
        // "http".
        return null != protocol && !TextUtils.isEmpty(protocol) ? protocol : "http";
    }

    /**
     * 获取是否启用LOG
     *
     * @return 是否启用LOG
     */
    public boolean getLogEnabled() {
        return logEnabled;
    }

    /**
     * 获取友盟渠道号
     *
     * @return 友盟渠道号
     */
    public String getUmengChannel() {
        return umengChannel;
    }

    /**
     * 获取友盟APPKEY
     *
     * @return 友盟APPKEY
     */
    public String getUmengAppKey() {
        return umengAppKey;
    }

    /**
     * 获取设备Id
     *
     * @return 设备Id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取crashAppId
     *
     * @return crashAppId
     */
    public String getCrashAppId() {
        return crashAppId;
    }

    /**
     * 获取微信分享AppId
     *
     * @return 微信分享AppId
     */
    public String getWeixinAppId() {
        return weixinAppId;
    }

    /**
     * 获取QQ分享AppId
     *
     * @return QQ分享AppId
     */
    public String getQqAppId() {
        return qqAppId;
    }

    /**
     * 获取APPKEY
     *
     * @return APPKEY
     */
    public String getQqAppKey() {
        return qqAppKey;
    }
}
