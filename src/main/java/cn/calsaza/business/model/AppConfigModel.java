/*
 * Holds the app-wide configuration read from JSON, with each field bound to a server key through
 * @SerializedName. Flag fields arrive as strings, and the boolean methods turn them into true or
 * false, mostly by requiring exactly "1". Numeric strings go through Integer.parseInt, with 0 for
 * null or empty. Nested sections stay as raw JsonElement and are parsed by JsonParser2 into their
 * own model types on every getter call; the result is not cached. Some setters let callers
 * override single values after loading, and toString serializes the whole object back with Gson.
 */
package cn.calsaza.business.model;

import app.AppUrls;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.resp.SiteCityResp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class AppConfigModel implements Serializable {

    // 评论默认提示语
    @SerializedName("cfg_commentPlaceholder")
    private String defaultCommentHint;

    // 服务端公钥
    @SerializedName("cfg_encryptPubkey")
    private String encryptPubkey;

    // 城市自动定位开启状态
    @SerializedName("site_city_auto_location")
    private String isOpenCityAutoLocate;

    // app的应用地址
    @SerializedName("cfg_android_index")
    private String androidIndex;

    // 微信小程序ID
    @SerializedName("cfg_miniProgramId")
    private String wxMiniProgramId;

    // 公众号名称
    @SerializedName("cfg_wechatName")
    private String wechatName;
    // 公众二维码
    @SerializedName("cfg_wechatQr")
    private String wechatQrImage;

    // 网站名称
    @SerializedName("cfg_webname")
    private String webName;

    // 网站名称简称
    @SerializedName("cfg_shortname")
    private String shortName;

    // 积分别名
    @SerializedName("cfg_pointName")
    private String memberPointName;

    // 币种
    @SerializedName("currency")
    private JsonElement appCurrency;

    /**
     * Overrides the alias read from cfg_bonusName. The field is declared further down, which Java
     * allows.
     */
    @Keep
    public void setMemberBonusName(String memberBonusName) {
        this.memberBonusName = memberBonusName;
    }

    @Keep
    public void setMemberPointName(String memberPointName) {
        this.memberPointName = memberPointName;
    }

    // APP首页风格
    @SerializedName("template_android")
    private String homeSkin;

    // 获取短信验证是否开启
    @SerializedName("cfg_smsLogin_state")
    private String isTurnOnSmsLogin;

    // 验证码样式
    @SerializedName("cfg_geetest_new")
    private String thumbVerifyType;

    // 获取一键登录是否开启
    @SerializedName("umeng_phoneLoginState_android")
    private String isTurnOnOneKeyLogin;

    // 获取付费查看电话是否开启
    @SerializedName("cfg_payPhoneState")
    private String isTurnOnPayToGetPhone;

    // 获取隐私号是否开启
    @SerializedName("cfg_privateNumber_state")
    private String isTurnOnPrivacyPhone;

    // 红包别名
    @SerializedName("cfg_bonusName")
    private String memberBonusName;

    // 是否启用签到
    @SerializedName("cfg_qiandao_state")
    private String isTurnOnQianDao;

    // 会员中心个人界面是否开启个性化设置
    @SerializedName("cfg_userCenterDiy")
    private String isTurnOnUserCenterDiy;

    // 是否上架苹果审核
    @SerializedName("cfg_ios_review")
    private String isTurnOnAppReview;

    // 是否开通实名认证
    @SerializedName("cfg_memberVerified")
    private String isTurnOnVerify;

    // 是否开通注册会员
    @SerializedName("cfg_register_state")
    private String isTurnOnRegister;

    // 商家门户状态(0：关闭门户，1：保持开启)
    @SerializedName("cfg_business_state")
    private String isTurnOffBusiness;

    // app的应用地址
    @SerializedName("cfg_ios_index")
    private String iosIndex;

    // 商家中心开启个人界面
    @SerializedName("cfg_busiCenterDiy")
    private String isTurnOnBusinessCenterDiy;

    // 域名白名单
    @SerializedName("cfg_secureDomain")
    private JsonElement secureDomainListJE;

    /**
     * Raw "protocol" object; getRewardProtocol reads one key out of it, and getPrivacyJsonElement
     * hands the whole element to callers.
     */
    @SerializedName("protocol")
    private JsonElement privacy;

    @SerializedName("cfg_business_index")
    private String businessIndex;

    /**
     * Numeric string parsed by getShopPageType, with 0 for null or empty.
     */
    @SerializedName("shop_pagetype")
    private String shopPageType;

    // 原生模块
    @SerializedName("native_module")
    private JsonElement nativeModule;

    // 获取启动页
    @SerializedName("cfg_startad")
    private JsonElement appStartedJE;

    /**
     * Raw cfg_payPhone section. getPayPhone parses it, and isTurnOnPayPhone,
     * isTurnOnRewardAdToGetPhone and getPayPhoneGDtPosId all build on that result.
     */
    @SerializedName("cfg_payPhone")
    private JsonElement payPhoneJE;

    /**
     * Parses the section anew on each call. A caller that uses the result twice, as the pay-phone
     * helpers below do, parses it twice.
     */
    public AppPayPhone getPayPhone() {
        return JsonParser2.parseObject(payPhoneJE, AppPayPhone.class);
    }

    /**
     * Works by a substring search over the JSON text of native_module, so a name counts as native
     * whether it appears there as a key or as a value. A short name such as "shop" also matches
     * any longer text that contains it. A missing element or a JSON null means no module is
     * native.
     */
    public boolean isModuleNative(String moduleName) {
        if (nativeModule == null || nativeModule.isJsonNull()) {
            return false;
        }
        return nativeModule.toString().contains(moduleName);
    }

    // 获取引导页图片列表
    @SerializedName("cfg_guide")
    private JsonElement appGuideJE;

    // 获取qq、微信等参数
    @SerializedName("cfg_loginconnect")
    private JsonElement appLoginConnectJE;

    // 获取分享参数
    @SerializedName("share")
    private JsonElement shareJE;

    // 时区
    @SerializedName("cfg_timeZone")
    private String timeZoneId;
    @SerializedName("cfg_timeZoneName")
    private String timeZoneName;

    // 图片、视频压缩设置
    @SerializedName("upload_compress")
    private JsonElement uploadCompressConfigJE;

    // 获取语言
    private String language;

    // 用户中心个人界面
    @SerializedName("cfg_user_index")
    private String userIndex;

    // 基本域名
    @SerializedName("cfg_basehost")
    private String basHost;

    @SerializedName("cfg_map_current")
    private String currentMapType;

    // 页面置灰
    @Nullable
    @SerializedName("sitePageGray")
    private String sitePageGray;

    // 获取APP隐私协议设置 是否在隐私协议不同意退出应用程序
    @SerializedName("disagreePrivacy")
    private String isExitAfterDisagreePrivacy;

    /**
     * "1" turns on isShowAroundCity; getSiteCityGroupType parses the same string into an int.
     */
    @SerializedName("site_city_grouptype")
    private String siteCityGroupType;

    /**
     * Count of site cities as text; getSiteCityCount parses it and isSingleSiteCity compares the
     * result against 1.
     */
    @SerializedName("site_city_count")
    private String siteCityCount;

    /**
     * Raw city object, parsed into SiteCityResp by getSingleSiteCity.
     */
    @SerializedName("site_city_info")
    private JsonElement siteCityInfo;

    public String getCurrentMapType() {
        return currentMapType;
    }

    public SiteCityResp getSingleSiteCity() {
        return JsonParser2.parseObject(siteCityInfo, SiteCityResp.class);
    }

    // 是否单一城市
    public boolean isSingleSiteCity() {
        // A missing count parses as 0, and both 0 and 1 count as a single city. For example, "3"
        // parses to 3 and gives false.
        return getSiteCityCount() <= 1;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public int getSiteCityCount() {
        // Null or empty gives 0. Any non-numeric text makes Integer.parseInt throw
        // NumberFormatException, and the same holds for the other parseInt getters in this class.
        return TextUtils.isEmpty(siteCityCount) ? 0 : Integer.parseInt(siteCityCount);
    }

    public int getSiteCityGroupType() {
        return TextUtils.isEmpty(siteCityGroupType) ? 0 : Integer.parseInt(siteCityGroupType);
    }

    /**
     * Parses the domain list from raw JSON on each call.
     */
    public List<String> getSecureDomainList() {
        return JsonParser2.parseList(secureDomainListJE, String.class);
    }

    public int getThumbVerifyType() {
        return TextUtils.isEmpty(thumbVerifyType) ? 0 : Integer.parseInt(thumbVerifyType);
    }

    /**
     * The currency element is parsed into AppCurrency on each call.
     */
    public AppCurrency getAppCurrency() {
        return JsonParser2.parseObject(appCurrency, AppCurrency.class);
    }


    public boolean isTurnOnRewardAdToGetPhone() {
        // True only when the pay-phone section parses to a non-null object and its GdtPosId is
        // non-empty.
        return getPayPhone() != null && !TextUtils.isEmpty(getPayPhone().getGdtPosId());
    }

    public String getWechatName() {
        // Unlike most getters here, this one and getWechatQrImage return "" instead of null.
        return wechatName == null ? "" : wechatName;
    }

    public String getWechatQrImage() {
        return wechatQrImage == null ? "" : wechatQrImage;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public void setWechatQrImage(String wechatQrImage) {
        this.wechatQrImage = wechatQrImage;
    }

    public String getWxMiniProgramId() {
        return wxMiniProgramId;
    }

    public String getBusinessIndex() {
        return businessIndex;
    }

    public String getShortName() {
        return shortName;
    }

    public String getWebName() {
        return webName;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson writes each field under its @SerializedName key, so the output uses the server key
        // names. The unannotated language field is written under its own field name.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getDefaultCommentHint() {
        return defaultCommentHint;
    }

    public void setDefaultCommentHint(String defaultCommentHint) {
        this.defaultCommentHint = defaultCommentHint;
    }

    // 获取加密公钥
    public String getEncryptPubkey() {
        // Strips the PEM header and footer lines and all newlines, leaving only the key body. For
        // example, "-----BEGIN PUBLIC KEY-----\nABC\n-----END PUBLIC KEY-----" becomes "ABC". Null
        // or empty gives "".
        return !TextUtils.isEmpty(encryptPubkey) ? encryptPubkey.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replace("\n", "") : "";
    }

    public void setEncryptPubkey(String encryptPubkey) {
        this.encryptPubkey = encryptPubkey;
    }

    // APP自己的api地址
    public String getAndroidIndex() {
        // When cfg_android_index is null or empty, it falls back to the base URL from AppUrls, so
        // callers always get an address to use.
        return TextUtils.isEmpty(androidIndex) ? AppUrls.getInstance().getBaseUrl() : androidIndex;
    }

    // 获取第三方登录配置
    public AppLogin getAppLoginConnect() {
        return JsonParser2.parseObject(appLoginConnectJE, AppLogin.class);
    }

    // 是否开启付费查看电话
    public boolean isTurnOnPayPhone() {
        return getPayPhone() != null && getPayPhone().isTurnOnPayPhone();
    }

    // 是否开启短信验证
    public boolean isTurnOnSmsLogin() {
        // Only the exact string "1" enables the flag. Values such as "0", "true", null or empty
        // all give false, and the flag methods below follow the same rule.
        return !TextUtils.isEmpty(isTurnOnSmsLogin) && "1".equals(isTurnOnSmsLogin);
    }

    // 是否开启实名认证
    public boolean isTurnOnVerify() {
        return !TextUtils.isEmpty(isTurnOnVerify) && "1".equals(isTurnOnVerify);
    }

    public void setIsTurnOnVerify(String isTurnOnVerify) {
        this.isTurnOnVerify = isTurnOnVerify;
    }

    // 是否开启会员注册功能
    public boolean isTurnOnRegister() {
        return !TextUtils.isEmpty(isTurnOnRegister) && "1".equals(isTurnOnRegister);
    }

    // 是否开启签到功能
    public boolean isTurnOnQianDao() {
        return !TextUtils.isEmpty(isTurnOnQianDao) && "1".equals(isTurnOnQianDao);
    }

    // 是否开启隐私号
    public boolean isTurnOnPrivacyPhone() {
        return !TextUtils.isEmpty(isTurnOnPrivacyPhone) && "1".equals(isTurnOnPrivacyPhone);
    }

    // 是否开启获取手机号支付方式
    public boolean isTurnOnPayToGetPhone() {
        return !TextUtils.isEmpty(isTurnOnPayToGetPhone) && "1".equals(isTurnOnPayToGetPhone);
    }

    // 是否开启一键登录
    public boolean isOpenOneKeyLogin() {
        // Calling equals on the field is safe here because the isEmpty check has already ruled out
        // null.
        return !TextUtils.isEmpty(isTurnOnOneKeyLogin) && isTurnOnOneKeyLogin.equals("1");
    }

    public boolean isOpenSiteCityLocate() {
        return !TextUtils.isEmpty(isOpenCityAutoLocate) && "1".equals(isOpenCityAutoLocate);
    }

    public void setIsOpenCityAutoLocate(String isOpenCityAutoLocate) {
        this.isOpenCityAutoLocate = isOpenCityAutoLocate;
    }

    // 获取启动APP各类广告信息
    public AppStarted getAppStarted() {
        return JsonParser2.parseObject(appStartedJE, AppStarted.class);
    }

    // 获取引导页内容
    public AppGuide getAppGuide() {
        return JsonParser2.parseObject(appGuideJE, AppGuide.class);
    }

    // 获取打赏须知
    public String getRewardProtocol() {
        // Looks up the key "打赏须知" inside the protocol object.
        return JsonParser2.getString(privacy, "打赏须知");
    }

    public JsonElement getPrivacyJsonElement() {
        return privacy;
    }

    // 获取分享信息
    public AppShare getShare() {
        return JsonParser2.parseObject(shareJE, AppShare.class);
    }

    // APP分享标题
    public String getShareTitle() {
        // getShare parses the share section twice here: once for the null check and once to read
        // the title.
        return getShare() == null ? null : getShare().getTitle();
    }

    // APP分享描述
    public String getShareDesc() {
        return getShare() == null ? null : getShare().getDescription();
    }

    // 付费查看电话的广点通广告位ID
    public String getPayPhoneGDtPosId() {
        // Returns null when the pay-phone section does not parse to an object.
        return getPayPhone() == null ? null : getPayPhone().getGdtPosId();
    }

    // 获取会员积分名称
    public String getMemberPointName() {
        return memberPointName;
    }

    // 获取会员红包名称
    public String getMemberBonusName() {
        return memberBonusName;
    }

    // APP会员中心个人界面是否开启个性化设置(0：关闭，1：开启)
    public boolean isTurnOnUserCenterDiy() {
        return !TextUtils.isEmpty(isTurnOnUserCenterDiy) && "1".equals(isTurnOnUserCenterDiy);
    }

    public void setIsTurnOnUserCenterDiy(String isTurnOnUserCenterDiy) {
        this.isTurnOnUserCenterDiy = isTurnOnUserCenterDiy;
    }

    // APP商家中心个人界面是否开启个性化设置(0：关闭，1：开启)
    public boolean isTurnOnBusinessCenterDiy() {
        return !TextUtils.isEmpty(isTurnOnBusinessCenterDiy) && "1".equals(isTurnOnBusinessCenterDiy);
    }

    public void setIsTurnOnBusinessCenterDiy(String isTurnOnBusinessCenterDiy) {
        this.isTurnOnBusinessCenterDiy = isTurnOnBusinessCenterDiy;
    }

    // APP是否上架苹果审核(0：关闭，1：开启)
    public boolean isTurnOnAppReview() {
        return !TextUtils.isEmpty(isTurnOnAppReview) && "1".equals(isTurnOnAppReview);
    }

    // 商家门户是否关闭(0：关闭，1：保持开启)
    public boolean isTurnOffBusiness() {
        // This flag is inverted: it is true only for "0". A null or empty value counts as the
        // portal staying open.
        return !TextUtils.isEmpty(isTurnOffBusiness) && "0".equals(isTurnOffBusiness);
    }

    public void setIsTurnOffBusiness(String isTurnOffBusiness) {
        this.isTurnOffBusiness = isTurnOffBusiness;
    }

    public boolean isShowAroundCity() {
        // Reads the same field as getSiteCityGroupType, but compares the text directly, so it
        // cannot throw on non-numeric input.
        return !TextUtils.isEmpty(siteCityGroupType) && "1".equals(siteCityGroupType);
    }

    public int getSitePageGrayValue() {
        // Null or empty gives 0; any other value is parsed as an int.
        return TextUtils.isEmpty(sitePageGray) ? 0 : Integer.parseInt(sitePageGray);
    }

    public boolean isExitAfterDisagreePrivacy() {
        return !TextUtils.isEmpty(isExitAfterDisagreePrivacy) && "1".equals(isExitAfterDisagreePrivacy);
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getUserIndex() {
        return userIndex;
    }

    public String getBasHost() {
        return basHost;
    }

    public String getIosIndex() {
        return iosIndex;
    }

    public AppUploadCompress getUploadCompressConfig() {
        return JsonParser2.parseObject(uploadCompressConfigJE, AppUploadCompress.class);
    }

    /**
     * 是否压缩图片
     */
    public boolean isCompressImage() {
        // The upload-compress section is parsed twice per call, once for the null check and once
        // for the flag.
        return getUploadCompressConfig() != null && getUploadCompressConfig().isCompressImage();
    }

    /**
     * 是否压缩视频
     */
    public boolean isCompressVideo() {
        return getUploadCompressConfig() != null && getUploadCompressConfig().isCompressVideo();
    }

    /**
     * 免压缩视频大小（MB）
     */
    public float getFreeCompressVideoSize() {
        // Returns 0 when the whole section is missing. If the section exists but video_limit is
        // empty, AppUploadCompress supplies its own default of 20 instead.
        return getUploadCompressConfig() == null ? 0 : getUploadCompressConfig().getFreeCompressVideoSize();
    }

    public long getFreeCompressVideoSizeByte() {
        // Same fallback as above, but in bytes: a missing section gives 0, while a present section
        // with an empty video_limit gives 20 MB in bytes.
        return getUploadCompressConfig() == null ? 0 : getUploadCompressConfig().getFreeCompressVideoSizeByte();
    }

    public String getHomeSkin() {
        // A missing template gives "", while an unknown one gives "skin1" below; callers can use
        // this to tell the two cases apart.
        if (TextUtils.isEmpty(homeSkin)) {
            return "";
        }

        // Accepts only the listed names. For example, "tuan" is returned as is, while "skin7"
        // falls back to "skin1".
        boolean isOk = "skin1".equals(homeSkin) || "skin2".equals(homeSkin) || "skin3".equals(homeSkin)
                || "skin4".equals(homeSkin) || "skin5".equals(homeSkin) || "skin6".equals(homeSkin)
                || "diy".equals(homeSkin) || "house".equals(homeSkin) || "job".equals(homeSkin)
                || "info".equals(homeSkin)
                || "tieba".equals(homeSkin) || "waimai".equals(homeSkin) || "article".equals(homeSkin)
                || "shop".equals(homeSkin) || "tuan".equals(homeSkin) || "circle".equals(homeSkin)
                || "sfcar".equals(homeSkin) || "huodong".equals(homeSkin) || "travel".equals(homeSkin)
                || "marry".equals(homeSkin) || "car".equals(homeSkin)
                || "homemaking".equals(homeSkin) || "education".equals(homeSkin) || "business".equals(homeSkin);
        return isOk ? homeSkin : "skin1";
    }

    public void setHomeSkin(String homeSkin) {
        this.homeSkin = homeSkin;
    }

    public int getShopPageType() {
        // Null or empty gives 0.
        return TextUtils.isEmpty(shopPageType) ? 0 : Integer.parseInt(shopPageType);
    }
}
