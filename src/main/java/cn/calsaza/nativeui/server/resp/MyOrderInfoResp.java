package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped my order info from the server's JSON.
 */
public class MyOrderInfoResp {

    private String daifahuoCount;
    private String daifenxiangCount;
    private String daifukuanCount;
    private String daipingjiaCount;
    private String daishouhuoCount;
    private String daixiaofeiCount;
    private String tuikuanshouhouCount;

    public String getDaifahuoCount() {
        return daifahuoCount;
    }

    public String getDaifenxiangCount() {
        return daifenxiangCount;
    }

    public String getDaifukuanCount() {
        return daifukuanCount;
    }

    public String getDaipingjiaCount() {
        return daipingjiaCount;
    }

    public String getDaishouhuoCount() {
        return daishouhuoCount;
    }

    public String getDaixiaofeiCount() {
        return daixiaofeiCount;
    }

    public String getTuikuanshouhouCount() {
        return tuikuanshouhouCount;
    }
}
