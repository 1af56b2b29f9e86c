package cn.calsaza.uikit.model;

/**
 * Model: estate manager.
 */
public class EstateManager {

    private String avatarUrl;
    private String dealNum;
    private String jobTitle;
    private String link;
    private String name;
    private String rentNum;
    private String sellNum;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDealNum() {
        return dealNum;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getRentNum() {
        return rentNum;
    }

    public String getSellNum() {
        return sellNum;
    }
}
