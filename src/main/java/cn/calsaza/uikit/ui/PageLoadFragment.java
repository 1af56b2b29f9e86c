/*
 * Hosts one web page in a fragment and connects it to native features. The page's JavaScript
 * actions reach handlers that initJsBridge registers on a WebActionBridge. Answers go back through
 * CallbackFunction objects kept in callbackMap under fixed keys, until an activity result, a
 * permission outcome, a location fix or an EventBus event uses them. newInstance packs the URL and
 * display flags into arguments, onCreate reads them, and onCreateView builds the title bar, menu
 * overlay, refresh layout and WebView before loading pageUrl. Privacy-sensitive actions first need
 * the privacy policy shown, then a confirm dialog and a PermissionsDispatcher check before the
 * @NeedsPermission method runs. Flags such as loadFailed, showProgress, blockTouch and the web
 * client's new-page flag are shared by the web clients, the gesture listener and the lifecycle
 * methods.
 */
package cn.calsaza.uikit.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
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
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import ad.FragmentVisibilityHelper;
import ad.OneKeyLoginBridge;

import error.ApiError;

import app.AppUrls;
import app.res.AppResources;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.AppConfig;
import cn.calsaza.business.actions.base.WebActionBridge;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppInfoModel;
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
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.JsonUtils;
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
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.event.EventOnTouchSwipeEdge;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SdkInitHelper;
import cn.calsaza.uikit.common.helper.ThirdPartyJumper;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.WebviewDownloadInfo;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.album.ChooseAlbumActivity;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.dynamic.ShortVideoRecordActivity;
import cn.calsaza.uikit.ui.dynamic.dialog.ProgressHintDialogFragment;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.mine.widget.CustomBusinessMinePageView;
import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxy.tiny.common.FileResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import listener.LoadingHandler;

import file.FileReader2;
import media.RoundedImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 加载指定url的网页fragment
 */
@RuntimePermissions
public class PageLoadFragment extends BaseFragment {
    /**
     * Argument keys, each prefixed with the class name. newInstance and buildArguments write them
     * and onCreate reads them back.
     */
    private static final String ARG_LOAD_URL = "PageLoadFragment" + ".LoadUrl";
    private static final String ARG_SHOW_TITLE_BAR = "PageLoadFragment" + ".showTitleBar";
    private static final String ARG_SHOW_BACK = "PageLoadFragment" + ".showBack";
    private static final String ARG_IMMERSIVE = "PageLoadFragment" + ".immersive";
    private static final String ARG_SHOW_MORE = "PageLoadFragment" + ".showMore";

    /**
     * 保存图片
     */
    private static final int ACTION_SAVE_IMAGE = 1;

    /**
     * 分享图片
     */
    private static final int ACTION_SHARE_IMAGE = 2;

    /**
     * webView下载文件
     */
    private static final int ACTION_DOWNLOAD_FILE = 3;
    private final int requestCodeOne = 1;
    private final int requestCodeTwo = 2;
    private OfflineView offlineView;
    private SmartRefreshLayout refreshLayout;
    private ModuleTitleBar titleBar;
    private MenuPanelView menuPanelView;
    final String tag = PageLoadFragment.class.getSimpleName();
    private CustomBusinessMinePageView businessMinePageView;
    Context context;
    private ViewGroup pageContainer;
    private final int requestCodeThree = 3;
    private final int requestCodeFour = 4;
    /**
     * Pending answer for the WebView file chooser, stored by onShowFileChooser. Each answering
     * path in onActivityResult and onFileSelected sets it back to null, so the same callback is
     * not invoked twice.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * JavaScript callbacks keyed by action name: "aliPay", "wechatPay", "QRCodeScan",
     * "getGeocoder", "invokeCircleDynamic", "chooseAlbum" and "toggleFabuCircleBtn". A new put
     * under the same key replaces the older callback. Only the circle-capture and album entries
     * are removed after use; the rest stay and can be called again.
     */
    private final Hashtable<String, CallbackFunction> callbackMap = new Hashtable<>();
    private WebActionBridge jsBridge = null;
    private final AppInfoModel appInfoModel;
    /**
     * Swallows every WebView touch until load progress first passes 20. onProgressChanged is the
     * only place that clears it, and nothing in this class sets it back to true.
     */
    private boolean blockTouch = true;
    /**
     * Gates onProgressChanged. While true, the progress bar tracks loading and reaching 100 ends
     * the pull-to-refresh. Refresh, retry and the reconnect event set it true again before
     * reloading.
     */
    private boolean showProgress = true;

    private View customView = null;
    private BridgeWebViewClient webViewClient;
    private boolean showTitleBar;
    private boolean showBack;
    private boolean immersive;
    private boolean showMore;
    private LiveInfoModel liveInfo;
    private String imageUrl;
    private ServerApiClient apiClient;
    private UploadClient uploadClient;
    private ShareInfoModel shareInfo;
    private boolean showReport = false;
    private final List<FuncResp> moreModules = new ArrayList<>();
    /**
     * Picks what downloadByAction does once storage access is settled. ACTION_SAVE_IMAGE and
     * ACTION_SHARE_IMAGE use imageUrl. ACTION_DOWNLOAD_FILE uses the WebView download info. The
     * value 4, set by downloadFile, uses the file name the page supplied.
     */
    private int pendingAction;
    private WebviewDownloadInfo downloadInfo;
    /**
     * Set when the page asks for a geocoded location. ensureLocation, which runs on resume and
     * when the fragment is unhidden, keeps acting on it until locateAndGeocode or a dismissed
     * confirm dialog clears it.
     */
    private boolean locationRequested = false;
    /**
     * Reused on every global layout pass to receive the window's visible area, so no new Rect is
     * made per pass.
     */
    private final Rect visibleFrame = new Rect();
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Visible height from the previous layout pass. The keyboard check only resizes when the
     * height changes, so the layout requests it makes do not resize again on the next pass.
     */
    private int lastVisibleHeight;
    private String imageSaveText;
    private String smsNeverAskHint;
    private String storageNeverAskHint;
    LoginHintView loginHintView;
    private boolean compressImages;
    private PermissionRequestHintView smsPermissionHint;
    private String locationNeverAskHint;
    private String loginHintText;
    private String secondaryLoginHintText;
    private String tertiaryLoginHintText;
    private String fourthLoginHintText;
    String spareLoginHintText;

    private PermissionRequestHintView cameraPermissionHint;
    private PermissionRequestHintView storagePermissionHint;
    private PermissionRequestHintView recordPermissionHint;
    private PermissionRequestHintView locationPermissionHint;
    private ViewGroup rootViewGroup;
    private ViewTreeObserver viewTreeObserver;
    /**
     * True after the first page error. It turns later onPageError calls into no-ops and keeps
     * onPageFinished from hiding the offline view. Retry, refresh or the reconnect event clear it.
     */
    private boolean loadFailed = false;
    /**
     * False between onPause and onResume. hideMoreMenu and onPageRefresh check it before changing
     * the title bar or reloading.
     */
    private boolean pageResumed = true;
    /**
     * Set when a sub page returns with data. onPageRefresh reloads only after that, and no code in
     * this class resets it.
     */
    private boolean backFromSubPage = false;
    private boolean menuHidden = false;
    private BridgeWebView pageWebView;
    /**
     * 启动页面的页面地址
     */
    String pageUrl = "";
    /**
     * Callback of the full-screen view shown by onShowCustomView. onHideCustomView reports the
     * view as hidden through it.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Number taken from the page's send-message request. It is held until sendSms runs after
     * SEND_SMS is granted.
     */
    private String smsPhone = "";
    private boolean selectingCity = false;
    private int reservedState;
    private String cameraNeverAskHint;
    private String recordNeverAskHint;
    private boolean businessCenterDiy;
    private GestureDetector gestureDetector;
    private ProgressBar progressBar;
    /**
     * Called when the web client asks to open the custom mine page in place. setBackListener
     * supplies it; with no listener that request does nothing.
     */
    private OnBackListener backListener;

    public interface OnBackListener {
        void onBack();
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment; arguments come
     * through newInstance. appInfoModel is bound to the shared AppInfoModel.INSTANCE, whose
     * loginInfo initJsBridge reads for app ids and keys.
     */
    public PageLoadFragment() {
        appInfoModel = AppInfoModel.INSTANCE;
    }

    /**
     * Ignores its argument and reads the poster value the page keeps in window.localStorage.
     * evaluateJavascript delivers the result later, as a JSON-encoded string, to saveStoredPoster.
     */
    private void loadPosterFromStorage(ImageDataModel imageDataModel) {
        pageWebView.evaluateJavascript("window.localStorage.getItem('huoniao_poster')", this::saveStoredPoster);
    }

    /**
     * Listener for the large-image viewer. It opens the save dialog with isPoster false, so a
     * chosen entry leads onSaveAlbumSelected to ACTION_SHARE_IMAGE.
     */
    private void saveLargeImage(String path) {

        showSaveAlbumDialog(false, path);
    }

    /**
     * Uploads circle images and answers the page once. On success it sends the JSON array of
     * upload results, or "" when that tree is null or JSON null. On failure it sends "" after a
     * toast. The progress dialog is added first and dismissed in both outcomes.
     */
    private void uploadImages(List<String> path, CallbackFunction callbackFunction) {
        final ProgressHintDialogFragment progressDialog = ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_UPLOADING);
        getChildFragmentManager().beginTransaction().add(progressDialog, "").commitAllowingStateLoss();

        final List<byte[]> bytes = new ArrayList<>();

        // Compression runs synchronously here. When it returns null or an empty list, the original
        // files are read instead, skipping empty paths and files whose bytes come back null.
        // Example: paths [a, "", b] with no compression results upload the bytes of a and b only.
        List<FileResult> fileResults = MediaCompressor.compressImages(context, path);
        if (fileResults == null || fileResults.isEmpty()) {
            for (String p : path) {
                if (TextUtils.isEmpty(p)){
                    continue;
                }

                byte[] b = FileReader2.readBytes(p);
                if (b != null){
                    bytes.add(b);
                }
            }
        } else {
            // Null results and results without an output file are skipped, so fewer byte arrays
            // than input paths may be uploaded.
            for (FileResult fileResult : fileResults) {
                if (fileResult != null && !TextUtils.isEmpty(fileResult.outfile)){
                    byte[] b = FileReader2.readBytes(fileResult.outfile);
                    if (b != null) {
                        bytes.add(b);
                    }
                }
            }
        }

