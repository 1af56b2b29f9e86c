/*
 * Shows a post's detail page, made of a web-backed info view, a comment list, collect and up
 * checkboxes, a reply box and a menu panel. onCreate reads the post id and locate flag from the
 * intent; initView then wires the listeners, and initData fires independent requests whose
 * callbacks fill the views. moduleBaseUrl from the module request shapes every detail and share
 * URL. Saving an image always follows one path: callers set pendingAction and its inputs,
 * requestSaveImage settles storage permission below API 30, and dispatchPendingAction performs the
 * save. EventBus subscriptions are registered in onCreate and dropped in onDestroy.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.AppUrls;

import callback2.ConfirmListener;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TiebaModuleInfoResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnRetryReward;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.DetailQrCodeInfo;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.post.databinding.ActivityTiebaInfoBinding;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailPosterDialogFragment;
import cn.calsaza.uikit.ui.post.dialog.TiebaDetailReplyDialogFragment;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailCommentView;
import cn.calsaza.uikit.ui.share.DetailQrCodeDialogFragment;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import NetworkCallbacks.ResultCallback;

import ad.TencentAdHelper;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 帖子详情页
 */
@RuntimePermissions
public class TiebaInfoActivity extends BaseBindingActivity<ActivityTiebaInfoBinding> {

    /**
     * Intent extra keys written by open(). onCreate reads them back, defaulting to an empty id and
     * to false.
     */
    private static final String EXTRA_INFO_ID = TiebaInfoActivity.class.getSimpleName() + ".infoId";
    private static final String EXTRA_LOCATE_MESSAGE = TiebaInfoActivity.class.getSimpleName() + "isLocateMessage";

    /**
     * Cropped poster image; it is made from backgroundBitmap on the first poster request and
     * reused afterwards.
     */
    private Bitmap posterBitmap;

    /**
     * Full capture of the web content, taken once on the first poster request and cached.
     */
    private Bitmap backgroundBitmap;

    /**
     * Bitmap handed back by the poster dialog's share action, saved when ACTION_SAVE_POSTER is
     * dispatched.
     */
    private Bitmap savedPosterBitmap;

    /**
     * Set while web content shows a fullscreen view. A non-null fullscreenView means one is on
     * screen, and the callback is told when it is hidden.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    View fullscreenView;

    /**
     * Root view of the content layout, where fullscreen video is attached above everything else.
     */
    private ViewGroup fullscreenContainer;

    private ServerApiClient apiClient;

    private HomeApiClient2 tiebaClient;

    private Context context;

    /**
     * Layout watcher state: the last seen bottom of the scroll view.
     */
    int lastBottom;

    /**
     * True when the previous layout pass saw the same bottom as the one before it.
     */
    boolean atBottom;

    /**
     * When true, the page scrolls to the comments after loading instead of to the top;
     * pull-to-refresh clears it.
     */
    boolean locateMessage;

    private String infoId;

    /**
     * Module URL from the server. While it is empty, detail and share URLs fall back to the app
     * base URL plus /tieba/detail.
     */
    private String moduleBaseUrl;

    private String titleText;

    private String storageNeverAskHint;

    private String saveSuccessText;

    /**
     * Selects which save runs once storage access is settled: 0 does nothing, otherwise it holds
     * one of the ACTION_ constants below.
     */
    int pendingAction = 0;

    /**
     * Ad object created once the ad position arrives; it is null until then, which skips the ad
     * load after the page loads.
     */
    Object adView;

    static final int ACTION_COMMENT = 1;

    static final int ACTION_SAVE_POSTER = 2;

    /**
     * Image URL used by ACTION_COMMENT.
     */
    String commentText;

    /**
     * For ACTION_COMMENT, true selects the save that takes a null fourth argument over the silent
     * save.
     */
    boolean anonymousComment;

    /**
     * Share dialog recorded by a star click, so later collect changes can update its star.
     */
    ShareDialogFragment shareDialog;

