/*
 * Immutable contact value sent between screens as a Parcelable. writeToParcel writes userId, name
 * and avatar, and the Parcel constructor reads them back in that same order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat contact passed between screens.
 */
public class ChatFriendInfo implements Parcelable {

    private String userId;
    private String name;
    private String avatar;

    public ChatFriendInfo(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The reads must follow the write order below. A string written as null reads back as null.
     */
    protected ChatFriendInfo(Parcel in) {
        userId = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels. Without it, reading the
     * object from a parcel fails.
     */
    public static final Creator<ChatFriendInfo> CREATOR = new Creator<ChatFriendInfo>() {
        @Override
        public ChatFriendInfo createFromParcel(Parcel in) {
            return new ChatFriendInfo(in);
        }

        @Override
        public ChatFriendInfo[] newArray(int size) {
            return new ChatFriendInfo[size];
        }
    };
}
