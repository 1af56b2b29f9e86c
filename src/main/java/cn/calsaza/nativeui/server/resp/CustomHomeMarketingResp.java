/*
 * Wraps the server JSON for a marketing card so views can read typed values with defaults. Gson
 * fills the fields, and several of them stay raw JsonElement until a getter converts them. Style
 * and more go through JsonUtils into the nested Style and More classes on every call, while title
 * and subtitle are walked by hand through the JSON tree. Numbers arrive as strings and are parsed
 * only when read, so a non-numeric value throws NumberFormatException from the getter rather than
 * during deserialization. Spacing and radius values from Style come back halved.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 营销大卡对象
 */
public class CustomHomeMarketingResp {
    // 营销大卡 功能类型
    public static final int MARKET_TYPE_FLASH = 1;
    public static final int MARKET_TYPE_QIANGGOU = 2;
    public static final int MARKET_TYPE_PINTUAN = 3;
    public static final int MARKET_TYPE_BARGAIN = 4;

    /**
     * Card style type; the value "1" marks a half-width card (see isHalfWidget), which lowers the
     * cap in getMaxCountValue from 12 to 10.
     */
    @SerializedName("styletype")
    private String type;
    // 是否是动态数据
    @SerializedName("addType")
    private String isDynamicData;
    /**
     * Numeric string read by getBgStyleValue, which uses 1 when it is empty.
     */
    private String bgStyle;
    /**
     * Compared against "image" by isBgImage; any other value counts as not an image background.
     */
    private String bgType;
    // 一行显示数量
    @SerializedName("singleShow")
    private String singleLineCount;
    // 整个大卡的样式
    @SerializedName("style")
    private JsonElement styleJE;
    /**
     * Expected to be a JSON object with "text", "image", "type" and "style.color"; the title
     * getters read these keys directly and fall back to "" or false when the shape differs.
     */
    @SerializedName("title")
    private JsonElement titleJE;
    /**
     * Expected to be a JSON object holding "style.color", "styletype" and a "textArr" list, read
     * by the subtitle getters.
     */
    @SerializedName("stitle")
    private JsonElement subTitleJE;
    // 保存的卡片数组id
    @SerializedName("listIdArr")
    private JsonElement idListJE;
    // 展示的数据列表
    @SerializedName("listArrShow")
    private JsonElement showListJE;
    // 所有的数据列表
    @SerializedName("listArr")
    private JsonElement listJE;
    // 查看更多的数据对象
    @SerializedName("more")
    private JsonElement moreJE;
    // 软件显示最多的数据数量
    @SerializedName("listCount")
    private String maxCount;
    // 数据内容
    @SerializedName("dataObj")
    private JsonElement dataConfigJE;

    // 获取查看更多的对象
    private More getMore() {
        // Nothing is cached, so every public "more" getter converts the JSON again, twice in fact,
        // once for the null check and once for the value.
        return JsonUtils.parseObject(moreJE, More.class);
    }

    private Style getStyle() {
        // Converted afresh on every call; the style getters call this twice each, once to test for
        // null and once to read the value.
        return JsonUtils.parseObject(styleJE, Style.class);
    }

    // 获取背景圆角
    public float getBgBorderRadius() {
        // Falls back to 0F when the style cannot be converted; otherwise Style returns half the
        // configured radius, e.g. "20" gives 10F.
        return getStyle() == null ? 0F : getStyle().getBorderRadius();
    }

    // 获取背景颜色
    public String getBgColor() {
        return getStyle() == null ? null : getStyle().getBgColor();
    }

    // 获取背景图
    public String getBgImage() {
        return getStyle() == null ? null : getStyle().getBgImage();
    }

    // 获取背景遮罩颜色
    public String getBgMaskColor() {
        return getStyle() == null ? null : getStyle().getMaskColor();
    }

    // 获取背景样式, 默认是1
    public int getBgStyleValue() {
        // Empty or null gives 1, "2" gives 2; text that is not a number throws
        // NumberFormatException.
        return TextUtils.isEmpty(bgStyle) ? 1 : Integer.parseInt(bgStyle);
    }

