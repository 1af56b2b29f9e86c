/*
 * Holds the server's settings for a rolling notification card and turns them into what the card
 * needs: layout values, title settings, request parameters and item lists. Items come either from
 * the "dlistArr" array, parsed straight into RollNotification, or from manually added "listArr"
 * entries. getManualAddNotificationList converts those manual entries into RollNotification one by
 * one. getInterfaceParamList builds paging and service parameters from msgType, order, showCount
 * and articleType. Nested style and title JSON is parsed again on each getter call; sizes are
 * halved and percentage opacities are divided by 100.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.SignParam;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeNotificationCardResp {

    /**
     * The "labShow" flag; isShowTag treats only "true" or "1" as on.
     */
    @SerializedName("labShow")
    private String isShowTag;
    /**
     * Raw message type: getMsgType parses it with 1 as the default, and getInterfaceParamList also
     * sends this raw text as the "type" parameter.
     */
    @SerializedName("msgType")
    private String msgType;
    @SerializedName("styletype")
    private String styleType;
    @SerializedName("articleType")
    private String articleType;
    @SerializedName("order")
    private String order;
    /**
     * Sent unchanged as "pageSize"; no numeric check is made here.
     */
    @SerializedName("listShow")
    private String showCount;
    @SerializedName("style")
    private JsonElement layoutAttrsJE;
    @SerializedName("title")
    private JsonElement titleJE;
    @SerializedName("dlistArr")
    private JsonElement notificationListJE;
    /**
     * Manually entered items, converted by getManualAddNotificationList rather than parsed
     * straight into RollNotification.
     */
    @SerializedName("listArr")
    private JsonElement manualAddInfoListJE;
    @SerializedName("articleTypeArr")
    private JsonElement articleTypeListJE;

    /**
     * Each call re-parses "style", so the public getters that call it twice parse it twice.
     */
    private LayoutAttrsInfo getLayoutAttrs() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    private TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }

    public float getAlpha() {
        // If "style" is absent this returns 0, but if "style" is present without an opacity it
        // returns 1 from LayoutAttrsInfo.getAlpha.
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getAlpha();
    }

    public String getArticleType() {
        return articleType;
    }

    public List<String> getArticleTypeList() {
        return JsonUtils.parseList(articleTypeListJE, String.class);
    }

    public String getBgColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getBgColor();
    }

    public float getBorderRadius() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getBorderRadius();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHorizontalMargin();
    }

    /**
     * Builds the parameters in a fixed order: page is always "1", pageSize comes from showCount
     * and type from the raw msgType. Example: msgType "3" with articleType "7" adds orderby,
     * service "article", action "alist", mold "0" and typeid "7". Any type outside 1 to 3 adds
     * nothing after the first three.
     */
    public List<SignParam> getInterfaceParamList() {
        List<SignParam> list = new ArrayList<>();
        list.add(new SignParam("page", "1"));
        list.add(new SignParam("pageSize", showCount));
        list.add(new SignParam("type", msgType));
        // The switch uses getMsgType, so an empty msgType selects case 1 even though "type" goes
        // out empty. Non-numeric text throws NumberFormatException before any list is returned.
        switch (getMsgType()) {
            case 1: {
                list.add(new SignParam("orderby", order));
                list.add(new SignParam("service", "siteConfig"));
                list.add(new SignParam("action", "notice"));
                break;
            }
            case 2: {
                list.add(new SignParam("orderby", order));
                list.add(new SignParam("service", "shop"));
                list.add(new SignParam("action", "news"));
                break;
            }
            case 3: {
                list.add(new SignParam("orderby", order));
                list.add(new SignParam("service", "article"));
                list.add(new SignParam("action", "alist"));
                list.add(new SignParam("mold", "0"));
                list.add(new SignParam("typeid", articleType));
                break;
            }
        }
        return list;
    }

    public List<RollNotification> getManualAddNotificationList() {
        // Returns null, not an empty list, when "listArr" is missing or is not a non-empty array.
        if (!JsonUtils.isNonEmptyArray(manualAddInfoListJE)) {
            return null;
        }
        List<RollNotification> list = new ArrayList<>();
        JsonArray jsonArray = manualAddInfoListJE.getAsJsonArray();
        for (JsonElement element : jsonArray) {
            // Elements that parse to null are skipped, so the result can be shorter than the
            // array.
            ManualAddInfo manualAddInfo = JsonUtils.parseObject(element, ManualAddInfo.class);
            if (manualAddInfo != null) {
                RollNotification notification = new RollNotification();
                // Maps linkInfo to linkInfoResp, text to title, link to url and lab to tag; id,
                // description, publish time and color stay unset.
                notification.setLinkInfoResp(manualAddInfo.getLinkInfo());
                notification.setTitle(manualAddInfo.getText());
                notification.setUrl(manualAddInfo.getLink());
                notification.setTag(manualAddInfo.getLabel());
                list.add(notification);
            }
        }
        return list;
    }

    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getMarginTop();
    }

    public int getMsgType() {
        // Empty or null gives 1 and "2" gives 2.
        return TextUtils.isEmpty(msgType) ? 1 : Integer.parseInt(msgType);
    }

    public List<RollNotification> getNotificationList() {
        // Parsed directly, so keys such as "pubdate" map through RollNotification's own
        // annotations.
        return JsonUtils.parseList(notificationListJE, RollNotification.class);
    }

    public String getOrder() {
        return order;
    }

    public String getShowCount() {
        return showCount;
    }

    public int getStyleType() {
        // Same default as getMsgType: empty or null gives 1.
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
    }

    public float getTagBgAlpha() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getTagBgAlpha();
    }

    public String getTagBgColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTagBgColor();
    }

    public float getTagBorderAlpha() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getTagBorderAlpha();
    }

    public String getTagBorderColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTagBorderColor();
    }

    public String getTagColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTagColor();
    }

    public String getTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTextColor();
    }

    public float getTextSize() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getTextSize();
    }

    public String getTitleImage() {
        return getTitleInfo() == null ? "" : getTitleInfo().getImage();
    }

    public String getTitleText() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getTitleTextColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public boolean isShowTag() {
        return !TextUtils.isEmpty(isShowTag) && (isShowTag.equals("true") || isShowTag.equals("1"));
    }

    public boolean isTitleShowImage() {
        return getTitleInfo() != null && getTitleInfo().isShowImage();
    }

    /**
     * Holds the "style" attributes as strings; sizes are halved when read and opacities are
     * divided by 100.
     */
    static class LayoutAttrsInfo {
        @SerializedName("opacity")
        private String opacity;
        private String bgColor;
        @SerializedName("borderRadius")
        private String borderRadius;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("labColor")
        private String tagColor;
        @SerializedName("fontSize")
        private String textSize;
        private String textColor;
        @SerializedName("labBgColor")
        private String tagBgColor;
        @SerializedName("labBgOpacity")
        private String tagBgOpacity;
        @SerializedName("labBorderColor")
        private String tagBorderColor;
        @SerializedName("labBorderOpacity")
        private String tagBorderOpacity;

        public float getAlpha() {
            // Empty gives full opacity 1, and "80" gives 0.8f; no clamping is done, so "150" gives
            // 1.5f.
            return TextUtils.isEmpty(opacity) ? 1 : Float.parseFloat(opacity) / 100f;
        }

        public String getBgColor() {
            return bgColor;
        }

        public float getBorderRadius() {
            // Half the configured value: "24" gives 12f and empty gives 0.
            return TextUtils.isEmpty(borderRadius) ? 0 : Float.parseFloat(borderRadius) / 2f;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2f;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2f;
        }

        public float getTagBgAlpha() {
            // Same percentage rule as getAlpha, applied to the tag background.
            return TextUtils.isEmpty(tagBgOpacity) ? 1 : Float.parseFloat(tagBgOpacity) / 100f;
        }

        public String getTagBgColor() {
            return tagBgColor;
        }

        public float getTagBorderAlpha() {
            // Same percentage rule, applied to the tag border; empty gives 1.
            return TextUtils.isEmpty(tagBorderOpacity) ? 1 : Float.parseFloat(tagBorderOpacity) / 100f;
        }

        public String getTagBorderColor() {
            return tagBorderColor;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public float getTextSize() {
            return TextUtils.isEmpty(textSize) ? 0 : Float.parseFloat(textSize) / 2f;
        }
    }

    static class TitleInfo {
        private String type;
        private String text;
        @SerializedName("image")
        private String image;
        @SerializedName("style")
        private JsonElement colorStyle;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public boolean isShowImage() {
            // Exact match on "image"; any other type, or none, leaves the title as text.
            return !TextUtils.isEmpty(type) && type.equals("image");
        }
    }

    /**
     * Filled by Gson for "dlistArr" items, or through its setters for manual items.
     */
    public static class RollNotification {
        private String id;
        private String title;
        private String description;
        /**
         * Read from "pubdate" and kept as text; it is not turned into a time here.
         */
        @SerializedName("pubdate")
        private String publishTimeMillis;
        private String color;
        private String url;
        private CustomHomeLinkInfoResp linkInfoResp;
        private String tag;

        public String getColor() {
            return color;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public CustomHomeLinkInfoResp getLinkInfoResp() {
            return linkInfoResp;
        }

        public String getPublishTimeMillis() {
            return publishTimeMillis;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkInfoResp(CustomHomeLinkInfoResp linkInfoResp) {
            this.linkInfoResp = linkInfoResp;
        }

        public void setPublishTimeMillis(String publishTimeMillis) {
            this.publishTimeMillis = publishTimeMillis;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One "listArr" entry; here "lab" is a plain string that becomes the notification tag.
     */
    public static class ManualAddInfo {
        private String text;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        private String link;
        @SerializedName("lab")
        private String label;

        public String getLabel() {
            return label;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getText() {
            return text;
        }
    }
}
