/*
 * A comment section for a post detail page that pages comments from HomeApiClient2 into a
 * TiebaDetailCommentAdapter, with filters for all replies or the uploader's replies only, and for
 * sort order. A tab click, a sort change or setPostInfo goes through reloadComments and
 * requestComments. Those reset the adapter page and call loadComments, whose callbacks lead either
 * to appendPage and finishLoadMore or to finishLoadNoData. The adapter's page number is the shared
 * paging state. finishLoadMore advances it after each filled page, and the load-more row reads it
 * back for the next request. The refresh layout, footer, activity and listener are set from
 * outside, and every use of them is null-guarded.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldCommentResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailCommentAdapter;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailCommentBinding;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailReplyDialogFragment;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import error.ApiError;

/**
 * 帖子详情页评论区：
 * - 顶部显示全部回复与只看楼主标签
 * - 使用单选按钮切换评论排序（热门/正序/倒序）
 * - 使用 RecyclerView 列示评论列表
 */
public class TiebaDetailCommentView extends BaseScrollBindingView<ViewTiebaDetailCommentBinding> {


    // 当前选择的评论排序：默认热门
    public static final String SORT_HOT = "hot";
    /**
     * Sort value sent when the positive-order radio is checked; SORT_NONE is sent for the
     * reverse-order radio (see onOrderChecked).
     */
    public static final String SORT_POSITIVE = "1";
    public static final String SORT_NONE = "";



    // "全部回复" 文案标签（优先从站点配置读取）
    private String allReplyText;
    // "只看楼主" 文案标签
    private String onlyUploaderText;
    // 筛选项、热门文案
    private String hotText;
    // 筛选项、正序文案
    private String positiveOrderText;
    // 筛选项、倒序文案
    private String reverseOrderText;

    /**
     * Post whose comments are requested; it stays null until setPostInfo runs.
     */
    private String postId;

    /**
     * Sent as the uploader filter in loadComments only while the only-uploader tab is active,
     * otherwise an empty string is sent.
     */
    private String uploaderId;

    // 是否为只看楼主模式（为 false 表示 全部回复）
    private boolean reversed = false;
    // 当前排序（热门/正序/倒序），其取值同上 SORT_*
    private String sortType = SORT_HOT;
    // 刷新标记：正在重新加载列表
    private boolean refreshing = false;

    // 通用列表适配器
    TiebaDetailCommentAdapter adapter;

    // 是否暂无评论（即将发布的为首条评论）
    private boolean firstComment;

    // 展开“全部回复”的视图
    private TiebaDetailAllReplyExpandView allReplyView;

    // 接口请求客户端
    private HomeApiClient2 client;

    // 刷新控件（由详情页传入，统一触发刷新）
    private SmartRefreshLayout refreshLayout;
    // 评论底部条（加载更多 / 无更多）
    private LoadingFooter footer;
    // 所属 Activity，用于开启登录和显示回复弹窗
    private BaseActivity activity;

    // 评论事件
    private CommentListener commentListener;

