/*
 * Holds one page of comments. The JSON key list fills infoList with ResoldCommentResp items,
 * pageInfo is read as a PageInfoResp from the nativeui package, and absent keys leave either one
 * null.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page news comment from the server's JSON.
 */
public class PageNewsCommentResp {

    @SerializedName("list")
    private List<ResoldCommentResp> infoList;
    private PageInfoResp pageInfo;

    public List<ResoldCommentResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
