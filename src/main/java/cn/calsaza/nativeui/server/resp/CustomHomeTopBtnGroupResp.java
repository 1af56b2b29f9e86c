/*
 * Holds one button-grid block from the server. The "style" object and the "btnsArr" array are kept
 * as raw Gson JsonElement trees, and JsonUtils turns them into LayoutAttrsInfo and BtnInfo objects
 * only when a getter is called. Nothing parsed is cached, so each call parses again, and each
 * top-level layout helper can call getLayoutAttrs() up to twice per read. Numeric layout strings
 * are halved on the way out, and the per-row count falls back to 3 when it is absent.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeTopBtnGroupResp {

    /**
     * 布局属性
     */
    @SerializedName("style")
    private JsonElement layoutAttrsJE;

    /**
     * Stored as the raw JSON string and parsed only by getColumn, so a non-numeric value makes
     * getColumn throw NumberFormatException.
     */
    private String column; // 每行个数，默认3个

    /**
     * Btn集合
     */
    @SerializedName("btnsArr")
    private JsonElement btnListJE;


    /**
     * 内部类 布局属性
     */
    static class LayoutAttrsInfo {
        // 高
        private String height;

        // 横向边距
        @SerializedName("marginLeft")
        private String horizontalMargin;

        // 图标高度
        private String iconHeight;

        // icon 垂直边距
        @SerializedName("marginTop")
        private String marginTop;

        // 文字颜色
        @SerializedName("color")
        private String textColor;

        // 字体大小
        @SerializedName("fontSize")
        private String textSize;

        // Getter methods
        public float getHeight() {
            // Each numeric layout getter returns 0 for a null or empty string and otherwise half
            // the parsed value, so "88" gives 44.0. A non-numeric string throws
            // NumberFormatException.
            return TextUtils.isEmpty(height) ? 0 : Float.parseFloat(height) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getIconHeight() {
            return TextUtils.isEmpty(iconHeight) ? 0 : Float.parseFloat(iconHeight) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public String getTextColor() {
            // Returned unconverted, so it is null when the style omits "color".
            return textColor;
        }

        public float getTextSize() {
            return TextUtils.isEmpty(textSize) ? 0 : Float.parseFloat(textSize) / 2;
        }
    }

    /**
     * 内部类 Btn
     */
    public static class BtnInfo {

        // 图标
        private String icon;

        // id
        private String id;

        // 外链地址
        private String link;

        // 跳转信息
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        // 标签
        @SerializedName("lab")
        private JsonElement tagJE;

        // 文本
        private String text;


        // Getter methods
        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            // Parsed again from linkInfoJE on each call, so each call returns a newly parsed
            // object.
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public String getText() {
            return text;
        }

        // 标签
        public boolean isShowTag() {
            // Only the exact strings "1" or "true" show the tag. "TRUE", "0" or a missing "show"
            // key all give false.
            String bool = JsonUtils.getString(tagJE, "show");
            return !TextUtils.isEmpty(bool) && (bool.equals("1") || bool.equals("true"));
        }

        public String getTagBgColor() {
            // Reads style.bgColor inside the "lab" object; getTagTextColor reads style.color from
            // the same nested object.
            return JsonUtils.getNestedString(tagJE, "style", "bgColor");
        }

        public String getTagTextColor() {
            return JsonUtils.getNestedString(tagJE, "style", "color");
        }

        public String getTagText() {
            return JsonUtils.getString(tagJE, "text");
        }

    }

    public List<BtnInfo> getBtnList() {
        // Builds a new BtnInfo list from the "btnsArr" tree on each call.
        return JsonUtils.parseList(btnListJE, BtnInfo.class);
    }

    public int getColumn() {
        // Defaults to 3 per row when "column" is null or empty; "4" gives 4.
        return TextUtils.isEmpty(column) ? 3 : Integer.parseInt(column);
    }

    public LayoutAttrsInfo getLayoutAttrs() {
        return JsonUtils.parseObject(layoutAttrsJE, LayoutAttrsInfo.class);
    }

    // 辅助方法
    public float getHeight() {
        // Returns 0 when the style tree parses to null; otherwise it parses the tree a second time
        // and delegates. The helpers below follow the same pattern, with "" as the text-color
        // fallback.
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHeight();
    }

    public String getTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getTextColor();
    }

    public float getTextSize() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getTextSize();
    }

    public float getIconHeight() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getIconHeight();
    }

    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getMarginTop();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHorizontalMargin();
    }
}
