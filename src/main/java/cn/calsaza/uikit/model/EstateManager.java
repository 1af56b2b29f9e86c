/*
 * Immutable agent model, set once by the constructor and read through getters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: estate manager.
 */
public class EstateManager {

    private String avatarUrl;
    /**
     * Unlike the counts in EstateIntermediary, dealNum, rentNum and sellNum are Strings here, so
     * they are shown as given and never summed.
     */
    private String dealNum;
    private int jobTitle;
    private String link;
    private String name;
    private String rentNum;
    private String sellNum;

    /**
     * The argument order is avatarUrl, dealNum, jobTitle, link, name, rentNum, sellNum. jobTitle
     * is the only int, so swapping any two of the Strings still compiles.
     */
    public EstateManager(String avatarUrl, String dealNum, int jobTitle, String link, String name, String rentNum, String sellNum) {
        this.avatarUrl = avatarUrl;
        this.dealNum = dealNum;
        this.jobTitle = jobTitle;
        this.link = link;
        this.name = name;
        this.rentNum = rentNum;
        this.sellNum = sellNum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDealNum() {
        return dealNum;
    }

    /** The job title code (1 and 2 have an icon). */
    public int getJobTitle() {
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
