/*
 * Copies one recruit-info response into a cached row of six strings, which can be read back only
 * through the getters.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.RecruitInfoResp;
import io.realm.RealmObject;

/**
 * Cached recruit-home article (news or job fair).
 */
public class ArticleInfo extends RealmObject {

    private String id;
    private String type;
    private String jobFairType;
    private String title;
    private String pubdate;
    private String url;

    public ArticleInfo() {
    }

    /**
     * info must not be null, because every field is read from it at once; a null field in the
     * response stays null in the row.
     */
    public ArticleInfo(RecruitInfoResp info) {
        this.id = info.getId();
        this.type = info.getType();
        this.jobFairType = info.getJobFairType();
        this.title = info.getTitle();
        this.pubdate = info.getPubdate();
        this.url = info.getUrl();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getJobFairType() {
        return jobFairType;
    }

    public String getTitle() {
        return title;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getUrl() {
        return url;
    }
}
