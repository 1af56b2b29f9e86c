/*
 * Holds one commodity entry of a group component as Gson fills it from the server's JSON, keeping
 * every field, prices and stock included, as raw strings. The price getters either pass the string
 * to DateFormatUtils.formatDecimal for display or parse it into a number. getPriceDifference
 * combines the two parsed prices into a formatted saving. Setters let the same fields be filled
 * without Gson.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 自定义主页 商品组 组件中单个商品对象
 */
public class CustomHomeCommodityGroupItemResp {
    /** ******************************* 服务器返回参数 ******************************* **/

    /**
     * 商品id
     */
    private String id;

    /**
     * 商品封面图片
     */
    @SerializedName("litpic")
    private String cover;

    /**
     * 商品标题
     */
    private String title;

    /**
     * 商品价格说明
     */
    @SerializedName("typename")
    private String typeName;

    /**
     * 商品原价
     * 注意：getOriginalPrice()方法返回格式化后的商品原价，小数点保留两位；要获取原价请使用getOriginalPriceValue()方法；
     */
    @SerializedName("mprice")
    private String originalPrice;

    /**
     * 商品优惠价格
     * 注意：getSpecialPrice()方法返回格式化后的商品特价，小数点保留两位；要获取特价请使用getSpecialPriceValue()方法；
     */
    @SerializedName("price")
    private String specialPrice;

    /**
     * 商品销量
     */
    @SerializedName("sales")
    private String saleCount;

    /**
     * 商品库存
     */
    @SerializedName("inventory")
    private String inventory;

    /**
     * 商品链接
     */
    private String url;

    /**
     * 信息点击量
     */
    private String click;



    /** ******************************* 扩展字段 ******************************* **/

    /**
     * 获取商品原价
     * 注意：返回格式化后的商品原价，小数点保留两位；
     */
    public String getOriginalPrice() {
        // The raw string goes to formatDecimal without being parsed here, so getOriginalPriceValue
        // is the way to get the number.
        return DateFormatUtils.formatDecimal(originalPrice);
    }

    /**
     * 获取商品原价 Value
     */
    public float getOriginalPriceValue() {
        // Null or empty text gives 0. Any other text goes to Float.parseFloat, so a non-numeric
        // value such as "abc" throws NumberFormatException instead of falling back.
        return TextUtils.isEmpty(originalPrice) ? 0 : Float.parseFloat(originalPrice);
    }

    /**
     * 获取商品特价
     * 注意：getSpecialPrice()方法返回格式化后的商品特价，小数点保留两位；要获取特价请使用getSpecialPriceValue()方法；
     */
    public String getSpecialPrice() {
        return DateFormatUtils.formatDecimal(specialPrice);
    }

    /**
     * 获取商品优惠价格 Value
     */
    public float getSpecialPriceValue() {
        // Follows the same parsing rules as getOriginalPriceValue: empty gives 0 and non-numeric
        // text throws.
        return TextUtils.isEmpty(specialPrice) ? 0 : Float.parseFloat(specialPrice);
    }

    /**
     * 获取商品原价与优惠价格的差价
     *
     * @return 如果原价大于优惠价格，会返回原价和优惠价格的差价；否则返回 null ；
     */
    public String getPriceDifference() {
        // Starts at zero so that a special price above the original falls through to the null
        // branch.
        float priceDifference = 0;
        // Each call parses both strings again. With an original of "100" and a special of "80",
        // the gap is 20.0f.
        if (getOriginalPriceValue() >= getSpecialPriceValue())
            priceDifference = getOriginalPriceValue() - getSpecialPriceValue();

        // Zero covers both equal prices and an inverted pair. Otherwise the float is turned into
        // text such as "20.0" before formatDecimal shapes it for display.
        return priceDifference <= 0 ? null : DateFormatUtils.formatDecimal(String.valueOf(priceDifference));
    }


    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getInventory() {
        return inventory;
    }

    /**
     * Empty or null stock counts as 0. Integer.parseInt accepts only whole numbers, so "12.5"
     * throws NumberFormatException.
     */
    public int getInventoryValue() {
        return TextUtils.isEmpty(inventory) ? 0 : Integer.parseInt(inventory);
    }

    public String getUrl() {
        return url;
    }

    public String getClick() {
        return click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClick(String click) {
        this.click = click;
    }
}
