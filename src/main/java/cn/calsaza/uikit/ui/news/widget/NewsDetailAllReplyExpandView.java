/*
 * Slide-up panel that shows one comment at the top and pages in its child replies below it, with
 * reply, like and author-page actions for the top comment and for each listed reply. setComment
 * binds the top comment and starts a fresh page-1 fetch through requestReplies, whose response
 * goes to appendPage or showEmptyState. Later pages come from the refresh layout's load-more
 * callback or the list scroll listener, both through loadMore. The requesting flag and a request
 * counter are shared by these methods so load-more waits for an in-flight fetch and only the
 * newest response is applied. Like and reply callbacks use index -1 for the top comment and a list
 * position otherwise.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.FragmentVisibilityHelper;
import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailReplyAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Locale;

/**
 * 查看全部评论
 */
public class NewsDetailAllReplyExpandView extends BaseView {

    /**
     * Set from getContext() in initConfigBeforeView; used for toasts, resources, the API client
     * and the login check.
     */
    private Context context;

    /**
     * Outer container whose height setViewHeight changes together with panelView.
     */
    private View wrapperView;
    //评论区域
    private ViewGroup panelView;
    //滑动容器
    private ViewGroup slideContainer;
    //蒙版
    private View maskView;
    //评论数量文案
    private TextView countText;
    //刷新布局
    private SmartRefreshLayout refreshLayout;
    //底部加载更多
    private LoadingFooter loadingFooter;
    //评论
    private NewsDetailReplyView replyView;
    //评论列表
    private NewsDetailReplyAdapter replyAdapter;
    //列表布局管理器
    private LinearLayoutManager layoutManager;
    //最后一条可视化的节点
    private int lastVisiblePosition = 0;


    //是否正在请求
    private boolean requesting = false;
    //请求序号，用于忽略过期的响应
    private int requestSeq = 0;

    /**
     * Created in initConfigBeforeView; the like methods skip work while it is null, but
     * requestReplies calls it directly, so setComment must come after initialization.
     */
    private NewsClient replyApi;

