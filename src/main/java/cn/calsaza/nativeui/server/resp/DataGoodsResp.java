package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped data goods from the server's JSON.
 */
public class DataGoodsResp {

    private String image;
    private String price;
    private String title;
    private String url;

    public String getImage() {
        return image;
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
}
