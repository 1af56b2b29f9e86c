/*
 * Wraps the server JSON for a list-navigation card: a style object, divider and icon flags, an id,
 * tip styling and a list of NavInfo entries. Style values are read key by key from styleJE on
 * every call instead of being mapped into a class, and each length is halved. The flag strings
 * count as on only when they are exactly "true" or "1".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessMineListNavCardResp {

    @SerializedName("style")
    private JsonElement styleJE;

    private String splitLine;

    @SerializedName("list")
    private JsonElement listJE;

    private String iconShow;

    private String sid;

    @SerializedName("tipStyle")
    private JsonElement tipStyleJE;

    /**
     * Reads style.marginTop and halves it: "30" gives 15.0; a missing or empty value gives 0, and
     * a non-numeric one makes parseFloat throw NumberFormatException.
     */
    public float getMarginTop() {
        String value = JsonUtils.getString(styleJE, "marginTop");
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value) / 2;
    }

    /**
     * Only the marginLeft key is read for this value.
     */
    public float getHorizontalMargin() {
        String value = JsonUtils.getString(styleJE, "marginLeft");
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value) / 2;
    }

    public float getBorderRadius() {
        String value = JsonUtils.getString(styleJE, "borderRadius");
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value) / 2;
    }

    /**
     * The row height comes from the lineHeight key and is halved like the other lengths.
     */
    public float getNavHeight() {
        String value = JsonUtils.getString(styleJE, "lineHeight");
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value) / 2;
    }

    public String getNavTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    public String getTipColor() {
        return JsonUtils.getString(tipStyleJE, "color");
    }

    /**
     * Empty, "0", "false" or any other string hides the divider.
     */
    public boolean isShowDivider() {
        return (!TextUtils.isEmpty(splitLine)) && ("true".equals(splitLine) || "1".equals(splitLine));
    }

    public boolean isShowIcon() {
        return !TextUtils.isEmpty(iconShow) && ("true".equals(iconShow) || "1".equals(iconShow));
    }

    public List<NavInfo> getListNavList() {
        return JsonUtils.parseList(listJE, NavInfo.class);
    }

    public String getSid() {
        return sid;
    }


    public static class NavInfo {
        private String id;
        private String text;
        private String icon;
        private String link;

        @SerializedName("tip")
        private JsonElement tipJE;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        /**
         * Tip visibility and text come from each entry's own tip object, while the tip colour is
         * shared by the whole card through tipStyle.
         */
        public boolean isShowTip() {
            String value = JsonUtils.getString(tipJE, "show");
            return !TextUtils.isEmpty(value) && ("true".equals(value) || "1".equals(value));
        }

        public String getTipName() {
            return JsonUtils.getString(tipJE, "text");
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }
    }
}
