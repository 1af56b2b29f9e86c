/*
 * Shows a panel listing every comment on one news item, paged from NewsClient into a
 * NewsMessageAdapter, and slides that panel up or down. The adapter holds the paging state: its
 * page number decides which page loadPage requests, and its loading flag says whether more pages
 * exist. Pages are requested by setNewsId and by pull-to-refresh (both through resetAndReload), by
 * the refresh layout's load-more, and by a scroll prefetch near the end of the list. Likes,
 * unlikes and reply dialogs need a signed-in user; otherwise the host fragment is sent to sign-in.
 * loadPage uses newsApi and the views, so initConfigBeforeView and initView must run before
 * setNewsId.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.news.NewsResources.LayoutIds;
import cn.calsaza.uikit.ui.news.NewsResources.StringIds;
import cn.calsaza.uikit.ui.news.NewsResources.ViewIds;
import cn.calsaza.uikit.ui.news.adapter.NewsMessageAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

public class NewsDetailAllCommentExpandView extends BaseView {

    public NewsDetailAllCommentExpandView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailAllCommentExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailAllCommentExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewGroup contentContainer;

    private ShadowLayout shadowLayout;

    /**
     * Title texts set by refreshText; commentTitle heads the panel, and allCommentsTitle prefixes
     * the total count.
     */
    private String commentTitle;

    private String allCommentsTitle;

    private TextView totalCountView;

    private LoadingFooter loadingFooter;

    private SmartRefreshLayout refreshLayout;

    NewsMessageAdapter messageAdapter;

    private NewsClient newsApi;

    private BaseFragment hostFragment;

    private String newsId;

    private LinearLayoutManager layoutManager;

    private OnViewReplyListener replyListener;

    private int lastPrefetchPosition = 0;

    private boolean refreshing = false;

    /**
     * True while a loadPage request is awaiting its response. Both loadPage callbacks clear it.
     */
    private boolean pageLoadInFlight = false;

    /**
     * Handles a failed or empty response. Load-more is finished as failed rather than as
     * no-more-data, and the adapter's loading flag is left untouched, so if that flag was true a
     * later load-more asks for the same page again.
     */
    private void onNoResult() {
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        // On the first page the list is cleared and the footer hidden, since there is nothing to
        // page past.
        if (messageAdapter.getPage() == 1) {
            messageAdapter.refresh(null);
            loadingFooter.setVisibility(GONE);
        } else {
            messageAdapter.appendComments(null);
        }
    }

    /**
     * Applies a non-empty page. hasMore compares the server's current page with its total: page 2
     * of 3 gives true, so the adapter's page becomes 3 for the next request. Page 3 of 3 gives
     * false, so load-more is closed and a no-more row is added. Without pageInfo, the adapter's
     * own page is used and hasMore is false.
     */
    private void onPageLoaded(PageNewsCommentResp resp) {
        if (resp == null) return;
        PageInfoResp pageInfo = resp.getPageInfo();
        int currentPage = pageInfo == null ? messageAdapter.getPage() : pageInfo.getCurrentPage();

        boolean hasMore = pageInfo != null && currentPage < pageInfo.getTotalPage();
        messageAdapter.setLoading(hasMore);
        // The first argument is read before setPage changes the page, so it is true only for a
        // page-1 response.
        messageAdapter.updateComments(messageAdapter.getPage() == 1, resp.getInfoList());
        if (messageAdapter.isLoading()) {
            messageAdapter.setPage(currentPage + 1);
            refreshLayout.finishLoadMore(true);
            loadingFooter.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            loadingFooter.setNoMoreData(true);
            messageAdapter.addNoMore();
        }
    }

    /**
     * The like state waits for the server: only onSuccess marks the row at position as liked, and
     * a failure shows the server's message as a toast. position is the row captured at click time;
     * dislikeComment mirrors all of this.
     */
    private void likeComment(String id, int position) {
        if (newsApi == null) return;
        newsApi.praiseComment(id, new ResultCallback<String, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getErrorMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (messageAdapter != null) {
                    messageAdapter.setUpState(position, true);
                }
            }
        });
    }

    private void dislikeComment(String id, int position) {
        if (newsApi == null) return;
        newsApi.cancelPraiseComment(id, new ResultCallback<String, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getErrorMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (messageAdapter != null) {
                    messageAdapter.setUpState(position, false);
                }
            }
        });
    }

    private void openUserProfile(ResoldCommentResp item) {
        if (item == null) {
            return;
        }
        if (hostFragment != null) {
            // With user id 42 this gives the base URL followed by /u/user-42.html; nothing opens
            // without a host fragment.
            String url = AppUrls.getInstance().getBaseUrl() + "/u/user-" + item.getUserId() + ".html";
            hostFragment.openLoadPage(url);
        }
    }

    public void toggleExpand() {
        if (View.GONE == getVisibility()) {
            expand();
        } else {
            collapse();
        }
    }

    public void collapse() {
        // Slides down by the view's own height, with y going from 0 to 1 of self. The view turns
        // GONE only when the animation ends, so it stays drawn while sliding.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.startAnimation(animation);
        shadowLayout.startAnimation(animation);
    }

    public void expand() {
        // The view is made visible first so the slide-in can be drawn; the slide starts one own
        // height below and ends in place.
        setVisibility(VISIBLE);
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        contentContainer.startAnimation(animation);
        shadowLayout.startAnimation(animation);
    }

    public void setOnViewReplyListener(OnViewReplyListener listener) {
        this.replyListener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.hostFragment = fragment;
    }

    public void setTotalCommentCount(int count) {
        if (null != totalCountView) {
            // Negative counts show as 0; a count of 12 shows allCommentsTitle, a middle dot, then
            // 12.
            totalCountView.setText(TextUtils.concat(allCommentsTitle, "·", String.valueOf(Math.max(0, count))));
        }
    }

    public void addNewComment(ResoldCommentResp comment) {
        if (messageAdapter != null && comment != null) {
            messageAdapter.addTopComment(comment);
        }
    }

    public void loadPage() {
        // The page number comes from the adapter, which onPageLoaded advances; if initView has not
        // yet created the adapter, page 1 is used.
        int page = messageAdapter == null ? 1 : messageAdapter.getPage();
        pageLoadInFlight = true;
        newsApi.fetchComments(newsId, page, new ResultCallback<PageNewsCommentResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                pageLoadInFlight = false;
                refreshing = false;
                // Both callbacks stop any pull-to-refresh spinner and clear refreshing and the
                // in-flight flag before handling the result.
                refreshLayout.finishRefresh();
                onNoResult();
            }

            @Override
            public void onSuccess(PageNewsCommentResp resp) {
                pageLoadInFlight = false;
                refreshing = false;
                refreshLayout.finishRefresh();
                if (resp == null) {
                    onNoResult();
                    return;
                }
                PageInfoResp pageInfo = resp.getPageInfo();
                // A missing pageInfo, a negative total or an empty list all count as no result;
                // only a page with at least one comment reaches onPageLoaded.
                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                    onNoResult();
                } else {
                    if (resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
                        // 有条数 没有内容
                        onNoResult();
                    } else {
                        onPageLoaded(resp);
                    }
                }
            }
        });
    }

    /**
     * Does nothing while a request is pending. It asks for the next page only when the adapter's
     * loading flag says more exist; otherwise it closes load-more as finished.
     */
    public void loadMore() {
        if (pageLoadInFlight) {
            return;
        }
        if (messageAdapter.isLoading()) {
            loadingFooter.setNoMoreData(false);
            loadPage();
        } else {
            loadingFooter.setNoMoreData(true);
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /** 换了新闻后，需要设置一遍新闻id，重新加载评论 */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
        resetAndReload();
    }

    /**
     * lastPrefetchPosition is zeroed so the scroll prefetch can fire again at positions the old
     * list already used.
     */
    private void resetAndReload() {
        lastPrefetchPosition = 0;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (messageAdapter != null) {
            messageAdapter.reset();
            // refreshing is set only by onRefresh, so during pull-to-refresh resetItems is skipped
            // and only reset runs on the adapter before the new first page is requested.
            if (!refreshing) {
                messageAdapter.resetItems();
            }
        }
        loadPage();
    }

    @Override
    public void initConfigBeforeView() {
        newsApi = new NewsClient(context);
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        refreshText(config);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, LayoutIds.layout_news_detail_all_comment_expand, this);
        contentContainer = getView(view, ViewIds.comment_container);
        shadowLayout = getView(view, ViewIds.shadow_layout);
        loadingFooter = getView(view, ViewIds.loading_footer);
        refreshLayout = getView(view, ViewIds.refresh_layout);
        // Pull-to-refresh sets refreshing before calling resetAndReload so that the adapter's
        // items are not reset. Load-more goes through the in-flight guard in loadMore.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                NewsDetailAllCommentExpandView.this.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                loadingFooter.setNoMoreData(false);
                refreshLayout.setNoMoreData(false);
                resetAndReload();
            }
        });
        TextView titleView = getView(view, ViewIds.comment_title);
        titleView.setText(commentTitle);
        totalCountView = getView(view, ViewIds.total_comment_count);
        RecyclerView recyclerView = getView(view, ViewIds.comment_recycler_view);
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new NewsMessageAdapter(context);
        messageAdapter.setNormalNewsMode(true);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnUpClickListener(new NewsMessageAdapter.OnUpClickListener() {

            @Override
            public void onUp(View view, int position, ResoldCommentResp comment) {
                // An empty current user id means nobody is signed in; the like is not sent, and
                // the host fragment starts sign-in instead.
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (hostFragment != null) {
                        hostFragment.startSignIn();
                    }
                } else {
                    likeComment(comment.getId(), position);
                }
            }

            @Override
            public void onCancelUp(View view, int position, ResoldCommentResp comment) {
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (hostFragment != null) {
                        hostFragment.startSignIn();
                    }
                } else {
                    dislikeComment(comment.getId(), position);
                }
            }
        });
        messageAdapter.setOnClickItemListener(this::onItemAction);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 25 items the prefetch fires when position 20 becomes the last visible row.
                // lastPrefetchPosition stops repeated calls while onScrolled keeps reporting 20,
                // and -1 (no rows laid out) is ignored.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // 距底部还剩 5 项时预加载下一页
                if (lastPrefetchPosition != lastVisibleItemPosition) {
                    if (lastVisibleItemPosition == messageAdapter.getItemCount() - 5) {
                        lastPrefetchPosition = lastVisibleItemPosition;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * p is the row position and id the action code. data is cast to ResoldCommentResp for codes 3–6;
     * other codes do nothing.
     */
    private void onItemAction(int p, int id, Object data) {
        if (data == null) return;
        if (id == NewsMessageAdapter.CLICK_MORE) {
            // 查看回复
            ResoldCommentResp item = (ResoldCommentResp) data;
            // Viewing replies is left entirely to the listener; without one, the click does
            // nothing.
            if (null != replyListener) {
                replyListener.onReply(item);
            }
        } else if (id == NewsMessageAdapter.CLICK_CONTENT) {
            // 用户主页
            openUserProfile((ResoldCommentResp) data);
        } else if (id == NewsMessageAdapter.CLICK_ITEM || id == NewsMessageAdapter.CLICK_LOWER_REPLY) {
            // 打开回复弹窗
            if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                if (hostFragment != null) {
                    hostFragment.startSignIn();
                }
                return;
            }
            // The dialog opens with the row's unsent draft, so text typed earlier and closed
            // without sending appears again. ReplyCallbackAdapter keeps the row position, comment
            // and action code so it can route the dialog's results back.
            ResoldCommentResp item = (ResoldCommentResp) data;
            String name = item.getUsername();
            NewsReplyDialogFragment fragment = NewsReplyDialogFragment
                    .newInstance(false, false, item.getId(), name, item.getUnCommitContent());
            fragment.setReplyListener(new ReplyCallbackAdapter(this, p, item, id));
            if (hostFragment != null) {
                // commitAllowingStateLoss lets the dialog be added even after the host's state has
                // been saved, where commit would throw; without a host fragment the dialog is
                // created but never shown.
                hostFragment.getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled string resources for both titles.
        commentTitle = config == null ? context.getString(StringIds.comment) : config.getTextComment();
        allCommentsTitle = config == null ? context.getString(StringIds.all_comments) : config.getTextAllComments();
    }

    public interface OnViewReplyListener {

        void onReply(ResoldCommentResp item);
    }
}
