package cn.calsaza.uikit.ui.customHome;

import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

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
     * Hands the tab the page's loading footer. Tabs without a footer keep nothing.
     */
    default void setLoadingFooter(LoadingFooter footer) {
    }
}
