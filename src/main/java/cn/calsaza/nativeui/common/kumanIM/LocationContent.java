/*
 * Holds a place as five strings; the JSONField names map the Java fields to short keys when
 * fastjson writes or parses the object, so renaming a Java field does not change the JSON.
 */
package cn.calsaza.nativeui.common.kumanIM;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The place of a location message, under the wire names the send form uses (lat, lng, name,
 * address, mapimg).
 */
public class LocationContent {
    /**
     * The coordinates stay as text, exactly as KumanMsgKit.sendLocation receives them; nothing
     * here parses or range-checks them.
     */
    @JSONField(name = "lat")
    private String latitude;
    @JSONField(name = "lng")
    private String longitude;
    /**
     * Here "name" is the JSON key for locationName, not a Java property.
     */
    @JSONField(name = "name")
    private String locationName;
    @JSONField(name = "address")
    private String locationAddress;
    @JSONField(name = "mapimg")
    private String mapImage;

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

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }
}
