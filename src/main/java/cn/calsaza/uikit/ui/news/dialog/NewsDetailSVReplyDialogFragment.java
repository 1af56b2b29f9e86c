/*
 * Shows the replies under one news comment in a bottom dialog, where the user can page through
 * them, post a reply and like or unlike a reply. onCreate reads the comment id, reply count and
 * user name from the arguments and creates the network client. onCreateDialog then binds the
 * views, loads the first page and applies the site text. Paging state (currentPage, hasMorePages)
 * passes from loadComments through handlePageResult to the adapter. The reply target
 * (replyToCommentId, repliedUser) is set by tapping a reply, read when a reply is sent, and
 * cleared once the send result arrives.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.CommentResultResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailSVReplyAdapter;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.model.UserSession;
import app.util.KeyboardUtils;
import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Build it through newInstance so the arguments read in onCreate are present; without arguments
 * the id and name become empty and the count 0.
 */
public class NewsDetailSVReplyDialogFragment extends BaseDialogFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String ARG_TOTAL_REPLY_COUNT = "SVReplyDialogFragment.totalReplyCount";
    private static final String ARG_COMMENT_ID = "SVReplyDialogFragment.commentId";
    private static final String ARG_COMMENT_USERNAME = "SVReplyDialogFragment.commentUsername";

    private NewsClient newsApi;

    private NewsDetailSVReplyAdapter adapter;
    private final List<ResoldCommentResp> comments = new ArrayList<>();
    /**
     * Page number sent with the next fetchChildComments call; it starts at 1 and handlePageResult
     * advances it only while more pages remain.
     */
    private int currentPage = 1;
    /**
     * Gate for onLoadMore; false until a page result reports a later page.
     */
    private boolean hasMorePages = false;
    private String commentId;
    private String commentUsername;
    Context context;
    private int totalReplyCount;
    private String replyCountFormat;
    private String replySomeoneText;
    private Dialog dialog;
    private TextView replyCountView;
    EditText inputEdit;
    private ViewGroup rootContainer;
    private SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Reply target: when empty or null, submitReply sends to the top comment commentId; otherwise
     * it sends to this reply.
     */
    String replyToCommentId;
    ResoldCommentResp.User repliedUser = null;
    private TextView sendButton;

    /**
     * Sets the window's soft input state to hidden as well as hiding the keyboard from the input
     * view, then dismisses; dismissAllowingStateLoss lets this run after the host state is saved.
     */
    private void hideKeyboardAndDismiss() {
        Window outWindow = dialog.getWindow();
        if (outWindow != null) {
            outWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        KeyboardUtils.hideKeyboardView(inputEdit);
        dismissAllowingStateLoss();
    }

    /**
     * Example: pageInfo currentPage 1 and totalPage 3 makes hasMorePages true and currentPage 2
     * for the next request; currentPage 3 of 3 disables load-more and leaves currentPage at 3.
     */
    private void handlePageResult(PageNewsCommentResp resp) {
        // The pending load-more is finished before the null check, so the footer stops loading
        // even when no response body came back.
        refreshLayout.finishLoadMore();
        if (resp == null) {
            return;
        }
        PageInfoResp pageInfo = resp.getPageInfo();
        // Without pageInfo the page number is kept, and hasMorePages below becomes false.
        currentPage = pageInfo == null ? currentPage : pageInfo.getCurrentPage();
        hasMorePages = pageInfo != null && pageInfo.getCurrentPage() < pageInfo.getTotalPage();
        // The header shows the server's total count, or 0 when pageInfo is missing.
        replyCountView.setText(String.format(replyCountFormat,pageInfo == null ? 0 : pageInfo.getTotalCountAll()));
        if (hasMorePages) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);
            currentPage++;
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Pages arrive in request order, so each result is appended rather than replacing the
        // list.
        applyComments(false, resp.getInfoList());
    }

    /**
     * When the first page fails, the refresh path runs with null, which sets the count to 0 and
     * leaves the adapter unchanged; later failures only close the footer.
     */
    private void onLoadFailed() {
        refreshLayout.finishLoadMore(false);
        applyComments(currentPage == 1, null);
    }

    private void onCloseClicked(View view) {
        this.hideKeyboardAndDismiss();
    }

    /**
     * Load-more requests are ignored once the last page has been reached.
     */
    private void onLoadMore(RefreshLayout it) {
        if (this.hasMorePages) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.loadComments();
        }
    }

    private void onDismissClicked(View view) {
        this.dismissAllowingStateLoss();
    }

    /**
     * A false result opens sign-in; a true result gives the input focus and re-enables focus,
     * because the send callbacks and keyboard-close handling set it non-focusable.
     */
    private void onLoginCheckResult(Boolean onResult) {
        if (!onResult) {
            this.openSignIn();
            return;
        }

        this.inputEdit.requestFocus();
        this.inputEdit.setFocusable(true);
        this.inputEdit.setFocusableInTouchMode(true);
    }

    /**
     * Runs the login check only on ACTION_DOWN, so it runs once per gesture; returning false lets
     * the EditText still handle the touch itself.
     */
    private boolean onInputTouch(View it, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            UserSessionStore.getInstance().isLoggedIn(this::onLoginCheckResult);
        }
        return false;
    }

    /**
     * Returning false leaves the rest of the editor action to the default handling after the send.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            this.submitReply();
        }
        return false;
    }

    private void onSendClicked(View view) {
        this.submitReply();
    }

    /**
     * actionType 2 toggles the like and 1 makes the tapped reply the reply target; other values
     * are ignored. The payload is cast to ResoldCommentResp, so any other type throws.
     */
    private void onReplyItemAction(int position, int actionType, Object payload) {
        if (actionType == 2) {
            ResoldCommentResp c = (ResoldCommentResp) payload;
            this.toggleLike(position, c);
        } else if (actionType == 1) {
            ResoldCommentResp c = (ResoldCommentResp) payload;
            ResoldCommentResp.User u = c.getUser();

            this.replyToCommentId = c.getId();
            this.repliedUser = u;
            String someoneName = c.getUsername();
            // The hint now names the tapped reply's author; the send code keeps it and uses
            // replyToCommentId to route the reply.
            inputEdit.setHint(String.format(replySomeoneText, someoneName));
        }
    }

    /**
     * commentOrCommentId is either the top comment id or a reply id, as chosen in submitReply;
     * onResult comes from the asynchronous login check.
     */
    private void sendCommentIfLoggedIn(String commentOrCommentId, String content, Boolean onResult) {
        if (!onResult) {
            openSignIn();
        } else {
            newsApi.replyComment(
                    commentOrCommentId,
                    content,
                    new ResultCallback<CommentResultResp, ApiError>() {
                        @Override
                        public void onFail(ApiError apiError) {
                            // The toast appears for 1000 ms and only when the error has a message.
                            if (!TextUtils.isEmpty(apiError.getMessage())) {
                                CommonUtil.showToastWithDuration(context, apiError.getMessage(), 1000);
                            }
                            // On failure the reply target is cleared, so the next send goes to the
                            // top comment.
                            inputEdit.setFocusable(false);
                            repliedUser = null;
                            replyToCommentId = "";
                        }

                        @Override
                        public void onSuccess(CommentResultResp commentResultResp) {
                            inputEdit.setFocusable(false);
                            // The session is read asynchronously, and the local item is built only
                            // when it arrives.
                            UserSessionStore.getInstance().getUserSession(userSession -> addLocalComment(commentResultResp, content, userSession));
                        }

                        // Shows the sent reply at the top of the list without reloading
                        private void addLocalComment(CommentResultResp commentResultResp, String content, UserSession userSession)
                        {
                            // A null result inserts nothing, but the reply target is still cleared
                            // below.
                            if (commentResultResp != null) {
                                ResoldCommentResp item = new ResoldCommentResp();
                                item.setId(commentResultResp.getCommentId());
                                // A fixed time label is shown instead of a server timestamp.
                                item.setCommentTime("刚刚");
                                item.setContent(content);
                                item.setUp(false);
                                item.setUpCount(0);
                                ResoldCommentResp.User u = new ResoldCommentResp.User();
                                u.setNickname(userSession.getNickName());
                                u.setUserid(userSession.getUserId());
                                u.setPhoto(userSession.getAvatarUrl());
                                item.setUser(u);
                                item.setLowerComment(null);

                                // repliedUser is read here, before it is cleared below, so the new
                                // item shows who it answers; it is null for replies to the top
                                // comment.
                                item.setRepliedUser(repliedUser);

                                adapter.prependComment(item);
                                // The new item is prepended at index 0, so scrolling there makes
                                // it visible.
                                recyclerView.scrollToPosition(0);
                            }

                            repliedUser = null;
                            replyToCommentId = "";
                        }
                    }
            );
        }
    }

    /**
     * true replaces the list and resets the count, false appends a page.
     */
    private void applyComments(boolean refresh, List<ResoldCommentResp> comments) {
        if (refresh) {
            this.refreshComments(comments);
        } else {
            this.appendComments(comments);
        }

    }

    /**
     * Null or empty pages are skipped; the list is made visible only when it receives items.
     */
    private void appendComments(List<ResoldCommentResp> comments) {
        if (comments != null && !comments.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.appendComments(comments);
        }
    }

    /**
     * Requests currentPage of the replies under commentId; both outcomes finish the load-more
     * footer through their handlers.
     */
    private void loadComments() {
        newsApi.fetchChildComments(commentId, currentPage, new ResultCallback<PageNewsCommentResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(PageNewsCommentResp comments) {
                handlePageResult(comments);
            }
        });
    }

    /**
     * Packs the count, comment id and user name into the argument bundle, which is kept across
     * fragment re-creation.
     */
    public static NewsDetailSVReplyDialogFragment newInstance( int replyCount, String id, String userName)
    {
        NewsDetailSVReplyDialogFragment dialog = new NewsDetailSVReplyDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TOTAL_REPLY_COUNT, replyCount);
        args.putString(ARG_COMMENT_ID, id);
        args.putString(ARG_COMMENT_USERNAME, userName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Here the count comes from the list size, not the server total; an empty or null list shows 0
     * and leaves the adapter contents as they were.
     */
    private void refreshComments(List<ResoldCommentResp> comments)
    {
        if (comments != null && !comments.isEmpty()) {
            replyCountView.setText(String.format(replyCountFormat, comments.size()));
            adapter.refresh(comments);
        } else {
            replyCountView.setText(String.format(replyCountFormat, 0));
        }
    }

    /**
     * Site text config overrides the bundled resources; each view is null-checked, so this can run
     * before the views are bound.
     */
    private void applyTextConfig()
    {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // replyCountFormat and replySomeoneText are format strings, filled by String.format with
        // the count or a user name here and in the other methods.
        replyCountFormat = config == null ? getString(NewsResources.StringIds.numberOfReply) : config.getTextNumberOfReply();
        replySomeoneText = config == null ? context.getString(NewsResources.StringIds.replySomeone) : config.getTextReplySomeone();

        if (replyCountView != null) {
            replyCountView.setText(String.format(replyCountFormat, totalReplyCount));
        }

        if (inputEdit != null) {
            inputEdit.setHint(String.format(replySomeoneText, commentUsername));
        }

        if (adapter != null) {
            adapter.refreshText(config);
        }

        if (sendButton != null) {
            sendButton.setText(config == null ? getString(NewsResources.StringIds.send) : config.getTextSend());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        Bundle args = this.getArguments();
        // Missing arguments fall back to 0 and empty strings, so later String.format calls still
        // get values.
        totalReplyCount = args == null ? 0 : args.getInt(ARG_TOTAL_REPLY_COUNT, 0);
        commentId = args == null ? "" : args.getString(ARG_COMMENT_ID, "");
        commentUsername = args == null ? "" : args.getString(ARG_COMMENT_USERNAME, "");
        this.newsApi = new NewsClient(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the reply dialog style when an activity is present and otherwise falls back to the
        // base dialog.
        dialog = this.getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(this.getActivity(), NewsResources.StyleIds.replyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup decorView = null;
        Window outWindow = dialog.getWindow();
        if (outWindow != null) {
            decorView = (ViewGroup) outWindow.getDecorView();
            WindowManager.LayoutParams attrs = outWindow.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window is 460 dp tall, pinned to the bottom at full width, with the bottom-sheet
            // animation.
            attrs.height = DensityUtil.dpToPx(context, 460.0F);
            attrs.windowAnimations = NewsResources.StyleIds.bottomDialogAnimation;
            outWindow.setAttributes(attrs);
        }

        // Inflated with the decor view as parent only for layout params; attachToRoot is false,
        // and setContentView attaches it below.
        View root = LayoutInflater.from(this.getActivity()).inflate(NewsResources.LayoutIds.replyDialog, decorView, false);
        // bindRootView must run before loadComments and applyTextConfig, because their callbacks
        // and setters use the views it looks up.
        bindRootView(root);
        loadComments();
        applyTextConfig();
        // A touch outside the content hides the keyboard and then dismisses, the same path as the
        // close button.
        setOutsideTouchListener(dialog, () -> hideKeyboardAndDismiss());
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client is created again on each resume with the context captured in onCreate.
        newsApi = new NewsClient(context);
    }

    /**
     * Visible window frame heights used by onGlobalLayoutChanged to tell when the keyboard opens
     * or closes.
     */
    private int visibleFrameHeight;
    private int lastFrameHeight;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // Before the first layout getHeight returns 0, so the first layout pass then takes the
        // frame-grew branch and applies the inactive input style.
        lastFrameHeight = rootView.getHeight();
        ViewTreeObserver it = rootView.getViewTreeObserver();
        if (it != null && it.isAlive()) {
            it.addOnGlobalLayoutListener(() -> onGlobalLayoutChanged(rootView));
        }
        //close
        ((ImageView)rootView.findViewById(NewsResources.ViewIds.closeButton)).setOnClickListener(this::onCloseClicked);
        //refreshLayout
        refreshLayout = rootView.findViewById(NewsResources.ViewIds.refreshLayout);
        // Load-more fires automatically near the end of the list, but onLoadMore acts only while
        // hasMorePages is true.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        //reply count
        replyCountView = rootView.findViewById(NewsResources.ViewIds.replyCount);
        //dismiss
        ((ImageView)rootView.findViewById(NewsResources.ViewIds.dismissButton)).setOnClickListener(this::onDismissClicked);
        rootContainer = rootView.findViewById(NewsResources.ViewIds.inputContainer);
        //input
        inputEdit = rootView.findViewById(NewsResources.ViewIds.inputEdit);
        inputEdit.setOnTouchListener(this::onInputTouch);
        // The keyboard shows a send action and no fullscreen extract editor, so the dialog stays
        // visible while typing.
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
        //send
        sendButton = rootView.findViewById(NewsResources.ViewIds.sendButton);
        sendButton.setOnClickListener(this::onSendClicked);
        //reply list
        recyclerView = rootView.findViewById(NewsResources.ViewIds.replyList);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.divider , 23.0F))
                .c0(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.divider , 4.0F))
                .J(true)
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new NewsDetailSVReplyAdapter(context);
        recyclerView.setAdapter(adapter);
        // The adapter starts from the fragment's comment list; fetched pages are then added
        // through appendComments and refreshComments.
        adapter.refresh(comments);
        adapter.setClickListener(this::onReplyItemAction);

    }

    /**
     * Empty input is ignored; otherwise the text is cleared and the keyboard hidden before the
     * login check and network call, so the content travels only in the call arguments.
     */
    private void submitReply() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        inputEdit.setText("");
        KeyboardUtils.hideKeyboardView(inputEdit);

        // The target is the top comment unless a reply was tapped; a failed or finished send
        // clears the target.
        if (TextUtils.isEmpty(this.replyToCommentId)) {
            // 回复的是评论
            checkLoginThenSend(commentId, text);
        } else
        {
            // 回复的是评论的回复
            checkLoginThenSend(replyToCommentId, text);
        }
    }

    /**
     * The login check is asynchronous, so the id and text are captured in the lambda and passed on
     * with the result.
     */
    private void checkLoginThenSend(String commentId, String content) {
        UserSessionStore.getInstance().isLoggedIn(onResult -> sendCommentIfLoggedIn(commentId, content, onResult));
    }

    private void toggleLike(int position, ResoldCommentResp comment) {
        // Login is checked here by reading the stored user id synchronously instead of through the
        // isLoggedIn callback; an empty id opens sign-in.
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(currentUserId)) {
            openSignIn();
            return;
        }
        if (comment == null) return;
        String id = comment.getId();
        boolean isUp = comment.isUp();
        // The like count is captured before the request, and the new count is computed from this
        // snapshot once the request succeeds.
        int upCount = comment.getUpCount();

        if (isUp) {
            newsApi.cancelPraiseComment(comment.getId(), new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        CommonUtil.showToast(context, error.getMessage());
                    }
                }

                @Override
                public void onSuccess(String s) {
                    comment.setUp(false);
                    // The like flag is set to false just above, so this always takes upCount minus
                    // one; for example 5 becomes 4.
                    comment.setUpCount(comment.isUp() ? upCount + 1 : upCount - 1);
                    if (adapter != null) {
                        adapter.updateComment(position, comment);
                    }
                }
            });
        } else {
            newsApi.praiseComment(id, new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // A missing error gives an empty message, but a toast is still shown.
                    String msg = error == null ? "" : error.getMessage();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    comment.setUp(true);
                    // The like flag is set to true just above, so this gives upCount plus one; for
                    // example 5 becomes 6, and the adapter redraws that row.
                    comment.setUpCount(comment.isUp() ? upCount + 1 : upCount - 1);
                    if (adapter != null) {
                        adapter.updateComment(position, comment);
                    }
                }
            });
        }
    }

    // Switches the input bar style when the visible frame shrinks (keyboard shown) or grows (keyboard hidden)
    private void onGlobalLayoutChanged(View rootView) {
        // Compares the visible display frame with the last recorded height. For example, 2000 down
        // to 1200 when the keyboard opens sets the active style and records 1200; going back to
        // 2000 sets the inactive style. Equal heights change nothing.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int heightDiff = r.bottom - r.top;
        visibleFrameHeight = heightDiff;

        if (visibleFrameHeight < lastFrameHeight) {
            lastFrameHeight = heightDiff;

            rootContainer.setBackgroundResource(NewsResources.DrawableIds.inputBarActive);
            inputEdit.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.inputTextActive));
        } else if (visibleFrameHeight > lastFrameHeight) {
            lastFrameHeight = heightDiff;

            rootContainer.setBackgroundResource(NewsResources.DrawableIds.inputBarInactive);
            inputEdit.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.inputTextInactive));
            // When the keyboard closes, the input becomes non-focusable, so a new touch must pass
            // the login check in onInputTouch, which turns focus back on.
            inputEdit.setFocusable(false);
        }
    }
}
