/*
 * Pairs a document name with its url and passes the pair between Android components as a
 * Parcelable. Both fields are set once in the constructor and never change.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A privacy document: its name and page.
 */
public class PrivacyInfo implements Parcelable {

    private String name;
    private String url;

    public PrivacyInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads name and then url, the same order writeToParcel writes them, so the two strings cannot
     * swap.
     */
    protected PrivacyInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this field to rebuild PrivacyInfo instances from a Parcel.
     */
    public static final Creator<PrivacyInfo> CREATOR = new Creator<PrivacyInfo>() {
        @Override
        public PrivacyInfo createFromParcel(Parcel in) {
            return new PrivacyInfo(in);
        }

        @Override
        public PrivacyInfo[] newArray(int size) {
            return new PrivacyInfo[size];
        }
    };
}
