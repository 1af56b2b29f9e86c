/*
 * Renders one post's detail: an uploader header with a follow toggle, a time and city line, the
 * title, page content in b, footer controls for collect, up, reward and report, and two avatar
 * rows filled by network calls. initView relies on the texts and postService that
 * initConfigBeforeView sets up. bindPostDetail then fills the views, stores postDetail and starts
 * the praise and up user fetches. Follow, up and collect clicks undo the checkbox's own toggle,
 * ask UserSessionStore whether someone is logged in, then call postService; its callbacks update
 * postDetail and the views and notify PostDetailListener. praiseUsers is shared by the praise
 * fetch and by addPraiseUser after a reward.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.actions.base.WebActionBridge;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppLogin;
import cn.calsaza.business.model.PreviewImageModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.PostPraiseUserResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TiebaModuleInfoResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.model.RewardInfo;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.dialog.RewardsDialogFragment;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.TiebaInfoActivity;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailPraiseAvatarAdapter;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailUpAvatarAdapter;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailInfoBinding;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import listener.LoadingHandler;
import NetworkCallbacks.ResultCallback;
import error.ApiError;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class TiebaDetailInfoView extends BaseScrollBindingView<ViewTiebaDetailInfoBinding> {
    /**
     * Snapshot taken by recordViewSize and compared in isSizeUnchanged. Both start at 0, so a size
     * check before the first record always fails.
     */
    private float lastWidth = 0.0f;
    private float lastContentHeight = 0.0f;
    /**
     * Package-private so that FollowConfirmListener and RewardResultListener can reach it. It
     * stays null until setPossessActivity runs, so dialog and page opens check it first.
     */
    TiebaInfoActivity activity;
    private PostDetailListener postDetailListener;

    /**
     * Kept as a field so that PageGestureListener can switch setCanLoadNewPage and
     * shouldOverrideUrlLoading can read isLimitLoadInCurrentPage on the same instance.
     */
    private BridgeWebViewClient webViewClient;

    /**
     * Created in initConfigBeforeView. Every follow, up, collect and user-list request goes
     * through it, so those methods need that step to have run.
     */
    private HomeApiClient2 postService;

    /**
     * Display texts filled by refreshText, either from the server site config or from local string
     * resources.
     */
    private String concernText;
    private String hasConcernText;
    private String browseText;
    private String thumbUpText;
    private String collectText;
    private String hasCollectText;
    private String collectSuccessText;
    private String cancelCollectText;
    private String userHasCancelText;
    private String reportText;
    private String disclaimerText;
    private String praiseText;
    private String shareText;
    private String moreThanOnePraiseHint;
    private String onlyOnePraiseHint;
    private String noPraiseHint;

    /**
     * Set by bindPostDetail. The follow, up and collect callbacks update it so it keeps matching
     * what the checkboxes show.
     */
    private PostDetailInfoResp postDetail;
    /**
     * Supplies the maximum and preset amounts for the reward dialog; when null, the dialog gets an
     * empty maximum and a null preset list.
     */
    private TiebaModuleInfoResp moduleInfo;

    private TiebaDetailPraiseAvatarAdapter praiseAdapter;
    private TiebaDetailUpAvatarAdapter upAdapter;

    /**
     * Written by onAlbumSelected. The path is kept in a field because onPrivacyDenied takes no
     * arguments and has to read it later.
     */
    private boolean collectFlag;
    private String savedAlbumPath;

    /**
     * Ordered list of praising users, with the newest at the end. refreshPraiseHint shows the last
     * eight and names the last one.
     */
    private final List<PostPraiseUserResp> praiseUsers = new ArrayList<>();

    public TiebaDetailInfoView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  判断收藏页面的大小在页面加载过后是否变化
     * @return true：未变化，false:变化了
     */
    public boolean isSizeUnchanged() {
        // True only when b has a positive width and content height that both equal the recorded
        // values. For example, recording 1080 by 2400 and later reading 1080 by 2600 returns
        // false.
        return getBinding() != null
                && getBinding().b.getWidth() > 0 && getBinding().b.getContentHeight() > 0
                && lastWidth == getBinding().b.getWidth()
                && lastContentHeight == getBinding().b.getContentHeight();
    }

    public void setPossessActivity(TiebaInfoActivity activity) {
        this.activity = activity;
    }

    public void setOnPostDetailListener(PostDetailListener listener) {
        this.postDetailListener = listener;
    }

    /**
     * 记录页面大小
     */
    public void recordViewSize() {
        // With no binding both values become 0, which can never match, because isSizeUnchanged
        // also requires positive sizes.
        this.lastWidth = getBinding() == null ? 0 : getBinding().b.getWidth();
        this.lastContentHeight = getBinding() != null ? getBinding().b.getContentHeight() : 0;
    }

    public void setTiebaModuleInfoResp(TiebaModuleInfoResp response) {
        this.moduleInfo = response;
    }

    /**
     * 隐藏打赏按钮
     */
    public void hideRewardButton() {
        if (getBinding() == null) {
            return;
        }
        // bindPraiseList attaches the reward click handler to l. Hiding l leaves that handler in
        // place, and showRewardButton brings it back working.
        getBinding().l.setVisibility(GONE);
    }

    /**
     * 显示打赏按钮
     */
    public void showRewardButton() {
        if (getBinding() == null) {
            return;
        }
        getBinding().l.setVisibility(VISIBLE);
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {

        // A null config makes every text use its local string resource. A non-null config takes
        // every text from the server response, with no fallback for a single field.
        moreThanOnePraiseHint = (response == null) ? context2.getString(PostResources.StringIds.MORE_THAN_ONE_PRAISE_HINT) : response.getTextMoreThanOnePraiseHint();
        onlyOnePraiseHint = (response == null) ? context2.getString(PostResources.StringIds.ONLY_ONE_PRAISE_HINT) : response.getTextOnlyOnePriseHint();
        noPraiseHint = (response == null) ? context2.getString(PostResources.StringIds.NO_PRAISE_HINT) : response.getTextNoPraiseHint();
        collectText = (response == null) ? context2.getString(PostResources.StringIds.COLLECT) : response.getTextCollect();
        hasCollectText = (response == null) ? context2.getString(PostResources.StringIds.HAS_COLLECT) : response.getTextHasCollect();
        collectSuccessText = (response == null) ? context2.getString(PostResources.StringIds.COLLECT_SUCCESS) : response.getTextCollectSuccess();
        cancelCollectText = (response == null) ? context2.getString(PostResources.StringIds.HAS_CANCEL_COLLECT) : response.getTextHasCancelCollect();
        browseText = (response == null) ? context2.getString(PostResources.StringIds.BROWSE) : response.getTextBrowse();
        thumbUpText = (response == null) ? context2.getString(PostResources.StringIds.THUMB_UP) : response.getTextThumbUp();
        hasConcernText =  (response == null) ? context2.getString(PostResources.StringIds.HAS_CONCERN) : response.getTextHasConcern();
        concernText = (response == null) ? context2.getString(PostResources.StringIds.CONCERN) : response.getTextConcern();
        userHasCancelText = (response == null) ? context2.getString(PostResources.StringIds.USER_HAS_CANCEL) : response.getTextUserHasCancel();
        reportText = (response == null) ? context2.getString(PostResources.StringIds.REPORT) : response.getTextReport();
        disclaimerText = (response == null) ? context2.getString(PostResources.StringIds.DISCLAIMER) : response.getTextDisclaimer();
        praiseText = (response == null) ? context2.getString(PostResources.StringIds.PRAISE) : response.getTextPraise();
        shareText = (response == null) ? context2.getString(PostResources.StringIds.SHARE) : response.getTextShare();
    }

    @Override
    public void initConfigBeforeView() {
        // postService is created here first, because initView and bindPostDetail both use it. The
        // site config comes from LanguageConfigCache, and refreshText treats a null result as no
        // config.
        postService = new HomeApiClient2(context2);
        refreshText(LanguageConfigCache.getSiteConfig(context2));
    }

    @Override
    public void initView() {
        super.initView();

        // d starts with concernText. The listener below restyles d whenever its checked state
        // changes, including changes made by setChecked in code.
        getBinding().d.setText(concernText);
        getBinding().d.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getBinding() == null) {
                return;
            }
            // Checked means the uploader is already followed: d shows hasConcernText, centered,
            // with no icon. Unchecked brings back the concern icon, the concern colour and
            // concernText. Padding is 10dp at each end in both states.
            if (isChecked) {
                getBinding().d.setGravity(Gravity.CENTER);
                getBinding().d.setTextColor(Color.parseColor("#FFADAEB3"));
                getBinding().d.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                getBinding().d.setPaddingRelative(DensityUtil.dpToPx(context2, 10), 0, DensityUtil.dpToPx(context2, 10), 0);
                getBinding().d.setText(hasConcernText);
            } else {
                getBinding().d.setGravity(Gravity.CENTER_VERTICAL);
                getBinding().d.setTextColor(ImageUtils.getColorById(context2, PostResources.ColorRes2.CONCERN_TEXT_COLOR));
                getBinding().d.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context2, PostResources.DrawableRes2.CONCERN_ICON), null, null, null);
                getBinding().d.setPaddingRelative(DensityUtil.dpToPx(context2, 10), 0, DensityUtil.dpToPx(context2, 10), 0);
                getBinding().d.setText(concernText);
            }
        });

        getBinding().v.setText(praiseText);
        getBinding().s.setText(collectText);
        getBinding().z.setText(shareText);
        getBinding().C.setText(thumbUpText);

        webViewClient = new BridgeWebViewClient(getBinding().b) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onCallPhone(String type, String phone) {
                // Empty numbers are ignored; any other number goes to CommonUtil.dialPhone with
                // the host activity.
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtil.dialPhone(activity, phone);
                }
            }

            @Override
            public void onNewPage(String url) {
                // Empty URLs are dropped. Any other URL is opened by the host activity as a new
                // detail page instead of inside b.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // 在app打开新页
                if (activity != null) {
                    activity.openDetailPage(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. That happens only
                // when the base client handles it and isLimitLoadInCurrentPage is also true;
                // otherwise the load goes ahead in place.
                return super.shouldOverrideUrlLoading(view, url)
                        && webViewClient.isLimitLoadInCurrentPage();
            }
        };

        getBinding().b.setWebViewClient(webViewClient);
        // Each callback runs the base behaviour first and then forwards to postDetailListener when
        // one is set, so the host can show full-screen content and track loading progress.
        getBinding().b.setWebChromeClient(new BridgeWebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (postDetailListener != null) {
                    postDetailListener.onCustomViewShown(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (postDetailListener != null) {
                    postDetailListener.onCustomViewHidden();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (postDetailListener != null) {
                    postDetailListener.onPageProgress(view, newProgress);
                }
            }
        });

        // onDown allows new pages to load, while a scroll, fling or long press forbids it. A plain
        // tap therefore leaves loading allowed and a drag leaves it blocked until the next touch
        // down.
        GestureDetector detector = new GestureDetector(context2, new PageGestureListener());

        // The listener's callbacks all return false, so the detector normally reports events as
        // unhandled and b still gets them for its own scrolling and clicks.
        getBinding().b.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        // The bridge receives activity as it is at this moment, so calling setPossessActivity
        // later does not reach it.
        initShareView();

        // The praise row lays out from the start. The up row below uses reverseLayout true, so its
        // first item sits at the end edge and the list grows back from there.
        getBinding().p.setLayoutManager(new LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false));
        praiseAdapter = new TiebaDetailPraiseAvatarAdapter(context2);
        getBinding().p.setAdapter(praiseAdapter);
        praiseAdapter.setOnClickItemListener(this::onPraiseItemClick);

        getBinding().q.setLayoutManager(new LinearLayoutManager(context2, RecyclerView.HORIZONTAL, true));
        upAdapter = new TiebaDetailUpAvatarAdapter(context2);
        getBinding().q.setAdapter(upAdapter);
        upAdapter.setOnItemClickListener(this::onUpItemClick);
    }

    /**
     * Position and which are not needed; the item's action string is opened as a detail page by
     * the host activity.
     */
    private void onPraiseItemClick(int position, int which, String action) {
        if (activity != null) {
            activity.openDetailPage(action);
        }
    }

    private void onUpItemClick(int position, int which, String action) {
        if (activity != null) {
            activity.openDetailPage(action);
        }
    }

    @Override
    protected ViewTiebaDetailInfoBinding createBinding() {
        return ViewTiebaDetailInfoBinding.d(LayoutInflater.from(context2), this, true);
    }

    /**
     * Feeds touch gestures on b into webViewClient's permission to load new pages. None of the
     * callbacks claims an event.
     */
    class PageGestureListener implements GestureDetector.OnGestureListener {
        public PageGestureListener() {}

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(true);
            }
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e){}

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }
    }

    private void initShareView() {

        // The loading callbacks are left empty, so bridge actions show no loading state here.
        LoadingHandler handler = new LoadingHandler() {

            @Override
            public void start() {
            }

            @Override
            public void end() {
            }
        };

        // A missing app config or login section leaves each share credential as an empty string.
        // The mini program id only needs the config.
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context2);
        AppLogin login = config == null ? null : config.getAppLoginConnect();
        new WebActionBridge(activity, getBinding().b, handler)
                .setQqAppId(login == null ? "" : login.getQQAppId())
                .setQqAppKey(login == null ? "" : login.getQQAppKey())
                .setWxAppId(login == null ? "" : login.getWechatAppId())
                .setWxAppSecret(login == null ? "" : login.getWechatAppSecret())
                .setWeiboAppId(login == null ? "" : login.getSinaAppId())
                .setWeiboAppSecret(login == null ? "" : login.getSinaAppSecret())
                .setWxMiniProgramId(config != null ? config.getWxMiniProgramId() : "")
                .previewImage(this::showLargeImages);
    }

    /**
     * Null preview data is ignored. Otherwise the viewer opens at the given position over the
     * given URLs, and an image path it reports leads to the save dialog.
     */
    private void showLargeImages(PreviewImageModel images) {
        if (images == null) {
            return;
        }
        ViewLargeImagesDialogFragment fragment = ViewLargeImagesDialogFragment.newInstance(images.getCurrentPosition(), images.getUrls());
        fragment.setListener(path -> {
            showSaveAlbumDialog(path);
        });
        if (activity != null) {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state. The cost is that such an add can be lost if the activity is later
            // restored.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        }
    }

    private void showSaveAlbumDialog(String path) {
        // The path chosen in this dialog goes to onAlbumSelected, which checks the privacy state
        // and then notifies the listener.
        SaveAlbumDialogFragment dialogFragment = SaveAlbumDialogFragment.newInstance(1, path);
        dialogFragment.setOnSaveListener(savedPath -> onAlbumSelected(savedPath));
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
        }
    }

    /**
     * 获取webView截图
     * @return bitmap
     */
    public Bitmap captureWebViewBitmap() {
        if (getBinding() == null) {
            return null;
        }
        // The height is the content height multiplied by scale and rounded: 801 at scale 1.5 gives
        // 1201.5, and adding 0.5 then truncating gives 1202.
        float scale = getBinding().b.getScale();
        // 获取截图
        Bitmap bitmap = Bitmap.createBitmap(
                getBinding().b.getWidth(),
                (int) (getBinding().b.getContentHeight() * scale + 0.5),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        // 白色背景
        canvas.drawColor(Color.WHITE);
        getBinding().b.draw(canvas);
        return bitmap;
    }

    /**
     * 只取bitmap的前面300dp的图片
     * @param bitmap 需要截取的bitmap
     */
    public Bitmap cropBitmap(Bitmap bitmap) {
        if(bitmap == null){
            return null;
        }
        // Keeps the full width and the top min(300dp in pixels, height) rows. At density 3 the
        // limit is 900px, so a 600px bitmap keeps all 600 rows and a 2000px bitmap keeps 900.
        int cropHigh = Math.min(DensityUtil.dpToPx(context2, 300), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), cropHigh);

    }

    /**
     * 在指定视图处显示底部栏
     */
    public void showToolbarAt(View source) {
        if (getBinding() == null) {
            return;
        }
        getBinding().f.showExpressView(source);
    }

    /**
     * 隐藏底部栏
     */
    public void hideToolbarAt(View source) {
        if (getBinding() == null) {
            return;
        }

        getBinding().f.removeExpressView(source);
    }

    /**
     * 点击打赏按钮
     */
    public void clickRewardButton() {
        if (getBinding() == null) {
            return;
        }
        // The click only reaches the reward dialog after bindPraiseList has attached the handler
        // to l, which happens when the praise user fetch returns.
        getBinding().l.performClick();
    }

    /**
     * 清除底部栏
     */
    public void clearBottomBar() {
        if (getBinding() == null) {
            return;
        }
        getBinding().f.clearViews();
    }

    public void  bindPostDetail(PostDetailInfoResp postDetail, String webUrl) {
        if (getBinding() == null) {
            return;
        }
        // A null post hides the whole root and leaves any earlier postDetail in place.
        if (postDetail == null) {
            getBinding().getRoot().setVisibility(View.GONE);
            return;
        }
        this.postDetail = postDetail;
        
        ImageLoader.loadCircleString(context2, postDetail.getUploaderAvatar(), 50f, 50f, 22, PostResources.DrawableRes2.DEFAULT_AVATAR, getBinding().g);
        // No uploader, or an empty username, shows the cancelled-user text and hides the follow
        // toggle.
        if (postDetail.getUploader() == null || TextUtils.isEmpty(postDetail.getUploaderUsername())) {
            // 用户已注销
            getBinding().u.setText(userHasCancelText);
            getBinding().d.setVisibility(View.GONE);
        } else {
            getBinding().u.setText(postDetail.getUploaderUsername());
            String currentUserId = UserSessionStore.getCurrentUserId(context2);
            // The current user never sees a follow toggle on their own post. An empty current id
            // skips this test, so d stays visible.
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(postDetail.getUploaderUserId())) {
                getBinding().d.setVisibility(View.GONE);
            } else {
                getBinding().d.setVisibility(View.VISIBLE);
                // setChecked fires the checked-change listener from initView, so d gets the
                // matching style before the click handler is attached.
                getBinding().d.setChecked(postDetail.isFollow());
                getBinding().d.setOnClickListener(this::onFollowClick);
            }
        }
    
        // Builds "time · city", or only whichever part is present, or an empty string. For
        // example, a time of 3h plus a city of X gives "3h · X".
        StringBuilder builder = new StringBuilder();
        String publishTime = postDetail.getPublishTime(context2);
        String city = postDetail.getIpCity();
        if (TextUtils.isEmpty(publishTime)) {
            if (!TextUtils.isEmpty(city)) {
                builder.append(city);
            }
        } else {
            builder.append(publishTime);
            if (!TextUtils.isEmpty(city)) {
                builder.append(" · ");
                builder.append(city);
            }
        }
        getBinding().x.setText(builder.toString());
        getBinding().B.setText(postDetail.getTitle());
        if (!TextUtils.isEmpty(webUrl)) {
            // Adds from=app using & when a query already exists: "a?x=1" becomes "a?x=1&from=app"
            // and "a" becomes "a?from=app".
            getBinding().b.loadUrl(webUrl.contains("?") ? webUrl + "&from=app" : webUrl + "?from=app");
        }
        
        getBinding().c.setChecked(postDetail.isCollect());
        getBinding().c.setOnClickListener(this::onCollectClick);
        getBinding().m.setOnClickListener(this::onMoreClick);
        // A zero or negative count shows the thumbUpText label instead of a number.
        getBinding().C.setText(postDetail.getUpCountValue() <= 0 ? thumbUpText : postDetail.getUpCount());
        getBinding().e.setChecked(postDetail.isUp());
        getBinding().e.setOnClickListener(this::onUpClick);
    
        // Both fetches are asynchronous. The reward click handler is attached only when the praise
        // fetch returns, whether it succeeds or fails.
        loadPraiseUsers(postDetail);
        loadUpUsers(postDetail);
    
        getBinding().y.setText(reportText);
        getBinding().y.setOnClickListener(this::onReportClick);
    
        getBinding().t.setText(disclaimerText);
        
        // Rounded background with a 10f radius and no stroke values passed.
        getBinding().k.setBackground(ImageUtils.createColorRoundRect(context2, "#FFF7F8FA", 0f, null, 10f));

        // The count comes directly before browseText with no separator.
        getBinding().r.setText((postDetail == null ? "0" : postDetail.getFormatBrowseCount()) + browseText);
    }

    /**
     * The same followUser request is sent for following and unfollowing; follow only decides the
     * state stored on success. On failure, d keeps its current state and the error message is
     * shown as a toast.
     */
    final void requestFollow(boolean follow) {
        if (postService == null || postDetail == null) {
            return;
        }
        postService.followUser(postDetail.getUserId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError result) {
                if (result != null) {
                    CommonUtil.showToast(context2, result.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                postDetail.setFollow(follow);
                if (getBinding() != null) {
                    getBinding().d.setChecked(follow);
                }
            }
        });
    }

    private void onFollowClick(View v) {
        if (getBinding() == null) {
            return;
        }
        // A CheckBox toggles itself before its click listener runs. This line undoes that toggle,
        // so d keeps showing the stored state until the server confirms a change.
        getBinding().d.setChecked(!getBinding().d.isChecked());
        UserSessionStore.getInstance().isLoggedIn(this::onFollowLoginResult);
    }

    private void onFollowLoginResult(Boolean isLogin) {
        // When nobody is logged in, sign-in opens and d stays at its restored state.
        if (!isLogin) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }

        // Checked here means currently followed, so unfollowing needs confirmation through
        // FollowConfirmListener. Not followed means following happens at once.
        if (getBinding().d.isChecked()) {
            ConfirmCancelFollowDialogFragment fragment = ConfirmCancelFollowDialogFragment.newInstance();
            fragment.setListener(new FollowConfirmListener(this, fragment));
            if (activity != null) {
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
            }
        } else {
            requestFollow(true);
        }
    }

    private void onRewardClick(PostDetailInfoResp postDetail, View v) {
        // isFastDoubleClick on l drops rapid repeat taps so the dialog is not added twice.
        if (activity != null && getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().l)) {
            // A missing moduleInfo gives an empty maximum amount and a null preset list.
            RewardInfo info = new RewardInfo(postDetail.getId(), postDetail.getUserId(), postDetail.getUploaderUsername(), moduleInfo == null ? "" : moduleInfo.getMaxRewardAmount(), moduleInfo == null ? null : moduleInfo.getPresetRewardAmountList());
            RewardsDialogFragment fragment = RewardsDialogFragment.newInstance(info, true, "tieba");
            fragment.setCallback(new RewardResultListener(this, postDetail));
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
        }
    }

    private void onReportClick(View v){
        // A fast repeat tap on y, or a missing activity or binding, opens nothing.
        if (activity == null || getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().y)) {
            return;
        }
        ReportInfo report = new ReportInfo(postDetail.getId(), postDetail.getUploaderUsername(), postDetail.getTitle());
        Fragment fragment = ReportDialogFragment.newInstance("tieba", report, true);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    private void onUpClick(View v) {
        if (getBinding() == null) {
            return;
        }

        // Undoes the CheckBox's own toggle, as in onFollowClick, so e only changes after requestUp
        // succeeds.
        getBinding().e.setChecked(!getBinding().e.isChecked());
        UserSessionStore.getInstance().isLoggedIn(this::onUpLoginResult);
    }

    private void onUpLoginResult(Boolean isLogin) {
        if (!isLogin) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }

        toggleUp();
    }

    public void toggleUp() {
        // A second login check that uses the stored user id, so toggleUp also works when called
        // directly from outside.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context2))) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }
        // One requestUp call serves both directions. On success, the postDetail state at that
        // moment decides which way the count moves.
        postService.requestUp(postDetail == null ? "" : postDetail.getId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                if (getBinding() == null) {
                    return;
                }
                // Worked cases: up with count 5 becomes 4; up with count 1 becomes 0 and shows
                // thumbUpText; not up with count 0 becomes 1.
                if (postDetail.isUp()) {
                    postDetail.setUp(false);
                    getBinding().e.setChecked(false);
                    if (postDetailListener != null) {
                        postDetailListener.onUpChanged(false);
                    }
                    int upCount = postDetail.getUpCountValue() - 1;
                    postDetail.setUpCount(upCount);
                    getBinding().C.setText(upCount <= 0 ? thumbUpText : String.valueOf(upCount));
                } else {
                    postDetail.setUp(true);
                    getBinding().e.setChecked(true);
                    // The check animation plays only when turning on. For e, it changes no label
                    // when it ends.
                    playCheckAnimation(getBinding().e);
                    if (postDetailListener != null) {
                        postDetailListener.onUpChanged(true);
                    }
                    int upCount = postDetail.getUpCountValue() + 1;
                    postDetail.setUpCount(upCount);
                    getBinding().C.setText(upCount <= 0 ? thumbUpText : String.valueOf(upCount));
                }
            }

            @Override
            public void onFail(ApiError exception) {
                CommonUtil.showToast(context2, exception.getMessage());
            }
        });
    }

    private void loadPraiseUsers(PostDetailInfoResp postDetail) {
        if (postDetail == null) {
            return;
        }
        // A failed fetch is treated like an empty list, so the hint and the reward handler are
        // still set.
        postService.getPraiseUsers(postDetail.getId(), new ResultCallback<List<PostPraiseUserResp>, ApiError>() {
            @Override
            public void onFail(ApiError result) {
                bindPraiseList(postDetail, null);
            }

            @Override
            public void onSuccess(List<PostPraiseUserResp> result) {
                bindPraiseList(postDetail, result);
            }
        });
    }

    private void loadUpUsers(PostDetailInfoResp postDetail) {
        if (postDetail == null) {
            return;
        }

        // The row q is hidden on failure or an empty result. Otherwise the adapter gets the up
        // count before the user list.
        postService.getUpUsers(postDetail.getId(), new ResultCallback<List<PostPraiseUserResp>, ApiError>() {
            @Override
            public void onFail(ApiError result) {
                if (getBinding() != null) {
                    getBinding().q.setVisibility(GONE);
                }
            }

            @Override
            public void onSuccess(List<PostPraiseUserResp> result) {
                if (getBinding() == null) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    getBinding().q.setVisibility(GONE);
                } else {
                    upAdapter.setPraiseCount(postDetail.getUpCountValue());
                    upAdapter.refresh(result);
                    getBinding().q.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void bindPraiseList(@NonNull PostDetailInfoResp postDetail, List<PostPraiseUserResp> result) {
        if (getBinding() == null) {
            return;
        }

        // An empty result hides the row and shows noPraiseHint but leaves praiseUsers as it was. A
        // non-empty result replaces the list and names its last user.
        if (result == null || result.isEmpty()) {
            // 暂无点赞
            getBinding().p.setVisibility(GONE);
            getBinding().w.setText(noPraiseHint);
        } else {
            praiseUsers.clear();
            praiseUsers.addAll(result);
            refreshPraiseHint(result.get(result.size() - 1));
        }

        // Attached on every call, replacing any earlier handler, with the post captured at bind
        // time.
        getBinding().l.setOnClickListener(v -> onRewardClick(postDetail, v));
    }

    private void playCheckAnimation(CheckBox checkBox) {
        if (checkBox == null || getBinding() == null) {
            return;
        }
        // The animator runs on the given checkbox. When that checkbox is c, the collect label
        // switches to hasCollectText only after the animation ends.
        Animator animator = AnimatorInflater.loadAnimator(context2, PostResources.AnimatorRes.CHECK_ANIMATOR);
        animator.setTarget(checkBox);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (getBinding() == null) {
                    return;
                }
                if (checkBox == getBinding().c) {
                    getBinding().s.setText(hasCollectText);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Sends the wanted state, not a toggle. Turning collect on shows the success toast, plays the
     * animation and changes the label at its end; turning it off resets the label to collectText
     * at once.
     */
    public void setCollect(boolean collect) {
        postService.requestCollect(collect, postDetail == null ? "" : postDetail.getId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String s) {
                CommonUtil.showToast(context2, collect ? collectSuccessText : cancelCollectText);
                postDetail.setCollect(collect);
                if (getBinding() != null) {
                    getBinding().c.setChecked(collect);
                }
                if (postDetailListener != null) {
                    postDetailListener.onCollectChanged(collect);
                }
                if (collect) {
                    if (getBinding() != null) {
                        playCheckAnimation(getBinding().c);
                    }
                } else {
                    if (getBinding() != null) {
                        getBinding().s.setText(collectText);
                    }
                }
            }

            @Override
            public void onFail(ApiError exception) {
                if (exception != null) {
                    CommonUtil.showToast(context2, exception.getMessage());
                }
            }
        });
    }

    private void onCollectClick(View v) {
        if (getBinding() == null) {
            return;
        }
        // Undoes the CheckBox's own toggle so that c still shows the stored collect state while
        // login is checked.
        getBinding().c.setChecked(!getBinding().c.isChecked());
        UserSessionStore.getInstance().isLoggedIn(this::onCollectLoginResult);
    }

    private void onCollectLoginResult(Boolean isLogin) {
        if (!isLogin) {
            if (activity != null) {
                activity.openSignIn();
            }
            return;
        }
        // c holds the stored state, so the request asks for the opposite: a checked, collected
        // post sends false.
        setCollect(!getBinding().c.isChecked());
    }

    private void onAlbumSelected(String path) {
        // This path always reports false as the collect flag, whether or not the privacy screen is
        // shown first.
        collectFlag = false;
        savedAlbumPath = path;
        // If the privacy policy has already been shown, the listener is told at once. Otherwise
        // the activity shows it, with onPrivacyDenied as its callback.
        if (AppPreferenceUtils.isPrivacyShown(context2)) {
            if (postDetailListener != null) {
                postDetailListener.onCollectRequested(collectFlag, savedAlbumPath);
            }
        } else {
            if (activity != null) {
                activity.showPrivacyPolicy(this::onPrivacyDenied);
            }
        }
    }

    /**
     * Reports the same false flag and the path stored by onAlbumSelected.
     */
    private void onPrivacyDenied() {
        if (postDetailListener != null) {
            postDetailListener.onCollectRequested(false, savedAlbumPath);
        }
    }

    // 打赏成功后将当前用户加入打赏列表
    final void subscribePraiseEvents() {
        // Called from RewardResultListener.onSuccess. The session arrives through a callback, and
        // a null session adds nobody.
        UserSessionStore.getInstance().getUserSession(this::addPraiseUser);
    }

    private void addPraiseUser(UserSession currentUser) {
        if (currentUser == null) {
            return;
        }
        // Builds a praise entry from the session's id, avatar URL and nickname.
        PostPraiseUserResp praiseUserResp = new PostPraiseUserResp();
        praiseUserResp.setId(currentUser.getUserId());
        praiseUserResp.setAvatar(currentUser.getAvatarUrl());
        praiseUserResp.setUsername(currentUser.getNickName());
        // Any earlier entry with the same non-empty id is removed before appending, so a repeat
        // rewarder moves to the end: [A, B, C] with B again becomes [A, C, B]. Empty ids never
        // match.
        if (!praiseUsers.isEmpty()) {
            // 若已存在则删除
            int removeIndex = -1;
            for (int j = 0; j < praiseUsers.size(); j++) {
                PostPraiseUserResp praiseUser = praiseUsers.get(j);
                if (praiseUser != null) {
                    String currentUserId = praiseUser.getId();
                    String reqUserId = praiseUserResp.getId();
                    if (!TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(reqUserId) && currentUserId.equals(reqUserId)) {
                        removeIndex = j;
                        break;
                    }
                }
            }
            if (removeIndex >= 0) {
                praiseUsers.remove(removeIndex);
            }
        }
        praiseUsers.add(praiseUserResp);
        refreshPraiseHint(praiseUserResp);
    }

    private void refreshPraiseHint(PostPraiseUserResp bean) {
        if (getBinding() == null) {
            return;
        }

        // Up to eight users are shown as they are; beyond that, only the newest eight. For
        // example, 11 users show subList(3, 11).
        int plural = praiseUsers.size();
        if (plural <= 8) {
            praiseAdapter.refresh(praiseUsers);
        } else {
            praiseAdapter.refresh(praiseUsers.subList(plural - 8, plural));
        }
        getBinding().p.setVisibility(VISIBLE);
        // Long names are cut with "...". A single user over 10 characters keeps 9 ("abcdefghijk"
        // becomes "abcdefghi..."); with several users, names over 8 keep 7. The count is passed
        // only to the several-users text.
        String userName = bean == null || bean.getUsername() == null ? "" : bean.getUsername();
        int length = userName.length();

        String praiseHint;
        if (plural == 1) {
            if (length > 10) {
                praiseHint = String.format(onlyOnePraiseHint, userName.substring(0, 9) + "...");
            } else {
                praiseHint = String.format(onlyOnePraiseHint, userName);
            }
        } else {
            if (length > 8) {
                praiseHint = String.format(moreThanOnePraiseHint, userName.substring(0, 7) + "...", plural);
            } else {
                praiseHint = String.format(moreThanOnePraiseHint, userName, plural);
            }
        }
        getBinding().w.setText(praiseHint);
    }

    private void onMoreClick(View v) {
        if (getBinding() == null) {
            return;
        }
        // Rapid repeat taps on m are dropped before the listener hears about them.
        if (CommonUtil.isFastDoubleClick(getBinding().m)) {
            return;
        }
        if (postDetailListener != null) {
            postDetailListener.onMoreClick();
        }
    }

    /**
     * Implemented by the host. It receives the more-menu tap, up and collect changes confirmed by
     * the server, album save requests, and the page's progress and full-screen callbacks from b's
     * chrome client.
     */
    public interface PostDetailListener {
        void onMoreClick();
        void onUpChanged(boolean up);
        void onCollectChanged(boolean collect);
        void onCollectRequested(boolean collect, String albumPath);
        void onPageProgress(WebView view, int newProgress);
        void onCustomViewShown(View view, WebChromeClient.CustomViewCallback callback);
        void onCustomViewHidden();
    }
}
