package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped takeout selection brand info from the server's JSON.
 */
public class TakeoutSelectionBrandInfoResp {

    private String basicPrice;
    private String cover;
    private String distance;
    private String shopname;
    private String url;

    public String getBasicPrice() {
        return basicPrice;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getShopname() {
        return shopname;
    }

    public String getUrl() {
        return url;
    }
}
