/*
 * Shows the comment section of a listing detail page: a total-count header, a reply entry that
 * opens a reply dialog, a comment list, an empty-state image and a load-more button. It leaves
 * sign-in, comment loading and navigation to the owning ResoldInfoActivity given through
 * setPossessActivity. Likes and unlikes go through the NavFuncClient given through
 * setResoldClientFactory. While either is unset, the actions that need it do nothing. Paging state
 * is stored here for the activity to read and write, and this view changes it only in reset. Texts
 * come from refreshText, which must run before initView and setTotalCommentCount for their labels
 * to have text.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.resold.ResoldBusinessActivity;
import cn.calsaza.uikit.ui.resold.ResoldInfoActivity;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoMessageAdapter;
import cn.calsaza.uikit.ui.resold.dialog.ReplySomeoneDialogFragment;
import cn.calsaza.uikit.ui.resold.dialog.ResoldAllReplyDialogFragment;
import error.ApiError;

import java.util.List;

public class ResoldInfoMessageView extends BaseScrollView {

    /**
     * Filled by refreshText, from the site config when there is one and from the bundled string
     * resources otherwise.
     */
    private String loadMoreText;
    private String allText;
    private String defaultHint;
    private String emptyHint;
    private TextView totalCountView;
    private TextView replyButton;
    private RecyclerView commentList;
    private ImageView emptyImage;
    private ResoldInfoMessageAdapter commentAdapter;
    private TextView loadMoreView;
    private ViewGroup commentBar;

    private ResoldInfoActivity activity;
    private String infoId;
    /**
     * 1-based page counter; reset returns it to 1.
     */
    private int currentPage = 1;
    private NavFuncClient clientFactory;
    /**
     * Only stored here; reset clears it.
     */
    private boolean loadMore = false;

    public ResoldInfoMessageView(@NonNull Context context) {
        super(context);
    }

    public ResoldInfoMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldInfoMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Reads the cached site config, so the texts are ready before initView uses them.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View root = View.inflate(context, R2.LayoutIds.layout_resold_info_message, this);
        totalCountView = (TextView) findChildView(root, R2.ViewIds.tv_total_count);
        replyButton = (TextView) findChildView(root, R2.ViewIds.tv_reply);
        // A tap here opens a dialog for a new top-level comment on the listing.
        replyButton.setOnClickListener(this::onReplyClick);

        emptyImage = (ImageView) findChildView(root, R2.ViewIds.iv_empty);

        commentList = (RecyclerView) findChildView(root, R2.ViewIds.rv_comments);
        commentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new ResoldInfoMessageAdapter(context);
        commentList.setAdapter(commentAdapter);
        // Each row action arrives with its position, an action code and the row's data; see
        // onCommentAction.
        commentAdapter.setOnClickItemListener(this::onCommentAction);
        loadMoreView = (TextView) findChildView(root, R2.ViewIds.tv_load_more);
        // Uses the text refreshText stored earlier; without that call the label has no text.
        loadMoreView.setText(loadMoreText);
        loadMoreView.setOnClickListener(this::onLoadAllClick);

        commentBar = (ViewGroup) findChildView(root, R2.ViewIds.layout_comment_bar);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled strings for both labels.
        loadMoreText = config == null ? context.getString(R2.ResoldStrings.load_more_left_message) : config.getTextLoadMoreLeftMessage();
        allText = config == null ? context.getString(R2.ResoldStrings.all_left_message) : config.getTextAllLeftMessage();
        AppConfigModel m = AppPreferenceUtils.getAppConfig(context);
        // Both hints take the same app config value, or an empty string when no app config is
        // stored.
        defaultHint = m == null ? "" : m.getDefaultCommentHint();
        emptyHint =  m == null ? "" : m.getDefaultCommentHint();
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setResoldClientFactory(NavFuncClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    public void setTotalCommentCount(int totalCount) {
        // Negative counts are shown as 0, e.g. -2 gives the all-comments text followed by " 0".
        totalCountView.setText(TextUtils.concat(allText, " ", String.valueOf(Math.max(0, totalCount))));
        // A count of zero or less hides the comment bar and uses the empty hint.
        if (totalCount <= 0) {
            replyButton.setText(emptyHint);
            commentBar.setVisibility(GONE);
        } else {
            replyButton.setText(defaultHint);
            commentBar.setVisibility(VISIBLE);
        }
    }

    public void setPossessActivity(ResoldInfoActivity activity) {
        this.activity = activity;
    }

    public void updateComments(boolean clearSet, List<ResoldCommentResp> comments) {
        // true replaces the list and leaves the empty state; false appends, e.g. a further page,
        // to the current rows.
        if (clearSet) {
            commentAdapter.refresh(comments);
            hideEmptyImage();
        } else {
            commentAdapter.appendComments(comments);
        }
    }

    private void onLoadAllClick(View view) {
        // Paging is done by the activity; this view only forwards the tap.
        if (activity != null) {
            activity.loadComments();
        }
    }

    public void hideLoadMore() {
        if (loadMoreView != null) {
            loadMoreView.setVisibility(GONE);
        }
    }

    private void onReplyClick(View view) {
        // Drops repeated taps on the reply button that come in quick succession.
        if (CommonUtil.isFastDoubleClick(replyButton)) {
            return;
        }
        // An empty user id counts as signed out, and the sign-in page opens instead of the dialog.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }
        if (activity != null) {
            // true with the listing id and an empty name targets the listing itself;
            // commitAllowingStateLoss lets the dialog be added without throwing even after the
            // activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(ReplySomeoneDialogFragment.newInstance(true, infoId, ""), "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * action selects the action: 1 like, 2 unlike, 3 reply, 4 view all replies, 5 open the author.
     * position is passed on as the item position to update. Actions 1 to 3 need a signed-in user; a
     * null value is ignored.
     */
    private void onCommentAction(int position, int action, Object value) {
        if (value == null) {
            return;
        }
        // Codes outside the five cases fall through the switch and do nothing.
        switch (action) {
            case ResoldInfoMessageAdapter.ACTION_LIKE:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (activity != null) {
                        activity.openSignIn();
                    }
                    return;
                }
                ResoldCommentResp comment = (ResoldCommentResp) value;
                likeComment(comment.getId(), position);
                break;
            case ResoldInfoMessageAdapter.ACTION_UNLIKE:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (activity != null) {
                        activity.openSignIn();
                    }
                    return;
                }
                comment = (ResoldCommentResp) value;
                unlikeComment(comment.getId(), position);
                break;
            case ResoldInfoMessageAdapter.ACTION_REPLY:
                if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
                    if (activity != null) {
                        activity.openSignIn();
                    }
                    return;
                }
                if (activity != null) {
                    // false with the comment id and its author's name targets a reply to that
                    // comment.
                    comment = (ResoldCommentResp) value;
                    String username = comment.getUsername();
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(ReplySomeoneDialogFragment.newInstance(false, comment.getId(), username), "")
                            .commitAllowingStateLoss();
                }
                break;
            // Viewing all replies needs no sign-in, unlike the three actions above.
            case ResoldInfoMessageAdapter.ACTION_LOWER_COMMENT:
                if (activity != null) {
                    comment = (ResoldCommentResp) value;
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(ResoldAllReplyDialogFragment.newInstance(comment.getId()), "")
                            .commitAllowingStateLoss();
                }
                break;
            // Opening the author also works without sign-in.
            case ResoldInfoMessageAdapter.ACTION_USER_PROFILE: {
                ResoldCommentResp userComment = (ResoldCommentResp) value;
                openCommentUser(userComment);
            }
            break;
        }
    }

    private void openCommentUser(ResoldCommentResp data) {
        if (data == null) {
            return;
        }
        // Business authors open the business page by business id; other authors open a web profile
        // page.
        if (data.isUserBusiness()) {
            if (activity != null) {
                ResoldBusinessActivity.open(activity, data.getBusinessId());
            }
        } else {
            if (this.activity != null) {
                // e.g. user id 42 gives the base URL followed by "/u/user-42.html".
                this.activity.openDetailPage(AppUrls.getInstance().getBaseUrl() + "/u/user-" + data.getUserId() + ".html");
            }
        }
    }

    private void hideEmptyImage() {
        if (emptyImage == null) {
            return;
        }
        // Returns early when the image is already hidden, so the list's visibility is only set the
        // first time the empty state is left.
        if (View.GONE == emptyImage.getVisibility()) {
            return;
        }
        emptyImage.setVisibility(GONE);
        if (commentList != null) {
            commentList.setVisibility(VISIBLE);
        }
    }


    private void unlikeComment(String id, int index) {
        // Without a client the tap is ignored and no feedback is shown.
        if (clientFactory == null) {
            return;
        }
        clientFactory.unlikeComment(id, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // On failure the error's message is shown and the row's like state is left
                // unchanged.
                CommonUtil.showToast(context, apiError.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (commentAdapter != null) {
                    // Uses the position captured at tap time, so updateUpState applies to
                    // whichever row sits at that position when the response arrives.
                    commentAdapter.updateUpState(index, false);
                }
            }
        });
    }

    /**
     * Mirrors unlikeComment, but marks the row as liked on success.
     */
    private void likeComment(String id, int index) {
        if (clientFactory == null) {
            return;
        }
        clientFactory.likeComment(id, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showToast(context, apiError.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (commentAdapter != null) {
                    commentAdapter.updateUpState(index, true);
                }
            }
        });
    }

    public void reset() {
        // Only paging state is reset; the adapter's comments and the visible views stay as they
        // are.
        currentPage = 1;
        loadMore = false;
    }
}
