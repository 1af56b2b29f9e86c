/*
 * Shows a bottom sheet listing the replies under one comment, pages them in from the server and
 * lets the user post a reply to that comment or to a chosen reply. newInstance stores the comment
 * id, the poster's name and the starting count as arguments, and onCreate reads them.
 * onCreateDialog binds the views, starts the first page load and applies site texts, in that
 * order. Each page passes through onPageLoaded into showComments, which flattens nested replies
 * for the adapter. Posting and liking both check login asynchronously first, and send results
 * arrive in SendCommentCallback, which writes back into this fragment's package-visible fields.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources.ColorIds;
import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.StringIds;
import res.AppResources.StyleRes;
import res.AppResources.ViewIds;
import app.util.KeyboardUtils;
import callback.DataCallback;
import callback.DataResult;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.CommunityVideoClient;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentUser;
import cn.calsaza.nativeui.server.resp.PageCommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.friendcircle.adapter.ReplyAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;

/**
 * 短视频评论
 */
public class SVReplyDialogFragment extends BaseDialogFragment {

    final String TAG = SVReplyDialogFragment.class.getSimpleName();

    private static final String ARG_TOTAL_REPLY_COUNT = "SVReplyDialogFragment.totalReplyCount";
    private static final String ARG_COMMENT_ID = "SVReplyDialogFragment.commentId";
    private static final String ARG_COMMENT_USERNAME = "SVReplyDialogFragment.commentUsername";
    Context context;
    private CommunityVideoClient client;
    private final List<CommunityVideoCommentResp> comments = new ArrayList<>();
    CommunityVideoCommentUser replyUser = null;
    /**
     * Page number that the next loadComments call requests; it starts at 1 and advances only after
     * a page reports that more pages remain.
     */
    private int pageIndex = 1;
    private boolean hasMore = false;

    private SmartRefreshLayout refreshLayout;
    private TextView countView;
    private int currentHeight;
    /**
     * Last visible window height the layout listener saw; a change against it marks the keyboard
     * opening or closing.
     */
    private int baseHeight;
    TextView inputView;
    private RelativeLayout inputContainer;
    RecyclerView recyclerView;
    ReplyAdapter adapter;
    private String commentId;
    /**
     * Id that a sent reply is posted under; null means the comment this dialog shows.
     */
    String replyToCommentId;
    private String commentUsername;
    private int totalReplyCount;
    /**
     * Format strings filled with a number and a username. onCreate loads them from string
     * resources, and applyTextConfig may replace them with site texts.
     */
    private String countFormat;
    private String hintFormat;

