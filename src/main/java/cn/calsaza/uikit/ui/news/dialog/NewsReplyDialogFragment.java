/*
 * Shows a bottom dialog with one text field for writing either a top-level comment or a reply to a
 * comment, and posts the text through NewsClient. newInstance puts the flags, target id and user
 * name in the arguments, while an earlier unsent draft goes through TempDataCache; onCreate reads
 * both, onCreateDialog builds the window and bindRootView wires the field. The IME send action
 * routes the text to postCommentToServer or replyToComment, chosen by isComment. On success it
 * builds a local ResoldCommentResp from the user session and hands it to the listener, so the list
 * can show it at once. Closing by outside touch or the back key hands the draft back through the
 * listeners before dismissal.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.UserSession;
import app.util.KeyboardUtils;
import cn.calsaza.AppRes;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CommentResultResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

/**
 * 评论回复页面
 */
public class NewsReplyDialogFragment extends BaseDialogFragment {

    /**
     * Keys for arguments and the cache; the draft key is used only with TempDataCache, never with
     * the Bundle.
     */
    private static final String KEY_IS_COMMENT = "NewsReplyDialogFragment.isComment";
    private static final String KEY_ID = "NewsReplyDialogFragment.id";
    private static final String KEY_TO_USER = "NewsReplyDialogFragment.toUser";
    private static final String KEY_UN_COMMIT_COMMENT = "NewsReplyDialogFragment.unCommitComment";
    private static final String KEY_IS_FIRST_COMMENT = "NewsReplyDialogFragment.isFirstComment";

    /**
     * Longest text the field keeps; afterTextChanged cuts longer input down to this many
     * characters.
     */
    private static final int MAX_COMMENT_LENGTH = 200;

    private Dialog dialog;
    private Context context;
    private ViewGroup inputContainer;
    private EditText inputEditText;
    private String commentId;
    private String toUser;
    private String unCommitComment;
    /**
     * Chooses the endpoint in sendComment: true posts a comment, false posts a reply to commentId.
     */
    private boolean isComment = true;
    /**
     * When true, the success toast shows firstCommentSuccessText in place of the server message or
     * pointRewardText.
     */
    private boolean isFirstComment = false;

    private NewsClient newsCommentApi;
    private CommentListener commentListener;
    private ReplyListener replyListener;
    private String replySuccessText;
    private String replyHint;
    private String firstCommentSuccessText;
    private String pointRewardText;
    /**
     * Main-looper handler used only to post the delayed dismissal; onDestroy empties its queue and
     * sets it to null, so later dismissWithDelay calls post nothing.
     */
    private ReplyHandler handler;

