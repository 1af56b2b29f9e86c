/*
 * Holds one page of mall commodity items read by Gson from the list key, with paging data from
 * pageInfo.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageMallCommodityResp {

    @SerializedName("list")
    private List<MallCommodityItemResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Returns null when the list is missing or empty. Otherwise it returns a new list without null
     * elements, so a list holding only nulls comes back empty rather than null.
     */
    public List<MallCommodityItemResp> getInfoList() {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        return infoList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<MallCommodityItemResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
