/*
 * Holds one second-hand home listing that Gson reads from JSON, with the address as a JSON element
 * and the other values as strings. getHouseInfo merges getAddress, getAreaSize and getRoom. The
 * total and unit prices each go through DateFormatUtils.formatDecimal on request.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HouseSecondHandResp {

    private String id;

    private String title;

    /**
     * 面积
     */
    @SerializedName("area")
    private String areaSize;

    /**
     * 地址
     */
    @SerializedName("addr")
    private JsonElement addrJE;

    /**
     * 单价
     */
    @SerializedName("unitprice")
    private String unitPrice;

    /**
     * 价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 格局
     */
    @SerializedName("room")
    private String room;

    @SerializedName("protype")
    private String houseType;

    private String url;

    @SerializedName("litpic")
    private String cover;

    public HouseSecondHandResp() {
    }

    /**
     * Shows the last two address parts joined by "·", so ["A","B","C"] gives "B·C". A single part
     * is returned directly because skip(-1) would throw, and a null or empty parse result gives
     * "".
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
     * Removes any "m²" before formatting and appends it once, so the unit is not doubled. Empty or
     * null gives "0m²".
     */
    public String getAreaSize() {
        if (TextUtils.isEmpty(areaSize)) {
            return "0m²";
        }
        return DateFormatUtils.formatDecimal(areaSize.replaceAll("m²", "")) + "m²";
    }

    public String getCover() {
        return cover;
    }

    /**
     * The order is address, area, room, for example "B·C/95m²/3室2厅". The area is always included
     * since getAreaSize never returns empty, and an empty address or room is dropped.
     */
    public String getHouseInfo() {
        List<String> houseInfoTexts = new ArrayList<>();
        String address = getAddress();
        String areaSizeStr = getAreaSize();
        String roomStr = getRoom();
        if (!TextUtils.isEmpty(address)) {
            houseInfoTexts.add(address);
        }
        if (!TextUtils.isEmpty(areaSizeStr)) {
            houseInfoTexts.add(areaSizeStr);
        }
        if (!TextUtils.isEmpty(roomStr)) {
            houseInfoTexts.add(roomStr);
        }
        return String.join("/", houseInfoTexts);
    }

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return DateFormatUtils.formatDecimal(price);
    }

    public String getRoom() {
        return room;
    }

    /**
     * Returns title unchanged, so a missing title comes back as null.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The unit price is formatted the same way as getPrice, straight from its raw string.
     */
    public String getUnitPrice() {
        return DateFormatUtils.formatDecimal(unitPrice);
    }

    public String getUrl() {
        return url;
    }
}
