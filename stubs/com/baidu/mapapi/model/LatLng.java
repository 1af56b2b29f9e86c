// Stand-in for vendor SDK Baidu map (not served, cannot run here): a point.
package com.baidu.mapapi.model;

/** A latitude/longitude pair. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
