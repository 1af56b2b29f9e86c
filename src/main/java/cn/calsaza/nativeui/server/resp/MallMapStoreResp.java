/*
 * Store shown on a mall map. Gson fills its strings, and the numeric helpers parse them again on
 * each call. Distance is kept twice: as text from the JSON or setDistance, and as a double that
 * changes only through setDistanceValue.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

/**
 * Gson-mapped store on the mall map: name, place, distance and counts.
 */
public class MallMapStoreResp {

    private String id;
    private String storeName;
    private String cover;
    private String url;
    private String addressName;
    /**
     * Coordinates stay as text; getLatitudeValue and getLongitudeValue parse them.
     */
    private String latitude;
    private String longitude;
    private String distance;
    private String storeRating;
    private String collectCount;
    private String consumeCount;
    private String youhuiCount;
    private String tuan;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Null or empty text gives 0, and "30.5" gives 30.5; non-numeric text throws
     * NumberFormatException.
     */
    public double getLatitudeValue() {
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public double getLongitudeValue() {
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Each count parses as an int with 0 for null or empty text; "12" gives 12, and "1.5" throws
     * NumberFormatException.
     */
    public int getCollectCountValue() {
        return TextUtils.isEmpty(collectCount) ? 0 : Integer.parseInt(collectCount);
    }

    public int getConsumeCountValue() {
        return TextUtils.isEmpty(consumeCount) ? 0 : Integer.parseInt(consumeCount);
    }

    public int getYouhuiCountValue() {
        return TextUtils.isEmpty(youhuiCount) ? 0 : Integer.parseInt(youhuiCount);
    }

    /**
     * Kept apart from the distance string; nothing here derives one from the other, so it stays
     * 0.0 until it is set.
     */
    private double distanceValue;

    public double getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(double distanceValue) {
        this.distanceValue = distanceValue;
    }

    /**
     * A null or empty rating shows as "0.0"; any other text is returned unchanged and not
     * reformatted.
     */
    public String getFormatStoreRating() {
        return TextUtils.isEmpty(storeRating) ? "0.0" : storeRating;
    }

    /**
     * True only for exactly "1"; "0", null or " 1" give false.
     */
    public boolean isTuanAvailable() {
        return "1".equals(tuan);
    }
}
