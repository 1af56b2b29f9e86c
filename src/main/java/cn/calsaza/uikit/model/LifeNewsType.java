/*
 * Immutable pair of a news type label and its URL, both fixed by the constructor.
 */
package cn.calsaza.uikit.model;

/**
 * Model: life news type.
 */
public class LifeNewsType {

    private String type;
    private String url;

    public LifeNewsType(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
