/*
 * Holds a latitude/longitude pair plus a title and a detail string as a mutable bean that can be
 * passed between Android components in a Parcel. writeToParcel and the private Parcel constructor
 * must use the same field order.
 */
package cn.calsaza.uikit.ui.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInfo implements Parcelable {

    /**
     * Android rebuilds instances through this field, and createFromParcel hands the Parcel to the
     * private constructor below.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    private double lat;
    private double lng;
    private String addrTitle;
    private String addrDetail;

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getAddrTitle() {
        return addrTitle;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public void setAddrTitle(String addrTitle) {
        this.addrTitle = addrTitle;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes lat, lng, title, detail in that order; Parcel.writeString accepts null, so unset
     * strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(addrTitle);
        dest.writeString(addrDetail);
    }

    public AddressInfo() {
    }

    public AddressInfo(double lat, double lng, String addrTitle, String addrDetail) {
        this.lat = lat;
        this.lng = lng;
        this.addrTitle = addrTitle;
        this.addrDetail = addrDetail;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    private AddressInfo(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        addrTitle = in.readString();
        addrDetail = in.readString();
    }
}
