/*
 * Holds one new-development listing that Gson reads from JSON. Its address, area range, building
 * types and room counts arrive as JSON elements and become display text on demand. getHouseInfo
 * joins getAddress, getAreaSizeRange and getRoomCountRange with "/" and leaves out any part that
 * comes back empty. The price type is read as an int that defaults to 1.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HouseLoupanResp {

    private String id;

    private String title;

    /**
     * 地址
     */
    @SerializedName("addr")
    private JsonElement addrJE;

    @SerializedName("ptype")
    private String priceType;

    /**
     * 价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 面积范围
     */
    @SerializedName("hx_area")
    private JsonElement areaSizeRangeJE;

    @SerializedName("buildtype")
    private JsonElement buildingTypeJE;

    /**
     * 室数
     */
    @SerializedName("hx_room")
    private JsonElement roomCountJE;

    private String url;

    /**
     * 图片
     */
    @SerializedName("litpic")
    private String cover;

    public HouseLoupanResp() {
    }

    /**
     * Joins the last two address parts with "·", so ["A","B","C"] gives "B·C". A single part is
     * returned directly to avoid skip(-1), which throws, and a null or empty list gives "".
     */
    public String getAddress() {
        List<String> addrList = JsonUtils.parseList(addrJE, String.class);
        if (addrList == null || addrList.isEmpty()) {
            return "";
        }
        int addrSize = addrList.size();
        if (addrSize == 1) {
            return addrList.get(0);
        }
        return addrList.stream().skip(addrSize - 2).collect(Collectors.joining("·"));
    }

    /**
     * Accepts only a JSON array; null, JSON null or any other element kind gives "".
     */
    public String getAreaSizeRange() {
        if (areaSizeRangeJE == null
                || areaSizeRangeJE.isJsonNull()
                || !areaSizeRangeJE.isJsonArray()) {
            return "";
        }
        JsonArray jsonArray = areaSizeRangeJE.getAsJsonArray();
        int arraySize = jsonArray.size();
        if (arraySize <= 0) {
            return "";
        }
        // A single entry is shown alone with "m²", or as "0m²" if it is blank.
        if (arraySize == 1) {
            String areaSize = jsonArray.get(0).getAsString();
            if (TextUtils.isEmpty(areaSize)) {
                return "0m²";
            }
            return DateFormatUtils.formatDecimal(areaSize.replaceAll("m²", "")) + "m²";
        }
        // With two or more entries only the last two are used: the second-to-last becomes
        // areaSizeMax and the last becomes areaSizeMin. For example, ["80","120"] gives "80-120m²"
        // after formatting.
        String areaSizeMax = jsonArray.get(arraySize - 2).getAsString();
        String areaSizeMin = jsonArray.get(arraySize - 1).getAsString();
        // Blank ends become "0", and an embedded "m²" is removed so the unit appears only once,
        // after the whole range.
        if (TextUtils.isEmpty(areaSizeMax)) {
            areaSizeMax = "0";
        } else if (areaSizeMax.contains("m²")) {
            areaSizeMax = areaSizeMax.replace("m²", "");
        }
        if (TextUtils.isEmpty(areaSizeMin)) {
            areaSizeMin = "0";
        } else if (areaSizeMin.contains("m²")) {
            areaSizeMin = areaSizeMin.replace("m²", "");
        }
        return DateFormatUtils.formatDecimal(areaSizeMax) + "-" + DateFormatUtils.formatDecimal(areaSizeMin) + "m²";
    }

    /**
     * Returns whatever JsonUtils.parseList yields; there is no null or empty handling here.
     */
    public List<String> getBuildingTypeList() {
        return JsonUtils.parseList(buildingTypeJE, String.class);
    }

    public String getCover() {
        return cover;
    }

    /**
     * Unlike the single-area getters in this package, getAreaSizeRange can return "", so the area
     * part may drop out. A full result looks like "B·C/80-120m²/2.3居室".
     */
    public String getHouseInfo() {
        List<String> houseInfoTexts = new ArrayList<>();
        String address = getAddress();
        String areaSizeRange = getAreaSizeRange();
        String roomCountRange = getRoomCountRange();
        if (!TextUtils.isEmpty(address)) {
            houseInfoTexts.add(address);
        }
        if (!TextUtils.isEmpty(areaSizeRange)) {
            houseInfoTexts.add(areaSizeRange);
        }
        if (!TextUtils.isEmpty(roomCountRange)) {
            houseInfoTexts.add(roomCountRange);
        }
        return String.join("/", houseInfoTexts);
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return DateFormatUtils.formatDecimal(price);
    }

    /**
     * Empty or null ptype defaults to 1, and non-numeric text throws NumberFormatException.
     */
    public int getPriceTypeValue() {
        return TextUtils.isEmpty(priceType)
                ? 1
                : Integer.parseInt(priceType);
    }

    /**
     * Joins every room count with "." and adds "居室", so ["2","3"] gives "2.3居室". A null or empty
     * list gives "".
     */
    public String getRoomCountRange() {
        List<String> roomCountList = JsonUtils.parseList(roomCountJE, String.class);
        if (roomCountList == null || roomCountList.isEmpty()) {
            return "";
        }
        return String.join(".", roomCountList) + "居室";
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
