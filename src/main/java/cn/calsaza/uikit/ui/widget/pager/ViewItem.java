package cn.calsaza.uikit.ui.widget.pager;

import android.view.View;

/**
 * One pager page: a ready-made view and its tab title.
 */
public class ViewItem {
    private String title;
    private final View view;

    public ViewItem(String title, View view) {
        this.title = title;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getView() {
        return view;
    }
}
