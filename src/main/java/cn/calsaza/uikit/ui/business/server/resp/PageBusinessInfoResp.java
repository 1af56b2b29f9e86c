/*
 * Wraps one page of business entries together with its paging info, both filled by Gson from the
 * "list" and "pageInfo" keys. Either field stays null when its key is absent from the JSON.
 */
package cn.calsaza.uikit.ui.business.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageBusinessInfoResp {
    @SerializedName(value = "list")
    private List<BusinessInfoResp> businessList;
    @SerializedName(value = "pageInfo")
    private PageInfoResp pageInfo;

    public List<BusinessInfoResp> getBusinessList() {
        return businessList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setBusinessList(List<BusinessInfoResp> businessList) {
        this.businessList = businessList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
