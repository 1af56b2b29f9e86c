/*
 * Holds one page of a special group's news. The JSON key list fills specificGroupNewsRespList with
 * NewsSpecificGroupNewsResp items and pageInfo is read as a PageInfoResp, the same
 * list-plus-pageInfo shape as PageNewsDetailResp and PageNewsMediaResp.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page news specific group news from the server's JSON.
 */
public class PageNewsSpecificGroupNewsResp {

    @SerializedName("list")
    private List<NewsSpecificGroupNewsResp> specificGroupNewsRespList;
    private PageInfoResp pageInfo;

    public List<NewsSpecificGroupNewsResp> getSpecificGroupNewsRespList() {
        return specificGroupNewsRespList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
