/*
 * Exposes the house-list module's display settings, parsed from a list module's modCon object.
 * Each JsonElement field holds a small object whose color, icon color, show flag or other key is
 * read on demand through JsonUtils. The image ratio and the title font size are converted from
 * strings, each with a fixed default. Every getter reads its raw element again on each call, with
 * no caching.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListHouseConfigResp {

    public static final int T_NEW_HOUSE = 1;//新房

    public static final int T_SECOND_HAND_HOUSE = 2;//二手房

    public static final int T_COMMUNITY = 3;//小区

    public static final int T_RENT_HOUSE = 4;//租房

    public static final int T_OFFICE_BUILDING = 5;//写字楼

    public static final int T_BUSINESS_BUILDING = 6;//商铺

    public static final int T_PARK_SPACE = 7;//车位

    public static final int T_WAREHOUSE = 8;//仓库

    /**
     * Each element below is expected to be a JSON object, read by key (show, color, iconColor and
     * similar) through JsonUtils.
     */
    @SerializedName("buildType")
    private JsonElement buildingTypeElement;//楼盘类型

    @SerializedName("posi")
    private JsonElement locationElement;//位置

    @SerializedName("areaSize")
    private JsonElement areaElement;//面积

    @SerializedName("buildProp")
    private JsonElement buildingAttributeElement;//楼盘属性

    @SerializedName("room")
    private JsonElement roomElement;//户型

    @SerializedName("unitPrice")
    private JsonElement unitPriceElement;//单价

    @SerializedName("style")
    private JsonElement styleElement;//样式配置

    @SerializedName("buildDate")
    private JsonElement buildingDateElement;//楼盘日期

    /**
     * Besides show, holds a nested android object whose placement_id getExpressAdPositionId reads.
     */
    @SerializedName("flowAdv")
    private JsonElement expressAdElement;//信息流广告

    @SerializedName("houseInfo")
    private JsonElement houseResourceElement;//房源信息

    /**
     * Kept as a string code, which getImageRatio maps to a float.
     */
    @SerializedName("imgScale")
    private String imageRatio;//封面图比例

    public String getAreaColor() {
        return JsonUtils.getString(this.areaElement, "color");
    }

    public String getBuildingAttributeColor() {
        return JsonUtils.getString(this.buildingAttributeElement, "color");
    }

    public String getBuildingDateColor() {
        return JsonUtils.getString(this.buildingDateElement, "color");
    }

    public String getBuildingTypeColor() {
        return JsonUtils.getString(this.buildingTypeElement, "color");
    }

    /**
     * Reads flowAdv.android.placement_id through the nested lookup.
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(this.expressAdElement, "android", "placement_id");
    }

    public String getHouseLocationColor() {
        return JsonUtils.getString(this.locationElement, "color");
    }

    public String getHouseLocationIconColor() {
        return JsonUtils.getString(this.locationElement, "iconColor");
    }

    /**
     * Returns showType as the raw string, with no default.
     */
    public String getHouseLocationType() {
        return JsonUtils.getString(this.locationElement, "showType");
    }

    public String getHouseResourceColor() {
        return JsonUtils.getString(this.houseResourceElement, "color");
    }

    public String getHouseTypeColor() {
        return JsonUtils.getString(this.roomElement, "color");
    }

    public String getHouseUnitPriceColor() {
        return JsonUtils.getString(this.unitPriceElement, "color");
    }

    /**
     * Maps the imgScale code to a float: "2" gives 1f, "3" gives 4/3 (about 1.333f), "4" gives
     * 1.5f, and empty or any other code gives 4/3. The 3f and 2f literals force float division;
     * with plain ints, 4 / 3 would be 1.
     */
    public float getImageRatio() {
        if (TextUtils.isEmpty(this.imageRatio)) {
            return 4 / 3f;
        }

        if ("2".equals(this.imageRatio)) {
            return 1f;
        } else if ("3".equals(this.imageRatio)) {
            return 4 / 3f;
        } else if ("4".equals(this.imageRatio)) {
            return 3 / 2f;
        } else {
            return 4 / 3f;
        }
    }

    public String getPriceColor() {
        return JsonUtils.getString(this.styleElement, "pcolor");
    }

    public String getTextColor() {
        return JsonUtils.getString(this.styleElement, "color");
    }

    /**
     * fontSize is halved: "32" gives 16f and empty gives 0, while a non-numeric value throws
     * NumberFormatException.
     */
    public float getTitleTextSize() {
        String textSize = JsonUtils.getString(this.styleElement, "fontSize");
        return TextUtils.isEmpty(textSize) ? 0 : Float.parseFloat(textSize) / 2f;
    }

    /**
     * Each show flag is true only for the exact strings "true" or "1"; null, empty, "false", "0"
     * or any other string gives false.
     */
    public boolean isShowArea() {
        String showStr = JsonUtils.getString(this.areaElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowBuildingAttribute() {
        String showStr = JsonUtils.getString(this.buildingAttributeElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowBuildingDate() {
        String showStr = JsonUtils.getString(this.buildingDateElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowBuildingType() {
        String showStr = JsonUtils.getString(this.buildingTypeElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowExpressAd() {
        String showStr = JsonUtils.getString(this.expressAdElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowHouseLocation() {
        String showStr = JsonUtils.getString(this.locationElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowHouseResource() {
        String showStr = JsonUtils.getString(this.houseResourceElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowHouseRoomType() {
        String showStr = JsonUtils.getString(this.roomElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }

    public boolean isShowHouseUnitPrice() {
        String showStr = JsonUtils.getString(this.unitPriceElement, "show");
        return !TextUtils.isEmpty(showStr) && (showStr.equals("true") || showStr.equals("1"));
    }
}
