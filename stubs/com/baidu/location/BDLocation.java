// Stand-in for vendor SDK Baidu location (not served, cannot run here): a location answer; a new one
// is "no fix" (type 62) until its setters say otherwise.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/** A location answer. */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String town;
    private final List<Poi> poiList = new ArrayList<>();

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        // Only two fixed texts come back in this stub: "no location here" for type 62 and
        // "location" for any other type. Baidu's SDK instead describes the result it received.
        return locType == TypeCriteriaException ? "no location here" : "location";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