    //取消赞
    private void cancelUpvote(String id, int index) {
        // Without a client there is no request, so no toast and no UI change.
        if(replyApi == null) return;
        // The unliked state is shown only after the server confirms, so a failure leaves the UI as
        // it was.
        replyApi.cancelPraiseComment(id, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                // A non-negative index targets a list row, which the adapter updates itself; index
                // -1 targets the top comment, whose count is adjusted here.
                if(replyAdapter != null && index >= 0){
                    replyAdapter.updateUpStatus(index, false);
                }else {
                    // Local decrement instead of a refetch, e.g. 8 likes becomes 7 and replyView
                    // shows 7 in the unliked state.
                    int newUpCount = comment.getUpCount() - 1;
                    comment.setUpCount(newUpCount);
                    comment.setUp(false);
                    replyView.setLiked(false, newUpCount);
                }
            }

            @Override
            public void onFail(@NonNull ApiError apiError) {
                // The server's error message is shown as-is.
                CommonUtil.showToast(context, apiError.getErrorMessage());
            }
        });
    }

    //主线程发送消息用于延迟任务
    static class ScrollDelayHandler extends WeakReferenceHandler<NewsDetailAllReplyExpandView> {

        /**
         * Holds the view through WeakReferenceHandler, so a pending delayed message does not keep
         * a detached view alive.
         */
        public ScrollDelayHandler(Looper looper, NewsDetailAllReplyExpandView view) {
            super(looper, view);
        }

        /**
         * Runs on the main looper passed in at construction, so touching replyView here is on the
         * UI thread.
         */
        @Override
        protected void handleMessage(NewsDetailAllReplyExpandView view, @NonNull Message msg) {
            // The weak reference can already be cleared when a delayed message arrives.
            if (view == null) {
                return;
            }
            // Only MSG_AUTO_HIDE is handled; other message codes are ignored.
            if (msg.what == MSG_AUTO_HIDE) {
                //距离最后一次滚动超过3s才响应
                if (System.currentTimeMillis() - view.lastScrollTime >= 3000) {
                    // Each scroll updates lastScrollTime, so a message queued before a later
                    // scroll finds less than 3000 ms elapsed and does nothing.
                    view.replyView.showReplyGroup();
                }
            }
        }
    }


    //空数据状态设置
    private void showEmptyState() {
        // Resets the footer state so a later refresh can load more again.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        // On the first page the list is cleared and the footer hidden; on later pages the list
        // keeps what it has and only gets an empty append.
        if (replyAdapter.getPage() == 1) {
            //刷新状态
            replyAdapter.refresh(null);
            loadingFooter.setVisibility(View.GONE);
        } else {
            replyAdapter.appendList(null);
        }
    }


    //分页数据处理
    private void appendPage(PageNewsCommentResp resp) {
        // A null response changes nothing, not even the loading state.
        if (resp == null) return;
        // requestReplies only calls this after checking that pageInfo is non-null and the list is
        // not empty.
        PageInfoResp pageInfo = resp.getPageInfo();
        boolean loading;
        // The server's current page wins; the adapter's page is a fallback only when page info is
        // missing.
        int page = pageInfo == null ? replyAdapter.getPage() : pageInfo.getCurrentPage();
        // More pages remain only while the current page is below the total, e.g. page 2 of 3 keeps
        // loading, page 3 of 3 stops.
        if (pageInfo == null || page >= pageInfo.getTotalPage()) {
            loading = false;
        } else {
            loading = true;
        }

        // This flag is what loadMore later checks before requesting the next page.
        replyAdapter.setLoading(loading);
        // The count line is set once per refresh, from the first page's response.
        if (replyAdapter.getPage() == 1) {
            // Label and total joined by a middle dot, e.g. the all-replies label and 12 give
            // "label·12".
            countText.setText(String.format(Locale.getDefault(), "%1$s·%2$d", allReplyLabel, pageInfo == null ? 0 : pageInfo.getTotalCountAll()));
        }

        // true on page 1 replaces the list; later pages are appended.
        replyAdapter.updateList(replyAdapter.getPage() == 1, resp.getInfoList());
        //加载更多逻辑
        if (replyAdapter.isLoading()) {
            // Next page is derived from the server's current page, e.g. current page 2 makes the
            // next request ask for page 3.
            replyAdapter.setPage(page + 1);
            refreshLayout.finishLoadMore(true);
            loadingFooter.setNoMoreData(false);
        } else {
            // Last page: both the refresh layout and the footer switch to the no-more state and
            // the adapter adds its end marker.
            refreshLayout.finishLoadMoreWithNoMoreData();
            loadingFooter.setNoMoreData(true);
            replyAdapter.addNoMore();
        }
    }

    /**
     * Host fragment used for sign-in, the reply dialog and page navigation; while null, those
     * actions are skipped.
     */
    private BaseFragment ownerFragment;

    /**
     * Should be set before any user action; otherwise sign-in prompts and the reply dialog
     * silently do nothing.
     */
    public void setPossessFragment(BaseFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    /**
     * The top comment; like callbacks with index -1 change its count and liked flag in place.
     */
    private ResoldCommentResp comment;
    /**
     * Empty string when comment is null, so the equals check in the reply callback does not throw
     * on it.
     */
    private String commentId;

    /**
     * Binds the top comment and then reloads its replies from page 1; needs initView to have run,
     * since bindReply uses replyView without a null check.
     */
    public void setComment(ResoldCommentResp comment) {
        this.comment = comment;
        commentId = comment == null ? "" : comment.getId();
        bindReply(comment);
        resetReplies();
    }

    public NewsDetailAllReplyExpandView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailAllReplyExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailAllReplyExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both containers get the same explicit height; needs initView to have run so both views
     * exist.
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = wrapperView.getLayoutParams();
        layoutParams.height = height;
        wrapperView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = panelView.getLayoutParams();
        layoutParams1.height = height;
        panelView.setLayoutParams(layoutParams1);
    }

    //打开回复
    private void openReplyDialog(int index, ResoldCommentResp comment) {
        // Without a user id the user is sent to sign-in and no dialog opens.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            if(ownerFragment != null){
                ownerFragment.startSignIn();
            }
            return;
        }
        // The login check comes first, so sign-in is offered even for a null comment.
        if (comment == null) return;
        String name = comment.getUsername();
        // Passes the saved draft so text typed earlier and not sent is restored in the dialog.
        NewsReplyDialogFragment fragment = NewsReplyDialogFragment.newInstance(false, false, comment.getId(), name, comment.getUnCommitContent());
        // Listener captures index and comment, so input and results go back to the row or top
        // comment that opened the dialog.
        fragment.setReplyListener(new NewsReplyDialogFragment.ReplyListener() {
            @Override
            public void onReplyInput(String text) {
                //记录未提交的数据
                comment.setUnCommitContent(text);
                // Index -1 (top comment) stores the draft only on the comment object, not in the
                // adapter.
                if(index >= 0){
                    replyAdapter.setItemUnCommitContent(index, text);
                }
            }

            @Override
            public void onReplyComment(ResoldCommentResp reply) {
                // A reply to the top comment itself goes in as a plain reply; a reply to a listed
                // reply first gets that reply's author attached as the replied-to user.
                if(NewsDetailAllReplyExpandView.this.commentId.equals(comment.getId())){
                    replyAdapter.insertAtTop(reply);
                }else{
                    // Built from the target comment's user id, name and avatar so the new row can
                    // show who was answered.
                    ResoldCommentResp.User repliedUser = new ResoldCommentResp.User();
                    repliedUser.setUserid(comment.getUserId());
                    repliedUser.setNickname(comment.getUsername());
                    repliedUser.setPhoto(comment.getUserAvatar());

                    reply.setRepliedUser(repliedUser);

                    replyAdapter.insertAtTop(reply);
                }
            }
        });
        // Added with an empty tag and allowing state loss, so a transaction after state saving
        // does not throw.
        if(ownerFragment != null){
            ownerFragment.getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        }
    }

    //刷新重置
    private void resetReplies() {
        //初始化重置
        lastVisiblePosition = 0;
        // Null checks let this run before initView; the reply request at the end still needs
        // initConfigBeforeView.
        if (loadingFooter != null)
            loadingFooter.setNoMoreData(false);
        if (refreshLayout != null)
            refreshLayout.setNoMoreData(false);
        // reset() runs every time; items are cleared only when no fetch is in flight.
        if (replyAdapter != null) {
            replyAdapter.reset();
            // An in-flight response is discarded anyway, because requestReplies below increments
            // requestSeq.
            if (!requesting) {
                replyAdapter.resetItems();
            }
        }
        // The adapter page after reset is used for the request; with no adapter the request asks
        // for page 1.
        requestReplies();
    }

    /**
     * Both labels come from the site config when it exists, else from string resources; replyLabel
     * is the section title and allReplyLabel prefixes the count.
     */
    private String replyLabel;
    private String allReplyLabel;

    //绑定回复
    private void bindReply(ResoldCommentResp comment) {
        // A null comment hides the header row instead of showing stale data.
        if (comment == null) {
            replyView.setVisibility(GONE);
        } else {
            replyView.setVisibility(VISIBLE);
            replyView.bindComment(comment);
            // Every header action uses the bound comment and index -1, so results update the
            // header, not a list row.
            replyView.setOnClickNewsDetailReplyListener(new NewsDetailReplyView.ReplyActionListener() {
                @Override
                public void onCommentHintClick() {
                    //打开输入留言
                    openReplyDialog(-1,comment);
                }

                @Override
                public void onReplyGroupClick() {
                    openReplyDialog(-1, comment);
                }

                @Override
                public void onLikeChecked(View view, ResoldCommentResp clickedComment) {
                    // Login is checked through the session callback; the like request is sent only
                    // when logged in, otherwise sign-in is started.
                    cn.calsaza.function.util.UserSessionStore.getInstance().isLoggedIn(hasLogin -> {
                        if(!hasLogin){
                            if(ownerFragment != null){
                                ownerFragment.startSignIn();
                            }
                        }else {
                            //取消赞
                            cancelUpvote(comment.getId(), -1);
                        }
                    });
                }

                @Override
                public void onLikeUnchecked(View view, ResoldCommentResp clickedComment) {
                    cn.calsaza.function.util.UserSessionStore.getInstance().isLoggedIn(hasLogin -> {
                        if(!hasLogin){
                            if(ownerFragment != null){
                                ownerFragment.startSignIn();
                            }
                        }else {
                            //点赞
                            upvote(comment.getId(), -1);
                        }
                    });
                }

                @Override
                public void onUserClick() {
                    openAuthorPage(comment);
                }
            });
        }
    }

    //打开用户页面
    private void openAuthorPage(ResoldCommentResp comment) {
        // Business users open the business page with a URL built from the base URL and business
        // id; all others open a user page built from the user id.
        if (comment == null) return;
        if (comment.isUserBusiness()) {
            //商家主页
            String url = AppUrls.getInstance().getBaseUrl() + "/business/detail-" + comment.getBusinessId() + ".html";
            // Both branches do nothing while ownerFragment is null.
            if(ownerFragment != null){
                FragmentVisibilityHelper.openBusinessPage(ownerFragment.getActivity(), comment.getBusinessId(), url);
            }
        } else {
            if(ownerFragment != null){
                ownerFragment.openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/user-" + comment.getUserId() + ".html");
            }
        }
    }

    //点赞
    private void upvote(String commentId, int index) {
        // Mirrors cancelUpvote with the opposite direction.
        if(replyApi == null) return;
        replyApi.praiseComment(commentId, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                // Same routing as cancelUpvote: list row by index, or the top comment when index
                // is -1.
                if(replyAdapter != null && index >= 0) {
                    replyAdapter.updateUpStatus(index, true);
                }else {
                    // e.g. 7 likes becomes 8 and replyView shows 8 in the liked state.
                    int upCount = comment.getUpCount() + 1;
                    comment.setUpCount(upCount);
                    comment.setUp(true);
                    replyView.setLiked(true, upCount);
                }
            }

            @Override
            public void onFail(@NonNull ApiError apiError) {
                CommonUtil.showToast(context,apiError.getErrorMessage());
            }
        });
    }

    @Override
    public void initConfigBeforeView() {
        // Runs before initView; the fields set here are used there and by every request.
        context = getContext();
        // Falls back to string resources when no site config is cached.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        replyLabel = config == null ? context.getString(NewsResources.StringIds.reply) : config.getTextReply();
        allReplyLabel = config == null ? context.getString(NewsResources.StringIds.all_reply) : config.getTextAllReply();

        replyApi = new NewsClient(context);

        // Handler on the main looper so delayed messages reach replyView on the UI thread.
        delayHandler = new ScrollDelayHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void initView() {
        // Inflates into this view; every later lookup uses the returned root.
        View rootView = View.inflate(context, NewsResources.LayoutIds.view_news_detail_all_reply_expand, this);
        wrapperView = getView(rootView, NewsResources.ViewIds.wrapper);
        panelView = getView(rootView, NewsResources.ViewIds.panel);
        //延时3秒后发送消息
        delayHandler.postDelayed(() -> scheduleAutoHide(), 3000);
        //切换显示（收起）
        ViewGroup toggleView = getView(rootView, NewsResources.ViewIds.toggle);
        // Clicking the toggle area hides the panel when shown, or shows it when gone.
        toggleView.setOnClickListener(v -> onToggleClick(v));
        slideContainer = getView(rootView, NewsResources.ViewIds.slide_container);
        maskView = getView(rootView, NewsResources.ViewIds.mask);
        //滚动区域
        ConsecutiveScrollView scrollView = getView(rootView, NewsResources.ViewIds.scroll_view);
        // The scroll state from this view drives the 3-second idle timer in onScrollChanged.
        scrollView.setOnVerticalScrollChangeListener((changedView, scrollY, oldScrollY, scrollState) -> onScrollChanged(changedView, scrollY, oldScrollY, scrollState));
        loadingFooter = getView(rootView, NewsResources.ViewIds.loading_footer);
        refreshLayout = getView(rootView, NewsResources.ViewIds.refresh_layout);
        // Load-more from the refresh layout goes through the same loadMore path as the scroll
        // listener.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));


        // Section title uses replyLabel; the count text is filled later by appendPage.
        TextView allReplyLabelText = getView(rootView, NewsResources.ViewIds.reply_title);
        allReplyLabelText.setText(replyLabel);

        countText = getView(rootView, NewsResources.ViewIds.reply_count);
        replyView = getView(rootView, NewsResources.ViewIds.reply_view);
        replyView.hideDivider();

        RecyclerView listView = getView(rootView, NewsResources.ViewIds.reply_list);
        // Kept in a field so the scroll listener can read the last visible position.
        listView.setLayoutManager(layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is created before any request can run, since requests start only from
        // setComment.
        listView.setAdapter(replyAdapter = new NewsDetailReplyAdapter(context));
        // Row actions arrive as index, action code and comment, and are dispatched by
        // onItemAction.
        replyAdapter.setOnClickItemListener((index, type, comment) -> {
            onItemAction(index, type, comment);
        });
        // Prefetches the next page before the user reaches the real end of the list.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative when no item is laid out, in which case nothing is triggered.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when the last visible row is exactly five from the end, e.g. with 25
                // items at position 20.
                if (lastVisibleItemPosition < 0) return;
                //接近列表底部
                if (lastVisiblePosition != lastVisibleItemPosition && lastVisibleItemPosition == (replyAdapter.getItemCount() - 5)) {
                    // Stored so the same position does not trigger again on further scroll events;
                    // resetReplies sets it back to 0.
                    lastVisiblePosition = lastVisibleItemPosition;
                    //请求更多
                    loadMore();
                }
            }
        });
    }


    /**
     * Dispatches row actions by code: 3 opens the reply dialog, 4 opens the author page, 1 likes,
     * 2 unlikes; other codes do nothing.
     */
    private void onItemAction(int index, int type, ResoldCommentResp comment) {
        // A null comment is ignored for every action code.
        if (comment == null) {
            return;
        }
        // Like and unlike pass the row index so the adapter updates that row after success.
        switch (type) {
            case 3:
                //打开回复对话框
                openReplyDialog(index, comment);
                break;
            case 4:
                //打开用户(跳转链接)
                openAuthorPage(comment);

                break;
            case 1:
                //请求点赞
                cn.calsaza.function.util.UserSessionStore.getInstance().isLoggedIn(hasLogin -> {
                    // Not logged in starts sign-in; the like request is sent only after login is
                    // confirmed.
                    if(!hasLogin){
                        if(ownerFragment != null){
                            ownerFragment.startSignIn();
                        }
                    }else {
                        upvote(comment.getId(), index);
                    }
                });
                break;
            case 2:
                //请求取消点赞
                cn.calsaza.function.util.UserSessionStore.getInstance().isLoggedIn(hasLogin -> {
                    if(!hasLogin){
                        if(ownerFragment != null){
                            ownerFragment.startSignIn();
                        }
                    }else {
                        cancelUpvote(comment.getId(), index);
                    }
                });
                break;
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config keeps the current texts.
        if (config == null) return;
        //刷新文案
        replyAdapter.refreshText(config);
    }

    //界面页面关闭
    public void hide() {
        //移动动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        // Panel and slide container share one animation, moving down by their own height over 300
        // ms.
        animation.setDuration(300);
        panelView.startAnimation(animation);
        slideContainer.startAnimation(animation);
        //透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(250);
        // The view becomes GONE when the mask fade ends at 250 ms, shortly before the 300 ms
        // slide.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Making it GONE lets toggle show the panel again next time.
                NewsDetailAllReplyExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The listener is on the mask animation, so starting it is what later hides the view.
        maskView.startAnimation(alphaAnimation);
    }


    //显示页面界面
    public void show() {
        // Must become visible before the animations start, or they would not be drawn.
        setVisibility(VISIBLE);
        //移动动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // Slides in from one own height below over 300 ms; the mask fades in faster, over 150 ms.
        animation.setDuration(300);
        panelView.startAnimation(animation);
        slideContainer.startAnimation(animation);
        //透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(150);
        maskView.startAnimation(alphaAnimation);
    }

    //切换显示界面
    public void toggle() {
        // Only GONE counts as hidden; VISIBLE or INVISIBLE both lead to hide().
        if (GONE == getVisibility()) {
            show();
        } else {
            hide();
        }
    }


    //请求回复接口
    private void requestReplies() {
        // Set before the call so loadMore does not start a second request while this one runs.
        requesting = true;
        // Each call takes a new number; a callback whose number is no longer current belongs to a
        // replaced request and returns early.
        final int seq = ++requestSeq;
        // Uses the adapter's current page; reset and appendPage set which page that is.
        replyApi.fetchChildComments(commentId, replyAdapter == null ? 1 : replyAdapter.getPage(), new ResultCallback<PageNewsCommentResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsCommentResp pageNewsCommentResp) {
                // A stale response leaves requesting untouched, since the newer request still owns
                // it.
                if (seq != requestSeq) return;
                // Cleared before the result is handled so the next load-more is allowed.
                requesting = false;
                // Ends any refresh indicator whether data came back or not.
                refreshLayout.finishRefresh();
                if (pageNewsCommentResp == null) {
                    showEmptyState();
                } else {
                    //处理数据
                    PageInfoResp pageInfo = pageNewsCommentResp.getPageInfo();
                    // A missing page info or a negative total is treated the same as an empty
                    // result.
                    if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                        //空数据状态设置
                        showEmptyState();
                    } else {
                        // An empty list also goes to the empty state, so appendPage only sees
                        // pages with items.
                        if (pageNewsCommentResp.getInfoList() == null || pageNewsCommentResp.getInfoList().isEmpty()) {
                            showEmptyState();
                        } else {
                            //数据列表
                            appendPage(pageNewsCommentResp);
                        }
                    }
                }
            }

            @Override
            public void onFail(@NonNull ApiError apiError) {
                // Failures follow the same stale check and end in the empty state for the current
                // page.
                if (seq != requestSeq) return;
                requesting = false;
                refreshLayout.finishRefresh();
                //空数据状态设置
                showEmptyState();

            }
        });
    }


    /**
     * Time of the latest scroll movement, compared with the current time in ScrollDelayHandler.
     */
    private long lastScrollTime = 0;
    /**
     * Created in initConfigBeforeView; used for both delayed posts and the message check.
     */
    private ScrollDelayHandler delayHandler;
    /**
     * The only message code that ScrollDelayHandler handles.
     */
    private static final int MSG_AUTO_HIDE = 100;


    /**
     * Callback form for the refresh layout; the layout argument is not needed.
     */
    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Callable from outside as well; it never starts a request while another is running.
     */
    public void loadMore() {
        // requesting is reset only by the callbacks of the current request.
        if (requesting) return;
        // isLoading is true only when appendPage found pages left after the last one loaded.
        if (replyAdapter.isLoading()) {
            loadingFooter.setNoMoreData(false);
            requestReplies();
        } else {
            // Without further pages, both footers show the no-more state and no request is sent.
            loadingFooter.setNoMoreData(true);
            if (refreshLayout != null)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //发送自动隐藏消息
    private void autoHide() {
        // Sends the message at once; the 3-second wait comes from postDelayed in the caller.
        delayHandler.sendEmptyMessage(MSG_AUTO_HIDE);
    }


    //计划执行自动隐藏
    private void scheduleAutoHide() {
        // Same message as autoHide; initView schedules it once, 3 seconds after inflating.
        delayHandler.sendEmptyMessage(MSG_AUTO_HIDE);
    }


    //切换显示
    private void onToggleClick(View view) {
        // Click handler form of toggle; the clicked view is not used.
        toggle();
    }

    //滚动状态处理
    private void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollState) {
        // State 0 is when the scroll view stops; all other states count as active scrolling.
        switch (scrollState) {
            // After stopping, a check is queued 3 seconds later unless the comment hint is already
            // shown.
            case 0:
                // Skips the timer while the hint is visible, since nothing would change.
                if(!replyView.isCommentHintVisible()){
                    delayHandler.postDelayed(() -> autoHide(), 3 * 1000);
                }
                break;
            // Each movement pushes the 3-second window forward for messages already queued.
            default:
                lastScrollTime = System.currentTimeMillis();
                break;
        }
    }

}
