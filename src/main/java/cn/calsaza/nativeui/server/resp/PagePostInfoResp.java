/*
 * Holds one page of forum posts from the JSON "list" array with its page counters; absent keys
 * leave both getters returning null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page post info from the server's JSON.
 */
public class PagePostInfoResp {

    @SerializedName("list")
    private List<PostResp> infoList;
    private PageInfoResp pageInfo;

    public List<PostResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
