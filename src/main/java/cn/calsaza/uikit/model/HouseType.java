/*
 * Immutable name and URL pair, both fixed by the constructor and returned unchanged by the
 * getters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: house type.
 */
public class HouseType {

    private String name;
    private String url;

    public HouseType(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
