/*
 * Bottom-sheet dialog that pages through a short video's comments, posts new comments and replies,
 * toggles likes, and opens a separate reply dialog for a comment's nested replies. newInstance
 * passes the video through the arguments; onCreate reads it and prepares the text formats and the
 * client; onCreateDialog binds the views, requests the first page and applies the site text. The
 * one input field serves both new comments and replies, switched by replying, replyTarget and
 * replyPosition, which startReply sets and the reply callbacks reset. Posting, liking and focusing
 * the input each check login first and call openSignIn otherwise.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import app.util.KeyboardUtils;

import callback.DataCallback;
import callback.DataResult;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.CommunityVideoClient;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.CommunityVideoCommentUser;
import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.nativeui.server.resp.PageCommunityVideoCommentResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.friendcircle.adapter.CommentAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import java.util.List;

/**
 * 短视频评论弹窗
 */
public class SVCommentDialogFragment extends BaseDialogFragment {

    /**
     * 整个活动的高度
     */
    private int visibleHeight;

    /**
     * 上一次的活动布局高度
     */
    private int lastVisibleHeight;

    /**
     * 活动上下文
     */
    Context context;

    /**
     * Package-visible so SendCallback can prefix its log lines with it.
     */
    final String tag = SVCommentDialogFragment.class.getSimpleName();

    // Arguments Key
    private static final String VIDEO_INFO_KEY = "SVCommentDialogFragment.videoInfo";

    // Comment
    /**
     * 评论列表
     */
    RecyclerView commentList;

    /**
     * 评论总数
     */
    private TextView commentCountView;

    /**
     * 评论列表适配器
     */
    CommentAdapter commentAdapter;

    // Refresh

    /**
     * 刷新和加载更多控件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 当前加载分页号
     */
    private int currentPage = 1;

    // Other

    /**
     * 有没有更多页面
     */
    private boolean hasMorePages = false;

    /**
     * 是否正在对评论回复，如果是，则输入框用于回复评论
     */
    private boolean replying = false;

    /**
     * 输入框底部
     */
    private RelativeLayout inputContainer;

    /**
     * 发送评论输入框
     */
    TextView inputView;

    /**
     * 正在回复的评论
     */
    private CommunityVideoCommentResp replyTarget = null;

    /**
     * 正在回复的评论的位置
     */
    private int replyPosition = -1;

    /**
     * 是否是二级回复（回复评论的评论）
     */
    private boolean isSubReply = false;

    // State Models

    /**
     * 短视频
     */
    private CommunityVideoInfoResp videoInfo;

    /**
     * 短视频接口
     */
    private CommunityVideoClient commentApi;

    // Config

    /**
     * 评论总数文本
     */
    private String commentCountFormat;

    /**
     * 回复评论提示文本格式
     */
    private String replyHintFormat;

    /**
     * 输入框默认提示文本
     */
    private String defaultHint;

    /**
     * finishLoadMore runs before the null check, so the load-more indicator stops even without a
     * page. While pages remain, currentPage is advanced past the page the server reports and so
     * names the next one to request. Example: page 1 of 3 with 45 comments shows 45, sets
     * currentPage to 2 and keeps load-more on. Page 3 of 3 leaves currentPage at 3 and turns
     * load-more off. Every page, the first included, is appended, because isFirstPage is passed as
     * false.
     */
    private void onCommentPageLoaded(PageCommunityVideoCommentResp commentPage) {
        refreshLayout.finishLoadMore();
        if (commentPage == null) {
            return;
        }
        PageInfoResp pageInfo = commentPage.getPageInfo();
        // Without page info the page number is kept, hasMorePages becomes false and the count
        // shows 0.
        currentPage = pageInfo == null ? currentPage : pageInfo.getCurrentPage();
        // 有没有更多页面
        hasMorePages = pageInfo != null && currentPage < pageInfo.getTotalPage();
        commentCountView.setText(String.format(commentCountFormat, pageInfo == null ? 0 : pageInfo.getTotalCount()));
        if (hasMorePages) {
            // 可以加载下一页评论
            refreshLayout.setEnableLoadMore(true);
            // 更新分页号
            currentPage++;
        } else {
            // 禁用加载下一页评论
            refreshLayout.setEnableLoadMore(false);
        }
        // 评论列表
        showComments(false, commentPage.getInfoList());
    }