    /**
     * Hides the keyboard and the input area at once and dismisses the dialog 500 ms later through
     * handler.
     */
    private void dismissWithDelay() {
        Window window = dialog.getWindow();
        if (dialog != null && window != null) {
            // Keeps the soft keyboard hidden for this window during the remaining 500 ms before
            // dismissal.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        KeyboardUtils.hideKeyboardView(inputEditText);
        inputContainer.setVisibility(View.GONE);
        if (handler != null) {
            handler.postDelayed(this::dismissAllowingStateLoss, 500);
        }
    }

    /**
     * Gets the user session through a callback and builds the local comment inside it, so the
     * result arrives whenever the session store delivers the session.
     */
    private void addLocalComment(String commentId, String content, ResultCallback2<ResoldCommentResp> callback) {
        UserSessionStore.getInstance().getUserSession(session -> buildLocalComment(commentId, content, callback, session));
    }

    /**
     * Builds a comment shaped like a server one: the given id and content, a fixed time label, no
     * like and zero likes, no nested replies, and an author made from the session's nickname, user
     * id and avatar.
     */
    private static void buildLocalComment(String commentId, String content, ResultCallback2 callback, UserSession session) {
        ResoldCommentResp comment = new ResoldCommentResp();
        comment.setId(commentId);
        comment.setCommentTime("刚刚");
        comment.setContent(content);
        comment.setUp(false);
        comment.setUpCount(0);
        ResoldCommentResp.User userObj = new ResoldCommentResp.User();
        userObj.setNickname(session.getNickName());
        userObj.setUserid(session.getUserId());
        userObj.setPhoto(session.getAvatarUrl());
        comment.setUser(userObj);
        comment.setLowerComment(null);
        if (callback != null) {
            callback.onResult(comment);
        }
    }

    /**
     * Calls KeyboardUtils.enable on each tap, the same call bindRootView makes at setup.
     */
    private void onInputClick(View v) {
        KeyboardUtils.enable(inputEditText);
    }

    /**
     * Only the send action with non-empty text sends; text of spaces alone counts as non-empty.
     * Returning false leaves the event unconsumed for the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (inputEditText.getText() != null && !TextUtils.isEmpty(inputEditText.getText().toString())) {
                sendComment(commentId, inputEditText.getText().toString());

            }
        }

        return false;
    }

    /**
     * Runs on an outside touch or the back key. It hands the unsent text to whichever listeners
     * are set, so the caller can pass it back later as unCommitComment.
     */
    private void submitAndDismiss() {
        // 关闭时把当前输入回传给外层
        if (commentListener != null) {
            commentListener.onCommentInput(inputEditText.getText().toString());
        }
        if (replyListener != null) {
            replyListener.onReplyInput(inputEditText.getText().toString());
        }
        dismissWithDelay();
    }

    /**
     * Scheduled two seconds after the point toast is shown; it also cancels that shared toast so
     * it cannot outlive the dialog.
     */
    private void dismissFragment() {
        dismissAllowingStateLoss();
        if (CommonUtil.toast != null) {
            CommonUtil.toast.cancel();
        }
    }

    /**
     * Flags, id and user name go in the arguments Bundle; the draft is put in the shared
     * TempDataCache under one fixed key, and onCreate takes it back out.
     */
    public static NewsReplyDialogFragment newInstance(boolean isComment, boolean isFirstComment, String id, String toUser, String unCommitComment) {
        NewsReplyDialogFragment fragment = new NewsReplyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_IS_COMMENT, isComment);
        arguments.putBoolean(KEY_IS_FIRST_COMMENT, isFirstComment);
        arguments.putString(KEY_ID, id);
        arguments.putString(KEY_TO_USER, toUser);
        TempDataCache.getInstance().put(KEY_UN_COMMIT_COMMENT, unCommitComment);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * With no signed-in user id it opens sign-in and sends nothing.
     */
    private void postCommentToServer(String id, String content) {
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(currentUserId)) {
            openSignIn();
            return;
        }
        newsCommentApi.sendComment(id, content, new ResultCallback<CommentResultResp, ApiError>() {

            @Override
            public void onSuccess(CommentResultResp resp) {
                if (commentListener != null) {
                    commentListener.onCommentStart();
                }
                // 手动通知外层清空评论
                if (commentListener != null) {
                    commentListener.onCommentInput("");
                }

                // Example: no audit and a point value of 5 adds the local comment, hides the input
                // and shows the point toast, whose delayed dismissFragment closes the dialog after
                // two seconds. A point value of 0 shows a one-second toast and dismisses after 500
                // ms. A comment that needs audit only shows the server message and dismisses.
                if (!resp.isNeedAudit()) {
                    if (commentListener != null) {
                        // The local comment is built only when commentListener is set, because
                        // notifyCommentAdded calls it without a null check.
                        addLocalComment(resp.getCommentId(), content, this::notifyCommentAdded);
                    }
                    if (resp.getPointValue() > 0) {
                        // Only hides the input here; the dialog stays open until showPointToast's
                        // delayed dismissFragment runs.
                        KeyboardUtils.hideKeyboardView(inputEditText);
                        inputContainer.setVisibility(View.GONE);
                        showPointToast(context, isFirstComment ? firstCommentSuccessText : pointRewardText, resp.getPoint(), resp.getPointName());
                    } else {
                        CommonUtil.showToastWithDuration(context, isFirstComment ? firstCommentSuccessText : resp.getMessage(), 1000);
                        dismissWithDelay();
                    }
                } else {
                    CommonUtil.showToastWithDuration(context, resp.getMessage(), 1000);
                    dismissWithDelay();
                }
            }

            private void notifyCommentAdded(ResoldCommentResp resp) {
                commentListener.onCommentAdded(resp);
            }

            @Override
            public void onFail(ApiError error) {
                if (error != null) {
                    CommonUtil.showToast(context, error.getMessage());
                    // Every failure, including a null error, ends in the delayed dismissal; code
                    // 201 also opens a page under the configured user index path.
                    if (error.getCode() == 201) {
                        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
                        if (appConfig != null) {
                            LoadActivity.open(getActivity(), appConfig.getUserIndex() + "/security-shCertify.html");
                        }
                    }
                }

                dismissWithDelay();
            }
        });
    }

    /**
     * Clears the field as soon as the request call returns, whatever the outcome, and also when no
     * user is signed in and nothing was sent.
     */
    private void sendComment(String id, String content) {
        if (isComment) {
            postCommentToServer(id, content);
        } else {
            replyToComment(id, content);
        }
        inputEditText.setText("");
    }

