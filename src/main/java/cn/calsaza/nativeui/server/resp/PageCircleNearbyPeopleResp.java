/*
 * Holds one page of nearby-people entries from the list key, with paging data from pageInfo. The
 * getters hand back the stored objects as they are, with no check for null or empty.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageCircleNearbyPeopleResp {

    @SerializedName("list")
    private List<CircleNearbyPeopleResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<CircleNearbyPeopleResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<CircleNearbyPeopleResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
