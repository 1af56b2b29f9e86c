/*
 * Hosts one web page inside a bridged WebView and links it to native screens, permissions, uploads
 * and payments. onCreate runs setContentView, registerStores, initData, initView, refreshText and
 * handleQueryActions in that order. initData picks the URL, referer and immersive flag, and
 * initView builds the title bar, menu panel, refresh layout, offline view and WebView clients
 * before the first load. Each onResume rebuilds the WebActionBridge in setupWebActions. Its
 * handlers open native screens and park JS callbacks in jsCallbacks by name, and onActivityResult,
 * the permission callbacks and EventBus events answer them later. The static openers first try to
 * route a URL to a native page through handleInternalUrl, parseAppPageCode and openPageByCode, and
 * start a new LoadActivity only when none of these matches.
 */
package cn.calsaza.uikit.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import app.AppUrls;
import res.AppResources;

import cn.calsaza.AppConfig;
import cn.calsaza.business.actions.base.WebActionBridge;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.CircleAlbumCountModel;
import cn.calsaza.business.model.DownloadInfoModel;
import cn.calsaza.business.model.ImageDataModel;
import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.business.model.MapDataModel;
import cn.calsaza.business.model.OutCommodityInfoModel;
import cn.calsaza.business.model.PageConfigModel;
import cn.calsaza.business.model.PayCallbackModel;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.business.model.PreviewImageModel;
import cn.calsaza.business.model.PrivacyCallModel;
import cn.calsaza.business.model.PrivateChatInfoModel;
import cn.calsaza.business.model.RedirectModel;
import cn.calsaza.business.model.RewardAdModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.business.model.TogglePostCircleModel;
import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.StoreBridgeHandler;
import cn.calsaza.business.store.FacebookLoginStore;
import cn.calsaza.business.store.QqLoginStore;
import cn.calsaza.business.store.ShareStore;
import cn.calsaza.business.store.WechatBridge;
import cn.calsaza.business.store.WeiboLoginBridge;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.HintDialogFragment;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;
import cn.calsaza.nativeui.common.event.EventOnPostSuccess;
import cn.calsaza.nativeui.common.event.EventOnToHome;
import cn.calsaza.nativeui.common.event.EventOnToMember;
import cn.calsaza.nativeui.common.event.EventOnToMessage;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnDownloadSuccess;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.common.helper.ThirdPartyJumper;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.LinkPageCode;
import cn.calsaza.uikit.model.LoadUrl;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TakeOutLocalInfo;
import cn.calsaza.uikit.model.WebviewDownloadInfo;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.album.ChooseAlbumActivity;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomePreviewActivity;
import cn.calsaza.uikit.ui.dynamic.ShortVideoRecordActivity;
import cn.calsaza.uikit.ui.dynamic.dialog.ProgressHintDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.mine.BusinessMinePreviewActivity;
import cn.calsaza.uikit.ui.mine.MinePreviewActivity;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
import cn.calsaza.uikit.ui.pdf.PdfViewerActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.privacyPhone.RewardVideoAdActivity;
import cn.calsaza.uikit.ui.record.RecordDialogFragment;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.LoginHintView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.OfflineView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.calsaza.uiplatform.webview.CallbackFunction;

import ad.FragmentVisibilityHelper;
import ad.OneKeyLoginBridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxy.tiny.common.FileResult;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import listener.LoadingHandler;

