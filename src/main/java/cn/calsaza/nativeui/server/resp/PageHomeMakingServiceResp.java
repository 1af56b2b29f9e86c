/*
 * Holds one page of home-making service entries read by Gson from the list and pageInfo keys. The
 * getters return stored values directly, with no null or empty handling.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageHomeMakingServiceResp {

    @SerializedName("list")
    private List<HomeMakingServiceResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<HomeMakingServiceResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<HomeMakingServiceResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
