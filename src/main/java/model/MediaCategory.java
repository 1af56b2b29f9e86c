package model;

/**
 * Model: media category.
 */
public class MediaCategory {

    private String name;

    public String getName() {
        return name;
    }
}
