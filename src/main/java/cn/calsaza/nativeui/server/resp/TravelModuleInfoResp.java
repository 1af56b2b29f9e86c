/*
 * Carries a module's title and home url, its sharing text and picture, and the air and railway
 * ticket links with a show switch for each. Five fields take their JSON key from @SerializedName
 * and the rest match by field name.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped travel module info from the server's JSON (the config keys every module shares).
 */
public class TravelModuleInfoResp {

    private String airTicketUrl;
    @SerializedName("channelName")
    private String moduleTitle;
    @SerializedName("channelDomain")
    private String moduleUrl;
    private String railwayTicketUrl;
    @SerializedName("description")
    private String shareDesc;
    @SerializedName("sharePic")
    private String shareImage;
    @SerializedName("title")
    private String shareTitle;
    /**
     * A key missing from the JSON leaves each show flag at false, the boolean default.
     */
    private boolean showAirTicket;
    private boolean showRailwayTicket;

    public String getAirTicketUrl() {
        return airTicketUrl;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getRailwayTicketUrl() {
        return railwayTicketUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public boolean isShowAirTicket() {
        return showAirTicket;
    }

    public boolean isShowRailwayTicket() {
        return showRailwayTicket;
    }
}
