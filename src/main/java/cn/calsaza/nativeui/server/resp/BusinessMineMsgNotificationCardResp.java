/*
 * Holds the server JSON for a notification card and turns it into values ready for drawing. Gson
 * fills the raw string and JsonElement fields, and the public getters parse the title and style
 * elements on demand into TitleInfo and LayoutAttrsInfo. When a parse gives null, the getters fall
 * back to "", 0f or 1f. Sizes from the style come out halved, and opacity is scaled down from a
 * percentage. Notification entries come from the listArr array, with each ManualAddInfo turned
 * into a RollNotification. Nothing is cached: the style and title getters parse their element
 * again on each call, and no call order is required.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

public class BusinessMineMsgNotificationCardResp {
    /**
     * msgType, listShow and splitLine arrive as strings and are turned into ints only by their
     * getters. A non-numeric value therefore throws NumberFormatException when it is read, not
     * during deserialization.
     */
    @SerializedName("msgType")
    private String msgType;
    @SerializedName("listShow")
    private String showCount;
    @SerializedName("title")
    private JsonElement titleJE;
    /**
     * The top-level splitLine is read as an integer position. The splitLine key inside style is a
     * different value, read by LayoutAttrsInfo as the divider color.
     */
    @SerializedName("splitLine")
    private String divider;
    @SerializedName("style")
    private JsonElement layoutAttrsJE;
    /**
     * Kept as a raw JsonElement and only turned into ManualAddInfo entries by
     * getManualAddNotificationList.
     */
    @SerializedName("listArr")
    private JsonElement manualAddInfoListJE;


    /**
     * Parses styleJE again on each call. The public getters call it twice per read, once for the
     * null check and once for the value.
     */
    private LayoutAttrsInfo getLayoutAttrs() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }


    private TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }


    public float getAlpha() {
        // Alpha is 1f when there is no style at all, the same as when a style exists without
        // opacity. A missing style therefore draws the card fully opaque.
        return getLayoutAttrs() == null ? 1f : getLayoutAttrs().getAlpha();
    }


    /**
     * Colors are returned as the server sent them. The result is "" when no style parses, but null
     * when a style exists without bgColor.
     */
    public String getBgColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getBgColor();
    }


    /**
     * Sizes come back already halved by LayoutAttrsInfo, for example borderRadiusBottom "16" gives
     * 8f. The result is 0f when no style parses.
     */
    public float getBorderBottomRadius() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getBorderBottomRadius();
    }


    public String getBorderColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getBorderColor();
    }


    public float getBorderSize() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getBorderSize();
    }


    public float getBorderTopRadius() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getBorderTopRadius();
    }


    public String getDividerColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getDividerColor();
    }

    /**
     * An absent or empty splitLine gives 0, and "3" gives 3.
     */
    public int getDividerPosition() {
        return TextUtils.isEmpty(divider) ? 0 : Integer.parseInt(divider);
    }


    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getHorizontalMargin();
    }


    public float getHorizontalPadding() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getHorizontalPadding();
    }


    public float getLayoutHeight() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getHeight();
    }


    /**
     * Each ManualAddInfo becomes a RollNotification with only title, url and linkInfoResp set; id,
     * date, state, publishTimeMillis and bodyJE stay null. A null or empty parse result returns
     * null rather than an empty list, so callers must check for null.
     */
    public List<RollNotification> getManualAddNotificationList() {
        List<ManualAddInfo> detailList = JsonUtils.parseList(manualAddInfoListJE, ManualAddInfo.class);
        if (detailList != null && !detailList.isEmpty()) {
            return detailList.stream()
                    .map(it -> {
                        RollNotification result = new RollNotification();
                        result.setTitle(it.getText());
                        result.setUrl(it.getLink());
                        result.setLinkInfoResp(it.getLinkInfo());
                        return result;
                    })
                    .collect(Collectors.toList());
        } else {
            return null;
        }
    }


    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0f : getLayoutAttrs().getMarginTop();
    }

    /**
     * Defaults to 1 when msgType is missing or empty; isMsgManualAdd compares this value against
     * 2.
     */
    public int getMsgType() {
        return TextUtils.isEmpty(msgType) ? 1 : Integer.parseInt(msgType);
    }

    /**
     * listShow defaults to 0 when missing or empty, and "5" gives 5.
     */
    public int getShowCountValue() {
        return TextUtils.isEmpty(showCount) ? 0 : Integer.parseInt(showCount);
    }


    public String getTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTextColor();
    }


    /**
     * All three title getters give "" when the title does not parse. They may still return null
     * when the title exists but lacks that key.
     */
    public String getTitleImage() {
        return getTitleInfo() == null ? "" : getTitleInfo().getImage();
    }


    public String getTitleText() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }


    public String getTitleTextColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }


    public boolean isMsgManualAdd() {
        return getMsgType() == 2;
    }


    /**
     * True only when the title parses and its type is exactly "image", compared case-sensitively.
     */
    public boolean isTitleShowImage() {
        return getTitleInfo() != null && getTitleInfo().isShowImage();
    }


    /**
     * Mutable holder filled through setters. The SerializedName keys map the JSON keys timestamp
     * and body onto publishTimeMillis and bodyJE if Gson reads this class.
     */
    public static class RollNotification {
        private String id;
        private String title;
        private String url;
        @SerializedName("timestamp")
        private String publishTimeMillis;
        @SerializedName("body")
        private JsonElement bodyJE;
        private String date;
        private String state;
        private CustomHomeLinkInfoResp linkInfoResp;


        public JsonElement getBodyJE() {
            return bodyJE;
        }


        public String getDate() {
            return date;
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


        public String getState() {
            return state;
        }


        public String getTitle() {
            return title;
        }


        public String getUrl() {
            return url;
        }


        public void setBodyJE(JsonElement bodyJE) {
            this.bodyJE = bodyJE;
        }


        public void setDate(String date) {
            this.date = date;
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


        public void setState(String state) {
            this.state = state;
        }


        public void setTitle(String title) {
            this.title = title;
        }


        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * One listArr entry. Its linkInfo stays raw and is parsed on each getLinkInfo call.
     */
    public static class ManualAddInfo {
        private String text;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;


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


    /**
     * Parsed from the style element. Every numeric field stays a string until read, and a
     * non-numeric value makes Float.parseFloat throw NumberFormatException in its getter.
     */
    static class LayoutAttrsInfo {
        @SerializedName("opacity")
        private String opacity;
        private String bgColor;
        @SerializedName("borderRadiusBottom")
        private String borderBottomRadius;
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("borderSize")
        private String borderSize;
        @SerializedName("borderRadiusTop")
        private String borderTopRadius;
        @SerializedName("splitLine")
        private String dividerColor;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("paddingLeft")
        private String horizontalPadding;
        @SerializedName("height")
        private String height;
        @SerializedName("marginTop")
        private String marginTop;
        private String textColor;


        /**
         * opacity is a percentage: "80" gives 0.8f, and "100" gives 1f.
         */
        public float getAlpha() {
            return TextUtils.isEmpty(opacity) ? 1f : Float.parseFloat(opacity) / 100;
        }


        public String getBgColor() {
            return bgColor;
        }


        public float getBorderBottomRadius() {
            // Radii, border size, height and margins are all halved: "24" gives 12f.
            return TextUtils.isEmpty(borderBottomRadius) ? 0f : Float.parseFloat(borderBottomRadius) / 2;
        }


        public String getBorderColor() {
            return borderColor;
        }


        public float getBorderSize() {
            return TextUtils.isEmpty(borderSize) ? 0f : Float.parseFloat(borderSize) / 2;
        }


        public float getBorderTopRadius() {
            return TextUtils.isEmpty(borderTopRadius) ? 0f : Float.parseFloat(borderTopRadius) / 2;
        }


        public String getDividerColor() {
            return dividerColor;
        }


        /**
         * Returns 0 for a missing height, so the height getter in the enclosing class cannot tell
         * a missing height from an explicit "0".
         */
        public float getHeight() {
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }


        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0f : Float.parseFloat(horizontalMargin) / 2;
        }


        public float getHorizontalPadding() {
            // Padding is halved like the other sizes: "40" gives 20f.
            return TextUtils.isEmpty(horizontalPadding) ? 0f : Float.parseFloat(horizontalPadding) / 2;
        }


        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0f : Float.parseFloat(marginTop) / 2;
        }


        public String getTextColor() {
            return textColor;
        }
    }


    /**
     * text and image are returned as stored, while color comes from the color key of the nested
     * style object.
     */
    static class TitleInfo {
        private String type;
        @SerializedName("style")
        private JsonElement colorStyle;
        @SerializedName("image")
        private String image;
        private String text;


        /**
         * Reads the color key of the raw style element each time it is called.
         */
        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }


        public String getImage() {
            return image;
        }


        public String getText() {
            return text;
        }


        public boolean isShowImage() {
            return !TextUtils.isEmpty(type) && type.equals("image");
        }
    }
}
