/*
 * Organizer card with id, avatar, name, link, huodongCount and business and follow flags; after
 * Gson fills it, only follow can change.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped huo dong organizer from the server's JSON.
 */
public class HuoDongOrganizerResp {

    private String id;
    private String avatar;
    /**
     * Kept as the text the server sent.
     */
    private String huodongCount;
    private String name;
    private String url;
    private boolean business;
    private boolean follow;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHuodongCount() {
        return huodongCount;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Lets the caller flip the follow state locally, so the card can show a follow or unfollow
     * without reading the JSON again.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
