/*
 * Holds one page of results decoded by Gson, pairing the "list" array with its "pageInfo" block.
 * getInfoList returns the stored list unchanged, including any nulls, or null when it is absent.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageSFCInfoResp {
    @SerializedName("list")
    private List<SFCInfoResp> infoList;

    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<SFCInfoResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<SFCInfoResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
