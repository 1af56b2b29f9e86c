/*
 * Holds one chat-info payload as Gson fills it. The visitor and master users stay raw JSON trees
 * until a getter turns them into ChatUserInfoResp. Five flag strings are read back as booleans,
 * where only "1" counts as true, and three hint texts are plain strings. The boolean setters write
 * "1" or "0", so values set in code read back the same way. Parcelable support carries only the
 * eight string fields, in one order shared by the constructor and writeToParcel; send and target
 * are not written, so a copy rebuilt from a Parcel has both null.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ChatInfoResp implements Parcelable {

    @SerializedName("visitor")
    private JsonElement send;

    @SerializedName("master")
    private JsonElement target;

    @SerializedName("hideinfo")
    private String isOperateHide;

    @SerializedName("sendfile")
    private String isSendFile;

    @SerializedName("hidetext")
    private String hideHint;

    @SerializedName("sendfiletext")
    private String sendFileHint;

    @SerializedName("msgtomaxtext")
    private String msgToMaxHint;

    @SerializedName("hideto10")
    private String isStealth;

    @SerializedName("hideto11")
    private String isHideDynamic;

    @SerializedName("hideto12")
    private String isHideAlbum;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go at
     * the same position in both places or every later field shifts.
     */
    protected ChatInfoResp(Parcel in) {
        isOperateHide = in.readString();
        isSendFile = in.readString();
        hideHint = in.readString();
        sendFileHint = in.readString();
        msgToMaxHint = in.readString();
        isStealth = in.readString();
        isHideDynamic = in.readString();
        isHideAlbum = in.readString();
    }

    public static final Creator<ChatInfoResp> CREATOR = new Creator<ChatInfoResp>() {
        @Override
        public ChatInfoResp createFromParcel(Parcel in) {
            return new ChatInfoResp(in);
        }

        @Override
        public ChatInfoResp[] newArray(int size) {
            return new ChatInfoResp[size];
        }
    };

    public String getHideHint() {
        return hideHint;
    }

    public String getMsgToMaxHint() {
        return msgToMaxHint;
    }

    public ChatUserInfoResp getSend() {
        // Returns null for a missing field, a JSON null, or a non-object value such as a string or
        // array, so Gson is only asked to map an object.
        if (send == null || send.isJsonNull() || !send.isJsonObject()) {
            return null;
        }
        // Builds a fresh ChatUserInfoResp on every call, so changes to the returned object are not
        // stored; use setSend to change the visitor.
        return new Gson().fromJson(send, ChatUserInfoResp.class);
    }

    public String getSendFileHint() {
        return sendFileHint;
    }

    public ChatUserInfoResp getTarget() {
        return JsonUtils.parseObject(target, ChatUserInfoResp.class);
    }

    public boolean isHideAlbum() {
        // Null, empty, "0" and any other text give false; only the exact string "1" gives true.
        // The other four flag getters follow the same rule.
        return !TextUtils.isEmpty(isHideAlbum) && isHideAlbum.equals("1");
    }

    public boolean isHideDynamic() {
        return !TextUtils.isEmpty(isHideDynamic) && isHideDynamic.equals("1");
    }

    public boolean isOperateHide() {
        return !TextUtils.isEmpty(isOperateHide) && isOperateHide.equals("1");
    }

    public boolean isSendFile() {
        return !TextUtils.isEmpty(isSendFile) && isSendFile.equals("1");
    }

    public boolean isStealth() {
        return !TextUtils.isEmpty(isStealth) && isStealth.equals("1");
    }

    public void setHideHint(String hideHint) {
        this.hideHint = hideHint;
    }

    public void setIsHideAlbum(boolean isHideAlbum) {
        this.isHideAlbum = isHideAlbum ? "1" : "0";
    }

    public void setIsHideDynamic(boolean isHideDynamic) {
        this.isHideDynamic = isHideDynamic ? "1" : "0";
    }

    public void setIsOperateHide(boolean isOperateHide) {
        this.isOperateHide = isOperateHide ? "1" : "0";
    }

    public void setIsSendFile(boolean isSendFile) {
        this.isSendFile = isSendFile ? "1" : "0";
    }

    public void setIsStealth(boolean isStealth) {
        this.isStealth = isStealth ? "1" : "0";
    }

    public void setMsgToMaxHint(String msgToMaxHint) {
        this.msgToMaxHint = msgToMaxHint;
    }

    public void setSend(ChatUserInfoResp send) {
        // A null argument leaves the current value unchanged, so this setter cannot clear send;
        // setTarget behaves the same way for target.
        if (send == null) {
            return;
        }
        // Stores the object as a JSON tree, which is the same form getSend reads when the value
        // comes from the server.
        this.send = new Gson().toJsonTree(send);
    }

    public void setSendFileHint(String sendFileHint) {
        this.sendFileHint = sendFileHint;
    }

    public void setTarget(ChatUserInfoResp target) {
        if (target == null) {
            return;
        }
        this.target = new Gson().toJsonTree(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isOperateHide);
        dest.writeString(isSendFile);
        dest.writeString(hideHint);
        dest.writeString(sendFileHint);
        dest.writeString(msgToMaxHint);
        dest.writeString(isStealth);
        dest.writeString(isHideDynamic);
        dest.writeString(isHideAlbum);
    }
}
