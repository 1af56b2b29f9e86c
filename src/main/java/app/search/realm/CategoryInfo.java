/*
 * Keeps one picked position category as a flat row: its own id, name, title and link, its parent
 * id, and the ids and names of its direct parent and its top parent, so both ancestors come from
 * the same row. The constructor copies all ten fields from the response, and the getters only read
 * them back.
 */
package app.search.realm;

import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import io.realm.RealmObject;

/**
 * Stored position category the user picked, with its parents. selectedSerial keeps the
 * category's selected count.
 */
public class CategoryInfo extends RealmObject {

    private String id;
    private String parentId;
    private String name;
    private String title;
    private String url;
    private int selectedSerial;
    private String directParentId;
    private String directParentName;
    private String topParentId;
    private String topParentName;

    public CategoryInfo() {
    }

    public CategoryInfo(PositionCategoryResp category) {
        this.id = category.getId();
        this.parentId = category.getParentId();
        this.name = category.getName();
        this.title = category.getTitle();
        this.url = category.getUrl();
        // The response's selected count is stored as selectedSerial and read back with
        // getSelectedSerial, so a count of 3 there is 3 here.
        this.selectedSerial = category.getSelectedCount();
        this.directParentId = category.getDirectParentId();
        this.directParentName = category.getDirectParentName();
        this.topParentId = category.getTopParentId();
        this.topParentName = category.getTopParentName();
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getSelectedSerial() {
        return selectedSerial;
    }

    public String getDirectParentId() {
        return directParentId;
    }

    public String getDirectParentName() {
        return directParentName;
    }

    public String getTopParentId() {
        return topParentId;
    }

    public String getTopParentName() {
        return topParentName;
    }
}
