package cn.calsaza.uikit.model;

/**
 * A label and its value, one line of a detail list.
 */
public class ItemInfo {

    private String name;
    private String value;

    public ItemInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
