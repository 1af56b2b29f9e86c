package cn.calsaza.uikit.base;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import java.util.List;

/**
 * Callbacks a list screen gets for refresh, paging, empty, error and progress states.
 */
public interface RefreshLoadMoreView<T> {


    /**
     * 设置刷新状态
     */
    void setRefreshing(boolean refreshing);


    /**
     * 显示加载view
     */
    void showLoading();


    /**
     * 隐藏加载view
     */
    void hideLoading();

    /**
     * 是否加载更多
     */
    boolean canLoadMore();


    /**
     * 显示空view
     */
    void showEmpty();

    /**
     * 显示分页信息
     *
     * @param page 分页信息
     * @param list 最新页的数据
     */
    void showPage(@NonNull PageInfoResp page, List<T> list);


    /**
     * 显示错误view
     */
    void showError();


    /**
     * 每次下载完成后调用
     *
     * @param isRefresh 是否刷新
     * @param page      第几页
     * @param data      下载到的分页数据
     */
    void onLoadResult(boolean isRefresh, int page, List<T> data);

    /**
     * 加载进度
     *
     * @param isRefresh 是否是刷新加载
     * @param current   当前页
     * @param total     总页码
     */
    void onLoadProgress(boolean isRefresh, int current, int total);


    /**
     * 加载完成
     */
    void onLoadComplete();

    /**
     * 刷新数据
     */
    void onRefresh();
}
