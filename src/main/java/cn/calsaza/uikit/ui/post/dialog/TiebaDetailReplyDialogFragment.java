/*
 * Shows a bottom input dialog for posting either a comment on a target or a reply to one, chosen
 * by the isComment argument. newInstance puts the flags, target id and addressee in arguments and
 * the unsent draft in TempDataCache; onCreate reads them along with localized toast texts. The IME
 * send action calls sendReply, which routes to submitComment or submitReply. Both require a
 * signed-in user, post through HomeApiClient2, notify the registered listener, and on a success
 * without audit build a local comment from the user session. Dismissing by outside touch or back
 * key reports the current draft to the listeners; every path ends in finishSubmit, which hides the
 * keyboard and dismisses the dialog 500 ms later.
 */
package cn.calsaza.uikit.ui.post.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TiebaCommentResultResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.post.PostResources;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;
import error.ApiError;
import app.model.UserSession;
import app.util.KeyboardUtils;

public class TiebaDetailReplyDialogFragment extends BaseDialogFragment {

    /**
     * Keys for the Bundle arguments written by newInstance and read in onCreate.
     */
    private static final String IS_COMMENT_KEY = "NewsReplyDialogFragment.isComment";

    private static final String ID_KEY = "NewsReplyDialogFragment.id";

    private static final String TO_USER_KEY = "NewsReplyDialogFragment.toUser";

    private static final String IS_FIRST_COMMENT_KEY = "NewsReplyDialogFragment.isFirstComment";

    /**
     * TempDataCache key for the draft; newInstance and onSaveInstanceState put it, and onCreate
     * takes it.
     */
    private static final String UNCOMMITTED_COMMENT_KEY = "NewsReplyDialogFragment.unCommitComment";


    /**
     * Limit enforced in afterTextChanged by truncating the input.
     */
    private static final int MAX_COMMENT_LENGTH = 200;

    private Context context;

    private EditText commentInput;

    private HomeApiClient2 commentClient;

    private String toUser;
    private String unCommittedComment;

    private String replySuccessText;
    private String commentSuccessText;
    private String grabFirstCommentSuccessText;
    private String commentAuditText;
    private String replyAuditText;
    private String replyText;

    /**
     * Overwritten in onCreate from the arguments, so these initial values do not survive when
     * arguments are missing.
     */
    private boolean isComment = true;
    private boolean isFirstComment = false;
    private String targetId;
    private CommentListener commentListener;
    private ReplyListener replyListener;

    /**
     * Posts the delayed dismissal in finishSubmit; onDestroy clears and nulls it.
     */
    private CommentHandler handler;

    /**
     * Receives comment-mode events: submission, draft text on dismissal, and a locally built
     * comment after an unaudited success.
     */
    public interface CommentListener {
        void onCommentSubmitted();

        void onDraftChanged(String content);

        void onCommentAdded(ResoldCommentResp comment);
    }

    /**
     * Receives reply-mode events: draft text on dismissal and a locally built reply after an
     * unaudited success.
     */
    public interface ReplyListener {
        void onReplyDraftChanged(String content);

        void onReplyAdded(ResoldCommentResp reply);
    }

    private ViewGroup container;

