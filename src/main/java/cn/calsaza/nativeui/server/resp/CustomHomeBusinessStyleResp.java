/*
 * Describes one merchant-module style configuration: title, subtitle and "more" link, background,
 * merchant list, paging settings and per-item display options, all held as Gson-filled strings or
 * raw JSON elements. Getters convert on each call. They treat "1" or "true" as on, default empty
 * numeric strings, and pass nested elements with their keys to JsonUtils. getInterfaceParamList
 * builds request parameters from the interface object and, for static data, appends the selected
 * ids, so it depends on isDynamicData and getIds. The nested BusinessShowConfig carries the
 * colours, alphas and style switches for each merchant item.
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

/**
 * 首页-商家风格
 * 商家组件风格
 */
public class CustomHomeBusinessStyleResp {
    // 商家展示配置
    @SerializedName("busisObj")
    private JsonElement businessShowConfigJE;
    // 是否自动轮播
    @SerializedName("autoPlay")
    private String isAutoPageSlide;
    // 是否显示为动态数据
    @SerializedName("addType")
    private String isDynamicData;
    // 背景
    @SerializedName("style")
    private JsonElement styleJE;
    // 首页-商家组件-背景设置-背景类型
    @SerializedName("bgType")
    private String bgType;
    // 首页-商家组件-背景设置-背景样式
    @SerializedName("bgStyle")
    private String bgStyle;
    // 首页-商家组件-基础信息-标题文字
    @SerializedName("title")
    private JsonElement titleJE;
    // 首页-商家组件-基础信息-副标题
    @SerializedName("stitle")
    private JsonElement subtitleJE;
    // 首页-商家组件-基础信息-查看更多
    @SerializedName("more")
    private JsonElement moreJE;
    // 首页-商家组件-基础信息-商家列表
    @SerializedName("listArr")
    private JsonElement listJE;
    // 首页-商家组件-基础信息-一行个数
    @SerializedName("singleShow")
    private String singleLineCount;
    // 首页-商家组件-基础信息-显示总数
    @SerializedName("listCount")
    private String totalShowCount;
    // 列表选中的id
    @SerializedName("listIdArr")
    private JsonElement idListJE;
    // 交互模式（1.轮播，2.滑动）
    @SerializedName("slide")
    private String slideType;
    // 自定义接口
    @SerializedName("interface")
    private JsonElement interfaceJE;
    // 展示列表
    @SerializedName("listArrShow")
    private JsonElement showListJE;
    // 图片比例
    @SerializedName("imgScale")
    private String imageRatio;

    /**
     * Background colour, image and mask all come from the same style element, under bgColor,
     * bgImage and bgMask.
     */
    public String getBgColor() {
        return JsonUtils.getString(styleJE, "bgColor");
    }

    public String getBgImage() {
        return JsonUtils.getString(styleJE, "bgImage");
    }

    public String getBgMaskColor() {
        return JsonUtils.getString(styleJE, "bgMask");
    }

    public int getBgStyle() {
        // Empty or missing bgStyle defaults to 1; non-integer text throws NumberFormatException.
        return TextUtils.isEmpty(bgStyle) ? 1 : Integer.parseInt(bgStyle);
    }

    public String getBgType() {
        return bgType;
    }

    public BusinessShowConfig getBusinessShowConfig() {
        return JsonUtils.parseObject(businessShowConfigJE, BusinessShowConfig.class);
    }

    public String getIds() {
        List<String> list = JsonUtils.parseList(idListJE, String.class);
        // Joins the selected ids with commas, so ["3", "7"] becomes "3,7"; a missing or empty
        // array gives an empty string, never null.
        return list == null || list.isEmpty() ? "" : String.join(",", list);
    }

    public float getImageRatioValue() {
        // Empty imageRatio counts as code 1. Code 2 then gives 1.0 and code 3 gives about 1.333.
        // Code 1 or any other integer gives 1.5, and non-integer text throws
        // NumberFormatException.
        int value = TextUtils.isEmpty(imageRatio) ? 1 : Integer.parseInt(imageRatio);
        if (value == 2) {
            return 1;
        } else if (value == 3) {
            return (float) 4 / 3;
        }
        return (float) 3 / 2;
    }

    /**
     * 获取交互模式 1.轮播，2.滑动
     */
    public int getInteractionStyle() {
        // Empty defaults to 1. Unlike isSlide, the value is parsed, so other integers pass through
        // unchanged.
        return TextUtils.isEmpty(slideType) ? 1 : Integer.parseInt(slideType);
    }

