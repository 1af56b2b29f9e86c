/*
 * Plain mutable holder for one category in a tree of categories, with no logic beyond its getters
 * and setters.
 */
package cn.calsaza.uikit.ui.post.model;

import java.util.List;

/**
 * A forum category in the publish category picker: id, name, its sub-categories and whether it is
 * the selected one.
 */
public class PostCategory {
    private String categoryId;
    private String categoryName;
    /**
     * Children of the same type, so the tree can nest to any depth; null until set.
     */
    private List<PostCategory> lowerCategoryList;
    /**
     * False for a new instance until setSelect is called.
     */
    private boolean select;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<PostCategory> getLowerCategoryList() {
        return lowerCategoryList;
    }

    public void setLowerCategoryList(List<PostCategory> lowerCategoryList) {
        this.lowerCategoryList = lowerCategoryList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
