package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped tieba comment result from the server's JSON.
 */
public class TiebaCommentResultResp {

    // member&action=sendComment/replyComment answer the new comment, its id under id (CommunityVideoCommentResp)
    @SerializedName("id")
    private String commentId;
    private boolean needAudit;

    public String getCommentId() {
        return commentId;
    }

    public boolean isNeedAudit() {
        return needAudit;
    }
}
