/*
 * Immutable view model of one rental listing. The constructor takes all ten values and only
 * getters follow. Every value except the top flag stays text, including the price, so no number
 * formatting happens in this class.
 */
package cn.calsaza.uikit.model;

/**
 * A rental as the estate home shows it (built from EstateRentResp).
 */
public class EstateRentInfo {

    private String title;
    private String estateShowUrl;
    /**
     * Unlike EstateRecommendBuildingInfo, the price here is returned exactly as given, without
     * being parsed to a number.
     */
    private String unitPrice;
    private String area;
    private String rentType;
    private String room;
    private String distance;
    private String community;
    /**
     * The only non-text field, passed through unchanged by isTop.
     */
    private boolean top;
    private String url;

    public EstateRentInfo(String title, String estateShowUrl, String unitPrice, String area, String rentType, String room, String distance, String community, boolean top, String url) {
        this.title = title;
        this.estateShowUrl = estateShowUrl;
        this.unitPrice = unitPrice;
        this.area = area;
        this.rentType = rentType;
        this.room = room;
        this.distance = distance;
        this.community = community;
        this.top = top;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getEstateShowUrl() {
        return estateShowUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getArea() {
        return area;
    }

    public String getRentType() {
        return rentType;
    }

    public String getRoom() {
        return room;
    }

    public String getDistance() {
        return distance;
    }

    public String getCommunity() {
        return community;
    }

    public boolean isTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }
}
