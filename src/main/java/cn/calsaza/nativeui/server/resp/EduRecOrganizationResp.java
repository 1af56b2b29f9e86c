/*
 * Maps one recommended-organization item from JSON. The address is built from a JSON array of
 * region names plus a detail address. Tags come from a "jc" list inside "tagAll" and are cut to
 * three, and "1" flags become booleans. setCityAddress writes a string array back into the same
 * array shape that getAddress reads.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EduRecOrganizationResp {

    @SerializedName("addrname")
    private JsonElement cityAddressJE;
    // 封面
    @SerializedName("litpic")
    private String cover;
    // 详细地址
    @SerializedName("address")
    private String detailAddress;
    private String distance;
    // 是否已认证
    @SerializedName("flag")
    private String isCertificated;
    // 是否推荐
    @SerializedName("rec")
    private String isRecommend;
    @SerializedName("tagAll")
    private JsonElement tagsJE;
    private String title;
    private String url;

    public String getAddress() {
        // Without a non-empty region array, only the detail address is returned.
        if (!JsonUtils.isNonEmptyArray(cityAddressJE)) {
            return detailAddress;
        }
        JsonArray cityArray = cityAddressJE.getAsJsonArray(); // 获取JsonArray
        if (cityArray.size() == 1) {
            // 只有一个元素时不加空格
            String cityAddress = JsonUtils.parsePrimitive(cityArray.get(0), String.class);
            // A single region gets no separator, so ["A"] with detail "Road 5" gives "ARoad 5". A
            // non-string element contributes "".
            return (cityAddress == null ? "" : cityAddress) + detailAddress;
        }
        StringBuilder str = new StringBuilder();
        // With several regions, each non-empty one is followed by a space and empty ones are
        // skipped, so ["A","","B"] with "Road 5" gives "A B Road 5".
        for (JsonElement e : cityArray) {
            String s = JsonUtils.parsePrimitive(e, String.class);
            if (!TextUtils.isEmpty(s)) {
                str.append(s);
                str.append(" ");
            }
        }
        return str.append(detailAddress).toString();
    }

    public String getCover() {
        return cover;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isCertificated() {
        // Only "1" counts as certified.
        return !TextUtils.isEmpty(isCertificated) && isCertificated.equals("1");
    }

    public boolean isRecommend() {
        return !TextUtils.isEmpty(isRecommend) && isRecommend.equals("1");
    }

    public List<String> getTags() {
        List<String> tagsList = JsonUtils.getStringList(tagsJE, "jc");
        // An absent or empty list gives null rather than an empty list. Longer lists are cut to
        // their first three entries as a subList view.
        return tagsList == null || tagsList.isEmpty() ? null : tagsList.subList(0, Math.min(tagsList.size(), 3));
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    // Setter Methods
    public void setCityAddress(String[] address) {
        // A null or empty array leaves the stored regions unchanged.
        if (address == null || address.length <= 0) {
            return;
        }
        JsonArray array = new JsonArray();
        for (String s : address) {
            array.add(new JsonPrimitive(s));
        }
        this.cityAddressJE = array;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsCertificated(String isCertificated) {
        this.isCertificated = isCertificated;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
