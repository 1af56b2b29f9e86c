/*
 * Describes one store in the e-commerce list, filled by Gson, for both group-buy and online
 * stores. Two fields stay as raw JsonElement trees and are decoded on demand through JsonUtils:
 * addrElement into a list of address parts, and commodityElements into MallListStoreCommodityResp
 * items. The two address getters build display text from that list differently. One takes the
 * first two parts; the other takes the last two, unless a plain address string is present. Numeric
 * and flag getters parse the string fields, and an empty value means 0 or false.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电商列表 商家和最新主题
 */

public class MallListBusinessResp {

    /**
     * Kept as a raw JSON tree; getAddrList decodes it into strings each time an address getter
     * runs.
     */
    @SerializedName("addr")
    private JsonElement addrElement;   //商家地址
    /**
     * Plain address text; when non-empty, getTuanBusinessAddress returns it as is and ignores
     * addrElement.
     */
    private String address;
    /**
     * Decoded again on every getStoreCommodityList call; the tree itself is never changed here.
     */
    @SerializedName("xiaoliangarr")
    private JsonElement commodityElements;  //商家热销商品列表
    @SerializedName("logo")
    private String cover;   //头像地址
    @SerializedName("dealShop")
    private String dealCount;   //商家下可用即可抢数量
    private String distance;    //距离
    @SerializedName("collectnum")
    private String followCount; //关注量
    @SerializedName("quanhave")
    private String hasQuan;    //是否有优惠券
    private String id;  //商家ID
    private String industry;    //主营行业
    @SerializedName("rec")
    private String isRec;   //是否被推荐
    @SerializedName("shoptype")
    private String isTuanBusiness; //true:团购商家 false:电商商家
    @SerializedName("minlogistic")
    private String minShipFee;  //起做钱数
    private String rating;  //商家评分
    @SerializedName("title")
    private String storeName;   //商家名称
    private String url; //店铺点击后详情页面的链接

    /**
     * Re-parses addrElement on each call; both address getters handle a null or empty result from
     * it.
     */
    private List<String> getAddrList() {
        return JsonUtils.parseList(addrElement, String.class);
    }

    public JsonElement getAddrElement() {
        return addrElement;
    }

    public String getAddress() {
        return address;
    }

    public JsonElement getCommodityElements() {
        return commodityElements;
    }

    public String getCover() {
        return cover;
    }

    public String getDealCount() {
        return dealCount;
    }

    public int getDealCountValue() {
        return TextUtils.isEmpty(dealCount) ? 0 : Integer.parseInt(dealCount);
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Joins the first two address parts with a space: ["A","B","C"] gives "A B". A single part is
     * returned alone, and an empty or missing list gives "".
     */
    public String getElectricityBusinessAddress() {
        List<String> addrList = getAddrList();
        if (addrList == null || addrList.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(addrList.get(0));
            if (addrList.size() >= 2) {
                builder.append(" ").append(addrList.get(1));
            }
            return builder.toString();
        }
    }

    public String getFollowCount() {
        return followCount;
    }

    public int getFollowCountValue() {
        return TextUtils.isEmpty(followCount) ? 0 : Integer.parseInt(followCount);
    }

    /**
     * 获取格式化后的评分（百分比换算为五分制）
     * @return String
     */
    public String getFormatRatingValue() {
        // Strips a percent sign, then scales 0–100 onto 0–5 with one decimal. For example, "90%"
        // becomes 90, and 90 / 100 * 5 = 4.5, printed as "4.5"; an empty rating gives "0.0".
        // String.format uses the default locale, so the decimal separator can vary.
        float value = TextUtils.isEmpty(rating) ? 0 : Float.parseFloat(rating.replace("%", ""));
        value = value / 100 * 5;
        return String.format("%.1f", value);
    }

    public String getHasQuan() {
        return hasQuan;
    }

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIsRec() {
        return isRec;
    }

    public String getIsTuanBusiness() {
        return isTuanBusiness;
    }

    public String getMinShipFee() {
        return minShipFee;
    }

    /**
     * Empty gives 0; otherwise Float.parseFloat must accept the text or it throws
     * NumberFormatException.
     */
    public float getMinShipFeeValue() {
        return TextUtils.isEmpty(minShipFee) ? 0 : Float.parseFloat(minShipFee);
    }

    public String getRating() {
        return rating;
    }

    /**
     * Returns the raw percentage number without the 0–5 scaling: "90%" gives 90.0.
     */
    public float getRatingValue() {
        return TextUtils.isEmpty(rating) ? 0 : Float.parseFloat(rating.replace("%", ""));
    }

    /**
     * Each call builds new item objects from commodityElements.
     */
    public List<MallListStoreCommodityResp> getStoreCommodityList() {
        return JsonUtils.parseList(commodityElements, MallListStoreCommodityResp.class);
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * address 为空时，取地址列表的最后两项
     * @return String 团购商家地址
     */
    public String getTuanBusinessAddress() {
        // With an empty address and parts ["A","B","C"], size is 3, so parts 1 and 2 give "B C".
        // With ["A"], the size <= 1 branch returns "A".
        if (TextUtils.isEmpty(address)) {
            List<String> addrList = getAddrList();
            if (addrList == null || addrList.isEmpty()) {
                return "";
            } else {
                int size = addrList.size();
                if (size <= 1) {
                    return addrList.get(0);
                }
                return addrList.get(size - 2) + " " + addrList.get(size - 1);
            }
        } else {
            return address;
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean hasQuan() {
        return !TextUtils.isEmpty(hasQuan) && this.hasQuan.equals("1");
    }

    public boolean isRec() {
        return !TextUtils.isEmpty(isRec) && this.isRec.equals("1");
    }

    /**
     * True only for the exact string "1"; any other value, including "true", gives false.
     */
    public boolean isTuanBusiness() {
        return !TextUtils.isEmpty(isTuanBusiness) && this.isTuanBusiness.equals("1");
    }

    public void setAddrElement(JsonElement addrElement) {
        this.addrElement = addrElement;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommodityElements(JsonElement commodityElements) {
        this.commodityElements = commodityElements;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setHasQuan(String hasQuan) {
        this.hasQuan = hasQuan;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsRec(String isRec) {
        this.isRec = isRec;
    }

    public void setIsTuanBusiness(String tuanBusiness) {
        this.isTuanBusiness = tuanBusiness;
    }

    public void setMinShipFee(String minShipFee) {
        this.minShipFee = minShipFee;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
