package model;

/**
 * Model: category item.
 */
public class CategoryItem {

    private String id;
    private String name;

    public CategoryItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
