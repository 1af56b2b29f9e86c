/*
 * Carries a URL plus an ad flag and implements Parcelable so it can pass between Android
 * components. The write and read steps must handle url and then advLoad in the same order.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page to load, and whether it is an ad's page.
 */
public class LoadUrl implements Parcelable {

    private String url;
    private boolean advLoad;

    public LoadUrl(String url, boolean advLoad) {
        this.url = url;
        this.advLoad = advLoad;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAdvLoad() {
        return advLoad;
    }

    protected LoadUrl(Parcel in) {
        url = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        advLoad = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (advLoad ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoadUrl> CREATOR = new Creator<LoadUrl>() {
        @Override
        public LoadUrl createFromParcel(Parcel in) {
            return new LoadUrl(in);
        }

        @Override
        public LoadUrl[] newArray(int size) {
            return new LoadUrl[size];
        }
    };
}