    /**
     * Last loaded post. It is null before the first response and after a failed load, in which
     * case share text falls back to empty strings.
     */
    PostDetailInfoResp postDetail;

    /**
     * Unsent reply draft, passed back into the reply dialog the next time it opens.
     */
    String replyText;

    private PermissionRequestHintView permissionHintView;

    private MenuPanelView menuPanel;

    MainHandler handler;

    /**
     * Handles no messages; it is used only to post and delay runnables on the main looper.
     */
    static class MainHandler extends WeakReferenceHandler<TiebaInfoActivity> {

        public MainHandler(@NonNull Looper looper, @NonNull TiebaInfoActivity reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(@NonNull TiebaInfoActivity reference, @NonNull Message msg) {

        }
    }

    /**
     * Plays the checked animation from resources on the given checkbox, and does nothing once the
     * binding is gone.
     */
    final void animateCheckBox(final CheckBox view) {
        if (view == null || getBinding() == null) {
            return;
        }
        final Animator animator = AnimatorInflater.loadAnimator(context , R.animator.check_box_checked);
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Puts a fullscreen video view above the content and forces landscape; removeFullscreenVideo
     * undoes both and returns to portrait.
     */
    public void addFullscreenVideo(View view) {
        if(fullscreenContainer != null) {
            fullscreenContainer.addView(view);
            fullscreenContainer.bringToFront();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void loadBaseInfo() {
        tiebaClient.loadPostBaseInfo(infoId);
    }

    private void refreshData() {
        loadPostDetail();
    }

    /**
     * Runs after the async login check started by onCollectClick, which has already flipped the
     * checkbox. When logged in, the info view is told the opposite of the cached state, so
     * isCollect() true gives setCollect(false).
     */
    private void onCollectResult(Boolean result) {
        if(!result) {
            //未登录
            openSignIn();
            return;
        }
        //收藏
        if(postDetail == null) {
            return;
        }
        if(getBinding() != null) {
            getBinding().infoView.setCollect(!postDetail.isCollect());
        }
    }

    /**
     * Same flow as onCollectResult for the up checkbox, except that the info view toggles its own
     * state.
     */
    private void onUpResult(Boolean result) {
        if(!result) {
            openSignIn();
            return;
        }
        if(postDetail == null) {
            return;
        }
        if(getBinding() != null) {
            getBinding().infoView.toggleUp();
        }
    }

    private void onCollectClick(View view) {
        if(getBinding() == null) {
            return;
        }
        // The checkbox is flipped before the login check returns, so the tap shows at once.
        getBinding().checkBoxFirst.setChecked(!getBinding().checkBoxFirst.isChecked());
        UserSessionStore.getInstance().isLoggedIn(this::onCollectResult);
    }

    private void onUpClick(View view) {
        if(getBinding() == null) {
            return;
        }
        getBinding().checkBoxSecond.setChecked(!getBinding().checkBoxSecond.isChecked());
        UserSessionStore.getInstance().isLoggedIn(this::onUpResult);
    }

    private void onScrollToComment(View view) {
        // Fast repeated taps on the image are ignored.
        if(getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().imageView)) {
            return;
        }
        getBinding().scrollView.scrollToChild(getBinding().commentView);
    }

    /**
     * Opens the reply dialog only for a logged-in user. The saved draft and the first-comment flag
     * are passed in, and ReplyListener keeps the draft current.
     */
    private void onReplyResult(Boolean result) {
        if(!result) {
            openSignIn();
            return;
        }
        //回复
        boolean isFirstComment = getBinding() != null && getBinding().commentView.isFirstComment();
        TiebaDetailReplyDialogFragment dialogFragment = TiebaDetailReplyDialogFragment.newInstance(
                true,
                isFirstComment,
                infoId,
                "",
                replyText
        );
        dialogFragment.setCommentListener(new ReplyListener(this));
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, but such a transaction is not restored.
        getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * Fetches the ad position id. On success the ad object is created once, and DetailInfoListener
     * later loads it after the page finishes. Its two view callbacks show and hide the info view's
     * toolbar at the ad view.
     */
    private void loadAdPosition() {
        apiClient.loadTiebaDetailAd(new ResultCallback<String, ApiError>() {

            @Override
            public void onFail(ApiError apiError) {
                Logger.i("getPostDetailGDTAdPositionId get failed, error:" + apiError.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (TiebaInfoActivity.this.adView == null) {
                    TiebaInfoActivity.this.adView = TencentAdHelper.createExpressAd(TiebaInfoActivity.this.context, s, view -> {
                        this.showToolbar(view);
                    }, view -> {
                        this.hideToolbar(view);
                    });
                }
            }

            private void showToolbar(View view) {
                if (getBinding() != null) {
                    getBinding().infoView.showToolbarAt(view);
                }
            }

            private void hideToolbar(View view) {
                if (getBinding() != null) {
                    getBinding().infoView.hideToolbarAt(view);
                }
            }
        });
    }

    /**
     * Makes two independent requests. The module list fills the menu panel and shows the title
     * bar's more button, or hides it on failure. The module info sets moduleBaseUrl and the reward
     * button.
     */
    private void loadModules() {
        apiClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if(getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                if(getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> funcList = new ArrayList<>();
                // Each non-null module is copied field by field into a FuncResp for the menu; null
                // entries are skipped.
                for (MoreModuleResp moreModuleResp : moreModuleResps) {
                    if (moreModuleResp == null) {
                        continue;
                    }
                    FuncResp item = new FuncResp();
                    item.setName(moreModuleResp.getName());
                    item.setCode(moreModuleResp.getCode());
                    item.setIconUrl(moreModuleResp.getIconUrl());
                    item.setUrl(moreModuleResp.getUrl());
                    item.setTitle(moreModuleResp.getTitle());
                    item.setDescription(moreModuleResp.getDescription());
                    item.setLogo(moreModuleResp.getLogo());
                    item.setShowH5(moreModuleResp.isShowH5());
                    funcList.add(item);
                }
                menuPanel.setFuncs(funcList);
            }
        });
        tiebaClient.loadTiebaModuleInfo(new ResultCallback<TiebaModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(TiebaModuleInfoResp tiebaModuleInfoResp) {
                if(getBinding() == null) {
                    return;
                }
                // A null response leaves moduleBaseUrl empty, so URLs fall back to the default
                // detail path.
                moduleBaseUrl = tiebaModuleInfoResp == null ? "" : tiebaModuleInfoResp.getModuleUrl();
                getBinding().infoView.setTiebaModuleInfoResp(tiebaModuleInfoResp);
                if (tiebaModuleInfoResp != null && tiebaModuleInfoResp.isRewardOpen()) {
                    getBinding().infoView.showRewardButton();
                } else {
                    getBinding().infoView.hideRewardButton();
                }
            }

            @Override
            public void onFail(ApiError apiError) {
            }
        });
    }

    /**
     * Both outcomes bind the info view with a detail URL, so the page still loads on failure with
     * a null post. The URL uses moduleBaseUrl only if the module request has already returned;
     * otherwise, for id 42, it is the app base URL plus /tieba/detail?id=42.
     */
    private void loadPostDetail() {
        tiebaClient.loadPostDetail(infoId, new ResultCallback<PostDetailInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if(getBinding() == null) {
                    return;
                }
                postDetail = null;
                String h5Url = TextUtils.isEmpty(moduleBaseUrl) ? AppUrls.getInstance().getBaseUrl() + "/tieba/detail?id=" + infoId : moduleBaseUrl + "/detail?id=" + infoId;
                getBinding().infoView.bindPostDetail(postDetail, h5Url);
                getBinding().commentView.setPostInfo(infoId, postDetail == null ? "" : postDetail.getUserId());
            }

            @Override
            public void onSuccess(PostDetailInfoResp postDetailInfoResp) {
                if(getBinding() == null) {
                    return;
                }
                postDetail = postDetailInfoResp;
                String h5Url = TextUtils.isEmpty(moduleBaseUrl) ? AppUrls.getInstance().getBaseUrl() + "/tieba/detail?id=" + infoId : moduleBaseUrl + "/detail?id=" + infoId;
                getBinding().infoView.bindPostDetail(postDetailInfoResp, h5Url);
                getBinding().commentView.setPostInfo(infoId, postDetailInfoResp == null ? "" : postDetailInfoResp.getUserId());
                getBinding().checkBoxFirst.setChecked(postDetailInfoResp != null && postDetailInfoResp.isCollect());
                getBinding().checkBoxSecond.setChecked(postDetailInfoResp != null && postDetailInfoResp.isUp());

                // Posting the scroll defers it past the current layout work. When a comment is
                // being located, the layout watcher does the scrolling instead.
                if(!locateMessage) {
                    //未定位消息，滚动到顶部
                    handler.post(() -> {
                        if (getBinding() != null) {
                            getBinding().scrollView.scrollTo(0, 0);
                        }
                    });
                }
            }
        });
    }