    private void onPageLoaded(PageCommunityVideoCommentResp page) {
        // The load-more spinner is stopped before the null check, so a null page still ends the
        // loading state.
        refreshLayout.finishLoadMore();
        if (page == null) {
            return;
        }
        PageInfoResp pi = page.getPageInfo();
        // Example: page 1 of 3 gives hasMore true, load-more stays on and pageIndex becomes 2 for
        // the next request; page 3 of 3 gives hasMore false and turns load-more off. With no page
        // info the index is kept, hasMore is false and the count shows 0.
        pageIndex = pi == null ? pageIndex : pi.getCurrentPage();
        hasMore = pi != null && pageIndex < pi.getTotalPage();
        countView.setText(String.format(countFormat, pi == null ? 0 : pi.getTotalCountAll()));
        if (hasMore) {
            refreshLayout.setEnableLoadMore(true);
            pageIndex++;
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Loaded pages are appended after the earlier ones rather than replacing them.
        showComments(false, page.getInfoList());
    }

    private void onLoadFailed() {
        // A failed first page shows a count of 0; a failed later page keeps the count.
        if (pageIndex == 1) {
            countView.setText(String.format(countFormat, 0));
        }
        refreshLayout.finishLoadMore();
        showComments(pageIndex == 1, null);
    }

    private void onBackClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Ignored once the last page has loaded, so auto load-more cannot request past the end.
        if (hasMore) {
            recyclerView.setVisibility(View.VISIBLE);
            loadComments();
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onInputFocusChanged(Boolean loggedIn) {
        if (loggedIn) {
            inputView.requestFocus();
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
        } else {
            openSignIn();
        }
    }

    /**
     * Login is checked on each press. The callback makes the field focusable only for a logged-in
     * user and otherwise opens sign-in. Returning false leaves the touch unconsumed, so the view's
     * own handling still runs.
     */
    private boolean onInputTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            UserSessionStore.getInstance().isLoggedIn(this::onInputFocusChanged);
        }
        return false;
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            sendComment();
        }
        return false;
    }

    private void onSendClick(View view) {
        sendComment();
    }

    /**
     * Type 2 carries a DataResult and goes to the like flow. Type 1 carries a comment and makes it
     * the reply target, putting its author's name in the hint, or an empty name when the author or
     * name is missing. Other types are ignored.
     */
    private void onItemAction(int position, int type, Object data) {
        switch (type) {
            case 2:
                onLikeClick((DataResult<CommunityVideoCommentResp>) data);
                break;
            case 1:
                CommunityVideoCommentResp dynamicBeanX = (CommunityVideoCommentResp) data;
                CommunityVideoCommentUser replyUser = dynamicBeanX.getCommentUser();
                replyToCommentId = dynamicBeanX.getId();
                this.replyUser = replyUser;
                String replyUserName = "";
                if (replyUser != null && replyUser.getUsername() != null) {
                    replyUserName = replyUser.getUsername();
                }
                inputView.setHint(String.format(hintFormat, replyUserName));
                break;
        }
    }

    private void onSendResult(String id, String comment, Boolean loggedIn) {
        // A logged-out user is sent to sign-in; sendComment has already cleared the typed text.
        if (!loggedIn) {
            openSignIn();
            return;
        }
        client.getComment(id, comment, new SendCommentCallback(this));
    }

    private void onLikeResult(DataResult<CommunityVideoCommentResp> result, Boolean loggedIn) {
        DataCallback dataCallback = result.getCallback();
        if (!loggedIn) {
            openSignIn();
            // The item's callback is told of the failure so that whatever started the like can
            // react; a null callback is skipped.
            if (dataCallback != null) {
                dataCallback.onError();
            }
            return;
        }
        CommunityVideoCommentResp value = result.getValue();
        if (value == null) {
            return;
        }
        String id = value.getId();
        boolean isUp = value.isUp();
        // The request asks for the opposite of the current state, and the old state goes to
        // LikeCallback along with the item and its callback.
        client.setLikeState(id, !isUp, new LikeCallback(this, dataCallback, value, isUp));
    }

    private void showComments(boolean isRefresh, List<CommunityVideoCommentResp> comments) {
        if (comments == null) {
            return;
        }
        // Each top-level comment is followed by its replies when its reply count is above zero.
        // For example, A with replies a1 and a2, then B, becomes A, a1, a2, B.
        List<CommunityVideoCommentResp> flattened = new ArrayList<>();
        for (CommunityVideoCommentResp comment : comments) {
            flattened.add(comment);
            CommunityVideoCommentResp.LowerComment lowerComment = comment.getLowerComment();
            if (lowerComment != null && lowerComment.getCount() > 0) {
                flattened.addAll(lowerComment.getCommentReplyList());
            }
        }
        if (isRefresh) {
            refreshComments(flattened);
        } else {
            appendComments(flattened);
        }
    }

    private void appendComments(List<CommunityVideoCommentResp> communityVideoCommentResps) {
        if (communityVideoCommentResps != null && !communityVideoCommentResps.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.appendItems(communityVideoCommentResps);
        }
    }

    private void loadComments() {
        client.getSubCommentPage(commentId, pageIndex, new ResultCallback<PageCommunityVideoCommentResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(PageCommunityVideoCommentResp page) {
                onPageLoaded(page);
            }
        });
    }

    public static SVReplyDialogFragment newInstance(int totalReplyCount, String commentId, String commentUsername) {
        SVReplyDialogFragment fragment = new SVReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TOTAL_REPLY_COUNT, totalReplyCount);
        bundle.putString(ARG_COMMENT_ID, commentId);
        bundle.putString(ARG_COMMENT_USERNAME, commentUsername);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openLoadActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.openFragment(this, url);
    }

    private void refreshComments(List<CommunityVideoCommentResp> comments) {
        if (comments != null && !comments.isEmpty()) {
            // The count shown is the size of the flattened list, so nested replies are counted
            // too. An empty list shows 0 and leaves the adapter unchanged.
            countView.setText(String.format(countFormat, comments.size()));
            adapter.refresh(comments);
        } else {
            countView.setText(String.format(countFormat, 0));
        }
    }

    private void applyTextConfig() {
        // With no cached site config, the resource strings from onCreate stay in use. This must
        // run after bindRootView, since it writes into the views and adapter bound there.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (siteConfig == null) {
            return;
        }
        hintFormat = siteConfig.getTextReplySomeone();
        countFormat = siteConfig.getTextNumberOfReply();
        countView.setText(String.format(countFormat, totalReplyCount));
        inputView.setHint(String.format(hintFormat, commentUsername));
        adapter.refreshText(siteConfig);
    }

    private void sendComment() {
        String content = inputView.getText().toString();
        // Empty input is ignored. Otherwise the field is cleared and the keyboard hidden before
        // the login check, so the text is gone even when sign-in is required.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        inputView.setText("");
        KeyboardUtils.hideKeyboardView(inputView);
        // Posts under the chosen reply when one was picked, and otherwise under the comment this
        // dialog shows.
        if (replyToCommentId == null) {
            postComment(commentId, content);
        } else {
            postComment(replyToCommentId, content);
        }
    }

    private void postComment(String index, String content) {
        UserSessionStore.getInstance().isLoggedIn(loggedIn -> onSendResult(index, content, loggedIn));
    }

    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Pinned to the bottom at full width and 460dp high; onCreateDialog applies this after
        // setContentView.
        attrs.height = DensityUtil.dpToPx(context, 460.0f);
        window.setAttributes(attrs);
    }

    private void onLikeClick(DataResult<CommunityVideoCommentResp> data) {
        UserSessionStore.getInstance().isLoggedIn(loggedIn -> onLikeResult(data, loggedIn));
    }

    // Visible height shrinking means the soft keyboard opened; growing means it closed
    private void onGlobalLayoutChanged(View contentView) {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        currentHeight = rect.bottom - rect.top;
        // Example: a base of 1800px dropping to 1100px marks the keyboard opening and switches to
        // the focused style; a return to 1800px switches back. Because baseHeight is updated each
        // time, only the next change in height triggers a restyle.
        if (currentHeight < baseHeight) {
            baseHeight = currentHeight;
            inputContainer.setBackgroundResource(DrawableIds.bg_reply_input_focused);
            inputView.setTextColor(ImageUtils.getColorById(context, ColorIds.reply_input_text_focused));
        } else if (currentHeight > baseHeight) {
            baseHeight = currentHeight;
            inputContainer.setBackgroundResource(DrawableIds.bg_reply_input_normal);
            inputView.setTextColor(ImageUtils.getColorById(context, ColorIds.reply_input_text_normal));
            // Dropping focusability when the keyboard closes makes the next press go through the
            // login check in onInputTouch again.
            inputView.setFocusable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        countFormat = getString(StringIds.number_of_reply);
        hintFormat = context.getString(StringIds.reply_someone);
        Bundle arguments = getArguments();
        // Missing arguments fall back to a count of 0 and empty strings.
        totalReplyCount = arguments == null ? 0 : arguments.getInt(ARG_TOTAL_REPLY_COUNT, 0);
        commentId = arguments == null ? "" : arguments.getString(ARG_COMMENT_ID, "");
        commentUsername = arguments == null ? "" : arguments.getString(ARG_COMMENT_USERNAME, "");
        client = new CommunityVideoClient(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() != null) {
            dialog = new Dialog(getActivity(), StyleRes.sv_reply_dialog);
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        ViewGroup parent = null;
        Window window = dialog.getWindow();
        if (window != null) {
            parent = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.windowAnimations = StyleRes.sv_reply_dialog_animation;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(
            LayoutIds.dialog_sv_reply, parent, false
        );
        bindRootView(contentView);
        // The page request is asynchronous, and its result uses the views and formats set by
        // bindRootView, so binding must come first.
        loadComments();
        applyTextConfig();
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the client made in onCreate with a new one.
        client = new CommunityVideoClient(context);
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        baseHeight = rootView.getHeight();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        // The listener is added only to a live observer; it drives the keyboard restyling while
        // the root's tree is alive.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(() -> onGlobalLayoutChanged(rootView));
        }
        ImageView closeView = rootView.findViewById(ViewIds.iv_close);
        closeView.setOnClickListener(this::onBackClicked);
        refreshLayout = rootView.findViewById(ViewIds.refresh_layout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        countView = rootView.findViewById(ViewIds.tv_reply_count);
        // Uses the formats from onCreate; applyTextConfig may overwrite this text right after.
        countView.setText(String.format(countFormat, totalReplyCount));
        ImageView backView = rootView.findViewById(ViewIds.iv_back);
        backView.setOnClickListener(this::onCloseClicked);
        inputContainer = rootView.findViewById(ViewIds.rl_reply_input);
        inputView = rootView.findViewById(ViewIds.et_reply_input);
        inputView.setHint(String.format(hintFormat, commentUsername));
        inputView.setOnTouchListener(this::onInputTouch);
        inputView.setImeOptions(301989892);
        inputView.setOnEditorActionListener(this::onEditorAction);
        TextView sendView = rootView.findViewById(ViewIds.tv_send);
        sendView.setOnClickListener(this::onSendClick);
        recyclerView = rootView.findViewById(ViewIds.rv_reply);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        FlexibleDividerDecoration.DividerBuilder<HorizontalDividerItemDecoration.HorizontalDividerBuilder> decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context);
        HorizontalDividerItemDecoration decoration2 = decoration
            .paint(PaintFactory.createColorResPaint(context, ColorIds.reply_divider, 23.0f))
            .marginPaint(PaintFactory.createColorResPaint(context, ColorIds.reply_divider, 4.0f))
            .showLastDivider(true)
            .build();
        recyclerView.addItemDecoration(decoration2);
        adapter = new ReplyAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.refresh(comments);
        adapter.setListener(this::onItemAction);
    }
}
