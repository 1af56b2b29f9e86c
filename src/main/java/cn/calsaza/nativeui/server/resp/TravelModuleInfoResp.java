package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped travel module info from the server's JSON.
 */
public class TravelModuleInfoResp {

    private String airTicketUrl;
    private String moduleTitle;
    private String moduleUrl;
    private String railwayTicketUrl;
    private String shareDesc;
    private String shareImage;
    private String shareTitle;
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