    public void openReply() {
        UserSessionStore.getInstance().isLoggedIn(this::onReplyResult);
    }

    /**
     * From API 30 on, no runtime storage permission is asked and the action runs at once. Below
     * that, the hint helper decides first: on confirm the hint view is attached before the
     * generated dispatcher requests WRITE_EXTERNAL_STORAGE. The dispatcher then calls
     * saveImageGranted, onStoragePermissionDenied or onStoragePermissionNeverAskAgain.
     */
    final void requestSaveImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dispatchPendingAction();
        } else {
            PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView(TiebaInfoActivity.this, permissionHintView);
                    TiebaInfoActivityPermissionsDispatcher.saveImageGrantedWithPermissionCheck(TiebaInfoActivity.this);
                }

                @Override
                public void onCancel() {
                    TiebaInfoActivityPermissionsDispatcher.saveImageGrantedWithPermissionCheck(TiebaInfoActivity.this);
                }
            });
        }
    }

    /**
     * Builds the share title and image from the cached post, using empty strings when none is
     * loaded, and sets the star from its collect state.
     */
    final void openShareDialog() {
        ShareInfoModel shareInfoModel = new ShareInfoModel(
                postDetail == null ? "" : postDetail.getTitle(),
                postDetail == null ? "" : postDetail.getTitle(),
                buildShareUrl(),
                postDetail == null ? "" : postDetail.getFirstImage()
        );
        ShareFuncConfig shareFuncConfig = new ShareFuncConfig(
                buildShareUrl(),
                true,
                true,
                false,
                true,
                true
        );
        shareFuncConfig.setStar(postDetail != null && postDetail.isCollect());
        openShare(
                shareInfoModel,
                shareFuncConfig,
                new ShareDialogFragment.ShareDialogListener() {

                    @Override
                    public void onBrowseHistoryClicked() {
                    }

                    @Override
                    public void onStarClicked(ShareDialogFragment dialog) {
                        //收藏
                        UserSessionStore.getInstance().isLoggedIn(loginResult -> onStarResult(dialog, loginResult));
                    }

                    // Mirrors onCollectResult, but also records the dialog so onCollectChanged can
                    // update its star.
                    private void onStarResult(ShareDialogFragment dialog, Boolean loginState) {
                        if(!loginState) {
                            openSignIn();
                            return;
                        }
                        //收藏
                        if(postDetail == null) {
                            return;
                        }
                        shareDialog = dialog;
                        if(getBinding() != null) {
                            getBinding().infoView.setCollect(!postDetail.isCollect());
                        }
                    }

                    @Override
                    public void onGeneratePosterClicked() {
                        //海报
                        if(getBinding() == null) {
                            return;
                        }
                        // While the shimmer is visible the page is still loading, so no poster is
                        // made.
                        if(getBinding().shimmerView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // Polls every 200 ms until the info view reports the same size as the last
                        // recorded one, then opens the poster. A first check that records a size
                        // followed by a matching second check opens it after about 200 ms.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(getBinding() != null && getBinding().infoView.isSizeUnchanged()) {
                                    openPosterDialog();
                                } else {
                                    getBinding().infoView.recordViewSize();
                                    handler.postDelayed(this, 200);
                                }
                            }
                        });
                    }

                    @Override
                    public void onScanCodeClicked() {
                        //展示二维码
                        DetailQrCodeInfo qrCodeInfo = new DetailQrCodeInfo("tieba", postDetail, buildShareUrl());
                        getSupportFragmentManager().beginTransaction()
                                .add(DetailQrCodeDialogFragment.newInstance(qrCodeInfo), "")
                                .commitAllowingStateLoss();
                    }

                    @Override
                    public void onReportClicked() {
                        //举报
                        if(postDetail == null) {
                            return;
                        }
                        ReportInfo reportInfo = new ReportInfo(postDetail.getId(), postDetail.getUploaderUsername(), postDetail.getTitle());

                        getSupportFragmentManager().beginTransaction()
                                .add(ReportDialogFragment.newInstance("tieba", reportInfo, true), "")
                                .commitAllowingStateLoss();
                    }
                }
        );
    }

    private void openPosterDialog() {
        if(getBinding() == null) {
            return;
        }
        // The web capture and its crop are taken on the first call and cached; the capture happens
        // before the null-post check.
        if(backgroundBitmap == null) {
            backgroundBitmap = getBinding().infoView.captureWebViewBitmap();
        }
        if(posterBitmap == null) {
            posterBitmap = getBinding().infoView.cropBitmap(backgroundBitmap);
        }
        if(postDetail == null) {
            return;
        }
        TiebaDetailPosterDialogFragment dialogFragment = TiebaDetailPosterDialogFragment.newInstance(postDetail, buildShareUrl(), this.posterBitmap, this.backgroundBitmap);
        dialogFragment.setPosterActionListener(new TiebaDetailPosterDialogFragment.PosterActionListener() {
            @Override
            public void onClose() {
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onShare(Bitmap poster) {
                TiebaInfoActivity.this.savedPosterBitmap = poster;
                // Saving needs the privacy notice to have been shown. If it has not, the same two
                // steps run from the notice's callback.
                if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
                    TiebaInfoActivity.this.pendingAction = ACTION_SAVE_POSTER;
                    TiebaInfoActivity.this.requestSaveImage();
                } else {
                    //弹出隐私协议
                    TiebaInfoActivity.this.showPrivacyPolicy(() -> {
                        TiebaInfoActivity.this.pendingAction = ACTION_SAVE_POSTER;
                        TiebaInfoActivity.this.requestSaveImage();
                    });
                }
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * Static entry point; a null or destroyed source activity starts nothing.
     */
    public static void open(Activity from, String pageId, boolean locateMessage) {
        if (from == null || from.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(from, TiebaInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TiebaInfoActivity.EXTRA_INFO_ID, pageId);
        bundle.putBoolean(TiebaInfoActivity.EXTRA_LOCATE_MESSAGE, locateMessage);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    /**
     * Runs the save chosen by pendingAction. pendingAction keeps its value afterwards, and 0
     * matches no case.
     */
    private void dispatchPendingAction() {
        switch (pendingAction) {
            case ACTION_SAVE_POSTER:
                ImageSaveHelper.saveBitmap(this.context, savedPosterBitmap, saveSuccessText, null);
                break;
            case ACTION_COMMENT:
                if (anonymousComment) {
                    ImageSaveHelper.saveImageFromUrl(this.context, commentText, saveSuccessText, null);
                } else {
                    ImageSaveHelper.saveImageFromUrlSilently(this.context, commentText, saveSuccessText);
                }
                break;
        }
    }

    /**
     * Called by the generated dispatcher once permission is granted; the hint view is removed
     * before saving.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveImageGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        dispatchPendingAction();
    }

    /**
     * Appends the current user id as fromShare when there is one. For id 42, an empty
     * moduleBaseUrl and user 7, this gives the base URL plus /tieba/detail?id=42&fromShare=7,
     * since both URL forms already contain '?'.
     */
    public String buildShareUrl() {
        String h5Url = TextUtils.isEmpty(moduleBaseUrl) ?
                AppUrls.getInstance().getBaseUrl() + "/tieba/detail?id=" + infoId :
                moduleBaseUrl + "/detail?id=" + infoId;
        String userId = UserSessionStore.getCurrentUserId(context);
        return TextUtils.isEmpty(userId) ? h5Url
                : h5Url + (h5Url.contains("?") ? "&" : "?") + "fromShare=" + userId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because the clients, refreshText and initView read it. The handler
        // must exist before initData, whose callbacks post to it, and refreshText must run before
        // initView, which shows titleText.
        context = this;
        EventBus.getDefault().register(this);
        apiClient = new ServerApiClient(context);
        tiebaClient = new HomeApiClient2(context);
        handler = new MainHandler(Looper.getMainLooper(), this);
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        locateMessage = bundle != null && bundle.getBoolean(EXTRA_LOCATE_MESSAGE, false);
        infoId = bundle != null ? bundle.getString(EXTRA_INFO_ID, "") : "";
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the EventBus subscriptions made in onCreate and clears the info view's bottom bar.
        EventBus.getDefault().unregister(this);
        if(getBinding() != null) {
            getBinding().infoView.clearBottomBar();
        }
    }

    @Override
    protected ActivityTiebaInfoBinding createBinding(Context context) {
        return ActivityTiebaInfoBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initData() {
        // Starts the loads, which run independently, so the post detail may return before
        // moduleBaseUrl is known.
        super.initData();
        loadBaseInfo();
        loadModules();
        loadAdPosition();
        refreshData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Hint texts come from the cached site config when there is one, else from string
        // resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        permissionHintView = PermissionHintHelper.createHintView(this,
                siteConfig == null ?
                        getString(base.R.string.app_page_tips_3) :
                        siteConfig.getTextStorageRequestPermissionTitle(),
                siteConfig == null ?
                        getString(base.R.string.app_page_tips_2) :
                        siteConfig.getTextStorageRequestPermissionDesc());
        // The title bar is padded by the status bar height so its content sits below the status
        // bar.
        int statusBarHeight = getStatusBarHeight();
        getBinding().titleBar.setPaddingRelative(0, statusBarHeight, 0, 0);
        getBinding().titleBar.setTitle(titleText);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                TiebaInfoActivity.this.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean isChecked) {
                if(menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
                //ignore
            }
        });
        // Fullscreen video goes into the window's root view so it covers the title bar and the
        // content.
        fullscreenContainer = (ViewGroup) getBinding().contentLayout.getRootView();

        // The menu panel is added over the whole content and stays hidden until the title bar's
        // more toggle shows it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(menuPanel, menuLayoutParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp selectResp) {
                directMenuModule(selectResp.getCode(), selectResp.getUrl());
            }

            // Closing from the menu opens the share dialog.
            @Override
            public void onCloseSelected() {
                openShareDialog();
            }

            @Override
            public void onReportSelected() {
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh rebuilds both clients and clears locateMessage so the reload
                // scrolls to the top. The indicator closes immediately, not when the request
                // returns.
                apiClient = new ServerApiClient(context);
                tiebaClient = new HomeApiClient2(context);
                locateMessage = false;
                refreshData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().textView2.setBackground(ImageUtils.createColorRoundRect(context, "#FFF7F8FA", 0f, null, 15));
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        getBinding().textView2.setText(appConfigModel == null ? "" : appConfigModel.getDefaultCommentHint());
        getBinding().textView2.setOnClickListener(v -> {
            if(getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().textView2)) {
                return;
            }
            //回复
            openReply();
        });

        getBinding().infoView.setPossessActivity(this);
        getBinding().infoView.setOnPostDetailListener(new DetailInfoListener(this));
        getBinding().commentView.setBackground(ImageUtils.createCornerColorDrawable(context, "#FFFFFFFF", 0f, null, 0, 0,10, 10));
        getBinding().commentView.setPossessActivity(this);
        getBinding().commentView.setRefreshLayout(getBinding().refreshLayout);
        // Image saves from comments use the silent save, since anonymousComment is set false here.
        getBinding().commentView.setOnCommentListener(new TiebaDetailCommentView.CommentListener() {
            @Override
            public void onRequestSaveImage(String url) {
                pendingAction = ACTION_COMMENT;
                anonymousComment = false;
                commentText = url;
                TiebaInfoActivity.this.requestSaveImage();
            }

            @Override
            public void onCommentCountLoaded(int count) {
                if(getBinding() != null) {
                    // The count badge shows only for counts above 0.
                    if(count > 0) {
                        getBinding().textView1.setText(String.valueOf(count));
                        getBinding().textView1.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().textView1.setVisibility(View.GONE);
                    }
                }
            }
        });
        getBinding().checkBoxFirst.setOnClickListener(this::onCollectClick);
        getBinding().checkBoxSecond.setOnClickListener(this::onUpClick);
        getBinding().textView1.setBackground(ImageUtils.createSolidRoundRect(context, 0xffffffff, 0.0F, 0, (float)6.5));
        getBinding().imageView.setOnClickListener(this::onScrollToComment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shimmer animation with the activity; onResume restarts it.
        if(getBinding() != null) {
            getBinding().shimmerView.onPause();
        }
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionNeverAskAgain() {
        // Called when storage access was denied with don't-ask-again; shows a delayed dialog with
        // storageNeverAskHint.
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageNeverAskHint, permissionHintView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the generated dispatcher so the annotated methods are called.
        TiebaInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        // On plain denial only the hint view is removed, and the pending save is not run.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(getBinding() != null) {
            getBinding().shimmerView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryReward(EventOnRetryReward eventOnRetryReward) {
        if(getBinding() != null) {
            // Replays a reward click on the info view when this event is posted.
            getBinding().infoView.clickRewardButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload eventOnForcePageReload) {
        // Forces a reload: texts are reread and both clients rebuilt before the post detail is
        // fetched again. locateMessage keeps its value.
        refreshText();
        apiClient = new ServerApiClient(context);
        tiebaClient = new HomeApiClient2(context);
        refreshData();
    }

    protected void refreshText() {
        // Each text prefers the cached site config and falls back to string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        titleText = siteConfig == null ? getString(R.string.app_page_post_body) : siteConfig.getTextPostBody();
        saveSuccessText = siteConfig == null ? getString(R.string.msg_save_image_success) : siteConfig.getTextHasSaveImageToAlbum();
        storageNeverAskHint = siteConfig == null ? getString(base.R.string.msg_permission_storage_not_granted_via_never_ask_again) : siteConfig.getTextStorageRequestPermissionNeverAskHint();
    }

    public void removeFullscreenVideo(View view) {
        if(fullscreenContainer != null) {
            fullscreenContainer.removeView(view);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventOnRefreshMsgCount) {
        if (menuPanel != null) {
            // A null event counts as 0, so the badge shows 0 and the title bar's tag is hidden.
            menuPanel.setBadgeCount(eventOnRefreshMsgCount == null ? 0 : eventOnRefreshMsgCount.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(eventOnRefreshMsgCount != null && eventOnRefreshMsgCount.getMsgCount() > 0);
        }
    }
}
