package cn.calsaza.uikit.model;

import android.text.TextUtils;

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

    /** The job title code (1 and 2 have an icon); empty gives 0. */
    public int getJobTitle() {
        return TextUtils.isEmpty(jobTitle) ? 0 : Integer.parseInt(jobTitle);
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