    public List<SignParam> getInterfaceParamList() {
        // When the interface element is not an object the method returns null at once, so the
        // selected ids are not sent either.
        if (!JsonUtils.isObject(interfaceJE)) {
            return null;
        }

        List<SignParam> paramList = new ArrayList<>();

        for (String key : interfaceJE.getAsJsonObject().keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            JsonElement el = interfaceJE.getAsJsonObject().get(key);

            // Values are built as in the bargain config. Arrays are comma-joined without JSON
            // nulls, other values lose every double quote, and null or absent values stay empty.
            String value = "";
            if (el != null && !el.isJsonNull()) {
                if (el.isJsonArray()) {
                    //如果是数组
                    JsonArray ja = el.getAsJsonArray();
                    if (ja != null && !ja.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        boolean appended = false;
                        for (int i = 0; i < ja.size(); i++) {
                            JsonElement jsonElement = ja.get(i);
                            if (jsonElement == null || jsonElement.isJsonNull()) {
                                continue;
                            }
                            if (appended) {
                                sb.append(",");
                            }
                            sb.append(jsonElement.getAsString());
                            appended = true;
                        }
                        value = sb.toString();
                    }
                } else {
                    value = el.toString().replace("\"", "");
                }
            }
            paramList.add(new SignParam(key, value));
        }

        // For static data with at least one selected id, an id parameter holding the comma-joined
        // ids is appended after the interface keys, so ids ["3", "7"] add id=3,7. An interface key
        // named id is kept as well, so the list can then hold two id entries. getIds runs twice,
        // parsing the array each time.
        if (!isDynamicData() && !TextUtils.isEmpty(getIds())) {
            paramList.add(new SignParam("id", getIds()));
        }

        return paramList;
    }

    public JsonElement getListJE() {
        return listJE;
    }

