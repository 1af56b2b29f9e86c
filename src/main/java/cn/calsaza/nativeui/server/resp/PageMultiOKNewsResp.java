/*
 * Holds one page of multi-news entries read by Gson from the list key, with paging data from
 * pageInfo. The getters return the stored values directly, so the list may be null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageMultiOKNewsResp {

    @SerializedName("list")
    private List<Home6MultiNewsResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<Home6MultiNewsResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<Home6MultiNewsResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
