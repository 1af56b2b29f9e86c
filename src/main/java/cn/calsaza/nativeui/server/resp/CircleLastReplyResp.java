/*
 * Last reply of a circle post: its id, its content and the author's name, all set by Gson with no
 * setters.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped circle last reply from the server's JSON.
 */
public class CircleLastReplyResp {

    private String id;
    private String content;
    /**
     * Filled from the JSON key nickname.
     */
    @SerializedName("nickname")
    private String username;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }
}
