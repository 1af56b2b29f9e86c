/*
 * Turns a resume summary from the server into display values. Age becomes an int, the location and
 * position lists are joined with commas, and the salary bounds become one range string. The sex
 * code is mapped to 女 or 男.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewestResumeResp {

    private String age;

    @SerializedName("edu_tallest_name")
    private String educationName;

    @SerializedName("addr_list_Name")
    private JsonElement expectLocation;

    @SerializedName("job_name")
    private JsonElement expectPosition;

    private String id;

    @SerializedName("max_salary")
    private String maxSalary;

    @SerializedName("min_salary")
    private String minSalary;

    private String name;

    @SerializedName("photo_url")
    private String photoUrl;

    private String sex;

    private String url;

    @SerializedName("work_jy_name")
    private String workYears;

    public int getAge() {
        // An empty or null age gives 0. A non-numeric age throws NumberFormatException.
        return TextUtils.isEmpty(age) ? 0 : Integer.parseInt(age);
    }

    public String getEducationName() {
        return educationName;
    }

    public String getExpectLocation() {
        // The "addr_list_Name" element is parsed as a list of strings and joined with commas, so
        // ["A","B"] gives "A,B". A null or empty list gives "". getExpectPosition applies the same
        // rule to "job_name".
        List<String> locationList = JsonUtils.parseList(expectLocation, String.class);
        return locationList == null || locationList.isEmpty() ? "" : String.join(",", locationList);
    }

    public String getExpectPosition() {
        List<String> positionList = JsonUtils.parseList(expectPosition, String.class);
        return positionList == null || positionList.isEmpty() ? "" : String.join(",", positionList);
    }

    public String getExpectSalary() {
        // Four cases: both bounds give "min-max", such as "5000-8000"; only min gives "5000"; only
        // max gives "8000"; neither gives "".
        return TextUtils.isEmpty(minSalary) ? (TextUtils.isEmpty(maxSalary) ? "" : maxSalary) :
                (TextUtils.isEmpty(maxSalary) ? minSalary : (minSalary + "-" + maxSalary));
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSexName() {
        // "1" maps to 女 (female). Any other value, including null or empty, maps to 男 (male).
        return (!TextUtils.isEmpty(sex) && sex.equals("1")) ? "女" : "男";
    }

    public String getUrl() {
        return url;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setAge(int age) {
        // Stores the age as a string so getAge parses it back, so setAge(30) stores "30" and
        // getAge returns 30.
        this.age = String.valueOf(age);
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setExpectLocation(JsonElement expectLocation) {
        this.expectLocation = expectLocation;
    }

    public void setExpectPosition(JsonElement expectPosition) {
        this.expectPosition = expectPosition;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }
}
