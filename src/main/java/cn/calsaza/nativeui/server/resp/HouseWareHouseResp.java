/*
 * Holds one warehouse listing that Gson reads from JSON and converts its raw fields to display
 * text when asked. getHouseInfo merges getAreaSize and getAddress, with the area placed first. The
 * type string drives both getTypeText and getTypeValue.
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

public class HouseWareHouseResp {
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
     * 类型：0 出租，1 出售，2 转让
     */
    @SerializedName("type")
    private String type;

    /**
     * 价格
     */
    @SerializedName("price")
    private String price;

    private String url;

    @SerializedName("litpic")
    private String cover;

    public HouseWareHouseResp() {
    }

    /**
     * Keeps the last two address parts joined by "·", so ["A","B","C"] gives "B·C". One part is
     * returned directly to avoid skip(-1), and a null or empty parse result gives "".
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
     * Removes any "m²" from the raw value before formatting and adds it once; empty or null gives
     * "0m²".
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
     * The area comes before the address here, for example "500m²/B·C". The area is always present
     * since getAreaSize never returns empty, and an empty address is left out.
     */
    public String getHouseInfo() {
        List<String> houseInfoTexts = new ArrayList<>();
        String address = getAddress();
        String areaSizeStr = getAreaSize();
        if (!TextUtils.isEmpty(areaSizeStr)) {
            houseInfoTexts.add(areaSizeStr);
        }
        if (!TextUtils.isEmpty(address)) {
            houseInfoTexts.add(address);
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
     * Null becomes "" so callers can show the title directly.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Codes other than "0", "1" and "2" leave the label as "".
     */
    public String getTypeText() {
        String typeStr = "";
        if (TextUtils.isEmpty(type)) {
            return typeStr;
        }
        if ("0".equals(type)) {
            typeStr = "仓库出租";
        } else if ("1".equals(type)) {
            typeStr = "仓库出售";
        } else if ("2".equals(type)) {
            typeStr = "仓库转让";
        }
        return typeStr;
    }

    /**
     * Empty or null type maps to 0, the same value as the "0" code, and non-numeric text throws
     * NumberFormatException.
     */
    public int getTypeValue() {
        return TextUtils.isEmpty(type)
                ? 0
                : Integer.parseInt(type);
    }

    public String getUrl() {
        return url;
    }
}
