/*
 * Collects the filter values for a commodity search list and turns them into request-ready
 * strings. Multi-value filters are kept as lists that are edited one value at a time, and
 * getBrands, getFeatures, getServiceDiscounts and getPrices flatten them into comma-joined
 * strings. The plain string getters turn null into an empty string. clear resets the filters but
 * keeps the area, order, type, keyword and city-buy flag, and the Parcelable methods carry every
 * field between components in one fixed order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应平台商品搜索的列表搜索筛选参数
 */
public class MallCommodityParams implements Parcelable {

    private String areaId; // 区域 ID
    private String orderby; // 排序
    private boolean isCityBuy;
    private String typeId; // 分类ID
    private List<String> serviceDiscountList; // 服务折扣
    private List<String> featureList;// 功能
    private String lowPrice; // 最低价
    private String highPrice; // 最高价
    private List<String> brandList; // 品牌
    private String keyword;//根据关键词检索

    /**
     * Only typeId is set here; every other field stays null or false until a setter, an add method
     * or a parcel fills it.
     */
    public MallCommodityParams(String typeId) {
        this.typeId = typeId;
    }

    /**
     * A null or empty list is replaced by a new ArrayList before adding, so an empty list given to
     * setBrandList is not the one appended to. Duplicates are kept: adding "A" twice makes
     * getBrands return "A,A".
     */
    public void addBrand(String brand) {
        if (brandList == null || brandList.isEmpty()) {
            brandList = new ArrayList<>();
        }
        brandList.add(brand);
    }

    public void addFeature(String feature) {
        if (featureList == null || featureList.isEmpty()) {
            featureList = new ArrayList<>();
        }
        featureList.add(feature);
    }

    public void addServiceDiscount(String serviceDiscount) {
        if (serviceDiscountList == null || serviceDiscountList.isEmpty()) {
            serviceDiscountList = new ArrayList<>();
        }
        serviceDiscountList.add(serviceDiscount);
    }

    /**
     * List.clear can throw, for example UnsupportedOperationException on an unmodifiable list
     * passed in through a setter. In that case the field is set to null, which the joined getters
     * treat the same as empty. Prices become empty strings rather than null.
     */
    public void clear() {
        if (serviceDiscountList != null && !serviceDiscountList.isEmpty()) {
            try {
                serviceDiscountList.clear();
            } catch (Exception e) {
                serviceDiscountList = null;
            }
        }
        if (featureList != null && !featureList.isEmpty()) {
            try {
                featureList.clear();
            } catch (Exception e) {
                featureList = null;
            }
        }
        if (brandList != null && !brandList.isEmpty()) {
            try {
                brandList.clear();
            } catch (Exception e) {
                brandList = null;
            }
        }
        lowPrice = "";
        highPrice = "";
    }

    // ==============================================================
    //
    // getter & setter & interface
    //
    // ==============================================================

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    /**
     * Returns the list itself, or null, so changes the caller makes to it show up in getBrands.
     */
    public List<String> getBrandList() {
        return brandList;
    }

    /**
     * Joins in insertion order, so ["x", "y"] gives "x,y".
     */
    public String getBrands() {
        if (brandList == null || brandList.isEmpty()) {
            return "";
        } else {
            return String.join(",", brandList);
        }
    }

    public List<String> getFeatureList() {
        return featureList;
    }

    public String getFeatures() {
        if (featureList == null || featureList.isEmpty()) {
            return "";
        } else {
            return String.join(",", featureList);
        }
    }

    public String getHighPrice() {
        return highPrice == null ? "" : highPrice;
    }

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    public String getLowPrice() {
        return lowPrice == null ? "" : lowPrice;
    }

    public String getOrderby() {
        return orderby == null ? "" : orderby;
    }

    /**
     * Yields both slots whenever either bound is set. Low "100" with an empty high gives "100,",
     * an empty low with high "500" gives ",500", and null or empty for both gives "".
     */
    public String getPrices() {
        if (TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)) {
            return "";
        }
        final String first = TextUtils.isEmpty(lowPrice) ? "" : lowPrice;
        final String second = TextUtils.isEmpty(highPrice) ? "" : highPrice;
        return first + "," + second;
    }

    public List<String> getServiceDiscountList() {
        return serviceDiscountList;
    }

    public String getServiceDiscounts() {
        if (serviceDiscountList == null || serviceDiscountList.isEmpty()) {
            return "";
        } else {
            return String.join(",", serviceDiscountList);
        }
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public boolean isCityBuy() {
        return isCityBuy;
    }

    /**
     * Removes only the first equal entry; a missing value, or a null or empty list, changes
     * nothing.
     */
    public void removeBrand(String brand) {
        if (brandList != null && !brandList.isEmpty()) {
            brandList.remove(brand);
        }
    }

    public void removeFeature(String feature) {
        if (featureList != null && !featureList.isEmpty()) {
            featureList.remove(feature);
        }
    }

    public void removeServiceDiscount(String serviceDiscount) {
        if (serviceDiscountList != null && !serviceDiscountList.isEmpty()) {
            serviceDiscountList.remove(serviceDiscount);
        }
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public void setCityBuy(boolean cityBuy) {
        isCityBuy = cityBuy;
    }

    public void setFeatureList(List<String> featureList) {
        this.featureList = featureList;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setServiceDiscountList(List<String> serviceDiscountList) {
        this.serviceDiscountList = serviceDiscountList;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    // ====================
    //
    // Parcelable重写
    //
    // ===================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because the parcel carries no field names; a new field has to be added at the same spot
        // in both. The boolean travels as a byte, 1 or 0.
        dest.writeString(this.areaId);
        dest.writeString(this.orderby);
        dest.writeByte(this.isCityBuy ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeId);
        dest.writeStringList(this.serviceDiscountList);
        dest.writeStringList(this.featureList);
        dest.writeString(this.lowPrice);
        dest.writeString(this.highPrice);
        dest.writeStringList(this.brandList);
        dest.writeString(this.keyword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in writeToParcel's order; a list written as null is read back as null,
     * not as an empty list.
     */
    protected MallCommodityParams(Parcel in) {
        this.areaId = in.readString();
        this.orderby = in.readString();
        this.isCityBuy = in.readByte() != 0;
        this.typeId = in.readString();
        this.serviceDiscountList = in.createStringArrayList();
        this.featureList = in.createStringArrayList();
        this.lowPrice = in.readString();
        this.highPrice = in.readString();
        this.brandList = in.createStringArrayList();
        this.keyword = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses createFromParcel to rebuild
     * instances and newArray to build typed arrays.
     */
    public static final Parcelable.Creator<MallCommodityParams> CREATOR = new Parcelable.Creator<MallCommodityParams>() {
        @Override
        public MallCommodityParams createFromParcel(Parcel source) {
            return new MallCommodityParams(source);
        }

        @Override
        public MallCommodityParams[] newArray(int size) {
            return new MallCommodityParams[size];
        }
    };
}
