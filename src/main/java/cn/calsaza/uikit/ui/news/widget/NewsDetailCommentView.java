/*
 * Comment section of a news detail page: a titled, counted list of comments with an input hint, a
 * load-more button, like and unlike with a floating heart, reply dialogs, and an overlay that
 * expands all replies of one comment. The adapter reports taps as an index, a state code and the
 * comment, and onCommentAction routes them. Actions that need an account first check the login
 * state asynchronously and send anonymous users to sign-in through the owning fragment. The
 * fragment and network client come in through setters after initView. Without them, clicks, likes
 * and the overlay do nothing. Paging numbers are only stored here for callers.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.news.NewsDetailNormalFragment;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsMessageAdapter;
import cn.calsaza.uikit.ui.news.dialog.NewsReplyDialogFragment;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.widget.LoadingView;
import error.ApiError;

import com.ufreedom.floatingview.Floating;
import com.ufreedom.floatingview.FloatingBuilder;
import com.ufreedom.floatingview.FloatingElement;

import java.util.List;

public class NewsDetailCommentView extends BaseScrollView {
    /**
     * Action codes the adapter passes to onCommentAction; the reply codes are also handed to
     * ReplyEditListener to choose which draft to update.
     */
    static final int STATE_COMMENT_REPLY = 3;
    static final int STATE_TOGGLE_REPLY = 4;
    static final int STATE_OPEN_USER_PAGE = 5;
    static final int STATE_LOWER_REPLY = 6;

    private NewsClient newsHomeClientFactory;
    private NewsDetailNormalFragment fragment;

    private Floating floating;

    /**
     * Full-screen overlay added to the activity content by setPossessFragment; stays null, and
     * toggling replies does nothing, until a fragment with an activity is set.
     */
    private  NewsDetailAllReplyExpandView allReplyView;

    private TextView commentTitleView;
    private TextView commentCountView;
    private TextView commentInputView;

    private LoadingView loadingView;

    private ViewGroup commentContainer;
    private RecyclerView recyclerView;

    private TextView loadMoreView;

    /**
     * Paging state kept only for callers; this view changes it only in resetPaging and the two
     * setters.
     */
    private int currentPage = 1;

    private boolean loadMore = false;

    /**
     * Package-private so ReplyEditListener can push drafts and new replies into the list.
     */
    NewsMessageAdapter adapter;

    public NewsDetailCommentView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View root = View.inflate(context, NewsResources.LayoutIds.layout_news_detail_comment, this);

        commentTitleView = findChildView(root, NewsResources.ViewIds.tv_comment_title);
        commentCountView = findChildView(root, NewsResources.ViewIds.tv_comment_count);

        commentInputView = findChildView(root, NewsResources.ViewIds.tv_comment_input);


        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        // With no stored app config the input shows an empty hint rather than null.
        commentInputView.setText(null == configModel ? "" : configModel.getDefaultCommentHint());
        commentInputView.setOnClickListener(v -> onCommentInputClick(v));

        loadingView = findChildView(root, NewsResources.ViewIds.view_loading);

        recyclerView = findChildView(root, NewsResources.ViewIds.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new NewsMessageAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnUpClickListener(new NewsMessageAdapter.OnUpClickListener() {
            @Override
            public void onUp(View itemView, int index, ResoldCommentResp resp) {
                // The login check answers through a callback; only a logged-in user reaches
                // likeComment, and the adapter index and item view are captured at tap time.
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    if (!isLogin) {
                        if (null != fragment) {
                            fragment.startSignIn();
                        }
                        return;
                    }
                    likeComment(resp.getId(), index, itemView);
                });
            }

            @Override
            public void onCancelUp(View itemView, int index, ResoldCommentResp resp) {
                UserSessionStore.getInstance().isLoggedIn(isLogin -> {
                    if (!isLogin) {
                        if (null != fragment) {
                            fragment.startSignIn();
                        }
                        return;
                    }
                    cancelLikeComment(resp.getId(), index);
                });
            }
        });
        adapter.setOnClickItemListener((index, action, object) -> {
            onCommentAction(index, action, object);
        });

        loadMoreView = findChildView(root, NewsResources.ViewIds.tv_load_more_comment);
        loadMoreView.setOnClickListener(v -> onLoadMoreClick(v));

        commentContainer = findChildView(root, NewsResources.ViewIds.layout_comment);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        String title = null == textSiteConfigResp ? context.getString(NewsResources.StringIds.text_comment)
                : textSiteConfigResp.getTextComment();
        String loadText = null == textSiteConfigResp ? context.getString(NewsResources.StringIds.text_load_more_comments)
                : textSiteConfigResp.getTextLoadMoreComments();

        if (null != commentTitleView) {
            commentTitleView.setText(title);
        }
        if (null != loadingView) {
            loadingView.refreshText(textSiteConfigResp);
        }
        if (null != loadMoreView) {
            loadMoreView.setText(loadText);
        }
        if (null != adapter) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    public void setNewsHomeClientFactory(NewsClient newsHomeClientFactory) {
        this.newsHomeClientFactory = newsHomeClientFactory;
    }

    public void setPossessFragment(NewsDetailNormalFragment fragment) {
        // Returns without any change if there is no fragment or it is detached, so floating and
        // allReplyView stay null and hearts and the replies overlay are skipped.
        if (null == fragment || null == fragment.getActivity()) {
            return;
        }
        this.fragment = fragment;
        floating = new Floating(fragment.getActivity());
        allReplyView = new NewsDetailAllReplyExpandView(context);
        allReplyView.setPossessFragment(fragment);
        allReplyView.setVisibility(View.GONE);
        // The overlay is sized to match the content frame and pinned to the bottom, and it starts
        // GONE until a reply toggle opens it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );

        params.alignWithParent = true;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fragment.getActivity().addContentView(allReplyView, params);
    }

    /**
     * Needs initView first, as the views are not null-checked; a negative count such as -3 shows
     * "0" and, like 0, hides the whole comment block.
     */
    public void setTotalCommentCount(int count) {
        commentCountView.setText(String.valueOf(Math.max(0, count)));
        if (count <= 0) {
            commentContainer.setVisibility(View.GONE);
        } else {
            commentContainer.setVisibility(View.VISIBLE);
        }
    }

    public void resetPaging() {
        currentPage = 1;
        loadMore = false;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void hideLoadMore() {
        if (null != loadMoreView) {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    public void addComment(ResoldCommentResp midasCommentResp) {
        if (null != adapter && null != midasCommentResp) {
            adapter.addTopComment(midasCommentResp);
        }
    }

    public void updateComment(int position, ResoldCommentResp resp) {
        if (null != adapter && null != resp) {
            adapter.addLowerReply(position, resp);
        }
    }

    /**
     * A refresh replaces the list and hides the loading view; otherwise the page is appended and
     * the loading state is left alone.
     */
    public void showComments(boolean refresh, List<ResoldCommentResp> comments) {
        if (refresh) {
            adapter.refresh(comments);
            hideLoading();
        } else {
            adapter.appendComments(comments);
        }
    }

    private void onCommentInputClick(View view) {
        // Fast repeated taps on the input are ignored so only one reply input opens.
        if (CommonUtil.isFastDoubleClick(commentInputView)) {
            return;
        }

        if (null != fragment) {
            fragment.openReplyInput();
        }
    }

    private void onLoadMoreClick(View view) {
        if (null != fragment) {
            fragment.loadCommentPage();
        }
    }

    /**
     * A null payload is dropped before any cast; every other branch casts the payload to
     * ResoldCommentResp.
     */
    private void onCommentAction(int index, int state, Object object) {
        if (null == object) {
            return;
        }

        if (STATE_COMMENT_REPLY == state || STATE_LOWER_REPLY == state) {
            UserSessionStore.getInstance().isLoggedIn(isLogin -> showReplyDialog(object, index, state, isLogin));
        } else if (STATE_OPEN_USER_PAGE == state) {
            ResoldCommentResp resp = (ResoldCommentResp) object;
            openUserPage(resp);
        } else if (STATE_TOGGLE_REPLY == state) {
            //展开相关回复
            ResoldCommentResp resp = (ResoldCommentResp) object;
            if (null != allReplyView) {
                allReplyView.toggle();

                // The comment is handed to the overlay 350 ms after toggle() is called, not in the
                // same pass.
                allReplyView.postDelayed(() -> {
                    showAllReplies(resp);
                }, 350);
            }
        }
    }

    private void likeComment(String commentId, int position, View anchor) {
        // Without a client the like is silently skipped and the adapter state is left unchanged.
        if (null == newsHomeClientFactory) {
            return;
        }

        newsHomeClientFactory.praiseComment(commentId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // The liked state is set at the position captured when the item was tapped, and
                // the heart floats from that item view.
                if (null != adapter) {
                    adapter.setUpState(position, true);
                }
                showFloatingHeart(anchor);
            }
        });
    }

    private void cancelLikeComment(String commentId, int position) {
        if (null == newsHomeClientFactory) {
            return;
        }

        newsHomeClientFactory.cancelPraiseComment(commentId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                CommonUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (null != adapter) {
                    adapter.setUpState(position, false);
                }
            }
        });
    }

    /**
     * Skipped when there is no anchor or no Floating instance, which exists only after
     * setPossessFragment succeeds.
     */
    private void showFloatingHeart(View targetView) {
        if (null == targetView || null == floating) {
            return;
        }

        // A 44 by 32 dp heart image starts 10 dp above the anchor and rises and fades through
        // FadeUpFloatingTransition.
        ImageView imgView = new ImageView(context);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                DensityUtil.dp2px(context, 44f),
                DensityUtil.dp2px(context, 32f)
        );
        imgView.setLayoutParams(param);
        imgView.setImageResource(NewsResources.DrawableIds.icon_praise_float);

        FloatingElement element = new FloatingBuilder()
                .anchorView(targetView)
                .targetView(imgView)
                .offsetY(-DensityUtil.dp2px(context, 10f))
                .floatingTransition(new FadeUpFloatingTransition())
                .build();

        floating.startFloating(element);
    }

    /**
     * 全部评论
     */
    private void showAllReplies(ResoldCommentResp comment) {
        // allReplyView is not null-checked here; its only caller runs this from a branch that
        // already checked it.
        allReplyView.setComment(comment);
    }

    private void openUserPage(ResoldCommentResp resp) {
        if (null == resp) {
            return;
        }

        if (null != fragment) {
            // Builds the profile URL from the base URL and the commenter id: an id of 42 gives
            // base + "/u/user-42.html".
            fragment.openLoadPage(AppUrls.getInstance().getBaseUrl() +"/u/user-" + resp.getUserId() + ".html");
        }
    }

    private void hideLoading() {
        if (null == loadingView) {
            return;
        }

        // Returns once loading is already hidden, so the list is made visible only on the first
        // refresh.
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private void showReplyDialog(Object object, int index, int state, boolean isLogin) {
        // Runs on the login callback; anonymous users are sent to sign-in and no dialog opens.
        if (!isLogin) {
            if (null != fragment) {
                fragment.startSignIn();
            }
            return;
        }

        ResoldCommentResp commentResp = (ResoldCommentResp) object;

        String replyName = commentResp.getUsername();

        // The dialog starts with the comment's saved unsent draft, so text typed earlier and then
        // dismissed comes back.
        NewsReplyDialogFragment dialogFragment = NewsReplyDialogFragment.newInstance(
                false, false, commentResp.getId(),
                replyName, commentResp.getUnCommitContent());
        // The listener keeps the adapter index, the comment and whether this is a reply to a
        // comment or to a lower reply, so drafts and new replies go back to the right row.
        dialogFragment.setReplyListener(new ReplyEditListener(this, index, commentResp, state));

        if (null != fragment) {
            // Shown through the fragment's child manager with an empty tag;
            // commitAllowingStateLoss lets the add proceed even after state has been saved.
            fragment.getChildFragmentManager().beginTransaction().add(dialogFragment, "")
                    .commitAllowingStateLoss();
        }
    }
}