    public TiebaDetailCommentView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewTiebaDetailCommentBinding createBinding() {
        // Inflates the layout with this view as parent, attaching it immediately.
        return ViewTiebaDetailCommentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 设置帖子关键信息并拉取评论。
     */
    public void setPostInfo(String postId, String uploaderId) {
        this.postId = postId;
        this.uploaderId = uploaderId;

        // adapter is created in initView and used here without a null check, so setPostInfo must
        // only be called after the view has been initialised.
        adapter.setUserId(uploaderId);
        // 加载评论
        reloadComments(sortType, reversed);
    }


    @Override
    public void initConfigBeforeView() {
        client = new HomeApiClient2(context);
        // The client and the label texts are prepared here; initView later applies the labels
        // stored by refreshText.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        // 根布局背景
        getBinding().layoutContent.setBackground(ImageUtils.createCornerColorDrawable(context, "#FFFFFFFF", 0,  null,0, 0,10, 10));

        // 筛选器背景
        getBinding().layoutOrder.setBackground(ImageUtils.createColorRoundRect(context, "#FFF7F7FA", 0, null, 13));

        // 顶部“全部回复”标签，默认选中
        getBinding().tvAllReply.setText(allReplyText);
        // The all-replies tab starts out selected because reversed starts false; the click handler
        // ignores clicks on the tab that is already active.
        getBinding().tvAllReply.setOnClickListener(this::switchToFirstTab);

        // 顶部“只看楼主”标签
        getBinding().tvOnlyUploader.setText(onlyUploaderText);
        getBinding().tvOnlyUploader.setOnClickListener(this::switchToSecondTab);

        getBinding().rbHot.setText(hotText);
        getBinding().rbPositiveOrder.setText(positiveOrderText);
        getBinding().rbReverseOrder.setText(reverseOrderText);

        // All three sort radios share one handler, which tells them apart by comparing the button
        // instance.
        List<RadioButton> radios = new ArrayList<>();
        radios.add(getBinding().rbHot);
        radios.add(getBinding().rbPositiveOrder);
        radios.add(getBinding().rbReverseOrder);

        for (RadioButton radio : radios) {
            radio.setOnCheckedChangeListener(this::onOrderChecked);
        }

        getBinding().rvComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter exists only from this point on; the paging methods null-check it, but
        // setPostInfo does not.
        adapter = new TiebaDetailCommentAdapter(context);
        getBinding().rvComment.setAdapter(adapter);

        // 列表内的点赞，回复，查看更多，保存图片等
        adapter.setOnClickItemListener(this::onItemAction);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Each label falls back to the local string resource when no site config is available;
        // otherwise the config text is used.
        allReplyText = config == null ? context.getString(PostResources.StringIds.all_reply) : config.getTextAllReply();
        onlyUploaderText = config == null ? context.getString(PostResources.StringIds.only_uploader) : config.getTextOnlyUploader();
        hotText = config == null ? context.getString(PostResources.StringIds.hot) : config.getTextHot();
        positiveOrderText = config == null ? context.getString(PostResources.StringIds.positive_order) : config.getTextPositiveOrder();
        reverseOrderText = config == null ? context.getString(PostResources.StringIds.reverse_order) : config.getTextReverseOrder();
    }

    /**
     * 切换到“全部回复”模式并重新加载评论。
     */
    private void switchToFirstTab(View clicked) {
        if (getBinding() == null) {
            return;
        }
        // Already in all-replies mode: returning here avoids restyling the tabs and reloading the
        // same list again.
        if (!reversed) {
            return;
        }

        reversed = false;

        // 切换按钮的样式，以显示是被选中，而另一个按钮则变为非选中
        getBinding().tvAllReply.setTextColor(Color.parseColor("#FF131626"));
        getBinding().tvAllReply.setTypeface(Typeface.DEFAULT_BOLD);
        getBinding().tvAllReply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The selected tab gets zero top margin and 18sp bold text, while the other tab drops to
        // 16sp with a 1.5dp top margin.
        ViewGroup.MarginLayoutParams btn1ChangedLp = (ViewGroup.MarginLayoutParams) getBinding().tvAllReply.getLayoutParams();
        btn1ChangedLp.topMargin = 0;
        getBinding().tvAllReply.setLayoutParams(btn1ChangedLp);

        getBinding().tvOnlyUploader.setTextColor(Color.parseColor("#FF616266"));
        getBinding().tvOnlyUploader.setTypeface(Typeface.DEFAULT);
        getBinding().tvOnlyUploader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ViewGroup.MarginLayoutParams btn2ChangedLp = (ViewGroup.MarginLayoutParams) getBinding().tvOnlyUploader.getLayoutParams();
        btn2ChangedLp.topMargin = DensityUtil.dp2px(context, 1.5f);
        getBinding().tvOnlyUploader.setLayoutParams(btn2ChangedLp);

        // The adapter is told the new mode before the reload so that rows are built for the
        // matching filter.
        adapter.setOnlyUploader(reversed);
        reloadComments(sortType, reversed);
    }

    /**
     * 切换到“只看楼主”模式，只加载楼主的评论。
     */
    private void switchToSecondTab(View clicked) {
        if (getBinding() == null) {
            return;
        }
        // Same guard as switchToFirstTab: a second click on the active only-uploader tab does
        // nothing.
        if (reversed) {
            return;
        }

        reversed = true;

        // 切换按钮的样式，以显示是被选中，而另一个按钮则变为非选中
        getBinding().tvOnlyUploader.setTextColor(Color.parseColor("#FF131626"));
        getBinding().tvOnlyUploader.setTypeface(Typeface.DEFAULT_BOLD);
        getBinding().tvOnlyUploader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ViewGroup.MarginLayoutParams btn2ChangedLp = (ViewGroup.MarginLayoutParams) getBinding().tvOnlyUploader.getLayoutParams();
        btn2ChangedLp.topMargin = 0;
        getBinding().tvOnlyUploader.setLayoutParams(btn2ChangedLp);

        getBinding().tvAllReply.setTextColor(Color.parseColor("#FF616266"));
        getBinding().tvAllReply.setTypeface(Typeface.DEFAULT);
        getBinding().tvAllReply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ViewGroup.MarginLayoutParams btn1ChangedLp = (ViewGroup.MarginLayoutParams) getBinding().tvAllReply.getLayoutParams();
        btn1ChangedLp.topMargin = DensityUtil.dp2px(context, 1.5f);
        getBinding().tvAllReply.setLayoutParams(btn1ChangedLp);

        adapter.setOnlyUploader(reversed);
        reloadComments(sortType, reversed);
    }


    /**
     * 排序选项选中状态变化的回调。
     */
    private void onOrderChecked(CompoundButton buttonView, boolean isChecked) {
        if (getBinding() == null) {
            return;
        }
        // The listener fires for both the newly checked and the newly unchecked button, so only
        // the checked branch triggers a reload. A single sort change therefore causes one request.
        if (isChecked) {
            buttonView.setTextColor(Color.parseColor("#FF010101"));

            if (buttonView == getBinding().rbHot) {
                sortType = SORT_HOT;
            } else if (buttonView == getBinding().rbPositiveOrder) {
                sortType = SORT_POSITIVE;
            } else {
                // Any button other than hot or positive order is the reverse-order radio and maps
                // to SORT_NONE.
                sortType = SORT_NONE;
            }

            // The current tab filter is kept, so changing the sort inside only-uploader mode still
            // filters by uploader.
            reloadComments(sortType, reversed);
        } else {
            // The deselected radio only has its text greyed; no request is made.
            buttonView.setTextColor(Color.parseColor("#FF919399"));
        }
    }

    /**
     * 点击子项的回调。
     */
    private void onItemAction(int position, int actionType, Object data) {
        if (data == null) {
            return;
        }
        switch (actionType) {
            case TiebaDetailCommentAdapter.UP_ACTION:
                // Upvoting needs a stored user id; without one the sign-in screen is opened and no
                // request is sent.
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))){
                    if(activity!=null){
                        activity.openSignIn();
                    }
                    return;
                }

