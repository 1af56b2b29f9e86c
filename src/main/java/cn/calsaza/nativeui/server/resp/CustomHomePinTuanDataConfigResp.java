/*
 * Reads display and request settings from three raw JSON objects: "interface", "price" and
 * "stockInfo". getInterfaceParamList turns the interface object into SignParam key/value pairs,
 * flattening each value to a string. The other getters each pull a single key, defaulting style
 * numbers to 1 and flags to false unless the value is "1" or "true".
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

public class CustomHomePinTuanDataConfigResp {
    @SerializedName("interface")
    private JsonElement interfaceJE;
    @SerializedName("price")
    private JsonElement priceJE;
    @SerializedName("stockInfo")
    private JsonElement stockInfoJE;

    public String getCrossedPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "scolor");
    }

    /**
     * Returns null, not an empty list, when interfaceJE is absent or is not a JSON object.
     * Otherwise it yields one pair per non-empty key, in the object's key order.
     */
    public List<SignParam> getInterfaceParamList() {
        if (!JsonUtils.isObject(interfaceJE)) {
            return null;
        }
        List<SignParam> paramList = new ArrayList<>();
        for (String key : interfaceJE.getAsJsonObject().keySet()) {
            // Skips entries with an empty key, so they never produce a SignParam.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            JsonElement elem = interfaceJE.getAsJsonObject().get(key);
            // A JSON null, or an empty array, leaves the value as "" while the key is still added.
            String value = "";
            if (elem != null && !elem.isJsonNull()) {
                if (!elem.isJsonArray()) {
                    // Takes the JSON text and strips every double quote, so "abc" gives abc and 5
                    // gives 5. An object such as {"a":"b"} becomes {a:b}, with its inner quotes
                    // removed too.
                    value = elem.toString().replace("\"", "");
                } else {
                    JsonArray jsonArray = elem.getAsJsonArray();
                    if (!(jsonArray == null || jsonArray.isEmpty())) {
                        // Joins the non-null array elements with commas, so ["a", null, 2] gives
                        // "a,2". The firstAppended flag keeps a comma from leading the result.
                        StringBuilder builder = new StringBuilder();
                        boolean firstAppended = false;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonElement jsonElement = jsonArray.get(i);
                            if (jsonElement == null || jsonElement.isJsonNull()) {
                                continue;
                            }
                            if (firstAppended) {
                                builder.append(",");
                            }
                            // Expects primitive elements, since Gson's getAsString throws for an
                            // element that is a JSON object.
                            builder.append(jsonElement.getAsString());
                            firstAppended = true;
                        }
                        value = builder.toString();
                    }
                }
            }
            paramList.add(new SignParam(key, value));
        }
        return paramList;
    }

    public String getInventorySaleTextColor() {
        return JsonUtils.getString(stockInfoJE, "color");
    }

    /**
     * Reads price.styletype, giving 1 when it is empty and throwing for a non-integer.
     */
    public int getPriceStyle() {
        String styleType = JsonUtils.getString(priceJE, "styletype");
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
    }

    public String getPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "color");
    }

    /**
     * The title color is read from price.style.tcolor, not from a separate title object.
     */
    public String getTitleColor() {
        return JsonUtils.getNestedString(priceJE, "style", "tcolor");
    }

    /**
     * Gives 1 line when price.style.titleLine is empty. A non-integer string throws
     * NumberFormatException.
     */
    public int getTitleMaxLine() {
        String line = JsonUtils.getNestedString(priceJE, "style", "titleLine");
        return TextUtils.isEmpty(line) ? 1 : Integer.parseInt(line);
    }

    public boolean isShowCrossedPrice() {
        String isShowSPrice = JsonUtils.getString(priceJE, "sprice");
        return !TextUtils.isEmpty(isShowSPrice) && (isShowSPrice.equals("true") || isShowSPrice.equals("1"));
    }

    public boolean isShowInventory() {
        String isShowInventory = JsonUtils.getString(stockInfoJE, "stockShow");
        return !TextUtils.isEmpty(isShowInventory) && (isShowInventory.equals("true") || isShowInventory.equals("1"));
    }

    public boolean isShowSale() {
        String isShowSale = JsonUtils.getString(stockInfoJE, "saleShow");
        return !TextUtils.isEmpty(isShowSale) && (isShowSale.equals("true") || isShowSale.equals("1"));
    }
}
