/*
 * Describes a news channel's settings as Gson maps them: share text and picture, channel name and
 * domain, reward switch, preset amounts and limit, the article types to show, and sale texts and
 * state. The raw articleTypeOption value is turned back into JSON text by getShowArticleTypes, and
 * each canShow method answers by searching that text for a type keyword rather than parsing it
 * into items.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：新闻模块数据
 */
public class NewsModuleInfoResp {
    @SerializedName("title")
    private String shareTitle;
    @SerializedName("sharePic")
    private String shareImage;
    @SerializedName("description")
    private String shareDesc;

    @SerializedName("channelName")
    private String moduleTitle;
    @SerializedName("channelDomain")
    private String moduleUrl;

    @SerializedName("rewardSwitch")
    private String isRewardOpen;
    /**
     * Raw rewardOption value; getPresetRewardAmountList parses it into strings on each call.
     */
    @SerializedName("rewardOption")
    private JsonElement presetRewardAmountJE;
    @SerializedName("rewardLimit")
    private String maxRewardAmount;

    @SerializedName("articleTypeOption")
    private JsonElement showArticleTypesJE;

    private String saleTitle;
    private String saleSubTitle;
    /**
     * A primitive int, so it stays 0 when the JSON has no saleState.
     */
    private int saleState;


    public String getMaxRewardAmount() {
        return maxRewardAmount;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public List<String> getPresetRewardAmountList() {
        return JsonUtils.parseList(presetRewardAmountJE, String.class);
    }

    public int getSaleState() {
        return saleState;
    }

    public String getSaleSubTitle() {
        return saleSubTitle;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Returns "" for a missing or JSON null value, otherwise the element's JSON text, e.g.
     * ["pic","video"] with its brackets and quotes.
     */
    public String getShowArticleTypes() {
        return showArticleTypesJE == null || showArticleTypesJE.isJsonNull() ?
                "" : showArticleTypesJE.toString();
    }


    /**
     * 文章类型
     */
    private final String TYPE_ARTICLE_SHORT_VIDEO = "short_video";

    /**
     * Each canShow method is a substring test on that JSON text, so a type counts as shown when
     * its keyword appears anywhere in it, and none does when the option is absent.
     */
    public boolean canShowAtlasArticle() {
        return !TextUtils.isEmpty(getShowArticleTypes()) && getShowArticleTypes().contains("pic");
    }

    public boolean canShowMediaArticle() {
        return !TextUtils.isEmpty(getShowArticleTypes()) && getShowArticleTypes().contains("media");
    }

    public boolean canShowShortVideoArticle() {
        return !TextUtils.isEmpty(getShowArticleTypes()) && getShowArticleTypes().contains(TYPE_ARTICLE_SHORT_VIDEO);
    }

    public boolean canShowSpecificArticle() {
        return !TextUtils.isEmpty(getShowArticleTypes()) && getShowArticleTypes().contains("special");
    }

    /**
     * short_video also contains video, so it is removed first: ["short_video"] becomes [""] and
     * gives false, while ["video","short_video"] still contains video and gives true.
     */
    public boolean canShowVideoArticle() {
        return !TextUtils.isEmpty(getShowArticleTypes()) && getShowArticleTypes().replace(TYPE_ARTICLE_SHORT_VIDEO, "").contains("video");
    }

    /**
     * Inverted code as in the article detail: only "0" means rewards are open, and the setter
     * writes "0" for true and "1" for false.
     */
    public boolean isRewardOpen() {
        return !TextUtils.isEmpty(isRewardOpen) && isRewardOpen.equals("0");
    }

    public void setIsRewardOpen(boolean rewardOpen) {
        isRewardOpen = rewardOpen ? "0" : "1";
    }

    public void setMaxRewardAmount(String maxRewardAmount) {
        this.maxRewardAmount = maxRewardAmount;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setPresetRewardAmountJE(JsonElement presetRewardAmountJE) {
        this.presetRewardAmountJE = presetRewardAmountJE;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public void setSaleSubTitle(String saleSubTitle) {
        this.saleSubTitle = saleSubTitle;
    }

    public void setSaleTitle(String saleTitle) {
        this.saleTitle = saleTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
