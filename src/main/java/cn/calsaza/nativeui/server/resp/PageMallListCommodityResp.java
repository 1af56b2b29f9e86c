/*
 * Holds one page of mall commodity entries, with the list key kept as raw JSON and parsed into
 * MallListCommodityResp objects each time getInfoList runs. The result is passed back from
 * JsonUtils unchanged.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageMallListCommodityResp {

    @SerializedName("list")
    private JsonElement infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<MallListCommodityResp> getInfoList() {
        return JsonUtils.parseList(infoList, MallListCommodityResp.class);
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