        uploadClient.uploadImages(bytes, new ResultCallback<List<UploadResp>, ApiError>() {
            @Override
            public void onSuccess(List<UploadResp> uploadResps) {
                if (callbackFunction != null) {
                    JsonElement jsonElement = JsonUtils.toJsonTree2(uploadResps);
                    String res = "";
                    if (jsonElement != null && !jsonElement.isJsonNull()) {
                        res = jsonElement.toString();
                    }
                    callbackFunction.call(res);
                }
                progressDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onFail(ApiError apiError) {
                Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismissAllowingStateLoss();
                if (callbackFunction != null) {
                    callbackFunction.call("");
                }
            }
        });
    }

    /**
     * 监听键盘是否在显示
     *
     * @param rootView 要监听的View
     */
    private void checkKeyboardVisibility(View rootView) {
        // Visible height is the part of the window left above the keyboard. The keyboard counts as
        // shown when more than a quarter of the root height is covered.
        rootView.getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;
        int screenHeight = rootView.getRootView().getHeight();

        if (visibleHeight != lastVisibleHeight) {
            // Example: root height 2000 and visible height 1200 give 800 > 500, so the keyboard is
            // shown. Without immersive mode and with a 150 px title bar, the refresh layout
            // becomes 1200 - 150 = 1050 px tall. In immersive mode the status bar height is added
            // instead of subtracting the title bar.
            if (screenHeight - visibleHeight > screenHeight / 4) {
                // 键盘显示，调整高度
                refreshLayout.getLayoutParams().height = visibleHeight - (immersive ? 0 : titleBar.getHeight()) + (immersive ? getStatusBarHeight() : 0);
                Logger.i(tag + " 显示键盘，调整高度 height=" + refreshLayout.getLayoutParams().height);
            } else {
                // 键盘隐藏，恢复原高度
                refreshLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                Logger.i(tag + " 键盘隐藏，恢复原高度 height=" + refreshLayout.getLayoutParams().height);
            }
            // Both the root and the refresh layout lay out again so the new height takes effect.
            // Storing visibleHeight afterwards keeps the next pass from applying the same change.
            rootView.requestLayout();
            refreshLayout.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    /**
     * 显示放大图片界面
     */
    private void showLargeImages(PreviewImageModel t) {
        if (t == null) {
            return;
        }
        // The viewer opens at the model's current position among its URLs, and saving from it goes
        // through saveLargeImage.
        ViewLargeImagesDialogFragment fragment = ViewLargeImagesDialogFragment.newInstance(t.getCurrentPosition(), t.getUrls());
        fragment.setListener(this::saveLargeImage);
        getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }


    /**
     * Compresses the recorded video asynchronously. The compressed path goes to onVideoCompressed,
     * which uploads it together with the original path and the duration.
     */
    private void processVideo(@NonNull final ProgressHintDialogFragment progressDialog, final String path, final int duration, final CallbackFunction callbackFunction) {
        MediaCompressor.compressVideo(context, path, compressedPath -> onVideoCompressed(progressDialog, path, duration, callbackFunction, compressedPath));
    }

    /**
     * 打开模块
     */
    private void openMenuModule(String json) {
        // A missing "code" or "link" becomes an empty string, so directMenuModule always gets
        // non-null values. Nothing happens when the activity is gone or destroyed.
        JSONObject jsonObject = JSON.parseObject(json);
        String code = jsonObject.getString("code") == null ? "" : jsonObject.getString("code");
        String url = jsonObject.getString("link") == null ? "" : jsonObject.getString("link");

        FuncResp funcResp = new FuncResp();
        funcResp.setCode(code);
        funcResp.setUrl(url);

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null && !baseActivity.isDestroyed()) {
            baseActivity.directMenuModule(funcResp.getCode(), funcResp.getUrl());
        }
    }


    /**
     * Builds the cover from a bitmap loaded from the video path and compresses it to a file.
     * uploadCover then sends it with the duration in whole seconds; integer division truncates, so
     * 15500 ms becomes 15.
     */
    final void uploadVideoCover(final JsonObject jsonObject, @NonNull final ProgressHintDialogFragment progressDialog, String videoPath, final int duration, final CallbackFunction callbackFunction) {
        final Bitmap bitmap = RoundedImageLoader.load(videoPath);

        // 视频时长换算为秒
        final int times = duration / 1000;

        // 压缩视频封面
        MediaCompressor.compressBitmapToFile(context, bitmap, coverPath -> uploadCover(bitmap, callbackFunction, jsonObject, times, progressDialog, coverPath));
    }

    /**
     * 发布圈子按钮配置
     *
     * @param toggleModel TogglePostCircleModel
     */
    private void togglePostCircle(TogglePostCircleModel toggleModel) {
        // A null model only hides the post button. Otherwise the page's callback is kept under
        // "toggleFabuCircleBtn", and showing the post button also hides the More button.
        if (toggleModel == null) {
            titleBar.setCirclePostVisible(false);
            return;
        }
        callbackMap.put("toggleFabuCircleBtn", toggleModel.getCallBackFunction());
        if (toggleModel.isShowPostCircle()) {
            titleBar.setCirclePostVisible(true);
            titleBar.setMoreVisible(false);
        } else {
            titleBar.setCirclePostVisible(false);
        }
    }

    /**
     * 按待执行的动作保存、分享图片或下载文件
     */
    private void downloadByAction() {
        // Runs after storage access is settled. pendingAction, set by the latest caller, picks the
        // branch, so a newer request replaces an older one that is still waiting. Both download
        // branches do nothing when downloadInfo is null.
        if (pendingAction == ACTION_SAVE_IMAGE) {
            ImageSaveHelper.saveImage(context, imageUrl, imageSaveText, null);
        } else if (pendingAction == ACTION_SHARE_IMAGE) {
            ImageSaveHelper.shareImage(context, imageUrl, imageSaveText);
        } else if (pendingAction == ACTION_DOWNLOAD_FILE) {
            if (downloadInfo != null) {
                // For a WebView download, URLUtil.guessFileName derives the file name from the
                // URL, the Content-Disposition and the MIME type.
                String fileName = URLUtil.guessFileName(downloadInfo.getUrl(), downloadInfo.getContentDisposition(),
                        downloadInfo.getMimeType());
                webViewClient.downloadBySystem(context, downloadInfo.getUrl(), fileName);
            }
        } else if (pendingAction == 4) {
            // Only downloadFile sets the value 4, and it already carries the page-given file name,
            // so no guessing is needed here.
            if (downloadInfo != null) {
                webViewClient.downloadBySystem(context, downloadInfo.getUrl(), downloadInfo.getFileName());
            }
        }
    }

    /**
     * Bridge handler whose string argument is ignored; the host activity runs its own update
     * check.
     */
    private void checkUpdate(String str) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.checkUpdate();
        }
    }

