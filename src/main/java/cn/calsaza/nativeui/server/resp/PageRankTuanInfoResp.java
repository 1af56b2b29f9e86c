package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page rank tuan info from the server's JSON.
 */
public class PageRankTuanInfoResp {

    @SerializedName("list")
    private List<RankTuanItemResp> rankTuanList;
    private PageInfoResp pageInfo;

    public List<RankTuanItemResp> getRankTuanList() {
        return rankTuanList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
