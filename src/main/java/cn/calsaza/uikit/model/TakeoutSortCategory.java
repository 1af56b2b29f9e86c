/*
 * Pairs an int sort value with a category name. Both are fixed by the constructor and read through
 * getters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: takeout sort category.
 */
public class TakeoutSortCategory {

    private int sort;
    private String categoryName;

    public TakeoutSortCategory(int sort, String categoryName) {
        this.sort = sort;
        this.categoryName = categoryName;
    }

    public int getSort() {
        return sort;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