    // 获取数据对象配置
    public JsonElement getDataConfigJE() {
        return dataConfigJE;
    }

    // 获取大卡距离左右的间距
    public float getHorizontalMargin() {
        return getStyle() == null ? 0F : getStyle().getHorizontalMargin();
    }

    public JsonElement getIdListJE() {
        return idListJE;
    }

    public String getIds() {
        // The saved card ids are parsed as strings and joined with commas, e.g. ["7","9"] gives
        // "7,9".
        List<String> listIds = JsonUtils.parseList(idListJE, String.class);
        // A null or empty list gives "" rather than null, so callers can pass the result on
        // directly.
        return listIds == null || listIds.isEmpty() ? "" : String.join(",", listIds);
    }

    public JsonElement getListJE() {
        return listJE;
    }

    // 获取距离顶部的间距
    public float getMarginTop() {
        return getStyle() == null ? 0F : getStyle().getMarginTop();
    }

    // 总共可以显示多少个营销卡片
    public String getMaxCount() {
        return maxCount;
    }

    // 总共可以显示多少个营销卡片, 半屏最多10个, 否则最多12个
    public int getMaxCountValue() {
        // Half-width cards cap at 10 items, the others at 12.
        int count = isHalfWidget() ? 10 : 12;
        // The configured count is clipped to that cap, e.g. "15" on a half-width card gives 10,
        // "8" gives 8, and an empty value gives 0.
        return Math.min(TextUtils.isEmpty(maxCount) ? 0 : Integer.parseInt(maxCount), count);
    }

    // 获取moreArrowColor颜色
    public String getMoreArrowColor() {
        return getMore() == null ? null : getMore().getArrowColor();
    }

    // 获取查看更多btn背景颜色
    public String getMoreBtnBgColor() {
        return getMore() == null ? null : getMore().getBtnBgColor();
    }

    // 获取链接
    public String getMoreLink() {
        return getMore() == null ? null : getMore().getLink();
    }

