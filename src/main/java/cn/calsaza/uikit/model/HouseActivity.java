/*
 * Immutable holder for one activity entry, set once through the constructor. The begin date stays
 * as text and the sign count is an int.
 */
package cn.calsaza.uikit.model;

/**
 * Model: house activity.
 */
public class HouseActivity {

    private String activityImgUrl;
    private String beginDate;
    private String link;
    /**
     * Stored as given; nothing here keeps it non-negative.
     */
    private int signNum;
    private String title;

    public HouseActivity(String activityImgUrl, String beginDate, String link, int signNum, String title) {
        this.activityImgUrl = activityImgUrl;
        this.beginDate = beginDate;
        this.link = link;
        this.signNum = signNum;
        this.title = title;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getLink() {
        return link;
    }

    public int getSignNum() {
        return signNum;
    }

    public String getTitle() {
        return title;
    }
}
