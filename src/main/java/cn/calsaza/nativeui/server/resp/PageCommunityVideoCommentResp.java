/*
 * Pairs one page of community video comments, read from the JSON key "list", with its paging
 * counters from "pageInfo"; either is null when its key is absent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page community video comment from the server's JSON.
 */
public class PageCommunityVideoCommentResp {

    @SerializedName("list")
    private List<CommunityVideoCommentResp> infoList;
    private PageInfoResp pageInfo;

    public List<CommunityVideoCommentResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
