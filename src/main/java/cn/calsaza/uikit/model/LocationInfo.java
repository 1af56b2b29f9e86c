/*
 * Mutable place record like Location, but every value is text, coordinates included, and it adds
 * province, city, district and town. It can be built empty and filled by setters, or built in one
 * step through the seven-argument constructor.
 */
package cn.calsaza.uikit.model;

/**
 * Model: location info.
 */
public class LocationInfo {

    private String address;
    private String city;
    private String district;
    /**
     * Coordinates are strings here, unlike the doubles in Location, so setting them runs no
     * numeric check.
     */
    private String latitude;
    private String locationName;
    private String longitude;
    private String province;
    private String town;

    public LocationInfo() {
    }

    /**
     * Argument order is province, city, district, address, name, longitude, latitude. Longitude
     * comes before latitude, name is stored as locationName, and town is left null.
     */
    public LocationInfo(String province, String city, String district, String address, String name, String longitude, String latitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.locationName = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
