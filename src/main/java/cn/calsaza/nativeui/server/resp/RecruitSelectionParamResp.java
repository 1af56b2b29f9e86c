/*
 * Holds one selectable option whose id and name are set at construction; selected starts false and
 * changes only through setSelected.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped recruit selection param from the server's JSON.
 */
public class RecruitSelectionParamResp {

    private String id;
    private String name;
    /**
     * Not set by the constructor, so a new option starts unselected.
     */
    private boolean selected;

    public RecruitSelectionParamResp(String id, String name) {
        this.id = id;
        this.name = name;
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
