package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page recruit job fair internet joined enterprise from the server's JSON.
 */
public class PageRecruitJobFairInternetJoinedEnterpriseResp {

    @SerializedName("list")
    private List<RecruitJobFairInternetJoinedEnterpriseResp> joinedEnterpriseList;
    private PageInfoResp pageInfo;

    public List<RecruitJobFairInternetJoinedEnterpriseResp> getJoinedEnterpriseList() {
        return joinedEnterpriseList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
