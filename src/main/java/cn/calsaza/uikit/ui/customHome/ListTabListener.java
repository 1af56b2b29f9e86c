package cn.calsaza.uikit.ui.customHome;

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
}