    private Dialog dialog;

    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each text prefers the cached site config and falls back to a string resource when no
        // config is cached.
        replySuccessText = siteConfig == null ? getString(PostResources.StringIds.replySuccess) : siteConfig.getTextReplySuccess();
        commentSuccessText = siteConfig == null ? getString(PostResources.StringIds.commentSuccess) : siteConfig.getTextCommentSuccess();
        grabFirstCommentSuccessText = siteConfig == null ? getString(PostResources.StringIds.grabFirstCommentSuccessfully) : siteConfig.getTextGrabFirstCommentSuccessfully();
        commentAuditText = siteConfig == null ? getString(PostResources.StringIds.commentSuccessToAudit) : siteConfig.getTextCommentSuccessToAudit();
        replyAuditText = siteConfig == null ? getString(PostResources.StringIds.replySuccessToAudit) : siteConfig.getTextReplySuccessToAudit();
        replyText = siteConfig == null ? getString(PostResources.StringIds.reply) : siteConfig.getTextReply();
        commentClient = new HomeApiClient2(context);
        // Bound to the main looper, so the delayed dismissal runs on the UI thread whichever
        // thread calls finishSubmit.
        handler = new CommentHandler(Looper.getMainLooper(), this);
        Bundle bundle = getArguments();
        // Without arguments both flags become false, so the dialog takes the reply path. With
        // arguments, the defaults are comment mode and not a first comment.
        isComment = bundle != null && bundle.getBoolean(IS_COMMENT_KEY, true);
        isFirstComment = bundle != null && bundle.getBoolean(IS_FIRST_COMMENT_KEY, false);
        targetId = bundle == null ? "" : bundle.getString(ID_KEY, "");
        toUser = bundle == null ? "" : bundle.getString(TO_USER_KEY, "");
        // Defaults to "" when no draft was parked.
        unCommittedComment = (String) TempDataCache.getInstance().takeValue(UNCOMMITTED_COMMENT_KEY, "");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(UNCOMMITTED_COMMENT_KEY, unCommittedComment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // Uses the module's dialog theme when an activity is attached; otherwise it falls back
            // to the base dialog.
            dialog = new Dialog(getActivity(), PostResources.StyleIds.dialogTheme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup rootView = null;
        if (window != null) {
            rootView = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Fills the screen below the status bar, anchored at the bottom, with a lighter dim
            // than the poster dialog.
            int height = BaseActivity.windowHeight - ((BaseActivity) (getActivity())).getStatusBarHeight();
            params.height = height;

            params.windowAnimations = PostResources.StyleIds.replyDialogAnimation;
            params.dimAmount = 0.5f;
            window.setAttributes(params);

        }
        // The decor view serves as the parent for layout params only; attaching is left to
        // setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(PostResources.LayoutIds.tiebaDetailReplyDialog, rootView, false);
        bindRootView(view);
        // Outside touches and the back key both route to onDismissed, so the draft is reported
        // before the dialog goes away.
        setOutsideTouchListener(dialog, this::onDismissed);
        setBackKeyListener(dialog, this::onDismissed);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed dismissal. Nulling the handler makes a later finishSubmit skip
        // the dismissal.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        container = findViewOrThrow(rootView, PostResources.ViewIds.replyContainer);

        commentInput = rootView.findViewById(PostResources.ViewIds.commentInput);
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        // The app-config hint is the default; when a reply target user is given, it is replaced by
        // the reply text plus "@" and that user.
        commentInput.setHint(config == null ? "" : config.getDefaultCommentHint());
        commentInput.setOnClickListener(this::onCommentInputClicked);
        if (!TextUtils.isEmpty(toUser)) {
            commentInput.setHint(replyText + "@" + toUser);
        }

        // IME_ACTION_SEND puts a send key on the keyboard; the no-extract and no-fullscreen flags
        // keep the editor inline in landscape.
        commentInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // Raw input type stays single-class text, while setHorizontallyScrolling(false) below lets
        // long text wrap over several lines.
        commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

        commentInput.setHorizontallyScrolling(false);
        commentInput.setOnEditorActionListener(this::onEditorAction);
        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing.
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = commentInput.getText().toString();
                // Text over 200 characters is cut back, e.g. 205 characters become the first 200.
                // The setText call fires this watcher again, but at 200 the check fails, so it
                // does not loop, and the caret is moved to the end.
                if (content.length() > MAX_COMMENT_LENGTH) {
                    CommonUtil.showToast(context, "最多留言200字");
                    commentInput.setText(content.substring(0, MAX_COMMENT_LENGTH));
                    commentInput.setSelection(MAX_COMMENT_LENGTH);
                }
            }
        });

        // Restores the draft from newInstance or from a saved state, with the caret after its last
        // character.
        if (!TextUtils.isEmpty(unCommittedComment)) {
            commentInput.setText(unCommittedComment);
            commentInput.setSelection(unCommittedComment.length());
        }
        KeyboardUtils.enable(commentInput);
    }

    private void finishSubmit() {
        Window window = dialog.getWindow();
        if (dialog != null && window != null) {
            // Keeps the soft keyboard from being shown again while the dialog closes.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        KeyboardUtils.hideKeyboardView(commentInput);
        // The input area disappears at once; the dialog itself is dismissed 500 ms later, allowing
        // state loss.
        container.setVisibility(View.GONE);
        if (handler != null) {
            handler.postDelayed(this::dismissAllowingStateLoss, 500);
        }
    }

    /**
     * The session arrives in a callback, which then builds the comment and passes it on.
     */
    private void addLocalComment(String commentId, String content, ResultCallback2<ResoldCommentResp> callback) {
        UserSessionStore.getInstance().getUserSession(session -> buildLocalComment(commentId, content, callback, session));
    }

    /**
     * Builds a comment with the server-returned id, a fixed time label, no likes and no nested
     * comments, authored by the current session's user. The callback may be null, and then the
     * comment is dropped.
     */
    private static void buildLocalComment(String commentId, String content, ResultCallback2<ResoldCommentResp> callback, UserSession session) {
        ResoldCommentResp comment = new ResoldCommentResp();
        comment.setId(commentId);
        comment.setCommentTime("刚刚");
        comment.setContent(content);
        comment.setUp(false);
        comment.setUpCount(0);
        ResoldCommentResp.User user = new ResoldCommentResp.User();
        user.setNickname(session.getNickName());
        user.setUserid(session.getUserId());
        user.setPhoto(session.getAvatarUrl());
        comment.setUser(user);
        comment.setLowerComment(null);
        if (callback != null) {
            callback.onResult(comment);
        }
    }

    private void onCommentInputClicked(View v) {
        KeyboardUtils.enable(commentInput);
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_SEND == i) {
            // Empty text is ignored. Returning false leaves the IME action to the editor's default
            // handling.
            if (commentInput.getText() != null && !TextUtils.isEmpty(commentInput.getText().toString())) {
                sendReply(targetId, commentInput.getText().toString());
            }
        }
        return false;
    }

    private void onDismissed() {
        if (commentListener != null) {
            // Both listeners get the same text; after a send the input was already cleared, so
            // they receive "".
            commentListener.onDraftChanged(commentInput.getText().toString());
        }

        if (replyListener != null) {
            replyListener.onReplyDraftChanged(commentInput.getText().toString());
        }

        finishSubmit();
    }

    /**
     * Flags and ids go into arguments, while the draft is parked in TempDataCache under a fixed
     * key.
     */
    public static TiebaDetailReplyDialogFragment newInstance(boolean isComment, boolean isFirstComment, String id, String toUser, String unCommittedComment) {
        TiebaDetailReplyDialogFragment fragment = new TiebaDetailReplyDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_COMMENT_KEY, isComment);
        args.putBoolean(IS_FIRST_COMMENT_KEY, isFirstComment);
        args.putString(ID_KEY, id);
        args.putString(TO_USER_KEY, toUser);
        TempDataCache.getInstance().put(UNCOMMITTED_COMMENT_KEY, unCommittedComment);
        fragment.setArguments(args);
        return fragment;
    }

    private void submitComment(String targetId, String content) {
        String uid = UserSessionStore.getCurrentUserId(context);
        // Without a current user id, the sign-in flow opens and nothing is posted.
        if (TextUtils.isEmpty(uid)) {
            openSignIn();
            return;
        }
        commentClient.postComment(targetId, content, new ResultCallback<TiebaCommentResultResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (apiError != null) {
                    CommonUtil.showToast(context, apiError.getMessage());
                    // Error code 201 also opens a page under the configured user index, but only
                    // if an app config is cached.
                    if (apiError.getCode() == 201) {
                        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
                        if (config != null) {
                            LoadActivity.open(getActivity(), config.getUserIndex() + "/security-shCertify.html");
                        }
                    }
                }
                // Runs on every failure, including a null error, so the dialog always closes.
                finishSubmit();
            }

            @Override
            public void onSuccess(TiebaCommentResultResp result) {
                if (commentListener != null) {
                    commentListener.onCommentSubmitted();
                }
                if (commentListener != null) {
                    commentListener.onDraftChanged("");
                }
                // A comment that needs audit is not added locally; only the audit toast is shown.
                if (!result.isNeedAudit()) {
                    if (commentListener != null) {
                        addLocalComment(result.getCommentId(), content, comment -> commentListener.onCommentAdded(comment));
                    }
                    // A first comment gets its own success text; both successes show their toast
                    // for 1000 ms.
                    String title = isFirstComment ? grabFirstCommentSuccessText : commentSuccessText;
                    CommonUtil.showToastWithDuration(context, title, 1000);
                    finishSubmit();
                } else {
                    CommonUtil.showToastWithDuration(context, commentAuditText, 1000);
                    finishSubmit();
                }
            }

        });
    }

    private void sendReply(String targetId, String content) {
        if (isComment) {
            submitComment(targetId, content);
        } else {
            submitReply(targetId, content);
        }
        // Cleared right after the request starts; the callbacks use the captured content string,
        // not the field.
        commentInput.setText("");

    }

    private void submitReply(String targetId, String content) {
        String uid = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(uid)) {
            openSignIn();
            return;
        }
        commentClient.postReply(targetId, content, new ResultCallback<TiebaCommentResultResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (apiError != null) {
                    CommonUtil.showToast(context, apiError.getMessage());
                    // For replies, error code 202 opens a different page under the user index.
                    if (apiError.getCode() == 202) {
                        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
                        if (config != null) {
                            LoadActivity.open(getActivity(), config.getUserIndex() + "/security-chphone.html");
                        }
                    }
                }
                finishSubmit();
            }

            @Override
            public void onSuccess(TiebaCommentResultResp result) {
                // Reply success clears the draft through onReplyDraftChanged; unlike comments,
                // there is no separate submitted callback.
                if (replyListener != null) {
                    replyListener.onReplyDraftChanged("");
                }
                if (!result.isNeedAudit()) {
                    // The plain-success toast uses the default duration, while the audit toast
                    // uses 1000 ms.
                    CommonUtil.showToast(context, replySuccessText);
                    if (replyListener != null) {
                        addLocalComment(result.getCommentId(), content, resoldCommentResp -> replyListener.onReplyAdded(resoldCommentResp));
                    }
                } else {
                    CommonUtil.showToastWithDuration(context, replyAuditText, 1000);
                }
                finishSubmit();
            }

        });
    }

    /**
     * Holds the fragment weakly; handleMessage ignores messages, and the handler only runs the
     * delayed dismissal posted in finishSubmit.
     */
    static class CommentHandler extends WeakReferenceHandler<TiebaDetailReplyDialogFragment> {

        public CommentHandler(Looper looper, TiebaDetailReplyDialogFragment reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(TiebaDetailReplyDialogFragment reference, Message msg) {
        }
    }
}
