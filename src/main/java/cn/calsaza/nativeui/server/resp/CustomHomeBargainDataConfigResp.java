/*
 * Wraps the data-config JSON of a bargain module and derives colours, display flags, numeric
 * settings and request parameters from its price, stock and interface elements. Gson fills the
 * three JsonElement fields. Each getter re-reads them on every call, so nothing is cached and call
 * order does not matter.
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
 * 砍价项目-数据设置数据配置
 */
public class CustomHomeBargainDataConfigResp {
    // 自定义接口
    @SerializedName("interface")
    private JsonElement interfaceJE;
    // 价格设置
    @SerializedName("price")
    private JsonElement priceJE;
    // 库存&销量设置
    @SerializedName("stockInfo")
    private JsonElement stockInfoJE;

    /**
     * 原价文字颜色
     */
    public String getCrossedPriceTextColor() {
        // Passes the price element with the keys style and scolor to JsonUtils.getNestedString;
        // the other price colours use the same style key with color or tcolor.
        return JsonUtils.getNestedString(priceJE, "style", "scolor");
    }

    /**
     * 获取自定义接口集合
     */
    public List<SignParam> getInterfaceParamList() {
        // Returns null rather than an empty list when the interface element is absent or not a
        // JSON object.
        if (!JsonUtils.isObject(interfaceJE)) {
            return null;
        }

        List<SignParam> paramList = new ArrayList<>();

        for (String key : interfaceJE.getAsJsonObject().keySet()) {
            // Empty keys are dropped; each other key yields one SignParam, and a null or absent
            // value leaves that parameter's value empty.
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            JsonElement el = interfaceJE.getAsJsonObject().get(key);

            String value = "";
            if (el != null && !el.isJsonNull()) {
                if (el.isJsonArray()) {
                    //如果是数组
                    JsonArray ja = el.getAsJsonArray();
                    // Array items are joined with commas and JSON nulls are skipped, so ["a",
                    // null, "b"] becomes "a,b", and an empty array leaves the value empty.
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
                    // Other values are serialised and every double quote is removed: the string
                    // "abc" becomes abc, 5 stays 5, and {"k":"v"} becomes {k:v}.
                    value = el.toString().replace("\"", "");
                }
            }
            paramList.add(new SignParam(key, value));
        }

        return paramList;
    }

    /**
     * 库存销量文字颜色
     */
    public String getInventorySaleTextColor() {
        return JsonUtils.getString(stockInfoJE, "color");
    }

    /**
     * 获取价格格式，默认为1
     */
    public int getPriceStyle() {
        String styletype = JsonUtils.getString(priceJE, "styletype");
        // Empty or missing styletype gives 1. Other text must be an integer, or Integer.parseInt
        // throws NumberFormatException. getTitleMaxLine follows the same rule.
        return TextUtils.isEmpty(styletype) ? 1 : Integer.parseInt(styletype);
    }

    /**
     * 现价文字颜色
     */
    public String getPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "color");
    }

    /**
     * 标题文字颜色
     */
    public String getTitleColor() {
        return JsonUtils.getNestedString(priceJE, "style", "tcolor");
    }

    /**
     * 标题展示行数
     */
    public int getTitleMaxLine() {
        String titleLine = JsonUtils.getNestedString(priceJE, "style", "titleLine");
        return TextUtils.isEmpty(titleLine) ? 1 : Integer.parseInt(titleLine);
    }

    /**
     * 是否展示原价
     */
    public boolean isShowCrossedPrice() {
        String sprice = JsonUtils.getString(priceJE, "sprice");
        // Only the exact strings "true" and "1" switch the flag on; null, "false", "0" and
        // anything else give false.
        return !TextUtils.isEmpty(sprice) && (sprice.equals("true") || sprice.equals("1"));
    }

    /**
     * 是否展示库存
     */
    public boolean isShowInventory() {
        String stockShow = JsonUtils.getString(this.stockInfoJE, "stockShow");
        return !TextUtils.isEmpty(stockShow) && (stockShow.equals("true") || stockShow.equals("1"));
    }

    /**
     * 是否展示销量
     */
    public boolean isShowSale() {
        String saleShow = JsonUtils.getString(this.stockInfoJE, "saleShow");
        return !TextUtils.isEmpty(saleShow) && (saleShow.equals("true") || saleShow.equals("1"));
    }
}
