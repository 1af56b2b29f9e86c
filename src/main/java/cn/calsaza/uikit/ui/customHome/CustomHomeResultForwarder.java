/*
 * Captures every argument of one list load request. When the asynchronous ResultCallback fires, it
 * hands them unchanged, together with the result, to CustomHomeFragment.handleListResult. All
 * fields are final and set only in the constructor, so each instance carries exactly one request's
 * context into its handler.
 */
package cn.calsaza.uikit.ui.customHome;

import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;

import app.callback.ResultCallback;

public final class CustomHomeResultForwarder implements ResultCallback {

    public final CustomHomeFragment fragment;
    public final ResultCallback callback;
    public final CustomHomeListResp listResp;
    public final CustomHomeListDataConfigResp dataConfig;
    public final int pageIndex;
    public final boolean showLoading;
    public final int pageSize;
    public final int columnCount;
    public final boolean isRefresh;

    public CustomHomeResultForwarder(CustomHomeFragment fragment, ResultCallback callback, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataConfig, int pageIndex, boolean showLoading, int pageSize, int columnCount, boolean isRefresh) {
        this.fragment = fragment;
        this.callback = callback;
        this.listResp = listResp;
        this.dataConfig = dataConfig;
        this.pageIndex = pageIndex;
        this.showLoading = showLoading;
        this.pageSize = pageSize;
        this.columnCount = columnCount;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResult(Object obj) {
        // The result is cast to Boolean, so the callback must deliver a Boolean or null. Any other
        // type throws ClassCastException before handleListResult is reached.
        CustomHomeFragment.handleListResult(this.fragment, this.callback, this.listResp, this.dataConfig, this.pageIndex, this.showLoading, this.pageSize, this.columnCount, this.isRefresh, (Boolean) obj);
    }
}
