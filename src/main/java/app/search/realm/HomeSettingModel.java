/*
 * Copies one general-labour response into a cached row of eight strings, which can be read back
 * only through the getters.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import io.realm.RealmObject;

/**
 * Cached recruit-home general labour post.
 */
public class HomeSettingModel extends RealmObject {

    private String id;
    private String url;
    private String title;
    private String description;
    /**
     * The salaries stay strings as the response gives them, so nothing here parses them or checks
     * that the minimum is below the maximum.
     */
    private String minSalary;
    private String maxSalary;
    private String publishDate;
    private String companyLogo;

    public HomeSettingModel() {
    }

    /**
     * labor must not be null, because every getter on it is called at once; null fields in it stay
     * null in the row.
     */
    public HomeSettingModel(RecruitGeneralLaborResp labor) {
        this.id = labor.getId();
        this.url = labor.getUrl();
        this.title = labor.getTitle();
        this.description = labor.getDescription();
        this.minSalary = labor.getMinSalary();
        this.maxSalary = labor.getMaxSalary();
        this.publishDate = labor.getPublishDate();
        this.companyLogo = labor.getCompanyLogo();
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }
}
