/*
 * Holds one page of general-labor job search entries read by Gson from the list key, with paging
 * data from pageInfo.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageRecruitGeneralLaborJobSearchResp {

    @SerializedName("list")
    private List<RecruitGeneralLaborJobSearchResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Returns null when the list is missing or has no items. Otherwise it returns a copy without
     * null elements: [x, null, y] gives [x, y], and [null] gives an empty list rather than null.
     */
    public List<RecruitGeneralLaborJobSearchResp> getInfoList() {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        return infoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<RecruitGeneralLaborJobSearchResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
