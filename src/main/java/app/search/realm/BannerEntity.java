package app.search.realm;

import io.realm.RealmObject;

/**
 * Cached home banner: image and link. The ad tag is not cached, so it stays hidden.
 */
public class BannerEntity extends RealmObject {

    private String advUrl;
    private String link;
    private boolean showAdvTag;
    private int advTagPosition;

    public BannerEntity() {
    }

    public BannerEntity(String advUrl, String link) {
        this.advUrl = advUrl;
        this.link = link;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getLink() {
        return link;
    }

    public boolean isShowAdvTag() {
        return showAdvTag;
    }

    public int getAdvTagPosition() {
        return advTagPosition;
    }
}
