/*
 * Read-only share title and description; with no setters, only reflective mapping fills them.
 */
package cn.calsaza.business.model;

/**
 * Model: app share.
 */
public class AppShare {

    private String description;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
