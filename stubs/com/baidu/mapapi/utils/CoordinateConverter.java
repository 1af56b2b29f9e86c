// Stand-in for vendor SDK Baidu map (not served, cannot run here): converts GPS (WGS-84) or COMMON
// (GCJ-02) points to the BD-09 system with the published offset formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Converts a point to BD-09. */
public class CoordinateConverter {

    public enum CoordType { GPS, COMMON }

    private CoordType from;
    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        double lat = point.latitude, lng = point.longitude;
        if (from == CoordType.GPS) {
            double x = lng - 105.0, y = lat - 35.0, a = 6378245.0, ee = 0.00669342162296594323;
            double common = (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
            double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                    + (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
                    + (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
            double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                    + (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
                    + (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
            double radLat = Math.toRadians(lat), magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
            lat += dLat * 180 / ((a * (1 - ee)) / (magic * Math.sqrt(magic)) * Math.PI);
            lng += dLng * 180 / (a / Math.sqrt(magic) * Math.cos(radLat) * Math.PI);
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
