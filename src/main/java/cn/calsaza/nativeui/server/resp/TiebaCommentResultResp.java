package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped tieba comment result from the server's JSON.
 */
public class TiebaCommentResultResp {

    private String commentId;
    private boolean needAudit;

    public String getCommentId() {
        return commentId;
    }

    public boolean isNeedAudit() {
        return needAudit;
    }
}
