package cn.calsaza.uikit.model;

/**
 * A choice of a filter list (id and name) and whether it is picked.
 */
public class SelectionParam {

    private String id;
    private String name;
    private boolean selected;

    public SelectionParam(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SelectionParam(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
