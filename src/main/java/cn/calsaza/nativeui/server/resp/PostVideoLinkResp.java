package cn.calsaza.nativeui.server.resp;

import com.google.gson.JsonElement;

/**
 * Gson-mapped post video link from the server's JSON: state, and info holding the playable link
 * (or the error text when state is not 100).
 */
public class PostVideoLinkResp {

    private int state;
    private JsonElement info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info != null && info.isJsonPrimitive() ? info.getAsString() : "";
    }
}
