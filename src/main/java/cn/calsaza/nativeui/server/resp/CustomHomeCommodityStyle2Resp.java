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
 * 自定义主页 列表组件 商品样式2 数据对象
 */
public class CustomHomeCommodityStyle2Resp {
    /* ******************************* 服务器返回参数 ****************************** */

    /**
     * 添加数据类型
     *
     * @enum ["1"]
     * 1 » 接口添加
     */
    @SerializedName("addType")
    private String isDynamicData;

    /**
     * 显示类型
     *
     * @enum ["1", "2"]
     * 1 » 单排
     * 2 » 滚动
     */
    @SerializedName("slide")
    private String slideType;

    /**
     * 滚动状态下单页显示个数
     *
     * @number
     *
     * 备注：只有 slide 为 2 时 该值有效
     */
    @SerializedName("singleShow")
    private String singleLineCount;

    /**
     * 底部背景类型
     *
     * @enum ["color", "image"]
     * color » 纯色
     * image » 图片
     */
    @SerializedName("bgType")
    private String bgType;

    /**
     * 商品显示总数
     *
     * @number
     */
    @SerializedName("listCount")
    private String totalShowCount;

    /**
     * 是否自动轮播
     *
     * @enum ["true", "false"]
     * true » 是
     * false » 否
     *
     * 备注：只有 slide 为 2 时 该值有效
     */
    @SerializedName("autoPlay")
    private String isAutoPageSlide;

    /**
     * 图片比例
     *
     * @enum ["1", "2", "3"]
     * 1 » 2 x 3
     * 2 » 1 x 1
     * 3 » 4 x 3
     */
    @SerializedName("imgScale")
    private String imageRatio;

    /**
     * 背景样式
     *
     * @number 默认为 1
     */
    @SerializedName("bgStyle")
    private String bgStyle;

    /**
     * 商品显示接口交互配置
     * JSON对象
     *
     * @keys [字段1, 字段2...]
     * - 字段1: 根据实际接口字段返回
     * - 字段2: 根据实际接口字段返回
     * - 以下字段根据实际名称返回
     */
    @SerializedName("interface")
    private JsonElement interfaceJE;

    /**
     * 商品显示
     * JSON对象
     *
     * @keys [typeShow, orderShow, spriceShow, stockShow, saleShow, saveShow, style]
     * 详见 {@link CommodityShowConfig}
     */
    @SerializedName("proObj")
    private JsonElement commodityShowConfigJE;

    /**
     * 手动选择商品的id列表
     *
     * @JSON数组
     *
     * @例子1 ["24", "23", "22"]
     *
     * 备注：添加类型：手动添加时有效
     */
    @SerializedName("listIdArr")
    private JsonElement idListJE;

	/**
	 * 标题文字
	 * JSON对象
	 * 
	 * @keys [image, text, type]
	 * - image: 标题图片，当上面type值为image时返回
	 * - text: 标题文字
	 * - type: 标题显示内容类型
	 * 
	 * @enum ["image", "text"]
	 * image » 图片
	 * text » 文字
	 */
	@SerializedName("title")
	private JsonElement titleJE;

	/**
	 * 副标题文字
	 * JSON对象
	 *
	 * @keys [text, textArr, style]
	 * - text: 副标题文字
	 * - textArr: 副标题文字列表
	 * - style: 副标题样式
	 */
	@SerializedName("stitle")
	private JsonElement subtitleJE;

    /**
     * 更多按钮
     * JSON对象
     *
     * @keys [arr, link, linkInfo, show, text, style]
     * - arr: 更多旁边的箭头
     * - link: 更多链接信息
     * - linkInfo: 更多详细链接信息
     * - show: 是否显示更多按钮
     * - text: 更多标题的文字
     * - style: 更多按钮的样式
     */
    @SerializedName("more")
    private JsonElement moreJE;

    /**
     * 其他信息
     * JSON对象
     *
     * @keys [bgColor, bgImage, bgMask]
     * - bgColor: 背景颜色
     * - bgImage: 背景图片
     * - bgMask: 背景蒙层颜色
     */
    @SerializedName("style")
    private JsonElement styleJE;

    /**
     * 商品数据
     * JSON对象数组
     *
     * @keys [id, image, label, price]
     * - id: 商品id
     * - image: 商品图片
     * - label: 商品名称
     * - price: 商品价格
     */
    @SerializedName("listArr")
    private JsonElement listJE;

