/*
 * Holds one user from a praise list. The JSON key nickname fills username, the other keys match
 * their fields, and any key the JSON lacks leaves its field null.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped news praise user from the server's JSON.
 */
public class NewsPraiseUserResp {

    private String avatar;
    private String id;
    private String url;
    @SerializedName("nickname")
    private String username;

    /**
     * An explicit no-argument constructor, which is what Gson uses to create the object.
     */
    public NewsPraiseUserResp() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
