/*
 * Holds one page of TravelVideoResp items, read from "list" into travelVideoList, with its
 * pageInfo; absent keys give null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page travel video from the server's JSON.
 */
public class PageTravelVideoResp {

    @SerializedName("list")
    private List<TravelVideoResp> travelVideoList;
    private PageInfoResp pageInfo;

    public List<TravelVideoResp> getTravelVideoList() {
        return travelVideoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
