/*
 * Shows a bottom-anchored dialog that lists created or joined circle topics, fetched page by page
 * through CircleClient into a RecyclerView adapter. onCreateDialog wires the views through
 * initDialog, then showLoading starts the first request through finishRefresh, which picks the
 * created or joined endpoint by type. Results pass through onTopicsLoaded, showPage, onLoadResult
 * and onLoadProgress, which store whether more pages exist in the adapter's loading flag and
 * advance its page; failures go to showError. Scrolling near the end, or the footer's load-more,
 * calls hideLoading, which requests the next page only while that flag is set. The loading and
 * requestSeq fields keep one request in flight and make a pull-to-refresh discard answers from
 * older requests.
 */
package cn.calsaza.uikit.ui.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleRelatedTopicResp;
import cn.calsaza.nativeui.server.resp.PageCircleRelatedTopicsResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.adapter.CircleRelatedTopicAdapter;
import cn.calsaza.uikit.ui.circle.databinding.DialogFragmentCircleRelatedTopicsBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RelatedTopicDialogFragment extends BaseDialogBindingFragment<DialogFragmentCircleRelatedTopicsBinding> implements PagedListView<CircleRelatedTopicResp> {

    /**
     * Bundle keys that newInstance writes and onCreate reads back for the list type and title.
     */
    private static final String ARG_TYPE = "InvolvedTopicDialogFragment.type";
    private static final String ARG_TITLE = "InvolvedTopicDialogFragment.title";
    /**
     * Used by onCreate when there are no arguments or no type key; finishRefresh treats it like
     * TYPE_JOINED.
     */
    private static final int DEFAULT_TYPE = 0;
    public static final int TYPE_CREATED = 1;
    public static final int TYPE_JOINED = 2;
    private Context context;
    private CircleRelatedTopicAdapter adapter;
    private int type;
    private String title;
    private CircleClient client;
    /**
     * Last visible position that triggered a scroll preload, so the same position does not fire
     * twice; reset to 0 whenever the list restarts.
     */
    private int preloadPosition = 0;
    /**
     * True between a pull-to-refresh and its result; while set, showLoading keeps the old items on
     * screen instead of clearing them.
     */
    private boolean refreshing = false;
    /**
     * Guards finishRefresh so only one page request runs at a time; cleared by both result
     * handlers and by onRefresh.
     */
    private boolean loading = false;
    /**
     * Bumped by onRefresh; each request captures it, and callbacks whose captured value no longer
     * matches are dropped, so a stale page cannot land after a refresh.
     */
    private int requestSeq = 0;


    /**
     * showLoading resets list state and then calls finishRefresh, which sends the first request.
     */
    private void reloadFirstPage() {
        showLoading();
    }

    private void openTopic(int id, int position, String urlStr) {
        // Items without a URL do nothing when tapped.
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        LoadActivity.openFragment(this, urlStr);
    }

    public static RelatedTopicDialogFragment newInstance(int type, String title) {
        RelatedTopicDialogFragment fragment = new RelatedTopicDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Failure path shared by both request types; it clears the busy flags and lets showError
     * present the failure for the current page.
     */
    private void onLoadFailed() {
        refreshing = false;
        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }
        showError();
        loading = false;
    }

    private void onTopicsLoaded(PageCircleRelatedTopicsResp resp) {
        refreshing = false;
        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }
        if (resp == null) {
            showError();
        } else {
            PageInfoResp pageInfo = resp.getPageInfo();
            // A missing page info or a total count of zero is treated as an error, not as an empty
            // list.
            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                showError();
            } else {
                this.showPage(pageInfo, resp.getInfoList());
            }
        }
        loading = false;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Footer load-more goes through hideLoading, which fetches only while the adapter
                // still reports more pages.
                hideLoading();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                RelatedTopicDialogFragment.this.onRefresh();
                // The refresh indicator is closed at once; the new data arrives later through the
                // request callbacks.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().titleText.setText(title);
        getBinding().image.setOnClickListener(v -> dismissAllowingStateLoss());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // Until this adapter exists, finishRefresh falls back to page 1 and the show methods skip
        // their adapter steps.
        adapter = new CircleRelatedTopicAdapter(context);
        adapter.setOnItemClickListener((id, position, urlStr) -> openTopic(id, position, urlStr));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Preloads before the bottom is reached: with 20 items, reaching position 15 (20 -
                // 5) fires hideLoading once for that position.
                int pos = layoutManager.findLastVisibleItemPosition();
                if (pos < 0) {
                    return;
                }
                if (preloadPosition != pos && pos >= adapter.getItemCount() - 5) {
                    //当前位置不等于预加载记录的位置，并且滑动位置到达列表长度减5位时
                    preloadPosition = pos;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    hideLoading();
                }
            }
        });
    }

    /**
     * 页面对应的Binding
     *
     * @return 当前Binding对象
     */
    @Override
    protected DialogFragmentCircleRelatedTopicsBinding createBinding(ViewGroup container) {
        return DialogFragmentCircleRelatedTopicsBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void showLoading() {
        // Restarts the list: preload tracking and the no-more flags are cleared and adapter.reset
        // is applied, but items are wiped only outside a pull-to-refresh, so the old list stays
        // visible until the new page replaces it.
        preloadPosition = 0;
        if (getBinding() != null) {
            getBinding().footer.setVisibility(View.VISIBLE);
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (this.adapter != null) {
            this.adapter.reset();
            if (!refreshing) {
                this.adapter.resetItems();
            }
        }
        // Despite its name, finishRefresh here sends the page request.
        finishRefresh();
    }

    @Override
    public void hideLoading() {
        // adapter.isLoading holds the has-more flag set by onLoadResult; if it is true the next
        // page is requested, otherwise the footer switches to its no-more state.
        if (adapter != null && adapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(false);
            }
            finishRefresh();
        } else {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        // Reads the same has-more flag that onLoadResult stores in the adapter.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        preloadPosition = 0;
        refreshing = false;
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (this.adapter != null) {
            this.adapter.reset();
            this.adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp pageInfo, List<CircleRelatedTopicResp> elements) {
        int page = pageInfo.getCurrentPage();
        // Example: currentPage 2 of totalPage 3 gives hasMore true; page 3 of 3 gives false.
        boolean hasMore = page < pageInfo.getTotalPage();
        onLoadResult(hasMore, page, elements);
    }


    @Override
    public void showError() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // On the first page the adapter is refreshed with null and the footer hidden; on later
            // pages null is appended, so the topics already loaded stay.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (getBinding() != null) {
                    getBinding().footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendTopics(null);
            }
        }
    }


    /**
     * 加载相关话题列表
     */
    @Override
    public void finishRefresh() {
        // Another request is in flight; this call is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;

        //加载指定页码的相关话题
        int page = adapter == null ? 1 : adapter.getPage();
        // Captured now so the callbacks can tell whether onRefresh has run since this request was
        // sent.
        final int seq = requestSeq;

        // Created on the first request; onRefresh replaces it with a new instance.
        if (client == null) {
            client = new CircleClient(context);
        }
        // Only TYPE_CREATED requests created topics; TYPE_JOINED, DEFAULT_TYPE and any other
        // value request joined topics.
        if (TYPE_CREATED == type) {
            client.createTopic(page, new ResultCallback<PageCircleRelatedTopicsResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (seq == requestSeq) {
                        onLoadFailed();
                    }
                }

                @Override
                public void onSuccess(PageCircleRelatedTopicsResp result) {
                    if (seq == requestSeq) {
                        onTopicsLoaded(result);
                    }
                }

            });
        } else {
            client.joinTopic(page, new ResultCallback<PageCircleRelatedTopicsResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (seq == requestSeq) {
                        onLoadFailed();
                    }
                }

                @Override
                public void onSuccess(PageCircleRelatedTopicsResp result) {
                    if (seq == requestSeq) {
                        onTopicsLoaded(result);
                    }
                }

            });
        }
    }

    @Override
    public void onLoadResult(boolean hasMore, int page, List<CircleRelatedTopicResp> elements) {
        if (adapter != null) {
            // The adapter's loading flag stores whether more pages exist, and updateTopics
            // receives true when the adapter's page is 1, marking a first-page load.
            adapter.setLoading(hasMore);
            adapter.updateTopics(adapter.getPage() == 1, elements);
        }
        // Reached only on success, so success is always true here; a null list counts as size 0.
        onLoadProgress(true, page, elements == null ? 0 : elements.size());
    }

    @Override
    public void onLoadProgress(boolean success, int loadPage, int size) {
        // Example: after page 2 loads with more pages left, the adapter page becomes 3 for the
        // next request; with none left, the layout and footer switch to no-more and
        // adapter.addNoMore is called.
        if (adapter != null && adapter.isLoading()) {
            adapter.setPage(loadPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            if (adapter != null) {
                adapter.addNoMore();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        Bundle arguments = getArguments();
        // Without arguments, the type defaults to DEFAULT_TYPE and the title to the site config's
        // created text, or to the string resource when no config is cached; with arguments, the
        // title is read as given and may be null.
        this.type = arguments == null ? DEFAULT_TYPE : arguments.getInt(ARG_TYPE, DEFAULT_TYPE);
        this.title = arguments == null ? (textSiteConfigResp == null ? getString(CircleResources.string.i_created) : textSiteConfigResp.getTextICreated()) : arguments.getString(ARG_TITLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Falls back to the base dialog when no activity is attached; otherwise it uses the circle
        // dialog theme.
        Dialog dialog = getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), CircleResources.style.dialog_theme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchored to the bottom at full width and content height, using the circle animation
            // style.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = CircleResources.style.dialog_animation;
            window.setAttributes(params);
        }
        // initDialog must run before reloadFirstPage so the adapter exists for showLoading to
        // reset; both need the binding before it becomes the content view.
        initDialog(dialog);
        reloadFirstPage();
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        client = new CircleClient(context);
        // Incrementing requestSeq and clearing loading abandons any in-flight request, so
        // showLoading can start a fresh one right away while the old one's late callback is
        // ignored.
        requestSeq++;
        loading = false;
        showLoading();
    }

    /**
     * Source-only retention: the annotation is discarded after compilation and cannot be seen at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface LibraryScope {
    }
}
