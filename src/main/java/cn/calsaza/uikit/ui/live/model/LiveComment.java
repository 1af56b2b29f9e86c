/*
 * Holds one live chat message, made of the sender name, the text and the avatar URL, and makes it
 * Parcelable so it can be placed in a Bundle or an Intent. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order. CREATOR is the static field Android
 * uses to rebuild instances.
 */
package cn.calsaza.uikit.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文本消息
 */

public class LiveComment implements Parcelable {

    private String username;
    private String comment;
    private String avatarUrl;

    public LiveComment() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order username, comment, avatarUrl must match the Parcel constructor below; a null
        // string is written and read back as null.
        dest.writeString(this.username);
        dest.writeString(this.comment);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected LiveComment(Parcel in) {
        this.username = in.readString();
        this.comment = in.readString();
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<LiveComment> CREATOR = new Parcelable.Creator<LiveComment>() {
        @Override
        public LiveComment createFromParcel(Parcel source) {
            return new LiveComment(source);
        }

        @Override
        public LiveComment[] newArray(int size) {
            return new LiveComment[size];
        }
    };
}
