/*
 * Holds one page of results decoded by Gson, pairing the JSON "list" array with the "pageInfo"
 * block. getInfoList hands back the stored list unchanged, so it may be null or contain null
 * entries.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageTakeOutBusinessResp {

    @SerializedName("list")
    private List<TakeOutBusinessResp> infoList;

    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<TakeOutBusinessResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<TakeOutBusinessResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
