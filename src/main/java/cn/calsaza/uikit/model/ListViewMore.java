package cn.calsaza.uikit.model;

/**
 * Model: list view more.
 */
public class ListViewMore {


    public ListViewMore() {
    }
}
