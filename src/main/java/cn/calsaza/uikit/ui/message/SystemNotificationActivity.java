/*
 * Shows a paged list of system notifications with pull-to-refresh, delete-one and clear-all
 * actions backed by a MessageApiClient. onCreate registers with EventBus, binds the views, applies
 * localized text and then resets paging and fetches the current page. Each fetch result goes
 * through onPageLoaded or onPageLoadFailed, which update the list and close the refresh
 * indicators. The page counter lives in SystemNotificationLayout and is advanced after a
 * successful load while more data remains. A forced-reload event rebuilds the client and repeats
 * the reset-and-fetch path, and onDestroy reports whether the list ended empty before
 * unregistering.
 */
package cn.calsaza.uikit.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.MessageApiClient;
import cn.calsaza.nativeui.server.resp.PageSystemNotificationResp;
import cn.calsaza.nativeui.server.resp.SystemNoticePageInfoResp;
import cn.calsaza.nativeui.server.resp.SystemNotificationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnCloseSystemNotice;
import cn.calsaza.uikit.ui.widget.SystemNotificationLayout;
import cn.calsaza.uikit.ui.widget.bar.SystemNotificationTitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.R;

/**
 * 消息页面的系统消息
 */
public class SystemNotificationActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate before any other use; it serves toasts, string lookup and
     * config lookup.
     */
    private Context context;
    private SystemNotificationTitleBar titleBar;
    private SystemNotificationLayout notificationLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in onCreate and replaced on every forced reload, so callers must read the field at
     * call time.
     */
    private MessageApiClient client;
    /**
     * Holds the empty-list hint text, shown as a toast when clear-all is tapped on an empty list.
     */
    private String noticeTitle;

    /**
     * Shared entry point for the first load and forced reloads; both restart from the first page.
     */
    private void reloadData() {
        resetListState();
    }

    /**
     * 清除所有通知
     */
    private void clearAllNotices() {
        // Both outcomes only show a toast; the visible list is emptied by the confirm listener,
        // not here.
        client.clearAll(new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // A null error yields a toast with empty text.
                CommonUtil.showToast(context, apiError == null ? "" : apiError.getMessage());
            }

            @Override
            public void onSuccess(String o) {
                CommonUtil.showToast(context, o);
            }
        });
    }

    /**
     * 刷新数据失败
     */
    private void onPageLoadFailed() {
        // The first argument is true only when the failed request was for page 1; both indicators
        // are closed with a failure flag so the user can retry.
        notificationLayout.updateList(notificationLayout.getCurrentPage() == 1, null);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 刷新数据成功
     */
    private void onPageLoaded(PageSystemNotificationResp data) {
        // A null payload leaves the list and the refresh indicators unchanged.
        if (data == null) {
            return;
        }
        SystemNoticePageInfoResp pageInfo = data.getPageInfo();
        // Without page info, the locally stored page number is kept.
        notificationLayout.setCurrentPage(pageInfo == null ? notificationLayout.getCurrentPage() : pageInfo.getCurrentPage());
        // More data remains if the page is below totalPage or if the items covered so far are
        // fewer than totalCount; e.g. page 2, size 10, total 25 gives 20 < 25, so more remains.
        notificationLayout.setLoadMore(pageInfo != null
                && (notificationLayout.getCurrentPage() < pageInfo.getTotalPage()
                || (pageInfo.getCurrentPage() * pageInfo.getPageSize() < pageInfo.getTotalCount())));
        // Page 1 is treated as a fresh list; later pages are passed with false.
        notificationLayout.updateList(notificationLayout.getCurrentPage() == 1, data.getSystemNotificationList());
        if (notificationLayout.isLoadMore()) {
            // The stored page moves to the next one to request, so after loading page 2 with more
            // remaining the next loadPage asks for page 3.
            notificationLayout.setCurrentPage(notificationLayout.getCurrentPage() + 1);
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefreshWithNoMoreData();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 打开系统通知
     */
    public static void start(Fragment fragment) {
        // A null or detached fragment is ignored, since there is no activity to start from.
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), SystemNotificationActivity.class));
    }

    /**
     * Clears the no-more-data flag and paging before fetching; the null checks skip views that are
     * not bound yet.
     */
    private void resetListState() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (notificationLayout != null) {
            notificationLayout.resetPaging();
        }
        loadPage();
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    protected void initView() {
        titleBar = getView(R.id.system_notification_title_bar);
        // Pushes the title bar below the status bar; the cast requires the parent layout to supply
        // margin layout params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        mlp.topMargin = getStatusBarHeight();
        titleBar.setLayoutParams(mlp);
        titleBar.setOnClickNoticeTitleBarListener(new SystemNotificationTitleBar.NoticeListener() {
            @Override
            public void onClickBack() {
                SystemNotificationActivity.super.onBackPressed();
            }

            @Override
            public void onClickClearAll() {
                // On an empty list the hint toast replaces the confirmation dialog.
                if (notificationLayout.isEmptyItem()) {
                    CommonUtil.showToast(context, noticeTitle);
                    return;
                }
                ConfirmClearNoticeDialogFragment dialog = ConfirmClearNoticeDialogFragment.newInstance();
                // On confirm the request is sent and the list is emptied locally at once, without
                // waiting for the server reply.
                dialog.setOnConfirmClearListener(() -> {
                    clearAllNotices();
                    notificationLayout.updateList(true, null);
                    notificationLayout.resetPaging();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    dialog.dismissAllowingStateLoss();
                });
                // The dialog is added with an empty tag and committed even if state was already
                // saved.
                getSupportFragmentManager().beginTransaction()
                        .add(dialog, "")
                        .commitAllowingStateLoss();
            }
        });

        notificationLayout = getView(R.id.system_notification_layout);
        notificationLayout.setPossessActivity(this);
        refreshLayout = getView(R.id.system_notification_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                notificationLayout.refreshItems();
                // Pull-to-refresh fetches only while the layout reports more data; otherwise both
                // indicators close in the no-more-data state.
                if (notificationLayout.isLoadMore()) {
                    loadPage();
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            // Load-more does nothing; pages are fetched only through the initial load, reloads and
            // pull-to-refresh.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_system_notification);

        noticeTitle = context.getString(R.string.notice_empty_hint);
        client = new MessageApiClient(context);

        // Order matters: initView must run first, because refreshText skips unbound views and
        // loadPage dereferences notificationLayout.
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, carrying whether the list is empty at close.
        EventBus.getDefault().post(new EventOnCloseSystemNotice(notificationLayout.isEmptyItem()));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 强制刷新页面：更新文案，重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
        // Requests after the reload go through a newly built client.
        client = new MessageApiClient(context);
        reloadData();
    }

    /**
     * 删除指定的通知
     */
    public void deleteNotice(SystemNotificationResp item) {
        // A null item is ignored; the list itself is not changed by this method.
        if (item == null) {
            return;
        }
        client.deleteById(item.getId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showToast(context, apiError == null ? "" : apiError.getMessage());
            }

            @Override
            public void onSuccess(String o) {
                CommonUtil.showToast(context, o);
            }
        });
    }

    /**
     * 更新控件的文案
     */
    protected void refreshText() {
        // One config object is read and passed to both widgets.
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        if (titleBar != null) {
            titleBar.refreshText(configResp);
        }
        if (notificationLayout != null) {
            notificationLayout.refreshText(configResp);
        }
    }

    /**
     * 获取页面数据
     */
    public void loadPage() {
        // Requests the page number currently stored in the layout, which onPageLoaded advances.
        client.fetchPage(notificationLayout.getCurrentPage(), new ResultCallback<PageSystemNotificationResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                onPageLoadFailed();
            }

            @Override
            public void onSuccess(PageSystemNotificationResp pageSystemNotificationResp) {
                onPageLoaded(pageSystemNotificationResp);
            }
        });
    }
}
