/*
 * Carries a located city, a coordinate pair and a location string, all fixed at construction.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: locate success.
 */
public class EventOnLocateSuccess {

    private String city;
    /**
     * The coordinates are primitive doubles and cannot be null, while city and location are
     * Strings stored as given and may be null.
     */
    private double latitude;
    private double longitude;
    private String location;

    public EventOnLocateSuccess(String city, double latitude, double longitude, String location) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }
}
