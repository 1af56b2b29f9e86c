/*
 * Holds one page of system notifications from the JSON "list" array; its paging block is typed
 * SystemNoticePageInfoResp rather than PageInfoResp, so its fields come from that class.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped page system notification from the server's JSON.
 */
public class PageSystemNotificationResp {

    @SerializedName("list")
    private List<SystemNotificationResp> systemNotificationList;
    private SystemNoticePageInfoResp pageInfo;

    public List<SystemNotificationResp> getSystemNotificationList() {
        return systemNotificationList;
    }

    public SystemNoticePageInfoResp getPageInfo() {
        return pageInfo;
    }
}
