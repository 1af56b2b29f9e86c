/*
 * Holds one page of RecruitJobFairResp items from the JSON "list" key with its pageInfo; absent
 * keys leave the getters returning null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page recruit job fair from the server's JSON.
 */
public class PageRecruitJobFairResp {

    @SerializedName("list")
    private List<RecruitJobFairResp> jobFairList;
    private PageInfoResp pageInfo;

    public List<RecruitJobFairResp> getJobFairList() {
        return jobFairList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
