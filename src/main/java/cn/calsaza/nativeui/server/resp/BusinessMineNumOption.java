/*
 * Describes one number entry built in code from an int id and text, which can carry a nested list
 * of the same type to form a tree of sub-entries.
 */
package cn.calsaza.nativeui.server.resp;

import java.util.List;

/**
 * A number entry of the business "mine" page, with its sub-entries (built in code).
 */
public class BusinessMineNumOption {

    private int id;
    private String text;
    /**
     * The constructor never sets this, so it stays null until setLowerNumOptionList is called and
     * readers must check for null before iterating.
     */
    private List<BusinessMineNumOption> lowerNumOptionList;

    public BusinessMineNumOption(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<BusinessMineNumOption> getLowerNumOptionList() {
        return lowerNumOptionList;
    }

    public void setLowerNumOptionList(List<BusinessMineNumOption> lowerNumOptionList) {
        this.lowerNumOptionList = lowerNumOptionList;
    }
}
