package cn.calsaza.uikit.model;

/**
 * A label and its value, one line of a ride-share detail.
 */
public class SFCInfoItem {

    private String name;
    private String value;

    public SFCInfoItem(String name, String value) {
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
