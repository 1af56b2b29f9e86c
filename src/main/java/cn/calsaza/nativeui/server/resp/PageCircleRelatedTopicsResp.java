/*
 * Holds one page of related-topic entries read by Gson from the list and pageInfo keys. The list
 * is returned exactly as stored, so it may be null when the key is missing.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageCircleRelatedTopicsResp {

    @SerializedName("list")
    private List<CircleRelatedTopicResp> infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<CircleRelatedTopicResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<CircleRelatedTopicResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

}