    /**
     * Same sign-in check as postCommentToServer; replies report through replyListener instead of
     * commentListener.
     */
    private void replyToComment(String id, String content) {
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(currentUserId)) {
            openSignIn();
            return;
        }
        newsCommentApi.replyComment(id, content, new ResultCallback<CommentResultResp, ApiError>() {

            @Override
            public void onSuccess(CommentResultResp resp) {
                if (replyListener != null) {
                    replyListener.onReplyInput("");
                }

                // The success text is shown for every successful reply before the audit check; a
                // reply that needs audit then gets a second one-second toast with the server
                // message.
                CommonUtil.showToast(context, replySuccessText);

                if (!resp.isNeedAudit()) {
                    if (replyListener != null) {
                        // Guarded for the same reason as comments: notifyReplyComment calls
                        // replyListener without a null check.
                        addLocalComment(resp.getCommentId(), content, this::notifyReplyComment);
                    }
                } else {
                    CommonUtil.showToastWithDuration(context, resp.getMessage(), 1000);
                }

                dismissWithDelay();
            }

            private void notifyReplyComment(ResoldCommentResp resp) {
                replyListener.onReplyComment(resp);
            }

            @Override
            public void onFail(ApiError error) {
                if (error != null) {
                    CommonUtil.showToast(context, error.getMessage());
                    // Reply failures check code 202, not 201, and open a different page under the
                    // user index path.
                    if (error.getCode() == 202) {
                        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
                        if (appConfig != null) {
                            LoadActivity.open(getActivity(), appConfig.getUserIndex() + "/security-chphone.html");
                        }
                    }
                }

                dismissWithDelay();
            }
        });
    }

    /**
     * Reuses the shared CommonUtil toast and handler, creating each on first use. It replaces the
     * toast's view with the point layout, filled with the title, point amount and point name, and
     * centres it vertically.
     */
    private void showPointToast(Context context, String topText, String point, String pointName) {
        if (CommonUtil.handler == null) {
            CommonUtil.handler = new Handler();
        }
        if (CommonUtil.toast == null) {
            CommonUtil.toast = Toast.makeText(context, topText, Toast.LENGTH_SHORT);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(NewsResources.LayoutIds.pointToast, null);
        TextView textView = view.findViewById(AppRes.id.toastTitle);
        textView.setText(topText);
        TextView pointTextView = findViewOrThrow(view, NewsResources.ViewIds.pointText);
        pointTextView.setText(point);
        TextView pointNameTextView = findViewOrThrow(view, NewsResources.ViewIds.pointNameText);
        pointNameTextView.setText(pointName);
        CommonUtil.toast.setView(view);
        CommonUtil.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // Gets the toast's inner mTN and then its mParams through CommonUtil.getFieldValue, and
        // sets windowAnimations to 0 so the toast shows without animation; any exception is
        // printed and the toast is still shown.
        try {
            Object mTN = CommonUtil.getFieldValue(CommonUtil.toast, "mTN");
            if (mTN != null) {
                Object mParams = CommonUtil.getFieldValue(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtil.toast.show();
        // 两秒后清除点币弹窗
        if (CommonUtil.handler != null) {
            CommonUtil.handler.postDelayed(this::dismissFragment, 2000);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for toasts, the API client, config lookups and
        // layout inflation.
        context = getActivity();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each text comes from the cached site config when there is one, otherwise from the
        // bundled string resources.
        replySuccessText = siteConfig == null ? getString(NewsResources.StringIds.replySuccess) : siteConfig.getTextReplySuccess();
        firstCommentSuccessText = siteConfig == null ? getString(NewsResources.StringIds.grabFirstCommentSuccess) : siteConfig.getTextGrabFirstCommentSuccessfully();
        pointRewardText = siteConfig == null ? getString(NewsResources.StringIds.commentSuccessWithPointsReward) : siteConfig.getTextCommentSuccessWithPointsReward();
        replyHint = siteConfig == null ? getString(NewsResources.StringIds.reply) : siteConfig.getTextReply();
        newsCommentApi = new NewsClient(context);
        // Bound to the main looper, so the delayed dismissals run on the UI thread.
        handler = new ReplyHandler(Looper.getMainLooper(), this);
        Bundle bundle = getArguments();
        // With no arguments, isComment becomes false and the id and user name become empty
        // strings.
        isComment = bundle != null && bundle.getBoolean(KEY_IS_COMMENT, true);
        isFirstComment = bundle != null && bundle.getBoolean(KEY_IS_FIRST_COMMENT, false);
        commentId = bundle == null ? "" : bundle.getString(KEY_ID, "");
        toUser = bundle == null ? "" : bundle.getString(KEY_TO_USER, "");
        // takeValue falls back to an empty string when nothing is stored, and bindRootView then
        // leaves the field unfilled.
        unCommitComment = (String) TempDataCache.getInstance().takeValue(KEY_UN_COMMIT_COMMENT, "");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(KEY_UN_COMMIT_COMMENT, unCommitComment);
    }

    /**
     * Builds a title-less dialog pinned to the bottom at full width, then inflates and binds the
     * input layout before it is set as content.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 构建一个无头的 dialog
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), NewsResources.StyleIds.bottomDialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup dialogWindowRoot = null;
        Window window = dialog.getWindow();
        if (window != null) {
            dialogWindowRoot = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is the stored window height minus the status bar, so the dialog fills the
            // screen below it; the cast needs the host to be a BaseActivity.
            params.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            params.windowAnimations = NewsResources.StyleIds.replyDialogAnimation;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated against the decor view for its layout params but not attached; setContentView
        // attaches it below.
        View rootView = inflater.inflate(NewsResources.LayoutIds.newsReplyDialog, dialogWindowRoot, false);
        bindRootView(rootView);
        // Outside touch and the back key both go through submitAndDismiss, so the draft is handed
        // back before the dialog closes.
        setOutsideTouchListener(dialog, this::submitAndDismiss);
        setBackKeyListener(dialog, this::submitAndDismiss);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending delayed dismissal; dismissWithDelay checks the null before posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 绑定输入区域的视图
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        inputContainer = findViewOrThrow(rootView, NewsResources.ViewIds.inputContainer);
        inputEditText = rootView.findViewById(NewsResources.ViewIds.inputEdit);

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        inputEditText.setHint(appConfig == null ? "" : appConfig.getDefaultCommentHint());
        inputEditText.setOnClickListener(this::onInputClick);
        // A non-empty toUser replaces the config hint with the reply label, then "@" and the user
        // name.
        if (!TextUtils.isEmpty(toUser)) {
            inputEditText.setHint(replyHint + "@" + toUser);
        }
        // Shows a send key and keeps the IME from going fullscreen; the raw input type with
        // horizontal scrolling off lets the text wrap over several lines while the action stays
        // send.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
        inputEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setHorizontallyScrolling(false);
        inputEditText.setOnEditorActionListener(this::onEditorAction);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = inputEditText.getText().toString();
                // Example: pasting 205 characters shows the limit toast, keeps the first 200 and
                // puts the cursor at the end. setText fires this watcher again, but the length is
                // then 200, so nothing more happens.
                if (input.length() > MAX_COMMENT_LENGTH) {
                    CommonUtil.showToast(context, "最多留言" + MAX_COMMENT_LENGTH + "字");
                    String corrected = input.substring(0, MAX_COMMENT_LENGTH);
                    inputEditText.setText(corrected);
                    inputEditText.setSelection(MAX_COMMENT_LENGTH);
                }
            }
        });
        // Restores a draft handed back from an earlier dialog and puts the cursor after it.
        if (!TextUtils.isEmpty(unCommitComment)) {
            inputEditText.setText(unCommitComment);
            inputEditText.setSelection(unCommitComment.length());
        }
        KeyboardUtils.enable(inputEditText);
    }

    /**
     * onCommentInput gets the current text when the dialog is closed by an outside touch or the
     * back key, and "" after a successful post.
     */
    public interface CommentListener {
        void onCommentStart();

        void onCommentInput(String content);

        void onCommentAdded(ResoldCommentResp comment);
    }

    /**
     * onReplyInput gets the current text when the dialog is closed by an outside touch or the back
     * key, and "" after a successful reply; onReplyComment gets the locally built reply.
     */
    public interface ReplyListener {
        void onReplyInput(String content);

        void onReplyComment(ResoldCommentResp comment);
    }

    /**
     * WeakReferenceHandler subclass bound to this fragment; handleMessage does nothing, so it only
     * runs runnables posted to it.
     */
    static class ReplyHandler extends WeakReferenceHandler<NewsReplyDialogFragment> {


        public ReplyHandler(Looper looper, NewsReplyDialogFragment referent) {
            super(looper, referent);
        }

        @Override
        protected void handleMessage(NewsReplyDialogFragment referent, Message msg) {

        }
    }
}
