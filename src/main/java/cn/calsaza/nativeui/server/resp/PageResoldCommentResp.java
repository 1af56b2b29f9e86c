/*
 * Holds one page of resold comments from the JSON "list" array with its paging counters; either is
 * null when its key is absent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page resold comment from the server's JSON.
 */
public class PageResoldCommentResp {

    @SerializedName("list")
    private List<ResoldCommentResp> infoList;
    private PageInfoResp pageInfo;

    public List<ResoldCommentResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
