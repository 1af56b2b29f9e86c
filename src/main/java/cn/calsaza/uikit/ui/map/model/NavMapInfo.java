/*
 * Carries a target name, its coordinates and four independent boolean display flags, packed so
 * they can travel in a Parcel. There is no no-argument constructor, so callers supply every value
 * up front and may change any of them later through the setters. writeToParcel and the Parcel
 * constructor share one fixed layout: name, latitude, longitude, then the flags in declaration
 * order.
 */
package cn.calsaza.uikit.ui.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavMapInfo implements Parcelable {
    private String targetName;
    private double latitude;
    private double longitude;

    /**
     * The four flags are stored and returned unchanged; nothing here requires any of them to be
     * true.
     */
    private boolean isShowBaidu;
    private boolean isShowAmap;
    private boolean isShowGoogle;
    private boolean isShowYandex;

    /**
     * Takes every field at once; the flags follow the same order in which they are written to the
     * Parcel.
     */
    public NavMapInfo(String targetName, double latitude, double longitude, boolean isShowBaidu, boolean isShowAmap, boolean isShowGoogle, boolean isShowYandex) {
        this.targetName = targetName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isShowBaidu = isShowBaidu;
        this.isShowAmap = isShowAmap;
        this.isShowGoogle = isShowGoogle;
        this.isShowYandex = isShowYandex;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTargetName() {
        return targetName;
    }

    public boolean isShowAmap() {
        return isShowAmap;
    }

    public boolean isShowBaidu() {
        return isShowBaidu;
    }

    public boolean isShowGoogle() {
        return isShowGoogle;
    }

    public boolean isShowYandex() {
        return isShowYandex;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setShowAmap(boolean showAmap) {
        isShowAmap = showAmap;
    }

    public void setShowBaidu(boolean showBaidu) {
        isShowBaidu = showBaidu;
    }

    public void setShowGoogle(boolean showGoogle) {
        isShowGoogle = showGoogle;
    }

    public void setShowYandex(boolean showYandex) {
        isShowYandex = showYandex;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // Each boolean becomes one byte, 1 for true and 0 for false; for example, flags true,
        // false, true, false are written as bytes 1, 0, 1, 0.
        dest.writeByte((byte) (isShowBaidu ? 1 : 0));
        dest.writeByte((byte) (isShowAmap ? 1 : 0));
        dest.writeByte((byte) (isShowGoogle ? 1 : 0));
        dest.writeByte((byte) (isShowYandex ? 1 : 0));
    }

    /**
     * Reads back in exactly the write order, treating any nonzero byte as true, so a flag written
     * as 1 reads back as true.
     */
    protected NavMapInfo(Parcel in) {
        targetName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isShowBaidu = in.readByte() != 0;
        isShowAmap = in.readByte() != 0;
        isShowGoogle = in.readByte() != 0;
        isShowYandex = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field by calling the protected Parcel
     * constructor.
     */
    public static final Creator<NavMapInfo> CREATOR = new Creator<NavMapInfo>() {
        @Override
        public NavMapInfo createFromParcel(Parcel in) {
            return new NavMapInfo(in);
        }

        @Override
        public NavMapInfo[] newArray(int size) {
            return new NavMapInfo[size];
        }
    };
}
