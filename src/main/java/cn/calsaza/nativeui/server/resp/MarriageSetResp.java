/*
 * Holds one listing as the server sends it. Plain text fields map straight from JSON keys, while
 * the address and tag fields stay as raw JSON trees that are parsed only when their getters run.
 * getAddress, getPrice and getTags turn the raw values into strings ready for display. The array
 * and list setters convert their input back into JSON trees for those getters to read.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MarriageSetResp {
    private String title;
    private String typename;
    private String price;
    @SerializedName("litpic")
    private String cover;
    private String url;
    @SerializedName("carname")
    private String carTag;
    @SerializedName("stylename")
    private String style;
    @SerializedName("companyname")
    private String company;
    @SerializedName("classificationname")
    private String classificationTag;
    @SerializedName("addrname")
    private JsonElement address;
    @SerializedName("tagAll")
    private JsonElement tags;

    /**
     * Parses the address array on each call and returns its last entry, so ["A","B","C"] gives
     * "C". A null or empty list gives an empty string.
     */
    public String getAddress() {
        List<String> addresses = JsonUtils.parseList(address, String.class);
        if (addresses != null && !addresses.isEmpty()) {
            return addresses.get(addresses.size() - 1);
        }
        return "";
    }

    public String getCarTag() {
        return carTag;
    }

    public String getClassificationTag() {
        return classificationTag;
    }

    public String getCompany() {
        return company;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        }

        // A price that is not a number makes Float.valueOf throw NumberFormatException, and
        // nothing here catches it.
        Float priceF = Float.valueOf(price);
        // Whole values drop their fractional part. "100.00" becomes 100.0, which equals its int
        // value, so it returns "100"; "12.50" returns "12.5".
        if (priceF.intValue() == priceF) {
            return String.valueOf(priceF.intValue());
        }

        return String.valueOf(priceF);
    }

    public String getStyle() {
        return style;
    }

    /**
     * Reads the string list under the "jc" key of the tags tree and appends the classification tag
     * when it is not empty. At most three entries are kept, so when the tree already holds three
     * or more tags the appended classification tag is cut off.
     */
    public List<String> getTags() {
        List<String> tagList = JsonUtils.getStringList(tags, "jc");
        if (tagList == null) {
            tagList = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(classificationTag)) {
            tagList.add(classificationTag);
        }

        int maxTags = Math.min(tagList.size(), 3);
        return tagList.stream()
                .limit(maxTags)
                .collect(Collectors.toList());
    }

    public String getTitle() {
        return title;
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the array as a JSON tree, the form that getAddress parses.
     */
    public void setAddress(String[] address) {
        this.address = JsonUtils.toJsonTree2(address);
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public void setClassificationTag(String classificationTag) {
        this.classificationTag = classificationTag;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTags(List<JsonObject> tags) {
        this.tags = JsonUtils.toJsonTree2(tags);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
