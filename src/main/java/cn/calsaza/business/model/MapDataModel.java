/*
 * Place to show on a map, held as four strings with bean getters and setters; the coordinates stay
 * strings exactly as the page sent them.
 */
package cn.calsaza.business.model;

/**
 * Place an H5 page asks to show on a map (fastjson-mapped).
 */
public class MapDataModel {

    /**
     * Kept as a String: Double.parseDouble throws NumberFormatException on an empty or non-numeric
     * value and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String locationName;
    private String platform;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
