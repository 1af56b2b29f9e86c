/*
 * Holds one page of news items read by Gson from the list and pageInfo keys, where each item is a
 * NewsInfoResp.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageNewsInfoResp {

    @SerializedName("list")
    private List<NewsInfoResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Returns null for a missing or empty list. Otherwise it returns a new filtered list, so [a,
     * null] gives [a], and changing that result leaves the stored list untouched.
     */
    public List<NewsInfoResp> getInfoList() {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        return infoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<NewsInfoResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
