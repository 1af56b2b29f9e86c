/*
 * Maps one property-agency item from JSON. The region comes as a JSON array ("addrName"), from
 * which getAreaAddress picks at most two names, last one first. getDetailAddress appends the
 * street address to that prefix. Listing and team counts arrive as strings and are returned as
 * ints, 0 when absent.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class EstateIntermediaryResp {

    @SerializedName("addrName")
    private JsonElement areaAddress;
    @SerializedName("address")
    // 详细地址
    private String detailAddress;
    @SerializedName("isbid")
    // 是否置顶
    private String isTop;
    @SerializedName("url")
    // 链接
    private String link;
    @SerializedName("litpic")
    // logo
    private String logo;
    // 在租
    @SerializedName("countZu")
    private String rentNum;
    // 在售
    @SerializedName("countSale")
    private String sellNum;
    // 经理，顾问数量
    @SerializedName("countTeam")
    private String teamNum;
    private String title;

    /**
     * Returns a new StringBuilder on each call, so getDetailAddress can append to it without
     * affecting later calls.
     */
    public StringBuilder getAreaAddress() {
        StringBuilder areaAddressStr = new StringBuilder();
        if (!JsonUtils.isNonEmptyArray(areaAddress)) { // 无区域
            return areaAddressStr;
        }
        JsonArray arr = areaAddress.getAsJsonArray();
        int length = arr.size(); // 数组的长度
        // With two or more entries only the last two are used, last one first, so ["P","C","D"]
        // gives "D C ".
        if (length >= 2) {
            String city = JsonUtils.parsePrimitive(arr.get(length - 1), String.class);
            String area = JsonUtils.parsePrimitive(arr.get(length - 2), String.class);
            // Each non-empty name is followed by a space, so the prefix always ends in a space
            // before the detail address is appended.
            if (!TextUtils.isEmpty(city)) {
                areaAddressStr.append(city);
                areaAddressStr.append(" ");
            }
            if (!TextUtils.isEmpty(area)) {
                areaAddressStr.append(area);
                areaAddressStr.append(" ");
            }
        } else {
            // A single entry is used alone, so ["D"] gives "D ".
            String address = JsonUtils.parsePrimitive(arr.get(0), String.class);
            if (!TextUtils.isEmpty(address)) {
                areaAddressStr.append(address);
                areaAddressStr.append(" ");
            }
        }
        return areaAddressStr;
    }

    // 详细地址
    public String getDetailAddress() {
        // Region ["C","D"] with address "Road 5" gives "D C Road 5".
        return getAreaAddress().append(detailAddress).toString();
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public int getRentNum() {
        // Non-numeric counts throw NumberFormatException; getSellNum and getTeamNum behave the
        // same way.
        return TextUtils.isEmpty(rentNum) ? 0 : Integer.parseInt(rentNum);
    }

    public int getSellNum() {
        return TextUtils.isEmpty(sellNum) ? 0 : Integer.parseInt(sellNum);
    }

    public int getTeamNum() {
        return TextUtils.isEmpty(teamNum) ? 0 : Integer.parseInt(teamNum);
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        // Only "1" marks the agency as pinned.
        return !TextUtils.isEmpty(isTop) && isTop.equals("1");
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
