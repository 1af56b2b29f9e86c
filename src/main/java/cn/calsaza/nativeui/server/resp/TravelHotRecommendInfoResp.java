/*
 * Seven string fields for a hot-recommended travel item, each filled from the JSON key of the same
 * name and returned as stored; price stays a string, so no number parsing happens here.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped travel hot recommend info from the server's JSON.
 */
public class TravelHotRecommendInfoResp {

    private String address;
    private String cover;
    private String flagName;
    private String price;
    private String title;
    private String url;
    private String video;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getFlagName() {
        return flagName;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
