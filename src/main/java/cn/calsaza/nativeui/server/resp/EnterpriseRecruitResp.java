/*
 * Maps one job-posting item from JSON. Keys such as "educational", "type", "experience" and
 * "isbid" map onto readable field names. All values stay strings, and the only derived value is
 * the pinned flag, a boolean. Setters fill every field except that pinned flag.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EnterpriseRecruitResp {

    // 学历要求
    @SerializedName("educational")
    private String education;
    private String id;
    // 岗位名称
    @SerializedName("type")
    private String position;
    // 工作性质
    private String property;
    // 薪资待遇
    private String salary;
    // 标题
    private String title;
    // 是否置顶
    @SerializedName("isbid")
    private String top;
    private String url;
    // 工作经验
    @SerializedName("experience")
    private String workYears;

    public String getEducation() {
        return education;
    }

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getProperty() {
        return property;
    }

    public String getSalary() {
        return salary;
    }

    public String getTitle() {
        return title;
    }

    public boolean getTop() {
        // The pinned flag is true only for the exact strings "1" or "true". Null, empty or any
        // other value gives false.
        return !TextUtils.isEmpty(top) && (top.equals("1") || top.equals("true"));
    }

    public String getUrl() {
        return url;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }
}
