package cn.calsaza.uikit.base;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import java.util.List;

/**
 * 页面数据加载回调
 */
public interface PageLoadCallback<T> {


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
     * 刷新完成
     */
    void finishRefresh();

    /**
     * 刷新数据
     */
    void onRefresh();
}
