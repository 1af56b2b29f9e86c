/*
 * Shows a camera preview where the user takes a photo or records a video in segments, with filter,
 * beauty, flash, camera switch and speed controls. Where the result goes depends on the page type:
 * it is returned to the caller, opened in PublishAlbumActivity, or compressed and uploaded. The
 * static launchers put two capture flags and the page type into the intent. onCreate reads them
 * back, builds the views and then creates the recorder. Recorder callbacks that touch views are
 * posted to the main thread, and a saved photo is shown through a weak-reference handler. Filter,
 * beauty and panel-dismiss choices arrive as EventBus events, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package cn.calsaza.uikit.ui.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import app.res.AppResources;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MainThreadRunner;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnSelectBeauty;
import cn.calsaza.nativeui.common.event.EventOnSelectFilter;
import cn.calsaza.nativeui.common.event.EventOnShortVideoDialogCancel;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.DatingAuthVideoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.PublishAlbum;
import cn.calsaza.uikit.ui.dynamic.dialog.DeletePartVideoDialogFragment;
import cn.calsaza.uikit.ui.dynamic.dialog.ExitVideoDialogFragment;
import cn.calsaza.uikit.ui.dynamic.dialog.ProgressHintDialogFragment;
import cn.calsaza.uikit.ui.dynamic.helper.AsyncCacheClearTask;
import cn.calsaza.uikit.ui.dynamic.widget.OrientationListener;
import cn.calsaza.uikit.ui.dynamic.widget.RecordTimelineView;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.SVBeautyView;
import cn.calsaza.uikit.ui.widget.SVBottomCaptureView;
import cn.calsaza.uikit.ui.widget.SVCaptureRecordButton;
import cn.calsaza.uikit.ui.widget.SVFilterView;
import cn.calsaza.uikit.ui.widget.SVRecordRateView;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallBack;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.RecordCallback;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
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
 * 短视频录制Activity
 */
@RuntimePermissions
public class ShortVideoRecordActivity extends BaseActivity {
    //是否允许拍照
    private static final String EXTRA_IS_PHOTO_CAPTURE = "ShortVideoRecordActivity.isPhotoCapture";
    //是否允许录制视频
    private static final String EXTRA_IS_VIDEO_CAPTURE = "ShortVideoRecordActivity.isVideoCapture";
    //打开短视频录制页面的来源
    private static final String EXTRA_PAGE_TYPE = "ShortVideoRecordActivity.pageType";
    //朋友圈发布内容列表
    public static final String EXTRA_CIRCLE_PATH_LIST = "ShortVideoRecordActivity.circlePathList";
    //朋友圈一组媒体是视频时，的视频时长
    public static final String EXTRA_CIRCLE_VIDEO_DURATION = "ShortVideoRecordActivity.circleVideoDuration";
    //朋友圈一组媒体是否为视频
    public static final String EXTRA_CIRCLE_IS_VIDEO = "ShortVideoRecordActivity.circleIsVideo";

    /**
     * Prefix for all three Logger lines this class writes: the record-finish message, the circle
     * video result and the undo message.
     */
    final String logTag = ShortVideoRecordActivity.class.getSimpleName();

    /**
     * Message code sent by handlePicture once a captured bitmap is saved; UiHandler.handleMessage
     * reacts to it by switching the screen to the photo result view.
     */
    private static final int MSG_SHOW_RESULT = 201;

    /**
     * Source-retention marker limited to the library group scope; with RetentionPolicy.SOURCE it
     * is not kept in class files, so only tools that read source can see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface RestrictedToLibrary {
    }

    //进入短视频录制类型
    public static final int PAGE_TYPE_PUBLISH = 1;

    /**
     * Page types also serve as request codes in launchCamera, so the caller's onActivityResult
     * receives the same number it launched with.
     */
    public static final int PAGE_TYPE_PICK_IMAGE = 2;

    /**
     * Besides selecting the circle result path, this value is the only request code that
     * onActivityResult here handles.
     */
    public static final int PAGE_TYPE_CIRCLE = 3;

    /**
     * Static, so every instance shares one handler: each onCreate replaces it with one bound to
     * the new activity, and onDestroy clears its pending messages and sets it to null.
     */
    private static UiHandler uiHandler;

    /**
     * Publish entry allows video only (video true, photo false), so initView starts in 15-second
     * video mode; page type 1 later sends the finished video to compression and upload.
     */
    public static void startForPublish(Activity context){

        launchCamera(context,true,false,PAGE_TYPE_PUBLISH);
    }

    /**
     * Circle entry passes the caller's tab choices through; the capture comes back through
     * setResult under EXTRA_CIRCLE_PATH_LIST, EXTRA_CIRCLE_IS_VIDEO and, for video,
     * EXTRA_CIRCLE_VIDEO_DURATION.
     */
    public static void startForCircle(Activity context, boolean isVideoCapture, boolean isPhotoCapture){

        launchCamera(context,isVideoCapture,isPhotoCapture,PAGE_TYPE_CIRCLE);
    }

