/*
 * Holds the business-list component configuration as Gson binds it, with most sections kept as raw
 * JsonElement values that are resolved only when a getter runs. Colour getters read one key from a
 * section through JsonUtils. The isShow methods turn a section's "show" string into a boolean, and
 * getImageRatio and getTextSize map stored strings to floats. No getter caches its result, so
 * every call re-reads the underlying JSON, and the grid-ad list is rebuilt and filtered again on
 * each call.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义首页商家列表组件配置
 */
public class CustomHomeListBusinessConfigResp {

    // 地址信息
    @SerializedName("address")
    private JsonElement addressJE;

    // 设备
    @SerializedName("equip")
    private JsonElement equipmentJE;

    // 信息流广告
    @SerializedName("flowAdv")
    private JsonElement expressAdJE;

    // 宫格广告列表
    @SerializedName("advList")
    private JsonElement gridAdListJE;

    // 图片比例
    @SerializedName("imgScale")
    private String imageRatio;

    // 行业类型
    @SerializedName("industry")
    private JsonElement industryJE;

    // 营业时间
    @SerializedName("opentime")
    private JsonElement openTimeJE;

    // 排序方式列表
    @SerializedName("orderby")
    private JsonElement orderbyListJE;

    // 店铺评分
    @SerializedName("score")
    private JsonElement ratingJE;

    // 返佣
    @SerializedName("fanyong")
    private JsonElement rebateJE;

    // 文本样式
    @SerializedName("style")
    private JsonElement styleJE;

    // 标签
    @SerializedName("label")
    private JsonElement tagJE;

    public String getAddressColor() {
        return JsonUtils.getString(addressJE, "color");
    }

    public String getAddressIconColor() {
        return JsonUtils.getString(addressJE, "iconColor");
    }

    public String getEquipmentBgColor() {
        return JsonUtils.getString(equipmentJE, "bgColor");
    }

    public String getEquipmentColor() {
        return JsonUtils.getString(equipmentJE, "color");
    }

    /**
     * Reads placement_id nested under the "android" object of the flow-ad section, so any other
     * keys in that section are not consulted.
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(expressAdJE, "android", "placement_id");
    }

    /**
     * Builds the list from the section's "list" array, then drops null entries and entries whose
     * image is null or empty; for example, three items with one lacking an image yield two. A null
     * or empty list is returned as it came from JsonUtils.
     */
    public List<CustomHomeBannerResp> getGridAdList() {
        List<CustomHomeBannerResp> gridAdList = JsonUtils.getList(gridAdListJE, "list", CustomHomeBannerResp.class);
        if (gridAdList != null && !gridAdList.isEmpty()) {
            gridAdList.removeIf(gridAdItem -> gridAdItem == null || TextUtils.isEmpty(gridAdItem.getImage()));
        }
        return gridAdList;
    }

    /**
     * Maps the imgScale code to a float, starting from 1.3333334f: "2" gives 1f, "3" gives
     * 1.3333334f and "4" gives 1.5f. A null, empty or any other code keeps the starting value, so
     * "3" and an unrecognised code give the same result.
     */
    public float getImageRatio() {
        float imageRatioValue = 1.3333334f;
        if (!TextUtils.isEmpty(imageRatio)) {
            if ("2".equals(imageRatio)) {
                imageRatioValue = 1f;
            } else if ("3".equals(imageRatio)) {
                imageRatioValue = 1.3333334f;
            } else if ("4".equals(imageRatio)) {
                imageRatioValue = 1.5f;
            }
        }
        return imageRatioValue;
    }

    public String getIndustryColor() {
        return JsonUtils.getString(industryJE, "color");
    }

    public String getOpenTimeColor() {
        return JsonUtils.getString(openTimeJE, "color");
    }

    /**
     * Parses the orderby element directly as an array of OrderbyInfo, unlike the grid ads, which
     * are read from a "list" key inside their section.
     */
    public List<OrderbyInfo> getOrderbyList() {
        return JsonUtils.parseList(orderbyListJE, OrderbyInfo.class);
    }

    public String getRatingColor() {
        return JsonUtils.getString(ratingJE, "color");
    }

    public String getRebateColor() {
        return JsonUtils.getString(rebateJE, "color");
    }

    public String getRebateTagColor() {
        return JsonUtils.getString(rebateJE, "labelColor");
    }

    public String getTagBgColor() {
        return JsonUtils.getString(tagJE, "bgColor");
    }

    public String getTagColor() {
        return JsonUtils.getString(tagJE, "color");
    }

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    /**
     * Halves the configured fontSize, so "28" becomes 14f. A missing or empty value gives 0f, and
     * a non-numeric string makes Float.parseFloat throw NumberFormatException.
     */
    public float getTextSize() {
        String textSize = JsonUtils.getString(styleJE, "fontSize");
        return TextUtils.isEmpty(textSize) ? 0f : (Float.parseFloat(textSize) / 2f);
    }

    /**
     * Only the exact strings "true" or "1" count as shown; "TRUE", "0", "yes", a missing key or an
     * empty string all yield false. Each isShow method below applies the same rule to its own
     * section.
     */
    public boolean isShowAddress() {
        String showFlowAdv = JsonUtils.getString(addressJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowEquipment() {
        String showFlowAdv = JsonUtils.getString(equipmentJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowExpressAd() {
        String showFlowAdv = JsonUtils.getString(expressAdJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowGridAdList() {
        String showFlowAdv = JsonUtils.getString(gridAdListJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowIndustry() {
        String showFlowAdv = JsonUtils.getString(industryJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowOpenTime() {
        String showFlowAdv = JsonUtils.getString(openTimeJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowRating() {
        String showFlowAdv = JsonUtils.getString(ratingJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowRebate() {
        String showFlowAdv = JsonUtils.getString(rebateJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    public boolean isShowTag() {
        String showFlowAdv = JsonUtils.getString(tagJE, "show");
        return !TextUtils.isEmpty(showFlowAdv) && (showFlowAdv.equals("true") || showFlowAdv.equals("1"));
    }

    /**
     * Binds one sort option: the JSON key "value" fills id, while text binds by its field name.
     */
    static class OrderbyInfo {
        @SerializedName("value")
        private String id;

        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

}
