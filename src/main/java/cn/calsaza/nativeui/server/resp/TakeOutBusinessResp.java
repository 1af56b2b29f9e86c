/*
 * Maps a takeout merchant's JSON to an object through Gson, then turns the raw server values into
 * values the UI can use when they are read. Numeric strings are parsed or trimmed on each call,
 * "1" flags become booleans, and the raw promotions, foodList and order_list elements are parsed
 * again each time their getter runs. These elements become FoodInfo and OrderInfo lists or an
 * EachPromotion array. The setters let code fill the object by hand, and setIsRecBrand stores its
 * boolean as "1" or "0" so that isRecBrand reads the same value back.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 外卖 商家响应
 */
public class TakeOutBusinessResp {

    @SerializedName("pic")
    private String imgUrl;
    @SerializedName("shopname")
    private String businessName;
    @SerializedName("yingye")
    private String shopOpenStatus;  // 1 营业中
    private String url;
    @SerializedName("view_total")
    private String totalBrowseCount;

    @SerializedName("zkproduct")
    private String zkProduct;
    private String sale;
    @SerializedName("foodPic")
    private String foodImgUrl;

    @SerializedName("typeid")
    private String typeId;

    @SerializedName("reservestatus")
    private String reservestatus;
    @SerializedName("reserveTime")
    private String reserveTime;

    // 配送信息
    @SerializedName("juli")
    private String distance;
    @SerializedName("basicprice")
    private String startPrice;  // 起送价
    @SerializedName("delivery_time")
    private String deliveryDuration;
    @SerializedName("delivery_fee")
    private String deliveryPrice;
    @SerializedName("delivery_service")
    private String deliveryService;

    /**
     * Only a value of exactly 1 turns the promotion display on; a missing key leaves the int
     * default of 0, so the display stays off.
     */
    @SerializedName("open_promotion")
    private int openPromotion; // 1 显示优惠
    /**
     * This is held as a raw JsonElement so Gson accepts whatever shape the server sends;
     * getPromotions checks for an array only when it is read.
     */
    @SerializedName("promotions")
    private JsonElement promotions;    // JsonArray 满减优惠规则列表

    @SerializedName("is_discount")
    private int openDiscount;   // 1 打开满减优惠
    @SerializedName("discount_value")
    private String discountValue;

    @SerializedName("is_first_discount")
    private int openFirstDiscount;
    @SerializedName("first_discount")
    private String firstDiscountDetail;

    @SerializedName("rec_brand")
    private String isRecBrand;    // 1 是：推荐品牌，0：否
    @SerializedName("star")
    private String rating;
    /**
     * The food and order lists stay raw for the same reason and are converted through
     * JsonUtils.parseList in their getters.
     */
    @SerializedName("foodList")
    private JsonElement foodListJE;
    @SerializedName("order_list")
    private JsonElement orderListJE;


    public String getBusinessName() {
        return businessName;
    }

