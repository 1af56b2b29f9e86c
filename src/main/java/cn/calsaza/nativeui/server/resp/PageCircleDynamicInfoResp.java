/*
 * Holds one page of circle dynamic entries that Gson reads from the list key, with paging data
 * from pageInfo. Both getters return the stored values unchanged, so the list may be null or hold
 * null elements.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageCircleDynamicInfoResp {

    @SerializedName("list")
    private List<CircleDynamicInfoResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<CircleDynamicInfoResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<CircleDynamicInfoResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
