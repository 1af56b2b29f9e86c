/*
 * Holds a takeout location's address, city id, city name, latitude and longitude, all as strings.
 * Only getters are declared, so an instance made with the default constructor has every field
 * null.
 */
package cn.calsaza.uikit.model;

/**
 * Model: take out local info.
 */
public class TakeOutLocalInfo {

    private String address;
    private String cityId;
    private String cityName;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
