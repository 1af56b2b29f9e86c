/*
 * Holds a flash-sale data config and turns its "interface" object into request parameters, with
 * the current session value filled in. It also reads colour, layout and visibility settings from
 * the "price" and "stockInfo" objects. Flags accept "true" or "1", and integer settings default to
 * 1 when absent.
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

public class CustomHomeQiangGouDataConfigResp {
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
     * Returns null unless "interface" is a JSON object. Otherwise it yields one SignParam per
     * non-empty key, in the object's key order. The "changci" key always takes the argument
     * instead of its JSON value. A null or JSON-null value becomes "". An array is joined with
     * commas, skipping null entries, so ["a", null, 3] gives "a,3".
     */
    public List<SignParam> getInterfaceParamList(String changCi) {
        if (!JsonUtils.isObject(interfaceJE)) {
            return null;
        }
        List<SignParam> paramList = new ArrayList<>();
        for (String paramKey : interfaceJE.getAsJsonObject().keySet()) {
            if (TextUtils.isEmpty(paramKey)) {
                continue;
            }

            // changci 根据对应的请求接口参数，获取值
            if (paramKey.equals("changci")) {
                paramList.add(new SignParam(paramKey, changCi));
                continue;
            }
            String paramValue = "";
            JsonElement paramValueJE = interfaceJE.getAsJsonObject().get(paramKey);
            if (paramValueJE != null && !paramValueJE.isJsonNull()) {
                if (paramValueJE.isJsonArray()) {
                    JsonArray valuesArray = paramValueJE.getAsJsonArray();
                    if (valuesArray != null && !valuesArray.isEmpty()) {
                        StringBuilder paramValuesSB = new StringBuilder();
                        boolean firstValue = true;
                        // firstValue stays true until a non-null element is written, so leading
                        // nulls never produce a leading comma.
                        for (int i = 0; i < valuesArray.size(); i++) {
                            JsonElement valueJE = valuesArray.get(i);
                            if (valueJE != null && !valueJE.isJsonNull()) {
                                if (!firstValue) {
                                    paramValuesSB.append(",");
                                }
                                paramValuesSB.append(valueJE.getAsString());
                                firstValue = false;
                            }
                        }
                        paramValue = paramValuesSB.toString();
                    }
                }
                else {
                    // Non-array values use their JSON text with every double quote removed. "abc"
                    // becomes abc and 5 stays 5, but an object keeps its braces and loses its
                    // inner quotes.
                    paramValue = paramValueJE.toString().replace("\"", "");
                }
            }
            paramList.add(new SignParam(paramKey, paramValue));
        }
        return paramList;
    }

    public String getInventorySaleTextColor() {
        return JsonUtils.getString(stockInfoJE, "color");
    }

    /**
     * When "styletype" is absent this returns 1. A non-numeric value throws NumberFormatException.
     */
    public int getPriceStyle() {
        String styleType = JsonUtils.getString(priceJE, "styletype");
        return TextUtils.isEmpty(styleType) ? 1 : Integer.parseInt(styleType);
    }

    public String getPriceTextColor() {
        return JsonUtils.getNestedString(priceJE, "style", "color");
    }

    public String getTitleColor() {
        return JsonUtils.getNestedString(priceJE, "style", "tcolor");
    }

    /**
     * Same rule as getPriceStyle, applied to "style"."titleLine".
     */
    public int getTitleMaxLine() {
        String titleLine = JsonUtils.getNestedString(priceJE, "style", "titleLine");
        return TextUtils.isEmpty(titleLine) ? 1 : Integer.parseInt(titleLine);
    }

    public boolean isShowCrossedPrice() {
        String sprice = JsonUtils.getString(priceJE, "sprice");  // 是否显示划线价
        return !TextUtils.isEmpty(sprice) && (sprice.equals("true") || sprice.equals("1"));
    }

    public boolean isShowInventory() {
        String stockShow = JsonUtils.getString(stockInfoJE, "stockShow");
        return !TextUtils.isEmpty(stockShow) && (stockShow.equals("true") || stockShow.equals("1"));
    }

    public boolean isShowSale() {
        String saleShow = JsonUtils.getString(stockInfoJE, "saleShow");
        return !TextUtils.isEmpty(saleShow) && (saleShow.equals("true") || saleShow.equals("1"));
    }
}
