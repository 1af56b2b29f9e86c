/*
 * Turns one image ad response into a cached row tagged with the list it belongs to. The getters
 * give back every copied field except the tag.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.ImageAdResp;
import io.realm.RealmObject;

/**
 * Cached recruit-home image ad. "name" keeps apart the lists stored in the one table.
 */
public class AdvertInfo extends RealmObject {

    private String name;
    private String imgUrl;
    private String link;
    private String title;
    private String desc;
    private String advMarkState;
    private String markState;
    /**
     * Kept as an int, while the two mark states stay strings as the response gives them.
     */
    private int advMarkPosition;

    public AdvertInfo() {
    }

    /**
     * ad must not be null, because each field is read from it at once. The values are copied, so
     * later changes to the response do not reach the row.
     */
    public AdvertInfo(String name, ImageAdResp ad) {
        this.name = name;
        this.imgUrl = ad.getImgUrl();
        this.link = ad.getLink();
        this.title = ad.getTitle();
        this.desc = ad.getDesc();
        this.advMarkState = ad.getAdvMarkState();
        this.markState = ad.getMarkState();
        this.advMarkPosition = ad.getAdvMarkPosition();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdvMarkState() {
        return advMarkState;
    }

    public String getMarkState() {
        return markState;
    }

    public int getAdvMarkPosition() {
        return advMarkPosition;
    }
}
