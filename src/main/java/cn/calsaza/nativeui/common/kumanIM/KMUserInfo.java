/*
 * Holds a chat user's id, name and avatar, and flattens them into a Parcel as three strings in a
 * fixed order that the Parcel constructor reads back.
 */
package cn.calsaza.nativeui.common.kumanIM;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One side of a private chat: user id, shown name and avatar url. Parcelable, so the chat and home
 * screens can pass it as an Intent extra.
 */
public class KMUserInfo implements Parcelable {
    /**
     * The id is final and has no setter, so a user object keeps its identity while its name and
     * avatar can be updated in place.
     */
    private final String userId;
    private String name;
    private String avatar;

    public KMUserInfo(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * The reads must follow writeToParcel's order exactly (userId, name, avatar); changing the
     * order on one side only would shift every field.
     */
    protected KMUserInfo(Parcel in) {
        userId = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    public static final Creator<KMUserInfo> CREATOR = new Creator<KMUserInfo>() {
        @Override
        public KMUserInfo createFromParcel(Parcel in) {
            return new KMUserInfo(in);
        }

        @Override
        public KMUserInfo[] newArray(int size) {
            return new KMUserInfo[size];
        }
    };
}