    /**
     * Fragment version of launchCamera with the page type fixed to circle; because it starts
     * through the fragment, the result reaches the fragment's onActivityResult and not the host
     * activity's. A null fragment is ignored.
     */
    public static void startForCircleFromFragment(Fragment fragment,boolean isVideoCapture,boolean isPhotoCapture) {
        if(fragment == null){
            return;
        }

        Intent intent = new Intent(fragment.getActivity(),ShortVideoRecordActivity.class);
        intent.putExtra(EXTRA_IS_PHOTO_CAPTURE, isPhotoCapture);
        intent.putExtra(EXTRA_IS_VIDEO_CAPTURE, isVideoCapture);
        intent.putExtra(EXTRA_PAGE_TYPE,PAGE_TYPE_CIRCLE);
        // REORDER_TO_FRONT brings an instance of this activity that is already in the task to the
        // front instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        final int requestCode = PAGE_TYPE_CIRCLE;
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * Pick-image entry: a confirmed photo or a finished video opens PublishAlbumActivity rather
     * than returning a result to the caller.
     */
    public static void startForPickImage(Activity context, boolean isVideoCapture, boolean isPhotoCapture) {

        launchCamera(context,isVideoCapture,isPhotoCapture,PAGE_TYPE_PICK_IMAGE);
    }

    /**
     * Shared launcher. A null activity is ignored; otherwise the two capture flags and the page
     * type go into extras that initData reads back.
     */
    public static void launchCamera(Activity context,boolean isVideoCapture, boolean isPhotoCapture, int pageType){
        if(context == null){
            return;
        }

        Intent intent = new Intent(context,ShortVideoRecordActivity.class);
        intent.putExtra(EXTRA_IS_PHOTO_CAPTURE, isPhotoCapture);
        intent.putExtra(EXTRA_IS_VIDEO_CAPTURE, isVideoCapture);
        intent.putExtra(EXTRA_PAGE_TYPE,pageType);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // For example, startForPublish launches with request code 1 and startForPickImage with 2.
        final int requestCode = pageType;
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * activity and context both hold this instance and are set at the start of onCreate, before
     * the site-config lookups and recorder creation that read them.
     */
    private Activity activity;

    private Context context;

    private final int pageState =0;

    //是否到达最大录制时长
    boolean maxReached;

    //是否已拍照
    private boolean pictureTaken;

    //录制的路径
    private String videoPath;

    /**
     * File of the saved photo, set by handlePicture; onRetakeClick deletes it and onConfirmClick
     * treats an empty value as a failed capture.
     */
    private String photoPath;

    //显示暂停状态
    boolean progressPaused = true;

    //录制角度
    private int rotation;

    /**
     * Connected at the end of initRecorder and disconnected in onDestroy; onFinish uses it to scan
     * the merged mp4 into the media store.
     */
    private MediaScannerConnection mediaScanner;

    /**
     * Taken from the recorder in initRecorder and null before that, which is why the mode-setup
     * code in initView and onCaptureModeChanged checks it before pushing a new maximum.
     */
    private AliyunIClipManager clipManager;

    //最大录制时长
    private int maxDuration = 15000;

    //本地素材目录
    private String videoDir;

    //当前滤镜
    private String filterAlias = "";

    /**
     * Camera labels applied to switchCameraText on each switch; they start as string resources in
     * onCreate, and refreshText replaces them with site-config text when that is available.
     */
    private String backCameraText;

    private String frontCameraText;

    //是否正在录制视频
    boolean recording = false;

    /**
     * Created in initRecorder; nearly every handler and lifecycle method dereferences it, so it
     * has to exist before onResume or any click.
     */
    AliyunIRecorder recorder;

    //当前选中的相机
    private CameraType cameraType;

    //美顔等级
    private int beautyLevel = 0;

    //视频质量
    private final VideoQuality videoQuality = VideoQuality.SSD;

    //闪光灯模式
    private FlashType flashType = FlashType.OFF;

    //屏幕方向监听
    private OrientationListener orientationListener;

    /**
     * initData overwrites this default from the intent; onDoneClick and onConfirmClick switch on
     * it to choose where the capture goes.
     */
    private int pageType = PAGE_TYPE_PICK_IMAGE;

    //服务器请求
    private UploadClient serverClient;

    /**
     * The four permission texts are chosen in onCreate from site config, falling back to string
     * resources; the title and description have to be set before initView creates
     * cameraPermissionView from them.
     */
    private String imagePermNeverAskHint;

    private String videoPermNeverAskHint;

    private String imagePermTitle;

    private String imagePermDesc;

    /**
     * Absent extras default to true, but a null intent makes both flags false and the page type
     * PICK_IMAGE. This has to run before initView, which branches on the flags, and with both
     * flags false the capture button is hidden.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        isPhotoCapture = intent != null && intent.getBooleanExtra(EXTRA_IS_PHOTO_CAPTURE, true);
        isVideoCapture = intent != null && intent.getBooleanExtra(EXTRA_IS_VIDEO_CAPTURE, true);
        pageType = intent != null ? intent.getIntExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_PICK_IMAGE): PAGE_TYPE_PICK_IMAGE;
    }

    /**
     * Hint views shown while permissions are requested: this one for the camera alone in photo
     * mode, micPermissionView for camera plus microphone in video modes, built from the video
     * permission texts.
     */
    PermissionRequestHintView cameraPermissionView;

    PermissionRequestHintView micPermissionView;

    private ImageView exitButton;

    //滤镜
    private SVFilterView filterView;

    TextView filterText;
    CheckedTextView flashButton;
    //美颜
    private SVBeautyView beautyView;

    TextView beautyText;

    //切换摄像头
    TextView switchCameraText;

    /**
     * Bound to the album view, and its click opens the album picker; the panel openers and the
     * undo dialog hide it while they are open.
     */
    TextView deleteButton;

    private LinearLayout resultLayout;

    private TextView retryText;

    private TextView confirmText;

    //录制按钮
    SVCaptureRecordButton captureButton;

    private RecordTimelineView timelineView;

    //视图预览
    private SurfaceView previewSurface;

    private TextView durationText;

    //底部拍摄类型切换
    SVBottomCaptureView bottomCaptureView;

    //倍速
    SVRecordRateView rateView;

    /**
     * Wires every control and picks the starting capture mode. It relies on onCreate having
     * already set context, the permission texts and the intent flags. The recorder does not exist
     * yet, so click listeners may use it but direct setup here must not.
     */
    @Override
    protected void initView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        cameraPermissionView = PermissionHintHelper.createHintView(this,imagePermTitle,imagePermDesc);
        micPermissionView = PermissionHintHelper.createHintView(this,
                siteConfig == null ? getString(AppResources.StringRes2.video_permission_request_title): siteConfig.getTextVideoLiveRequestPermissionTitle(),
                siteConfig == null ? getString(AppResources.StringRes2.video_permission_request_desc): siteConfig.getTextVideoLiveRequestPermissionDesc());

        exitButton = getView(AppResources.ViewIds.iv_exit);

        // With no recorded parts the exit button closes the screen at once; otherwise a dialog
        // offers to discard everything and start again, or to leave.
        exitButton.setOnClickListener((v)->{
            //未录制任何视频
            if(recorder.getClipManager().getPartCount() < 1){
                finish();
                return;
            }

            //显示退出确认提示
            ExitVideoDialogFragment dialog = ExitVideoDialogFragment.newInstance();
            dialog.setCallback(new ExitVideoDialogFragment.ExitCallback(){

                @Override
                public void onRetry() {
                    dialog.dismissAllowingStateLoss();

                    // Retry resets the flags, cancels any segment in progress and deletes every
                    // part. It then restores the idle video layout: bottom bar, speed and filter
                    // shown, undo and done hidden and disabled, all tabs selectable again, and the
                    // timeline emptied.
                    maxReached = false;
                    recording = false;
                    progressPaused = true;

                    recorder.cancelRecording();
                    recorder.getClipManager().deleteAllPart();
                    updateDurationText(true,0);
                    bottomBar.setVisibility(View.VISIBLE);
                    rateView.setVisibility(View.VISIBLE);
                    filterText.setVisibility(View.VISIBLE);
                    undoButton.setVisibility(View.INVISIBLE);
                    undoButton.setEnabled(false);
                    doneButton.setVisibility(View.INVISIBLE);
                    doneButton.setEnabled(false);
                    bottomCaptureView.setVisibility(View.VISIBLE);
                    bottomCaptureView.showAllTabs();
                    deleteButton.setVisibility(View.VISIBLE);
                    captureButton.cancelPulseAnimation();
                    timelineView.clearSegments();
                }

                @Override
                public void onExit() {
                    dialog.dismissAllowingStateLoss();
                    finish();
                }
            });

            // The dialog is added with an empty tag through a commit that tolerates state loss, so
            // a click that arrives after onSaveInstanceState does not throw.
            getSupportFragmentManager().beginTransaction()
                    .add(dialog,"")
                    .commitAllowingStateLoss();
        });

        filterView = getView(AppResources.ViewIds.sv_filter_view);
        filterText = getView(AppResources.ViewIds.tv_filter);
        // Opening the filter panel hides the controls beneath it. In video modes undo and done are
        // hidden only when the timeline has segments, because with none they are already hidden.
        // onFilterAndBeautyViewDismiss puts everything back.
        filterText.setOnClickListener(v->{

            switch (captureMode){
                case CAPTURE_TYPE_PICTURE:{

                    captureButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomCaptureView.setVisibility(View.GONE);
                }
                break;
                case CAPTURE_TYPE_VIDEO:
                case CAPTURE_TYPE_VIDEO_LONG:{
                    captureButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomCaptureView.setVisibility(View.GONE);
                    rateView.setVisibility(View.GONE);
                    if(!timelineView.isEmpty()) {
                        doneButton.setVisibility(View.GONE);
                        undoButton.setVisibility(View.GONE);
                    }
                }
                break;
                default:
                    break;
            }

            // The panel is given the current alias first so that the active filter is marked, and
            // the beauty panel is closed so that only one panel is visible.
            filterView.setFilterName(filterAlias);
            showView(filterView);
            filterView.setVisible(View.VISIBLE);
            if(beautyView.getVisibility() == View.VISIBLE){
                hideView(beautyView);
            }
        });

        beautyView = getView(AppResources.ViewIds.sv_beauty_view);
        beautyText = getView(AppResources.ViewIds.tv_beauty);
        // Same hiding rules as the filter button. Opening the panel also switches beauty on at the
        // stored level before the slider appears, so a stored level of 0 means beauty is on with
        // zero strength.
        beautyText.setOnClickListener(v->{
            switch (captureMode){
                case CAPTURE_TYPE_PICTURE:{

                    captureButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomCaptureView.setVisibility(View.GONE);
                }
                break;
                case CAPTURE_TYPE_VIDEO:
                case CAPTURE_TYPE_VIDEO_LONG:{
                    captureButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomCaptureView.setVisibility(View.GONE);
                    rateView.setVisibility(View.GONE);
                    if(!timelineView.isEmpty()) {
                        doneButton.setVisibility(View.GONE);
                        undoButton.setVisibility(View.GONE);
                    }
                }
                break;
                default:
                    break;
            }

            setBeautyEnabled(true);

            beautyView.setBeauty(beautyLevel);
            showView(beautyView);
            if(filterView.getVisibility() == View.VISIBLE){
                hideView(filterView);
                filterView.setVisible(View.GONE);
            }
        });

        // Flash starts hidden and disabled. switchCamera shows and enables it on the rear camera,
        // onRetakeClick re-enables it, and toggleFlash ignores the front camera in any case.
        flashButton = getView(AppResources.ViewIds.ctv_flash_light);
        //闪光灯初始不可用
        flashButton.setEnabled(false);
        flashButton.setVisibility(View.INVISIBLE);
        flashButton.setOnClickListener(this::onFlashClick);

        //切换摄像头
        switchCameraText = getView(AppResources.ViewIds.tv_switch_camera);

        switchCameraText.setOnClickListener(this::onSwitchCameraClick);

        deleteButton = getView(AppResources.ViewIds.tv_album);
        //相册按钮
        deleteButton.setOnClickListener(this::onAlbumClick);
        //结果视图
        resultLayout = getView(AppResources.ViewIds.ll_capture_result);
        // A tap anywhere on the result layout retakes the photo; the confirm text inside it has
        // its own listener.
        resultLayout.setOnClickListener(this::onRetakeClick);

        retryText = getView(AppResources.ViewIds.tv_capture_retry);

        confirmText = getView(AppResources.ViewIds.tv_capture_confirm);

        confirmText.setOnClickListener(this::onConfirmClick);

        //速率视图
        rateView = getView(AppResources.ViewIds.sv_record_rate_view);
        // Each picked speed is passed straight to recorder.setRate and applies to the segments
        // recorded after it.
        rateView.setOnSelectRateListener(rate->applyRate(rate));

        //录制按钮

        captureButton = getView(AppResources.ViewIds.btn_capture_record);
        captureButton.setOnClickListener(this::onCaptureClick);

        //回删按钮
        undoButton = findViewById(AppResources.ViewIds.iv_delete_part);
        // Undo does not delete at once; it opens a confirmation dialog that calls deleteLastPart.
        undoButton.setOnClickListener(this::onDeleteClick);

        //完成按钮
        doneButton = findViewById(AppResources.ViewIds.iv_record_finish);
        doneButton.setOnClickListener(this::onDoneClick);

        bottomBar = findViewById(AppResources.ViewIds.rl_record_bottom);
        //时间轴
        timelineView = findViewById(AppResources.ViewIds.record_timeline_view);
        //设置时间轴颜色
        timelineView.setColors(
                new int[]{
                        AppResources.ColorIds.color_timeline_done,
                        AppResources.ColorIds.color_timeline_active,
                        AppResources.ColorIds.color_timeline_active,
                },
                AppResources.ColorIds.color_timeline_bg,
                AppResources.ColorIds.color_timeline_divider,
                AppResources.ColorIds.color_timeline_min_mark
        );

        // A minimum of 0 matches clipManager.setMinDuration(0) in initRecorder, so no segment
        // counts as too short.
        timelineView.setMinDuration(0);

        //预览控件
        previewSurface = getView(AppResources.ViewIds.surface_preview);

        durationText = findViewById(AppResources.ViewIds.tv_record_duration);

        bottomCaptureView = getView(AppResources.ViewIds.sv_bottom_capture_view);

        // The tabs follow the two flags, and the chain below picks the starting mode: photo
        // whenever photos are allowed, 15-second video when only video is allowed. With neither
        // flag the capture button is hidden and captureMode keeps its photo default.
        bottomCaptureView.configureTabs(isVideoCapture,isPhotoCapture);
        if(isPhotoCapture && isVideoCapture){
            captureMode = CAPTURE_TYPE_PICTURE;
            captureButton.showIdle();
            rateView.setVisibility(View.GONE);
        }else if(isPhotoCapture && !isVideoCapture){
            //只显示拍照
            captureMode = CAPTURE_TYPE_PICTURE;
            captureButton.showIdle();
            rateView.setVisibility(View.GONE);
        }else if(!isPhotoCapture && isVideoCapture){
            //只显示录制视频
            captureMode = CAPTURE_TYPE_VIDEO;
            captureButton.showRecording();
            rateView.setVisibility(View.VISIBLE);
            maxDuration = 15 * 1000;

            timelineView.setMaxDuration(maxDuration);

            // clipManager is still null here because initRecorder runs after initView;
            // initRecorder later applies the same maxDuration field, so the 15 s limit still
            // reaches the recorder.
            if(clipManager != null) {
                clipManager.setMaxDuration(maxDuration);
            }

        }else{
            captureButton.setVisibility(View.GONE);
        }

        // Tab changes set captureMode and the duration limit through onCaptureModeChanged.
        bottomCaptureView.setOnCaptureTypeChangeListener((captureType, mode) -> {

            onCaptureModeChanged(captureType,mode);
        });
    }

    /**
     * Order matters here. Views need the layout and permission texts, initView needs the intent
     * flags from initData, refreshText needs the views, and initRecorder needs previewSurface to
     * attach its display.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the filter, beauty and panel-dismiss events reach
        // the @Subscribe methods on the main thread.
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);
        activity = this;
        context = this;
        setContentView(AppResources.Layouts.layout_dt_short_video_recorder);

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        frontCameraText = getString(AppResources.StringRes2.front_camera);

        backCameraText = getString(AppResources.StringRes2.back_camera);

        imagePermNeverAskHint = siteConfig == null ? getString(AppResources.StringRes2.image_capture_permission_never_ask_hint): siteConfig.getTextImageCapturePermissionNeverAskHint();

        videoPermNeverAskHint = siteConfig == null ? getString(AppResources.StringRes2.video_permission_never_ask_hint): siteConfig.getTextVideoLiveRequestPermissionNeverAskHint();

        imagePermTitle = siteConfig == null ? getString(AppResources.StringRes2.image_capture_permission_request_title): siteConfig.getTextImageCaptureRequestPermissionTitle();

        imagePermDesc = siteConfig == null ? getString(AppResources.StringRes2.image_capture_permission_request_desc): siteConfig.getTextImageCaptureRequestPermissionDesc();

        // Bound to the main looper so that MSG_SHOW_RESULT is handled on the UI thread, where it
        // changes views.
        uiHandler = new UiHandler(Looper.getMainLooper(),this);

        serverClient = new UploadClient(this);
        initData();

        // This only creates the listener. It is enabled in onResume, after initRecorder has
        // created the recorder that applyOrientation writes to.
        initOrientation();

        initView();

        // Replaces labels set by the layout and onCreate, so it has to follow initView.
        refreshText();

        initRecorder();

        previewSurface.setVisibility(View.VISIBLE);

    }

    private void showView(View v){
        v.setVisibility(View.VISIBLE);
    }

    private void hideView(View v){
        v.setVisibility(View.GONE);
    }

    //底部功能栏
    RelativeLayout bottomBar;

    ImageView undoButton;

    ImageView doneButton;


    /**
     * Ends the current segment; applyMaxDuration calls it when the limit is reached.
     */
    final void stopRecording(){

        recorder.stopRecording();

    }

    private void applyRate(float rate) {

        //设置速率
        recorder.setRate(rate);
    }


    //录制类型
    private boolean isPhotoCapture = true;

    /**
     * Both capture flags default to true, but initData always assigns them before initView reads
     * them.
     */
    private boolean isVideoCapture = true;

    /**
     * Only request code 3 is handled here. A non-null result is passed unchanged to this screen's
     * own caller and the screen closes; a null result, or any other code, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == PAGE_TYPE_CIRCLE){
            if(data == null){
                return;
            }

            setResult(RESULT_OK,data);
            this.finish();

            return;
        }
    }

    final void startCircleRecording(){
        // The file name is the current time in milliseconds under cache/circle/video, so each call
        // writes a new file; rotation is set from the current device orientation before recording
        // starts.
        String outputPath = getCacheDir()+ File.separator+"circle"+File.separator+"video"+File.separator + System.currentTimeMillis() + ".mp4";

        recorder.setOutputPath(outputPath);
        recorder.setRotation(computeRotation());
        recorder.startRecording();
    }

    //当前拍摄模式,图片、视频、长视频
    private int captureMode = CAPTURE_TYPE_PICTURE;

    /**
     * mode is one of the CAPTURE_TYPE_* constants. Photo hides the speed selector. The two video
     * modes show it and set the limit to 15000 or 60000 ms on both the timeline and the clip
     * manager. Any other value only changes captureMode.
     */
    private void onCaptureModeChanged(int captureType, int mode){
        this.captureMode = mode;

        switch (mode){
            case CAPTURE_TYPE_PICTURE:{
                captureButton.showIdle();
                rateView.setVisibility(View.GONE);
            }
            break;
            case CAPTURE_TYPE_VIDEO:{
                captureButton.showRecording();
                rateView.setVisibility(View.VISIBLE);
                maxDuration = 15 * 1000;
                timelineView.setMaxDuration(maxDuration);

                if(clipManager != null) {
                    clipManager.setMaxDuration(maxDuration);
                }
            }
            break;
            case CAPTURE_TYPE_VIDEO_LONG:{
                captureButton.showRecording();
                rateView.setVisibility(View.VISIBLE);
                maxDuration = 60 * 1000;
                timelineView.setMaxDuration(maxDuration);

                if(clipManager != null) {
                    clipManager.setMaxDuration(maxDuration);
                }
            }
            break;
            default:
        }
    }

    /**
     * 设置闪光灯
     */
    private void toggleFlash(){
        //如果当前选中的是前置摄像头
        if(CameraType.FRONT == cameraType){
            // The front camera has no flash control here, so the call leaves flashType unchanged;
            // for that reason switchCamera turns the flash off before it switches.
            return;
        }

        //开启闪光灯
        if(FlashType.OFF == flashType){
            // Each branch updates the checkbox, the state, the recorder light mode and then calls
            // switchLight. The return stops the OFF branch from falling into the ON check and
            // switching straight back off.
            flashButton.setChecked(true);
            flashType = FlashType.ON;
            recorder.setLight(flashType);
            recorder.switchLight();
            return;
        }

        //关闭闪光灯
        if(FlashType.ON == flashType){
            flashButton.setChecked(false);
            flashType = FlashType.OFF;
            recorder.setLight(flashType);
            recorder.switchLight();
            return;
        }
    }

    /**
     * 设置美颜等级
     */
    private void applyBeautyLevel(int value){
        // Thin pass-through; setBeautyEnabled(false) calls it with 0 to neutralise beauty while
        // beautyLevel keeps the user's choice.
        recorder.setBeautyLevel(value);
    }

    /**
     * 切换摄像头
     */
    private void switchCamera(){

        //当前是后置摄像头，切换到前置
        if(CameraType.BACK == cameraType){
            // The flash has to be turned off while cameraType is still BACK, because toggleFlash
            // ignores the call once it reads FRONT; otherwise the rear flash would stay lit.
            if(FlashType.ON == flashType){
                toggleFlash();
            }

            // The saved choice lets initRecorder reopen the same camera next time, on devices that
            // have more than one camera.
            cameraType = CameraType.FRONT;
            //记住选中的摄像头
            AppPreferenceUtils.setRecordCameraType(context, CameraType.FRONT);
            recorder.switchCamera();
            switchCameraText.setText(frontCameraText);
            flashButton.setVisibility(View.INVISIBLE);
            flashButton.setEnabled(false);
            return;
        }

        //当前是前置摄像头，切换到后置
        if(CameraType.FRONT == cameraType){
            // flashType is OFF here, because it can only be turned on with the rear camera and is
            // turned off before leaving it, so the flash button comes back unchecked.
            cameraType = CameraType.BACK;
            AppPreferenceUtils.setRecordCameraType(context, CameraType.BACK);
            recorder.switchCamera();
            switchCameraText.setText(backCameraText);
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setEnabled(true);
            return;
        }

    }

    /**
     * 设置开启/关闭美颜
     */
    private void setBeautyEnabled(boolean isBeautyChecked){

        // Disabling sends level 0 but keeps beautyLevel, so opening the beauty panel later
        // restores the previous strength.
        if(isBeautyChecked){
            recorder.setBeautyStatus(true);
            applyBeautyLevel(beautyLevel);
        }else{
            recorder.setBeautyStatus(false);
            applyBeautyLevel(0);
        }

    }

    private void initVideoDir(){
        // The cache-clear task runs on the thread pool. Only on success is videoDir set, to the
        // cache directory plus HNVideo, which onSelectFilter uses as the root for filter paths; on
        // failure videoDir keeps its previous value.
        new AsyncCacheClearTask(getApplicationContext(), new ResultCallback<Void, ApiError>(){

            @Override
            public void onSuccess(Void data) {
                videoDir = StorageUtils.getCacheDirectory(activity).getAbsolutePath()+File.separator+"HNVideo"+ File.separator;
            }

            @Override
            public void onFail(ApiError error) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Maps the listener's orientation reading to a recording rotation: 45 to 134 gives 180, 135 to
     * 224 gives 270, 225 to 314 gives 0, and anything else, such as 0 to 44 or 315 to 359, gives
     * 90. For example, a reading of 100 on the rear camera gives 180.
     */
    private int computeRotation(){

        int orientation = orientationListener.getOrientation();

        int rotation =0;

        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        } else {
            rotation = 90;
        }
        // The first if/else sets either 180 or a default of 90, and these two checks overwrite
        // that default for their ranges; the ranges do not overlap, so only one value wins.
        if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        }
        if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        }

        //前置摄像头时角度取反
        if(cameraType == CameraType.FRONT && rotation != 0){
            // Mirroring for the front camera: 90 becomes 270, 270 becomes 90, and 180 stays 180; 0
            // is returned as is.
            return 360 - rotation;
        }

        return rotation;
    }

    /**
     * true hides the label and ignores current. Otherwise current is in milliseconds and is shown
     * in seconds through record_duration_format, for example 5500 becomes 5.5.
     */
    final void updateDurationText(boolean isHide,long current){

        if(isHide){
            durationText.setVisibility(View.GONE);
            return;
        }

        durationText.setVisibility(View.VISIBLE);

        String duration = ImageUtils.getFormattedStringArgs(activity, AppResources.StringRes2.record_duration_format,(float)current/1000);
        durationText.setText(duration);
    }

    /**
     * Builds and configures the recorder. It has to run after initView, which creates
     * previewSurface, and before onResume starts the preview.
     */
    private void initRecorder(){
        recorder = AliyunRecorderCreator.getRecorderInstance(activity);

        recorder.setDisplayView(previewSurface);
        // The frame callback does not use frames or open failures, and onChoosePreviewSize returns
        // null.
        recorder.setOnFrameCallback(new OnFrameCallBack(){

            @Override
            public void onFrameBack(byte[] bytes, int widthPixels, int heightPixels, Camera.CameraInfo info) {
            }

            @Override
            public void openFailed() {
            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> list, Camera.Size size) {
                return null;
            }
        });

        prepareVideoDir();

        // A minimum of 0 accepts any segment length; the maximum starts at maxDuration, which is
        // 15000 ms until a long-video tab changes it.
        clipManager = recorder.getClipManager();
        //设置最小，最大时长
        clipManager.setMinDuration(0);
        clipManager.setMaxDuration(maxDuration);

        //设置视频宽高
        MediaInfo info = new MediaInfo();
        // Output frames are 720 wide by 1280 high, a portrait size.
        info.setVideoWidth(720);
        info.setVideoHeight(1280);
        recorder.setMediaInfo(info);

        //查取是否存在多个摄像头
        if(recorder.getCameraCount() == 1){
            // With a single camera the rear one is forced and the saved preference is ignored;
            // with more than one, the saved choice is used.
            cameraType = CameraType.BACK;
        }else{
            cameraType = AppPreferenceUtils.getRecordCameraType(context);
        }


        //设置摄像头
        recorder.setCamera(cameraType);
        //设置闪光
        recorder.setLight(flashType);

        //关键帧间隔
        recorder.setGop(5);
        //码率
        recorder.setVideoBitrate(0);
        recorder.setVideoQuality(videoQuality);

        //对焦模式
        recorder.setFocusMode(0);
        //开启内置人脸识别
        recorder.needFaceTrackInternal(true);

        // Callbacks that touch views post to MainThreadRunner; onFinish and the flag updates in
        // onMaxDuration run directly on whichever thread delivers them.
        recorder.setRecordCallback(new RecordCallback(){

            // A valid clip sets the timeline to its length and adds a breakpoint that closes the
            // segment; an invalid clip resets the current segment's length to 0.
            private void applyCompleteState(boolean success,long duration){

                if(success){
                    timelineView.setDuration((int)duration);
                    timelineView.addBreakpoint();
                }else{
                    timelineView.setDuration(0);
                }

            }

            // When the limit is reached: stop the segment, hide the duration label, and show the
            // post-recording controls with undo and done visible and enabled.
            private void applyMaxDuration(){

                ShortVideoRecordActivity.this.stopRecording();

                updateDurationText(true,0);
                bottomBar.setVisibility(View.VISIBLE);
                rateView.setVisibility(View.VISIBLE);
                filterText.setVisibility(View.VISIBLE);
                undoButton.setVisibility(View.VISIBLE);
                undoButton.setEnabled(true);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.setEnabled(true);
                bottomCaptureView.setVisibility(View.VISIBLE);
                bottomCaptureView.updateTabVisibility();
                captureButton.cancelPulseAnimation();
            }

            // Saves the bitmap, sets pictureTaken so that onResume keeps the preview stopped, and
            // asks the handler to show the result view.
            private void handlePicture(Bitmap bitmap){
                photoPath = ImageSaveHelper.saveBitmap(activity,bitmap);
                pictureTaken = true;
                uiHandler.sendEmptyMessage(MSG_SHOW_RESULT);
            }

            // The timeline follows every tick, but the label updates only while not paused. The
            // label shows clipManager.getDuration() plus the current progress, for example 4000 +
            // 1500 = 5500, shown as 5.5.
            private void applyProgress(long progress){
                timelineView.setDuration((int)progress);

                if(progressPaused){
                    return;
                }

                long clipDuration = clipManager.getDuration();
                long current = clipDuration + progress;
                updateDurationText(false,current);
            }

            //分段拍摄结束时的回调
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                // Posted because it changes the timeline view.
                MainThreadRunner.post(()->applyCompleteState(validClip,clipDuration));
            }

            @Override
            public void onInitReady() {
            }

            @Override
            public void onError(int errorCode) {
            }
            //合并完成后的回调
            @Override
            public void onFinish(final String outputPath) {
                Logger.i(logTag+",  record onFinish");

                // onDoneClick reads this path; if it is still empty there, the recording is
                // treated as failed.
                videoPath = outputPath;

                // The scan makes the merged mp4 visible through the media store before the segment
                // parts are deleted.
                mediaScanner.scanFile(outputPath,"video/mp4");

                // 删除录制过程中产生的临时文件
                clipManager.deleteAllPart();
            }

            @Override
            public void onDrawReady() {
            }

            @Override
            public void onPictureBack(Bitmap bitmap) {
                MainThreadRunner.post(()->handlePicture(bitmap));
            }

            @Override
            public void onPictureDataBack(byte[] data) {
            }

            @Override
            public void onProgress(final long duration) {
                //当前最新一段的时间
                if(progressPaused){
                    return;
                }

                MainThreadRunner.post(()->applyProgress(duration));
            }

            @Override
            public void onMaxDuration() {
                // The flags are set at once, on the callback thread, so any onProgress that
                // arrives afterwards is dropped before it is posted.
                maxReached = true;
                progressPaused = true;

                MainThreadRunner.post(()->applyMaxDuration());
            }

        });

        // With a null client there is no callback for connection or scan completion; onFinish
        // calls scanFile without waiting for one.
        mediaScanner = new MediaScannerConnection(activity,null);
        mediaScanner.connect();

    }

