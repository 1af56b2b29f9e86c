/*
 * Share content as a Parcelable, so it can be passed between components in an Intent or Bundle.
 * The public constructor sets only title, summary, url and imageUrl. platform and shareImage have
 * no setter, so they get values only from a Parcel or from reflective mapping.
 */
package cn.calsaza.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to share: title, summary, link and image (from an H5 page's JSON or built in code).
 */
public class ShareInfoModel implements Parcelable {

    private String title;
    private String summary;
    private String url;
    private String imageUrl;
    private String platform;
    private boolean shareImage;

    /**
     * On objects built here, platform stays null and shareImage stays false.
     */
    public ShareInfoModel(String title, String summary, String url, String imageUrl) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isShareImage() {
        return shareImage;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected ShareInfoModel(Parcel in) {
        title = in.readString();
        summary = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        platform = in.readString();
        shareImage = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(platform);
        // The boolean goes as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (shareImage ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate a ShareInfoModel from a Parcel.
     */
    public static final Creator<ShareInfoModel> CREATOR = new Creator<ShareInfoModel>() {
        @Override
        public ShareInfoModel createFromParcel(Parcel in) {
            return new ShareInfoModel(in);
        }

        @Override
        public ShareInfoModel[] newArray(int size) {
            return new ShareInfoModel[size];
        }
    };
}
