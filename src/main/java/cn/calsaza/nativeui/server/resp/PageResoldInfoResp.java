/*
 * Gson maps a paged response onto this holder: the JSON "list" array becomes the item list and
 * "pageInfo" becomes the paging block.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageResoldInfoResp {
    @SerializedName("list")
    private List<ResoldInfoItemResp> infoList;

    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Builds a new list on each call with null entries dropped. A null or empty list gives null,
     * not an empty list, so callers must check for null.
     */
    public List<ResoldInfoItemResp> getInfoList() {
        if (infoList != null && !infoList.isEmpty()) {
            return infoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
        } else {
            return null;
        }
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<ResoldInfoItemResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
