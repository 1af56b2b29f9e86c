/*
 * Holds one page of hot-course entries read by Gson from the list and pageInfo keys. getInfoList
 * returns the stored list unchanged, which may be null or contain null items.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageEduHotCourseResp {

    @SerializedName("list")
    private List<EduHotCourseResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<EduHotCourseResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<EduHotCourseResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
