/*
 * Holds one page of TuanCommodityItemResp items, read from "list" into commodityList, with its
 * pageInfo; a missing key gives null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page rec tuan info from the server's JSON.
 */
public class PageRecTuanInfoResp {

    @SerializedName("list")
    private List<TuanCommodityItemResp> commodityList;
    private PageInfoResp pageInfo;

    public List<TuanCommodityItemResp> getCommodityList() {
        return commodityList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
