/*
 * Immutable row model: the constructor sets every field once, and afterwards the fields are only
 * read through getters.
 */
package cn.calsaza.uikit.model;

/**
 * A business as a home list shows it (built from BusinessResp).
 */
public class BusinessInfo {

    private String businessName;
    private String showLogoUrl;
    private String address;
    /**
     * distance is kept as a String, so this model does no arithmetic or unit conversion on it.
     */
    private String distance;
    private String url;
    private String phone;
    private boolean showFullView;
    private boolean showVideo;
    private boolean top;
    private boolean enterprise;
    /**
     * The specials array is stored and returned by reference, so a caller that changes its
     * elements changes this object too.
     */
    private String[] specials;

    /**
     * The eleven arguments are positional, with four booleans in a row (showFullView, showVideo,
     * top, enterprise). Swapping two of them still compiles, so keep this exact order.
     */
    public BusinessInfo(String businessName, String showLogoUrl, String address, String distance, String url, String phone, boolean showFullView, boolean showVideo, boolean top, boolean enterprise, String[] specials) {
        this.businessName = businessName;
        this.showLogoUrl = showLogoUrl;
        this.address = address;
        this.distance = distance;
        this.url = url;
        this.phone = phone;
        this.showFullView = showFullView;
        this.showVideo = showVideo;
        this.top = top;
        this.enterprise = enterprise;
        this.specials = specials;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getShowLogoUrl() {
        return showLogoUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isShowFullView() {
        return showFullView;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public String[] getSpecials() {
        return specials;
    }
}
