/*
 * Carries one page of KumanMessage items with its PageInfoResp; both start null and are filled
 * only through the setters, so a reader should check each for null before use.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.nativeui.common.kumanIM.KumanMessage;

import java.util.List;

/**
 * One page of private-message history (fastjson-mapped, hence the setters).
 */
public class PageKMHistoryPrivateMsgResp {

    private List<KumanMessage> pageMsgList;
    private PageInfoResp pageInfo;

    public List<KumanMessage> getPageMsgList() {
        return pageMsgList;
    }

    public void setPageMsgList(List<KumanMessage> pageMsgList) {
        this.pageMsgList = pageMsgList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
