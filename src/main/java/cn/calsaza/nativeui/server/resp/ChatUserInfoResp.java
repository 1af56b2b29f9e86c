/*
 * Describes one chat participant, keeping the id and the remaining message count as strings that
 * are parsed to int on read.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChatUserInfoResp {

    private String id;

    @SerializedName("photo")
    private String avatarUrl;

    @SerializedName("inventory")
    private String leftMsgSentCount;

    @SerializedName("nickname")
    private String name;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getId() {
        // Null or empty id gives 0; non-numeric text throws NumberFormatException, and
        // getLeftMsgSentCount follows the same rule.
        return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
    }

    public int getLeftMsgSentCount() {
        return TextUtils.isEmpty(leftMsgSentCount) ? 0 : Integer.parseInt(leftMsgSentCount);
    }

    public String getName() {
        return name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftMsgSentCount(int leftMsgSentCount) {
        // Clamps negative counts at zero, so setLeftMsgSentCount(-3) stores "0" and
        // getLeftMsgSentCount then returns 0.
        this.leftMsgSentCount = String.valueOf(Math.max(0, leftMsgSentCount));
    }

    public void setName(String name) {
        this.name = name;
    }
}
