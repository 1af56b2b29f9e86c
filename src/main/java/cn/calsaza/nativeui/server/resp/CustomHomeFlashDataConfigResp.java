/*
 * Reads display settings for a flash-sale block from three raw JSON sections: price holds
 * crossed-price, color and title settings, stockInfo holds sale and stock switches, and interface
 * holds request parameters. Each getter looks up its key path on demand, turning "1" or "true"
 * strings into booleans and numeric strings into ints. getInterfaceParamList flattens the
 * interface object into SignParam name-value pairs.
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
import java.util.Set;

public class CustomHomeFlashDataConfigResp {
    @SerializedName("price")
    private JsonElement priceJE;

    @SerializedName("interface")
    private JsonElement interfaceJE;

    @SerializedName("stockInfo")
    private JsonElement stockInfoJE;

    /**
     * True only when price.sprice equals "true" or "1".
     */
    public boolean isShowCrossedPrice() {
        String isShowCrossedPrice = JsonUtils.getString(priceJE, "sprice");
        return !TextUtils.isEmpty(isShowCrossedPrice) && (isShowCrossedPrice.equals("true") || isShowCrossedPrice.equals("1"));
    }

    /**
     * 划线价颜色
     */
    public String getCrossedPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "scolor");
    }

    /**
     * 价格颜色
     */
    public String getPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "color");
    }

    /**
     * 标题颜色
     */
    public String getTitleColor() {
        return JsonUtils.getNestedString(priceJE, "style", "tcolor");
    }

    /**
     * 标题最多显示几行
     */
    public int getTitleMaxLine() {
        // Missing or empty titleLine gives 1 and "3" gives 3; a non-integer string makes
        // Integer.parseInt throw NumberFormatException.
        String titleMaxLine = JsonUtils.getNestedString(priceJE, "style", "titleLine");
        return TextUtils.isEmpty(titleMaxLine) ? 1 : Integer.parseInt(titleMaxLine);
    }

    /**
     * 价格展示style
     */
    public int getPriceStyle() {
        // styletype sits directly in price, not in price.style; empty or missing defaults to 1.
        String priceStyle = JsonUtils.getString(priceJE, "styletype");
        return TextUtils.isEmpty(priceStyle) ? 1 : Integer.parseInt(priceStyle);
    }

    public boolean isShowSale() {
        String isShowSale = JsonUtils.getString(stockInfoJE, "saleShow");
        return !TextUtils.isEmpty(isShowSale) && (isShowSale.equals("true") || isShowSale.equals("1"));
    }

    public String getInventorySaleTextColor() {
        return JsonUtils.getString(stockInfoJE, "color");
    }

    public boolean isShowInventory() {
        String isShowInventory = JsonUtils.getString(stockInfoJE, "stockShow");
        return !TextUtils.isEmpty(isShowInventory) && (isShowInventory.equals("true") || isShowInventory.equals("1"));
    }

    /**
     * Returns null when interface is not a JSON object, and an empty list for an empty object.
     */
    public List<SignParam> getInterfaceParamList() {
        if (!JsonUtils.isObject(interfaceJE)) {
            return null;
        }
        List<SignParam> interfaceParamList = new ArrayList<>();
        Set<String> keys = interfaceJE.getAsJsonObject().keySet();
        for (String param : keys) {
            // Empty keys are dropped; every other key yields one SignParam, even when its value is
            // null.
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            JsonElement arrJE = interfaceJE.getAsJsonObject().get(param);
            String value = "";
            // Example: {"a":["x",null,"y"],"b":"z","c":5,"d":null,"e":[]} gives a=x,y, b=z, c=5,
            // and empty strings for d and e.
            if (arrJE != null && !arrJE.isJsonNull()) {
                if (arrJE.isJsonArray()) {
                    JsonArray arr = arrJE.getAsJsonArray();
                    if (arr != null && !arr.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        boolean appended = false;
                        for (int i = 0; i < arr.size(); i++) {
                            JsonElement ele = arr.get(i);
                            if (ele == null || ele.isJsonNull()) {
                                continue;
                            }
                            // Commas go only between kept elements, so skipped nulls leave no
                            // empty slots.
                            if (appended) {
                                sb.append(",");
                            }
                            sb.append(ele.getAsString());
                            appended = true;
                        }
                        value = sb.toString();
                    }
                } else {
                    // Non-array values are serialized and stripped of every double quote, so "z"
                    // becomes z and an object such as {"k":"v"} becomes {k:v}.
                    value = arrJE.toString().replace("\"", "");
                }
            }

            interfaceParamList.add(new SignParam(param, value));
        }
        return interfaceParamList;
    }
}