    /**
     * Builds navigation info for the map dialog. Missing or empty latitude and longitude become 0,
     * and the four booleans report which map apps are installed. A null model gives an empty name
     * and a null platform.
     */
    private void openMap(MapDataModel data) {
        String mapType = "baidu";
        AppConfigModel globalModel = AppPreferenceUtils.getAppConfig(context);
        if (globalModel != null) {
            String type = globalModel.getCurrentMapType();
            if (!TextUtils.isEmpty(type)) {
                mapType = type;
            }
        }

        NavMapInfo navMapInfo = new NavMapInfo(
                data == null ? "" : data.getLocationName(),
                data == null || TextUtils.isEmpty(data.getLatitude()) ? 0 : Double.parseDouble(data.getLatitude()),
                data == null || TextUtils.isEmpty(data.getLongitude()) ? 0 : Double.parseDouble(data.getLongitude()),
                CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
                CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
                CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
                CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps"));
        MapDialogFragment fragment = MapDialogFragment.newInstance(navMapInfo, data == null ? null : data.getPlatform());
        getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    /**
     * 返回上一个模块
     */
    private void goBackToModule(String str) {

        // The first matching activity type decides: ModuleActivity goes back and
        // HomeModuleActivity returns home. Any other activity is left alone, and the string
        // argument is ignored.
        if (getActivity() instanceof ModuleActivity) {
            ModuleActivity activity = (ModuleActivity) getActivity();
            if (activity != null) {
                activity.goBack();
            }
        } else if (getActivity() instanceof HomeModuleActivity) {
            HomeModuleActivity activity = (HomeModuleActivity) getActivity();
            if (activity != null) {
                activity.backToHome();
            }
        }
    }

    /**
     * 开始录音
     */
    private void startRecording(String str) {
        // Recording permission is requested only after the privacy policy has been shown.
        // Otherwise the policy dialog is shown first and requests permission from its callback.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestRecordPermission();
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestRecordPermission());
            }
        }
    }

    /**
     * Runs once RECORD_AUDIO is granted. It removes the explanation hint and opens the record
     * dialog on the activity's fragment manager rather than this fragment's child manager.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void startRecordDialog() {
        PermissionHintHelper.dismissHintView(recordPermissionHint);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(RecordDialogFragment.newInstance(true), "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 录制短视频
     */
    private void startShortVideoRecord(String str) {
        ShortVideoRecordActivity.startForPublish(getActivity());
    }

    /**
     * 录制双动弹视频
     */
    private void startDualShortVideoRecord(String str) {
        ShortVideoRecordActivity.startForPickImage(getActivity(), true, true);
    }

    /**
     * The arguments start from the passed flags, and buildArguments can then force immersive mode
     * or the title bar on from markers in the URL. Only those markers write the title bar flag, so
     * without them it reads back as false.
     */
    public static PageLoadFragment newInstance(String url, boolean immersive, boolean showBack, boolean showMore) {
        PageLoadFragment fragment = new PageLoadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LOAD_URL, url);
        args.putBoolean(ARG_IMMERSIVE, immersive);
        args.putBoolean(ARG_SHOW_BACK, showBack);
        args.putBoolean(ARG_SHOW_MORE, showMore);
        args = buildArguments(url, args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: "page?appFullScreen=1&appTitle=1" sets both ARG_IMMERSIVE and ARG_SHOW_TITLE_BAR
     * true, whatever was passed. A URL with neither marker leaves args as given. With null args it
     * starts from non-immersive with no title bar. url must be non-null because contains is called
     * on it.
     */
    private static Bundle buildArguments(String url, Bundle args) {
        if (args == null) {
            args = new Bundle();
            args.putBoolean(PageLoadFragment.ARG_IMMERSIVE, false);
            args.putBoolean(ARG_SHOW_TITLE_BAR, false);
        }
        if (url.contains("appFullScreen")) {
            args.putBoolean(PageLoadFragment.ARG_IMMERSIVE, true);
        }
        if (url.contains("appTitle")) {
            args.putBoolean(ARG_SHOW_TITLE_BAR, true);
        }
        return args;
    }

    /**
     * 显示广告界面
     *
     * @param evt 参数
     */
    private void showRewardAd(RewardAdModel evt) {
        // Only the order number is copied into PayParams; the ad activity gets the page's callback
        // directly.
        if (evt == null) return;

        PayParams payParams = new PayParams();
        payParams.setOrderNum(evt.getOrderNum());
        RewardVideoAdActivity.start((BaseActivity) getActivity(), payParams, null, null, evt.getCallBackFunction());
    }


    /**
     * A user who is not signed in is sent to sign-in instead. If any CommonPayDialogFragment is
     * already active the request is dropped, so only one cashier dialog shows at a time. The
     * dismiss listener is attached before the dialog is added.
     */
    private void onPayConfirm(PayCallbackModel t, Boolean signedIn) {
        if (!signedIn) {
            startSignIn();
            return;
        }
        if (CommonPayDialogFragment.activeCount >= 1) return;

        PayParams payParams = t == null ? null : t.getPayParams();
        CallbackFunction callbackFunction = t != null ? t.getCallBackFunction() : null;
        CommonPayDialogFragment dialogFragment = CommonPayDialogFragment.newInstance(payParams, callbackFunction);
        dialogFragment.setDismissListener(new PageDismissListener(this, dialogFragment));
        getChildFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    /**
     * 有定位请求时检查定位权限并获取位置
     */
    private void ensureLocation() {
        // Does nothing unless a location request is pending. With both permissions already held,
        // requestLocation still goes through the confirm dialog. Without them, a hint is shown
        // whose action checks the privacy state and then requests.
        if (locationRequested) {
            if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocation();
            } else {
                showLocatePermissionHint(context, pageContainer, () -> checkPrivacyThenRequestLocation());
            }
        }
    }

    /**
     * Login state is checked asynchronously, and onPayConfirm continues with the result.
     */
    private void showPayDialog(PayCallbackModel t) {
        UserSessionStore.getInstance().isLoggedIn(signedIn -> onPayConfirm(t, signedIn));
    }

    /**
     * Opaque URIs such as mailto: return early, because Uri.getQueryParameterNames throws for
     * them. Each recognised query key is passed to handleUrlParam; currentPageOpen reloads the
     * page with appIndex appended.
     */
    private void handleUrlParams() {
        Uri uri = Uri.parse(pageUrl);
        if (uri.isOpaque()) {
            return;
        }
        Set<String> queryNames = uri.getQueryParameterNames();
        if (queryNames != null) {
            for (String key : queryNames) {
                if (key.equals("currentPageOpen")) {
                    Logger.i(tag + ", 当前页打开  url=" + pageUrl);
                    handleUrlParam("currentPageOpen", pageUrl);
                }
                if (key.equals("hideAppMenu")) {
                    Logger.i(tag + ", 隐藏菜单按钮  url=" + pageUrl);
                    handleUrlParam("hideAppMenu", pageUrl);
                }
            }
        }
    }

    /**
     * 展示隐私电话窗口
     */
    private void showPrivacyPhone(PrivacyCallModel param) {
        if (param == null) {
            return;
        }
        // Only aid, module and temp from the model reach the privacy phone dialog, and the cast
        // needs a BaseActivity host.
        PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), param.getAid(), param.getModule(), param.getTemp(), "", "");
    }

    /**
     * The upload progress dialog is shown before the path check. With an empty path it is
     * dismissed and callbackFunction is never called.
     */
    private void processCircleVideo(String path, final int duration, final CallbackFunction callbackFunction) {
        final ProgressHintDialogFragment progressDialog = ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_UPLOADING);
        getChildFragmentManager().beginTransaction().add(progressDialog, "").commitAllowingStateLoss();
        if (TextUtils.isEmpty(path)) {
            progressDialog.dismissAllowingStateLoss();
            return;
        }
        processVideo(progressDialog, path, duration, callbackFunction);
    }

    /**
     * Bridge handler; the argument is ignored and the menu overlay toggles between shown and
     * hidden.
     */
    private void toggleMenuPanel(Object o) {
        this.menuPanelView.toggle();
    }

    /**
     * Pull-to-refresh, over-scroll drag and bounce are switched together; speRefresh below turns
     * all three off again.
     */
    private void enableRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
    }

    private void speRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
    }

    /**
     * 打开推广商品详情
     */
    private void openCommodityDetail(OutCommodityInfoModel model) {
        ThirdPartyJumper.openCommodityByPlatform(getActivity(), model);
    }

    /**
     * menuHidden is recorded even while paused, but the title bar is changed only when the
     * fragment is resumed and the title bar exists.
     */
    private void hideMoreMenu() {
        menuHidden = true;
        if (pageResumed && titleBar != null) {
            titleBar.setMoreVisible(false);
        }
    }

    /**
     * When the config lists secure domains and the URL has a host, a host outside the list gets a
     * toast and no download. Example: list [a.example] with host b.example is refused, while an
     * empty list or a URL without a host skips the check. Otherwise pendingAction 4 and the
     * download info are stored, then storage access is requested behind the privacy check.
     */
    private void downloadFile(AppConfigModel configModel, DownloadInfoModel model) {
        Uri uri = Uri.parse(model.getUrl());
        String domain = uri == null ? "" : uri.getHost();
        List<String> secureDomains = configModel == null ? null : configModel.getSecureDomainList();
        if (secureDomains != null && !secureDomains.isEmpty() && !TextUtils.isEmpty(domain)) {
            if (!secureDomains.contains(domain)) {
                CommonUtil.showToast(context, getString(AppResources.StringRes2.downloadDomainNotAllowed));
                return;
            }
        }
        pendingAction = 4;
        downloadInfo = new WebviewDownloadInfo(model.getUrl(), model.getFileName());
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestStoragePermission();
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestStoragePermission());
            }
        }
    }

    /**
     * Builds a new WebActionBridge on the current WebView; onResume calls it, so the bridge is
     * rebuilt on every resume. Login app ids and keys fall back to "" when loginInfo or the app
     * config is missing. Each call that takes a method reference registers the native handler for
     * one JavaScript action. Both LoadingHandler methods do nothing here.
     */
    private void initJsBridge() {
        if (getActivity() == null) {
            return;
        }
        LoadingHandler loadingHandler = new LoadingHandler() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }
        };
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(getActivity());
        jsBridge = new WebActionBridge(getActivity(), pageWebView, loadingHandler)
                .setQqAppId(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getQQAppId())
                .setQqAppKey(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getQQAppKey())
                .setWxAppId(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getWechatAppId())
                .setWxAppSecret(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getWechatAppSecret())
                .setWeiboAppId(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getSinaAppId())
                .setWeiboAppSecret(appInfoModel.loginInfo == null ? "" : appInfoModel.loginInfo.getSinaAppSecret())
                .setWxMiniProgramId(appConfig == null ? "" : appConfig.getWxMiniProgramId());
        jsBridge.umengInit();
        jsBridge.updateAppBadgeValue();
        jsBridge.requestPushStatus();
        jsBridge.setPushStatus();
        jsBridge.getCacheSize();
        jsBridge.clearCache();
        jsBridge.getAppInfo();
        jsBridge.appLogout(this::refreshUserInfo);
        jsBridge.appLoginFinish(this::onLoginRefresh);
        jsBridge.umengShare(this::shareFromPage);
        jsBridge.shareImage(this::openSharePanel);
        jsBridge.qqLogin(this::showLoginHint);
        jsBridge.wechatLogin(this::showSecondaryLoginHint);
        jsBridge.facebookLogin(this::showTertiaryLoginHint);
        jsBridge.weiboLogin(this::showFourthLoginHint);
        jsBridge.aliLogin(this::showPlainLoginHint);
        jsBridge.oneKeyLogin(this::oneKeyLogin);
        jsBridge.alipayPay(this::setAliPayCallback);
        jsBridge.wechatPay(this::setWechatPayCallback);
        jsBridge.showQrcodeScan(this::startQrScan);
        jsBridge.setDragRefresh(this::setRefreshEnabled);
        jsBridge.requestGeocoder(this::setGeocoderCallback);
        jsBridge.start();
        jsBridge.createLive(this::setLiveInfo);
        jsBridge.invokePrivateChat(this::startPrivateChat);

        jsBridge.postTieba(this::checkLogin);

        jsBridge.checkAppUpdate(this::checkUpdate);
        jsBridge.skipAppMap(this::openMap);
        jsBridge.goBack(this::goBackToModule);
        jsBridge.invokeRecord(this::startRecording);
        jsBridge.invokeVideo(this::startShortVideoRecord);
        jsBridge.invokePostDateDynamic(this::startDualShortVideoRecord);
        jsBridge.hideAppMenu(this::hideMenu);
        jsBridge.invokeCity(this::selectCity);
        jsBridge.invokeHomepage();

        jsBridge.closePage(this::goBack);
        jsBridge.refreshPage();
        jsBridge.changeLanguage();
        jsBridge.saveImage(this::loadPosterFromStorage);
        jsBridge.previewImage(this::showLargeImages);
        jsBridge.redirectNative(this::openMenuModule);
        jsBridge.togglePostCircle(this::togglePostCircle);
        jsBridge.invokeCircleCapture(this::recordShortVideo);
        jsBridge.invokeCircleChooseAlbum(this::chooseAlbum);
        jsBridge.invokeCircleVideo(this::openShortVideo);
        jsBridge.redirectWxMiniProgram();
        jsBridge.showNavigationBar();
        jsBridge.initAppConfig(this::applyPageConfig);
        jsBridge.allInPayAli(null);
        jsBridge.redirectTo(this::redirectPage);
        jsBridge.toCashier(this::showPayDialog);
        jsBridge.privacyCall(this::showPrivacyPhone);
        jsBridge.showAppMenu(this::toggleMenuPanel);
        jsBridge.playRewardAd(this::showRewardAd);
        jsBridge.toOutCommodityDetail(this::openCommodityDetail);

        // The app config read above is captured once, so every download request from this bridge
        // is checked against the config as it was when the bridge was built.
        jsBridge.downloadFile(model -> downloadFile(appConfig, model));
        jsBridge.wxConfirmReceipt();
        jsBridge.allInPayWx();
        jsBridge.postTieba(this::loadUrlFromJs);
    }

    /**
     * Runs after the page logs out. The Boolean is ignored and a fresh ServerApiClient refreshes
     * the stored user info.
     */
    private void refreshUserInfo(Boolean b) {
        RefreshUserInfoService.start(new ServerApiClient(context));
    }

    /**
     * After a login from the page, user info is refreshed and all SDKs are initialised again with
     * the current context.
     */
    private void onLoginRefresh(Boolean b) {
        RefreshUserInfoService.start(new ServerApiClient(context));
        SdkInitHelper.initAll(context);
    }

    /**
     * 执行页面之间的跳转
     */
    private void redirectPage(RedirectModel t) {
        if (t == null) return;
        // The cast needs a BaseActivity host. moreModules may still be filling if loadMoreModules
        // has not returned yet.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.redirectTo(t, moreModules);
    }

    /**
     * 获取位置，带权限处理
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateAndGeocode() {
        // Clearing locationRequested first stops ensureLocation from starting another request on
        // the next resume. Both outcomes send the same JSON, built from LocationStore rather than
        // from LocationInfo, so on failure the page receives the last stored values:
        // {point:{lng,lat}, address, name, province, city, district}.
        locationRequested = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(locationPermissionHint);
        if (context == null) {
            return;
        }

        // Default map type, unless the saved app config names a non-empty one.
        String mapType = "baidu";
        AppConfigModel globalModel = AppPreferenceUtils.getAppConfig(context);
        if (globalModel != null) {
            String type = globalModel.getCurrentMapType();
            if (!TextUtils.isEmpty(type)) {
                mapType = type;
            }
        }
        new MapLocationService(context).locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                if (context == null) {
                    return;
                }
                JSONObject data = new JSONObject();
                JSONObject point = new JSONObject();
                point.put("lng", LocationStore.getLongitude(context));
                point.put("lat", LocationStore.getLatitude(context));
                data.put("point", point);
                data.put("address", LocationStore.getAddress(context));
                data.put("name", LocationStore.getName(context));
                data.put("province", LocationStore.getProvince(context));
                data.put("city", LocationStore.getCity(context));
                data.put("district", LocationStore.getDistrict(context));

                // The getGeocoder callback stays in the map, so a later fix calls it again unless
                // the page has registered a newer one.
                CallbackFunction function = callbackMap.get("getGeocoder");
                if (function != null) {
                    function.call(data.toJSONString());
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (context == null) {
                    return;
                }
                JSONObject data = new JSONObject();
                JSONObject point = new JSONObject();
                point.put("lng", LocationStore.getLongitude(context));
                point.put("lat", LocationStore.getLatitude(context));
                data.put("point", point);
                data.put("address", LocationStore.getAddress(context));
                data.put("name", LocationStore.getName(context));
                data.put("province", LocationStore.getProvince(context));
                data.put("city", LocationStore.getCity(context));
                data.put("district", LocationStore.getDistrict(context));

                CallbackFunction function = callbackMap.get("getGeocoder");
                if (function != null) {
                    function.call(data.toJSONString());
                }
            }
        }, null);
    }

    /**
     * 创建各权限的说明提示
     */
    private void createPermissionHints(TextSiteConfigResp config) {
        // Each hint takes its title and description from the site config when one exists, and from
        // the bundled string resources otherwise. A hint is attached only when its confirm dialog
        // is accepted, and the matching grant, deny or never-ask handler removes it.
        smsPermissionHint = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes2.smsPermissionTitle) : config.getTextSendMsgRequestPermissionTitle(), config == null ? getString(AppResources.StringRes2.smsPermissionDesc) : config.getTextSendMsgRequestPermissionDesc());
        cameraPermissionHint = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes2.videoLivePermissionTitle) : config.getTextVideoLiveRequestPermissionTitle(), config == null ? getString(AppResources.StringRes2.videoLivePermissionDesc) : config.getTextVideoLiveRequestPermissionDesc());
        storagePermissionHint = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes2.storagePermissionTitle) : config.getTextStorageRequestPermissionTitle(), config == null ? getString(AppResources.StringRes2.storagePermissionDesc) : config.getTextStorageRequestPermissionDesc());
        recordPermissionHint = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes2.recordPermissionTitle) : config.getTextRecordRequestPermissionTitle(), config == null ? getString(AppResources.StringRes2.recordPermissionDesc) : config.getTextRecordRequestPermissionDesc());
        locationPermissionHint = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes2.locationPermissionTitle) : config.getTextLocationRequestPermissionTitle(), config == null ? getString(AppResources.StringRes2.locationPermissionDesc) : config.getTextLocationRequestPermissionDesc());
    }

    private void initViews(View v) {
        createPermissionHints(LanguageConfigCache.getSiteConfig(context));
        // Without immersive mode, a top margin pushes the root below the status bar. pageImmersive
        // later changes the same margin at run time.
        if (!immersive) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            marginLayoutParams.topMargin = getStatusBarHeight();
            v.setLayoutParams(marginLayoutParams);
        }
        loginHintView = v.findViewById(AppResources.ViewIds.loginHintView);
        loginHintView.setOnClickListener(PageLoadFragment::onHintClick);

        // The menu panel goes into the activity's content, not this fragment's view, so it
        // overlays the whole screen. onDestroyView removes it again.
        menuPanelView = new MenuPanelView(context);
        menuPanelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getActivity().addContentView(menuPanelView, relativeLayoutParams);
        menuPanelView.setStatusBarHeight(getStatusBarHeight());
        menuPanelView.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanelView.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null && !baseActivity.isDestroyed()) {
                    baseActivity.directMenuModule(funcResp.getCode(), funcResp.getUrl());
                }
            }

            @Override
            public void onReportSelected() {
                titleBar.setMoreChecked(false);
                if (jsBridge != null) {
                    jsBridge.reportHn();
                }
            }

            // Opens the share panel with the page's share info. pageUrl becomes the link when
            // applyPageConfig has not set any share info.
            @Override
            public void onCloseSelected() {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null) {
                    ShareFuncConfig shareFuncConfig = new ShareFuncConfig(shareInfo == null ? pageUrl : shareInfo.getUrl());
                    baseActivity.openShare(shareInfo, shareFuncConfig);
                }
            }
        });

        titleBar = v.findViewById(AppResources.ViewIds.moduleTitleBar);
        if (!showBack) {
            titleBar.hideBack();
        }
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        titleBar.setMoreVisible(showMore);
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {

            // Ignored when the back button is configured hidden. Otherwise the first matching
            // activity type decides how to go back, and a plain BaseActivity gets onBackPressed.
            @Override
            public void onBack() {
                if (!showBack) return;

                if (getActivity() instanceof ModuleActivity) {
                    ModuleActivity activity = (ModuleActivity) getActivity();
                    if (activity != null) {
                        activity.goBack();
                    }
                } else if (getActivity() instanceof HomeModuleActivity) {
                    HomeModuleActivity activity = (HomeModuleActivity) getActivity();
                    if (activity != null) {
                        activity.backToHome();
                    }
                } else if (getActivity() instanceof HomeActivity) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } else {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }

            // The checked state is ignored; each press of More toggles the overlay.
            @Override
            public void onMoreChecked(boolean bool) {
                if (menuPanelView != null) {
                    menuPanelView.toggle();
                }
            }

            @Override
            public void onCirclePost() {
                if (jsBridge != null) {
                    jsBridge.clickPostCircle();
                }
            }
        });

        // rootViewGroup is the root of the whole view tree, where onShowCustomView adds
        // full-screen views.
        pageContainer = v.findViewById(AppResources.ViewIds.pageContainer);
        rootViewGroup = (ViewGroup) pageContainer.getRootView();
        offlineView = v.findViewById(AppResources.ViewIds.offlineView);
        offlineView.setOnClickListener(this::onRetryClick);
        refreshLayout = v.findViewById(AppResources.ViewIds.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

                // There is no paging, so a load-more gesture is finished at once.
                layout.finishLoadMore();
            }

            // Needs the JS bridge. showProgress is set so that onProgressChanged ends the refresh
            // indicator at 100. Loading new pages is blocked, pageUrl is reloaded and the error
            // state is cleared.
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (jsBridge == null) return;
                jsBridge.refreshPage();
                showProgress = true;

                if (webViewClient != null) webViewClient.setCanLoadNewPage(false);

                if (pageWebView != null) {
                    loadUrl(pageUrl);
                }

                loadFailed = false;
            }

        });
        progressBar = v.findViewById(AppResources.ViewIds.progressBar);

        businessMinePageView = (CustomBusinessMinePageView) findViewOrThrow(v, AppResources.ViewIds.businessMinePage);
        // The native business page is set up only when the business-center DIY config is on.
        // showWebPage switches back to the web content.
        if (businessCenterDiy) {
            businessMinePageView.setPreviewMode(false);
            businessMinePageView.setPossessFragment(this);
            businessMinePageView.setMineClientFactory(new MineClient(context));
            businessMinePageView.setOnClickMineListener(this::showWebPage);
            businessMinePageView.reloadData();
        }

        pageWebView = v.findViewById(AppResources.ViewIds.webView);
        // The gesture detector drives the web client's new-page flag: true on touch-down, false on
        // scroll, fling or long press.
        gestureDetector = new GestureDetector(getActivity(), new GestureListener());
        pageWebView.setOnTouchListener(this::onWebTouch);
        // A WebView download is routed through storage access as ACTION_DOWNLOAD_FILE.
        pageWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));

        webViewClient = new BridgeWebViewClient(pageWebView) {

            // The page can switch immersive mode at run time: the top margin becomes 0 for
            // immersive and the status bar height otherwise.
            @Override
            public void pageImmersive(boolean isImmersive) {
                Logger.i("PageLoad pageImmersive:" + isImmersive);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                marginLayoutParams.topMargin = isImmersive ? 0 : getStatusBarHeight();
                v.setLayoutParams(marginLayoutParams);
            }

            // There are three cases. The custom mine URL calls backListener. The business mine URL
            // shows the native page when checkOwner succeeds, and otherwise opens enter.html under
            // the configured user index or the base URL's /u path. Any other URL is reloaded here
            // with appIndex=1 appended: "p?x=1" becomes "p?x=1&appIndex=1" and "p" becomes
            // "p?appIndex=1".
            @Override
            public void onCurrentPageOpen(String url) {
                if (BridgeWebViewClient.isDiyMine(context,url)) {
                    if (backListener != null) {
                        backListener.onBack();
                    }
                } else if (BridgeWebViewClient.isDiyBusinessMine(context,url)) {
                    businessMinePageView.checkOwner(succ -> {
                        if (succ) {
                            businessMinePageView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            String current = null;
                            AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
                            if (appConfigModel != null && !TextUtils.isEmpty(appConfigModel.getUserIndex())) {
                                current = appConfigModel.getUserIndex() + "/enter.html";
                            } else {
                                current = AppUrls.getInstance().getBaseUrl() + "/u/enter.html";
                            }
                            openPage(current);
                        }
                    });

                } else if (pageWebView != null) {

                    String loadUrl = url + (url.contains("?") ? "&appIndex=1" : "?appIndex=1");
                    // Cookies are restored for the new URL before it loads, and pageUrl is updated
                    // so that refresh and retry reload this URL.
                    CookieHelper.restoreCookies(getContext(), loadUrl);
                    pageUrl = loadUrl;
                    PageLoadFragment.this.loadUrl(loadUrl);
                }
            }

            @Override
            public void onSelectCity() {
                CitySelectActivity.openFromFragment(PageLoadFragment.this, false);
            }

            // After every finished page, loading new pages is blocked until the next touch-down.
            // The offline view is hidden only when no error occurred.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 禁止 加载新页面
                webViewClient.setCanLoadNewPage(false);
                if (!loadFailed) {
                    offlineView.setVisibility(View.GONE);
                }
            }

            // Only the first error acts: it hides the WebView and shows the offline view, whose
            // click runs onRetryClick.
            @Override
            public void onPageError(String url) {
                if (loadFailed) {
                    return;
                }
                loadFailed = true;
                if (pageWebView != null) {
                    pageWebView.setVisibility(View.GONE);
                }
                if (offlineView != null) {
                    offlineView.setVisibility(View.VISIBLE);
                }
            }

            // A non-empty URL opens in a new LoadActivity started for result, and the current
            // pageUrl is passed along.
            @Override
            public void onNewPage(String urlOriginal) {
                if (TextUtils.isEmpty(urlOriginal)) {
                    return;
                }
                LoadActivity.openFragmentForResult(PageLoadFragment.this, urlOriginal, pageUrl);
            }

            @Override
            public void onOpenNativeLogin() {
                startSignIn();
            }

            // One-key login is tried only while new-page loading is allowed, which is after a
            // fresh touch, and the flag is cleared right after. A failed environment check, or a
            // blocked flag, falls back to normal sign-in.
            @Override
            public void onOneKeyLogin(String url) {
                if (webViewClient.canLoadNewPage()) {
                    OneKeyLoginBridge.checkVerifyEnvironment(context, AppConfig.getInstance().getDeviceId(), new ResultCallback<String, String>() {
                        @Override
                        public void onSuccess(String token) {
                            Logger.i(tag + ", 获取token成功");
                            OneKeyLoginBridge.openOneKeyLogin(getActivity());
                        }

                        @Override
                        public void onFail(String error) {
                            Logger.i(tag + ", 获取token失败：" + error);
                            startSignIn();
                        }
                    });
                    setCanLoadNewPage(false);
                } else {
                    startSignIn();
                }
            }

            // The number is stored for sendSms. An empty recipient does nothing, and the privacy
            // policy is shown first if it has not been shown yet.
            @Override
            public void onSendMsg(String url, String to) {
                if (!TextUtils.isEmpty(to)) {
                    smsPhone = to;
                    if (AppPreferenceUtils.isPrivacyShown(context)) {
                        requestSmsPermission();
                    } else {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestSmsPermission());
                        }
                    }

                }
            }

            @Override
            public void onCallPhone(String url, String phone) {
                // An empty phone number is ignored.
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtil.callPhone(getActivity(), phone);
                }
            }

            @Override
            public void showTitleBar(boolean isShowTitleBar) {
                Logger.i("PageLoad isShowTitleBar:" + isShowTitleBar);
                titleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
            }

            @Override
            public void hideTitleBarMenu() {
                hideMoreMenu();
            }

            // Overrides the load only when the base client would and the limit-load flag is on.
            // Returning false lets the WebView load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s) && webViewClient.isLimitLoadInCurrentPage();
            }

        };
        pageWebView.setWebViewClient(webViewClient);

        pageWebView.setWebChromeClient(new BridgeWebChromeClient() {

            // Ignored once showProgress is false. Passing 20 unblocks touches. At 100 the bar
            // hides, the refresh finishes and further progress is ignored until a reload sets
            // showProgress again.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!showProgress) return;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress > 20) {
                    blockTouch = false;
                }
                if (newProgress == 100) {
                    showProgress = false;
                    refreshLayout.finishRefresh();
                    progressBar.setVisibility(View.GONE);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
            }

            // Each received title goes through setTitleText, which filters URL-like titles.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleText(title);
            }


            // Only one full-screen view at a time. A second request is refused at once through its
            // own callback. The accepted view is added to the root view group and kept for
            // onHideCustomView.
            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                rootViewGroup.addView(view);
                customView = view;
                customViewCallback = callback;
            }

            // A no-op without a shown view; otherwise the view is removed and its callback is told
            // it is hidden.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                rootViewGroup.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
            }

            // Returning true means this class must answer the callback later, in onActivityResult
            // or onFileSelected. The accept types are turned into a JSON string: any mention of
            // video opens the video picker, and everything else opens the image picker. A new
            // chooser replaces any filePathCallback still stored.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                String acceptTypes = new Gson().toJson(fileChooserParams.getAcceptTypes());
                filePathCallback = callback;
                if (acceptTypes == null) {
                    ChooseAlbumActivity.openFromFragment(PageLoadFragment.this, ChooseAlbumActivity.FILE_TYPE_IMAGE);
                    return true;
                }

                if (acceptTypes.contains("video")) {
                    ChooseAlbumActivity.openFromFragment(PageLoadFragment.this, ChooseAlbumActivity.FILE_TYPE_VIDEO);
                    return true;
                }
                ChooseAlbumActivity.openFromFragment(PageLoadFragment.this, ChooseAlbumActivity.FILE_TYPE_IMAGE);
                return true;
            }

            // The answer is given before super runs. The third argument false means the decision
            // is not retained, so each prompt is checked again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isGeolocationOriginAllowed(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Cookies for the start URL are restored before the first load. The more-module list is
        // fetched, and sharing stays hidden until applyPageConfig turns it on.
        if (getActivity() != null) {
            CookieHelper.restoreCookies(getActivity().getApplicationContext(), pageUrl);
        }
        loadMoreModules();
        menuPanelView.setShareVisible(false);

        loadUrl(pageUrl);
    }

    private boolean isGeolocationOriginAllowed(String origin) {
        String host = TextUtils.isEmpty(origin) ? null : Uri.parse(origin).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String baseUrl = AppUrls.getInstance().getBaseUrl();
        String baseHost = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl).getHost();
        if (host.equalsIgnoreCase(baseHost)) {
            return true;
        }
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        List<String> secureDomains = configModel == null ? null : configModel.getSecureDomainList();
        return secureDomains == null || secureDomains.isEmpty() || secureDomains.contains(host);
    }

    /**
     * Opens a URL the page handed over: in this page or a new one, as the web client decides.
     */
    private void openPage(String url) {
        // Does nothing before initViews has created the web client.
        if (webViewClient != null) {
            webViewClient.openPage(url);
        }
    }

    /**
     * Every double quote is stripped before opening, so a JSON-quoted string such as "\"p/q\""
     * becomes p/q.
     */
    private void loadUrlFromJs(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        openPage(text.replaceAll("\"", ""));
    }

    /**
     * Requests location at once when the privacy policy has been shown. Otherwise it shows the
     * policy first, but only when the host is a BaseActivity.
     */
    private void checkPrivacyThenRequestLocation() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocation();
        } else if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestLocation());
        }
    }

    /**
     * Dismisses the processing dialog, then answers the chooser with one file URI, or with null
     * when no path came back. filePathCallback is cleared either way, so only the first
     * compression to finish reaches the page.
     */
    private void onFileSelected(HintDialogFragment hintDialogFragment, String selectedPath) {
        hintDialogFragment.dismissAllowingStateLoss();
        if (filePathCallback != null && !TextUtils.isEmpty(selectedPath)) {
            Uri uri = Uri.fromFile(new File(selectedPath));
            if (uri == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else {
                filePathCallback.onReceiveValue(new Uri[]{uri});
                filePathCallback = null;
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Clears the error state, turns progress tracking back on, lifts the limit-load flag and shows
     * the WebView again before reloading pageUrl.
     */
    private void onRetryClick(View view) {
        loadFailed = false;
        showProgress = true;
        if (webViewClient != null) {
            webViewClient.setLimitLoadInCurrentPage(false);
        }
        pageWebView.setVisibility(View.VISIBLE);
        loadUrl(pageUrl);
    }

    /**
     * Global layout callback; the keyboard check measures against the page container rather than
     * the fragment root.
     */
    private void onRootLayout(View view) {
        checkKeyboardVisibility(view.findViewById(AppResources.ViewIds.pageContainer));
    }

    private void showWebPage() {
        refreshLayout.setVisibility(View.VISIBLE);
        businessMinePageView.setVisibility(View.GONE);
    }

    /**
     * isPoster picks saving (true) or sharing (false) for the chosen URL, which is kept in
     * imageUrl for downloadByAction. Storage access is then requested behind the privacy check.
     */
    private void onSaveAlbumSelected(boolean isPoster, String url) {
        pendingAction = isPoster ? ACTION_SAVE_IMAGE : ACTION_SHARE_IMAGE;
        imageUrl = url;
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestStoragePermission();
        } else if (getActivity() != null) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestStoragePermission());
        }
    }

    /**
     * Returning true consumes the event, so the WebView gets no touches while they are blocked.
     * Afterwards the detector only observes; its listener always returns false, so the WebView
     * still handles the touch.
     */
    private boolean onWebTouch(View view, MotionEvent event) {
        if (blockTouch) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void onVideoCompressed(ProgressHintDialogFragment progressDialog, String path, int duration, CallbackFunction callbackFunction, String compressedPath) {
        // PageUploadCallback receives the original path and the duration along with the upload
        // result.
        uploadClient.uploadCircleVideo(compressedPath, new PageUploadCallback(this, progressDialog, path, duration, callbackFunction));
    }

    /**
     * Only the URL, Content-Disposition and MIME type are kept, because the later file-name guess
     * needs them.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        pendingAction = ACTION_DOWNLOAD_FILE;
        downloadInfo = new WebviewDownloadInfo(url, contentDisposition, mimeType);
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestStoragePermission();
        } else if (getActivity() != null) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestStoragePermission());
        }
    }

    /**
     * Uses the compressed cover file when its path is non-empty, and otherwise PNG bytes of the
     * bitmap; PNG is lossless, so the quality value 100 has no effect. When no bytes are read, the
     * poster callback's onFail(null) runs directly.
     */
    private void uploadCover(Bitmap bitmap, CallbackFunction callbackFunction, JsonObject jsonObject, int times, ProgressHintDialogFragment progressDialog, String coverPath) {
        byte[] bytes;
        if (!TextUtils.isEmpty(coverPath)) {
            bytes = FileReader2.readBytes(coverPath);
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        if (bytes == null) {
            Logger.i("视频没有封面");
            new PageVideoPosterCallback(this, callbackFunction, jsonObject, times, progressDialog).onFail(null);
            return;
        }
        uploadClient.uploadCircleImage(bytes, new PageVideoPosterCallback(this, callbackFunction, jsonObject, times, progressDialog));
    }

    /**
     * A null, empty or "all" platform opens the full share panel. Each recognised platform key
     * shares the web link straight to its SHARE_MEDIA target. An unknown key also falls back to
     * the panel.
     */
    private void shareFromPage(ShareInfoModel model) {
        if (getActivity() != null && model != null) {
            String platform = model.getPlatform();
            BaseActivity activity = (BaseActivity) getActivity();
            if (platform != null && !TextUtils.isEmpty(platform) && !platform.equals("all")) {
                if (platform.equals("weixin")) {
                    ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.WEIXIN, model, getActivity());
                } else if (platform.equals("timeline")) {
                    ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.WEIXIN_CIRCLE, model, getActivity());
                } else if (platform.equals("qq")) {
                    ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.QQ, model, getActivity());
                } else if (platform.equals("qzone")) {
                    ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.QZONE, model, getActivity());
                } else if (platform.equals("weibo")) {
                    ShareDialogFragment.shareWebLinkFromActivity(SHARE_MEDIA.SINA, model, getActivity());
                } else {
                    activity.openShare(model, new ShareFuncConfig(model.getUrl()));
                }
            } else {
                activity.openShare(model, new ShareFuncConfig(model.getUrl()));
            }
        }
    }

    private void openSharePanel(ShareInfoModel model) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openShare(model, new ShareFuncConfig(model.getUrl()));
        }
    }

    /**
     * Each third-party login request from the page only shows the login hint with its own text,
     * and the argument is ignored. onResume hides the hint again.
     */
    private void showLoginHint(String str) {
        loginHintView.setHint(loginHintText);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showSecondaryLoginHint(String str) {
        loginHintView.setHint(secondaryLoginHintText);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showTertiaryLoginHint(String str) {
        loginHintView.setHint(tertiaryLoginHintText);
        loginHintView.setVisibility(View.VISIBLE);
    }

    private void showFourthLoginHint(String str) {
        loginHintView.setHint(fourthLoginHintText);
        loginHintView.setVisibility(View.VISIBLE);
    }

    /**
     * This variant shows the hint with empty text.
     */
    private void showPlainLoginHint(String str) {
        loginHintView.setHint("");
        loginHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Each result is copied into a FuncResp and appended to moreModules, the list that the menu
     * panel and redirectPage share. A failure leaves the list as it was. The value of showReport
     * when the response arrives decides whether the report entry is shown.
     */
    private void loadMoreModules() {
        apiClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> list) {
                for (MoreModuleResp resp : list) {
                    FuncResp funcResp = new FuncResp();
                    funcResp.setName(resp.getName());
                    funcResp.setCode(resp.getCode());
                    funcResp.setIconUrl(resp.getIconUrl());
                    funcResp.setUrl(resp.getUrl());
                    funcResp.setTitle(resp.getTitle());
                    funcResp.setDescription(resp.getDescription());
                    funcResp.setLogo(resp.getLogo());
                    funcResp.setShowH5(resp.isShowH5());
                    moreModules.add(funcResp);
                }
                menuPanelView.setFuncsWithReport(moreModules, showReport);
            }

            @Override
            public void onFail(ApiError apiError) {
            }
        });
    }

    /**
     * Confirming attaches the explanation hint before the system check; dismissing runs the same
     * check without the hint. A grant leads to requestCameraAndAudioGranted, and a denial to the
     * handlers at the end of the class.
     */
    private void requestCameraAndAudio() {
        PermissionHintHelper.requestWithConfirm((BaseActivity) getActivity(), true,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), cameraPermissionHint);
                PageLoadFragmentPermissionsDispatcher.requestCameraAndAudioGrantedWithPermissionCheck(PageLoadFragment.this);
            }

            @Override
            public void onDismiss() {
                PageLoadFragmentPermissionsDispatcher.requestCameraAndAudioGrantedWithPermissionCheck(PageLoadFragment.this);
            }
        });
    }

    /**
     * Dismissing the confirm dialog clears the pending request and hides the locate hint, then
     * still runs the permission check.
     */
    private void requestLocation() {
        PermissionHintHelper.requestWithConfirm((BaseActivity) getActivity(), true,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), locationPermissionHint);
                PageLoadFragmentPermissionsDispatcher.locateAndGeocodeWithPermissionCheck(PageLoadFragment.this);
            }

            @Override
            public void onDismiss() {
                locationRequested = false;
                hideLocatePermissionHint();
                PageLoadFragmentPermissionsDispatcher.locateAndGeocodeWithPermissionCheck(PageLoadFragment.this);
            }
        });
    }

    /**
     * Unlike onOneKeyLogin in the web client, this bridge path does not check the new-page flag;
     * TokenCallback receives the outcome.
     */
    private void oneKeyLogin(String str) {
        OneKeyLoginBridge.checkVerifyEnvironment(context, AppConfig.getInstance().getDeviceId(), new TokenCallback(this));
    }

    /**
     * Kept under "aliPay" until a pay event with that name arrives in onNotifyPaySuccess or
     * onNotifyPayFailed.
     */
    private void setAliPayCallback(CallbackFunction callbackFunction) {
        callbackMap.put("aliPay", callbackFunction);
    }

    private void requestRecordPermission() {
        PermissionHintHelper.requestWithConfirm((BaseActivity) getActivity(), true, new String[]{Manifest.permission.RECORD_AUDIO}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), recordPermissionHint);
                PageLoadFragmentPermissionsDispatcher.startRecordDialogWithPermissionCheck(PageLoadFragment.this);
            }

            @Override
            public void onDismiss() {
                PageLoadFragmentPermissionsDispatcher.startRecordDialogWithPermissionCheck(PageLoadFragment.this);
            }
        });
    }

    /**
     * Kept under "wechatPay" for the pay result events, and replaced by a later request.
     */
    private void setWechatPayCallback(CallbackFunction callbackFunction) {
        callbackMap.put("wechatPay", callbackFunction);
    }

    /**
     * The scan result comes back in onActivityResult, where the branch that reads "result" calls
     * this callback.
     */
    private void startQrScan(CallbackFunction callbackFunction) {
        callbackMap.put("QRCodeScan", callbackFunction);
        CaptureActivity.openFromFragment(this);
    }

    /**
     * Confirming attaches the SMS hint before the system check; both paths end in sendSms once
     * SEND_SMS is granted.
     */
    private void requestSmsPermission() {
        PermissionHintHelper.requestWithConfirm((BaseActivity) getActivity(), true, new String[]{Manifest.permission.SEND_SMS}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), smsPermissionHint);
                PageLoadFragmentPermissionsDispatcher.sendSmsWithPermissionCheck(PageLoadFragment.this);
            }

            @Override
            public void onDismiss() {
                PageLoadFragmentPermissionsDispatcher.sendSmsWithPermissionCheck(PageLoadFragment.this);
            }
        });
    }

    private void setRefreshEnabled(String state) {
        // Only the exact string "on" enables pull-to-refresh; any other value, such as "off",
        // disables it.
        if (state.equals("on")) {
            enableRefresh();
        } else {
            speRefresh();
        }
    }

    /**
     * Before the privacy policy has been shown, the request is dropped: the callback is not stored
     * and nothing is sent back.
     */
    private void setGeocoderCallback(CallbackFunction callbackFunction) {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            callbackMap.put("getGeocoder", callbackFunction);
            locationRequested = true;
            ensureLocation();
        }
    }

    /**
     * liveInfo is stored first because requestCameraAndAudioGranted reads it after the permission
     * is granted.
     */
    private void setLiveInfo(LiveInfoModel model) {
        liveInfo = model;
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestCameraAndAudio();
        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestCameraAndAudio());
            }
        }
    }

    private void startPrivateChat(PrivateChatInfoModel model) {
        // A null model does nothing. Both chat users are built from ids only, with empty name and
        // avatar fields.
        if (model == null)return;
        KMUserInfo selfInfo = new KMUserInfo(model.getSendId(), "", "");
        KMUserInfo targetInfo = new KMUserInfo(model.getTargetId(), "", "");
        KumanChatActivity.startChat(getActivity(), selfInfo, targetInfo);
    }


    /**
     * 检测是否登录
     */
    private void checkLogin(String text) {
        // Login state is checked asynchronously; a user who is not signed in goes to sign-in, and
        // otherwise the visibility helper is told the check passed.
        UserSessionStore.getInstance().isLoggedIn(aBoolean -> {
            if (!aBoolean) {
                startSignIn();
            } else {
                FragmentVisibilityHelper.onLoginChecked(getActivity());
            }
        });
    }

    /**
     * 选择城市
     */
    private void selectCity(String method) {
        // selectingCity marks that a city pick is running. The chosen city comes back as an
        // EventOnSelectCity handled in onSelectCity.
        selectingCity = true;
        CitySelectActivity.launchFromFragment(this, new CitySelectParams(false, method));
    }

    /**
     * 返回上一页
     */
    private void goBack(Boolean success) {
        // Bridge close handler; it needs an attached activity because getActivity() is used
        // without a null check.
        getActivity().onBackPressed();
    }

    /**
     * 处理标题
     */
    private void setTitleText(String title) {
        // Empty titles and titles containing "http", such as a URL reported as the title, leave
        // the current title unchanged. Visibility then follows the configured showTitleBar flag.
        if (!TextUtils.isEmpty(title) && !title.contains("http")) {
            titleBar.setTitle(title);
            if (showTitleBar) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存海报或分享海报
     *
     * @param data String
     */
    private void saveStoredPoster(String data) {
        // Example: the raw result "a\/b.png", with its quotes, loses its backslashes to become
        // "a/b.png", and dropping the first and last character leaves a/b.png. An empty result or
        // "null" shows nothing.
        if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
            data =  data.replace("\\","");
            imageUrl = data.substring(1, data.length() - 1);
            showSaveAlbumDialog(true, imageUrl);
        }
    }

    /**
     * The dialog hands back the URL the user picked, and isPoster is carried through to decide
     * save or share.
     */
    private void showSaveAlbumDialog(boolean isPoster, String url) {
        SaveAlbumDialogFragment fragment = SaveAlbumDialogFragment.newInstance(SaveAlbumDialogFragment.ALBUM_TYPE_IMAGE, url);
        fragment.setOnSaveListener(selected -> onSaveAlbumSelected(isPoster, selected));
        getChildFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    /**
     * 关闭 隐藏菜单
     */
    private void hideMenu(String str) {
        hideMoreMenu();
    }

    /**
     * 录制圈子短视频
     */
    private void recordShortVideo(CallbackFunction callbackFunction) {
        // Stored under "invokeCircleDynamic", which the circle branch of onActivityResult checks
        // first and removes after use.
        callbackMap.put("invokeCircleDynamic", callbackFunction);
        // 使用「双动弹视频」的录制交互
        ShortVideoRecordActivity.startForCircleFromFragment(this, true, true);
    }

    /**
     * 从webPage打开：选择发布内容(图片/视频)
     */
    private void chooseAlbum(CircleAlbumCountModel countModel) {
        if (getActivity() == null) return;
        // countModel must be non-null. isImage selects type 2, and otherwise 1, with the page's
        // max count. The result comes back in the circle branch of onActivityResult, which uses
        // this callback only when no capture callback is pending.
        callbackMap.put("chooseAlbum", countModel.getFunction());
        AlbumSelectActivity.launchForShortVideoFromFragment(PageLoadFragment.this, countModel.isImage() ? 2 : 1, countModel.getAlbumMaxCount());
    }


    /**
     * 查看动弹详情
     */
    private void openShortVideo(String dynamicId) {
        ShortVideoActivity.startFromFragment(PageLoadFragment.this, dynamicId);
    }

    /**
     * 设置页面配置
     */
    private void applyPageConfig(PageConfigModel t) {
        // The share info and the report flag are stored for the menu panel. A non-empty page title
        // goes through setTitleText, and the share entry follows the config.
        if (t == null) return;
        shareInfo = t.getShareInfoModel();
        showReport = t.isShowReport();
        if (!TextUtils.isEmpty(t.getPageTitle())) {
            setTitleText(t.getPageTitle());
        }
        if (t.isShowReport()) {
            menuPanelView.appendReportFunc();
        }
        menuPanelView.setShareVisible(t.isShowShare());
    }

    private void requestStoragePermission() {
        // On API 30 (R) and later, WRITE_EXTERNAL_STORAGE is not requested and the pending action
        // runs at once. Earlier versions go through the confirm dialog and the permission check
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadByAction();
        } else {
            PermissionHintHelper.requestWithConfirm((BaseActivity) getActivity(), true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView((BaseActivity) getActivity(), storagePermissionHint);
                    PageLoadFragmentPermissionsDispatcher.saveAfterPermissionWithPermissionCheck(PageLoadFragment.this);
                }

                @Override
                public void onDismiss() {
                    PageLoadFragmentPermissionsDispatcher.saveAfterPermissionWithPermissionCheck(PageLoadFragment.this);
                }
            });
        }
    }

    /**
     * Every load in this class goes through here, and pageWebView must still exist.
     */
    final void loadUrl(String url) {
        pageWebView.loadUrl(url);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch handles one request code. Missing data returns without answering JavaScript,
        // except in the file-chooser branch, which answers null.
        switch (requestCode) {
            case ShortVideoRecordActivity.PAGE_TYPE_CIRCLE: {
                if (data == null) return;
                List<String> values = data.getStringArrayListExtra("ShortVideoRecordActivity.circlePathList");
                if (values == null || values.isEmpty()) {
                    return;
                }
                // The capture callback wins over the album callback, and the chosen one is
                // removed, so each page request is answered once.
                CallbackFunction function = null;
                if (callbackMap.containsKey("invokeCircleDynamic")) {
                    function = callbackMap.get("invokeCircleDynamic");
                    callbackMap.remove("invokeCircleDynamic");
                } else if(callbackMap.containsKey("chooseAlbum")) {
                    function = callbackMap.get("chooseAlbum");
                    callbackMap.remove("chooseAlbum");
                }
                // A video uploads only the first path with its duration; images upload every path.
                boolean isVideo = data.getBooleanExtra("ShortVideoRecordActivity.circleIsVideo", false);
                if (isVideo) {
                    final int duration = data.getIntExtra("ShortVideoRecordActivity.circleVideoDuration", 0);
                    processCircleVideo(values.get(0), duration, function);
                } else {
                    uploadImages(values, function);
                }
                break;
            }
            case 995: {
                if (filePathCallback == null)
                    return;
                // -1 is Activity.RESULT_OK; any other result answers the chooser with null.
                if (-1 != resultCode) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }

                if (data != null) {
                    List<Uri> uris = data.getParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri");
                    if (uris == null || uris.isEmpty()) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        return;
                    }
                    // With compression on, the compressed files replace the picked URIs when any
                    // come back, and null results are skipped; otherwise the original URIs are
                    // returned.
                    if (compressImages) {
                        List<Uri> outPutImages = new ArrayList<>();
                        List<FileResult> fileResults = MediaCompressor.compressImageUris(context, uris);
                        if (fileResults != null && !fileResults.isEmpty()) {
                            for (FileResult fr : fileResults) {
                                if (fr == null) continue;
                                File file1 = new File(fr.outfile);
                                outPutImages.add(Uri.fromFile(file1));
                            }
                            uris = outPutImages;
                        }

                        Uri[] datas = new Uri[uris.size()];
                        for (int i = 0; i < uris.size(); i++) {
                            datas[i] = uris.get(i);
                        }
                        filePathCallback.onReceiveValue(datas);
                        filePathCallback = null;
                    } else {
                        // Each non-empty path gets its own processing dialog and goes through
                        // compressVideo. onFileSelected answers with the first result to finish,
                        // and later ones find the callback already cleared.
                        List<String> paths = data.getStringArrayListExtra("SelectMultiImageActivity.multiImagePath");
                        for (String path : paths) {
                            if (TextUtils.isEmpty(path)){
                                continue;
                            }

                            final HintDialogFragment hintDialogFragment = HintDialogFragment.newInstance("处理中");
                            getChildFragmentManager().beginTransaction().add(hintDialogFragment, "").commitAllowingStateLoss();
                            MediaCompressor.compressVideo(context, path, selectedPath -> onFileSelected(hintDialogFragment, selectedPath));
                        }
                    }
                } else {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                break;
            }
            case 997: {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;

                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) return;

                boolean isBarCode = data.getBooleanExtra("isBarCode", false);
                // A barcode result goes to the base URL's barcode search. Any other result opens
                // only when it contains "http".
                if (isBarCode) {
                    String url = AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + result;
                    openPage(url);
                } else {
                    if (result.contains("http")) {
                        openPage(result);
                    }
                }

                //  h5 二维码扫描
                CallbackFunction function = callbackMap.get("QRCodeScan");
                // The page's scan callback receives the raw result in both cases and stays
                // registered.
                if (function != null) {
                    function.call(result);
                }
                break;
            }
            case 90:
                // With data returned, the bridge is told the page came back, and backFromSubPage
                // lets onPageRefresh reload later.
                if (data == null) return;
                Logger.i(tag + ",onBack  title=" + pageWebView.getTitle());
                if (jsBridge != null) {
                    jsBridge.pageBack();
                    backFromSubPage = true;
                }
                break;
        }

    }

    /**
     * Runs before onCreateView, so the clients, the business-center flag, the hint texts and the
     * argument flags are ready for initViews. Without arguments, pageUrl stays "" and every flag
     * is false except showBack, which defaults to true.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        apiClient = new ServerApiClient(context);
        uploadClient = new UploadClient(context);

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        businessCenterDiy = appConfigModel != null && appConfigModel.isTurnOnBusinessCenterDiy();

        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        imageSaveText = getString(AppResources.StringRes2.imageSaveText);
        smsNeverAskHint = config == null ? getString(AppResources.StringRes2.smsPermissionNeverAskHint) : config.getTextSendMsgRequestPermissionNeverAskHint();
        cameraNeverAskHint = config == null ? getString(AppResources.StringRes2.videoLivePermissionNeverAskHint) : config.getTextVideoLiveRequestPermissionNeverAskHint();
        storageNeverAskHint = config == null ? getString(AppResources.StringRes2.storagePermissionNeverAskHint) : config.getTextStorageRequestPermissionNeverAskHint();
        recordNeverAskHint = config == null ? getString(AppResources.StringRes2.recordPermissionNeverAskHint) : config.getTextRecordRequestPermissionNeverAskHint();
        locationNeverAskHint = config == null ? getString(AppResources.StringRes2.locationPermissionNeverAskHint) : config.getTextLocationRequestPermissionNeverAskHint();
        loginHintText = getString(AppResources.StringRes2.loginHintText);
        secondaryLoginHintText = getString(AppResources.StringRes2.secondaryLoginHintText);
        tertiaryLoginHintText = getString(AppResources.StringRes2.tertiaryLoginHintText);
        fourthLoginHintText = getString(AppResources.StringRes2.fourthLoginHintText);
        spareLoginHintText = getString(AppResources.StringRes2.spareLoginHintText);

        Bundle args = getArguments();
        if (args != null) {
            pageUrl = args.getString(ARG_LOAD_URL, "");
            showTitleBar = args.getBoolean(ARG_SHOW_TITLE_BAR, false);
            immersive = args.getBoolean(ARG_IMMERSIVE, false);
            showMore = args.getBoolean(ARG_SHOW_MORE, false);
        }
        showBack = args == null || args.getBoolean(ARG_SHOW_BACK, true);
        Logger.i(tag + ", url=" + pageUrl + " isShowTitleBar=" + showTitleBar + " isImmersive=" + immersive + " isShowBack=" + showBack);
    }

    /**
     * Order matters: initViews creates offlineView and webViewClient, which onRefreshData and
     * handleUrlParams then use. The layout listener is only created here; onResume registers it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View fragmentView = inflater.inflate(AppResources.LayoutIds.fragmentPageLoad, container, false);
        initViews(fragmentView);
        onRefreshData();
        handleUrlParams();
        // 页面根布局监听键盘
        globalLayoutListener = () -> onRootLayout(fragmentView);

        return fragmentView;
    }

    /**
     * Removes the menu overlay from the activity's content, where initViews added it, before the
     * fragment's view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (menuPanelView != null && menuPanelView.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanelView.getParent()).removeView(menuPanelView);
        }
        super.onDestroyView();
    }

    /**
     * Stops and clears the WebView before destroying it, then nulls the field so the handlers that
     * check for null skip it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pageWebView == null)
            return;

        pageWebView.stopLoading();
        pageWebView.clearCache(true);
        pageWebView.clearHistory();
        pageWebView.removeAllViews();
        pageWebView.destroy();
        pageWebView = null;
    }

    /**
     * Showing the fragment again retries a pending location request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 定位
        if (!hidden) {
            ensureLocation();
        }
    }

    /**
     * Looks up the callback by the event's name, such as "aliPay" or "wechatPay", and sends
     * "fail"; the entry stays in the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPayFailed(EventOnPayFailed event) {
        CallbackFunction callbackFunction = callbackMap.get(event.getEventName());
        if (callbackFunction != null) callbackFunction.call("fail");
    }

    /**
     * Same lookup by event name, sending "success".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyPaySuccess(EventOnPaySuccess event) {
        CallbackFunction callbackFunction = callbackMap.get(event.getEventName());
        if (callbackFunction != null) {
            callbackFunction.call("success");
        }
    }


    /**
     * Reloads only while resumed and after a sub page has returned with data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(EventOnPageRefresh refresh) {
        if (pageResumed && backFromSubPage) {
            if (pageWebView != null) {
                loadUrl(pageUrl);
            }

        }
    }

    /**
     * A language switch writes the language cookie; any other reload restores the stored cookies.
     * The page then reloads and the native business page resets with a new client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        if (getActivity() != null) {
            if (!reload.isSwitchLang()) {
                CookieHelper.restoreCookies(getActivity(), pageUrl);
            } else {
                String language = CookieRealmHelper.getLanguage(getActivity());
                CookieHelper.setLangCookie(getActivity(), language);
            }
            if (pageWebView != null) {

                loadUrl(pageUrl);
            }

            if (businessMinePageView != null) {
                businessMinePageView.reset(new MineClient(context));
            }
        }
    }

    /**
     * Blocks new-page loading and marks the fragment paused. The observer is fetched again if it
     * died, since a dead ViewTreeObserver throws IllegalStateException, and the keyboard listener
     * is removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webViewClient != null) {
            webViewClient.setCanLoadNewPage(false);
        }
        if (businessCenterDiy && businessMinePageView != null) {
            businessMinePageView.pauseCards();
        }
        pageResumed = false;
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = pageWebView.getViewTreeObserver();
        }
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Same reset as onRetryClick, but webViewClient and pageWebView are used without null checks.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork evt) {
        loadFailed = false;
        showProgress = true;
        webViewClient.setLimitLoadInCurrentPage(false);

        pageWebView.setVisibility(View.VISIBLE);

        loadUrl(pageUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PageLoadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Hides any login hint, retries a pending location request, rebuilds the JS bridge, and
     * registers the keyboard listener that onPause removes.
     */
    @Override
    public void onResume() {

        if (loginHintView != null) {
            loginHintView.setVisibility(View.GONE);
        }
        if (businessCenterDiy && businessMinePageView != null) {
            businessMinePageView.resumeCards();
        }
        ensureLocation();
        super.onResume();
        pageResumed = true;
        initJsBridge();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = pageWebView.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity evt) {
        // Separate city selections are ignored. Otherwise appIndex=1 is added once: "p" becomes
        // "p?appIndex=1", "p?a=1" becomes "p?a=1&appIndex=1", and a URL already containing
        // appIndex reloads unchanged.
        if (evt.isSeparateCitySelect()) {
            return;
        }
        pageUrl = pageUrl + (pageUrl.contains("?") ? (pageUrl.contains("appIndex") ? "" : "&appIndex=1") : "?appIndex=1");
        loadUrl(pageUrl);
    }


    /**
     * An edge swipe blocks new-page loading, like a scroll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTouchSwipeEdge(EventOnTouchSwipeEdge evt) {
        if (webViewClient != null) {
            webViewClient.setCanLoadNewPage(false);
        }
    }

    /**
     * Called from onCreateView after initViews; without a site config the offline view keeps its
     * defaults.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (config == null) return;
        offlineView.bindConfig(config);
    }

    public void setBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * 处理URL中的参数
     *
     * @param param 参数
     * @param url   地址
     */
    public void handleUrlParam(String param, String url) {
        if (param == null || TextUtils.isEmpty(param)) {
            return;
        }
        if ("hideAppMenu".equals(param)) {
            hideMoreMenu();
        }
        // currentPageOpen lifts the limit-load flag and reloads the URL in this WebView with
        // appIndex=1 appended; "p?a=1" becomes "p?a=1&appIndex=1". webViewClient must already
        // exist.
        if ("currentPageOpen".equals(param)) {
            webViewClient.setLimitLoadInCurrentPage(false);
            if (pageWebView != null) {
                String loadUrl = url + (url.contains("?") ? "&appIndex=1" : "?appIndex=1");
                CookieHelper.restoreCookies(getContext(), loadUrl);
                pageUrl = loadUrl;
                loadUrl(loadUrl);
            }
        }
    }

    /**
     * Runs once camera and microphone are granted: removes the hint and starts live with the
     * liveInfo stored by setLiveInfo.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void requestCameraAndAudioGranted() {
        PermissionHintHelper.dismissHintView(cameraPermissionHint);
        FragmentVisibilityHelper.startLive(getActivity(), liveInfo);

    }

    /**
     * Sends to the number stored by onSendMsg.
     */
    @NeedsPermission(Manifest.permission.SEND_SMS)
    void sendSms() {
        PermissionHintHelper.dismissHintView(smsPermissionHint);
        CommonUtil.sendSms(getActivity(), smsPhone);
    }

    /**
     * Runs once WRITE_EXTERNAL_STORAGE is granted, then performs the pending save, share or
     * download.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveAfterPermission() {
        PermissionHintHelper.dismissHintView(storagePermissionHint);
        downloadByAction();
    }

    /**
     * A denial only removes the explanation hint.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onCameraAndAudioDenied() {
        PermissionHintHelper.dismissHintView(cameraPermissionHint);
    }

    /**
     * Never-ask-again shows the configured hint text in a delayed dialog and passes the hint view
     * along.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onCameraAndAudioNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), cameraNeverAskHint, cameraPermissionHint);
    }

    /**
     * The page's location callback gets "" so it is not left waiting, then the hint is removed.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        CallbackFunction function = callbackMap.get("getGeocoder");
        if (function != null) {
            function.call("");
        }
        PermissionHintHelper.dismissHintView(locationPermissionHint);
    }

    /**
     * The page gets "" as on denial, and the never-ask dialog is shown with the location hint
     * text.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        CallbackFunction function = callbackMap.get("getGeocoder");
        if (function != null) {
            function.call("");
        }
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), locationNeverAskHint, locationPermissionHint);
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onRecordDenied() {
        PermissionHintHelper.dismissHintView(recordPermissionHint);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), recordNeverAskHint, recordPermissionHint);
    }

    @OnPermissionDenied(Manifest.permission.SEND_SMS)
    void onSmsDenied() {
        PermissionHintHelper.dismissHintView(smsPermissionHint);
    }

    @OnNeverAskAgain(Manifest.permission.SEND_SMS)
    void onSmsNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), smsNeverAskHint, smsPermissionHint);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageDenied() {
        PermissionHintHelper.dismissHintView(storagePermissionHint);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), storageNeverAskHint, storagePermissionHint);
    }

    private static void onHintClick(View view) {
    }


    /**
     * Only touch-down sets the new-page flag; scroll, fling and long press clear it, so it stays
     * true only for a touch with none of them. Every callback returns false.
     */
    class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (webViewClient != null) webViewClient.setCanLoadNewPage(true);
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e1) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

    }

    /**
     * Public switch for the More button. Before the view exists only the flag is stored, which
     * onCreate overwrites from the arguments if it has not run yet.
     */
    public void showMoreMenu() {
        showMore = true;
        if (titleBar != null) {
            titleBar.setMoreVisible(true);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface DownloadAction {
    }

}
