/*
 * Listing entry whose address, phone, title, url and logo are plain strings; typename is kept as a
 * raw JSON element and only its first string is exposed.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.calsaza.function.util.JsonParser2;

/**
 * Gson-mapped yellow book from the server's JSON.
 */
public class YellowBookResp {

    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String phone;
    private String title;
    // business&action=blist, as BusinessResp reads it: typename is an array, the image is logo
    @SerializedName("typename")
    private JsonElement type;
    private String url;
    @SerializedName("logo")
    private String yellowBookShowUrl;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the first entry of the typename list, or null when the element parses to null or to
     * an empty list; for example, ["Food","Bar"] gives "Food".
     */
    public String getType() {
        List<String> types = JsonParser2.parseList(type, String.class);
        return types == null || types.isEmpty() ? null : types.get(0);
    }

    public String getUrl() {
        return url;
    }

    public String getYellowBookShowUrl() {
        return yellowBookShowUrl;
    }
}
