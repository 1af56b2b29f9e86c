/*
 * Holds paging state and read and unread counters for a notice list as Gson maps them, with plain
 * getters and setters and no derived values.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

public class SystemNoticePageInfoResp {

    /**
     * All fields are ints, so any key missing from the JSON leaves its field at 0.
     */
    private int im;
    private int read;
    private int totalCount;

    /**
     * The JSON key "page" fills currentPage; every other field matches its JSON key by name.
     */
    @SerializedName("page")
    private int currentPage;
    private int pageSize;
    private int totalPage;
    private int unread;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getIm() {
        return im;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRead() {
        return read;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getUnread() {
        return unread;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setIm(int im) {
        this.im = im;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