                ResoldCommentResp curResp = (ResoldCommentResp) data;

                upvoteComment(curResp.getId(), position);
                break;
            case TiebaDetailCommentAdapter.CANCEL_UP_ACTION:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))){
                    if(activity!=null){
                        activity.openSignIn();
                    }
                    return;
                }

                curResp = (ResoldCommentResp) data;

                cancelUpvote(curResp.getId(), position);
                break;
            case TiebaDetailCommentAdapter.REPLY_ACTION:
            case TiebaDetailCommentAdapter.LOWER_REPLY_ACTION:
                // Replies check login through an asynchronous callback, so the dialog is built
                // inside that callback and not after the switch.
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    if (!isLogin) {
                        if (activity != null) {
                            activity.openSignIn();
                        }
                        return;
                    }

                    ResoldCommentResp resp = (ResoldCommentResp) data;
                    String nickname = resp.getUsername();
                    // The comment's saved draft is passed in, so a reply typed earlier and not
                    // sent reappears when the dialog is reopened.
                    TiebaDetailReplyDialogFragment dialog = TiebaDetailReplyDialogFragment.newInstance(false, false, resp.getId(), nickname, resp.getUnCommitContent());

                    dialog.setReplyListener(new TiebaDetailReplyDialogFragment.ReplyListener() {
                        @Override
                        public void onReplyDraftChanged(String text) {
                            // The draft is stored on the comment object, and also in the adapter
                            // row for a top-level reply or in the nested reply for a lower reply.
                            resp.setUnCommitContent(text);

                            if (TiebaDetailCommentAdapter.REPLY_ACTION == actionType) {
                                adapter.setUnCommitContent(position, text);
                            }

                            if (TiebaDetailCommentAdapter.LOWER_REPLY_ACTION == actionType) {
                                adapter.setLowerCommentDraft(position, resp, text);
                            }
                        }

                        @Override
                        public void onReplyAdded(ResoldCommentResp resp) {
                            // A sent reply is added under the comment at the clicked position,
                            // whichever reply action opened the dialog.
                            adapter.addLowerComment(position, resp);
                        }
                    });

                    if (activity != null){
                        // The dialog is added with an empty tag and committed allowing state loss,
                        // so it is not shown at all when no activity has been set.
                        activity.getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                    }
                });

                break;
            case TiebaDetailCommentAdapter.LOWER_COMMENT_ACTION:
                ResoldCommentResp resp = (ResoldCommentResp) data;

                // The replies panel exists only after setPossessActivity; without it this action
                // does nothing.
                if (allReplyView != null) {
                    allReplyView.dismiss();
                    // The panel is dismissed first and shown again for the new comment 350 ms
                    // later.
                    allReplyView.postDelayed(() -> showReplyPanel(resp), 350);
                }
                break;
            case TiebaDetailCommentAdapter.LOAD_MORE_ACTION:
                // The adapter's page was already advanced by finishLoadMore after the previous
                // page, so this requests the next page, for example page 2 after page 1 was
                // filled.
                loadMoreComments(sortType, reversed, adapter == null ? 1 : adapter.getPage());
                break;
            case TiebaDetailCommentAdapter.BWV_CLICK_ACTION:
                if (commentListener != null) {
                    // For this action data is the image URL string, not a comment.
                    commentListener.onRequestSaveImage((String) data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示全部回复视图。
     */
    private void showReplyPanel(ResoldCommentResp resp) {
        allReplyView.show(resp);
    }


    private void onRequestSaveImage(String url) {
        if (commentListener != null) {
            commentListener.onRequestSaveImage(url);
        }
    }

    /**
     * 刷新加载评论。
     */
    private void loadComments(String sortType, boolean isUploaderCheck, int pageIndex) {
        if (getBinding() == null) {
            return;
        }
            // When only-uploader mode is on the uploader id is sent as the filter, otherwise an
            // empty string.
            client.getCommentList(postId, pageIndex, sortType, isUploaderCheck ? uploaderId : "", new NetworkCallbacks.ResultCallback<PageResoldCommentResp, ApiError>() {
                @Override
                public void onFail(ApiError apiError) {
                    // On failure, a failed first page marks the post as having no comments yet,
                    // and the listener is told a count of 0.
                    firstComment = pageIndex == 1;
                    onRefreshFailed();

                    if (commentListener != null && pageIndex == 1) {
                        commentListener.onCommentCountLoaded(0);
                    }
                }

                @Override
                public void onSuccess(PageResoldCommentResp resp) {
                    PageInfoResp pageInfoResp = resp.getPageInfo();
                    // A missing page info or a total of 0 or less means the next comment sent will
                    // be the first one.
                    firstComment = pageInfoResp == null || pageInfoResp.getTotalCount() <= 0;

                    onCommentsLoaded(resp);

                    // The total count is reported only for page 1, so loading further pages does
                    // not send the count again.
                    if (commentListener != null && pageIndex == 1) {
                        int totalCount = pageInfoResp == null ? 0 : pageInfoResp.getTotalCount();
                        commentListener.onCommentCountLoaded(totalCount);
                    }
                }
            });
    }

    /**
     * 刷新流程中拉取失败的处理。
     */
    private void onRefreshFailed() {
        // Clears the refreshing flag and ends the pull-to-refresh animation, then falls through to
        // the empty-data handling.
        refreshing = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        finishLoadNoData();
    }

    /**
     * 刷新拉取成功，重置状态并填充数据或显示空态。
     */
    private void onCommentsLoaded(PageResoldCommentResp resp) {
        refreshing = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A null response, a total of zero or an empty list each end up in finishLoadNoData; only
        // a non-empty page reaches appendPage.
        if (resp == null) {
            finishLoadNoData();
            return;
        }

        PageInfoResp page = resp.getPageInfo();
        if (page == null || page.getTotalCount() <= 0) {
            finishLoadNoData();
            return;
        }

        if (resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
            finishLoadNoData();
            return;
        }

        appendPage(resp);
    }

    /**
     * 加载更多评论。
     */
    private void loadMoreComments(String sortType, boolean isUploaderCheck, int nextPageNumber) {
        // When the adapter reports no more pages, no request is made and both footers switch to
        // the no-more-data state.
        boolean hasMore = adapter != null && adapter.hasMore();
        if (hasMore) {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            loadComments(sortType, isUploaderCheck, nextPageNumber);
        } else {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 重置评论列表并重新拉取第一页。
     */
    private void reloadComments(String sortType, boolean isUploaderCheck) {
        // The refreshing flag stays set until onCommentsLoaded or onRefreshFailed clears it, and
        // requestComments reads it to decide whether to show the adapter's loading view.
        refreshing = true;
        requestComments(sortType, isUploaderCheck);
    }

    /**
     * 加载数据后更新分页状态。
     */
    private void finishLoadMore(boolean loadSuccess, int pageIndex, int dataSize) {
        // hasMore was just stored by appendComments. For example, with totalPage 3 after page 1,
        // the page moves to 2 and the load-more footer shows; after page 3 the no-more footer
        // shows instead.
        if (adapter != null && adapter.hasMore()) {
            if (adapter != null) {
                adapter.setPage(pageIndex + 1);
                adapter.showLoadMoreFooter();
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }

            if (footer != null) {
                footer.setNoMoreData(false);
            }
        } else {
            // Last page: loading is switched off and the refresh layout is told there is no more
            // data, so further load-more gestures stop.
            if (adapter != null) {
                adapter.setLoading(false);
                adapter.showNoMoreFooter();
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (footer != null) {
                footer.setNoMoreData(true);
            }
        }
    }

    /**
     * 重置适配器并请求最新评论。
     */
    private void requestComments(String sortType, boolean isUploaderCheck) {
        // The no-more-data flags from an earlier list are cleared first, so a new filter or sort
        // can page again.
        if (footer != null) {
            footer.setNoMoreData(false);
        }

        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (adapter != null) {
            // Resetting the page makes the request below ask for the first page, and
            // appendComments then replaces the list instead of appending.
            adapter.resetPage();

            if (!refreshing) {
                adapter.showLoadingView();
            }
        }
        // Falls back to page 1 when no adapter exists yet.
        loadComments(sortType, isUploaderCheck, adapter == null ? 1 : adapter.getPage());
    }

    /**
     * 更新列表数据及分页状态。
     */
    private void appendComments(boolean hasMore, int pageIndex, List<ResoldCommentResp> comments) {
        if (adapter != null) {
            adapter.setHasMore(hasMore);
            // The list is replaced when the adapter is on page 1 and appended otherwise; the page
            // is only advanced afterwards in finishLoadMore.
            adapter.setCommentList(adapter.getPage() == 1, comments);
        }

        finishLoadMore(true, pageIndex, comments.size());
    }

    /**
     * 取消点赞。
     */
    private void cancelUpvote(String commentId, int position) {
        if (client == null) {
            return;
        }
        // The adapter is updated only after the server confirms, so a failed request leaves the
        // row's state unchanged and shows the error message as a toast.
        client.cancelUpvoteComment(commentId, new NetworkCallbacks.ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showToast(context, apiError.getMessage());
            }
            @Override
            public void onSuccess(String s) {
                if (adapter != null){
                    // position is the index captured when the item was clicked.
                    adapter.setUpState(position, false);
                }
            }
        });
    }

    /**
     * 点赞评论。
     */
    private void upvoteComment(String commentId, int position) {
        if (client == null) {
            return;
        }
        // Mirrors cancelUpvote: the row is marked upvoted only on success.
        client.upvoteComment(commentId, new NetworkCallbacks.ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showToast(context, apiError.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (adapter != null) {
                    adapter.setUpState(position, true);
                }
            }
        });
    }


    /**
     * 无数据或加载结束时要执行的逻辑。
     */
    private void finishLoadNoData() {
        if (refreshLayout != null) {
            // No-more-data is cleared here rather than set, and load-more is finished as
            // unsuccessful.
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        // Which branch runs depends on the adapter's current page, not on the page that was
        // requested.
        int curPage = adapter == null ? 1 : adapter.getPage();
        if (curPage == 1) {
            // 第一页无数据：清空列表并隐藏底部条
            if (adapter != null) {
                // On the first page the list is cleared and the footer hidden. On later pages a
                // null list is passed without replacing the list.
                adapter.setCommentList(true, null);
            }
            if (footer != null) {
                footer.setVisibility(GONE);
            }
        } else {
            if (adapter != null) {
                adapter.setCommentList(false, null);
            }
        }
    }

    /**
     * 将一页评论数据添加到列表。
     */
    private void appendPage(PageResoldCommentResp resp) {
        if (resp == null) {
            return;
        }

        PageInfoResp pageInfoResp = resp.getPageInfo();
        // The adapter's page is used as the page just loaded, since it still holds the number that
        // loadComments requested.
        int currentPageNumber = adapter == null ? 1 : adapter.getPage();

        // A missing page info counts as the last page; otherwise more pages remain while the
        // current page is below totalPage.
        boolean hasMore = pageInfoResp != null && currentPageNumber < pageInfoResp.getTotalPage();
        appendComments(hasMore, currentPageNumber, resp.getInfoList());
    }



    /**
     * 向列表添加一条评论。
     */
    public void addComment(ResoldCommentResp resp) {
        // Ignored before initView has created the adapter, or for a null comment.
        if (adapter == null || resp == null)
            return;

        adapter.addComment(resp);
    }

    /**
     * Reflects the last load result, unless setFirstComment has overwritten it since.
     */
    public boolean isFirstComment() {
        return firstComment;
    }

    public void setFirstComment(boolean firstComment) {
        this.firstComment = firstComment;
    }

    /**
     * Optional; every footer update in this class is skipped while it is null.
     */
    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    /**
     * 注册评论区域的事件回调。
     */
    public void setOnCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    /**
     * 设置当前页面所属的 Activity，用于保存图片或开启登录。
     */
    public void setPossessActivity(BaseActivity act) {
        // The adapter receives the activity only if initView has already run.
        activity = act;

        if (adapter != null){
            adapter.setActivity(act);
        }

        // A new replies panel is created on each call and added over the activity content, hidden
        // until a lower-comment action shows it.
        allReplyView = new TiebaDetailAllReplyExpandView(context);
        allReplyView.setPossessActivity(act);
        allReplyView.setOnRequestSaveImageListener(this::onRequestSaveImage);

        allReplyView.setVisibility(GONE);
        // The panel fills the parent and is aligned to the bottom of the activity content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.alignWithParent = true;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // With a null activity the panel is still created and stored but never attached to any
        // window.
        if (act != null) {
            act.addContentView(allReplyView, params);
        }
    }

    /**
     * Optional; refresh and load-more finishing calls are skipped while it is null.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 评论区域事件回调。
     */
    public interface CommentListener {
        /**
         * 保存图片事件。
         */
        void onRequestSaveImage(String url);
        /**
         * 评论总数变化事件。
         */
        void onCommentCountLoaded(int totalCount);
    }
}