    public String getMoreArrowColor() {
        // The more element goes to JsonUtils.getString with link, text, show or arr, and to
        // getNestedString with style plus arrColor or color.
        return JsonUtils.getNestedString(moreJE, "style", "arrColor");
    }

    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }

    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        // Passes the more element, the key linkInfo and the CustomHomeLinkInfoResp class to
        // JsonUtils.getObject.
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }

    public String getMoreText() {
        return JsonUtils.getString(moreJE, "text");
    }

    public String getMoreTextColor() {
        return JsonUtils.getNestedString(moreJE, "style", "color");
    }

    public JsonElement getShowListJE() {
        return showListJE;
    }

    public int getSingleLineCountValue() {
        // Empty or missing defaults to 0, as in getTotalShowCountValue; non-integer text throws
        // NumberFormatException.
        return TextUtils.isEmpty(singleLineCount) ? 0 : Integer.parseInt(singleLineCount);
    }

    // 获取副标题信息数组
    public List<String> getSubtitleInfoList() {
        // Returns null when the subtitle element is not an object; otherwise hands its textArr
        // value and the key value to JsonUtils.getStringList.
        if (!JsonUtils.isObject(subtitleJE)) {
            return null;
        }

        JsonElement jsonElement = subtitleJE.getAsJsonObject().get("textArr");
        return JsonUtils.getStringList(jsonElement, "value");
    }

    public String getSubtitleTextColor() {
        return JsonUtils.getNestedString(subtitleJE, "style", "color");
    }

    public String getTitleImage() {
        // Title image and title text both come from the title element; isTitleImage reads its type
        // key.
        return JsonUtils.getString(titleJE, "image");
    }

    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    // 首页-商家组件-基础信息-标题文字颜色
    public String getTitleTextColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    public String getTotalShowCount() {
        return totalShowCount;
    }

    public int getTotalShowCountValue() {
        return TextUtils.isEmpty(this.totalShowCount) ? 0 : Integer.parseInt(this.totalShowCount);
    }

    // 是否自动页面轮播
    public boolean isAutoPageSlide() {
        // Accepts only "true" or "1"; every other value, including null, means no automatic
        // paging.
        return !TextUtils.isEmpty(isAutoPageSlide) && (isAutoPageSlide.equals("true") || isAutoPageSlide.equals("1"));
    }

    // 是否为背景图片
    public boolean isBgImage() {
        // Exact, case-sensitive match on "image"; a null or empty bgType is not an image.
        return !TextUtils.isEmpty(bgType) && bgType.equals("image");
    }

    // 是否为动态数据
    public boolean isDynamicData() {
        // Only "1" or "true" count as dynamic; this decides whether getInterfaceParamList appends
        // the selected ids.
        return !TextUtils.isEmpty(isDynamicData) && (isDynamicData.equals("1") || isDynamicData.equals("true"));
    }

    // 是否展示查看更多
    public boolean isShowMore() {
        String show = JsonUtils.getString(moreJE, "show");
        // The show and arr keys of the more element follow the same "true" or "1" rule.
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    // 是否展示查看更多箭头
    public boolean isShowMoreArrow() {
        String arr = JsonUtils.getString(moreJE, "arr");
        return !TextUtils.isEmpty(arr) && (arr.equals("true") || arr.equals("1"));
    }

    /**
     * 是否为滑动模式，否则默认为轮播，"1"：轮播,"2"：滑动
     */
    public boolean isSlide() {
        // Compares the raw string with "2", so "02" is not a slide here, although
        // getInteractionStyle parses it to 2.
        return !TextUtils.isEmpty(slideType) && slideType.equals("2");
    }

    // 是否为图片标题
    public boolean isTitleImage() {
        String type = JsonUtils.getString(titleJE, "type");
        // Only the exact string "image" marks a picture title.
        return !TextUtils.isEmpty(type) && "image".equals(type);
    }

    /**
     * Display options for each merchant item. Colours are read from its style element by key,
     * while the switches are string fields that Gson fills from the configuration.
     */
    public static class BusinessShowConfig {
        @SerializedName("addr")
        private String addressStyle;
        @SerializedName("style")
        private JsonElement styleJE;
        // 是否展示商家分类
        @SerializedName("typeShow")
        private String isShowCategory;
        @SerializedName("typeStyle")
        private String typeStyle;
        // 是否展示商家排名
        @SerializedName("orderShow")
        private String isShowRanking;
        // 评分样式(2:文字，否则为星级）
        @SerializedName("scoreStyle")
        private String ratingStyle;

        public String getAddressColor() {
            return JsonUtils.getString(styleJE, "addr");
        }

        /**
         * 获取地址样式，默认为1，2为详细
         */
        public int getAddressStyleValue() {
            // Empty defaults to 1; isDetailedAddress compares the raw string with "2" instead of
            // parsing it.
            return TextUtils.isEmpty(addressStyle) ? 1 : Integer.parseInt(addressStyle);
        }

        /**
         * 获取商家分类字体透明度
         *
         * @return 透明度
         */
        public float getCategoryAlpha() {
            String alphaStr = JsonUtils.getString(styleJE, "typeOpc");
            // Treats typeOpc as an integer percentage: "60" gives 0.6f and empty gives 1. Decimal
            // text such as "60.5" throws NumberFormatException.
            return TextUtils.isEmpty(alphaStr) ? 1 : Integer.parseInt(alphaStr) / 100.00f;
        }

        /**
         * 获取商家分类标签颜色
         */
        public String getCategoryTagColor() {
            // Each colour getter hands the style element and a single key, such as typeLab, to
            // JsonUtils.getString.
            return JsonUtils.getString(styleJE, "typeLab");
        }

        /**
         * 获取商家分类文字颜色
         */
        public String getCategoryTextColor() {
            return JsonUtils.getString(styleJE, "typeText");
        }

        /**
         * 获取距离的字体颜色
         */
        public String getDistanceColor() {
            return JsonUtils.getString(styleJE, "distance");
        }

        /**
         * 获取位置的字体颜色
         */
        public String getLocationColor() {
            return JsonUtils.getString(styleJE, "posi");
        }

        /**
         * 获取商家排名字体透明度
         *
         * @return 透明度
         */
        public float getRankingAlpha() {
            String alphaStr = JsonUtils.getString(styleJE, "orderOpc");
            // Same percentage rule as getCategoryAlpha, read from orderOpc.
            return TextUtils.isEmpty(alphaStr) ? 1 : Integer.parseInt(alphaStr) / 100.00f;
        }

        /**
         * 获取商家排名标签颜色
         */
        public String getRankingTagColor() {
            return JsonUtils.getString(styleJE, "orderLab");
        }

        /**
         * 获取商家排名文字颜色
         */
        public String getRankingTextColor() {
            return JsonUtils.getString(styleJE, "orderText");
        }

        /**
         * 获取评分文字颜色
         */
        public String getRatingColor() {
            return JsonUtils.getString(styleJE, "score");
        }

        /**
         * 获取星星颜色
         */
        public String getStarColor() {
            return JsonUtils.getString(styleJE, "star");
        }

        public JsonElement getStyleJE() {
            return styleJE;
        }

        /**
         * 获取标题颜色
         */
        public String getTitleColor() {
            return JsonUtils.getString(styleJE, "title");
        }

        /**
         * 是否为标签样式
         *
         * @return true.标签样式，false.标签文字样式
         */
        public boolean isCategoryTagStyle() {
            // Only "1" selects the tag style; any other value, null included, selects plain text.
            return !TextUtils.isEmpty(this.typeStyle) && "1".equals(typeStyle);
        }

        /**
         * 是否为详细
         *
         * @return true.详细样式，false.简略样式
         */
        public boolean isDetailedAddress() {
            return !TextUtils.isEmpty(this.addressStyle) && addressStyle.equals("2");
        }

        /**
         * 是否为文字样式
         *
         * @return true.文字样式，false.星级样式
         */
        public boolean isRatingTextStyle() {
            return !TextUtils.isEmpty(ratingStyle) && ratingStyle.equals("2");
        }

        /**
         * 是否展示商家分类
         */
        public boolean isShowCategory() {
            // Both display switches accept only "true" or "1"; missing values hide the category
            // and the ranking.
            return !TextUtils.isEmpty(isShowCategory) && (isShowCategory.equals("true") || isShowCategory.equals("1"));
        }

        /**
         * 是否展示商家排名
         */
        public boolean isShowRanking() {
            return !TextUtils.isEmpty(isShowRanking) && (isShowRanking.equals("true") || isShowRanking.equals("1"));
        }
    }
}
