/*
 * Holds one recruitment info item (id, link, title, publish time, type and job fair type). It is
 * filled by Gson from JSON or copied from an ArticleInfo, and isLiveJobFair reads the "ftype" code
 * as a flag.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.search.realm.ArticleInfo;

public class RecruitInfoResp
{
    public RecruitInfoResp() {}

    private String id;
    private String url;
    @SerializedName("ftype")
    private String jobFairType; // 招聘会类型 1：现场
    private String title;
    private String pubdate; // 发布时间
    private String type;


    public String getId()
    {
        return id;
    }

    public String getJobFairType() {
        return jobFairType;
    }

    public String getPubdate()
    {
        return pubdate;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isLiveJobFair() {
        // True only for the exact code "1"; null, empty or any other code gives false.
        return !TextUtils.isEmpty(jobFairType) && "1".equals(jobFairType);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setJobFairType(String jobFairType) {
        this.jobFairType = jobFairType;
    }

    public void setPubdate(String pubdate)
    {
        this.pubdate = pubdate;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Copies each field from an ArticleInfo; a null model leaves every field null.
     */
    public RecruitInfoResp(ArticleInfo model)
    {
        this.id = (model == null) ? null : model.getId();
        this.type = (model == null) ? null : model.getType();
        this.jobFairType = (model == null) ? null : model.getJobFairType();
        this.title = (model == null) ? null : model.getTitle();
        this.pubdate = (model == null) ? null : model.getPubdate();
        this.url = (model == null) ? null : model.getUrl();
    }
}