    private void prepareVideoDir(){
        initVideoDir();
    }

    private void initOrientation(){

        orientationListener = new OrientationListener(activity);
        // Each orientation change recomputes the rotation and pushes it to the recorder.
        orientationListener.setOnOrientationChanged(()->{applyOrientation();});
    }

    /**
     * Keeps the rotation field and the recorder in step, so new segments match how the device is
     * held.
     */
    private void applyOrientation(){
        rotation = computeRotation();
        recorder.setRotation(rotation);
    }

    /**
     * Both upload outcomes are ignored; nothing on this screen reacts to success or failure.
     */
    private void submitFile(String token,String compressedPath){

        //上传视频文件
        serverClient.uploadDatingAuthVideo(token,compressedPath,new ResultCallback<cn.calsaza.nativeui.server.resp.UploadResp, ApiError>() {

            @Override
            public void onSuccess(cn.calsaza.nativeui.server.resp.UploadResp responseBean) {

            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * An empty token returns and the screen stays open. Otherwise compression starts with the
     * upload in its callback, then done and undo are hidden and finish is called once
     * compressVideo returns.
     */
    private void saveAndUpload(String token){
        if(TextUtils.isEmpty(token)){
            return;
        }

        //压缩视频
        MediaCompressor.compressVideo(context,videoPath,compressedPath->{
            submitFile(token,compressedPath);
        });

        doneButton.setVisibility(View.GONE);
        undoButton.setVisibility(View.GONE);
        finish();

    }

    /**
     * Ends recording and deletes the parts, then sends videoPath on according to pageType.
     */
    private void onDoneClick(View v){
        recording = false;
        maxReached = false;
        recorder.finishRecording();

        recorder.getClipManager().deleteAllPart();

        //录制失败
        if(TextUtils.isEmpty(videoPath)){
            // An empty videoPath is treated as a failed recording: a loading dialog is added and
            // the screen closes.
            getSupportFragmentManager().beginTransaction()
                    .add(ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_LOADING),"")
                    .commitAllowingStateLoss();

            doneButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
            finish();
            return;
        }

        // Type 1 is used for this video album and type 2 for the photo album in onConfirmClick.
        Album album = new Album();

        album.setPath(videoPath);
        album.setType(1);

        //视频时长
        String videoDurationS = durationText.getText().toString().replace("s","");
        // The length is read back from the label by dropping "s", for example "5.5s" gives 5.5 and
        // then 5500 ms; empty text gives 0.
        float videoDuration = TextUtils.isEmpty(videoDurationS) ? 0f: Float.parseFloat(videoDurationS);
        album.setVideoDuration((long)(videoDuration*1000));

        List<PublishAlbum> albumList = new ArrayList<>();
        albumList.add(new PublishAlbum(101,album));

        switch (pageType){
            // Pick-image hands the video to the publish screen and closes.
            case PAGE_TYPE_PICK_IMAGE:{
                PublishAlbumActivity.startWithVideos(this,albumList);
                doneButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
                finish();
                return;
            }
            // Publish fetches a token first; saveAndUpload then decides whether the screen closes.
            case PAGE_TYPE_PUBLISH:{

                //获取token后压缩并上传视频
                UserSessionStore.getInstance().fetchChatToken(token->saveAndUpload(token));
            }
            break;
            case PAGE_TYPE_CIRCLE:{//朋友圈摄像

                // The circle result carries one path, the video flag set to true, and the length
                // in whole seconds by integer division, for example 5500 ms becomes 5.
                Intent intent = new Intent();

                ArrayList<String> pathList = new ArrayList<>();

                pathList.add(videoPath);

                intent.putStringArrayListExtra(EXTRA_CIRCLE_PATH_LIST,pathList);
                intent.putExtra(EXTRA_CIRCLE_IS_VIDEO,true);
                intent.putExtra(EXTRA_CIRCLE_VIDEO_DURATION,album.getVideoDuration()/1000L);

                setResult(RESULT_OK,intent);

                Logger.i(logTag+", 上传视频 data=not null");

                finish();
            }
            break;
            // Page type 994 returns the file twice, as a file Uri and as a path, under the two
            // SelectMultiImageActivity keys.
            case 994:{

                ArrayList<Uri> uriList = new ArrayList<>();
                ArrayList<String> pathList = new ArrayList<>();

                pathList.add(videoPath);
                uriList.add(Uri.fromFile(new File(videoPath)));

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri",uriList);
                intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath",pathList);

                setResult(RESULT_OK,intent);
                finish();
                return;
            }

        }

    }

    private void onFlashClick(View v){
        toggleFlash();
    }

    private void onSwitchCameraClick(View v){
        switchCamera();
    }

    /**
     * The circle page uses the short-video album picker and every other page uses the publish
     * picker, both with the arguments 1 and 9.
     */
    private void onAlbumClick(View v){

        //从相册选择
        if(pageType == PAGE_TYPE_CIRCLE){
            AlbumSelectActivity.launchForShortVideo(this, 1, 9);
            return;
        }

        AlbumSelectActivity.launchForPublish(this, 1, 9);

    }

    /**
     * Without site config, the texts from the layout and onCreate stay as they are.
     */
    private void refreshText(){

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        if(siteConfig == null){
            return;
        }

        filterText.setText(siteConfig.getTextFilter());

        rateView.setRateTexts(siteConfig);

        // The camera labels are only stored here; switchCamera shows them on the next switch.
        backCameraText = siteConfig.getTextBackCamera();

        frontCameraText = siteConfig.getTextFrontCamera();

        beautyText.setText(siteConfig.getTextBeauty());

        flashButton.setText(siteConfig.getTextFlashLight());

        retryText.setText(siteConfig.getTextCaptureRetry());

    }

    /**
     * Undoes MSG_SHOW_RESULT: hides the result view, re-enables the controls, deletes the saved
     * photo, clears pictureTaken and restarts the preview.
     */
    private void onRetakeClick(View v){

        resultLayout.setVisibility(View.GONE);
        confirmText.setVisibility(View.GONE);

        flashButton.setEnabled(true);
        switchCameraText.setEnabled(true);
        beautyText.setEnabled(true);
        filterText.setEnabled(true);

        captureButton.setEnabled(true);
        captureButton.setVisibility(View.VISIBLE);

        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setEnabled(true);
        bottomCaptureView.setVisibility(View.VISIBLE);

        //删除已经拍摄的照片
        ImageSaveHelper.deleteImage(activity,photoPath);

        pictureTaken = false;
        recorder.startPreview();
    }

    /**
     * pictureTaken is cleared first, so a later onResume restarts the preview. An empty photoPath
     * shows a loading dialog and the screen stays open. A page type without a case below, such as
     * PAGE_TYPE_PUBLISH, does nothing more.
     */
    private void onConfirmClick(View v){
        pictureTaken = false;

        if(TextUtils.isEmpty(photoPath)){
            getSupportFragmentManager().beginTransaction()
                    .add(ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_LOADING),"")
                    .commitAllowingStateLoss();
            return;
        }

        switch (pageType){
            // Pick-image shows a loading dialog, opens the publish screen with the photo, and
            // closes.
            case PAGE_TYPE_PICK_IMAGE:{

                getSupportFragmentManager().beginTransaction()
                        .add(ProgressHintDialogFragment.newInstance(ProgressHintDialogFragment.STATE_LOADING),"")
                        .commitAllowingStateLoss();
                Album album = new Album();

                album.setPath(photoPath);
                album.setType(2);

                List<PublishAlbum> albumList = new ArrayList<>();
                albumList.add(new PublishAlbum(100,album));

                PublishAlbumActivity.startWithPhotos(this,albumList);
                activity.finish();
                return;
            }
            // The circle photo result has the video flag set to false and no duration extra.
            case PAGE_TYPE_CIRCLE:{

                Intent intent = new Intent();

                ArrayList<String> pathList = new ArrayList<>();

                pathList.add(photoPath);

                intent.putStringArrayListExtra(EXTRA_CIRCLE_PATH_LIST,pathList);
                intent.putExtra(EXTRA_CIRCLE_IS_VIDEO,false);

                setResult(RESULT_OK,intent);
                finish();
                return;
            }
            // Same result shape as the 994 branch in onDoneClick, carrying the photo file instead.
            case 994:{

                ArrayList<Uri> uriList = new ArrayList<>();
                ArrayList<String> pathList = new ArrayList<>();

                pathList.add(photoPath);
                uriList.add(Uri.fromFile(new File(photoPath)));

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri",uriList);
                intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath",pathList);

                setResult(RESULT_OK,intent);
                finish();
                return;
            }
        }

    }

    //请求相机权限
    @NeedsPermission({Manifest.permission.CAMERA})
    void onCameraPermissionGranted(){
        // Called by PermissionsDispatcher after a request and directly by the callback in
        // onCaptureClick; on grant it closes the camera hint view.
        PermissionHintHelper.dismissHintView(cameraPermissionView);
    }

    //请求相机和音频权限
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void onCameraAudioPermissionGranted(){
        PermissionHintHelper.dismissHintView(micPermissionView);
    }

    /**
     * On denial the camera hint view is removed without further action.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onCameraPermissionDenied(){
        PermissionHintHelper.dismissHintView(cameraPermissionView);
    }

    /**
     * On permanent denial the hint view and the image never-ask text go to a delayed dialog.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onCameraPermissionNeverAsk(){
        PermissionHintHelper.showNeverAskDialogDelayed(this,imagePermNeverAskHint,cameraPermissionView);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void onCameraAudioPermissionDenied(){
        // Denial of camera plus microphone removes the video hint view.
        PermissionHintHelper.dismissHintView(micPermissionView);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void onCameraAudioPermissionNeverAsk(){
        // Permanent denial of camera plus microphone shows the video never-ask text.
        PermissionHintHelper.showNeverAskDialogDelayed(this,videoPermNeverAskHint,micPermissionView);
    }

    /**
     * Values held in captureMode and passed to onCaptureModeChanged by the bottom tab view.
     */
    private static final int CAPTURE_TYPE_PICTURE = 10;

    private static final int CAPTURE_TYPE_VIDEO =11;

    private static final int CAPTURE_TYPE_VIDEO_LONG =12;

    /**
     * 拍照或录制视频
     */
    private void onCaptureClick(View v){

        // Photo mode needs only the camera permission; both video modes also need the microphone.
        // Each outcome goes to the matching permission method, which dismisses the hint view or
        // shows the never-ask dialog.
        if(CAPTURE_TYPE_PICTURE == captureMode){
            PermissionHintHelper.checkPermissionResult(this, new String[]{ Manifest.permission.CAMERA}, new PermissionHintHelper.PermissionHintCallback(){

                @Override
                public void onGranted() {
                    onCameraPermissionGranted();
                }

                @Override
                public void onDenied() {
                    onCameraPermissionDenied();
                }

                @Override
                public void onFoeverDenied() {
                    onCameraPermissionNeverAsk();
                }
            });
            return;
        }

        PermissionHintHelper.checkPermissionResult(this, new String[]{ Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, new PermissionHintHelper.PermissionHintCallback(){

            @Override
            public void onGranted() {
                onCameraAudioPermissionGranted();
            }

            @Override
            public void onDenied() {
                onCameraAudioPermissionDenied();
            }

            @Override
            public void onFoeverDenied() {
                onCameraAudioPermissionNeverAsk();
            }
        });


    }

    private void onDeleteClick(View v){
        // The album entry is hidden while the undo dialog is open, and both dialog outcomes
        // restore it.
        deleteButton.setVisibility(View.INVISIBLE);
        deleteButton.setEnabled(false);

        final DeletePartVideoDialogFragment fragment = DeletePartVideoDialogFragment.newInstance();

        fragment.setCallback(new DeletePartVideoDialogFragment.DeleteCallback(){

            @Override
            public void onDelete() {
                deleteLastPart();
                fragment.dismissAllowingStateLoss();

                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setEnabled(true);
            }

            @Override
            public void onCancel() {
                fragment.dismissAllowingStateLoss();

                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setEnabled(true);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(fragment,"")
                .commitAllowingStateLoss();
    }

    /**
     * Removes the last segment from both the timeline and the clip manager, and clears maxReached
     * so more can be recorded. When no part is left, the idle layout comes back with all tabs
     * selectable.
     */
    final void deleteLastPart() {
        Logger.i(logTag + ", 回删");
        timelineView.removeLastSegment();

        //删除片段
        recorder.getClipManager().deletePart();

        maxReached = false;

        if (recorder.getClipManager().getPartCount() <= 0) {
            doneButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            bottomCaptureView.showAllTabs();
            recording = false;

        }
    }

    /**
     * 设置滤镜
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFilter(EventOnSelectFilter filter){

        // The alias is stored first so the filter panel reopens with it marked. An empty alias
        // applies EffectFilter(null) to clear the effect; any other alias is loaded from the
        // filter folder under videoDir.
        final String newFilterAlias = filter.getFilterAlias();
        filterAlias = newFilterAlias;

        if (TextUtils.isEmpty(newFilterAlias) || newFilterAlias.equals("")) {
            recorder.applyFilter(new EffectFilter(null));

            filterAlias = "";
            return;
        }

        // For example, videoDir ending in HNVideo/ and alias A give the path HNVideo/filter/A.
        String path = videoDir + "filter/" + newFilterAlias;

        EffectFilter effectFilter = new EffectFilter(path);

        recorder.applyFilter(effectFilter);

    }

    /**
     * 设置美颜
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectBeauty(EventOnSelectBeauty beaty){

        // Level 0 turns beauty off; any other level is applied without changing the beauty status.
        beautyLevel = beaty.getBeauty();
        if(beautyLevel == 0){
            setBeautyEnabled(false);
            return;
        }
        applyBeautyLevel(beautyLevel);
    }

    //点击滤镜和美颜面板以外的区域时收起面板
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs only while a panel is open, and only on ACTION_DOWN. The touch's screen coordinates
        // are compared with each view's global visible rectangle, so touches on the exit button,
        // the two toggles or either panel keep the panels open.
        if(filterView.getVisibility() == View.VISIBLE || beautyView.getVisibility() == View.VISIBLE){

            if(ev.getAction() == MotionEvent.ACTION_DOWN){

                Rect exitRect = new Rect();
                exitButton.getGlobalVisibleRect(exitRect);

                Rect beautyTextRect = new Rect();
                beautyText.getGlobalVisibleRect(beautyTextRect);

                Rect filterTextRect = new Rect();
                filterText.getGlobalVisibleRect(filterTextRect);

                Rect beautyViewRect = new Rect();
                beautyView.getGlobalVisibleRect(beautyViewRect);

                Rect filterViewRext = new Rect();
                filterView.getGlobalVisibleRect(filterViewRext);

                if(!exitRect.contains((int)ev.getRawX(),(int)ev.getRawY())
                        && !beautyTextRect.contains((int)ev.getRawX(),(int)ev.getRawY())
                        && !filterTextRect.contains((int)ev.getRawX(),(int)ev.getRawY())
                        && !beautyViewRect.contains((int)ev.getRawX(),(int)ev.getRawY())
                        && !filterViewRext.contains((int)ev.getRawX(),(int)ev.getRawY())
                ){

                    hideView(filterView);
                    filterView.setVisible(View.GONE);

                    hideView(beautyView);

                    // The cancel event lets onFilterAndBeautyViewDismiss restore the controls
                    // hidden when a panel opened; any other subscriber receives it too.
                    EventBus.getDefault().post(new EventOnShortVideoDialogCancel());
                }

            }
        }

        // The event is always passed on, so the tap that closes a panel still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restores the controls hidden by the panel openers. In video modes, an empty timeline shows
     * the album entry and hides undo and done, and a non-empty one does the reverse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterAndBeautyViewDismiss(EventOnShortVideoDialogCancel event){
        switch (captureMode){
            case CAPTURE_TYPE_PICTURE:{

                captureButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                bottomCaptureView.setVisibility(View.VISIBLE);
            }
            break;
            case CAPTURE_TYPE_VIDEO:
            case CAPTURE_TYPE_VIDEO_LONG:{

                captureButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(timelineView.isEmpty() ? View.VISIBLE: View.GONE);
                bottomCaptureView.setVisibility(View.VISIBLE);
                rateView.setVisibility(View.VISIBLE);
                undoButton.setVisibility(timelineView.isEmpty() ? View.GONE: View.VISIBLE);
                doneButton.setVisibility(timelineView.isEmpty() ? View.GONE: View.VISIBLE);
            }
            break;
        }

        // A final check on the recorder's part count hides undo and done whenever no parts exist,
        // even if the timeline says otherwise.
        if(recorder.getClipManager().getPartCount() > 0){
            return;
        }

        doneButton.setVisibility(View.GONE);
        undoButton.setVisibility(View.GONE);
    }

    /**
     * Holds the activity through a weak reference; messages that arrive when the reference is null
     * are dropped.
     */
    private static class UiHandler extends WeakReferenceHandler<ShortVideoRecordActivity>{

        UiHandler(Looper mainLooper, ShortVideoRecordActivity reference) {
            super(mainLooper, reference);
        }

        @Override
        protected void handleMessage(ShortVideoRecordActivity reference, Message msg) {

            if(reference == null){
                return;
            }

            switch (msg.what){
                case MSG_SHOW_RESULT:{
                    // On the photo result view the preview is frozen on the capture, the capture
                    // button is hidden, and the retry and confirm controls are shown.
                    reference.recorder.stopPreview();
                    reference.captureButton.setVisibility(View.GONE);
                    reference.resultLayout.setVisibility(View.VISIBLE);
                    reference.confirmText.setVisibility(View.VISIBLE);
                }
                break;
                default:
            }
        }
    }

    //激活
    @Override
    public void onResume(){
        super.onResume();

        // pictureTaken keeps the preview stopped while the photo result is on screen; otherwise
        // the preview restarts.
        if(pictureTaken){
            recorder.stopPreview();
        }else {
            recorder.startPreview();
        }

        // The listener is enabled only when the sensor can report orientation; otherwise the
        // rotation keeps its last value.
        if(orientationListener != null && orientationListener.canDetectOrientation()){
            orientationListener.enable();
        }
    }

    //失去焦点
    @Override
    public void onStop(){
        super.onStop();

        // Leaving the foreground ends any segment and stops the preview, and the orientation
        // listener is turned off.
        recorder.stopRecording();

        recorder.stopPreview();

        if(orientationListener != null){
            orientationListener.disable();
        }

        //不在拍照结果页且正在录制时隐藏完成和回删按钮
        if(!pictureTaken && !progressPaused) {

            // Done and undo are hidden when the screen is not showing a photo result and progress
            // is not paused.
            doneButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the PermissionsDispatcher helper, which calls the annotated methods
        // below.
        ShortVideoRecordActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //退出
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);

        // Removing pending messages keeps a queued MSG_SHOW_RESULT from touching destroyed views;
        // the shared static field is then set to null.
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        // A segment still in progress is cancelled rather than kept.
        if(recording){
            recorder.cancelRecording();
            recording = false;
        }

        previewSurface.setVisibility(View.INVISIBLE);

        if(orientationListener != null){
            // The callback is removed before the listener is disabled, so no late orientation
            // change reaches the recorder that is destroyed below.
            orientationListener.setOnOrientationChanged(null);
            orientationListener.disable();
        }

        mediaScanner.disconnect();

        // Parts are deleted before the recorder is stopped and destroyed; the recorder is not used
        // after destroy.
        if(recorder != null){

            // 删除录制过程中的临时文件
            recorder.getClipManager().deleteAllPart();
            recorder.stopRecording();
            recorder.stopPreview();
            recorder.destroy();
        }

        if(!TextUtils.isEmpty(photoPath)){
            photoPath = null;
        }
    }

}
