/*
 * Holds a module page's configuration as Gson reads it: page type, share text and image, module
 * title and url, a raw flag string and two JSON arrays. Tag names and tab settings stay as
 * JsonElement and are parsed through JsonUtils.parseList each time their list getter is called.
 * Tab entries become the nested MallTabInfo type, whose ids can be compared with its ID_
 * constants.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallModuleConfigResp {
    @SerializedName("pagetype")
    private String type;
    @SerializedName("tagarr")
    private JsonElement environmentTagsElement;
    @SerializedName("description")
    private String shareDesc;
    @SerializedName("title")
    private String shareTitle;
    @SerializedName("sharePic")
    private String shareImage;

    @SerializedName("channelName")
    private String moduleTitle;
    @SerializedName("channelDomain")
    private String moduleUrl;
    /**
     * Returned as the raw string; nothing in this class splits or interprets it.
     */
    @SerializedName("huodongopen")
    private String openedHuodongFlags;
    @SerializedName("pageTypeConfig")
    private JsonElement tabConfigJE;

    public List<String> getEnvironmentTagList() {
        return JsonUtils.parseList(environmentTagsElement, String.class);
    }

    public JsonElement getEnvironmentTagsElement() {
        return environmentTagsElement;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getOpenedHuodongFlags() {
        return openedHuodongFlags;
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

    public List<MallTabInfo> getTabConfigList() {
        return JsonUtils.parseList(tabConfigJE, MallTabInfo.class);
    }

    public String getType() {
        return type;
    }

    /**
     * Empty or null gives 0 and text like "2" gives 2, while non-integer text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getTypeValue() {
        return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
    }

    public void setEnvironmentTagsElement(JsonElement environmentTagsElement) {
        this.environmentTagsElement = environmentTagsElement;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setOpenedHuodongFlags(String openedHuodongFlags) {
        this.openedHuodongFlags = openedHuodongFlags;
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

    public void setType(String type) {
        this.type = type;
    }

    public static class MallTabInfo {
        /**
         * These ids are strings, so they are matched against getId() with equals, not compared as
         * ints.
         */
        public static final String ID_TUAN = "1";
        public static final String ID_COMMODITY = "2";
        public static final String ID_BUSINESS = "3";
        private String name;
        private String id;
        private String title;
        @SerializedName("show")
        private String show;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * True only for exactly "1"; null, empty, "0" or "true" all count as hidden.
         */
        public boolean isShow() {
            return !TextUtils.isEmpty(show) && "1".equals(show);
        }
    }
}
