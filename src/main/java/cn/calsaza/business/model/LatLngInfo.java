/*
 * Immutable latitude/longitude pair: the constructor fixes both values and there are no setters.
 */
package cn.calsaza.business.model;

/**
 * A latitude/longitude pair.
 */
public class LatLngInfo {

    private double lat;
    private double lng;

    public LatLngInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