    /**
     * 展示的商品数据
     * JSON对象数组
     */
    @SerializedName("listArrShow")
    private JsonElement showListJE;



    /* ******************************* 扩展字段 ******************************* */

    /**
     * 标题文字是否是图片
     *
     * @return `true` 标题文字是图片；`false` 标题文字不是图片；
     */
    public boolean isTitleImage() {
        // Only the exact value "image" returns true. A missing type or "text" returns false.
        String titleType = getTitleType();
        return !TextUtils.isEmpty(titleType) && "image".equals(titleType);
    }

	/**
	 * 显示类型是否是滚动
	 */
	public boolean isSlide() {
		// Only "2" means scrolling. "1", a missing value or anything else is treated as a single
		// row. getInteractionStyle differs: it passes other integers through.
		return !TextUtils.isEmpty(slideType) && slideType.equals("2");
	}

    /**
     * 底部背景是否是图片
     */
    public boolean isBgImage() {
        // The check is case-sensitive and only "image" counts, so "color" or a missing bgType
        // returns false.
        return !TextUtils.isEmpty(bgType) && bgType.equals("image");
    }

    /**
     * 是否自动轮播
     */
    public boolean isAutoPageSlide() {
        // Both "true" and "1" are accepted. "false", "0", a missing value and any other text
        // return false. The same rule applies to the more and arrow flags and to every
        // CommodityShowConfig flag.
        return !TextUtils.isEmpty(isAutoPageSlide) && (isAutoPageSlide.equals("true") || isAutoPageSlide.equals("1"));
    }

    /**
     * 商品数据是否是接口添加
     */
    public boolean isDynamicData() {
        // Only "1" marks interface-supplied data. Anything else, including a missing addType, is
        // treated as manual selection, which lets getInterfaceParamList append the listIdArr ids.
        return !TextUtils.isEmpty(isDynamicData) && isDynamicData.equals("1");
    }

    /**
     * 获取商品显示总数
     */
    public String getTotalShowCount() {
        return totalShowCount;
    }

    /**
     * 获取商品显示总数 Value
     */
    public int getTotalShowCountValue() {
        // Null or empty listCount gives 0. Non-integer text makes Integer.parseInt throw.
        return TextUtils.isEmpty(totalShowCount) ? 0 : Integer.parseInt(totalShowCount);
    }

    /**
     * 是否显示更多按钮
     */
    public boolean isShowMore() {
        String isShowMore = JsonUtils.getString(moreJE, "show");
        return !TextUtils.isEmpty(isShowMore) && (isShowMore.equals("true") || isShowMore.equals("1"));
    }

