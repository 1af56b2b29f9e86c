/*
 * Read-only pair of category text and link; the class declares neither a constructor nor setters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: house category.
 */
public class HouseCategory {

    private String category;
    private String link;

    public String getCategory() {
        return category;
    }

    public String getLink() {
        return link;
    }
}
