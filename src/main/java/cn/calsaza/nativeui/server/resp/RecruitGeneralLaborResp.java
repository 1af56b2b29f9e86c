/*
 * Holds one general-labor job listing and turns its raw strings into display text. It is filled by
 * Gson from JSON keys such as min_salary and pubdate, or copied from a HomeSettingModel.
 * getFormatPublishDate reads publishDate as seconds since the epoch and buckets its age against
 * the current time. getSalaryRange joins the two salary bounds with a unit suffix chosen by
 * salaryType.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import app.search.realm.HomeSettingModel;

public class RecruitGeneralLaborResp
{

    /**
     * Empty constructor that lets Gson, or a caller using the setters, create a blank instance.
     */
    public RecruitGeneralLaborResp() {}

    private String id;
    private String url;
    @SerializedName("min_salary")
    private String minSalary;
    @SerializedName("max_salary")
    private String maxSalary;
    @SerializedName("pubdate")
    private String publishDate;
    private String title;
    private String description;
    @SerializedName("photo")
    private String companyLogo;
    @SerializedName("salary_type")
    private String salaryType;

    public String getCompanyLogo()
    {
        return companyLogo;
    }

    public String getDescription()
    {
        return description;
    }

    public String getFormatPublishDate()
    {
        // A null or empty publishDate gives "" before any parsing. A non-numeric value instead
        // makes Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(publishDate))
            return "";

        long timeMillis = System.currentTimeMillis();
        // publishDate holds seconds, so it is scaled to milliseconds to compare with
        // currentTimeMillis.
        long publishDateMillis = Long.parseLong(publishDate) * 1000;

        long oneDayMillis = 24 * 60 * 60 * 1000;

        long diffMillis = timeMillis - publishDateMillis;

        Calendar calendar = Calendar.getInstance();
        // Midnight at the start of the current local day, used to tell whether a post from less
        // than a day ago fell on yesterday's date.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long todayStartMillis = calendar.getTimeInMillis();

        // Worked cases: an age of 2.5 days floors to "2天前", and exactly 10 days still gives
        // "10天前". One eighth of a day is 3 hours, so an age of exactly 3 hours falls through to
        // "刚刚". A publish time in the future has a negative difference and also ends in "刚刚".
        if (diffMillis > oneDayMillis * 10) // 大于10天，返回为空
            return "";
        else if (diffMillis >= oneDayMillis && diffMillis <= oneDayMillis * 10) // 大于1天，小于10天，返回n天前
            return (int) Math.floor((float) diffMillis / oneDayMillis) + "天前";
        else if (diffMillis < oneDayMillis && diffMillis > oneDayMillis / 8) // 小于1天(当天)
        {
            if (publishDateMillis < todayStartMillis) // 发布时间为昨天
                return "1天前";
            else
                return "今天";
        }
        else // 其余：3小时以内
            return "刚刚";
    }

    public String getId()
    {
        return id;
    }

    public String getMaxSalary()
    {
        return maxSalary;
    }

    public String getMinSalary()
    {
        return minSalary;
    }

    public String getPublishDate()
    {
        return publishDate;
    }

    public String getSalaryRange(String unit)
    {
        // For example, min "3000", max "5000", unit "元" and salaryType "1" give "3000-5000元/月".
        // Any other salaryType, including null, gives the "/小时" suffix. A null bound is
        // concatenated as the text "null".
        return minSalary + "-" + maxSalary + ("1".equals(salaryType) ? (unit + "/月") : unit + "/小时");
    }

    public String getSalaryType()
    {
        return salaryType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setCompanyLogo(String companyLogo)
    {
        this.companyLogo = companyLogo;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMaxSalary(String maxSalary)
    {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary)
    {
        this.minSalary = minSalary;
    }

    public void setPublishDate(String publishDate)
    {
        this.publishDate = publishDate;
    }

    public void setSalaryType(String salaryType)
    {
        this.salaryType = salaryType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Copies the listing fields from a HomeSettingModel, and a null model leaves every field null.
     * salaryType is not set here, so it stays null and getSalaryRange uses the per-hour suffix for
     * these objects.
     */
    public RecruitGeneralLaborResp(HomeSettingModel model)
    {
        this.id = (model == null) ? null : model.getId();
        this.url = (model == null) ? null : model.getUrl();
        this.minSalary = (model == null) ? null : model.getMinSalary();
        this.maxSalary = (model == null) ? null : model.getMaxSalary();
        this.publishDate = (model == null) ? null : model.getPublishDate();
        this.title = (model == null) ? null : model.getTitle();
        this.description = (model == null) ? null : model.getDescription();
        this.companyLogo = (model == null) ? null : model.getCompanyLogo();
    }
}
