/*
 * Wraps a picked Album with the view type its grid cell uses and, once setOnlineUrl fills it, the
 * url the file got online. It is Parcelable so the list can pass between screens. viewType and
 * album are fixed at construction, and onlineUrl starts null.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked album item in the publish grid, with its uploaded url once sent.
 */
public class PublishAlbum implements Parcelable {

    private int viewType;
    private Album album;
    private String onlineUrl;

    public PublishAlbum(int viewType, Album album) {
        this.viewType = viewType;
        this.album = album;
    }

    public int getViewType() {
        return viewType;
    }

    public Album getAlbum() {
        return album;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    protected PublishAlbum(Parcel in) {
        viewType = in.readInt();
        // The Album is read through its own class loader, which unparcelling a nested Parcelable
        // needs in order to find the Album class. A null album written by writeParcelable reads
        // back as null.
        album = in.readParcelable(Album.class.getClassLoader());
        onlineUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeParcelable(album, flags);
        dest.writeString(onlineUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishAlbum> CREATOR = new Creator<PublishAlbum>() {
        @Override
        public PublishAlbum createFromParcel(Parcel in) {
            return new PublishAlbum(in);
        }

        @Override
        public PublishAlbum[] newArray(int size) {
            return new PublishAlbum[size];
        }
    };
}
