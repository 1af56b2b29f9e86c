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
 * 自定义主页 列表组件 商品样式1 数据对象
 */
public class CustomHomeCommodityStyle1Resp {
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
     * 底部背景选择
     *
     * @enum ["color", "image"]
     * color » 纯色
     * image » 图片
     */
    @SerializedName("bgStyle")
    private String bgType;

    /**
     * 标题显示内容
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
     * 副标题内容
     * JSON对象
     *
     * @keys [text]
     * - text: 副标题文字
     */
    @SerializedName("stitle")
    private JsonElement subtitleJE;

    /**
     * 更多链接信息
     * JSON对象
     *
     * @keys [link, linkInfo]
     */
    @SerializedName("moreLink")
    private JsonElement moreJE;

    /**
     * 商品显示总数
     *
     * @number
     */
    @SerializedName("listCount")
    private String totalShowCount;

    /**
     * 组件显示接口交互配置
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
     * 其他信息
     * JSON对象
     *
     * @keys [bgColor, price]
     * - bgColor: 商品名称的底色
     * - price: 商品价格字体颜色
     */
    @SerializedName("style")
    private JsonElement styleJE;

    /**
     * 商品数据
     * JSON数组对象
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
     *
     * @keys [litpic, sales, mprice, title, price, url]
     * - litpic: 商品封面
     * - sales: 商品销量
     * - mprice: 商品原价
     * - title: 商品名称
     * - price: 商品优惠价
     * - url: 商品链接
     */
    @SerializedName("listArrShow")
    private JsonElement showListJE;



    /* ******************************* 扩展字段 ******************************* */

    /**
     * 获取商品显示总数
     */
    public String getTotalShowCount() {
        return totalShowCount;
    }

    /**
     * 获取组件总共可显示的商品数量
     */
    public int getTotalShowCountValue() {
        // Null or empty listCount gives 0. A non-integer value makes Integer.parseInt throw.
        return TextUtils.isEmpty(totalShowCount) ? 0 : Integer.parseInt(totalShowCount);
    }

    /**
     * 标题文字是否是图片
     *
     * @return `true` 标题文字是图片；`false` 标题文字不是图片；
     */
    public boolean isTitleImage() {
        // Only the exact, case-sensitive value "image" returns true. "text", a missing key or any
        // other value returns false.
        String type = JsonUtils.getString(titleJE, "type");
        return !TextUtils.isEmpty(type) && "image".equals(type);
    }



    /**
     * 商品数据是否是接口添加
     */
    public boolean isDynamicData() {
        // Only "1" marks interface-supplied data. Any other value, including a missing addType, is
        // treated as manual selection, which lets getInterfaceParamList append the listIdArr ids.
        return !TextUtils.isEmpty(isDynamicData) && isDynamicData.equals("1");
    }

    /**
     * 获取组件标题文字
     */
    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    /**
     * 获取组件标题图片
     */
    public String getTitleImage() {
        return JsonUtils.getString(titleJE, "image");
    }

    /**
     * 获取组件标题文字颜色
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
     * 获取副标题文字颜色
     */
    public String getSubtitleTextColor() {
        return JsonUtils.getNestedString(subtitleJE, "style", "color");
    }

    /**
     * 获取底部背景选择
     */
    public String getBgType() {
        return bgType;
    }

    /**
     * 获取商品名称的底色
     */
    public String getBgColor() {
        return JsonUtils.getString(styleJE, "bgColor");
    }

    /**
     * 获取商品价格的字体颜色
     */
    public String getPriceColor() {
        return JsonUtils.getString(styleJE, "price");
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

        // The manual id list goes last. An "id" key already present in interface is kept too, so
        // the list may then hold two "id" entries.
        if (!isDynamicData() && !TextUtils.isEmpty(getIds()))
            paramList.add(new SignParam("id", getIds()));

        return paramList;
    }

    /**
     * 获取组件更多信息链接
     */
    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }

    /**
     * 获取组件更多信息链接（详细链接）
     */
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }

    /**
     * 获取商品显示数据id列表
     *
     * @return 多个 id 之间使用逗号隔开
     */
    public String getIds() {
        // Example: ["24","23","22"] gives "24,23,22". A missing or empty array gives "", so the id
        // parameter is skipped.
        List<String> idList = JsonUtils.parseList(idListJE, String.class);
        if (idList != null && !idList.isEmpty())
            return String.join(",", idList);
        else
            return "";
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
}
