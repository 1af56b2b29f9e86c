/*
 * Holds one page of RecruitNewsResp items, read from "list" into recruitNewsList, with its
 * pageInfo; a missing key gives null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page recruit news from the server's JSON.
 */
public class PageRecruitNewsResp {

    @SerializedName("list")
    private List<RecruitNewsResp> recruitNewsList;
    private PageInfoResp pageInfo;

    public List<RecruitNewsResp> getRecruitNewsList() {
        return recruitNewsList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
