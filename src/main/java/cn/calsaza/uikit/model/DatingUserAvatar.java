/*
 * Immutable pair of an avatar image url and the link it leads to, both set once by the
 * constructor.
 */
package cn.calsaza.uikit.model;

/**
 * Model: dating user avatar.
 */
public class DatingUserAvatar {

    private String userAvatarUrl;
    private String link;

    public DatingUserAvatar(String userAvatarUrl, String link) {
        this.userAvatarUrl = userAvatarUrl;
        this.link = link;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getLink() {
        return link;
    }
}
