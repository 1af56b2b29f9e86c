package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page recruit job fair live joined enterprise from the server's JSON.
 */
public class PageRecruitJobFairLiveJoinedEnterpriseResp {

    @SerializedName("list")
    private List<RecruitJobFairLiveJoinedEnterpriseResp> joinedEnterpriseList;
    private PageInfoResp pageInfo;

    public List<RecruitJobFairLiveJoinedEnterpriseResp> getJoinedEnterpriseList() {
        return joinedEnterpriseList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
