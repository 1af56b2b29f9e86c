/*
 * Holds one page of business entries that Gson reads from the list key, with paging data from the
 * pageInfo key.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageCHomeListBusinessInfoResp {

    @SerializedName("list")
    private List<CustomHomeListBusinessInfoResp> businessList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Returns null for a missing or empty list. Otherwise it returns a new list with the null
     * elements dropped, so [a, null, b] gives [a, b], while [null] gives an empty list rather than
     * null.
     */
    public List<CustomHomeListBusinessInfoResp> getInfoList() {
        if (businessList == null || businessList.isEmpty()) {
            return null;
        }

        return businessList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setBusinessList(List<CustomHomeListBusinessInfoResp> businessList) {
        this.businessList = businessList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