    public String getDeliveryDuration() {
        return deliveryDuration;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    /**
     * A null or empty string gives 0, and any other text is parsed as is, so a non-numeric fee
     * throws NumberFormatException.
     */
    public float getDeliveryPriceValue() {
        return TextUtils.isEmpty(deliveryPrice) ? 0 : Float.parseFloat(deliveryPrice);
    }

    public String getDeliveryService() {
        return deliveryService;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getDistance() {
        return distance;
    }

    public String getFirstDiscountDetail() {
        return firstDiscountDetail;
    }

    public String getFoodImgUrl() {
        return foodImgUrl;
    }

    /**
     * The list is rebuilt from foodListJE on every call, so callers that need it more than once
     * should keep the result.
     */
    public List<FoodInfo> getFoodList() {

        return JsonUtils.parseList(foodListJE, FoodInfo.class);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<OrderInfo> getOrderList() {
        return JsonUtils.parseList(orderListJE, OrderInfo.class);
    }

    /**
     * Each entry must itself be an array whose first item goes to man and second to jian; for
     * example [["30","5"],["50","10"]] yields two objects, the first with man "30" and jian "5".
     * This returns null when JsonUtils.isNonEmptyArray rejects the field. An entry that is not an
     * array makes getAsJsonArray throw, and an entry with fewer than two items fails in get.
     */
    public EachPromotion[] getPromotions() {
        if (!JsonUtils.isNonEmptyArray(promotions)) {
            return null;
        }
        JsonArray ja = promotions.getAsJsonArray();
        EachPromotion[] promotions = new EachPromotion[ja.size()];
        for (int i = 0; i < ja.size(); i++) {
            JsonArray asJsonArray = ja.get(i).getAsJsonArray();
            EachPromotion promotion =
                    new EachPromotion(asJsonArray.get(0).getAsString(), asJsonArray.get(1).getAsString());
            promotions[i] = promotion;
        }
        return promotions;
    }

    /**
     * A missing rating is shown as "0", so callers always get text to display.
     */
    public String getRating() {
        return TextUtils.isEmpty(rating) ? "0" : rating;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getSale() {
        return sale;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getTotalBrowseCount() {
        return totalBrowseCount;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This returns null both when the field is empty and when it parses to 0, so callers can hide
     * the label in either case. Whole values lose their decimal part, so "12.0" gives "12" and
     * "12.5" gives "12.5". Non-numeric text throws NumberFormatException.
     */
    public String getZkProduct() {
        if (TextUtils.isEmpty(zkProduct)) {
            return null;
        }
        float discountPrice = Float.parseFloat(zkProduct);
        if (discountPrice == 0) {
            return null;
        }
        if ((int) discountPrice == discountPrice) {
            return String.valueOf((int) discountPrice);
        }
        return String.valueOf(discountPrice);
    }

    /**
     * Any value other than exactly "1", null included, counts as closed.
     */
    public boolean isOpen() {
        return !TextUtils.isEmpty(shopOpenStatus) && shopOpenStatus.equals("1");
    }

    public boolean isOpenDiscount() {
        return openDiscount == 1;
    }

    public boolean isOpenFirstDiscount() {
        return openFirstDiscount == 1;
    }

    public boolean isOpenPromotion() {
        return openPromotion == 1;
    }

    public boolean isOpenReserve() {
        return !TextUtils.isEmpty(reservestatus) && reservestatus.equals("1");
    }

    public boolean isRecBrand() {
        return !TextUtils.isEmpty(isRecBrand) && "1".equals(isRecBrand);
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDeliveryDuration(String deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDeliveryService(String deliveryService) {
        this.deliveryService = deliveryService;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFirstDiscountDetail(String firstDiscountDetail) {
        this.firstDiscountDetail = firstDiscountDetail;
    }

    public void setFoodImgUrl(String foodImgUrl) {
        this.foodImgUrl = foodImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The boolean is stored in the "1"/"0" string form that the server uses, so isRecBrand reads
     * it back the same way.
     */
    public void setIsRecBrand(boolean isRecBrand) {
        this.isRecBrand = isRecBrand ? "1" : "0";
    }

    public void setOpenDiscount(int openDiscount) {
        this.openDiscount = openDiscount;
    }

    public void setOpenFirstDiscount(int openFirstDiscount) {
        this.openFirstDiscount = openFirstDiscount;
    }

    public void setOpenPromotion(int openPromotion) {
        this.openPromotion = openPromotion;
    }

    /**
     * A JsonArray is accepted here and stored in the wider JsonElement field that getPromotions
     * reads.
     */
    public void setPromotions(JsonArray promotions) {
        this.promotions = promotions;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setShopOpenStatus(String shopOpenStatus) {
        this.shopOpenStatus = shopOpenStatus;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZkProduct(String zkProduct) {
        this.zkProduct = zkProduct;
    }

    /**
     * Holds one element of the foodList array; its pics and nature values are kept as raw JSON.
     */
    public static class FoodInfo {
        private String id;
        private String title;
        private String price;
        @SerializedName("typeid")
        private String typeId;
        @SerializedName("is_nature")
        private String isNature;    // 1 有规格属性
        @SerializedName("nature")
        private JsonElement natureJE;
        @SerializedName("pics")
        private JsonElement picsJE;

        /**
         * The cover is the first entry of the pics list, or "" when the list is null or empty, so
         * image loaders never receive null from here.
         */
        public String getCover() {
            List<String> images = JsonUtils.parseList(picsJE, String.class);
            if (images == null || images.isEmpty()) {
                return "";
            }
            return images.get(0);
        }

        public String getId() {
            return id;
        }

        public JsonElement getNatureJE() {
            return natureJE;
        }

        /**
         * The stored price is passed through DateFormatUtils.formatDecimal instead of being
         * returned as received.
         */
        public String getPrice() {
            return DateFormatUtils.formatDecimal(price);
        }

        public String getTitle() {
            return title;
        }

        public String getTypeId() {
            return typeId;
        }

        /**
         * Spec options exist only when is_nature is exactly "1".
         */
        public boolean isNature() {
            return !TextUtils.isEmpty(isNature) && isNature.equals("1");
        }
    }

    /**
     * Holds one element of order_list; it has no setters, so its values come only from Gson.
     */
    public static class OrderInfo {

        private String photo;
        private String title;
        private String username;

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Built by getPromotions from one two-item promotion array, first item as man and second as
     * jian.
     */
    public static class EachPromotion {
        private String man;
        private String jian;

        public EachPromotion(String man, String jian) {
            this.man = man;
            this.jian = jian;
        }

        public String getJian() {
            return jian;
        }

        public String getMan() {
            return man;
        }

        public void setJian(String jian) {
            this.jian = jian;
        }

        public void setMan(String man) {
            this.man = man;
        }
    }
}
