/*
 * Holds one page of recruiting enterprises from the JSON "list" array, plus paging counters in
 * pageInfo; either is null when its key is absent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page recruit enterprise from the server's JSON.
 */
public class PageRecruitEnterpriseResp {

    @SerializedName("list")
    private List<RecruitEnterpriseResp> enterpriseList;
    private PageInfoResp pageInfo;

    public List<RecruitEnterpriseResp> getEnterpriseList() {
        return enterpriseList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
