/*
 * Holds one page of HuoDongResp items from the JSON "list" array and its pageInfo counters; absent
 * keys give null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page huo dong from the server's JSON.
 */
public class PageHuoDongResp {

    @SerializedName("list")
    private List<HuoDongResp> huoDongList;
    private PageInfoResp pageInfo;

    public List<HuoDongResp> getHuoDongList() {
        return huoDongList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
