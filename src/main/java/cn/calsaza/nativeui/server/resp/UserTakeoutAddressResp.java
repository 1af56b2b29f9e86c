/*
 * Delivery address holder that is filled either by JSON mapping through the no-argument
 * constructor or by copying a stored address record, then adjusted through setters. Coordinates
 * and city ids are strings, and the CharSequence setters accept any CharSequence, such as an
 * Editable.
 */
package cn.calsaza.nativeui.server.resp;

import app.search.realm.AddressRecord;

/**
 * Gson-mapped takeout delivery address; also built from a stored AddressRecord.
 */
public class UserTakeoutAddressResp {

    private String name;
    private String phone;
    private String address;
    private String locationName;
    private String lat;
    private String lng;
    private String cityId;
    private String cityName;

    /**
     * Leaves every field null; it has to be declared because the record constructor below removes
     * the implicit default one.
     */
    public UserTakeoutAddressResp() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Copies name, address, coordinates and city from the record; the record must not be null.
     */
    public UserTakeoutAddressResp(AddressRecord rec) {
        this.name = rec.getName();
        this.address = rec.getAddress();
        this.locationName = rec.getName();
        this.lat = rec.getLat();
        this.lng = rec.getLng();
        this.cityId = rec.getCityId();
        this.cityName = rec.getCityName();
    }

    /**
     * Stores the text's current String form, so later edits to a mutable CharSequence do not reach
     * this field; null stays null.
     */
    public void setAddress(CharSequence address) {
        this.address = address == null ? null : address.toString();
    }

    public void setLocationName(CharSequence locationName) {
        this.locationName = locationName == null ? null : locationName.toString();
    }

    public void setCityId(CharSequence cityId) {
        this.cityId = cityId == null ? null : cityId.toString();
    }
}
