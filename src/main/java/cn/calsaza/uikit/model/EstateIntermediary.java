/*
 * Immutable agency model, set once by the constructor and read through getters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: estate intermediary.
 */
public class EstateIntermediary {

    private String detailAddress;
    private String link;
    private String logoUrl;
    /**
     * rentNum, sellNum and teamNum are int counts held as given; nothing here checks their range.
     */
    private int rentNum;
    private int sellNum;
    private int teamNum;
    private String title;
    private boolean top;

    /**
     * The three counts come in the order rent, sell, team, between logoUrl and title. All three
     * are ints, so swapping them still compiles.
     */
    public EstateIntermediary(String detailAddress, String link, String logoUrl, int rentNum, int sellNum, int teamNum, String title, boolean top) {
        this.detailAddress = detailAddress;
        this.link = link;
        this.logoUrl = logoUrl;
        this.rentNum = rentNum;
        this.sellNum = sellNum;
        this.teamNum = teamNum;
        this.title = title;
        this.top = top;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLink() {
        return link;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getRentNum() {
        return rentNum;
    }

    public int getSellNum() {
        return sellNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }
}