import file.FileReader2;
import media.RoundedImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoadActivity extends BaseActivity {

    /**
     * 用于加载的地址
     */
    private static final String EXTRA_LOAD_URL = "LoadActivity.loadUrl";
    /**
     * Holds the value sent as the Referer header. initData reads it and loadPageUrl adds the
     * header whenever the stored value is non-empty.
     */
    private static final String EXTRA_REFERER = "LoadActivity.Referer";
    /**
     * withImmersiveFlag sets this extra when the URL contains appFullScreen. initView then drops
     * the status-bar padding and hides the title bar, and adjustForKeyboard sizes the content
     * differently.
     */
    private static final String EXTRA_IMMERSIVE = "LoadActivity.immersive";

    /**
     * Package-private and created in initView. Gestures, the swipe-back edge, onPause and page
     * finish toggle its canLoadNewPage flag, and several event handlers set its
     * limitLoadInCurrentPage flag, which shouldOverrideUrlLoading reads.
     */
    BridgeWebViewClient webViewClient;
    /**
     * Request code used by openActivityForResult and openFragmentForResult. When a non-ad child
     * page goes back, onBackPressed sets RESULT_OK with an empty Intent. The parent's
     * onActivityResult sees non-null data and calls shareHelper.pageBack.
     */
    public static final int REQUEST_CODE_LOAD_PAGE = 90;

    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_CIRCLE = 3;

    /**
     * These values match the downloadType cases in handleDownload. 3 (pageTypeUpload) is the
     * WebView download listener, where the file name is guessed. 4 is the bridge downloadFile with
     * an explicit name. onSaveAlbumChosen sets 1 and 2 as literals.
     */
    private final int pageTypeLoad = 1;
    private final int pageTypeSave = 2;
    private final int pageTypeUpload = 3;
    private final int pageTypeDownload = 4;

    private final String logTag = LoadActivity.class.getSimpleName();

    String videoLiveHintText;

    /**
     * The application context, set in onCreate before initData and initView run, because both and
     * refreshText read it. The location callbacks check it for null before building their answer.
     */
    Context appContext;
    private BridgeWebView webView = null;

    // 异步上传Helper
    private UploadClient uploadHelper;
    private ServerApiClient navFuncHelper;
    // 回调的地方
    private ValueCallback<Uri[]> fileChooserCallback = null;
    /**
     * Holds JS callbacks by name until a native result can answer them. Names used here include
     * getGeocoder, QRCodeScan, chooseAlbum, invokeCircleDynamic, wechatPay, aliPay and
     * toggleFabuCircleBtn. A Hashtable rejects null keys and values with a NullPointerException,
     * so each put needs a non-null callback.
     */
    private final Hashtable<String, CallbackFunction> jsCallbacks = new Hashtable<>();
    /**
     * Replaced by a new WebActionBridge on every onResume. It is null until the first onResume,
     * which is why the refresh, report and post-circle handlers check it first.
     */
    private WebActionBridge shareHelper = null;
    /**
     * Taken from the LoadUrl extra. When true, onProgressChanged also needs a non-null original
     * URL before treating 100 as done, and onBackPressed uses the default back instead of
     * returning RESULT_OK.
     */
    private boolean isAdvLoad = false;

    // 是否有错误
    private boolean hasPageError = false;

    /**
     * Starts true, so onWebTouch swallows every touch until progress first passes 20. The code
     * here clears it there and does not set it again.
     */
    private boolean touchBlocked = true;

    /**
     * Gates onProgressChanged. It is cleared when a load reaches 100 so later progress events
     * leave the bar hidden. Pull-to-refresh, the offline-view tap and the network event set it
     * again before they reload.
     */
    private boolean progressActive = true;

    /**
     * Starts true, is cleared in onPause and set again in onResume. onPageRefresh,
     * onDownloadSuccess and hideMoreMenu act only while it is true.
     */
    private boolean isResumed = true;

    private final boolean unusedFlag = false;
    /**
     * Set by applyPageConfig. The menu panel's close action shares this model, or falls back to
     * currentUrl when no config has arrived yet.
     */
    private ShareInfoModel shareInfo;

    /**
     * Once hideMoreMenu sets it, onPageFinished stops showing the more button again. Nothing here
     * clears it, so it lasts for the life of this page.
     */
    private boolean moreMenuHidden = false;

    /**
     * The fullscreen video view WebView handed over in onShowCustomView. It stays non-null until
     * onHideCustomView removes it, and while it is set a second fullscreen request is refused.
     */
    private View customView;

    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Chooses the branch of handleDownload. It is set just before each storage-permission request,
     * so the permission path and the API 30+ direct path both see the same case.
     */
    private int downloadType;

    private WebviewDownloadInfo downloadInfo;

    /**
     * Package-private. onSelectCity appends to it and onPause checks it against the Alipay QR
     * address. The reload paths all load it again.
     */
    String currentUrl = "";
    private String referer = "";
    /**
     * Holds whatever handleDownload saves for cases 1 and 2. That is the unwrapped localStorage
     * poster value for case 1 and an image URL for case 2.
     */
    private String savedFilePath;
    /**
     * Saved by onSendMsg before the SMS permission flow starts, because sendSmsIntent runs later
     * from the dispatcher and has no argument of its own.
     */
    private String smsContent = "";
    private boolean showReport = false;
    /**
     * Filled only by loadMoreModules, which initView calls once. It is also handed to redirectTo
     * in handleRedirect.
     */
    private final List<FuncResp> funcList = new ArrayList<>();

    private LiveInfoModel liveInfo;

    /**
     * Set by handleGeocoderRequest and cleared when a location request actually goes out. While it
     * is set, each onResume runs checkLocationPermission again.
     */
    private boolean locatePending = false;

    // 用来检测软键盘是否弹出的
    private final Rect visibleRect = new Rect();
    private int lastWindowHeight;
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private int pendingAction;
    private boolean immersive;

    private String savingHintText;
    private String sendSmsNeverAskHint;
    private String videoLiveNeverAskHint;
    private String imageCaptureNeverAskHint;
    private String storageNeverAskHint;
    private String recordNeverAskHint;
    private String locationNeverAskHint;
    private String saveImageToAlbumText;
    private String loginHintQq;
    private String loginHintWechat;
    private String loginHintFacebook;
    private String loginHintWeibo;

    LoginHintView loginHintView;

    /**
     * Reads the page setup from the intent. With no extras it loads the base URL with no referer.
     * Otherwise the URL comes from the LoadUrl parcel, or from the one-key-login protocol extra
     * when that is present, and falls back to the base URL when both are empty.
     */
    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();

        // This early exit leaves immersive at its default false, so a bare intent always shows the
        // title bar.
        if (intent == null || intent.getExtras() == null) {
            isAdvLoad = false;
            currentUrl = AppUrls.getInstance().getBaseUrl();
            referer = "";
            return;
        }

        Bundle bundle = intent.getExtras();
        LoadUrl loadUrl = bundle == null ? null : (LoadUrl) bundle.getParcelable(EXTRA_LOAD_URL);
        isAdvLoad = (loadUrl != null) && loadUrl.isAdvLoad();
        currentUrl = loadUrl == null ? "" : loadUrl.getUrl();
        immersive = bundle != null && bundle.getBoolean(EXTRA_IMMERSIVE, false);

        // A non-empty one-key-login protocol URL replaces whatever URL the LoadUrl parcel carried.
        String oauthUrl = getIntent().getStringExtra(OneKeyLoginBridge.getProtocolWebViewUrl());

        if (TextUtils.isEmpty(oauthUrl)) {
            if (TextUtils.isEmpty(currentUrl)) {
                currentUrl = AppUrls.getInstance().getBaseUrl();
            }
        } else {
            currentUrl = oauthUrl;
        }

        // When the extra is missing, the default is a single space. TextUtils.isEmpty treats that
        // as non-empty, so loadPageUrl would send it as the Referer value. The static openers
        // below always put the key, with "" or a caller's referer.
        referer = bundle == null ? "" : bundle.getString(EXTRA_REFERER, " ");
    }

    /**
     * The text argument from the bridge is not used. The hint shows the fixed string loaded in
     * onCreate, and onResume hides the hint again when the user comes back from the login app.
     */
    private void showQqLoginHint(String text) {
        loginHintView.setHint(loginHintQq);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showWechatLoginHint(String text) {
        loginHintView.setHint(loginHintWechat);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showFacebookLoginHint(String text) {
        loginHintView.setHint(loginHintFacebook);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showWeiboLoginHint(String text) {
        loginHintView.setHint(loginHintWeibo);
        loginHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Used for the Alipay login request. It shows the hint view with blank text instead of a
     * platform-specific string.
     */
    private void showLoginHintEmpty(String text) {
        loginHintView.setHint("");
        loginHintView.setVisibility(View.VISIBLE);
    }

    /**
     * The payload is not used. The check gets the device id from AppConfig, and its result goes to
     * SetupCallback, which holds this activity.
     */
    private void checkOneKeyVerify(String payload) {
        OneKeyLoginBridge.checkVerifyEnvironment(appContext, AppConfig.getInstance().getDeviceId(), new SetupCallback(this));
    }

    /**
     * Must run after setContentView and after appContext is set. It builds the views and clients
     * in an order where webViewClient exists before any touch or page event can reach it. It ends
     * by restoring cookies, loading the menu modules and loading currentUrl.
     */
    @Override
    protected void initView() {
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(this.appContext);
        // Each permission hint takes its title and description from the cached site config when
        // there is one, and from the bundled string resources otherwise.
        allowSms = PermissionHintHelper.createHintView(this, siteConfigResp == null ? getString(AppResources.Strings.sendMsgPermissionTitle) : siteConfigResp.getTextSendMsgRequestPermissionTitle(),
                siteConfigResp == null ? getString(AppResources.Strings.sendMsgPermissionDesc) : siteConfigResp.getTextSendMsgRequestPermissionDesc());
        allowVideoLive = PermissionHintHelper.createHintView(this, siteConfigResp == null ? getString(AppResources.Strings.videoLivePermissionTitle) : siteConfigResp.getTextVideoLiveRequestPermissionTitle(),
                siteConfigResp == null ? getString(AppResources.Strings.videoLivePermissionDesc) : siteConfigResp.getTextVideoLiveRequestPermissionDesc());
        allowStorage = PermissionHintHelper.createHintView(this, siteConfigResp == null ? getString(AppResources.Strings.storagePermissionTitle) : siteConfigResp.getTextStorageRequestPermissionTitle(),
                siteConfigResp == null ? getString(AppResources.Strings.storagePermissionDesc) : siteConfigResp.getTextStorageRequestPermissionDesc());
        allowRecord = PermissionHintHelper.createHintView(this, siteConfigResp == null ? getString(AppResources.Strings.recordPermissionTitle) : siteConfigResp.getTextRecordRequestPermissionTitle(),
                siteConfigResp == null ? getString(AppResources.Strings.recordPermissionDesc) : siteConfigResp.getTextRecordRequestPermissionDesc());
        allowLocation = PermissionHintHelper.createHintView(this, siteConfigResp == null ? getString(AppResources.Strings.locationPermissionTitle) : siteConfigResp.getTextLocationRequestPermissionTitle(),
                siteConfigResp == null ? getString(AppResources.Strings.locationPermissionDesc) : siteConfigResp.getTextLocationRequestPermissionDesc());
        loginHintView = (LoginHintView) getView(AppResources.ViewIds.loginHintView);
        // An empty listener still makes the view clickable, so taps on the shown login hint are
        // used up instead of passing through to views beneath it.
        loginHintView.setOnClickListener(view -> {

        });

        // Added as a full-screen overlay on top of the layout and kept GONE until the title bar's
        // more button toggles it. The badge starts from the stored message count.
        menuPanel = new MenuPanelView(appContext);
        {
            menuPanel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(menuPanel, layoutParams);
            menuPanel.setStatusBarHeight(getStatusBarHeight());
            menuPanel.setBadgeCount(UserSessionStore.getMessageCount(appContext));
            menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
                @Override
                public void onFuncSelected(@NonNull FuncResp item) {
                    // The more button is unchecked after 100 ms and the chosen module is routed at
                    // once through directMenuModule using its code and URL.
                    titleBar.setMoreCheckedDelayed(false, 100);
                    directMenuModule(item.getCode(), item.getUrl());
                }

                @Override
                public void onReportSelected() {
                    titleBar.setMoreChecked(false);
                    if (shareHelper != null) {
                        shareHelper.reportHn();
                    }
                }

                @Override
                public void onCloseSelected() {
                    // Shares the page's configured share model. When applyPageConfig has not run,
                    // a ShareFuncConfig is built from currentUrl instead.
                    ShareFuncConfig config = new ShareFuncConfig(shareInfo == null ? currentUrl : shareInfo.getUrl());
                    openShare(shareInfo, config);
                }
            });
        }

        {
            // Swipe-back starts only from the left edge. Touching that edge turns off new-page
            // loading so that the swipe cannot also fire a link in the page.
            getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int i, float v) {

                }

                @Override
                public void onEdgeTouch(int i) {
                    if (webViewClient != null) {
                        webViewClient.setCanLoadNewPage(false);
                    }
                }

                @Override
                public void onScrollOverThreshold() {

                }
            });
        }

        // In immersive mode the content starts under the status bar. Otherwise it is padded down
        // by the status-bar height.
        contentLayout = (ViewGroup) getView(AppResources.ViewIds.contentLayout); //内容
        contentLayout.setPadding(0, immersive ? 0 : getStatusBarHeight(), 0, 0);
        // The window's root view, used in onShowCustomView and onHideCustomView to add and remove
        // fullscreen video above everything else.
        rootContainer = (ViewGroup) contentLayout.getRootView();

        titleBar = (ModuleTitleBar) getView(AppResources.ViewIds.titleBar);
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean isChecked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
                if (shareHelper != null) {
                    shareHelper.clickPostCircle();
                }
            }
        });
        titleBar.setVisibility(immersive ? View.GONE : View.VISIBLE);

        progressBar = (ProgressBar) getView(AppResources.ViewIds.progressBar);
        offlineView = (OfflineView) getView(AppResources.ViewIds.offlineView);
        // Retries after an error. It clears the error and progress flags and the limit flag, shows
        // the WebView again and reloads currentUrl.
        offlineView.setOnClickListener(view -> {
            hasPageError = false;
            progressActive = true;
            if (webViewClient != null) {
                webViewClient.setLimitLoadInCurrentPage(false);
            }
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                loadPageUrl(currentUrl);
            }
        });
        refreshLayout = (SmartRefreshLayout) getView(AppResources.ViewIds.refreshLayout);
        // Load-more is finished at once because the page handles its own paging. A refresh is
        // ignored until shareHelper exists, and otherwise reloads currentUrl. finishRefresh is
        // called later from onProgressChanged when the load reaches 100.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (shareHelper == null) {
                    return;
                }

                shareHelper.refreshPage();

                progressActive = true;

                if (webViewClient != null) {
                    webViewClient.setCanLoadNewPage(false);
                }

                if (webView != null) {
                    loadPageUrl(currentUrl);
                }
                hasPageError = false;
            }
        });
        webView = (BridgeWebView) getView(AppResources.ViewIds.webView);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // Every touch goes through onWebTouch first, which blocks touches early in a load and then
        // feeds GestureListener.
        webView.setOnTouchListener((view, motionEvent) -> onWebTouch(view, motionEvent));
        webViewClient = new BridgeWebViewClient(webView) {
            @Override
            public void hideTitleBarMenu() {
                hideMoreMenu();
            }

            @Override
            public void showTitleBar(boolean isShow) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, new-page loading is off until the next touch-down in
                // GestureListener turns it back on. The more button is shown again unless
                // hideMoreMenu has run.
                webViewClient.setCanLoadNewPage(false);
                if (!moreMenuHidden) {
                    titleBar.setMoreVisible(true);
                }

                if (!hasPageError) {
                    offlineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOpenNativeLogin() {
                openSignIn();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reports the URL as handled only when the base client handles it and
                // limitLoadInCurrentPage is set. In every other case false is returned and the
                // WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url) && webViewClient.isLimitLoadInCurrentPage();
            }

            @Override
            public void onPageError(String url) {

                // Only the first error of a failed load swaps the WebView for the offline view.
                // Further errors return here until a retry clears hasPageError.
                if (hasPageError) {
                    return;
                }
                hasPageError = true;
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                if (offlineView != null) {
                    offlineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void pageImmersive(boolean isIm) {
                Logger.i("");
                // Applies the page's immersive request live, the same way initView does from the
                // intent. The immersive field is left as it was, so adjustForKeyboard keeps using
                // the intent's value.
                contentLayout.setPadding(0, isIm ? 0 : getStatusBarHeight(), 0, 0);
                titleBar.setVisibility(isIm ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNewPage(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Opens the link in a new LoadActivity for a result, with this page's URL as
                // referer. The static router may open a native screen instead.
                openActivityForResult(LoadActivity.this, url, currentUrl);
            }

            @Override
            public void onCurrentPageOpen(String url) {
                if (webView != null) {
                    // Restores the stored cookies for the target before loading it in this same
                    // WebView.
                    CookieHelper.restoreCookies(getApplicationContext(), url);
                    loadPageUrl(url);
                }
            }

            @Override
            public void onSendMsg(String number, String content) {
                // Empty content is ignored. Otherwise the text is kept in smsContent and the SMS
                // permission flow runs, behind the privacy-policy dialog if the user has not seen
                // it yet.
                if (!TextUtils.isEmpty(content)) {
                    smsContent = content;
                    if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
                        requestSmsPermission();
                    } else {
                        showPrivacyPolicy(() -> requestSmsPermission());
                    }
                }
            }

            @Override
            public void onCallPhone(String number, String text) {
                if (!TextUtils.isEmpty(text)) {
                    CommonUtil.callPhone(LoadActivity.this, text);
                }
            }

            @Override
            public void onOneKeyLogin(String payload) {
                openSignIn();
                // Native sign-in opens and new-page loading is turned off so that the same tap
                // does not also navigate the WebView.
                webViewClient.setCanLoadNewPage(false);
            }

            @Override
            public void onSelectCity() {
                CitySelectActivity.open(LoadActivity.this, false);
            }

            @Override
            public void onClosePage() {
                // Finishes after 500 ms through BaseActivity's finish. Unlike onBackPressed, no
                // result is set for the caller.
                webView.postDelayed(() -> LoadActivity.super.finish(), 500L);
            }
        };
        webView.setWebViewClient(webViewClient);
        // WebView downloads go to startDownloadFromWeb, which records type 3 and then asks for
        // storage access.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> startDownloadFromWeb(url, userAgent, contentDisposition, mimetype, contentLength));
        webView.setWebChromeClient(new BridgeWebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin's host matches the base URL host,
                // ignoring case, or is listed in the secure domains. The false retain flag makes
                // WebView ask again on the next request.
                callback.invoke(origin, isSiteOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Does nothing when no fullscreen view is shown. Otherwise it removes the view,
                // goes back to portrait and tells WebView the custom view is gone.
                if (customView == null) {
                    return;
                }

                // 退出全屏
                rootContainer.removeView(customView);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView = null;

                customViewCallback.onCustomViewHidden();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second fullscreen request while one is shown is ended at once through its own
                // callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                rootContainer.addView(view);
                rootContainer.bringToFront();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                customView = view;
                customViewCallback = callback;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Tracks one load. Progress over 20 unblocks touches. At 100 the bar hides, the
                // pull-to-refresh ends and progressActive turns off so later events are ignored.
                // For ad loads, 100 counts only once the view's original URL is non-null.
                if (!progressActive) {
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);

                if (newProgress > 20) {
                    touchBlocked = false;
                }

                if (isAdvLoad) {
                    if (view.getOriginalUrl() != null && newProgress == 100) {
                        progressActive = false;
                        progressBar.setVisibility(View.GONE);

                        refreshLayout.finishRefresh();
                        return;
                    }
                } else if (newProgress == 100) {
                    progressActive = false;
                    progressBar.setVisibility(View.GONE);

                    refreshLayout.finishRefresh();
                    return;
                }

                // The base client sees progress only below completion, or for an ad load whose
                // original URL is still null.
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // setTitleText skips empty titles and titles containing "http", so a page without
                // a real title keeps the previous text.
                setTitleText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String acceptTypes = new Gson().toJson(fileChooserParams.getAcceptTypes());
                fileChooserCallback = filePathCallback;
                if (acceptTypes == null) {
                    isImageChooser = true;
                    ChooseAlbumActivity.open(LoadActivity.this, ChooseAlbumActivity.FILE_TYPE_IMAGE);
                    return true;
                }
                if (acceptTypes.contains("video")) {
                    isImageChooser = false;
                    ChooseAlbumActivity.open(LoadActivity.this, ChooseAlbumActivity.FILE_TYPE_VIDEO);
                } else {
                    isImageChooser = true;
                    ChooseAlbumActivity.open(LoadActivity.this, ChooseAlbumActivity.FILE_TYPE_IMAGE);
                }
                return true;
            }
        });

        // Cookies are restored before the first load. The share entry stays hidden until
        // applyPageConfig reports whether the page allows sharing.
        CookieHelper.restoreCookies(getApplicationContext(), currentUrl);
        loadMoreModules();
        menuPanel.setShareVisible(false);
        loadPageUrl(currentUrl);

    }

    private boolean isSiteOrigin(String origin) {
        final String host = TextUtils.isEmpty(origin) ? null : Uri.parse(origin).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        final String baseUrl = AppUrls.getInstance().getBaseUrl();
        final String baseHost = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl).getHost();
        if (host.equalsIgnoreCase(baseHost)) {
            return true;
        }
        final AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(getApplicationContext());
        final List<String> secureDomains = appConfigModel == null ? null : appConfigModel.getSecureDomainList();
        // The secure-domain test is an exact, case-sensitive list lookup, unlike the base-host
        // comparison above.
        return secureDomains != null && secureDomains.contains(host);
    }

    /**
     * Returning true while touchBlocked is set stops the WebView from getting the event.
     * Afterwards the gesture detector sees it, and because its handlers return false the WebView
     * still gets every touch.
     */
    private boolean onWebTouch(View view, MotionEvent motionEvent) {
        if (touchBlocked) {
            return true;
        }
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private GestureDetector gestureDetector;

    /**
     * Does nothing without a cached site config. Otherwise it replaces the save-to-album text from
     * onCreate and passes the config to the title bar and offline view.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(appContext);
        if (textSiteConfigResp == null) return;
        saveImageToAlbumText = textSiteConfigResp.getTextHasSaveImageToAlbum();
        titleBar.setCirclePostText(textSiteConfigResp.getTextPublish());
        offlineView.bindConfig(textSiteConfigResp);
    }

    /**
     * Together these handlers allow new-page loading only for a tap. onDown turns it on, while
     * scroll, fling and long press turn it off before the page can react to them.
     */
    class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(true);
            }
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1,
                                @NonNull MotionEvent e2,
                                float distanceX,
                                float distanceY) {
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
        public boolean onFling(@NonNull MotionEvent e1,
                               @NonNull MotionEvent e2,
                               float velocityX,
                               float velocityY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy. The layout listener is
     * created last because onResume adds it and onPause removes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        appContext = getApplicationContext();

        uploadHelper = new UploadClient(appContext);
        navFuncHelper = new ServerApiClient(appContext);
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(appContext);
        // Both save texts start from the same bundled string. refreshText later replaces only
        // saveImageToAlbumText when a site config is cached.
        savingHintText = getString(AppResources.Strings.savedToAlbum);
        sendSmsNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.sendMsgNeverAskHint) : siteConfigResp.getTextSendMsgRequestPermissionNeverAskHint();
        videoLiveNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.videoLiveNeverAskHint) : siteConfigResp.getTextVideoLiveRequestPermissionNeverAskHint();
        imageCaptureNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.imageCaptureNeverAskHint) : siteConfigResp.getTextImageCapturePermissionNeverAskHint();
        storageNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.storageNeverAskHint) : siteConfigResp.getTextStorageRequestPermissionNeverAskHint();
        recordNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.recordNeverAskHint) : siteConfigResp.getTextRecordRequestPermissionNeverAskHint();
        locationNeverAskHint = siteConfigResp == null ? getString(AppResources.Strings.locationNeverAskHint) : siteConfigResp.getTextLocationRequestPermissionNeverAskHint();
        saveImageToAlbumText = getString(AppResources.Strings.savedToAlbum);
        loginHintQq = getString(AppResources.Strings.loginHintQq);
        loginHintWechat = getString(AppResources.Strings.loginHintWechat);
        loginHintFacebook = getString(AppResources.Strings.loginHintFacebook);
        loginHintWeibo = getString(AppResources.Strings.loginHintWeibo);
        videoLiveHintText = getString(AppResources.Strings.videoLiveHint);
        // The layout has to be set before initView, because initView looks up each view by id.
        setContentView(AppResources.Layouts.activityLoad);

        // The stores are registered before initData and initView, so they exist before the page
        // starts loading.
        registerStores();
        initData();
        initView();

        refreshText();

        // Runs after initView because applyQueryAction uses webViewClient and may reload through
        // webView.
        handleQueryActions();

        layoutListener = () -> adjustForKeyboard();
    }

    /**
     * Detects the soft keyboard from the visible window height. For example, with a root of 2000
     * px and a visible height of 1200, the gap of 800 is more than 2000/4 = 500. The refresh
     * layout then gets 1200 minus a 150 px title bar = 1050 in normal mode, or 1200 plus the
     * status bar in immersive mode. Otherwise it goes back to MATCH_PARENT.
     */
    private void adjustForKeyboard() {
        final View contentView = this.contentLayout.getRootView();
        // 动态计算可见区域高度
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        int windowHeight = visibleRect.bottom - visibleRect.top;
        int screenHeight = contentView.getHeight();

        // Layout passes with an unchanged visible height return early, so the refresh layout is
        // resized only when the keyboard appears or goes away.
        if (windowHeight == lastWindowHeight) {
            return;
        }

        if (screenHeight - windowHeight > screenHeight / 4) {
            final int contentHeight = windowHeight - (immersive ? 0 : titleBar.getHeight()) + (immersive ? getStatusBarHeight() : 0);
            LoadActivity.this.refreshLayout.getLayoutParams().height = contentHeight;
            Logger.i(logTag + " 显示键盘，调整高度 height=" + LoadActivity.this.refreshLayout.getLayoutParams().height);
        } else {
            LoadActivity.this.refreshLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            Logger.i(logTag + " 键盘隐藏，恢复原高度 height=" + LoadActivity.this.refreshLayout.getLayoutParams().height);
        }
        contentView.requestLayout();
        LoadActivity.this.refreshLayout.requestLayout();
        lastWindowHeight = windowHeight;
    }

    @Override
    protected void registerStores() {
        // Each store is registered under a fixed name, for app config, QQ, WeChat, Weibo, sharing,
        // Alipay and Facebook.
        registerStore("store_app_config", new StoreBridgeHandler());
        registerStore("store_qq", new QqLoginStore());
        registerStore("store_wechat", new WechatBridge());
        registerStore("store_weibo", new WeiboLoginBridge());
        registerStore("store_umeng", new ShareStore());
        registerStore("store_alipay", new AliPayStore());
        registerStore("store_facebook", new FacebookLoginStore());
    }

    /**
     * Runs on every onResume. It builds a new WebActionBridge for the current webView and links
     * each bridge action to a handler in this class. Login keys come from BaseActivity's appInfo
     * and are empty strings when that or its loginInfo is null.
     */
    private void setupWebActions() {
        final LoadingHandler loadingHandler = new LoadingHandler() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
            }
        };
        // Read once per setup. onLoginSuccess and startDownload use this snapshot instead of
        // reading the config again.
        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(this.getApplicationContext());
        final WebActionBridge actionHelper = new WebActionBridge(this, webView, loadingHandler);
        final String qqAppId = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getQQAppId();
        final String qqAppKey = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getQQAppKey();
        final String wxAppId = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getWechatAppId();
        final String wxAppSecret = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getWechatAppSecret();
        final String weiboAppId = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getSinaAppId();
        final String weiboAppSecret = appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getSinaAppSecret();
        final String wxMiniProgramId = appConfig == null ? "" : appConfig.getWxMiniProgramId();

        // The setters chain on the same bridge, and the result is stored in shareHelper for the
        // refresh, report and post-circle handlers.
        shareHelper = actionHelper.setQqAppId(qqAppId)
                .setQqAppKey(qqAppKey)
                .setWxAppId(wxAppId)
                .setWxAppSecret(wxAppSecret)
                .setWeiboAppId(weiboAppId)
                .setWeiboAppSecret(weiboAppSecret)
                .setWxMiniProgramId(wxMiniProgramId);
        shareHelper.umengInit();
        shareHelper.updateAppBadgeValue();
        shareHelper.requestPushStatus();
        shareHelper.setPushStatus();
        shareHelper.getCacheSize();
        shareHelper.clearCache();
        shareHelper.getAppInfo();

        // Logout and login both replace RefreshUserInfoService's client. Login then also sets up
        // the SDKs, opens the user home and closes this page.
        shareHelper.appLogout(result -> refreshUserInfo(result));

        shareHelper.appLoginFinish(result -> onLoginSuccess(appConfig, result));

        shareHelper.umengShare(result -> openShareDialog(result));

        shareHelper.shareImage(result -> openShareModel(result));

        shareHelper.qqLogin(result -> showQqLoginHint(result));

        shareHelper.wechatLogin(result -> showWechatLoginHint(result));

        shareHelper.facebookLogin(result -> showFacebookLoginHint(result));

        shareHelper.weiboLogin(result -> showWeiboLoginHint(result));

        shareHelper.aliLogin(result -> showLoginHintEmpty(result));

        // The one-key-login request runs the environment check in checkOneKeyVerify and ignores
        // the payload.
        shareHelper.oneKeyLogin(result -> checkOneKeyVerify(result));

        // Both pay actions only store the page's callback. onNotifyPaySuccess and
        // onNotifyPayFailed answer it later by event name.
        shareHelper.alipayPay(result -> putAliPayCallback(result));

        shareHelper.wechatPay(result -> putWechatPayCallback(result));

        shareHelper.showQrcodeScan(result -> openQrCodeScan(result));

        shareHelper.setDragRefresh(result -> setRefreshEnabled(result));

        // The geocoder callback is stored only when the privacy policy has been shown. See
        // handleGeocoderRequest.
        shareHelper.requestGeocoder(result -> handleGeocoderRequest(result));

        shareHelper.start();

        shareHelper.createLive(result -> startLiveRecord(result));

        shareHelper.invokePrivateChat(result -> openPrivateChat(result));

        shareHelper.postTieba(result -> checkLoginState(result));

        shareHelper.checkAppUpdate(result -> runCheckUpdate(result));

        shareHelper.skipAppMap(result -> openNavMap(result));

        shareHelper.goBack(result -> handleBackResult(result));

        shareHelper.invokeRecord(result -> requestRecordAccess(result));

        shareHelper.invokeVideo(result -> openVideoRecord(result));

        shareHelper.invokePostDateDynamic(result -> openVideoRecordWithCapture(result));

        shareHelper.hideAppMenu(result -> onHideMenuRequest(result));

        shareHelper.invokeCity(result -> openCitySelect(result));

        shareHelper.invokeHomepage();

        // Close uses the default back handling directly, so unlike onBackPressed here no RESULT_OK
        // is set.
        shareHelper.closePage(result -> superOnBackPressed(result));

        shareHelper.refreshPage();

        shareHelper.changeLanguage();

        // The model argument is not used. The poster is read from the page's localStorage instead.
        shareHelper.saveImage(result -> fetchPosterFromStorage(result));

        shareHelper.previewImage(result -> showPreviewImages(result));

        shareHelper.redirectNative(result -> openDirectMenu(result));
        // 切换加号
        shareHelper.togglePostCircle(result -> togglePostCircle(result));

        shareHelper.invokeCircleCapture(result -> openCircleDynamic(result));

        shareHelper.invokeCircleChooseAlbum(result -> openChooseAlbum(result));

        shareHelper.invokeCircleVideo(result -> openShortVideo(result));

        shareHelper.redirectWxMiniProgram();

        shareHelper.showNavigationBar();

        shareHelper.initAppConfig(result -> applyPageConfig(result));

        shareHelper.allInPayAli(null);

        shareHelper.redirectTo(result -> handleRedirect(result));

        // The cashier first checks login asynchronously. onPayCallback then opens the pay dialog
        // or native sign-in.
        shareHelper.toCashier(result -> requestPayAuth(result));

        shareHelper.privacyCall(result -> openPrivacyCall(result));

        shareHelper.showAppMenu(result -> toggleMenuPanel(result));

        shareHelper.playRewardAd(result -> openRewardAd(result));

        shareHelper.toOutCommodityDetail(result -> openOutCommodity(result));
        // Downloads requested by the page go through the secure-domain check in startDownload
        // before storage access is asked for.
        shareHelper.downloadFile(file -> startDownload(appConfig, file));

        shareHelper.wxConfirmReceipt();

        shareHelper.allInPayWx();

        shareHelper.postTieba(t -> openDetailPageFromUrl(t));
    }

    private boolean isImageChooser;

    /**
     * Sends each returned result back to the page. Page results call pageBack, 995 answers the
     * file chooser, 997 handles scans and REQUEST_CIRCLE uploads recorder media.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A child page returns data only through its own onBackPressed path. Any result
            // carrying data makes the bridge run the page's back hook.
            case REQUEST_CODE_LOAD_PAGE:
                if (data == null) {
                    return;
                }

                if (shareHelper != null) {
                    shareHelper.pageBack();
                }

                break;
            // Handles the file-chooser result. Each branch below passes a value or null to
            // fileChooserCallback and then clears it, so that the page's file input is released.
            case 995:
                if (fileChooserCallback == null) {
                    return;
                }

                if (Activity.RESULT_OK != resultCode) {
                    // A cancelled pick answers null, as do the empty and missing-data branches.
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                    return;
                }
                if (data != null) {
                    // For images the picked URIs are compressed first. If compression gives no
                    // results, the original URIs are sent. For example, 3 picks with one null
                    // result send 2 compressed file URIs.
                    List<Uri> multiImageUris = data.getParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri");
                    if (multiImageUris == null || multiImageUris.isEmpty()) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                        return;
                    }
                    if (isImageChooser) {
                        List<Uri> realList = new ArrayList<>();
                        List<FileResult> resultList = MediaCompressor.compressImageUris(appContext, multiImageUris);
                        if (resultList != null && !resultList.isEmpty()) {
                            for (FileResult fileResult : resultList) {
                                if (fileResult == null) continue;
                                realList.add(Uri.fromFile(new File(fileResult.outfile)));
                            }
                            multiImageUris = realList;
                        }
                        Uri[] uris = new Uri[multiImageUris.size()];
                        for (int i = 0; i < multiImageUris.size(); i++) {
                            uris[i] = multiImageUris.get(i);
                        }
                        fileChooserCallback.onReceiveValue(uris);
                        fileChooserCallback = null;
                    } else {
                        // For videos each clip is compressed in the background with its own
                        // progress dialog. onMultiImagePicked sends the first finished clip back
                        // to the page.
                        List<String> multiImagePaths = data.getStringArrayListExtra("SelectMultiImageActivity.multiImagePath");
                        if (multiImagePaths != null && !multiImagePaths.isEmpty()) {
                            for (String clip : multiImagePaths) {
                                if (TextUtils.isEmpty(clip)) {
                                    continue;
                                }
                                HintDialogFragment dialogFragment = HintDialogFragment.newInstance("处理中");
                                getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
                                MediaCompressor.compressVideo(appContext, clip, compressPath -> onMultiImagePicked(dialogFragment, compressPath));
                            }
                        } else {
                            fileChooserCallback.onReceiveValue(null);
                            fileChooserCallback = null;
                        }
                    }
                } else {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

                break;
            // Handles a scan result from the extras "result" and "isBarCode". Empty text ends here
            // without calling the page.
            case 997:
                if (data == null) {
                    return;
                }
                if (data.getExtras() == null) {
                    return;
                }

                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                boolean isBarCode = data.getBooleanExtra("isBarCode", false);
                if (isBarCode) {
                    String code = result;
                    // A barcode becomes a shop search on the base URL. For example, code 123 opens
                    // base +
                    // /include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=123
                    // as a new page.
                    openActivityForResult(this, AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + code, currentUrl);
                } else {
                    // A QR text is opened as a page only when it contains "http". Other text
                    // reaches the page only through the callback below.
                    if (result.contains("http")) {
                        openActivityForResult(this, result, currentUrl);
                    }
                }

                // The scan callback receives the raw text either way. It stays in jsCallbacks
                // until the next scan replaces it.
                CallbackFunction callbackFunction = jsCallbacks.get("QRCodeScan");
                if (callbackFunction != null) {
                    callbackFunction.onCallBack(result);
                }
                break;
            case REQUEST_CIRCLE:
                if (data == null) return;
                List<String> circlePathList = data.getStringArrayListExtra("ShortVideoRecordActivity.circlePathList");
                if (circlePathList == null || circlePathList.isEmpty()) {
                    return;
                }
                // The recorder result answers invokeCircleDynamic first, and chooseAlbum
                // otherwise. The entry is removed so each stored callback is used at most once,
                // and the upload may go ahead with null if neither is stored.
                CallbackFunction uploadFunc = null;
                if (jsCallbacks.containsKey("invokeCircleDynamic")) {
                    uploadFunc = jsCallbacks.get("invokeCircleDynamic");
                    jsCallbacks.remove("invokeCircleDynamic");
                } else if (jsCallbacks.containsKey("chooseAlbum")) {
                    uploadFunc = jsCallbacks.get("chooseAlbum");
                    jsCallbacks.remove("chooseAlbum");
                }
                boolean circleIsVideo = data.getBooleanExtra("ShortVideoRecordActivity.circleIsVideo", false);
                // A video result uploads only the first path, with its duration in milliseconds.
                // An image result uploads every path.
                if (circleIsVideo) {
                    int duration = data.getIntExtra("ShortVideoRecordActivity.circleVideoDuration", 0);
                    uploadCircleVideo(circlePathList.get(0), duration, uploadFunc);
                } else {
                    uploadCircleImages(circlePathList, uploadFunc);
                }

                break;
        }
    }

    private void onHideMenuRequest(String text) {
        hideMoreMenu();
    }

    /**
     * evaluateJavascript returns the stored value as a JSON string literal. An escaped text such
     * as "{\"lat\":\"30\"}" loses its backslashes and its outer quotes are cut, leaving
     * {"lat":"30"} for fastjson. An empty answer, or "null" when the key is missing, just goes
     * back.
     */
    private void onWaimaiLocationResult(String result) {
        if (TextUtils.isEmpty(result) || "null".equals(result)) {
            onBackPressed();
            return;
        }
        result = result.replace("\\", "");
        String json = result.substring(1, result.length() - 1);
        final TakeOutLocalInfo info = JSON.parseObject(json, TakeOutLocalInfo.class);

        if (info == null) {
            onBackPressed();
            return;
        }

        Location location = new Location();
        // An empty latitude or longitude becomes 0. A non-numeric value makes parseDouble throw.
        location.setLatitude(TextUtils.isEmpty(info.getLatitude()) ? 0d : Double.parseDouble(info.getLatitude()));
        location.setLongitude(TextUtils.isEmpty(info.getLongitude()) ? 0d : Double.parseDouble(info.getLongitude()));
        location.setLocationName(info.getAddress());

        final SiteCity siteCity = new SiteCity(info.getCityId(), "", info.getCityName());

        final String cityKey = FragmentVisibilityHelper.getCityResultKey();
        final String locationKey = FragmentVisibilityHelper.getLocationResultKey();

        // The city and location go back to the caller under the keys FragmentVisibilityHelper
        // supplies. Then this page finishes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(cityKey, siteCity);
        intent.putExtra(locationKey, location);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Unwraps the localStorage answer the same way as onWaimaiLocationResult. The value is kept
     * for handleDownload case 1 and the save dialog is opened.
     */
    private void onPosterLocalStorage(String result) {
        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
            result = result.replace("\\", "");
            String base64Image = result.substring(1, result.length() - 1);
            savedFilePath = base64Image;
            showSaveAlbum(true, base64Image);
        }
    }

    /**
     * The uploading dialog is added before the path is checked, so an empty path shows it briefly
     * and dismisses it again.
     */
    private void uploadCircleVideo(String circlePath, int circleVideoDuration, CallbackFunction uploadFunc) {
        ProgressHintDialogFragment dialogFragment = ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_UPLOADING);
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
        if (TextUtils.isEmpty(circlePath)) {
            dialogFragment.dismissAllowingStateLoss();
            return;
        }
        compressVideoForUpload(dialogFragment, circlePath, circleVideoDuration, uploadFunc);
    }

    /**
     * The recorded clip is compressed in the background, and the compressed path goes to
     * uploadVideo. The original path is kept so the cover can be made from it.
     */
    private void compressVideoForUpload(@NonNull ProgressHintDialogFragment progressHintDialogFragment,
                                        String circlePath, int circleVideoDuration, CallbackFunction uploadFunc) {
        MediaCompressor.compressVideo(appContext, circlePath, path -> {
            uploadVideo(progressHintDialogFragment, circlePath, circleVideoDuration, uploadFunc, path);
        });
    }

    /**
     * The compressed file is uploaded. VideoUploadCallback is given the dialog, the original path,
     * the duration and the page callback.
     */
    private void uploadVideo(ProgressHintDialogFragment progressHintDialogFragment, String circlePath, int circleVideoDuration, CallbackFunction uploadFunc, String compressPath) {
        uploadHelper.uploadCircleVideo(compressPath, new VideoUploadCallback(this,
                progressHintDialogFragment, circlePath, circleVideoDuration, uploadFunc));
    }

    /**
     * Makes the cover bitmap from the original clip and turns the duration into whole seconds. For
     * example, 15500 ms becomes 15. The bitmap is then compressed to a file.
     */
    final void uploadVideoCover(JsonObject videoJson, @NonNull ProgressHintDialogFragment progressHintDialogFragment,
                                String circlePath, int circleVideoDuration, CallbackFunction uploadFunc) {
        Bitmap cover = RoundedImageLoader.load(circlePath);
        int durationSeconds = circleVideoDuration / 1000;
        MediaCompressor.compressBitmapToFile(appContext, cover,
                coverPath -> uploadCoverBytes(cover, uploadFunc, videoJson, durationSeconds, progressHintDialogFragment, coverPath));
    }

    private void uploadCoverBytes(Bitmap cover, CallbackFunction uploadFunc, JsonObject videoJson, int durationSeconds,
                                  ProgressHintDialogFragment progressHintDialogFragment, String coverPath) {
        byte[] coverData;
        // The compressed cover file is used when there is one. Otherwise the bitmap itself is
        // encoded as PNG, where the quality value of 100 has no effect.
        if (!TextUtils.isEmpty(coverPath)) {
            coverData = FileReader2.readBytes(coverPath);
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cover.compress(Bitmap.CompressFormat.PNG, 100, stream);
            coverData = stream.toByteArray();
        }
        // With no cover bytes the poster callback fails directly, so its failure handling still
        // runs without an upload.
        if (coverData == null) {
            Logger.i("视频没有封面");
            new VideoPosterUploadCallback(this, uploadFunc, videoJson, durationSeconds, progressHintDialogFragment).onFail(null);
            return;
        }
        uploadHelper.uploadCircleImage(coverData, new VideoPosterUploadCallback(this, uploadFunc, videoJson, durationSeconds,
                progressHintDialogFragment));
    }

    /**
     * Images are compressed before upload. When compression gives nothing, the original files are
     * read instead, and empty paths or unreadable files are skipped. The dialog closes on success
     * and on failure.
     */
    private void uploadCircleImages(List<String> circlePathList, CallbackFunction uploadFunc) {
        ProgressHintDialogFragment dialogFragment = ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_UPLOADING);
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
        List<byte[]> imageDataList = new ArrayList<>();
        List<FileResult> fileResults = MediaCompressor.compressImages(appContext, circlePathList);
        if (fileResults == null || fileResults.isEmpty()) {
            for (String path : circlePathList) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                byte[] imageData = FileReader2.readBytes(path);
                if (imageData != null) {
                    imageDataList.add(imageData);
                }
            }
        } else {
            for (FileResult fileResult : fileResults) {
                if (fileResult == null || TextUtils.isEmpty(fileResult.outfile)) {
                    continue;
                }
                byte[] imageData = FileReader2.readBytes(fileResult.outfile);
                if (imageData != null) {
                    imageDataList.add(imageData);
                }
            }
        }
        uploadHelper.uploadImages(imageDataList, new ResultCallback<List<UploadResp>, ApiError>() {
            @Override
            public void onSuccess(List<UploadResp> list) {
                // Each upload response becomes one JSON object, and the page callback gets the
                // whole array as text. When no callback was stored, the upload still happens but
                // nothing is reported.
                if (uploadFunc != null) {
                    JsonArray array = new JsonArray();
                    for (UploadResp uploadResp : list) {
                        array.add(new Gson().toJsonTree(uploadResp, UploadResp.class));
                    }
                    Logger.i("uploadCirclePictures:" + array);
                    uploadFunc.onCallBack(array.toString());
                }
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onFail(ApiError error) {
                // The failure text from the server is shown as a long toast. The page callback is
                // not called on failure.
                Toast.makeText(getApplicationContext(), error.getErrorMsg(), Toast.LENGTH_LONG).show();
                dialogFragment.dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Each finished clip closes its own progress dialog first, even when an earlier clip has
     * already answered the chooser.
     */
    private void onMultiImagePicked(HintDialogFragment dialogFragment, String compressPath) {
        dialogFragment.dismissAllowingStateLoss();
        // Only the first finished clip answers the chooser.
        if (fileChooserCallback == null) {
            return;
        }
        // An empty path answers the chooser with null.
        if (TextUtils.isEmpty(compressPath)) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
            return;
        }
        Uri uri = Uri.fromFile(new File(compressPath));
        if (uri == null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        } else {
            fileChooserCallback.onReceiveValue(new Uri[]{uri});
            fileChooserCallback = null;
        }
    }

    /**
     * 显示发送短信到商户方的HintView
     */
    private PermissionRequestHintView allowSms;

    /**
     * 显示视频录制权限的HintView
     */
    private PermissionRequestHintView allowVideoLive;

    /**
     * 显示存储权限的HintView
     */
    private PermissionRequestHintView allowStorage;

    /**
     * 显示录音权限的HintView
     */
    private PermissionRequestHintView allowRecord;

    /**
     * 显示定位权限的HintView
     */
    private PermissionRequestHintView allowLocation;

    /**
     * 视频录制
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT})
    void recordVideoApi31() {
        // API 31 and later use BLUETOOTH_CONNECT instead of BLUETOOTH. requestCameraPermission
        // picks this variant or recordVideo by SDK level.
        PermissionHintHelper.dismissHintView(allowVideoLive);
        FragmentVisibilityHelper.openLiveRecord(this, liveInfo);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH})
    void recordVideo() {
        // The pre-31 variant. It removes the hint and opens live recording with the liveInfo saved
        // by startLiveRecord.
        PermissionHintHelper.dismissHintView(allowVideoLive);
        FragmentVisibilityHelper.openLiveRecord(this, liveInfo);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateAndReturn() {
        // Clearing the pending flag first stops the next onResume from starting another request.
        locatePending = false;
        hideTurnOnLocateHint();
        PermissionHintHelper.dismissHintView(allowLocation);
        if (appContext == null) {
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(appContext);
        // An empty or missing map type in the stored config falls back to "baidu".
        String mapType = appConfigModel == null || TextUtils.isEmpty(appConfigModel.getCurrentMapType()) ? "baidu" : appConfigModel.getCurrentMapType();

        // 定位后回调给js
        MapLocationService mapLocationService = new MapLocationService(appContext);
        // Success and failure build the same answer from the values LocationStore holds. A failed
        // fix therefore reports the last stored location, as
        // {"point":{"lng","lat"},"address","name","province","city","district"}.
        mapLocationService.locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onSuccess(LocationInfo data) {

                if (appContext == null) {
                    return;
                }

                JSONObject jsonObject = new JSONObject();

                JSONObject location = new JSONObject();
                location.put("lng", LocationStore.getLongitude(appContext));
                location.put("lat", LocationStore.getLatitude(appContext));
                jsonObject.put("point", location);

                jsonObject.put("address", LocationStore.getAddress(appContext));
                jsonObject.put("name", LocationStore.getName(appContext));
                jsonObject.put("province", LocationStore.getProvince(appContext));
                jsonObject.put("city", LocationStore.getCity(appContext));
                jsonObject.put("district", LocationStore.getDistrict(appContext));

                CallbackFunction function = jsCallbacks.get("getGeocoder");
                if (function != null) {
                    function.onCallBack(jsonObject.toJSONString());
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (appContext == null) {
                    return;
                }

                final JSONObject jsonObject = new JSONObject();

                JSONObject location = new JSONObject();
                location.put("lng", LocationStore.getLongitude(appContext));
                location.put("lat", LocationStore.getLatitude(appContext));
                jsonObject.put("point", location);

                jsonObject.put("address", LocationStore.getAddress(appContext));
                jsonObject.put("name", LocationStore.getName(appContext));
                jsonObject.put("province", LocationStore.getProvince(appContext));
                jsonObject.put("city", LocationStore.getCity(appContext));
                jsonObject.put("district", LocationStore.getDistrict(appContext));

                CallbackFunction function = jsCallbacks.get("getGeocoder");
                if (function != null) {
                    function.onCallBack(jsonObject.toJSONString());
                }
            }
        }, null);
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void startAudioRecord() {
        PermissionHintHelper.dismissHintView(allowRecord);
        // Opens the record dialog once the audio permission is granted. It uses
        // commitAllowingStateLoss because the grant can arrive after state is saved.
        getSupportFragmentManager().beginTransaction().add(
                RecordDialogFragment.newInstance(true),
                "")
                .commitAllowingStateLoss();
    }

    @NeedsPermission({Manifest.permission.SEND_SMS})
    void sendSmsIntent() {
        PermissionHintHelper.dismissHintView(allowSms);
        // Sends the content that onSendMsg stored earlier, because the dispatcher calls this
        // method without arguments.
        CommonUtil.sendSms(this, smsContent);
    }

    /**
     * Reached only below API 30. From there on, requestStoragePermission calls handleDownload
     * directly.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveDownloadFile() {
        PermissionHintHelper.dismissHintView(allowStorage);
        handleDownload();
    }

    /**
     * 处理下载
     */
    private void handleDownload() {
        // Chosen by downloadType. Case 1 saves savedFilePath as image data, case 2 saves it as an
        // image URL. Cases 3 and 4 pass downloadInfo to the system downloader. Any other value
        // does nothing.
        switch (downloadType) {
            case 1:
                ImageSaveHelper.saveImageData(appContext, savedFilePath, savingHintText, null);
                break;
            case 2:
                ImageSaveHelper.saveImageUrl(appContext, savedFilePath, savingHintText);
                break;
            case 3: {
                if (downloadInfo != null) {
                    // Guesses a file name from the URL, the Content-Disposition and the MIME type.
                    // For example, a header of attachment; filename=report.pdf gives report.pdf.
                    String fileName = URLUtil.guessFileName(
                            downloadInfo.getUrl(),
                            downloadInfo.getContentDisposition(),
                            downloadInfo.getMimeType());

                    webViewClient.downloadBySystem(appContext, downloadInfo.getUrl(), fileName);
                }
            }
            break;
            case 4: {
                if (downloadInfo != null) {
                    webViewClient.downloadBySystem(appContext, downloadInfo.getUrl(), downloadInfo.getFileName());
                }
            }
            break;
            default:
        }
    }

    /**
     * A plain denial only removes the hint. The never-ask handlers show the configured explanation
     * dialog instead.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH})
    void onVideoDenied() {
        PermissionHintHelper.dismissHintView(allowVideoLive);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH})
    void onCameraNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, videoLiveNeverAskHint, allowVideoLive);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT})
    void onVideoDeniedApi31() {
        PermissionHintHelper.dismissHintView(allowVideoLive);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT})
    void onVideoNeverAskAgainApi31() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, videoLiveNeverAskHint, allowVideoLive);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // The page gets an empty string when location is refused, so it is not left waiting for
        // getGeocoder.
        CallbackFunction function = jsCallbacks.get("getGeocoder");
        if (function != null) {
            function.onCallBack("");
        }
        PermissionHintHelper.dismissHintView(allowLocation);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // Never-ask also answers the page with an empty string before the explanation dialog is
        // shown.
        CallbackFunction function = jsCallbacks.get("getGeocoder");
        if (function != null) {
            function.onCallBack("");
        }
        PermissionHintHelper.showNeverAskDialogDelayed(this, locationNeverAskHint, allowLocation);
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO})
    void onRecordDenied() {
        PermissionHintHelper.dismissHintView(allowRecord);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO})
    void onRecordNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, recordNeverAskHint, allowRecord);
    }

    @OnPermissionDenied({Manifest.permission.SEND_SMS})
    void onSmsDenied() {
        PermissionHintHelper.dismissHintView(allowSms);
    }

    @OnNeverAskAgain({Manifest.permission.SEND_SMS})
    void onSmsNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, sendSmsNeverAskHint, allowSms);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageDenied() {
        PermissionHintHelper.dismissHintView(allowStorage);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageNeverAskHint, allowStorage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher would never run the granted, denied or never-ask
        // method for a request.
        LoadActivityPermissionsDispatcher.onRequestPermissionsResult(LoadActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // New-page loading turns off while paused, and the keyboard listener is removed.
        if (webViewClient != null) {
            webViewClient.setCanLoadNewPage(false);
        }

        isResumed = false;
        // The observer is fetched again when the cached one is no longer alive, because adding or
        // removing on a dead observer throws.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = webView.getViewTreeObserver();
        }
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
        // When the page is the Alipay QR pay address, back is posted 500 ms after the page leaves
        // the foreground.
        if (currentUrl.contains("https://qr.alipay.com/")) {
            new Handler(Looper.getMainLooper()).postDelayed(this::onBackPressed, 500L);
        }
    }

    @Override
    public void onBackPressed() {
        // A normal page returns RESULT_OK with an empty Intent, which the parent's
        // REQUEST_CODE_LOAD_PAGE branch treats as a page return. An ad page uses the default back.
        if (!isAdvLoad) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the null check, so EventBus is always released even when the WebView
        // is already gone.
        EventBus.getDefault().unregister(this);
        if (webView == null) {
            return;
        }

        // The WebView is stopped, its cache and disk files and its history are cleared, and its
        // children are removed before destroy. It is then set to null so that later event handlers
        // skip it.
        webView.stopLoading();
        webView.clearCache(true);
        // 清除历史记录
        webView.clearHistory();

        webView.removeAllViews();
        // 销毁 webView
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onResume() {
        // The login hint from a third-party login is hidden as soon as the user comes back.
        final View hintView = loginHintView;
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        // Runs before super.onResume. If a geocoder request is still pending, the check is made
        // again, for example after the user comes back from system settings.
        checkLocationPermission();
        super.onResume();
        isResumed = true;
        if (webViewClient != null) {
            webViewClient.setLimitLoadInCurrentPage(false);
        }
        // Rebuilds the bridge and all its handlers each time the page is shown. The keyboard
        // listener is added after that.
        setupWebActions();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = webView.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 其他地方发送通知，刷新当前页面
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(EventOnPageRefresh event) {
        // A refresh from elsewhere reloads the page only while it is in the foreground.
        if (isResumed) {
            if (webView != null) {
                loadPageUrl(currentUrl);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // A language switch writes the language cookie. Otherwise the stored cookies for
        // currentUrl are restored before the reload.
        if (!event.isSwitchLang()) {
            CookieHelper.restoreCookies(getApplicationContext(), currentUrl);
        } else {
            String language = CookieRealmHelper.getLanguage(getApplicationContext());
            CookieHelper.setLangCookie(getApplicationContext(), language);
        }

        if (webView != null) {
            loadPageUrl(currentUrl);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccess(EventOnPostSuccess event) {
        String pageUrl = event.getUrl();

        // Loads the URL carried by the event, not currentUrl. An event without a URL is ignored.
        if (webView != null && pageUrl != null) {
            loadPageUrl(pageUrl);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork event) {
        // Same reset as the offline-view tap. The limit flag is set here without a null check, so
        // webViewClient must already exist.
        hasPageError = false;
        progressActive = true;
        webViewClient.setLimitLoadInCurrentPage(false);

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            loadPageUrl(currentUrl);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (event.isSeparateCitySelect()) {
            return;
        }

        currentUrl += currentUrl.contains("?") ? (currentUrl.contains("appIndex") ? "" : "&appIndex=1") : "?appIndex=1";
        loadPageUrl(currentUrl);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToHome(EventOnToHome event) {
        HomeActivity.openHomePage(LoadActivity.this, "", SkinHelper.getSkin(LoadActivity.this));
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount count) {
        if (menuPanel != null) {
            // A null event sets the badge to 0. The title-bar dot shows only for a count above
            // zero.
            menuPanel.setBadgeCount(count == null ? 0 : count.getMsgCount());
        }
        if (titleBar != null) {
            titleBar.setMsgTagVisible(count == null ? false : count.getMsgCount() > 0);
        }
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMember(EventOnToMember event) {
        final String targetUrl = event.getUrl();

        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        // The limit flag is set before the member home opens. An empty target URL does nothing.
        webViewClient.setLimitLoadInCurrentPage(true);
        HomeActivity.openHomePage(LoadActivity.this, targetUrl, SkinHelper.getSkin(LoadActivity.this));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccess(EventOnDownloadSuccess event) {
        if (isResumed) {
            // While resumed, a finished download closes this page only when the last download came
            // from the WebView download listener (type 3).
            if (downloadType != 3) {
                return;
            }
            super.onBackPressed();
        }
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMessage(EventOnToMessage event) {
        final String targetUrl = event.getUrl();

        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        webViewClient.setLimitLoadInCurrentPage(true);
        HomeActivity.openHomePage(LoadActivity.this, targetUrl, SkinHelper.getSkin(LoadActivity.this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPaySuccess(EventOnPaySuccess event) {
        // The callback is looked up by the event's name, for example wechatPay or aliPay as stored
        // by the put methods. It stays stored after the answer.
        final CallbackFunction callbackFunction = jsCallbacks.get(event.getEventName());
        if (callbackFunction != null) {
            callbackFunction.onCallBack("success");
        }
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPayFailed(EventOnPayFailed event) {
        final CallbackFunction callbackFunction = jsCallbacks.get(event.getEventName());
        if (callbackFunction != null) {
            callbackFunction.onCallBack("fail");
        }
    }

    /**
     * Copies each server module into a FuncResp and hands the whole list to the menu together with
     * the current showReport value. A failed request leaves the menu without modules.
     */
    private void loadMoreModules() {
        navFuncHelper.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                for (MoreModuleResp info : data) {
                    FuncResp item = new FuncResp();
                    item.setName(info.getName());
                    item.setCode(info.getCode());
                    item.setIconUrl(info.getIconUrl());
                    item.setUrl(info.getUrl());
                    item.setTitle(info.getTitle());
                    item.setDescription(info.getDescription());
                    item.setLogo(info.getLogo());
                    item.setShowH5(info.isShowH5());
                    funcList.add(item);
                }

                menuPanel.setFuncsWithReport(funcList, showReport);
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * The host check applies only when a secure-domain list is set and the URL has a host. For
     * example, with a list of [a.com], a URL on b.com gets a toast and stops. With an empty list
     * any host is allowed.
     */
    private void startDownload(AppConfigModel appConfigModel, DownloadInfoModel file) {
        final Uri uri = Uri.parse(file.getUrl());
        final String host = uri == null ? "" : uri.getHost();
        final List<String> secureDomains = appConfigModel == null ? null : appConfigModel.getSecureDomainList();

        if (secureDomains != null && !secureDomains.isEmpty() && !TextUtils.isEmpty(host)) {
            if (!secureDomains.contains(host)) {
                CommonUtil.showToast(appContext, getString(AppResources.Strings.downloadDomainNotAllowed));
                return;
            }
        }

        // Type 4 uses the page's own file name in handleDownload. The storage request runs behind
        // the privacy-policy dialog if needed.
        downloadType = pageTypeDownload;
        downloadInfo = new WebviewDownloadInfo(file.getUrl(), file.getFileName());

        if (AppPreferenceUtils.isPrivacyShown(appContext)) {
            requestStoragePermission();
        } else {
            showPrivacyPolicy(() -> requestStoragePermission());
        }
    }

    private void onSaveAlbumChosen(boolean isPosterData, String url) {
        // Poster data saves as type 1 and an image URL as type 2. The value from the dialog
        // replaces savedFilePath.
        downloadType = isPosterData ? 1 : 2;
        savedFilePath = url;

        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestStoragePermission();
        } else {
            showPrivacyPolicy(() -> requestStoragePermission());
        }
    }

    @SuppressWarnings("all")
    private void handleBackResult(String msg) {
        // The message must be a JSON object, otherwise Gson throws. For example,
        // {"from":"new_address_waimai"} reads the stored takeout location and returns it, and any
        // other or missing "from" just goes back.
        final JsonObject json = JsonParser.parseString(msg).getAsJsonObject();

        if (json.has("from")) {
            String from = json.get("from").getAsString();
            if ("new_address_waimai".equals(from)) {
                readWaimaiLocation();
            } else {
                onBackPressed();
            }

        } else {
            onBackPressed();
        }
    }

    private void showPreviewImages(PreviewImageModel model) {
        if (model == null) {
            return;
        }

        // Opens the image viewer at the page's chosen position. Saving from the viewer goes
        // through showSaveAlbumFromWeb as a URL save.
        ViewLargeImagesDialogFragment fragment = ViewLargeImagesDialogFragment.newInstance(model.getCurrentPosition(), model.getUrls());
        fragment.setListener(url -> showSaveAlbumFromWeb(url));
        getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    private void openPrivateChat(PrivateChatInfoModel model) {
        if (model == null) return;
        // The chat is started from ids alone, with empty names and avatars for both users.
        KMUserInfo user = new KMUserInfo(model.getSendId(), "", "");
        KMUserInfo receiver = new KMUserInfo(model.getTargetId(), "", "");
        KumanChatActivity.startChat(this, user, receiver);
    }

    private void refreshUserInfo(Boolean result) {
        // The result argument is not used. Only the refresh service's API client is replaced.
        RefreshUserInfoService.setClient(new ServerApiClient(appContext));
    }

    private void onLoginSuccess(AppConfigModel appConfig, Boolean result) {
        RefreshUserInfoService.setClient(new ServerApiClient(appContext));

        SdkInitHelper.initAll(appContext);
        // Opens the configured user home, or base URL + /u when no config is stored. onToMember
        // sets the limit flag and opens home, and this page then finishes.
        EventOnToMember event = new EventOnToMember(appConfig == null ? (AppUrls.getInstance().getBaseUrl() + "/u") : appConfig.getUserIndex());
        onToMember(event);
        finish();
    }

    private void startLiveRecord(LiveInfoModel model) {
        // The model is kept because recordVideo runs later from the dispatcher with no argument.
        this.liveInfo = model;
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestCameraPermission();
        } else {
            showPrivacyPolicy(() -> requestCameraPermission());
        }
    }

    private void openShareModel(ShareInfoModel model) {
        openShare(model, new ShareFuncConfig(model.getUrl()));
    }

    private void checkLoginState(String payload) {
        // The login check is asynchronous. onLoginResult opens sign-in when logged out and the
        // forum post screen otherwise.
        UserSessionStore.getInstance().isLoggedIn(result -> onLoginResult(result));
    }

    private void onLoginResult(Boolean result) {
        if (!result) {
            openSignIn();
            return;
        }
        FragmentVisibilityHelper.openTiebaPost(LoadActivity.this);
    }

    /**
     * Reads query flags from the start URL. For example, ?currentPageOpen=1&hideAppMenu=1 reloads
     * the page in place and hides the menu. Opaque URIs such as mailto: return early, because
     * getQueryParameterNames throws on them.
     */
    private void handleQueryActions() {
        final Uri requestUrl = Uri.parse(currentUrl);
        if (requestUrl.isOpaque()) {
            return;
        }

        final Set<String> qs = requestUrl.getQueryParameterNames();
        if (qs != null) {
            for (String key : qs) {
                if (key.equals("currentPageOpen")) { //当前窗口打开
                    Logger.i(logTag + ", 当前页打开  url=" + currentUrl);
                    applyQueryAction("currentPageOpen", currentUrl);
                }

                if (key.equals("hideAppMenu")) { //顶部菜单
                    Logger.i(logTag + ", 隐藏菜单按钮  url=" + currentUrl);
                    applyQueryAction("hideAppMenu", currentUrl);
                }
            }
        }
    }

    /**
     * Public entry for the two query actions. Both clear the limit flag first, and an unknown type
     * does nothing.
     */
    public void applyQueryAction(String type, String url) {
        if (type == null || TextUtils.isEmpty(type)) {
            return;
        }

        if ("hideAppMenu".equals(type)) {
            webViewClient.setLimitLoadInCurrentPage(false);
            hideMoreMenu();
        } else if ("currentPageOpen".equals(type)) {
            webViewClient.setLimitLoadInCurrentPage(false);
            if (webView != null) {
                CookieHelper.restoreCookies(getApplicationContext(), url);
                loadPageUrl(url);
            }
        }
    }

    /**
     * Adds a Referer header whenever referer is non-empty. webView must not be null, so callers
     * check it first or run before onDestroy.
     */
    final void loadPageUrl(String url) {
        if (TextUtils.isEmpty(referer)) {
            webView.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", referer);
            webView.loadUrl(url, headers);
        }
    }

    private void openVideoRecord(String result) {
        ShortVideoRecordActivity.startForPublish(this);
    }

    private void openVideoRecordWithCapture(String result) {
        ShortVideoRecordActivity.startForPickImage(this, true, true);
    }

    private void openCitySelect(String result) {
        final CitySelectParams params = new CitySelectParams(false, result);
        CitySelectActivity.launch(this, params);
    }

    private void superOnBackPressed(Boolean result) {
        super.onBackPressed();
    }

    private void fetchPosterFromStorage(ImageDataModel model) {
        // The model is not used. The poster is read from the page's localStorage, and the escaped
        // result goes to onPosterLocalStorage.
        webView.evaluateJavascript("window.localStorage.getItem('huoniao_poster')", this::onPosterLocalStorage);
    }

    private void showSaveAlbumFromWeb(String url) {
        showSaveAlbum(false, url);
    }

    private void showSaveAlbum(boolean isPosterData, String url) {
        SaveAlbumDialogFragment dialogFragment = SaveAlbumDialogFragment.newInstance(SaveAlbumDialogFragment.ALBUM_TYPE_IMAGE, url);
        // The dialog reports the chosen value back, and isPosterData decides whether it is saved
        // as data or as a URL.
        dialogFragment.setOnSaveListener(result -> onSaveAlbumChosen(isPosterData, result));

        getSupportFragmentManager()
                .beginTransaction()
                .add(dialogFragment, "")
                .commitAllowingStateLoss();
    }

    private void openDirectMenu(String msg) {
        // Missing code or link fields become empty strings before routing through
        // directMenuModule.
        JSONObject json = JSON.parseObject(msg);
        String menuCode = json.getString("code") == null ? "" : json.getString("code");
        String linkUrl = json.getString("link") != null ? json.getString("link") : "";
        directMenuModule(menuCode, linkUrl);
    }

    private void applyPageConfig(PageConfigModel result) {
        if (result == null) {
            return;
        }

        // Stores the share model and report flag, sets a non-empty page title and shows or hides
        // the share entry in the menu.
        shareInfo = result.getShareInfoModel();
        showReport = result.isShowReport();

        if (!TextUtils.isEmpty(result.getPageTitle())) {
            setTitleText(result.getPageTitle());
        }

        if (result.isShowReport()) {
            menuPanel.appendReportFunc();
        }

        menuPanel.setShareVisible(result.isShowShare());
    }

    private void togglePostCircle(TogglePostCircleModel result) {
        if (result == null) {
            titleBar.setCirclePostVisible(false);
            return;
        }

        CallbackFunction callBackFunction = result.getCallBackFunction();
        // The callback is stored under toggleFabuCircleBtn. Showing the post button hides the more
        // button, and a null model just hides the post button.
        jsCallbacks.put("toggleFabuCircleBtn", callBackFunction);

        if (result.isShowPostCircle()) {
            titleBar.setCirclePostVisible(true);
            titleBar.setMoreVisible(false);
        } else {
            titleBar.setCirclePostVisible(false);
        }
    }

    private void openShortVideo(String result) {
        ShortVideoActivity.open(this, result);
    }

    private void openChooseAlbum(CircleAlbumCountModel model) {
        // The stored chooseAlbum callback is used in the REQUEST_CIRCLE branch of onActivityResult
        // when no invokeCircleDynamic callback is stored. An image pick passes 2 and a video pick
        // passes 1, with the page's maximum count.
        jsCallbacks.put("chooseAlbum", model.getFunction());

        AlbumSelectActivity.launchForShortVideo(this, model.isImage() ? 2 : 1, model.getAlbumMaxCount());
    }

    private void openCircleDynamic(CallbackFunction callbackFunc) {
        // The callback waits for the recorder's REQUEST_CIRCLE result, which takes and removes it
        // before uploading.
        jsCallbacks.put("invokeCircleDynamic", callbackFunc);

        ShortVideoRecordActivity.startForCircle(this, true, true);
    }

    /**
     * 打开分享对话框
     */
    private void openShareDialog(ShareInfoModel shareInfoModel) {
        // A platform of weixin, timeline, qq, qzone or weibo shares straight to that platform. An
        // empty value, "all" or any other name opens the share dialog.
        if (shareInfoModel == null) {
            return;
        }

        final String platform = shareInfoModel.getPlatform();
        if (platform == null || TextUtils.isEmpty(platform) || platform.equals("all")) {
            openShare(shareInfoModel, new ShareFuncConfig(shareInfoModel.getUrl()));
        } else if (platform.equals("weixin")) {
            ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.WEIXIN, shareInfoModel, LoadActivity.this);
        } else if (platform.equals("timeline")) {
            ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfoModel, LoadActivity.this);
        } else if (platform.equals("qq")) {
            ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.QQ, shareInfoModel, LoadActivity.this);
        } else if (platform.equals("qzone")) {
            ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.QZONE, shareInfoModel, LoadActivity.this);
        } else if (platform.equals("weibo")) {
            ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.SINA, shareInfoModel, LoadActivity.this);
        } else {
            openShare(shareInfoModel, new ShareFuncConfig(shareInfoModel.getUrl()));
        }
    }

    private void onPayCallback(PayCallbackModel result, Boolean granted) {
        // A logged-out user goes to sign-in. While any pay dialog is active (activeCount of 1 or
        // more), a new request is dropped, so only one dialog shows at a time.
        if (!granted) {
            openSignIn();
            return;
        }
        // 打开对话框
        if (CommonPayDialogFragment.activeCount >= 1) {
            return;
        }
        // A null model opens the dialog with null parameters and no callback. The dismiss listener
        // holds both this activity and the dialog.
        final CommonPayDialogFragment dlg = CommonPayDialogFragment.newInstance(result == null ? null : result.getPayParams(), result == null ? null : result.getCallBackFunction());
        dlg.setDismissListener(new PayDismissListener(this, dlg));
        getSupportFragmentManager().beginTransaction().add(dlg, "").commitAllowingStateLoss();
    }


    private ModuleTitleBar titleBar;

    private void setTitleText(String message) {
        if (!TextUtils.isEmpty(message) && !message.contains("http")) {
            titleBar.setTitle(message);
        }
    }

    private ProgressBar progressBar;

    private SmartRefreshLayout refreshLayout;

    private OfflineView offlineView;

    private MenuPanelView menuPanel;

    private void hideMoreMenu() {
        // The flag is set even when paused, so the next onPageFinished keeps the button hidden.
        // The button is hidden right away only while resumed.
        moreMenuHidden = true;
        //清除标题栏菜单
        if (isResumed && titleBar != null) {
            titleBar.setMoreVisible(false);
        }
    }

    private ViewGroup contentLayout;

    /**
     * 根容器的layout
     */
    private ViewGroup rootContainer;

    private void openPrivacyCall(PrivacyCallModel result) {
        if (result == null) {
            return;
        }
        // Starts the privacy-number call flow with the page's id, module and template, and passes
        // empty strings for the two last arguments.
        PrivacyPhoneDialogFragment.launchPrivacyPhone(this, result.getAid(), result.getModule(), result.getTemp(), "", "");
    }

    private void toggleMenuPanel(Object result) {
        menuPanel.toggle();
    }

    private void openRewardAd(RewardAdModel result) {
        if (result == null) {
            return;
        }
        // Only the order number is copied into the pay parameters for the reward video. The page
        // callback goes along so the ad screen can answer it.
        PayParams payParams = new PayParams();
        payParams.setOrderNum(result.getOrderNum());
        RewardVideoAdActivity.start(this, payParams, null, null, result.getCallBackFunction());
    }

    /**
     * 刷新
     */
    private void enableRefresh() {
        // Turns on pull-to-refresh along with overscroll drag and bounce. disableRefresh turns all
        // three off together.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
    }

    /**
     * 禁止刷新
     */
    private void disableRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
    }

    private void openOutCommodity(OutCommodityInfoModel result) {
        ThirdPartyJumper.openCommodityByPlatform(this, result);
    }

    /**
     * Same routing as openActivityForResult with an empty referer, so the result comes back to the
     * calling activity.
     */
    public static void open(Activity activity, String url) {
        openActivityForResult(activity, url, "");
    }

    /**
     * Loads url in a new page without the native routing; the router uses it for pages that have
     * no native screen.
     */
    public static void openWebPage(Activity activity, String url) {
        // Skips every native routing check and starts a plain LoadActivity without asking for a
        // result.
        final Intent intent = new Intent(activity, LoadActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LOAD_URL, new LoadUrl(url, false));
        bundle.putString(EXTRA_REFERER, "");
        intent.putExtras(withImmersiveFlag(url, bundle));
        activity.startActivity(intent);
    }

    public static void openFragment(Fragment fragment, String url) {
        openFragmentForResult(fragment, url, "");
    }

    /**
     * Tries the special URLs, then the native page codes, and only then starts a LoadActivity
     * without asking for a result.
     */
    public static void openActivity(Activity activity, String url) {
        if (activity == null) {
            return;
        }

        if (handleInternalUrl(activity, url)) {
            return;
        }

        LinkPageCode linkPageCode = parseAppPageCode(url);

        if (openPageByCode(activity, linkPageCode, url)) {
            return;
        }

        final Intent intent = new Intent(activity, LoadActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LOAD_URL, new LoadUrl(url, false));
        bundle.putString(EXTRA_REFERER, "");
        intent.putExtras(withImmersiveFlag(url, bundle));
        activity.startActivity(intent);
    }

    /**
     * Same order of routing as openActivity. The new page is started with REQUEST_CODE_LOAD_PAGE
     * so its back result reaches the caller's onActivityResult.
     */
    public static void openActivityForResult(Activity activity, String url, String referer) {
        if (activity == null) {
            return;
        }

        if (handleInternalUrl(activity, url)) {
            return;
        }

        LinkPageCode linkPageCode = parseAppPageCode(url);

        if (openPageByCode(activity, linkPageCode, url)) {
            return;
        }

        final Intent intent = new Intent(activity, LoadActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LOAD_URL, new LoadUrl(url, false));
        bundle.putString(EXTRA_REFERER, referer);
        intent.putExtras(withImmersiveFlag(url, bundle));
        activity.startActivityForResult(intent, REQUEST_CODE_LOAD_PAGE);

    }

    /**
     * The request goes through the fragment, so the fragment gets the result. A fragment that is
     * not attached to an activity does nothing.
     */
    public static void openFragmentForResult(Fragment fragment, String url, String referer) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (handleInternalUrl(fragment.getActivity(), url)) {
            return;
        }

        LinkPageCode linkPageCode = parseAppPageCode(url);

        if (openPageByCode(fragment.getActivity(), linkPageCode, url)) {
            return;
        }

        final Intent intent = new Intent(fragment.getActivity(), LoadActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LOAD_URL, new LoadUrl(url, false));
        bundle.putString(EXTRA_REFERER, referer);
        intent.putExtras(withImmersiveFlag(url, bundle));
        fragment.startActivityForResult(intent, REQUEST_CODE_LOAD_PAGE);
    }

    /**
     * 按链接中的原生页面参数打开对应页面，打开成功返回 true
     */
    public static boolean openPageByCode(Activity activity, LinkPageCode code, String url) {
        // Works only for modules the stored config marks as native. Within a module, an empty path
        // opens the module home and a known path opens its native screen. An unknown path returns
        // false so the caller loads the web page.
        Logger.i("openPageByCode url:" + url);
        if (code != null && AppPreferenceUtils.isNativeModuleWithModel(activity, code.getModule(), AppPreferenceUtils.getAppConfig(activity))) {
            String module = code.getModule();
            String path = code.getPath();
            String originalUrl = code.getOriginalUrl();
            switch (module) {
                case "article":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("detail".equals(path)) {
                        FragmentVisibilityHelper.openArticleDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("detailvideo".equals(path)) {
                        FragmentVisibilityHelper.openArticleDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("zt_detail".equals(path)) {
                        FragmentVisibilityHelper.openArticleTopic(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    return false;
                case "job":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("job".equals(path)) {
                        FragmentVisibilityHelper.openJobDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("job-list".equals(path)) {
                        FragmentVisibilityHelper.openJobList(activity, code.getOrderby(), code.getPositionNatureIdList(), code.isShowNearby(), originalUrl);
                        break;
                    }
                    if ("zhaopinhui".equals(path)) {
                        FragmentVisibilityHelper.openJobFairList(activity, originalUrl);
                        break;
                    }
                    if ("zhaopinhui-detail".equals(path)) {
                        // A type of "1" picks the online job-fair screens. Any other type, or
                        // none, opens the regular ones.
                        if ("1".equals(code.getType())) {
                            FragmentVisibilityHelper.openOnlineJobFairDetail(activity, code.getPathId(), originalUrl);
                            break;
                        }
                        FragmentVisibilityHelper.openJobFairDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("zhaopinhui-search".equals(path)) {
                        if ("1".equals(code.getType())) {
                            FragmentVisibilityHelper.openOnlineJobFairSearch(activity, code.getPathId(), code.getKeyword(), originalUrl);
                            break;
                        }
                        FragmentVisibilityHelper.openJobFairSearch(activity, code.getPathId(), code.getKeyword(), originalUrl);
                        break;
                    }
                    if ("news".equals(path)) {
                        FragmentVisibilityHelper.openJobNewsList(activity, originalUrl);
                        break;
                    }
                    if ("search-news".equals(path)) {
                        FragmentVisibilityHelper.openJobNewsSearch(activity, code.getKeyword(), originalUrl);
                        break;
                    }
                    if ("news-detail".equals(path)) {
                        FragmentVisibilityHelper.openJobNewsDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("general".equals(path)) {
                        FragmentVisibilityHelper.openGeneralJobHome(activity, code.isSelectFirstTab(), originalUrl);
                        break;
                    }
                    if ("general-detailzg".equals(path)) {
                        FragmentVisibilityHelper.openGeneralJobRecruitDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("general-detailqz".equals(path)) {
                        FragmentVisibilityHelper.openGeneralJobSeekerDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("general-search".equals(path)) {
                        FragmentVisibilityHelper.openGeneralJobSearch(activity, code.getKeyword(), code.isSelectFirstTab(), originalUrl);
                        break;
                    }
                    if ("company".equals(path)) {
                        FragmentVisibilityHelper.openCompanyDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    if ("company-list".equals(path)) {
                        FragmentVisibilityHelper.openCompanyList(activity, code.getOrderby(), originalUrl);
                        break;
                    }
                    if ("search".equals(path)) {
                        FragmentVisibilityHelper.openJobSearch(activity, code.getKeyword(), code.isSelectFirstTab(), originalUrl);
                        break;
                    }
                    return false;
                case "info":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("detail".equals(path)) {
                        FragmentVisibilityHelper.openInfoDetail(activity, code.getPathId(), false, originalUrl);
                        break;
                    }
                    if ("category".equals(path)) {
                        String pathId = code.getPathId();
                        if (TextUtils.isEmpty(pathId)) {
                            // Without a category id, the module info is loaded first. true is
                            // returned before the answer arrives. A failure opens the category
                            // with the original URL, and a null answer opens nothing.
                            new ServerApiClient(activity).loadModuleInfo("info", new ResultCallback<ModuleInfoResp, ApiError>() {
                                @Override
                                public void onFail(ApiError error) {
                                    FragmentVisibilityHelper.openInfoCategory(activity, new FuncResp("", "", "", originalUrl));
                                }

                                @Override
                                public void onSuccess(ModuleInfoResp moduleInfo) {
                                    if (moduleInfo == null) {
                                        return;
                                    }
                                    FragmentVisibilityHelper.openInfoCategory(activity, new FuncResp("", moduleInfo.getModuleTitle(),
                                            moduleInfo.getShareImage(), moduleInfo.getModuleUrl()));
                                }
                            });
                            return true;
                        }
                        // With an id, the nav list is searched for the matching item. If nothing
                        // matches or the call fails, nothing opens, even though true has already
                        // been returned.
                        new NavFuncClient(activity).loadNavFuncs(new ResultCallback<List<NavFuncResp>, ApiError>() {
                            @Override
                            public void onSuccess(List<NavFuncResp> list) {
                                if (list != null && !list.isEmpty()) {
                                    for (NavFuncResp navFunc : list) {
                                        if (navFunc == null || !pathId.equals(navFunc.getId())) {
                                            continue;
                                        }
                                        FragmentVisibilityHelper.openInfoCategory(activity, new FuncResp(navFunc.getId(), navFunc.getName(),
                                                navFunc.getIconUrl(), navFunc.getLink()));
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void onFail(ApiError error) {
                            }
                        });
                        break;
                    }
                    if ("list".equals(path)) {
                        String pathId = code.getPathId();
                        FragmentVisibilityHelper.openInfoList(activity, new FuncResp(pathId, "", "", ""), "");
                        break;
                    }
                    if ("business".equals(path)) {
                        FragmentVisibilityHelper.openInfoBusiness(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    return false;
                case "shop":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("recStore".equals(path)) {
                        FragmentVisibilityHelper.openRecommendStore(activity, originalUrl);
                        break;
                    }
                    if ("mapToStore".equals(path)) {
                        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(activity);
                        // With Google maps configured, the store map opens as a web page instead.
                        // Its original URL has the app parameters removed, so the router loads it
                        // as a web page instead of routing it back here.
                        if ("google".equals(appConfigModel == null ? "baidu" : appConfigModel.getCurrentMapType())) {
                            open(activity, originalUrl);
                            break;
                        }
                        FragmentVisibilityHelper.openStoreMap(activity, originalUrl);
                        break;
                    }
                    if ("list".equals(path)) {
                        String pathId = code.getPathId();
                        String name = code.getName();
                        String keyword = code.getKeyword();
                        FuncResp funcResp = new FuncResp();
                        funcResp.setName(name);
                        funcResp.setId(pathId);
                        FragmentVisibilityHelper.openShopList(activity, funcResp, keyword, AppPreferenceUtils.getShopPageType(activity), originalUrl);
                        break;
                    }
                    return false;
                case "sfcar":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("detail".equals(path)) {
                        FragmentVisibilityHelper.openSfcarDetail(activity, code.getPathId(), originalUrl);
                        break;
                    }
                    return false;
                case "tieba":
                    if (TextUtils.isEmpty(path)) {
                        ModuleActivity.openModule(activity, module, "");
                        break;
                    }
                    if ("detail".equals(path)) {
                        FragmentVisibilityHelper.openTiebaDetail(activity, code.getPathId(), false, originalUrl);
                        break;
                    }
                    return false;
                default:
                    return false;
            }
            // Every branch that opened a native screen breaks out of the switch to reach this
            // true.
            return true;
        }
        return false;
    }

    /**
     * 解析链接中的 appPage 等参数，非原生模块返回 null
     */
    public static LinkPageCode parseAppPageCode(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return null;
        }
        // getBooleanQueryParameter treats a missing appPage, "false" or "0" as false. Such links
        // give null and load as web pages.
        if (!uri.getBooleanQueryParameter("appPage", false)) {
            return null;
        }
        String appPage = uri.getQueryParameter("appPage");
        String appPath = uri.getQueryParameter("appPath");
        String appPathId = uri.getQueryParameter("appPathId");
        String name = uri.getQueryParameter("name");
        String orderby = uri.getQueryParameter("orderby");
        String keyword = uri.getQueryParameter("keyword");
        String listNearby = uri.getQueryParameter("listNearby");
        String type = uri.getQueryParameter("type");
        String positionNatureIds = uri.getQueryParameter("positionNatureIds");
        if (TextUtils.isEmpty(appPage)) {
            return null;
        }
        if (isOriginModuleCode(appPage)) {
            LinkPageCode code = new LinkPageCode();
            code.setModule(appPage);
            Uri.Builder builder = uri.buildUpon();
            Set<String> queryNames = uri.getQueryParameterNames();
            if (queryNames != null && !queryNames.isEmpty()) {
                Map<String, String> remainingParams = new HashMap<>();
                for (String key : queryNames) {
                    if (!key.equals("appPage") && !key.equals("appPath") && !key.equals("appPathId") && !key.equals("name")
                            && !key.equals("orderby") && !key.equals("keyword") && !key.equals("listNearby")
                            && !key.equals("type") && !key.equals("positionNatureIds")) {
                        remainingParams.put(key, uri.getQueryParameter(key));
                    }
                }
                // The query is rebuilt from the remaining keys. HashMap order is not fixed, so
                // their order may change, and a repeated key keeps only its first value.
                builder.clearQuery();
                for (Map.Entry<String, String> entry : remainingParams.entrySet()) {
                    if (entry != null) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                Logger.i("Load getUrlPageCode originalUrl:" + builder.build().toString());
                code.setOriginalUrl(builder.build().toString());
            }
            if (!TextUtils.isEmpty(appPath)) {
                code.setPath(appPath);
            }
            if (!TextUtils.isEmpty(appPathId)) {
                code.setPathId(appPathId);
            }
            if (!TextUtils.isEmpty(name)) {
                code.setName(name);
            }
            if (!TextUtils.isEmpty(orderby)) {
                code.setOrderby(orderby);
            }
            if (!TextUtils.isEmpty(keyword)) {
                code.setKeyword(keyword);
            }
            if (!TextUtils.isEmpty(listNearby)) {
                // A listNearby of "1" turns nearby on. Any other non-empty value turns it off, and
                // an absent value leaves the default.
                code.setShowNearby("1".equals(listNearby));
            }
            if (!TextUtils.isEmpty(type)) {
                // Any non-empty type also clears the select-first-tab flag.
                code.setSelectFirstTab(false);
                code.setType(type);
            }
            if (!TextUtils.isEmpty(positionNatureIds)) {
                // Empty pieces are dropped. For example, "3,,5" gives the list [3, 5].
                String[] ids = positionNatureIds.split(",");
                List<String> idList = new ArrayList<>();
                for (String id : ids) {
                    if (!TextUtils.isEmpty(id)) {
                        idList.add(id);
                    }
                }
                code.setPositionNatureIdList(idList);
            }
            return code;
        }
        return null;
    }

    private void openDetailPageFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replaceAll("\"", "");
        openDetailPage(url);
    }


    /**
     * Checks special URLs in a fixed order and stops at the first match. The order is PDF,
     * login-required, WeChat support, tel:, sms:, city select, user and business home, custom home
     * and mine previews, and forum post. true means the URL was handled here and no web page
     * should open.
     */
    private static boolean handleInternalUrl(Activity activity, String url) {
        final boolean showPdf = BridgeWebViewClient.isShowPdf(activity, url);

        if (showPdf) {
            PdfViewerActivity.open(activity, url);
            return true;
        }

        boolean needToLogin = BridgeWebViewClient.isNeedToLogin(activity, url);

        if (needToLogin) {
            openSignIn(activity);
            return true;
        }

        boolean isKfUrl = BridgeWebViewClient.isWXCustomerServiceUrl(url);

        if (isKfUrl) {
            BridgeWebViewClient.toWXCustomerService(activity, url);
            return true;
        }

        if (BridgeWebViewClient.isTel(url)) {
            // tel:123 dials 123. An empty number dials nothing, but the URL still counts as
            // handled.
            final String mobile = url.replace("tel:", "");

            if (!TextUtils.isEmpty(mobile)) {
                CommonUtil.callPhone(activity, mobile);
            }
            return true;
        }

        if (BridgeWebViewClient.isSms(url)) {
            final String mobile = url.replace("sms:", "");

            if (!TextUtils.isEmpty(mobile)) {
                CommonUtil.sendSms(activity, mobile);
            }
            return true;
        }

        boolean isSelectCityUrl = BridgeWebViewClient.isCitySelect(url);
        if (isSelectCityUrl) {
            CitySelectActivity.open(activity, false);
            return true;
        }

        final boolean isUserModuleIndexUrl = BridgeWebViewClient.isUserIndex(activity, url);
        // The user and business home URLs open the native home only when a home user index is set,
        // meaning not -1. Otherwise they fall through to the later checks.
        if (isUserModuleIndexUrl && AppPreferenceUtils.getHomeUserIndex(activity) != -1) {
            HomeActivity.openHomePage(activity, url, SkinHelper.getSkin(activity));
            return true;
        }
        final boolean isBusinessModuleIndexUrl = BridgeWebViewClient.isBusinessIndex(activity, url);
        if (isBusinessModuleIndexUrl && AppPreferenceUtils.getHomeUserIndex(activity) != -1) {
            HomeActivity.openHomePage(activity, url, SkinHelper.getSkin(activity));
            return true;
        }

        final boolean isPreviewCustomHomeUrl = BridgeWebViewClient.isPreviewCustomHome(activity, url);
        if (isPreviewCustomHomeUrl) {
            CustomHomePreviewActivity.open(activity);
            return true;
        }

        final boolean isPreviewDiyMineUrl = BridgeWebViewClient.isPreviewDiyMine(activity, url);
        if (isPreviewDiyMineUrl) {
            MinePreviewActivity.open(activity);
            return true;
        }

        final boolean isPreviewDiyBusinessMineUrl = BridgeWebViewClient.isPreviewDiyBusinessMine(activity, url);
        if (isPreviewDiyBusinessMineUrl) {
            BusinessMinePreviewActivity.open(activity);
            return true;
        }

        final boolean isForumPostContentUrl = BridgeWebViewClient.isTiebaFabuUrl(url);
        if (isForumPostContentUrl) {
            FragmentVisibilityHelper.openTiebaPost(activity);
            return true;
        }

        return false;
    }

    private void readWaimaiLocation() {
        // Reads the stored takeout location, and onWaimaiLocationResult unwraps it and returns it
        // to the caller.
        webView.evaluateJavascript("window.localStorage.getItem('waimai_local')", this::onWaimaiLocationResult);
    }

    private void handleRedirect(RedirectModel result) {
        if (result == null) {
            return;
        }

        // Hands the redirect to redirectTo together with the loaded menu modules. A null model
        // does nothing.
        redirectTo(result, funcList);
    }

    /**
     * 把当前定位写入 localStorage 的 waimai_local
     */
    @Deprecated
    private void injectLocalStorage() {
        // Writes the current location as {"time":ms,"lng":...,"lat":...,"address":"name"}. The
        // longitude and latitude go into the script unquoted and the place name goes in as it is.
        String lng = LocationStore.getLongitude(getApplicationContext());
        String lat = LocationStore.getLatitude(getApplicationContext());
        String adr = LocationStore.getName(getApplicationContext());
        long now = System.currentTimeMillis();
        String script = "window.localStorage.setItem('waimai_local','{\"time\":" + now + ",\"lng\":" + lng + ",\"lat\":" + lat + ",\"address\":\"" + adr + "\"}');";
        webView.evaluateJavascript(script, LoadActivity::ignoreResult);
    }

    /**
     * Records a type 3 download with its Content-Disposition and MIME type for file-name guessing.
     * The user agent and length are not used.
     */
    private void startDownloadFromWeb(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        downloadType = pageTypeUpload;
        downloadInfo = new WebviewDownloadInfo(url, contentDisposition, mimetype);
        if (AppPreferenceUtils.isPrivacyShown(appContext)) {
            requestStoragePermission();
        } else {
            showPrivacyPolicy(() -> requestStoragePermission());
        }
    }

    private void runCheckUpdate(String result) {
        super.checkUpdate();
    }

    private void requestSmsPermission() {
        // requestWithHint decides whether the hint banner is attached first. Both paths then go to
        // the generated dispatcher, which runs sendSmsIntent or one of the SMS denial handlers.
        PermissionHintHelper.requestWithHint(this, new String[]{Manifest.permission.SEND_SMS}, new PermissionHintHelper.RequestListener() {
            @Override
            public void onRequestWithHint() {
                PermissionHintHelper.attachHintView(LoadActivity.this, allowSms);
                LoadActivityPermissionsDispatcher.sendSmsIntentWithPermissionCheck(LoadActivity.this);
            }

            @Override
            public void onRequestDirectly() {
                LoadActivityPermissionsDispatcher.sendSmsIntentWithPermissionCheck(LoadActivity.this);
            }
        });
    }

    private void requestCameraPermission() {
        PermissionHintHelper.requestWithHint(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionHintHelper.RequestListener() {
            @Override
            public void onRequestWithHint() {
                PermissionHintHelper.attachHintView(LoadActivity.this, allowVideoLive);
                // The SDK check must match the @RequiresApi methods. The API 31 variant asks for
                // BLUETOOTH_CONNECT, and older versions ask for BLUETOOTH.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LoadActivityPermissionsDispatcher.recordVideoApi31WithPermissionCheck(LoadActivity.this);
                } else {
                    LoadActivityPermissionsDispatcher.recordVideoWithPermissionCheck(LoadActivity.this);
                }
            }

            @Override
            public void onRequestDirectly() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LoadActivityPermissionsDispatcher.recordVideoApi31WithPermissionCheck(LoadActivity.this);
                } else {
                    LoadActivityPermissionsDispatcher.recordVideoWithPermissionCheck(LoadActivity.this);
                }
            }
        });
    }

    private void requestRecordPermission() {
        // The same hint-then-dispatch flow for the microphone, ending in startAudioRecord.
        PermissionHintHelper.requestWithHint(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionHintHelper.RequestListener() {
            @Override
            public void onRequestWithHint() {
                PermissionHintHelper.attachHintView(LoadActivity.this, allowRecord);
                LoadActivityPermissionsDispatcher.startAudioRecordWithPermissionCheck(LoadActivity.this);
            }

            @Override
            public void onRequestDirectly() {
                LoadActivityPermissionsDispatcher.startAudioRecordWithPermissionCheck(LoadActivity.this);
            }
        });
    }

    private void requestStoragePermission() {
        // From API 30 on, no storage permission is asked for and handleDownload runs at once with
        // the stored downloadType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleDownload();
        } else {
            PermissionHintHelper.requestWithHint(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHintHelper.RequestListener() {
                @Override
                public void onRequestWithHint() {
                    PermissionHintHelper.attachHintView(LoadActivity.this, allowStorage);
                    LoadActivityPermissionsDispatcher.saveDownloadFileWithPermissionCheck(LoadActivity.this);
                }

                @Override
                public void onRequestDirectly() {
                    LoadActivityPermissionsDispatcher.saveDownloadFileWithPermissionCheck(LoadActivity.this);
                }
            });
        }
    }

    private void requestRecordAccess(String result) {
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestRecordPermission();
        } else {
            showPrivacyPolicy(() -> requestRecordPermission());
        }
    }

    private void requestPayAuth(PayCallbackModel result) {
        // The login check is asynchronous, and onPayCallback gets the original model together with
        // the login result.
        UserSessionStore.getInstance().isLoggedIn(resultBo -> onPayCallback(result, resultBo));
    }

    private void openNavMap(MapDataModel result) {
        // Coordinates are parsed from the page's strings, and empty ones become 0. The four
        // installed-package flags tell the dialog which map apps it can offer.
        final NavMapInfo info = new NavMapInfo(
                result == null ? "" : result.getLocationName(),
                result == null || TextUtils.isEmpty(result.getLatitude())
                        ? 0
                        : Double.parseDouble(result.getLatitude()),
                result == null || TextUtils.isEmpty(result.getLongitude())
                        ? 0
                        : Double.parseDouble(result.getLongitude()),
                CommonUtil.isPackageInstalled(getApplicationContext(), "com.baidu.BaiduMap"),
                CommonUtil.isPackageInstalled(getApplicationContext(), "com.autonavi.minimap"),
                CommonUtil.isPackageInstalled(getApplicationContext(), "com.google.android.apps.maps"),
                CommonUtil.isPackageInstalled(getApplicationContext(), "ru.yandex.yandexmaps")
        );
        // The page's preferred platform is passed on, or null when the model is null.
        MapDialogFragment dialogFragment = MapDialogFragment.newInstance(info, result == null ? null : result.getPlatform());
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    private void requestLocationPermission() {
        // The hint path relies on locateAndReturn to clear the pending flag and the turn-on hint.
        // The direct path clears them here before dispatching.
        PermissionHintHelper.requestWithHint(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionHintHelper.RequestListener() {
            @Override
            public void onRequestWithHint() {
                PermissionHintHelper.attachHintView(LoadActivity.this, allowLocation);
                LoadActivityPermissionsDispatcher.locateAndReturnWithPermissionCheck(LoadActivity.this);
            }

            @Override
            public void onRequestDirectly() {
                locatePending = false;
                hideTurnOnLocateHint();
                LoadActivityPermissionsDispatcher.locateAndReturnWithPermissionCheck(LoadActivity.this);
            }
        });
    }

    private void handleGeocoderRequest(CallbackFunction result) {
        // Runs only after the privacy policy has been shown. Otherwise the callback is not stored
        // and the page gets no answer.
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            jsCallbacks.put("getGeocoder", result);
            locatePending = true;
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        // Does nothing unless a geocoder request is pending. With both location permissions
        // already held, the request runs at once, and without them the turn-on hint is shown
        // first.
        if (!locatePending) {
            return;
        }

        if (PermissionUtils.hasSelfPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocationPermission();
        } else {
            // Tapping the hint goes through ensureLocationPermission, which shows the
            // privacy-policy dialog if needed before the permission request.
            showTurnOnLocateHint(appContext, contentLayout, () -> ensureLocationPermission());
        }
    }

    private void ensureLocationPermission() {
        if (AppPreferenceUtils.isPrivacyShown(appContext)) {
            requestLocationPermission();
        } else {
            showPrivacyPolicy(() -> requestLocationPermission());
        }
    }

    @SuppressWarnings("all")
    private void setRefreshEnabled(String isEnabled) {
        // Only the exact value "on" turns pull-to-refresh on. Any other value turns it off.
        if (isEnabled.equals("on")) {
            enableRefresh();
        } else {
            disableRefresh();
        }
    }

    private void openQrCodeScan(CallbackFunction result) {
        // The callback is stored before the scanner opens, and the 997 branch of onActivityResult
        // calls it with the scanned text.
        jsCallbacks.put("QRCodeScan", result);
        CaptureActivity.open(this);
    }

    private void putWechatPayCallback(CallbackFunction result) {
        // Answered later by onNotifyPaySuccess or onNotifyPayFailed when a pay event named
        // wechatPay arrives.
        jsCallbacks.put("wechatPay", result);
    }

    private void putAliPayCallback(CallbackFunction result) {
        // Answered later by onNotifyPaySuccess or onNotifyPayFailed when a pay event named aliPay
        // arrives.
        jsCallbacks.put("aliPay", result);
    }

    /**
     * 忽略结果
     */
    private static void ignoreResult(String result) {

    }

    /**
     * A null bundle gets a new one with immersive false. Any URL containing the text appFullScreen
     * sets it true, so ?appFullScreen=1 and ?appFullScreen=0 both become immersive.
     */
    private static Bundle withImmersiveFlag(final String url, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putBoolean(EXTRA_IMMERSIVE, false);
        }

        if (url.contains("appFullScreen")) {
            bundle.putBoolean(EXTRA_IMMERSIVE, true);
        }
        return bundle;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    private @interface InternalMarker {
    }
}
