/*
 * Runs a QR/bar code scanning screen that callers open for a result with request code 997.
 * onCreate loads the texts first, then builds the views and the permission hint view, then asks
 * for camera permission, either at once or after the privacy policy is shown.
 * CaptureActivityPermissions sends the permission outcome back to the annotated callbacks, which
 * start the camera. An album image picked with request code 999 is decoded by the same scan view.
 * A decode reaches onScanQRCodeSuccess, which puts the text and the bar code flag in the result
 * and finishes. onStop releases the camera and onRestart starts it again when permission is held.
 */
package cn.calsaza.uikit.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import res.AppResources;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.zxing.ZXingView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import callback2.ConfirmListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Implementing QRCodeView.Delegate lets the scan view report decodes, camera errors and brightness
 * changes here. The permission annotations mark the callbacks that CaptureActivityPermissions
 * calls directly.
 */
@RuntimePermissions
public class CaptureActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Keys of the result extras set in onScanQRCodeSuccess, which callers use to read the decoded
     * text and the bar code flag.
     */
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_IS_BAR_CODE = "isBarCode";
    private static final String TAG = CaptureActivity.class.getSimpleName();
    private ZXingView scanView;
    private PermissionRequestHintView permissionHintView;

    /**
     * These fields are filled by refreshText and must be set before initView and createHintView
     * read them.
     */
    private String scanTip, scanText, albumText, openLightText, scanNoResultText;
    private String permissionNeverAskHint, permissionRequestTitle, permissionRequestDesc;

    /**
     * Starts the screen so the result comes back to the fragment's onActivityResult with code 997.
     * It does nothing when the fragment is null, has no activity, or its activity is destroyed.
     */
    public static void openFromFragment(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        if (null == fragment.getActivity()) {
            return;
        }
        if (fragment.getActivity().isDestroyed()) {
            return;
        }

        fragment.startActivityForResult(new Intent(fragment.getActivity(), CaptureActivity.class), 997);
    }

    /**
     * Does the same as openFromFragment for an activity and skips a null or destroyed one.
     */
    public static void open(Activity activity) {
        if (null == activity) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 997);
    }

    /**
     * The button's checked state is the only record of whether the light is on. Unchecked opens
     * the light and checks the button, and checked closes it and unchecks the button.
     */
    private void toggleFlashlight(CheckedTextView btn, View v) {
        if (null == scanView) {
            return;
        }
        if (!btn.isChecked()) {
            scanView.openFlashlight();
            btn.setChecked(true);
        } else {
            scanView.closeFlashlight();
            btn.setChecked(false);
        }
    }

    /**
     * The helper picks a branch. On confirm, the hint view is attached and the check or request
     * runs. On cancel, the camera and spotting start without any request.
     */
    private void requestCameraPermission() {
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.CAMERA}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(CaptureActivity.this, permissionHintView);
                CaptureActivityPermissions.checkAndRequestCamera(CaptureActivity.this);
            }

            @Override
            public void onCancel() {
                scanView.startCamera();
                scanView.startSpotAndShowRect();
            }
        });
    }

    /**
     * Opens the camera and starts spotting with the frame shown. Nothing happens before initView
     * has set scanView. onRestart and the delayed start after a grant both call it.
     */
    private void startScanning() {
        if (null == scanView) {
            return;
        }

        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    /**
     * Each text is taken from the cached site config when there is one, otherwise from string
     * resources. A null config therefore gives resource strings for all eight fields, for example
     * scanTip = getString(scan_tip).
     */
    private void refreshText() {
        TextSiteConfigResp configs = LanguageConfigCache.getSiteConfig(getBaseContext());
        scanTip = configs == null ? getString(AppResources.StringRes2.scan_tip) : configs.getTextScanTip();
        scanText = configs == null ? getString(AppResources.StringRes2.scan) : configs.getTextScan();
        albumText = configs == null ? getString(AppResources.StringRes2.album) : configs.getTextAlbum();
        openLightText = configs == null ? getString(AppResources.StringRes2.open_light) : configs.getTextOpenLight();
        scanNoResultText = configs == null ? getString(AppResources.StringRes2.scan_no_result) :
                configs.getTextScanNoResult();

        permissionNeverAskHint = configs == null ? getString(AppResources.StringRes2.image_capture_permission_never_ask_hint) :
                configs.getTextImageCapturePermissionNeverAskHint();
        permissionRequestTitle = configs == null ? getString(AppResources.StringRes2.image_capture_request_permission_title) :
                configs.getTextImageCaptureRequestPermissionTitle();
        permissionRequestDesc = configs == null ? getString(AppResources.StringRes2.image_capture_request_permission_desc) :
                configs.getTextImageCaptureRequestPermissionDesc();
    }

    /**
     * A 100 ms vibration confirms a successful scan. It is skipped when the service is
     * unavailable.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Both the bar code and QR tip show the same scanTip text. The setType call limits decoding to
     * the HIGH_FREQUENCY set, with no extra hints.
     */
    @Override
    protected void initView() {
        scanView = getView(AppResources.ViewIds.zxing_view);
        scanView.setType(BarcodeType.HIGH_FREQUENCY, null);
        scanView.setDelegate(this);

        scanView.setBarCodeTipText(scanTip);
        scanView.setQRCodeTipText(scanTip);

        TextView scanTextView = getView(AppResources.ViewIds.tv_scan);
        scanTextView.setText(scanText);
        ImageView closeButton = getView(AppResources.ViewIds.iv_close);
        closeButton.setOnClickListener(v -> finish());

        TextView albumButton = getView(AppResources.ViewIds.tv_album);
        albumButton.setText(albumText);
        // The picker's result comes back to onActivityResult under code 999.
        albumButton.setOnClickListener(v -> {
            MediaCaptureHelper.pickImage(this, 999);
        });

        CheckedTextView lightButton = getView(AppResources.ViewIds.ctv_flashlight);
        lightButton.setText(openLightText);
        // The button itself is passed in so toggleFlashlight can read and flip its checked state.
        lightButton.setOnClickListener(v -> this.toggleFlashlight(lightButton, v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results are handled here. A cancelled pick returns silently, while an OK
        // result without data shows the no-result toast.
        if (requestCode == 999) {
            if (Activity.RESULT_OK != resultCode){ //图片选择返回数据校验
                return;
            }

            if (data == null) {
                CommonUtil.showUpdatingToast(getApplicationContext(), scanNoResultText);
                return;
            }

            Uri uri = data.getData();
            // The stream is closed by try-with-resources. The decoded bitmap goes to the scan
            // view, whose answer arrives through onScanQRCodeSuccess. A missing file shows its
            // message and closes the screen, while other I/O errors are only logged.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                this.scanView.decodeQRCode(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                CommonUtil.showUpdatingToast(getApplicationContext(), e.getMessage());
                this.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_capture);
        refreshText();
        this.initView();
        permissionHintView = PermissionHintHelper.createHintView(this, permissionRequestTitle, permissionRequestDesc);

        // If the privacy policy has not been shown yet, the permission request waits until
        // showPrivacyPolicy calls back.
        if (AppPreferenceUtils.isPrivacyShown(this.getApplicationContext())) {
            this.requestCameraPermission();
        } else {
            showPrivacyPolicy(this::requestCameraPermission);
        }
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded. The helper ignores codes other than its own camera request
        // code.
        CaptureActivityPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The screen finishes without calling setResult, so the caller receives RESULT_CANCELED.
        CommonUtil.showUpdatingToast(getApplicationContext(), "打开相机出错");
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null decode shows the no-result toast and leaves the screen open.
        if (null == result) {
            CommonUtil.showUpdatingToast(getApplicationContext(), this.scanNoResultText);
            return;
        }

        Logger.i(TAG + ", scan result=" + result);

        if (null != scanView) {
            scanView.closeFlashlight();
        }

        // The result carries the text and whether the scan view saw a bar code rather than a QR
        // code.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RESULT, result);
        bundle.putBoolean(EXTRA_IS_BAR_CODE, scanView.isBarCode());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        vibrate();
        finish();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen leaves view, including while the album picker
        // is open.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the album or the background: the camera released in onStop starts again.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            startScanning();
        }
    }

    /**
     * Hides the hint, then starts the camera 500 ms later through a post on the scan view.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraPermissionGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        scanView.postDelayed(this::startScanning, 500);
    }

    /**
     * Only the hint is removed. The camera stays off until a later onRestart finds the permission
     * granted.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * Shows the never-ask text in a delayed dialog and hands over the hint view for the helper to
     * manage.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, this.permissionNeverAskHint, permissionHintView);
    }
}
