/*
 * Mutable place record with doubles for its coordinates; it is built empty, filled by setters and
 * implements Parcelable. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them: address, distance, latitude, locationName, longitude. Any change to one side must
 * be made on the other too, or values land in the wrong fields.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model: location.
 */
public class Location implements Parcelable {

    private String address;
    /**
     * The distance is kept as ready text, not as a number.
     */
    private String distance;
    /**
     * Unset coordinates stay 0.0, and this class alone cannot tell that apart from a real zero.
     */
    private double latitude;
    private String locationName;
    private double longitude;

    public Location() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    protected Location(Parcel in) {
        address = in.readString();
        distance = in.readString();
        latitude = in.readDouble();
        locationName = in.readString();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeDouble(latitude);
        dest.writeString(locationName);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
