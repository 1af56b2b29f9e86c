/*
 * Represents one home-service business in a list: address, distance, cover image, link, title,
 * tags and a recommend flag. Two fields are decoded on read: the "addrname" JSON array, of which
 * only the last name is used, and the "tag" string, which is split on pipes.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class HomeMakingBusinessResp {

    /**
     * address
     */
    private String address;

    /**
     * 地址名称数组，取最后一项
     */
    @SerializedName("addrname")
    private JsonElement addressName;

    /**
     * 距离
     */
    private String distance;

    /**
     * litpic 默认图
     */
    @SerializedName("litpic")
    private String cover;

    /**
     * url
     */
    private String url;

    /**
     * title
     */
    private String title;

    /**
     * tags，以 | 分隔
     */
    @SerializedName("tag")
    private String tags;

    /**
     * 是否显示为推荐标签，1显示
     */
    @SerializedName("rec")
    private String isRecommend;

    public String getAddress() {
        return address;
    }

    public String getAddressName() {
        List<String> list = JsonUtils.parseList(addressName, String.class);
        // Takes the last entry, so ["A","B","C"] gives "C". A null or empty parse result gives ""
        // rather than null.
        return list == null || list.isEmpty() ? "" : list.get(list.size() - 1);
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getTags() {
        // Null or empty tags return null, not an empty list. The pipe is escaped because split
        // takes a regex: "a|b|c" becomes [a, b, c], and trailing empties are dropped, so "a|b|"
        // gives [a, b]. The list from Arrays.asList cannot grow or shrink.
        if (TextUtils.isEmpty(tags)) return null;
        return Arrays.asList(tags.split("\\|"));
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecommend() {
        return !TextUtils.isEmpty(isRecommend) && isRecommend.equals("1");
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
