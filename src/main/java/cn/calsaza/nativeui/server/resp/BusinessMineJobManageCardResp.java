/*
 * Wraps the server JSON for a job-management card: a title, a "more" link, a row of count items
 * and a row of buttons. Each part is kept as a raw JsonElement and only read when a getter asks
 * for it. Style getters parse "style" into LayoutAttrs, which turns strings into floats (opacity
 * percentages become 0–1 alphas, sizes are halved). When parsing yields null they fall back to an
 * empty colour, alpha 1 or size 0. getNumShowInfoList hands out count items reset to zero with
 * their tags hidden, and NumShowInfo.setShowTag rewrites the tag JSON in place.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessMineJobManageCardResp {

    @SerializedName("title")
    private JsonElement titleJE;

    @SerializedName("more")
    private JsonElement moreJE;

    @SerializedName("numShow")
    private JsonElement numShowJE;

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("btns")
    private JsonElement btnsJE;

    /**
     * Nothing is cached: every style getter calls this twice, once for the null check and once for
     * the value, and each call parses styleJE again.
     */
    private LayoutAttrs getLayoutAttrs() {
        return JsonUtils.parseObject(styleJE, LayoutAttrs.class);
    }

    // ============================ 样式相关 =====================================
    public String getNumColor() {
        // Returns "" rather than null only when there is no style; a parsed style without numColor
        // still yields null, because LayoutAttrs returns its field as is.
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getNumColor();
    }

    public String getTagTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getLabColor();
    }

    public String getTagBgColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getLabBgColor();
    }

    /**
     * Alpha defaults to 1 (fully opaque) both here and inside LayoutAttrs when the opacity string
     * is empty; the size getters below default to 0 instead.
     */
    public float getTagBgAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getLabBgAlpha();
    }

    public String getBtnTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getBtnTextColor();
    }

    public String getNumTextColor() {
        return getLayoutAttrs() == null ? "" : getLayoutAttrs().getNumTextColor();
    }

    public float getNumTextAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getNumTextAlpha();
    }

    public float getBtnTextAlpha() {
        return getLayoutAttrs() == null ? 1 : getLayoutAttrs().getBtnTextAlpha();
    }

    public float getMarginTop() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getMarginTop();
    }

    public float getHorizontalMargin() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHorizontalMargin();
    }

    public float getHorizontalPadding() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getHorizontalPadding();
    }

    public float getTopRadius() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getTopRadius();
    }

    public float getBottomRadius() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getBottomRadius();
    }

    public float getBtnSize() {
        return getLayoutAttrs() == null ? 0 : getLayoutAttrs().getBtnSize();
    }

    public String getTitle() {
        return JsonUtils.getString(titleJE, "text");
    }

    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    /**
     * Only the exact strings "true" or "1" count as shown; "false", "0", "TRUE", an absent key or
     * any other value gives false. Every flag in this file uses the same rule.
     */
    public boolean isShowTitle() {
        String value = JsonUtils.getString(titleJE, "show");
        return !TextUtils.isEmpty(value) && ("true".equals(value) || "1".equals(value));
    }

    public String getMoreText() {
        return JsonUtils.getString(moreJE, "text");
    }

    public String getMoreColor() {
        return JsonUtils.getNestedString(moreJE, "style", "color");
    }

    public boolean isShowMoreArr() {
        String value = JsonUtils.getString(moreJE, "arr");
        return !TextUtils.isEmpty(value) && ("true".equals(value) || "1".equals(value));
    }

    public boolean isShowMore() {
        String value = JsonUtils.getString(moreJE, "show");
        return !TextUtils.isEmpty(value) && ("true".equals(value) || "1".equals(value));
    }

    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }

    /**
     * Reads the linkInfo key nested inside the more object, whereas JobBtnInfo parses its own
     * linkInfo element directly.
     */
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }

    /**
     * parseList runs on every call and every item is then given num "0" and a hidden tag, so the
     * count and tag visibility in the JSON never reach the caller; tag text is kept. A null or
     * empty result is returned without changes.
     */
    public List<NumShowInfo> getNumShowInfoList() {
        List<NumShowInfo> list = JsonUtils.parseList(numShowJE, NumShowInfo.class);
        if (list != null && !list.isEmpty()) {
            list.forEach(item -> {
                item.setNum("0");
                item.setShowTag(false);
            });
        }
        return list;
    }

    public List<JobBtnInfo> getBtnList() {
        return JsonUtils.parseList(btnsJE, JobBtnInfo.class);
    }


    /**
     * Gson-mapped holder for the style object; all values arrive as strings and the float getters
     * convert them, so a non-numeric value makes Float.parseFloat throw NumberFormatException.
     */
    public static class LayoutAttrs {
        private String numColor;
        private String labColor;
        private String labBgColor;

        @SerializedName("labBg_opacity")
        private String labBgOpacity;

        private String btnTextColor;

        private String numTextColor;

        @SerializedName("numText_opacity")
        private String numTextOpacity;

        @SerializedName("btnText_opacity")
        private String btnTextOpacity;

        private String marginTop;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        @SerializedName("paddingLeft")
        private String horizontalPadding;

        private String borderRadiusTop;

        private String borderRadiusBottom;

        private String btnSize;

        public String getNumColor() {
            return numColor;
        }

        public String getLabColor() {
            return labColor;
        }

        public String getLabBgColor() {
            return labBgColor;
        }

        /**
         * Opacity is a percentage: "40" gives 0.4, an empty or missing value gives 1; nothing
         * clamps the range, so "150" gives 1.5.
         */
        public float getLabBgAlpha() {
            return TextUtils.isEmpty(labBgOpacity) ? 1 : Float.parseFloat(labBgOpacity) / 100;
        }

        public String getBtnTextColor() {
            return btnTextColor;
        }

        public String getNumTextColor() {
            return numTextColor;
        }

        public float getNumTextAlpha() {
            return TextUtils.isEmpty(numTextOpacity) ? 1 : Float.parseFloat(numTextOpacity) / 100;
        }

        public float getBtnTextAlpha() {
            return TextUtils.isEmpty(btnTextOpacity) ? 1 : Float.parseFloat(btnTextOpacity) / 100;
        }

        /**
         * Lengths are halved: "24" gives 12.0, an empty or missing value gives 0. The size getters
         * below all follow the same rule.
         */
        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getHorizontalPadding() {
            return TextUtils.isEmpty(horizontalPadding) ? 0 : Float.parseFloat(horizontalPadding) / 2;
        }

        public float getTopRadius() {
            return TextUtils.isEmpty(borderRadiusTop) ? 0 : Float.parseFloat(borderRadiusTop) / 2;
        }

        public float getBottomRadius() {
            return TextUtils.isEmpty(borderRadiusBottom) ? 0 : Float.parseFloat(borderRadiusBottom) / 2;
        }

        public float getBtnSize() {
            return TextUtils.isEmpty(btnSize) ? 0 : Float.parseFloat(btnSize) / 2;
        }
    }

    public static class NumShowInfo {
        private String id;
        private String link;
        private String num;
        private String text;
        private String showText;

        @SerializedName("lab")
        private JsonElement labJE;

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getNum() {
            return num;
        }

        public String getText() {
            return text;
        }

        /**
         * Uses Integer.parseInt, so num must be a whole number: "3" gives 3, empty gives 0, and
         * "2.5" throws NumberFormatException.
         */
        public int getNumValue() {
            return TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        }

        public String getTag() {
            return JsonUtils.getString(labJE, "text");
        }

        public boolean isShowTag() {
            String value = JsonUtils.getString(labJE, "show");
            return !TextUtils.isEmpty(value) && ("true".equals(value) || "1".equals(value));
        }

        public String getShowText() {
            return showText;
        }

        /**
         * Writes the flag as the string "true" or "false" into lab.show, which isShowTag reads
         * back, so setShowTag(true) makes isShowTag() return true.
         */
        public void setShowTag(boolean value) {
            // A missing, JSON-null or non-object lab (for example a plain string) is replaced by
            // an empty object, which drops any earlier tag text, so getTag() then finds no "text".
            if (labJE == null || labJE.isJsonNull() || !labJE.isJsonObject()) {
                labJE = new JsonObject();
            }
            JsonObject jsonObject = labJE.getAsJsonObject();
            if (jsonObject.has("show")) {
                jsonObject.remove("show");
            }
            jsonObject.addProperty("show", String.valueOf(value));
        }

        public void setNum(String value) {
            this.num = value;
        }
    }

    /**
     * One button entry; linkInfo stays raw and is parsed again on each getLinkInfo call.
     */
    public static class JobBtnInfo {
        private String id;
        private String text;
        private String link;
        private String icon;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }
    }
}