    /**
     * 是否显示更多箭头
     */
    public boolean isShowMoreArrow() {
        String isShowArrow = JsonUtils.getString(moreJE, "arr");
        return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("true") || isShowArrow.equals("1"));
    }

    /**
     * 获取滚动状态下单页显示个数
     */
    public int getSingleLineCountValue() {
        // Null or empty gives 0. The value only matters when isSlide() is true.
        return TextUtils.isEmpty(singleLineCount) ? 0 : Integer.parseInt(singleLineCount);
    }

    /**
     * 获取单排时图片比例
     *
     * @return 返回 3 / 2 ；1 / 1；4 / 3；
     */
    public float getImageRatioValue() {
        // A missing imgScale defaults to 1, which maps to 1.5f. Non-integer text throws
        // NumberFormatException.
        int value = TextUtils.isEmpty(imageRatio) ? 1 : Integer.parseInt(imageRatio);
        // 2 maps to 1.0f and 3 maps to 1.3333334f (4/3 rounded to float). Every other integer,
        // including 1, 0 or 5, falls back to 1.5f (3/2).
        return value == 2 ? 1.0f : value == 3 ? 1.3333334f : 1.5f;
    }

    /**
     * 获取背景样式
     *
     * @return 默认返回 1
     */
    public int getBgStyle() {
        // Null or empty gives 1. Any integer is returned unchanged, without being checked against
        // known styles.
        return TextUtils.isEmpty(bgStyle) ? 1 : Integer.parseInt(bgStyle);
    }

    /**
     * 获取交互样式（根据 {@link #slideType} 而定）
     *
     * @return 1 单排；2 滚动；默认返回 1
     */
    public int getInteractionStyle() {
        // Any integer passes through, so "3" returns 3 here while isSlide() returns false. Null or
        // empty gives 1.
        return TextUtils.isEmpty(slideType) ? 1 : Integer.parseInt(slideType);
    }

    /**
     * 更多文字的文字颜色
     */
    public String getMoreTextColor() {
        return JsonUtils.getNestedString(moreJE, "style", "color");
    }

    /**
     * 更多文字的箭头颜色
     */
    public String getMoreArrowColor() {
        return JsonUtils.getNestedString(moreJE, "style", "arrColor");
    }

    /**
     * 获取副标题文字颜色
     */
    public String getSubtitleTextColor() {
        return JsonUtils.getNestedString(subtitleJE, "style", "color");
    }

    /**
     * 获取副标题文字列表
     */
    public List<String> getSubtitleInfoList() {
        // Returns null, not an empty list, when stitle is missing or not a JSON object.
        if (!JsonUtils.isObject(subtitleJE)) {
            return null;
        }
        // A missing textArr key yields null here, and that null is passed on to
        // JsonUtils.getStringList as is.
        JsonElement brandArr = subtitleJE.getAsJsonObject().get("textArr");
        return JsonUtils.getStringList(brandArr, "value");
    }

    /**
     * 获取底部背景选择
     */
    public String getBgType() {
        return bgType;
    }

    /**
     * 获取背景颜色
     */
    public String getBgColor() {
        return JsonUtils.getString(styleJE, "bgColor");
    }

    /**
     * 获取背景蒙层颜色
     */
    public String getBgMaskColor() {
        return JsonUtils.getString(styleJE, "bgMask");
    }

    /**
     * 获取背景图片
     */
    public String getBgImage() {
        return JsonUtils.getString(styleJE, "bgImage");
    }

    /**
     * 获取组件更多信息链接（详细链接）
     */
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }

    /**
     * 获取标题类型
     *
     * @return text(文字)，image(图片)
     */
    public String getTitleType() {
        return JsonUtils.getString(titleJE, "type");
    }

    /**
     * 获取标题文字
     */
    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    /**
     * 获取标题图片
     */
    public String getTitleImage() {
        return JsonUtils.getString(titleJE, "image");
    }

    /**
     * 获取标题文字颜色
     */
    public String getTitleTextColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    /**
     * 获取副标题文字
     */
    public String getSubtitleText() {
        return JsonUtils.getString(subtitleJE, "text");
    }

    /**
     * 获取更多文字
     */
    public String getMoreText() {
        return JsonUtils.getString(moreJE, "text");
    }

    /**
     * 获取更多链接
     */
    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }

    /**
     * {@link #listJE}
     */
    public JsonElement getListJE() {
        return listJE;
    }

    /**
     * {@link #showListJE}
     */
    public JsonElement getShowListJE() {
        return showListJE;
    }

    /**
     * 获取手动选择商品的id列表
     */
    public JsonElement getIdListJE() {
        return idListJE;
    }

    /**
     * 获取商品显示数据id列表
     *
     * @return 多个 id 之间使用逗号隔开
     */
    public String getIds() {
        // Example: ["24","23","22"] gives "24,23,22". A missing or empty array gives "", so no id
        // parameter is added.
        List<String> idList = JsonUtils.parseList(idListJE, String.class);
        if (idList != null && !idList.isEmpty())
            return String.join(",", idList);
        else
            return "";
    }

    /**
     * {@link #commodityShowConfigJE}
     */
    public CommodityShowConfig getCommodityShowConfig() {
        return JsonUtils.parseObject(commodityShowConfigJE, CommodityShowConfig.class);
    }

    /**
     * 获取接口交互参数列表
     *
     * @return 接口交互参数列表
     * {@link SignParam}，{@link SignParam#key} 参数的 key；{@link SignParam#value} 参数的 value；
     */
    public List<SignParam> getInterfaceParamList() {
        // Returns null, not an empty list, when interface is missing or not a JSON object.
        if (!JsonUtils.isObject(interfaceJE))
            return null;

        // Each non-empty key yields one parameter, in the object's key order. Keys whose value is
        // null, JSON null or an empty array still get an entry with an empty value.
        List<SignParam> paramList = new ArrayList<>();
        // 获取根据接口返回数据格式动态变化的keyset
        for (String key : interfaceJE.getAsJsonObject().keySet()) {
            // 过滤掉空 key
            if (TextUtils.isEmpty(key))
                continue;

            JsonElement childJsonElement = interfaceJE.getAsJsonObject().get(key);
            String value = "";
            // Non-array values are serialized as JSON with every double quote stripped. For
            // example, "abc" becomes abc and {"k":"v"} becomes {k:v}.
            if (childJsonElement != null && !childJsonElement.isJsonNull()) {
                // 如果是数组，用逗号拼接为字符串
                if (childJsonElement.isJsonArray()) {
                    JsonArray childJsonArray = childJsonElement.getAsJsonArray();
                    if (childJsonArray != null && !childJsonArray.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        boolean appended = false;
                        for (int index = 0; index < childJsonArray.size(); index++) {
                            // 获取数组中的子对象
                            JsonElement grandsonJsonElement = childJsonArray.get(index);
                            if (grandsonJsonElement == null || grandsonJsonElement.isJsonNull())
                                continue;

                            // Elements must be JSON primitives, because getAsString throws on a
                            // nested object or array. Example: ["3","5"] gives "3,5".
                            if (appended)
                                sb.append(",");
                            sb.append(grandsonJsonElement.getAsString());
                            appended = true;
                        }
                        value = sb.toString();
                    }
                } else {
                    // 其他情况转化为字符串
                    value = childJsonElement.toString().replace("\"", "");
                }
            }
            paramList.add(new SignParam(key, value));
        }

        // The manual id list goes last. An "id" key already in interface is kept too, so the list
        // may then hold two "id" entries.
        if (!isDynamicData() && !TextUtils.isEmpty(getIds()))
            paramList.add(new SignParam("id", getIds()));

        return paramList;
    }



    /**
     * Display switches and colours for each product, read from proObj. Every boolean flag accepts
     * "true" or "1"; any other value, or a missing one, means hidden.
     */
    public static class CommodityShowConfig {

        /**
         * 是否显示分类
         *
         * @enum ["true", "false"]
         * - true: 显示分类
         * - false: 不显示分类
         */
        @SerializedName("typeShow")
        private String isShowCommodityCategory;

        /**
         * 是否显示排名
         *
         * @enum ["true", "false"]
         * - true: 显示排名
         * - false: 不显示排名
         */
        @SerializedName("orderShow")
        private String isShowRanking;

        /**
         * 是否显示删除线价格（商品原价）
         *
         * @enum ["true", "false"]
         * - true: 显示原价
         * - false: 不显示原价
         */
        @SerializedName("spriceShow")
        private String isShowCrossedPrice;

        /**
         * 是否显示库存
         *
         * @enum ["true", "false"]
         * - true: 显示库存
         * - false: 不显示库存
         */
        @SerializedName("stockShow")
        private String isShowInventory;

        /**
         * 是否显示销量
         *
         * @enum ["true", "false"]
         * - true: 显示销量
         * - false: 不显示销量
         */
        @SerializedName("saleShow")
        private String isShowSale;

        /**
         * 是否显示省钱信息
         *
         * @enum ["true", "false"]
         * - true: 显示省钱信息
         * - false: 不显示省钱信息
         */
        @SerializedName("saveShow")
        private String isShowSaveParam;

        /**
         * 商品分类详细样式
         * JSON对象
         *
         * @keys [orderLab, orderOpc, orderText, price, sale, save, typeLab, typeOpc, typeText，sprice， title，stock]
         * - orderLab: 排名标签颜色
         * - orderOpc: 排名标签透明度
         * - orderText: 排名字体颜色
         * - price: 商品价格颜色
         * - sale: 销量字体颜色
         * - save: 省字字体颜色
         * - typeLab: 分类标签颜色
         * - typeOpc: 分类标签透明度
         * - typeText: 分类字体颜色
         * - sprice: 原价字体颜色
         * - title: 商品标题颜色
         * - stock: 商品库存颜色
         */
        @SerializedName("style")
        private JsonElement styleJE;

        /**
         * 是否显示分类
         *
         * @return `true` 显示分类；`false` 不显示分类；
         */
        public boolean isShowCommodityCategory() {
            return !TextUtils.isEmpty(isShowCommodityCategory)
                    && (isShowCommodityCategory.equals("true") || isShowCommodityCategory.equals("1"));
        }

        /**
         * 是否显示排名
         *
         * @return `true` 显示排名；`false` 不显示排名；
         */
        public boolean isShowRanking() {
            return !TextUtils.isEmpty(isShowRanking) && (isShowRanking.equals("true") || isShowRanking.equals("1"));
        }

        /**
         * 是否显示删除线价格（商品原价）
         *
         * @return `true` 显示原价；`false` 不显示原价；
         */
        public boolean isShowCrossedPrice() {
            return !TextUtils.isEmpty(isShowCrossedPrice) && (isShowCrossedPrice.equals("true") || isShowCrossedPrice.equals("1"));
        }

        /**
         * 是否显示库存
         *
         * @return `true` 显示库存；`false` 不显示库存
         */
        public boolean isShowInventory() {
            return !TextUtils.isEmpty(isShowInventory) && (isShowInventory.equals("true") || isShowInventory.equals("1"));
        }

        /**
         * 是否显示销量
         *
         * @return `true` 显示销量；`false` 不显示销量；
         */
        public boolean isShowSale() {
            return !TextUtils.isEmpty(isShowSale) && (isShowSale.equals("true") || isShowSale.equals("1"));
        }

        /**
         * 是否显示省钱信息
         *
         * @return `true` 显示省钱信息；`false` 不显示省钱信息；
         */
        public boolean isShowSaveParam() {
            return !TextUtils.isEmpty(isShowSaveParam) && (isShowSaveParam.equals("true") || isShowSaveParam.equals("1"));
        }

        /**
         * 排名标签颜色
         */
        public String getRankingTagColor() {
            return JsonUtils.getString(styleJE, "orderLab");
        }

        /**
         * 排名标签透明度
         *
         * @return 透明度范围 0.0 - 1.0
         */
        public float getRankingAlpha() {
            // orderOpc is a whole-number percentage: "80" gives 0.8f, and a missing value gives
            // fully opaque 1.0f. Values are not clamped, so "150" gives 1.5f, and "0.8" makes
            // Integer.parseInt throw.
            String alpha = JsonUtils.getString(styleJE, "orderOpc");
            return TextUtils.isEmpty(alpha) ? 1.0f : Integer.parseInt(alpha) / 100.0f;
        }

        /**
         * 排名字体颜色
         */
        public String getRankingTextColor() {
            return JsonUtils.getString(styleJE, "orderText");
        }

        /**
         * 商品价格颜色
         */
        public String getPriceColor() {
            return JsonUtils.getString(styleJE, "price");
        }

        /**
         * 销量字体颜色
         */
        public String getSaleColor() {
            return JsonUtils.getString(styleJE, "sale");
        }

        /**
         * 省字字体颜色
         */
        public String getSaveTextColor() {
            return JsonUtils.getString(styleJE, "save");
        }

        /**
         * 分类标签颜色
         */
        public String getCategoryTagColor() {
            return JsonUtils.getString(styleJE, "typeLab");
        }

        /**
         * 分类标签透明度
         *
         * @return 透明度范围 0.0 - 1.0
         */
        public float getCategoryAlpha() {
            // Same percentage rule as getRankingAlpha: "50" gives 0.5f, a missing value gives
            // 1.0f, and decimal text throws.
            String alpha = JsonUtils.getString(styleJE, "typeOpc");
            return TextUtils.isEmpty(alpha) ? 1.0f : Integer.parseInt(alpha) / 100.0f;
        }

        /**
         * 分类字体颜色
         */
        public String getCategoryTextColor() {
            return JsonUtils.getString(styleJE, "typeText");
        }

        /**
         * 原价字体颜色
         */
        public String getCrossedPriceColor() {
            return JsonUtils.getString(styleJE, "sprice");
        }

        /**
         * 商品标题颜色
         */
        public String getTitleColor() {
            return JsonUtils.getString(styleJE, "title");
        }

        /**
         * 商品库存颜色
         */
        public String getInventoryColor() {
            return JsonUtils.getString(styleJE, "stock");
        }

        /**
         * @see #styleJE
         */
        public JsonElement getStyleJE() {
            return styleJE;
        }
    }
}
