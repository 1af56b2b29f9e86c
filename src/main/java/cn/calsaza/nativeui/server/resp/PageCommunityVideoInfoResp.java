/*
 * Pairs one page of community video infos, read from the JSON key "list", with its paging
 * counters; a missing key leaves that getter returning null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page community video info from the server's JSON.
 */
public class PageCommunityVideoInfoResp {

    @SerializedName("list")
    private List<CommunityVideoInfoResp> infoList;
    private PageInfoResp pageInfo;

    public List<CommunityVideoInfoResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
