/*
 * Shows a bottom sheet that lets the user take a photo or record a video, then returns the
 * captured file to the caller. A click on either option sets captureType and may show a permission
 * hint. It then goes through the PermissionsDispatcher check, which calls takePhoto or recordVideo
 * once the permissions are granted. Those start the capture with request code 998 and store the
 * output path in capturedPath. onActivityResult wraps that path in a FileProvider URI and sends
 * type, path and URI back through setResult. Cancel, a background tap or a non-OK capture result
 * close the sheet without a file.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.content.FileProvider;

import callback2.ConfirmListener;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.R;

@RuntimePermissions
public class ChooseCaptureActivity extends BaseActivity {
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    /**
     * Result extra keys: FILE_TYPE carries IMAGE_TYPE or VIDEO_TYPE, and FILE_PATH the captured
     * path string.
     */
    public static final String FILE_TYPE = "cn.calsaza.uikit.ui.chat.ChooseCaptureActivity.fileType";
    public static final String FILE_PATH = "cn.calsaza.uikit.ui.chat.ChooseCaptureActivity.filePath";

    /**
     * Set on each option click before permissions are checked, so it names the last option chosen
     * when the result comes back.
     */
    private @CaptureScope
    int captureType;
    /**
     * Filled by the MediaCaptureHelper callbacks and empty until one of them fires;
     * onActivityResult ignores an OK result while it is still empty.
     */
    private String capturedPath = "";
    private TextView imageTextView;
    private TextView videoTextView;
    private TextView cancelTextView;
    private PermissionRequestHintView imagePermissionHintView;
    /**
     * Package-private rather than private because VideoPermissionCallback reads it from outside
     * this class.
     */
    PermissionRequestHintView videoPermissionHintView;
    private String imageNeverAskHint, videoNeverAskHint;

    /**
     * Dims the content behind by 30 percent and anchors the window at the bottom at full width and
     * height; onCreate calls it after setContentView.
     */
    private void configureWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void setImagePath(String imagePath) {
        this.capturedPath = imagePath;
    }

    private void setVideoPath(String videoPath) {
        this.capturedPath = videoPath;
    }

    private void onCancelClick(View view) {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    private void onBackgroundClick(View view) {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    /**
     * Uses the separate VideoPermissionCallback class where the photo option uses an inline
     * listener; both paths end in the dispatcher's permission check.
     */
    private void onVideoClick(View v) {
        captureType = VIDEO_TYPE;
        // video record
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new VideoPermissionCallback(this));
    }

    /**
     * Each text comes from the cached site language config when one exists, and from the bundled
     * string resources when it is null. This method also builds both permission hint views, so the
     * permission handlers depend on it having run. The TextView null checks keep it from failing
     * if it runs before initView.
     */
    private void refreshText() {
        // 获取国际化配置
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(getApplicationContext());
        // 权限 - 拍照
        imageNeverAskHint = (textSiteConfigResp == null) ? getString(R.string.type_image_capture_permission_reqeust_never_ask_hint) : textSiteConfigResp.getTextImageCapturePermissionNeverAskHint();
        // 权限 - 录制视频
        videoNeverAskHint = (textSiteConfigResp == null) ?  getString(R.string.type_video_live_request_permission_never_ask_hint) : textSiteConfigResp.getTextVideoLiveRequestPermissionNeverAskHint();

        // 权限 - 拍照
        imagePermissionHintView = PermissionHintHelper.createHintView(this,
                (textSiteConfigResp == null) ? getString(R.string.type_image_capture_request_permission_title) : textSiteConfigResp.getTextImageCaptureRequestPermissionTitle(),
                (textSiteConfigResp == null) ? getString(R.string.type_image_capture_request_permission_desc) : textSiteConfigResp.getTextImageCaptureRequestPermissionDesc()
        );
        // 权限 - 录制视频
        videoPermissionHintView = PermissionHintHelper.createHintView(this,
                (textSiteConfigResp == null) ? getString(R.string.type_video_live_request_permission_title) : textSiteConfigResp.getTextVideoLiveRequestPermissionTitle(),
                (textSiteConfigResp == null) ? getString(R.string.type_video_live_request_permission_desc) : textSiteConfigResp.getTextVideoLiveRequestPermissionDesc()
        );


        // 拍照
        if (imageTextView != null) imageTextView.setText((textSiteConfigResp == null) ? getString(R.string.chat_choose_image) : textSiteConfigResp.getTextImage());
        // 录制视频
        if (videoTextView != null) videoTextView.setText((textSiteConfigResp == null) ? getString(R.string.chat_choose_video) : textSiteConfigResp.getTextVideo());
        // 取消
        if (cancelTextView != null) cancelTextView.setText((textSiteConfigResp == null) ? getString(R.string.cancel) : textSiteConfigResp.getTextCancel());

    }

    /**
     * Source-retention marker placed on captureType; it declares no members and is gone at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface CaptureScope {
    }

    /**
     * Does nothing for a null or destroyed activity. The caller gets the result in its own
     * onActivityResult under request code 998, the same code this activity uses for the capture it
     * starts.
     */
    public static void open(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, ChooseCaptureActivity.class);
        activity.startActivityForResult(intent, 998);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    /**
     * Overridden so every close plays the slide_down exit, which mirrors the slide_up entry set in
     * open.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void initView() {
        imageTextView = findViewById(R.id.textTv);
        // Photo option: the confirm path attaches the permission hint view before the dispatcher
        // check, and the cancel path runs the check without it.
        imageTextView.setOnClickListener(view -> {
            captureType = IMAGE_TYPE;
            // take a photo
            PermissionHintHelper.checkPermissionResult(ChooseCaptureActivity.this, new String[]{Manifest.permission.CAMERA}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView(ChooseCaptureActivity.this, imagePermissionHintView);
                    ChooseCaptureActivityPermissionsDispatcher.takePhotoWithPermissionCheck(ChooseCaptureActivity.this);
                }

                @Override
                public void onCancel() {
                    ChooseCaptureActivityPermissionsDispatcher.takePhotoWithPermissionCheck(ChooseCaptureActivity.this);
                }
            });
        });


        videoTextView = findViewById(R.id.videoTv);
        videoTextView.setOnClickListener(view -> onVideoClick(view));

        cancelTextView = findViewById(R.id.btn_cancel);
        cancelTextView.setOnClickListener(view -> onCancelClick(view));
        LinearLayout contentView = findViewById(R.id.select_dialog_content_view);
        contentView.setOnClickListener(view -> onBackgroundClick(view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 998) {

            // A canceled or failed capture is passed through with its own result code and data,
            // and the sheet closes.
            if (RESULT_OK != resultCode) {
                setResult(resultCode, data);
                finish();
                return;
            }
            // With RESULT_OK but no stored path, the sheet stays open and sets no result.
            if (TextUtils.isEmpty(capturedPath)) {
                return;
            }

            File file = new File(capturedPath);
            // The authority is the package name plus ".fileprovider", so the manifest's provider
            // must declare exactly that authority or getUriForFile throws
            // IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            Intent intent = new Intent();
            intent.putExtra(FILE_TYPE, captureType);
            intent.putExtra(FILE_PATH, capturedPath);
            intent.setData(fileUri);

            // resultCode is RESULT_OK at this point.
            setResult(resultCode, intent);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down);
    }

    /**
     * Order matters: the layout must be set before configureWindow and initView use the window and
     * views. refreshText then fills the labels and builds the hint views that the click handlers
     * attach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_choose_capture);
        configureWindow();
        initView();
        refreshText();
    }

    /**
     * Passes the grant results to the dispatcher. It calls takePhoto or recordVideo when the
     * permissions are granted, the denied handler when they are refused, and the never-ask handler
     * when further prompts are blocked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChooseCaptureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only with CAMERA granted: it hides the hint view and starts the camera with request
     * code 998, sending the output path to setImagePath.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void takePhoto() {
        PermissionHintHelper.dismissHintView(imagePermissionHintView);
        MediaCaptureHelper.captureImage(this, 998, this::setImagePath);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onCameraDenied() {
        PermissionHintHelper.dismissHintView(imagePermissionHintView);
    }

    /**
     * Shows the never-ask dialog with the image hint text after a delay, and also hands it the
     * hint view.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(ChooseCaptureActivity.this, imageNeverAskHint, imagePermissionHintView);
    }

    /**
     * Needs both CAMERA and RECORD_AUDIO; otherwise it follows the same flow as takePhoto, but
     * stores the path through setVideoPath.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void recordVideo() {
        PermissionHintHelper.dismissHintView(videoPermissionHintView);
        MediaCaptureHelper.captureVideo(this, 998, this::setVideoPath);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onRecordDenied() {
        PermissionHintHelper.dismissHintView(videoPermissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onRecordNeverAskAgain() {
        // Video counterpart of onCameraNeverAskAgain, using the video hint text and view.
        PermissionHintHelper.showNeverAskDialogDelayed(ChooseCaptureActivity.this, videoNeverAskHint, videoPermissionHintView);
    }

}
