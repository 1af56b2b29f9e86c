/*
 * Location record with address parts and coordinates, filled by Gson or by setters so code can
 * build one field by field. Every value, including latitude and longitude, is a String, and a
 * missing key leaves its field null.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped geocode location info from the server's JSON.
 */
public class GeocodeLocationInfo {

    private String address;
    private String city;
    private String district;
    /**
     * Coordinates stay as text; callers must parse them, and empty or non-numeric text will not
     * parse as a double.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String province;
    private String town;

    public GeocodeLocationInfo() {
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Town has a getter but no setter, so only Gson can fill it; an object built with the
     * no-argument constructor and setters keeps town null.
     */
    public String getTown() {
        return town;
    }
}
