/*
 * Holds one product shown inside a store entry, built when
 * MallListBusinessResp.getStoreCommodityList decodes that store's commodity array with this class.
 * Fields keep the raw strings; getPrice formats through DateFormatUtils.formatDecimal, and
 * isInStore reads the "0"/"1" pickup flag as a boolean.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 电商 商家和最新主页 下商品列表
 */

public class MallListStoreCommodityResp {

    @SerializedName("litpicpath")
    private String commodityCover; //商品封面地址
    private String id;  //商品ID
    @SerializedName("daodian")
    private String isInStore;   //是否到店自提 0 1
    private String price;   //商品价格
    private String title;   //商品标题

    public String getCommodityCover() {
        return commodityCover;
    }

    public String getId() {
        return id;
    }

    public String getIsInStore() {
        return isInStore;
    }

    /**
     * Returns formatted text, so it can differ from what setPrice stored.
     */
    public String getPrice() {
        return DateFormatUtils.formatDecimal(price);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only "1" is true; "0", empty or null give false, and getIsInStore returns the raw text.
     */
    public boolean isInStore() {
        return !TextUtils.isEmpty(isInStore) && isInStore.equals("1");
    }

    public void setCommodityCover(String commodityCover) {
        this.commodityCover = commodityCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsInStore(String isInStore) {
        this.isInStore = isInStore;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
