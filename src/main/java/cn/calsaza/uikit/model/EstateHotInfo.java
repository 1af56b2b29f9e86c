/*
 * Immutable card model for one building: the constructor sets all ten fields, and after that there
 * are only getters.
 */
package cn.calsaza.uikit.model;

/**
 * A hot building as the estate home shows it (built from EstateHotResp).
 */
public class EstateHotInfo {

    private String title;
    private String hotShowUrl;
    private String area;
    private String price;
    private String phone;
    /**
     * saleState is an int code whose values are not defined here.
     */
    private int saleState;
    private boolean showVideo;
    private boolean fullView;
    private boolean sandTable;
    private String url;

    /**
     * The arguments are positional: five Strings, then the int saleState, then three booleans
     * (showVideo, fullView, sandTable), then url. Swapping two of the booleans still compiles but
     * mislabels the card.
     */
    public EstateHotInfo(String title, String hotShowUrl, String area, String price, String phone, int saleState, boolean showVideo, boolean fullView, boolean sandTable, String url) {
        this.title = title;
        this.hotShowUrl = hotShowUrl;
        this.area = area;
        this.price = price;
        this.phone = phone;
        this.saleState = saleState;
        this.showVideo = showVideo;
        this.fullView = fullView;
        this.sandTable = sandTable;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getHotShowUrl() {
        return hotShowUrl;
    }

    public String getArea() {
        return area;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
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

    public String getUrl() {
        return url;
    }
}
