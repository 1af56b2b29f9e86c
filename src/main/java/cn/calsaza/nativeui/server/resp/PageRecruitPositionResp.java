/*
 * Holds one page of recruitment position entries read by Gson from the list key, with paging data
 * from pageInfo.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageRecruitPositionResp {

    @SerializedName("list")
    private List<RecruitPositionResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    /**
     * Returns null when the list is absent or empty. Otherwise it returns a new list that keeps
     * only the non-null entries, so [p, null] gives [p] and [null] gives an empty list.
     */
    public List<RecruitPositionResp> getInfoList() {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        return infoList.stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<RecruitPositionResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
