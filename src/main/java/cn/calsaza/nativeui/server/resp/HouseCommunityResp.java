/*
 * Holds one residential community entry that Gson reads from JSON, with counts, the opening date
 * and the area kept as strings until a getter converts them. The addr element is parsed separately
 * by two getters: getAddress builds a short two-part form and getDetailAddress returns only the
 * last part. getHouseInfo needs a time-zone id from the caller and passes it on through
 * getBuildFinishedYear.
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

public class HouseCommunityResp {

    private String id;

    @SerializedName("litpic")
    private String cover;

    private String title;

    /**
     * 地址
     */
    @SerializedName("addr")
    private JsonElement addrJE;

    /**
     * 出售数量
     */
    @SerializedName("saleCount")
    private String onSaleCount;

    /**
     * 出租数量
     */
    @SerializedName("zuCount")
    private String onRentCount;

    /**
     * 建筑类型
     */
    @SerializedName("protype")
    private String buildingType;

    /**
     * 价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 开盘日期
     */
    @SerializedName("opendate")
    private String buildFinishedTimeMillis;

    /**
     * 详细地址
     */
    @SerializedName("address")
    private String address;

    /**
     * 面积
     */
    @SerializedName("area")
    private String areaSize;

    private String url;

    public HouseCommunityResp() {
    }

    /**
     * Joins the last two address parts with "·", so ["A","B","C"] gives "B·C". One part is
     * returned as is, because skip(-1) would throw IllegalArgumentException, and a null or empty
     * parse result gives "".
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
     * Removes any "m²" from the raw value before formatting and appends it once afterwards. Empty
     * or null gives "0m²".
     */
    public String getAreaSize() {
        if (TextUtils.isEmpty(areaSize)) {
            return "0m²";
        }
        return DateFormatUtils.formatDecimal(areaSize.replaceAll("m²", "")) + "m²";
    }

    /**
     * Passes the raw opendate string straight to DateFormatUtils with the "yyyy" pattern, so only
     * the year is produced, in the caller's zone.
     */
    public String getBuildFinishedYear(String timeZone) {
        return DateFormatUtils.formatTimestampSecondsInZone(buildFinishedTimeMillis, "yyyy", timeZone);
    }

    /**
     * Falls back to "住宅" when the value is empty or null, so getHouseInfo always has a
     * building-type part.
     */
    public String getBuildingType() {
        return TextUtils.isEmpty(buildingType)
                ? "住宅"
                : buildingType;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Takes only the last element, so ["A","B","C"] gives "C". A null or empty parse result gives
     * "".
     */
    public String getDetailAddress() {
        List<String> addrList = JsonUtils.parseList(addrJE, String.class);
        if (addrList != null && !addrList.isEmpty()) {
            return addrList.get(addrList.size() - 1);
        }
        return "";
    }

    /**
     * Builds "type/yyyy年建成", for example "住宅/2015年建成", and leaves out the year part when
     * getBuildFinishedYear returns empty.
     */
    public String getHouseInfo(String timeZone) {
        List<String> houseInfoTexts = new ArrayList<>();
        String buildingType = getBuildingType();
        String buildFinishedYear = getBuildFinishedYear(timeZone);
        if (!TextUtils.isEmpty(buildingType)) {
            houseInfoTexts.add(buildingType);
        }
        if (!TextUtils.isEmpty(buildFinishedYear)) {
            houseInfoTexts.add(buildFinishedYear + "年建成");
        }
        return String.join("/", houseInfoTexts);
    }

    public String getId() {
        return id;
    }

    /**
     * Empty or null gives 0, and non-numeric text throws NumberFormatException.
     */
    public int getOnRentCount() {
        return TextUtils.isEmpty(onRentCount)
                ? 0
                : Integer.parseInt(onRentCount);
    }

    /**
     * Uses the same rule as getOnRentCount: empty or null gives 0, and non-numeric text throws.
     */
    public int getOnSaleCount() {
        return TextUtils.isEmpty(onSaleCount)
                ? 0
                : Integer.parseInt(onSaleCount);
    }

    public String getPrice() {
        return DateFormatUtils.formatDecimal(price);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
