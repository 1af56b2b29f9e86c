/*
 * Immutable view model of a recommended building. The constructor sets all twelve fields once and
 * getters read them back. Two getters derive values instead of returning a field: the price text
 * becomes a whole number, and the address parts become one line.
 */
package cn.calsaza.uikit.model;

import android.text.TextUtils;

/**
 * A recommended building as the estate home shows it (built from EstateRecommendResp).
 */
public class EstateRecommendBuildingInfo {

    private String title;
    private String recommendShowUrl;
    private String area;
    /**
     * Kept as raw text; getUnitPrice converts it again on every call instead of once here.
     */
    private String unitPrice;
    private int saleState;
    private boolean showVideo;
    private boolean fullView;
    private boolean sandTable;
    private String[] addressParts;
    private String distance;
    private String phone;
    private String url;

    public EstateRecommendBuildingInfo(String title, String recommendShowUrl, String area, String unitPrice, int saleState, boolean showVideo, boolean fullView, boolean sandTable, String[] addressParts, String distance, String phone, String url) {
        this.title = title;
        this.recommendShowUrl = recommendShowUrl;
        this.area = area;
        this.unitPrice = unitPrice;
        this.saleState = saleState;
        this.showVideo = showVideo;
        this.fullView = fullView;
        this.sandTable = sandTable;
        this.addressParts = addressParts;
        this.distance = distance;
        this.phone = phone;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getRecommendShowUrl() {
        return recommendShowUrl;
    }

    public String getArea() {
        return area;
    }

    /** The average price as a whole number; an empty or unreadable price gives 0 (price pending). */
    public int getUnitPrice() {
        if (TextUtils.isEmpty(unitPrice)) return 0;
        try {
            // Trimming first lets padded text such as " 12345.6 " still parse. The cast then drops
            // the fraction toward zero, giving 12345, and a value beyond the int range is clamped
            // to Integer.MAX_VALUE or Integer.MIN_VALUE.
            return (int) Double.parseDouble(unitPrice.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getSaleState() {
        return saleState;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isFullView() {
        return fullView;
    }

    public boolean isSandTable() {
        return sandTable;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The address parts joined by spaces, "" when there are none.
     */
    public String getAddress() {
        // For {"Area", "Street 5"} this gives "Area Street 5"; an empty array also gives "".
        return addressParts == null ? "" : TextUtils.join(" ", addressParts);
    }
}
