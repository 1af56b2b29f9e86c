package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped yellow book from the server's JSON.
 */
public class YellowBookResp {

    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String phone;
    private String title;
    @SerializedName("typename")
    private String type;
    private String url;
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

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYellowBookShowUrl() {
        return yellowBookShowUrl;
    }
}
