// Stand-in for vendor SDK Baidu search (not served, cannot run here): a place in a search answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place. */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
    public String province;
    public String city;
    public String area;
    public int distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public int getDistance() {
        return distance;
    }
}
