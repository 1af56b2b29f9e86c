/*
 * Seven order counts for the user, each an int set by Gson; a missing key reads as 0.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped my order info from the server's JSON.
 */
public class MyOrderInfoResp {

    private int daifahuoCount;
    private int daifenxiangCount;
    private int daifukuanCount;
    private int daipingjiaCount;
    private int daishouhuoCount;
    private int daixiaofeiCount;
    private int tuikuanshouhouCount;

    public int getDaifahuoCount() {
        return daifahuoCount;
    }

    public int getDaifenxiangCount() {
        return daifenxiangCount;
    }

    public int getDaifukuanCount() {
        return daifukuanCount;
    }

    public int getDaipingjiaCount() {
        return daipingjiaCount;
    }

    public int getDaishouhuoCount() {
        return daishouhuoCount;
    }

    public int getDaixiaofeiCount() {
        return daixiaofeiCount;
    }

    public int getTuikuanshouhouCount() {
        return tuikuanshouhouCount;
    }
}
