/*
 * Mutable filter state for a store list and map. The type id is fixed at construction and the
 * other choices change through setters, while the service list grows and shrinks through add and
 * remove calls. getServiceDiscounts turns that list into one comma-joined string, and
 * checkMapToStoreParamsIsEmpty reports whether the service and opening-time filters are both
 * cleared.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter choices of the mall store list and map: type, area, order, services and opening time.
 */
public class MallStoreParams {

    private String typeId;
    private String areaId;
    private String orderby;
    private String keyword;
    /**
     * Starts as "" rather than null, so a fresh instance already counts as empty in
     * checkMapToStoreParamsIsEmpty.
     */
    private String openTime = "";
    private boolean cityBusiness;
    private List<String> serviceDiscountList;

    public MallStoreParams(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public boolean isCityBusiness() {
        return cityBusiness;
    }

    public void setCityBusiness(boolean cityBusiness) {
        this.cityBusiness = cityBusiness;
    }

    public List<String> getServiceDiscountList() {
        return serviceDiscountList;
    }

    public void setServiceDiscountList(List<String> serviceDiscountList) {
        this.serviceDiscountList = serviceDiscountList;
    }

    /**
     * Creates the list on first use. Duplicates are kept, so adding "a" twice stores it twice.
     */
    public void addServiceDiscount(String serviceDiscount) {
        if (serviceDiscountList == null) {
            serviceDiscountList = new ArrayList<>();
        }
        serviceDiscountList.add(serviceDiscount);
    }

    public void removeServiceDiscount(String serviceDiscount) {
        if (serviceDiscountList != null) {
            // List.remove drops only the first equal entry, so one of two duplicates remains.
            serviceDiscountList.remove(serviceDiscount);
        }
    }

    public void clearServiceDiscountsAndOpenTime() {
        // Sets the list to null instead of clearing it, so a list passed in through
        // setServiceDiscountList is left untouched.
        serviceDiscountList = null;
        openTime = "";
    }

    public String getServiceDiscounts() {
        // For ["a", "b"] this gives "a,b"; a null or empty list gives "".
        return serviceDiscountList == null || serviceDiscountList.isEmpty() ? "" : String.join(",", serviceDiscountList);
    }

    /**
     * True when the map's filters (services, opening time) are all unset.
     */
    public boolean checkMapToStoreParamsIsEmpty() {
        return (serviceDiscountList == null || serviceDiscountList.isEmpty()) && TextUtils.isEmpty(openTime);
    }
}
