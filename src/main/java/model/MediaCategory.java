package model;

/**
 * A media category tab of the news module: id and name.
 */
public class MediaCategory {

    private String id;
    private String name;

    public MediaCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