    /**
     * The count is reset to 0 only while currentPage is still 1; only then does this reach
     * refreshComments, and with a null list that only rewrites the count, so the adapter keeps its
     * items.
     */
    private void onCommentPageFailed() {
        if (currentPage == 1) {
            commentCountView.setText(String.format(commentCountFormat, 0));
        }
        refreshLayout.finishLoadMore();
        showComments(currentPage == 1, null);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Ignores the trigger once the last response said no pages remain. Otherwise the list is made
     * visible and currentPage is fetched.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (hasMorePages) {
            commentList.setVisibility(View.VISIBLE);
            loadComments();
        }
    }

    private void onSendClicked(View view) {
        sendInput();
    }

    /**
     * Returns false so the touch still reaches the view's own handling. Each touch-down triggers
     * a login check, and focus is granted only when it passes.
     */
    private boolean onInputTouched(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            UserSessionStore.getInstance().isLoggedIn(b -> {
                setInputFocus(b);
            });
        }
        return false;
    }

    private boolean onEditorAction(TextView view, int code, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEND == code) {
            sendInput();
        }
        return false;
    }

    /**
     * b is the login result. True makes the input focusable and focuses it; false calls openSignIn
     * instead.
     */
    private void setInputFocus(Boolean b) {
        if (b) {
            inputView.requestFocus();
            inputView.setFocusable(true);
            inputView.setFocusableInTouchMode(true);
        } else {
            openSignIn();
        }
    }

    /**
     * Empty text is dropped before anything changes. The field is cleared and the keyboard hidden
     * before the request is made, whatever its outcome. In reply mode the text goes to replyTarget
     * at replyPosition; otherwise it becomes a new comment on the video.
     */
    private void sendInput() {
        String content = inputView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // 清空输入框并隐藏键盘
        inputView.setText("");
        KeyboardUtils.hideKeyboardView(inputView);

        if (replying) {
            // 回复评论
            sendReply(replyTarget.getId(), content, replyPosition);
        } else {
            // 发送视频评论
            String videoId = videoInfo.getId();
            submitComment(videoId, content);
        }
    }

    private void submitComment(String videoId, String content) {
        UserSessionStore.getInstance().isLoggedIn(b -> {
            sendCommentIfLoggedIn(videoId, content, b);
        });
    }

    /**
     * The comment is posted through getCommentDetail with the video id and the text. SendCallback
     * then puts the returned comment at the top of the list.
     */
    private void sendCommentIfLoggedIn(String videoId, String content, Boolean isLogin) {
        if (!isLogin) {
            // 未登录，跳转到登录
            openSignIn();
            return;
        }
        // 联网发送评论
        commentApi.getCommentDetail(videoId, content, new SendCallback(this));
    }

    /**
     * Login is judged here by a non-empty stored user id rather than the session callback used
     * elsewhere. Both outcomes leave reply mode: the flag, target and position are reset and the
     * default hint restored, so the next send posts a top-level comment. On success the reply is
     * added at position, and the count text is set to the adapter's item count.
     */
    private void sendReply(String commentId, String content, int position) {
        String senderId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(senderId)) {
            // 未登录
            openSignIn();
            return;
        }
        commentApi.getComment(commentId, content, new ResultCallback<CommunityVideoCommentResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                replying = false;
                replyTarget = null;
                replyPosition = -1;
                inputView.setHint(defaultHint);
                inputView.setFocusable(false);
                Logger.i(tag + ", sendDynamicComment failed");
            }

            @Override
            public void onSuccess(CommunityVideoCommentResp reply) {
                replying = false;
                replyTarget = null;
                replyPosition = -1;
                inputView.setHint(defaultHint);
                inputView.setFocusable(false);
                if (!isSubReply) {
                    commentAdapter.addReply(position, reply);
                }else {
                    commentAdapter.addReply(position, reply);
                }
                commentCountView.setText(String.format(commentCountFormat, commentAdapter.getItemCount()));
                Logger.i(tag + ", reply=" + new Gson().toJson(reply));
            }
        });
    }

    /**
     * Action codes from the adapter: 2 replies to a top-level comment, 3 replies to a child
     * comment, 1 opens the reply dialog for nested replies, and 4 toggles a like. data is cast
     * according to the code, so a payload of the wrong type throws ClassCastException. Any other
     * code is ignored.
     */
    private void onCommentAction(int position, int action, Object data) {
        switch (action) {
            case 2:
                // 评论内容
                isSubReply = false;
                startReply(position, (CommunityVideoCommentResp) data);
                break;
            case 3:
                // 子评论内容
                isSubReply = true;
                startReply(position, (CommunityVideoCommentResp) data);
                break;
            case 1:
                // 更多
                CommunityVideoCommentResp commentResp = ((CommunityVideoCommentResp) data);
                // Needs a non-null lower-comment summary. Its count, together with the commenter's
                // username (empty when missing), seeds the reply dialog.
                int commentCount = commentResp.getLowerComment().getCount();
                String commentId = commentResp.getId();
                String nickname="";
                if(commentResp.getCommentUser()!=null  &&  commentResp.getCommentUser().getUsername()!=null){
                    nickname = commentResp.getCommentUser().getUsername();
                }

                // The dialog is added only while the fragment has an activity.
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved.
                if (getActivity() != null) {
                    SVReplyDialogFragment sheetDialog = SVReplyDialogFragment.newInstance(commentCount, commentId, nickname);
                    getActivity().getSupportFragmentManager().beginTransaction().add(sheetDialog, "")
                            .commitAllowingStateLoss();
                }
                break;
            case 4:
                // 点赞
                onLikeClicked((DataResult<CommunityVideoCommentResp>) data);
                break;
        }
    }

    /**
     * The result wrapper carries both the comment and the callback the adapter uses to update that
     * row. The callback is read before the login check, so the lambda can use it.
     */
    private void onLikeClicked(DataResult<CommunityVideoCommentResp> state) {
        DataCallback callback = state.getCallback();
        UserSessionStore.getInstance().isLoggedIn(b -> {
            onLikeChecked(callback, state, b);
        });
    }

    /**
     * When not logged in, the row's callback gets onError before openSignIn, so the row can undo
     * any change it showed. Otherwise the request asks for the opposite of the current up flag.
     * LikeCallback receives the flag from before the request so it can flip it and adjust the
     * count afterwards. A null comment ends here without notifying the callback.
     */
    private void onLikeChecked(DataCallback callback, DataResult<CommunityVideoCommentResp> state, Boolean b) {
        if (!b) {
            // 未登录
            if (callback != null) {
                callback.onError();
            }
            openSignIn();
            return;
        }
        // 已登录
        CommunityVideoCommentResp commentResp = state.getValue();
        if (commentResp == null) {
            return;
        }
        String commentId = commentResp.getId();
        boolean isUp = commentResp.isUp();
        commentApi.setLikeState(commentId, !isUp, new LikeCallback(this, callback, commentResp, isUp));
    }

    /**
     * The first page replaces the adapter's content through refreshComments. Any other page is
     * appended.
     */
    private void showComments(boolean isFirstPage, List<CommunityVideoCommentResp> comments) {
        if (isFirstPage) {
            refreshComments(comments);
        } else {
            appendComments(comments);
        }
    }

    /**
     * A null or empty page changes nothing. The list is made visible only when items arrive.
     */
    private void appendComments(List<CommunityVideoCommentResp> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        commentList.setVisibility(View.VISIBLE);
        commentAdapter.addComments(comments);
    }

    /**
     * Requests the page numbered currentPage for the video, so videoInfo must be non-null. The
     * outcome is routed to onCommentPageLoaded or onCommentPageFailed.
     */
    private void loadComments() {
        String id = videoInfo.getId();
        // 联网获取当前页的评论
        commentApi.getCommentPage(id, currentPage, new ResultCallback<PageCommunityVideoCommentResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                onCommentPageFailed();
            }

            @Override
            public void onSuccess(PageCommunityVideoCommentResp value) {
                onCommentPageLoaded(value);
            }
        });
    }

    /**
     * The video is stored as a Parcelable argument, so it is restored with the fragment when the
     * system recreates it.
     */
    public static SVCommentDialogFragment newInstance(CommunityVideoInfoResp videoInfo) {
        SVCommentDialogFragment fragment = new SVCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VIDEO_INFO_KEY, videoInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null or empty URLs are ignored; any other URL is opened through LoadActivity from this
     * fragment.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.openFragment(this, url);
    }

    /**
     * Focusability and the keyboard are set up before the reply state is recorded for sendInput.
     * The hint uses the commenter's username, or an empty string when the user or name is missing.
     * isSubReply is set by the caller before this runs.
     */
    private void startReply(int position, CommunityVideoCommentResp comment) {
        CommunityVideoCommentUser commentUser = comment.getCommentUser();
        inputView.requestFocus();
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        KeyboardUtils.showKeyboardView(inputView);
        String memberName = commentUser == null || commentUser.getUsername() == null ? "" : commentUser.getUsername();
        inputView.setHint(String.format(replyHintFormat, memberName));
        replying = true;
        replyPosition = position;
        replyTarget = comment;
    }

    /**
     * A null or empty list only sets the count to 0 and leaves the adapter's items as they are.
     * Otherwise the count is the list size and the adapter content is replaced.
     */
    private void refreshComments(List<CommunityVideoCommentResp> comments) {
        if (comments == null || comments.isEmpty()) {
            // 没有评论
            commentCountView.setText(String.format(commentCountFormat, 0));
            return;
        }
        // 有评论
        commentCountView.setText(String.format(commentCountFormat, comments.size()));
        commentAdapter.refresh(comments);
    }

    /**
     * With no site config, the texts from onCreate stay. With a config, its values replace them
     * even when they are empty. The count text is reset to the video's own comment count.
     * defaultHint changes here after bindRootView has already set the hint, so the new hint
     * reaches the input only when a reply finishes.
     */
    private void loadTextConfig() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(getContext());
        if (config == null) {
            return;
        }
        // 评论总数文本
        commentCountFormat = config.getTextNumberOfComment();
        // 回复评论提示文本
        replyHintFormat = config.getTextReplySomeone();
        // 默认输入框文本内容
        defaultHint = config.getTextSpeakYourOpinion();
        // 评论列表总数
        commentCountView.setText(String.format(commentCountFormat, videoInfo.getCommentCount()));
        commentAdapter.refreshText(config);
    }

    // 弹窗生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context is the host activity. The count and reply formats come from string resources,
        // and the default hint from the app config, or an empty string without one. videoInfo is
        // null when no arguments were set, and later code dereferences it, so instances must come
        // from newInstance.
        super.onCreate(savedInstanceState);
        // 当前Activity
        context = getActivity();
        // 文本
        commentCountFormat = getString(AppResources.StringRes.comment_count_format);
        replyHintFormat = context.getString(AppResources.StringRes.reply_hint_format);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        defaultHint = appConfig == null ? "" : appConfig.getDefaultCommentHint();
        // 网络请求
        commentApi = new CommunityVideoClient(context);
        // Arguments
        Bundle bundle = getArguments();
        videoInfo = bundle == null ? null : bundle.getParcelable(VIDEO_INFO_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is used; otherwise a dialog with the bottom_dialog
        // style. The layout is inflated against the decor view only for its layout params and is
        // attached by setContentView. Binding must come first, because loadComments and
        // loadTextConfig both write into the views and the adapter created there.
        Dialog dialog;
        if (getActivity() == null) {
            // 异常操作
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.bottom_dialog);
        }
        Window window = dialog.getWindow();
        ViewGroup container = null;
        if (window != null) {
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = AppResources.StyleRes.bottom_dialog_animation; //设置对话框动画
        }

        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_sv_comment, container, false);
        // 绑定控件
        bindRootView(view);
        // 请求评论
        loadComments();
        // 应用文本配置
        loadTextConfig();

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 参数控制弹窗尺寸等
        setDialogWindow(dialog);
        return dialog;
    }

    /**
     * Each resume replaces the client created in onCreate with a new one built on the same
     * context.
     */
    @Override
    public void onResume() {
        super.onResume();
        commentApi = new CommunityVideoClient(context);
    }

    /**
     * lastVisibleHeight starts at the root's height before any layout, which is 0 for a freshly
     * inflated view, so the first layout pass takes the keyboard-hidden branch. The count view is
     * filled straight away from the video's comment count with the format set in onCreate.
     */
    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        // 设置虚拟键盘的监听，原页面高度大于现在的高度，说明虚拟键盘展开了
        lastVisibleHeight = rootView.getHeight();
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.addOnGlobalLayoutListener(() -> {
                onGlobalLayout(rootView);
            });
        }
        // 评论总数
        commentCountView = rootView.findViewById(AppResources.ViewIds.tv_count);
        commentCountView.setText(String.format(commentCountFormat, videoInfo.getCommentCount()));
        // 关闭按钮
        ImageView closeButton = rootView.findViewById(AppResources.ViewIds.iv_close);
        closeButton.setOnClickListener(view -> {
            onCloseClicked(view);
        });
        // 刷新控件
        refreshLayout = rootView.findViewById(AppResources.ViewIds.refresh_layout);
        // 开启自动加载功能
        refreshLayout.setEnableAutoLoadMore(true);
        // 加载完成时滚动列表内容
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // 内容不满一页时也可以上拉加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // 接收加载下一页监听
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
        // 输入框
        inputContainer = rootView.findViewById(AppResources.ViewIds.layout_input);
        inputView = rootView.findViewById(AppResources.ViewIds.tv_input);
        inputView.setHint(defaultHint);
        inputView.setOnTouchListener((view, event) -> {
            return onInputTouched(view, event);
        });
        // The send action routes the keyboard's action key to onEditorAction. The no-fullscreen
        // and no-extract-UI flags keep a landscape keyboard from replacing the dialog with its own
        // editor.
        int imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        inputView.setImeOptions(imeOptions);
        inputView.setOnEditorActionListener((view, code, event) -> {
            return onEditorAction(view, code, event);
        });
        // 发送按钮
        TextView sendButton = rootView.findViewById(AppResources.ViewIds.tv_send);
        sendButton.setOnClickListener(view -> {
            onSendClicked(view);
        });
        // 评论列表
        commentList = rootView.findViewById(AppResources.ViewIds.rv_comment);
        commentList.setLayoutManager(new FixLinearLayoutManager(context, LinearLayout.VERTICAL, false));
        // 评论列表每一项之间的分割线样式
        Paint spacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spacePaint.setStrokeWidth(DensityUtil.dpToPx(context, 25F));
        spacePaint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.divider));

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, 6F));
        linePaint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.divider));
        // The primary paint is 25dp wide and the secondary paint 6dp, both in the divider colour.
        // A divider is also drawn after the last item.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(spacePaint).secondaryPaint(linePaint).showLastDivider(true).build();
        commentList.addItemDecoration(dividerItemDecoration);
        // 评论列表使用的适配器
        commentAdapter = new CommentAdapter(context);
        // 把适配器设置给列表
        commentList.setAdapter(commentAdapter);
        // 评论中的按钮点击监听
        commentAdapter.setListener((position, action, data) -> {
            onCommentAction(position, action, data);
        });
    }

    /**
     * Compares the visible frame height with the last height seen. A drop means the keyboard
     * opened, a rise means it closed, and an equal height changes nothing. Example: 1920 then 1100
     * applies the keyboard-shown style; going back to 1920 restores the hidden style and removes
     * focusability, so the next touch must pass the login check again.
     */
    private void onGlobalLayout(View rootView) {
        Rect r = new Rect();
        //获取当前界面可视部分
        rootView.getWindowVisibleDisplayFrame(r);
        visibleHeight = r.bottom - r.top;

        if (visibleHeight < lastVisibleHeight) {
            lastVisibleHeight = visibleHeight;
            // 键盘展开
            inputContainer.setBackgroundResource(AppResources.DrawableRes2.bg_input_keyboard_shown);
            inputView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.input_text_keyboard_shown));
        } else if (visibleHeight > lastVisibleHeight) {
            lastVisibleHeight = visibleHeight;

            // 键盘收起
            inputContainer.setBackgroundResource(AppResources.DrawableRes2.bg_input_keyboard_hidden);
            inputView.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.input_text_keyboard_hidden));
            inputView.setFocusable(false);
        }
    }

    /**
     * Pins the window to the bottom at full width, with a height of 460dp converted to pixels for
     * the device's density.
     */
    private void setDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        //修改弹框显示位置，WindowManager.LayoutParams重新设置参数
        WindowManager.LayoutParams params = window.getAttributes();
        //重力方向 底部
        params.gravity = Gravity.BOTTOM;

        //设置弹框宽度，-1为match_parent
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置弹框高度
        params.height = DensityUtil.dpToPx(context, 460F);
        //给通用弹框样式应用进行宽高设置
        window.setAttributes(params);
    }
}
