/*
 * Result of posting a comment: the new comment's id, a message, points with their name, and
 * whether the comment needs audit.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped comment result from the server's JSON.
 */
public class CommentResultResp {

    // member&action=sendComment/replyComment answer the new comment, its id under id (CommunityVideoCommentResp)
    @SerializedName("id")
    private String commentId;
    private String message;
    private String point;
    private String pointName;
    /**
     * Gson maps a JSON true or false here; a missing key leaves it false.
     */
    private boolean needAudit;

    public String getCommentId() {
        return commentId;
    }

    public String getMessage() {
        return message;
    }

    public String getPoint() {
        return point;
    }

    public String getPointName() {
        return pointName;
    }

    /**
     * Parses point to an int, giving 0 for null or empty text; "5" yields 5, while "5.0" or a
     * value above Integer.MAX_VALUE throws NumberFormatException.
     */
    public int getPointValue() {
        return TextUtils.isEmpty(point) ? 0 : Integer.parseInt(point);
    }

    public boolean isNeedAudit() {
        return needAudit;
    }
}
