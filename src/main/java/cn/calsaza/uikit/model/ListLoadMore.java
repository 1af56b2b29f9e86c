package cn.calsaza.uikit.model;

/**
 * Model: list load more.
 */
public class ListLoadMore {


    public ListLoadMore() {
    }
}
