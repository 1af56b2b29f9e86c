/*
 * Presents a bottom sheet where the user can take a photo with the camera, pick one from the
 * album, or cancel, and returns the chosen image path to the caller. The camera path first shows a
 * permission hint through PermissionHintHelper. It then asks the PermissionsDispatcher-generated
 * helper to run capturePhoto once CAMERA is granted, and capturePhoto records the captured path
 * through its callback. onActivityResult turns a capture result (request 998) or an album result
 * (request 994) into a result intent holding the path under MALL_IMAGE_PATH_KEY, then finishes.
 * Cancel, a tap on the wrapper, or any non-OK result ends the activity without a path.
 */
package cn.calsaza.uikit.ui.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.res.AppResources;
import callback2.ConfirmListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MallCaptureChooseActivity extends BaseActivity {

    /**
     * startFromFragment stores the module URL under this key.
     */
    private static final String MODULE_URL_KEY = "MallCaptureChooseActivity.moduleUrl";
    /**
     * The caller reads the selected image path from the returned intent under this key.
     */
    public static final String MALL_IMAGE_PATH_KEY = "MallCaptureChooseActivity.mallImagePath";

    // =========================================================================
    // 成员变量
    private Context context;
    private TextView captureView;
    private TextView albumView;
    private TextView cancelView;
    /**
     * Stays empty until the capture callback sets it; while it is empty, a successful 998 result
     * does not finish the activity.
     */
    private String selectedImagePath = "";

    // =========================================================================
    // 权限弹窗
    private PermissionRequestHintView permissionHintView;
    private String permissionNeverAskHint;
    private String permissionTitle;
    private String permissionDesc;

    /**
     * Result intent created in onCreate and filled in onActivityResult. That method's own data
     * parameter shadows this field, which is why it writes this.data.
     */
    private Intent data;

    // =========================================================================

    private void setupWindowLayout() {
        // Called after setContentView so it changes the window already in use: half dimming
        // behind, full size, bottom gravity.
        final Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit transition with no animation for the screen underneath and a slide out to the
        // bottom for this one; it has to follow finish to take effect.
        overridePendingTransition(0, MallResources.AnimRes.SLIDE_OUT_BOTTOM);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide-out transition after a back press.
        overridePendingTransition(0, MallResources.AnimRes.SLIDE_OUT_BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

        context = this;
        data = new Intent();
        setContentView(MallResources.LayoutIds.ACTIVITY_MALL_CAPTURE_CHOOSE);
        setupWindowLayout();

        // Each permission text comes from the cached site config when it is present, otherwise
        // from the bundled string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        //摄像头权限获取
        permissionNeverAskHint = siteConfig == null ? getString(MallResources.StringIds.IMAGE_CAPTURE_PERMISSION_NEVER_ASK_HINT) : siteConfig.getTextImageCapturePermissionNeverAskHint();
        permissionTitle = siteConfig == null ? getString(AppResources.StringRes2.IMAGE_CAPTURE_REQUEST_PERMISSION_TITLE) : siteConfig.getTextImageCaptureRequestPermissionTitle();
        permissionDesc = siteConfig == null ? getString(AppResources.StringRes2.IMAGE_CAPTURE_REQUEST_PERMISSION_DESC) : siteConfig.getTextImageCaptureRequestPermissionDesc();

        // initView has to come before refreshText, which writes into the views that initView looks
        // up.
        initData();
        initView();
        refreshText();
    }

    @Override
    protected void initView() {
        // One hint view is built here and reused: it is attached before the permission request and
        // dismissed when permission is granted or denied.
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);
        captureView = getView(MallResources.ViewIds.CAPTURE_TEXT);
        captureView.setOnClickListener(v -> {
            // Ignores rapid repeated taps so that only one permission flow starts.
            if (CommonUtil.isFastDoubleClick(captureView)) {
                return;
            }
            // Both outcomes end in the generated permission check, and only onConfirm attaches the
            // hint view first. The check calls capturePhoto at once if CAMERA is already granted;
            // otherwise it requests the permission and onRequestPermissionsResult routes the
            // answer.
            PermissionHintHelper.checkPermissionResult(MallCaptureChooseActivity.this, new String[]{Manifest.permission.CAMERA}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView(MallCaptureChooseActivity.this, permissionHintView);
                    MallCaptureChooseActivityPermissionsDispatcher.capturePhotoWithPermissionCheck(MallCaptureChooseActivity.this);
                }

                @Override
                public void onCancel() {
                    MallCaptureChooseActivityPermissionsDispatcher.capturePhotoWithPermissionCheck(MallCaptureChooseActivity.this);
                }
            });

        });
        albumView = getView(MallResources.ViewIds.ALBUM_TEXT);
        albumView.setOnClickListener(v -> {
            AlbumSelectActivity.launchForMultiImageDefault(this, 2);
        });
        cancelView = getView(MallResources.ViewIds.CANCEL_TEXT);
        cancelView.setOnClickListener(view -> {
            onCancelClick(view);
        });
        ViewGroup wrapperView = getView(MallResources.ViewIds.WRAPPER_LAYOUT);
        // A tap on the wrapper layout closes the sheet like Cancel does, but without the
        // double-tap guard.
        wrapperView.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void onCloseClick(View view) {
        setResult(RESULT_CANCELED, null);
        finish();
    }

    private void onCancelClick(View view) {
        if (CommonUtil.isFastDoubleClick(cancelView)) {
            return;
        }
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * When no site config is available, the texts from the layout stay as they are.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (siteConfig == null) {
            return;
        }
        cancelView.setText(siteConfig.getTextCancel());
        captureView.setText(siteConfig.getTextCapture());
        albumView.setText(siteConfig.getTextChooseFromPhoneAlbum());
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void capturePhoto() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        MediaCaptureHelper.captureImage(this, 998, imagePath -> {
            setSelectedImagePath(imagePath);
        });
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        // After the user has chosen never to be asked again, a delayed dialog shows the never-ask
        // hint in place of a request.
        PermissionHintHelper.showNeverAskDialogDelayed(this, permissionNeverAskHint, permissionHintView);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, from either source, ends this activity and passes that result code
        // and intent straight back.
        if (RESULT_OK != resultCode) {
            setResult(resultCode, data);
            finish();
            return;
        }
        switch (requestCode) {
            case 998: {
                // Example: a RESULT_OK for 998 while selectedImagePath is still empty returns
                // here, which leaves the sheet open with no result set.
                if (TextUtils.isEmpty(selectedImagePath)) {
                    return;
                }
                this.data.putExtra(MallCaptureChooseActivity.MALL_IMAGE_PATH_KEY, selectedImagePath);
                setResult(resultCode, this.data);
                finish();
                break;
            }
            case 994: {
                // The album result carries a list of paths and only the first is returned. A null
                // or empty list leaves the sheet open.
                List<String> selectedImages = data.getStringArrayListExtra("SelectMultiImageActivity.multiImagePath");
                if (selectedImages != null && !selectedImages.isEmpty()) {
                    this.data.putExtra(MallCaptureChooseActivity.MALL_IMAGE_PATH_KEY, selectedImages.get(0));
                    setResult(resultCode, this.data);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    private void setSelectedImagePath(String selectedImagePath) {
        this.selectedImagePath = selectedImagePath;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MallCaptureChooseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Does nothing if the fragment is null, detached or has no activity. Launching through the
     * fragment with request code 995 delivers the result to that fragment's onActivityResult, and
     * the slide-in animation is applied to its activity.
     */
    public static void startFromFragment(Fragment fragment, String moduleUrl) {
        if (null == fragment || fragment.isDetached() || null == fragment.getActivity()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), MallCaptureChooseActivity.class);
        Bundle params = new Bundle();
        params.putString(MODULE_URL_KEY, moduleUrl);
        intent.putExtras(params);
        fragment.startActivityForResult(intent, 995);
        fragment.getActivity().overridePendingTransition(MallResources.AnimRes.SLIDE_IN_BOTTOM, 0);
    }

}
