/*
 * Holds one page of house listings whose list array is kept as raw JSON, so that its elements can
 * be read as any of several response classes. Nothing here records which class fits: the getter
 * that is called decides how the elements are parsed, and each call parses the array again.
 * hasData checks the raw array without parsing its items.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class PageHouseResp {

    @SerializedName("list")
    private JsonElement houseListJE;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Each list getter returns null when the parse gives null or no items. Otherwise it returns
     * Arrays.asList over a copied array, a fixed-size List<Object>, so calling add or remove on it
     * throws UnsupportedOperationException.
     */
    public List<Object> getHouseBusinessList() {
        List<HouseBusinessResp> ret = JsonUtils.parseList(houseListJE, HouseBusinessResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseCommunityList() {
        List<HouseCommunityResp> ret = JsonUtils.parseList(houseListJE, HouseCommunityResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    /**
     * Exposes the unparsed list element as Gson stored it.
     */
    public JsonElement getHouseListJE() {
        return houseListJE;
    }

    public List<Object> getHouseNewList() {
        List<HouseLoupanResp> ret = JsonUtils.parseList(houseListJE, HouseLoupanResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseOfficeList() {
        List<HouseOfficeResp> ret = JsonUtils.parseList(houseListJE, HouseOfficeResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseParkSpaceList() {
        List<HouseParkSpaceResp> ret = JsonUtils.parseList(houseListJE, HouseParkSpaceResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseRentList() {
        List<HouseRentResp> ret = JsonUtils.parseList(houseListJE, HouseRentResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseSecondHandList() {
        List<HouseSecondHandResp> ret = JsonUtils.parseList(houseListJE, HouseSecondHandResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public List<Object> getHouseWareHouseList() {
        List<HouseWareHouseResp> ret = JsonUtils.parseList(houseListJE, HouseWareHouseResp.class);
        return ret == null || ret.isEmpty() ? null : Arrays.asList(ret.toArray());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    /**
     * Tests the raw element through JsonUtils.isNonEmptyArray, so no items are parsed for this
     * check.
     */
    public boolean hasData() {
        return JsonUtils.isNonEmptyArray(houseListJE);
    }

    /**
     * Only pageInfo has a setter; houseListJE is filled only by deserialization.
     */
    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
