/*
 * Shows a bottom dialog that lists a news item's comments, loads more pages as the list is
 * scrolled, and lets a signed-in user post a comment, reply to one, or like and unlike comments.
 * The news item is handed over through TempDataCache between newInstance and onCreate.
 * onCreateDialog then binds the views, starts the first page fetch and applies site-configured
 * texts, in that order. Sending goes through sendInput, which chooses a reply or a new comment
 * from the reply state that setReplyTarget records. It then fetches the user session and hands the
 * result to SendCommentCallback or SubmitCommentCallback, which update this fragment's
 * package-visible fields and views. A global layout listener tracks the keyboard from the visible
 * frame height and restyles the input bar.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppRes;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailSVCommentAdapter;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.model.UserSession;
import app.util.KeyboardUtils;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.List;

public class NewsDetailSVCommentDialogFragment extends BaseDialogFragment {

    /**
     * Key shared by newInstance, onCreate and onSaveInstanceState for handing the news item
     * through TempDataCache instead of through fragment arguments.
     */
    private static final String NEWS_DETAIL_KEY = NewsDetailSVCommentDialogFragment.class.getSimpleName() + ".newsDetail";

    // 视图组件
    RecyclerView recyclerView;
    /**
     * Set from getActivity() in onCreate. The callback classes read it for toasts, so it is
     * package-visible like the other non-private fields here.
     */
    Context context;
    private RelativeLayout inputLayout;
    TextView countText;
    private SmartRefreshLayout refreshLayout;
    private TextView sendButton;
    TextView inputEdit;
    private Dialog dialog;

    NewsDetailSVCommentAdapter adapter;

    /**
     * Filled from string resources in onCreate, then replaced in loadTexts by site config texts
     * when a config is cached. Every shown use of commentCountFormat passes it a single count
     * argument.
     */
    String commentCountFormat;
    private String replyHintFormat;
    String commentHint;
    String firstCommentText;
    String commentPointsText;

    private NewsDetailResp newsDetail;
    private NewsClient newsApi;

    /**
     * Prefix for the log line SendCommentCallback writes when a reply fails.
     */
    final String tag = NewsDetailSVCommentDialogFragment.class.getSimpleName();
    /**
     * Page number the next fetchComments call asks for. It starts at 1, and onCommentsLoaded
     * advances it only when more pages remain.
     */
    private int pageIndex = 1;

    private int visibleHeight;
    /**
     * Last visible frame height seen by onGlobalLayout; a drop means the keyboard opened, a rise
     * means it closed.
     */
    private int lastVisibleHeight;
    /**
     * Set from the last page info. onLoadMore does nothing while it is false.
     */
    private boolean hasMore = false;

    /**
     * Reply state set by setReplyTarget and read by sendInput. replyPosition is the adapter index
     * the new reply is added under and is -1 when no reply is pending. SendCommentCallback resets
     * all three once the request ends.
     */
    boolean isReplying = false;
    ResoldCommentResp replyTarget = null;
    int replyPosition = -1;

    /**
     * True when the news item had no comments when the dialog opened. SubmitCommentCallback then
     * shows the first-comment text instead of the normal success text.
     */
    boolean noComments = false;

    /**
     * Set per tap in onItemAction (false for action 2, true for action 3). SendCommentCallback
     * reads it to decide how to build the reply entry it inserts.
     */
    boolean isSubReply = false;

    /**
     * Puts the news item in TempDataCache for onCreate to take back. The fragment itself carries
     * no arguments.
     */
    public static NewsDetailSVCommentDialogFragment newInstance(NewsDetailResp newsDetail) {
        NewsDetailSVCommentDialogFragment fragment = new NewsDetailSVCommentDialogFragment();
        TempDataCache.getInstance().put(NEWS_DETAIL_KEY, newsDetail);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        commentCountFormat = getString(NewsResources.StringIds.number_of_comment);
        replyHintFormat = context.getString(NewsResources.StringIds.reply_someone);
        commentHint = context.getString(NewsResources.StringIds.speak_your_opinion);
        firstCommentText = getString(NewsResources.StringIds.grab_first_comment_successfully);
        commentPointsText = getString(NewsResources.StringIds.comment_success_with_points_reward);
        newsApi = new NewsClient(context);
        // May be null when nothing is cached under the key. loadComments and the new-comment path
        // of sendInput then do nothing.
        newsDetail = (NewsDetailResp) TempDataCache.getInstance().takeValue(NEWS_DETAIL_KEY, null);
        // For example, a comment count of 0 marks the first-comment case. A null news item leaves
        // this false.
        noComments = newsDetail != null && newsDetail.getCommentCountValue() <= 0;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(NEWS_DETAIL_KEY, newsDetail);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle saveInstanceState) {
        // Falls back to the base dialog when no activity is attached, and otherwise uses the
        // comment dialog theme.
        dialog = getActivity() == null ? super.onCreateDialog(saveInstanceState) : new Dialog(getActivity(), NewsResources.StyleIds.comment_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 修改dialog的布局
        ViewGroup root = null;
        Window window = dialog.getWindow();
        if (window != null) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 底部显示
            lp.gravity = Gravity.BOTTOM;
            // 占满总宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 高度460dp
            lp.height = DensityUtil.dpToPx(context, 460.0f);
            lp.windowAnimations = NewsResources.StyleIds.comment_dialog_animation;
            window.setAttributes(lp);
        }
        View view = LayoutInflater.from(getActivity())
                .inflate(NewsResources.LayoutIds.dialog_news_detail_sv_comment, root, false);
        // Views must be bound before loadComments and loadTexts, because the fetch handlers and
        // the text update write to countText, refreshLayout and the adapter.
        bindRootView(view);
        loadComments();
        loadTexts();
        // Outside touches go to dismissDialog, so the keyboard is hidden as the dialog closes.
        setOutsideTouchListener(dialog, this::dismissDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新初始化状态
        newsApi = new NewsClient(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindRootView(View mView) {
        super.bindRootView(mView);
        // A view that was just inflated and not yet laid out reports height 0. The first global
        // layout pass therefore sees a larger height and applies the inactive input style.
        lastVisibleHeight = mView.getHeight();
        ViewTreeObserver vto = mView.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            // Runs on every layout pass of the dialog view. This is how keyboard show and hide are
            // detected without an IME callback.
            vto.addOnGlobalLayoutListener(() -> onGlobalLayout(mView));
        }
        countText = mView.findViewById(NewsResources.ViewIds.tv_comment_count);
        ImageView close = mView.findViewById(NewsResources.ViewIds.iv_close);
        close.setOnClickListener(this::onCloseClick);
        refreshLayout = mView.findViewById(NewsResources.ViewIds.refresh_layout);
        // Only load-more is wired here. New pages arrive by scrolling to the end, and
        // onCommentsLoaded turns load-more off after the last page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        inputLayout = mView.findViewById(NewsResources.ViewIds.layout_comment_input);
        inputEdit = mView.findViewById(NewsResources.ViewIds.et_comment);
        // Touches first check the login before focus is enabled; see onInputTouch and
        // onFocusResult.
        inputEdit.setOnTouchListener(this::onInputTouch);
        // onEditorAction listens for the Send action. The no-extract and no-fullscreen flags keep
        // the dialog's own input field in use instead of a fullscreen editor.
        inputEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
        sendButton = mView.findViewById(NewsResources.ViewIds.tv_send);
        sendButton.setOnClickListener(this::onSendClick);
        recyclerView = mView.findViewById(NewsResources.ViewIds.rv_comment);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both divider paints use the same color resource with different widths, and the last item
        // also gets a divider.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.comment_divider, 25.0f))
                .marginPaint(PaintFactory.createColorResPaint(context,
                        NewsResources.ColorIds.comment_divider, 6.0f))
                .showLastDivider(true)
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new NewsDetailSVCommentAdapter(context);
        recyclerView.setAdapter(adapter);
        // Item taps come back as position, action code and comment, and onItemAction routes them.
        adapter.setOnClickItemListener(this::onItemAction);
    }

    /**
     * Compares the visible window frame height with the last one seen. For example, 2000 px
     * dropping to 1200 px means the keyboard opened, so the input gets the active style. Rising
     * back to 2000 px restyles it as inactive and makes the field unfocusable, so a later tap must
     * re-enable it through onFocusResult. Equal heights change nothing.
     */
    private void onGlobalLayout(View mView) {
        Rect r = new Rect();
        mView.getWindowVisibleDisplayFrame(r);
        int h = r.bottom - r.top;
        visibleHeight = h;
        //可见高度变小，输入法弹出了
        if (h < lastVisibleHeight) {
            lastVisibleHeight = h;
            inputLayout.setBackgroundResource(NewsResources.DrawableIds.bg_comment_input_active);
            inputEdit.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.comment_input_text_active));
        } else if (h > lastVisibleHeight) {
            //可见高度变大，输入法收起了
            lastVisibleHeight = h;
            inputLayout.setBackgroundResource(NewsResources.DrawableIds.bg_comment_input_inactive);
            inputEdit.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.comment_input_text_inactive));
            inputEdit.setFocusable(false);
        }
    }

    /**
     * Fetches page pageIndex for the current news item, and does nothing without one. Both
     * outcomes end the refresh layout's load-more state in their handlers.
     */
    private void loadComments() {
        NewsDetailResp d = newsDetail;
        if (d == null) return;
        String newsId = d.getId();
        newsApi.fetchComments(newsId, pageIndex, new ResultCallback<PageNewsCommentResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsCommentResp result) {
                onCommentsLoaded(result);
            }

            @Override
            public void onFail(ApiError error) {
                onCommentsLoadFailed();
            }
        });
    }

    /**
     * Likes or unlikes depending on the comment's current isUp flag. topLevel chooses whether
     * index addresses a listed comment or a lower comment in the adapter. Without a signed-in user
     * id, sign-in opens. A null item, an empty comment id or a missing client ends without a
     * request.
     */
    private void toggleLike(boolean topLevel, ResoldCommentResp item, int index) {
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            openSignIn();
            return;
        }
        if (item == null) return;
        String commentId = item.getId();
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        if (newsApi == null) {
            return;
        }
        final boolean isPraised = item.isUp();
        // The count is captured before the request, and the success handler adjusts from this
        // value. For example, 5 when liked becomes 4 after cancel, and 5 when not liked becomes 6
        // after praise.
        final int upCount = item.getUpCount();
        if (isPraised) {
            newsApi.cancelPraiseComment(commentId, new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // A failure leaves the item and the list untouched. Only a non-empty server
                    // message is shown.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        CommonUtil.showToast(context, error.getMessage());
                    }
                }

                @Override
                public void onSuccess(String response) {
                    item.setUp(false);
                    item.setUpCount(item.isUp() ? upCount + 1 : upCount - 1);
                    if (adapter != null) {
                        if (topLevel) {
                            adapter.updateComment(index, item);
                        } else {
                            adapter.updateLowerComment(index, item);
                        }
                    }
                }
            });
        } else {
            newsApi.praiseComment(commentId, new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        CommonUtil.showToast(context, error.getMessage());
                    }
                }

                @Override
                public void onSuccess(String response) {
                    item.setUp(true);
                    item.setUpCount(item.isUp() ? upCount + 1 : upCount - 1);
                    if (adapter != null) {
                        if (topLevel) {
                            adapter.updateComment(index, item);
                        } else {
                            adapter.updateLowerComment(index, item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a centered custom toast with the message, points and point name, reusing CommonUtil's
     * shared toast and handler and creating them on first use. The toast's window animation is set
     * to 0 through CommonUtil.getFieldValue on the toast's inner objects. Any exception there is
     * printed and the toast still shows. The shared toast is cancelled 2000 ms later through
     * cancelToast.
     */
    final void showPointToast(Context context, String content, String point, String pointName) {
        if (CommonUtil.handler == null) {
            CommonUtil.handler = new Handler();
        }
        if (CommonUtil.toast == null) {
            // content is used only when the toast is first created. The custom view set below
            // replaces what is displayed on every call.
            CommonUtil.toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(NewsResources.LayoutIds.toast_comment_points, null);
        TextView toastText = customView.findViewById(AppRes.id.toast_message);
        toastText.setText(content);
        TextView pointText = findViewOrThrow(customView, NewsResources.ViewIds.tv_points);
        pointText.setText(point);
        TextView pointNameText = findViewOrThrow(customView, NewsResources.ViewIds.tv_points_name);
        pointNameText.setText(pointName);
        CommonUtil.toast.setView(customView);
        CommonUtil.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        try {
            Object tn = CommonUtil.getFieldValue(CommonUtil.toast,"mTN");
            if(tn != null){
                Object mParams = CommonUtil.getFieldValue(tn,"mParams");
                if(mParams instanceof WindowManager.LayoutParams){
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtil.toast.show();
        if (CommonUtil.handler != null) {
            CommonUtil.handler.postDelayed(NewsDetailSVCommentDialogFragment::cancelToast, 2000L);
        }
    }

    /**
     * Hides the keyboard both through the window's soft input mode and directly on the input. It
     * then dismisses while allowing state loss, so calls from network callbacks after the activity
     * saved its state do not throw.
     */
    final void dismissDialog() {
        Window w = dialog.getWindow();
        if (w != null) {
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        KeyboardUtils.hideKeyboardView(inputEdit);
        dismissAllowingStateLoss();
    }

    /**
     * Handles one fetched page. For example, with page info "current 1 of 3", hasMore is true and
     * pageIndex becomes 2. At "current 3 of 3", hasMore is false, load-more is turned off with the
     * no-more-data footer, and pageIndex stays 3. Without page info, pageIndex is kept and the
     * count shows 0. Items go through the append path here, including the first page.
     */
    private void onCommentsLoaded(PageNewsCommentResp result) {
        // Ends the load-more spinner even when the result is null.
        refreshLayout.finishLoadMore();
        if (result == null) return;
        PageInfoResp pageInfo = result.getPageInfo();
        pageIndex = pageInfo == null ? pageIndex : pageInfo.getCurrentPage();
        hasMore = pageInfo != null && pageIndex < pageInfo.getTotalPage();
        countText.setText(String.format(commentCountFormat, pageInfo == null ? 0 : pageInfo.getTotalCount()));
        if (hasMore) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore(true);
            pageIndex++;
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        List<ResoldCommentResp> infoList = result.getInfoList();
        showComments(false, infoList);
    }

    /**
     * A failed first page shows a count of 0. A failed later page leaves the list as it is, and
     * pageIndex is unchanged, so the next load-more asks for the same page again.
     */
    private void onCommentsLoadFailed() {
        refreshLayout.finishLoadMore(false);
        showComments(pageIndex == 1, null);
    }

    // ========== 事件处理 ==========

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * The session lookup is asynchronous. The reply is sent in its callback with the index
     * captured now.
     */
    private void replyComment(String commentId, String msg, int index) {
        UserSessionStore.getInstance().getUserSession(session -> sendReply(commentId, msg, index, session));
    }

    /**
     * Fetches only while more pages remain; otherwise the load-more event is ignored.
     */
    private void onLoadMore(RefreshLayout layout) {
        if (hasMore) {
            recyclerView.setVisibility(View.VISIBLE);
            loadComments();
        }
    }

    private static void cancelToast() {
        if (CommonUtil.toast != null) {
            CommonUtil.toast.cancel();
        }
    }

    /**
     * Routes adapter actions by code. Codes 2 and 3 start a reply to the tapped comment and differ
     * only in isSubReply. Code 1 opens NewsDetailSVReplyDialogFragment for the comment's lower
     * comments. Codes 4 and 5 toggle a like on a listed or a lower comment. Other codes are
     * ignored, and data is cast to ResoldCommentResp in every handled case.
     */
    private void onItemAction(int position, int action, Object data) {
        switch (action) {
            case 2:
                isSubReply = false;
                setReplyTarget(position, (ResoldCommentResp) data);
                break;
            case 3:
                isSubReply = true;
                setReplyTarget(position, (ResoldCommentResp) data);
                break;
            case 1:
                ResoldCommentResp resp = (ResoldCommentResp) data;
                int lowerCommentCount = resp.getLowerCommentCountValue();
                String id = resp.getId();
                String username = resp.getUsername();
                if (getActivity() != null) {
                    // Added with an empty tag through commitAllowingStateLoss, so no state-saved
                    // check blocks the transaction.
                    NewsDetailSVReplyDialogFragment fragment = NewsDetailSVReplyDialogFragment.newInstance(lowerCommentCount, id, username);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(fragment, "")
                            .commitAllowingStateLoss();
                }

                break;
            case 5:
                toggleLike(false, (ResoldCommentResp) data, position);
                break;
            case 4:
                toggleLike(true, (ResoldCommentResp) data, position);
                break;
        }
    }

    /**
     * Login result from onInputTouch. A signed-out user is sent to sign-in and focus is not
     * enabled; otherwise the field becomes focusable so the keyboard can open.
     */
    private void onFocusResult(Boolean result) {
        if (!result) {
            openSignIn();
            return;
        }
        inputEdit.requestFocus();
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
    }

    /**
     * Returns false so the touch is not consumed, and the field handles it normally once it is
     * focusable.
     */
    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            UserSessionStore.getInstance().isLoggedIn(this::onFocusResult);
        }
        return false;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND, the action set in bindRootView. Returning false lets
        // the editor apply its default handling as well.
        if (4 == actionId) {
            sendInput();
        }
        return false;
    }

    private void onSendClick(View view) {
        // Repeated taps within CommonUtil's double-click window are dropped, so one message is not
        // sent twice.
        if (CommonUtil.isFastDoubleClick(sendButton)) {
            return;
        }
        sendInput();
    }

    // ========== UI图形更新 ==========

    private void setReplyTarget(int index, ResoldCommentResp comment) {
        // Focus is enabled before the keyboard is shown so the keyboard attaches to this field.
        // The hint then names the comment's author, and the index and comment are kept for
        // sendInput.
        inputEdit.requestFocus();
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        KeyboardUtils.showKeyboardView(inputEdit);
        String username = comment.getUsername();
        inputEdit.setHint(String.format(replyHintFormat, username));
        isReplying = true;
        replyPosition = index;
        replyTarget = comment;
    }

    /**
     * A null session means no signed-in user, so sign-in opens instead of sending.
     */
    private void sendNewComment(String newsId, String msg, UserSession session) {
        if (session == null) {
            openSignIn();
            return;
        }
        newsApi.sendComment(newsId, msg, new SubmitCommentCallback(this, msg, session));
    }

    private void sendReply(String commentId, String msg, int position, UserSession session) {
        if (session == null) {
            openSignIn();
            return;
        }
        newsApi.replyComment(commentId, msg, new SendCommentCallback(this, msg, session, position));
    }

    /**
     * refresh replaces the adapter contents and sets the count from the list size; otherwise items
     * are appended.
     */
    private void showComments(boolean refresh, List<ResoldCommentResp> list) {
        if (refresh) {
            refreshComments(list);
        } else {
            appendComments(list);
        }
    }

    /**
     * A null or empty list shows a count of 0 and leaves the adapter as it was.
     */
    private void refreshComments(List<ResoldCommentResp> list) {
        if (list == null || list.isEmpty()) {
            countText.setText(String.format(commentCountFormat, 0));
            return;
        }
        countText.setText(String.format(commentCountFormat, list.size()));
        adapter.refresh(list);
    }

    /**
     * A null or empty list changes nothing. Otherwise the list is made visible and the items are
     * added after the existing ones.
     */
    private void appendComments(List<ResoldCommentResp> list) {
        if (list == null || list.isEmpty()) return;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.appendList(list);
    }

    /**
     * Replaces each display string with its site config text when LanguageConfigCache has a
     * config, and otherwise with the string resource. It then pushes the strings to each view that
     * is already bound.
     */
    private void loadTexts() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        commentCountFormat = config == null ? getString(NewsResources.StringIds.number_of_comment) : config.getTextNumberOfComment();
        replyHintFormat = config == null ? context.getString(NewsResources.StringIds.reply_someone) : config.getTextReplySomeone();
        commentHint = config == null ? context.getString(NewsResources.StringIds.speak_your_opinion) : config.getTextSpeakYourOpinion();
        firstCommentText = config == null ? getString(NewsResources.StringIds.grab_first_comment_successfully) : config.getTextGrabFirstCommentSuccessfully();
        commentPointsText = config == null ? getString(NewsResources.StringIds.comment_success_with_points_reward) : config.getTextCommentSuccessWithPointsReward();
        if (countText != null) {
            // Shows the news item's stored count, or "0" without an item. onCommentsLoaded also
            // writes this text, using the page total.
            countText.setText(String.format(commentCountFormat, newsDetail == null ? "0" : newsDetail.getCommentCount()));
        }
        if (inputEdit != null) {
            inputEdit.setHint(commentHint);
        }
        if (adapter != null) {
            adapter.refreshText(config);
        }
        if (sendButton != null) {
            sendButton.setText(config == null ? getString(NewsResources.StringIds.send) : config.getTextSend());
        }
    }

    /**
     * Empty input is ignored. The field is cleared and the keyboard hidden before the request, so
     * afterwards the text exists only in the callback. A pending reply target takes priority;
     * otherwise a new comment needs the news item.
     */
    private void sendInput() {
        String msg = inputEdit.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        inputEdit.setText("");
        KeyboardUtils.hideKeyboardView(inputEdit);
        if (isReplying) {
            replyComment(replyTarget.getId(), msg, replyPosition);
        } else if (newsDetail != null) {
            sendNewCommentFor(newsDetail.getId(), msg);
        }
    }

    private void sendNewCommentFor(String newsId, String msg) {
        UserSessionStore.getInstance().getUserSession(session -> sendNewComment(newsId, msg, session));
    }


}
