/*
 * Holds one page of media entries. The JSON key list fills mediaList with NewsMediaResp items,
 * pageInfo is read as a PageInfoResp, and absent keys leave either one null.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page news media from the server's JSON.
 */
public class PageNewsMediaResp {

    @SerializedName("list")
    private List<NewsMediaResp> mediaList;
    private PageInfoResp pageInfo;

    public List<NewsMediaResp> getMediaList() {
        return mediaList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
