package cn.calsaza.uikit.ui.customHome;

import android.widget.LinearLayout;

public interface ListTabListener {
    /**
     * Number of items each list tab asks for per page.
     */
    public static final int PAGE_SIZE = 16;

    boolean canLoadMore();

    void loadMore();

    void onRefresh();

    void showContent();

    void showEmpty();

    void showError();

    void showLoading();

    /**
     * Hands the tab the page's outer layout. No tab reads it, so the default keeps nothing.
     */
    default void setParentLayout(LinearLayout parentLayout) {
    }
}
