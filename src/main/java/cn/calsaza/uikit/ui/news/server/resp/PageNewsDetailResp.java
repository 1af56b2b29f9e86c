/*
 * Holds one page of news. The JSON key list fills infoList with NewsDetailResp items, pageInfo is
 * read as a PageInfoResp, and absent keys leave either one null.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page news detail from the server's JSON.
 */
public class PageNewsDetailResp {

    @SerializedName("list")
    private List<NewsDetailResp> infoList;
    private PageInfoResp pageInfo;

    public List<NewsDetailResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
