/*
 * Holds one page of MarriageSetResp items, read from the JSON "list" key into marriageSetList,
 * plus its pageInfo; absent keys give null.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page marriage set from the server's JSON.
 */
public class PageMarriageSetResp {

    @SerializedName("list")
    private List<MarriageSetResp> marriageSetList;
    private PageInfoResp pageInfo;

    public List<MarriageSetResp> getMarriageSetList() {
        return marriageSetList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }
}
