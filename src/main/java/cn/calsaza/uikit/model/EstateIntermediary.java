package cn.calsaza.uikit.model;

/**
 * Model: estate intermediary.
 */
public class EstateIntermediary {

    private String detailAddress;
    private String link;
    private String logoUrl;
    private String rentNum;
    private String sellNum;
    private String teamNum;
    private String title;
    private boolean top;

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLink() {
        return link;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getRentNum() {
        return rentNum;
    }

    public String getSellNum() {
        return sellNum;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }
}
