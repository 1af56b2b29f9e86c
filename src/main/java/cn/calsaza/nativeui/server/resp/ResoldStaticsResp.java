/*
 * Carries three counters (history, info, store) as the strings the server sends; a missing key
 * reads as null.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped resold statics from the server's JSON.
 */
public class ResoldStaticsResp {

    private String historyCount;
    private String infoCount;
    private String storeCount;

    public String getHistoryCount() {
        return historyCount;
    }

    public String getInfoCount() {
        return infoCount;
    }

    public String getStoreCount() {
        return storeCount;
    }
}
