/*
 * Records video while the record button is held, or lets the user pick an existing video, and
 * reports either result through EventBus. onCreate builds the VideoRecorder and a main-looper
 * handler and checks camera and audio permission before initView wires the controls. The
 * TextureView preview is attached there if permission is held, or later by startCameraPreview.
 * Each press runs a confirm step whose cancel path starts progressTicker every 10 ms. The ticker
 * adds to the static recordedDuration and messages the handler, which advances the timeline and
 * stops past 30 seconds. onDestroy releases the recorder and clears the ticker, the messages and
 * the counter.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnChooseNativeVideoOK;
import cn.calsaza.nativeui.common.event.EventOnFinishVideo;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.post.utils.VideoRecorder;
import cn.calsaza.uikit.ui.dynamic.widget.RecordTimelineView;

import java.io.File;
import java.util.concurrent.ScheduledFuture;

import scheduler.TaskScheduler;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VideoActivity extends BaseActivity {
    private final String TAG = VideoActivity.class.getSimpleName();

    /**
     * Message codes for VideoActivityHandler: MSG_PROGRESS redraws the timeline, and
     * MSG_STOP_RECORD ends the press once the limit is passed.
     */
    private static final int MSG_STOP_RECORD = 100;
    private static final int MSG_PROGRESS = 101;
    private static final int RESULT_CODE_FINISH = 996;
    private VideoRecorder recorder;

    private RecordTimelineView timelineView;
    private ImageView recordButton;
    private ImageView switchCameraView;
    private ImageView flashView;

    private ImageView doneView;
    private ImageView selectView;
    /**
     * recording holds the flash state in toggleFlash, and paused holds the front-camera state in
     * toggleCamera. While paused is true, flash clicks are ignored.
     */
    private boolean recording = false;
    private boolean paused = false;

    /**
     * Handle of the running progressTicker. It is set by CameraPermissionListener and cancelled on
     * release, at the limit and in onDestroy.
     */
    ScheduledFuture<?> progressTask;
    /**
     * Milliseconds of progress, static because progressTicker is static. Release does not reset
     * it, so it accumulates across presses until the limit or onDestroy sets it back to zero.
     */
    private static int recordedDuration;
    private ViewGroup previewContainer;

    /**
     * Set by a long press and cleared when the confirm step is cancelled. Only when it is true
     * does a release or reaching the limit stop the recorder's segment.
     */
    boolean stopOnRelease = false;
    /**
     * Static so the static progressTicker can reach it; each onCreate replaces it.
     */
    private static VideoActivityHandler handler;

    PermissionRequestHintView permissionHintView;
    private String neverAskHint;
    /**
     * True when camera and audio are both held; initView reads it to decide whether to build the
     * preview immediately.
     */
    private boolean permissionGranted;

    /**
     * Runs every 10 ms on TaskScheduler, so it only posts messages and leaves view work to the
     * main-looper handler. Example: starting from 0, the 3000th tick reaches 30000 and still sends
     * MSG_PROGRESS; the 3001st gives 30010, which is over 30000, and sends MSG_STOP_RECORD.
     */
    static final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            recordedDuration = recordedDuration + 10;
            if (recordedDuration > 1000 * 30) {
                handler.sendEmptyMessage(MSG_STOP_RECORD);
            } else {
                handler.sendEmptyMessage(MSG_PROGRESS);
            }
        }
    };

    /**
     * Holds the activity weakly and runs on the main looper; the null check drops messages once
     * the referenced activity is gone.
     */
    private static class VideoActivityHandler extends WeakReferenceHandler<VideoActivity> {

        VideoActivityHandler(Looper looper, VideoActivity reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(VideoActivity reference, Message msg) {
            if (reference == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    reference.timelineView.setDuration(recordedDuration);
                    break;
                // Mirrors the release path in onRecordTouch, then zeroes the counter so the next
                // press starts from zero.
                case MSG_STOP_RECORD:
                    TaskScheduler.getInstance().cancel(reference.progressTask);
                    reference.setRecordIcon(false);
                    // 完成当前录制片段
                    if (reference.stopOnRelease) {
                        reference.finishSegment();
                    }
                    recordedDuration = 0;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The file and thumbnail are read only after finishRecord; then the activity closes and both
     * are posted as EventOnFinishVideo.
     */
    private void finishRecording() {
        setDoneVisible(true);
        recorder.finishRecord();
        File videoFile = recorder.getVideoFile();
        Bitmap thumb = recorder.getThumbnail();
        finish();
        EventBus.getDefault().post(new EventOnFinishVideo(videoFile.getPath(), thumb));
    }

    private void onPickedVideoUri(Intent data) {
        Uri selectedVideoUri = data.getData();
        if (selectedVideoUri == null) {
            return;
        }

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(selectedVideoUri, null, null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            String filePath = cursor.getString(index);
            index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(cursor.getString(index),
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            EventOnChooseNativeVideoOK event = new EventOnChooseNativeVideoOK(filePath, thumb);
            EventBus.getDefault().post(event);
        }
        cursor.close();
    }

    /**
     * Reads the Album that the picker returned under the key SelectVideoActivity.selectVideo. It
     * builds a full-screen thumbnail from the album's thumbnail path and posts its path as
     * EventOnChooseNativeVideoOK. A missing bundle or album posts nothing.
     */
    private void handleSelectedAlbum(Intent data) {
        final Bundle b = data.getExtras();
        if (b != null) {
            final Album videoAlbum = b.getParcelable("SelectVideoActivity.selectVideo");
            if (videoAlbum == null) {
                return;
            }
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoAlbum.getVideoThumbnailPath(),
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            EventOnChooseNativeVideoOK event = new EventOnChooseNativeVideoOK(videoAlbum.getPath(), thumb);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * A long press starts the recorder through cancelRecording and arms stopOnRelease, so the next
     * release stops the segment. It returns false, so the long click is not reported as consumed.
     */
    private boolean onRecordLongClick(View view) {
        cancelRecording();
        stopOnRelease = true;
        return false;
    }

    /**
     * Returns false so the view's own touch handling still runs and can detect the long click.
     * ACTION_DOWN goes through the permission check. ACTION_UP, or a press the system cancels,
     * stops the ticker and resets the icon.
     */
    private boolean onRecordTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every press runs the confirm step again; CameraPermissionListener then either
            // requests permission or, on cancel, starts the ticker.
            PermissionHintHelper.requestWithConfirm(this, false,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    new CameraPermissionListener(this));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            TaskScheduler.getInstance().cancel(progressTask);
            setRecordIcon(false);
            // 完成当前录制片段
            if (stopOnRelease) {
                finishSegment();
            }
        }
        return false;
    }

    /**
     * 打开视频选择页面
     */
    private void openSelectVideo(View view) {
        SelectVideoActivity.open(this);
    }

    private void onDoneClick(View view) {
        finishRecording();
    }

    /**
     * Starts the video recording screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Flips the flash on each call, using recording as the on/off state. Going from off to on
     * turns the flash on and shows the on icon; going from on to off reverses both.
     */
    private void toggleFlash() {
        if (this.paused) {
            return;
        }
        if (!recording) {
            recording = true;
            recorder.setFlashOn(true);
            flashView.setImageResource(PostResources.DrawableRes2.ic_flash_on);
        } else {
            recording = false;
            recorder.setFlashOn(false);
            flashView.setImageResource(PostResources.DrawableRes2.ic_flash_off);
        }
    }

    private void finishSegment() {
        recorder.stopRecord();
    }

    /**
     * true shows doneView and hides selectView; false does the opposite.
     */
    private void setDoneVisible(boolean visible) {
        if (!visible) {
            this.selectView.setVisibility(View.VISIBLE);
            this.doneView.setVisibility(View.GONE);
        } else {
            this.selectView.setVisibility(View.GONE);
            this.doneView.setVisibility(View.VISIBLE);
        }
    }

    final void setRecordIcon(boolean shown) {
        if (shown) {
            recordButton.setImageResource(PostResources.DrawableRes2.ic_recording);
        } else {
            recordButton.setImageResource(PostResources.DrawableRes2.ic_record);
        }
    }

    /**
     * Starts the recorder and returns the controls to the not-done state, with selectView shown
     * and doneView hidden.
     */
    private void cancelRecording() {
        recorder.startRecord();
        setDoneVisible(false);
    }

    /**
     * Flips between the front camera and the other camera, using paused as the state. Switching to
     * the front camera also shows the flash-off icon, and while paused is true toggleFlash does
     * nothing.
     */
    private void toggleCamera() {
        if (!paused) {
            paused = true;
            recorder.setFrontCamera(true);
            flashView.setImageResource(PostResources.DrawableRes2.ic_flash_off);
        } else {
            paused = false;
            this.recorder.setFrontCamera(false);
        }
    }

    private void updateSwitchCameraVisibility() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            switchCameraView.setVisibility(View.VISIBLE);
        } else {
            switchCameraView.setVisibility(View.GONE);
        }
    }

    /**
     * The flash button, like the switch button above, shows only when the device reports that
     * feature.
     */
    private void updateFlashVisibility() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashView.setVisibility(View.VISIBLE);
        } else {
            flashView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Hint text comes from the cached site config when one exists, and otherwise from the
        // bundled strings.
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(getBaseContext());
        permissionHintView = PermissionHintHelper.createHintView(this,
                (siteConfigResp == null ? getString(AppResources.StringRes2.video_permission_title) : siteConfigResp.getTextVideoLiveRequestPermissionTitle()),
                (siteConfigResp == null ? getString(AppResources.StringRes2.video_permission_desc) : siteConfigResp.getTextVideoLiveRequestPermissionDesc()));

        final VideoActivity self = this;
        ImageView closeView = findViewById(PostResources.ViewIds.iv_close);
        // Closing sets RESULT_CODE_FINISH for the caller before finishing.
        closeView.setOnClickListener(v -> {
            setResult(RESULT_CODE_FINISH);
            finish();
        });

        switchCameraView = findViewById(PostResources.ViewIds.iv_switch_camera);
        updateSwitchCameraVisibility();
        switchCameraView.setOnClickListener(v -> toggleCamera());

        this.flashView = findViewById(PostResources.ViewIds.iv_flash);
        updateFlashVisibility();
        flashView.setOnClickListener(v -> toggleFlash());

        timelineView = findViewById(PostResources.ViewIds.record_timeline);
        timelineView.setColors(PostResources.ColorRes2.record_timeline_primary,
                PostResources.ColorRes2.record_timeline_primary,
                PostResources.ColorRes2.record_timeline_primary,
                PostResources.ColorRes2.record_timeline_secondary);
        // This is the same 30000 ms limit that progressTicker checks.
        timelineView.setMaxDuration(1000 * 30);
        timelineView.setMinDuration(0);

        recordButton = findViewById(PostResources.ViewIds.iv_record);
        recordButton.setOnLongClickListener(view -> self.onRecordLongClick(view));
        recordButton.setOnTouchListener((view, event) -> self.onRecordTouch(view, event));

        // doneView is the iv_select_video view and opens the picker; selectView is the iv_done
        // view and finishes the recording.
        this.doneView = findViewById(PostResources.ViewIds.iv_select_video);
        this.doneView.setOnClickListener(v -> self.openSelectVideo(v));
        this.selectView = findViewById(PostResources.ViewIds.iv_done);
        this.selectView.setOnClickListener(v -> self.onDoneClick(v));

        previewContainer = getView(PostResources.ViewIds.layout_preview);

        // onCreate sets permissionGranted just before this call. Without permission, the preview
        // waits for startCameraPreview.
        if (permissionGranted) {
            // 已获得相机权限，直接初始化相机预览
            TextureView textureView = new TextureView(this);
            textureView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // Index 0 puts the preview below the container's other children in drawing order.
            previewContainer.addView(textureView, 0);

            // Recordings go to the post/video folder under the cache directory, which is created
            // on first use. The file name uses the current time in milliseconds; for example, 123
            // gives HN_123.mp4.
            File targetFilePath = new File(getCacheDir().getPath() + File.separator + "post" + File.separator + "video");
            if (!targetFilePath.exists()) {
                targetFilePath.mkdirs();
            }

            this.recorder.setOutputDir(targetFilePath);
            this.recorder.setOutputFileName("HN_" + System.currentTimeMillis() + ".mp4");
            recorder.setPreviewView(textureView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code 109 is handled: the picked video is posted
        // and this screen closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 109:
                    this.handleSelectedAlbum(intent);
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PostResources.LayoutIds.activity_video);
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(getBaseContext());
        neverAskHint = (siteConfigResp == null ?
                getString(AppResources.StringRes2.video_permission_never_ask_hint) :
                siteConfigResp.getTextVideoLiveRequestPermissionNeverAskHint());

        // The recorder and handler must exist before initView, which configures the recorder, and
        // before any ticker runs.
        recorder = new VideoRecorder();
        handler = new VideoActivityHandler(Looper.getMainLooper(), this);
        // 检查是否有相机权限，有的话直接启动相机
        permissionGranted = PermissionUtils.hasSelfPermissions(this,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recorder.release();
        // The static counter and handler outlive this instance, so pending messages, the ticker
        // and the counter are cleared here.
        handler.removeCallbacksAndMessages(null);
        TaskScheduler.getInstance().cancel(progressTask);
        recordedDuration = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoActivityPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    /**
     * VideoActivityPermissions calls this once camera and audio are both granted. It builds the
     * same preview and output file as initView and marks permission as held.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void startCameraPreview() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        permissionGranted = true;
        final TextureView textureView = new TextureView(this);
        textureView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        previewContainer.addView(textureView, 0);

        File targetFilePath = new File(getCacheDir().getPath() + File.separator + "post" + File.separator + "video");
        if (!targetFilePath.exists()) {
            targetFilePath.mkdirs();
        }

        recorder.setOutputDir(targetFilePath);
        recorder.setOutputFileName("HN_" + System.currentTimeMillis() + ".mp4");
        recorder.setPreviewView(textureView);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onCameraPermissionDenied() {
        // A denial only removes the hint view; the next press runs the confirm step again.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onCameraPermissionNeverAskAgain() {
        // Shows the never-ask hint after a delay and passes the hint view along.
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskHint, permissionHintView);
    }
}
