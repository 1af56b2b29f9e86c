/*
 * Holds one page of home-making business entries read by Gson from the list and pageInfo keys.
 * Nothing is filtered, so callers get null when the list key is absent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageHomeMakingBusinessResp {

    @SerializedName("list")
    private List<HomeMakingBusinessResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<HomeMakingBusinessResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<HomeMakingBusinessResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
