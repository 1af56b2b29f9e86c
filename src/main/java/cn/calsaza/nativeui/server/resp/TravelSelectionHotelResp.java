/*
 * Hotel row for a travel selection list; address and cover come from the addrname and litpic keys,
 * the other six fields take their key from the field name, and every value, price included, is
 * kept as a string.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped travel selection hotel from the server's JSON.
 */
public class TravelSelectionHotelResp {

    @SerializedName("addrname")
    private String address;
    @SerializedName("litpic")
    private String cover;
    private String price;
    private String title;
    private String typeid;
    private String typename;
    private String url;
    private String video;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
