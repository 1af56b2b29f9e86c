/*
 * Immutable activity card model: the constructor sets all eight fields together, and they are read
 * through getters.
 */
package cn.calsaza.uikit.model;

/**
 * A city activity as a list shows it (built from CityActivityResp).
 */
public class CityActivity {

    private String activityImgUrl;
    private String userAvatarUrl;
    private String title;
    private int signNum;
    /**
     * price is kept as text, so no numeric formatting happens here.
     */
    private String price;
    /**
     * feetype is an int code read alongside price; its values are not defined in this class.
     */
    private int feetype;
    private String activityDate;
    private String link;

    /**
     * The arguments come in a fixed order, with signNum before price and feetype after it. The two
     * ints can be swapped without a compile error, so callers must keep this order.
     */
    public CityActivity(String activityImgUrl, String userAvatarUrl, String title, int signNum, String price, int feetype, String activityDate, String link) {
        this.activityImgUrl = activityImgUrl;
        this.userAvatarUrl = userAvatarUrl;
        this.title = title;
        this.signNum = signNum;
        this.price = price;
        this.feetype = feetype;
        this.activityDate = activityDate;
        this.link = link;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSignNum() {
        return signNum;
    }

    public String getPrice() {
        return price;
    }

    public int getFeetype() {
        return feetype;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getLink() {
        return link;
    }
}
