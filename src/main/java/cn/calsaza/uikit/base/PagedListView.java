/*
 * Contract for a view that shows a paged list: loading, empty, error and page states, refresh
 * completion, and per-load result and progress callbacks keyed by page number.
 */
package cn.calsaza.uikit.base;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import java.util.List;

public interface PagedListView<T> {

    void showLoading();

    void hideLoading();

    boolean canLoadMore();

    /**
     * 展示空页面
     */
    void showEmpty();

    void showPage(@NonNull PageInfoResp page, List<T> list);

    void showError();

    void finishRefresh();


    void onLoadResult(boolean isRefresh, int page, List<T> data);

    void onLoadProgress(boolean isRefresh, int page, int total);

    void onRefresh();

}
