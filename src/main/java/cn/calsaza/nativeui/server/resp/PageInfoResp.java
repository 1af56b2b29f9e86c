package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped "pageInfo" of a paged list. The JSON key "page" fills currentPage; totalCountAll is
 * the count of a list with its replies. Missing keys leave the fields at 0. The chat history maps it
 * through fastjson, which fills only totalPage, by its setter.
 */
public class PageInfoResp {

    @SerializedName("page")
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalCountAll;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalCountAll() {
        return totalCountAll;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