    // 获取链接信息
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return getMore() == null ? null : getMore().getLinkInfo();
    }

    // 获取查看更多的标题
    public String getMoreText() {
        return getMore() == null ? null : getMore().getText();
    }

    // 获取查看更多文字颜色
    public String getMoreTextColor() {
        return getMore() == null ? null : getMore().getTextColor();
    }

    // 获取查看更多的功能类型
    public String getMoreType() {
        return getMore() == null ? null : getMore().getType();
    }

    public JsonElement getShowListJE() {
        return showListJE;
    }

    // 获取一行展示多少个数据
    public String getSingleLineCount() {
        return singleLineCount;
    }

    // 获取一行展示多少个数据, 默认是1
    public int getSingleLineCountValue() {
        // Empty or null gives 1 per line, so a missing config never yields 0 columns.
        return TextUtils.isEmpty(singleLineCount) ? 1 : Integer.parseInt(singleLineCount);
    }

    public JsonElement getStyleJE() {
        return styleJE;
    }

    // 获取子标题颜色
    public String getSubTitleColor() {
        // Each level (stitle, its "style", then "color") must be present, not JSON null and an
        // object; if any check fails, "" is returned instead of null.
        if (subTitleJE != null && !subTitleJE.isJsonNull()) {
            if (subTitleJE.isJsonObject()) {
                JsonElement styleJE = subTitleJE.getAsJsonObject().get("style");
                if (styleJE != null && !styleJE.isJsonNull()) {
                    if (styleJE.isJsonObject()) {
                        JsonElement colorJE = styleJE.getAsJsonObject().get("color");
                        if (colorJE != null && !colorJE.isJsonNull()) {
                            return colorJE.getAsString();
                        }
                    }
                }
            }
        }
        return "";
    }

    // 获取子标题列表
    public List<String> getSubTitleList() {
        // Returns null rather than an empty list when stitle is not an object, so callers can tell
        // "no subtitle" apart from "no entries".
        if (!JsonUtils.isObject(subTitleJE)) {
            return null;
        }
        // Takes the "value" string of each entry in the "textArr" array.
        return JsonUtils.getStringList(subTitleJE.getAsJsonObject().get("textArr"), "value");
    }

    // 获取子标题展示类型, 默认是0
    public int getSubTitleType() {
        // Stays 0 unless stitle is an object with a non-empty "styletype", e.g. "2" gives 2.
        int styleType = 0;
        if (subTitleJE != null && !subTitleJE.isJsonNull()) {
            if (subTitleJE.isJsonObject()) {
                JsonElement styleTypeJE = subTitleJE.getAsJsonObject().get("styletype");
                String type = (styleTypeJE != null && !styleTypeJE.isJsonNull()) ? styleTypeJE.getAsString() : "";
                // A non-numeric styletype throws NumberFormatException here.
                styleType = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
            }
        }
        return styleType;
    }

    // 获取标题颜色
    public String getTitleColor() {
        // Same nested walk as getSubTitleColor, on the title: the title object, then its "style"
        // object, then "color", with "" when any level is missing.
        if (titleJE != null && !titleJE.isJsonNull()) {
            if (titleJE.isJsonObject()) {
                JsonElement styleJE = titleJE.getAsJsonObject().get("style");
                if (styleJE != null && !styleJE.isJsonNull()) {
                    if (styleJE.isJsonObject()) {
                        JsonElement image = styleJE.getAsJsonObject().get("color");
                        if (image != null && !image.isJsonNull()) {
                            return image.getAsString();
                        }
                    }
                }
            }
        }
        return "";
    }

    // 获取标题图片
    public String getTitleImage() {
        // Reads "image" straight from the title object; "" when it is absent or the title is not
        // an object.
        if (titleJE != null && !titleJE.isJsonNull()) {
            if (titleJE.isJsonObject()) {
                JsonElement image = titleJE.getAsJsonObject().get("image");
                if (image != null && !image.isJsonNull()) {
                    return image.getAsString();
                }
            }
        }
        return "";
    }

    // 获取标题
    public String getTitleText() {
        if (titleJE != null && !titleJE.isJsonNull()) {
            if (titleJE.isJsonObject()) {
                JsonElement textJE = titleJE.getAsJsonObject().get("text");
                if (textJE != null && !textJE.isJsonNull()) {
                    return textJE.getAsString();
                }
            }
        }
        return "";
    }

    // 获取卡片样式类型
    public String getType() {
        return type;
    }

    // 是否是背景图
    public boolean isBgImage() {
        // True only when bgType is exactly "image"; null and "" both give false.
        return !TextUtils.isEmpty(bgType) && "image".equals(bgType);
    }

    // 是否是动态数据
    public boolean isDynamicData() {
        // Only the exact string "1" counts as dynamic data.
        return !TextUtils.isEmpty(isDynamicData) && isDynamicData.equals("1");
    }

    // 获取营销卡片是半屏的
    public boolean isHalfWidget() {
        // Only the exact string "1" marks a half-width card.
        return !TextUtils.isEmpty(type) && type.equals("1");
    }

    public boolean isShowMore() {
        // False when the more data cannot be converted, so a missing "more" block hides the
        // button.
        return getMore() != null && getMore().isShow();
    }

    public boolean isShowMoreArrow() {
        return getMore() != null && getMore().isShowArrow();
    }

    // 获取标题是否是图片
    public boolean isTitleImage() {
        // True only when the title object's "type" is exactly "image"; a non-object or missing
        // title gives false.
        if (titleJE != null && !titleJE.isJsonNull()) {
            if (titleJE.isJsonObject()) {
                JsonElement textJE = titleJE.getAsJsonObject().get("type");
                String type = (textJE != null && !textJE.isJsonNull()) ? textJE.getAsString() : "";
                return !TextUtils.isEmpty(type) && "image".equals(type);
            }
        }
        return false;
    }

    /**
     * Card spacing, background and radius as Gson reads them from "style"; numeric values are kept
     * as strings and parsed, then halved, in the getters.
     */
    static
    class Style {
        // 卡片距离顶部的间距
        @SerializedName("marginTop")
        private String marginTop;
        // 卡片距离两边的间距
        @SerializedName("marginLeft")
        private String horizontalMargin;
        // 卡片的背景颜色
        private String bgColor;
        // 卡片的背景图片
        private String bgImage;
        // 卡片的圆角
        @SerializedName("borderRadius")
        private String borderRadius;
        // 卡片的背景遮罩颜色
        @SerializedName("bgMask")
        private String maskColor;

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public float getBorderRadius() {
            // Empty gives 0F; otherwise the value is halved, e.g. "32" gives 16F. The two margin
            // getters below follow the same rule.
            return TextUtils.isEmpty(borderRadius) ? 0F : Float.parseFloat(borderRadius) / 2F;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0F : Float.parseFloat(horizontalMargin) / 2F;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0F : Float.parseFloat(marginTop) / 2F;
        }

        public String getMaskColor() {
            return maskColor;
        }

    }

    // 查看全部数据
    static
    class More {
        // 信息类型
        @SerializedName("styletype")
        private String type;
        // 是否显示箭头
        @SerializedName("arr")
        private boolean isShowArrow;
        // 是否显示查看更多数据
        private boolean show;
        // 查看更多的文字信息
        private String text;
        // 查看更多的链接
        private String link;
        // 链接信息
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;
        /**
         * Holds the "arrColor", "btnBg" and "color" keys read by getArrowColor, getBtnBgColor and
         * getTextColor.
         */
        @SerializedName("style")
        private JsonElement styleJE;

        // 获取arrow的颜色值
        public String getArrowColor() {
            // Starts as "" so a missing style or key yields an empty string, not null.
            String result = "";
            if (styleJE != null && !styleJE.isJsonNull()) {
                if (styleJE.isJsonObject()) {
                    JsonElement jsonElement = styleJE.getAsJsonObject().get("arrColor");
                    result = (jsonElement != null && !jsonElement.isJsonNull()) ? jsonElement.getAsString() : "";
                }
            }
            return result;
        }

        // 获取查看更多btn背景颜色
        public String getBtnBgColor() {
            String result = "";
            if (styleJE != null && !styleJE.isJsonNull()) {
                if (styleJE.isJsonObject()) {
                    JsonElement jsonElement = styleJE.getAsJsonObject().get("btnBg");
                    result = (jsonElement != null && !jsonElement.isJsonNull()) ? jsonElement.getAsString() : "";
                }
            }
            return result;
        }

        // 获取链接
        public String getLink() {
            return link;
        }

        // 获取链接信息
        public CustomHomeLinkInfoResp getLinkInfo() {
            // JSON null or a missing linkInfo gives null before any parsing is tried.
            if (linkInfoJE == null || linkInfoJE.isJsonNull()) {
                return null;
            }
            if (linkInfoJE.isJsonObject()) {
                // Only a JSON object is converted, with a new Gson instance; arrays and primitives
                // fall through and give null.
                return new Gson().fromJson(linkInfoJE, CustomHomeLinkInfoResp.class);
            }
            return null;
        }

        // 获取查看更多的标题
        public String getText() {
            return text;
        }

        // 获取查看全部文字颜色
        public String getTextColor() {
            String result = "";
            if (styleJE != null && !styleJE.isJsonNull()) {
                if (styleJE.isJsonObject()) {
                    JsonElement jsonElement = styleJE.getAsJsonObject().get("color");
                    result = (jsonElement != null && !jsonElement.isJsonNull()) ? jsonElement.getAsString() : "";
                }
            }
            return result;
        }

        // 获取查看更多的功能类型
        public String getType() {
            return type;
        }

        // 获取是否显示查看更多
        public boolean isShow() {
            return show;
        }

        public boolean isShowArrow() {
            return isShowArrow;
        }
    }
}
