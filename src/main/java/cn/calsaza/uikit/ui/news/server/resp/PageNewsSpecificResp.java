/*
 * Holds one page of topic entries together with the server's paging info, both bound by Gson.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PageNewsSpecificResp {

    @SerializedName("list")
    private List<NewsSpecificResp> specificRespList;
    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    /**
     * Returns a new list with null entries dropped, e.g. [a, null, b] gives [a, b], and a list of
     * only nulls gives an empty list. When the list is absent or empty it returns null, not an
     * empty list, so callers must check for null.
     */
    public List<NewsSpecificResp> getSpecificRespList() {
        // 校验非空，数量，元素是否为null
        if (specificRespList != null &&
                !specificRespList.isEmpty()) {
            return specificRespList
                    .stream()
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        }
        return null;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setSpecificRespList(List<NewsSpecificResp> specificRespList) {
        this.specificRespList = specificRespList;
    }
}
