/*
 * Carries a module's title and URL, its sale texts and its share texts from the server, with JSON
 * keys such as "channelName" and "sharePic" mapped onto clearer field names. The sale state is
 * kept as a string flag, which isShowSpecialOffer reads.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ModuleInfoResp {

    @SerializedName("channelName")
    private String moduleTitle;

    @SerializedName("channelDomain")
    private String moduleUrl;

    /**
     * Stored as a string so that both JSON parsing and the int setter fill the same field, which
     * isShowSpecialOffer then reads.
     */
    private String saleState;

    private String saleSubTitle;

    private String saleTitle;

    @SerializedName("description")
    private String shareDesc;

    @SerializedName("sharePic")
    private String shareImage;

    @SerializedName("title")
    private String shareTitle;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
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

    public boolean isShowSpecialOffer() {
        // True only for the exact string "1"; null, "" and "0" all give false.
        return !TextUtils.isEmpty(saleState) && saleState.equals("1");
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    /**
     * Converts the int to its decimal string, so setSaleState(1) stores "1" and makes
     * isShowSpecialOffer true, while any other int makes it false.
     */
    public void setSaleState(int saleState) {
        this.saleState = String.valueOf(saleState);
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
