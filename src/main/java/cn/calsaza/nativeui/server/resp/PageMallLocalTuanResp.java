/*
 * Holds one page of local deal entries, with the raw list element parsed into MallLocalYouhuiResp
 * objects on every getInfoList call. There is no filtering, and only pageInfo can be set.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageMallLocalTuanResp {

    @SerializedName("list")
    private JsonElement infoList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<MallLocalYouhuiResp> getInfoList() {
        return JsonUtils.parseList(infoList, MallLocalYouhuiResp.class);
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
    
}
