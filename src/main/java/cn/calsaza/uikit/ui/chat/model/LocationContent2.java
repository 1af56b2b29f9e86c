/*
 * Location entry with title, address, coordinates, thumbnail and provider, all kept as strings;
 * getSummary returns the title, and no other getter exposes it.
 */
package cn.calsaza.uikit.ui.chat.model;

public class LocationContent2 implements ChatContent {


    private String title;
    private String address;
    /**
     * The coordinates are stored as given; nothing here parses or range-checks them, so a caller
     * that needs numbers must convert them and handle bad input itself.
     */
    private String latitude;
    private String longitude;
    private String thumbnail;
    private String provider;

    /**
     * Argument order is title, address, latitude, longitude, thumbnail, provider; every one is a
     * String, so a swapped pair compiles without warning.
     */
    public LocationContent2(String title, String address, String latitude, String longitude, String thumbnail, String provider) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.thumbnail = thumbnail;
        this.provider = provider;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.LOCATION;
    }

    @Override
    public String getSummary() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
