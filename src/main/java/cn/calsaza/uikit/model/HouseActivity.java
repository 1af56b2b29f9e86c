package cn.calsaza.uikit.model;

/**
 * Model: house activity.
 */
public class HouseActivity {

    private String activityImgUrl;
    private String beginDate;
    private String link;
    private String signNum;
    private String title;

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getLink() {
        return link;
    }

    public String getSignNum() {
        return signNum;
    }

    public String getTitle() {
        return title;
    }
}
