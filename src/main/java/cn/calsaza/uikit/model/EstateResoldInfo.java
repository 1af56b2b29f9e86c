/*
 * Immutable view model of one second-hand house listing, filled once through an eleven-argument
 * constructor and read through getters. Prices and room stay text, and the fullView, video and top
 * values are plain flags.
 */
package cn.calsaza.uikit.model;

/**
 * A second-hand house as the estate home shows it (built from EstateResoldResp).
 */
public class EstateResoldInfo {

    private String title;
    private String resoldShowUrl;
    private String area;
    private String room;
    /**
     * Total and average price are both kept as text and are not compared, so the average need not
     * equal the total divided by the area.
     */
    private String totalPrice;
    private String averagePrice;
    private String community;
    private boolean fullView;
    private boolean video;
    private boolean top;
    private String url;

    /**
     * Argument order matters. totalPrice comes before averagePrice, and the three flags follow as
     * fullView, video, top. Swapped arguments of the same type still compile.
     */
    public EstateResoldInfo(String title, String resoldShowUrl, String area, String room, String totalPrice, String averagePrice, String community, boolean fullView, boolean video, boolean top, String url) {
        this.title = title;
        this.resoldShowUrl = resoldShowUrl;
        this.area = area;
        this.room = room;
        this.totalPrice = totalPrice;
        this.averagePrice = averagePrice;
        this.community = community;
        this.fullView = fullView;
        this.video = video;
        this.top = top;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getResoldShowUrl() {
        return resoldShowUrl;
    }

    public String getArea() {
        return area;
    }

    public String getRoom() {
        return room;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getCommunity() {
        return community;
    }

    public boolean isFullView() {
        return fullView;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }
}
