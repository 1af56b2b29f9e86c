/*
 * Carries forum counters exactly as the server sends them, as strings; the format... fields sit
 * beside the raw counts, and nothing here parses or compares them, so a missing key simply reads
 * as null.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped post count from the server's JSON.
 */
public class PostCountResp {

    private String browseCount;
    private String formatPostCount;
    private String formatTodayPostCount;
    private String formatUserCount;
    private String todayPostCount;

    public String getBrowseCount() {
        return browseCount;
    }

    public String getFormatPostCount() {
        return formatPostCount;
    }

    public String getFormatTodayPostCount() {
        return formatTodayPostCount;
    }

    public String getFormatUserCount() {
        return formatUserCount;
    }

    public String getTodayPostCount() {
        return todayPostCount;
    }
}
