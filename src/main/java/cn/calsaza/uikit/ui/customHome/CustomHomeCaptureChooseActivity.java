/*
 * Bottom-anchored, dimmed chooser that lets the user take a photo or pick one from the album, and
 * hands the chosen image path back to the caller under mallImagePathKey. Callers start it with
 * startFromFragment, which passes a module URL and uses request code 995. onCreate fills in the
 * permission texts, then runs initData, initView and refreshText in that order: the hint view
 * needs the texts, and refreshText needs the views. The camera button goes through a permission
 * check before openCamera starts capture with request code 998; the capture callback stores the
 * path that onActivityResult reads back, while results with code 994 carry a list of paths.
 */
package cn.calsaza.uikit.ui.customHome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import callback2.ConfirmListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

import java.util.List;

import res.AppResources;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 拍照或从相册选取
 */

@RuntimePermissions
public class CustomHomeCaptureChooseActivity extends BaseActivity {

    /**
     * Extra key for the module URL, prefixed with the simple class name, e.g.
     * "CustomHomeCaptureChooseActivity.moduleUrl", so it stays distinct from other extras.
     */
    private static final String moduleUrlKey = CustomHomeCaptureChooseActivity.class.getSimpleName() + ".moduleUrl";
    /**
     * Public so the caller can read the chosen path from the returned intent under this key.
     */
    public static final String mallImagePathKey = CustomHomeCaptureChooseActivity.class.getSimpleName() + ".mallImagePath";


    private Context context;

    private String moduleUrl;
    private TextView captureView;
    private TextView albumView;
    private TextView cancelView;
    /**
     * Created once in onCreate and reused by both success branches of onActivityResult; it only
     * carries mallImagePathKey.
     */
    private Intent resultIntent;

    private PermissionRequestHintView permissionHintView;
    /**
     * These three texts come from the site config when one exists, otherwise from string
     * resources; they must be set before initView builds the hint view.
     */
    private String neverAskHint;
    private String permissionTitle;
    private String permissionDesc;

    /**
     * 选中的图片
     */
    private String selectedImagePath = "";



    /**
     * Dims what lies behind to half opacity and pins the window to the bottom at full width and
     * height; it runs after setContentView in onCreate.
     */
    private void configureWindow() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.dimAmount = 0.5f;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
    }

    /**
     * 取消
     *
     * @param view : 取消按钮
     */
    private void onCancelClick(View view) {
        // A second tap in quick succession is ignored, so the result is not set and finish is not
        // run twice.
        if (CommonUtil.isFastDoubleClick(cancelView)) {
            return;
        }
        // 无选择返回，resultCode 传入 RESULT_CANCELED
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * 关闭
     *
     * @param view : 关闭区域
     */
    private void onCloseClick(View view) {
        // Same cancelled result as the cancel button, but without the double-click guard.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * 设置用户选中的图片
     *
     * @param imagePath : 图片路径
     */
    private void setSelectedImagePath(String imagePath) {
        this.selectedImagePath = imagePath;
    }

    public static void startFromFragment(Fragment fragment, String moduleUrl){
        // A null or detached fragment makes this a no-op and nothing is launched.
        if (fragment != null && !fragment.isDetached()){

            Intent intent = new Intent(fragment.getActivity(), CustomHomeCaptureChooseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(moduleUrlKey, moduleUrl);
            intent.putExtras(bundle);
            // Request code 995 is what the fragment's onActivityResult sees when this chooser
            // returns.
            fragment.startActivityForResult(intent, 995);
            // Plays the enter animation with no animation for the screen underneath; finish plays
            // the matching exit animation.
            fragment.getActivity().overridePendingTransition(AppResources.AnimRes.enterAnim, 0);
        }
    }

    /**
     * 刷新文本
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // Without a site config, the texts from the layout stay as they are.
        if (textSiteConfigResp == null)return;
        cancelView.setText(textSiteConfigResp.getTextCancel());
        captureView.setText(textSiteConfigResp.getTextCapture());
        albumView.setText(textSiteConfigResp.getTextChooseFromPhoneAlbum());
    }

    @Override
    public void finish() {
        super.finish();
        // Cancel, close and both result branches call finish, so each of them plays this exit
        // animation.
        overridePendingTransition(0, AppResources.AnimRes.exitAnim);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing intent or missing extras leave moduleUrl empty rather than null.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        moduleUrl = bundle != null ? bundle.getString(moduleUrlKey, "") : "";

    }

    @Override
    protected void initView() {
        // Uses permissionTitle and permissionDesc, so onCreate must assign them before calling
        // initView.
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);
        View contentView = getView(AppResources.ViewIds.contentLayout);
        contentView.setBackground(ImageUtils.createSolidCornerDrawable(
                context, Color.WHITE, 0.0f,
                0, 20.0f,
                20.0f, 0.0f, 0.0f
        ));

        // 拍照
        captureView = getView(AppResources.ViewIds.captureText);
        captureView.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(captureView)) {
                return;
            }

            // Debounced like cancel. Confirming attaches the explanation view before the camera
            // request, while cancelling requests the permission without it.
            PermissionHintHelper.checkPermissionResult(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    new ConfirmListener(){
                        @Override
                        public void onConfirm() {
                            // 显示权限说明后再请求相机权限
                            PermissionHintHelper.attachHintView(
                                    CustomHomeCaptureChooseActivity.this,
                                    permissionHintView
                            );
                            CameraPermissionHelper.requestCameraPermission(
                                    CustomHomeCaptureChooseActivity.this
                            );
                        }
                        @Override
                        public void onCancel() {
                            // 直接请求相机权限
                            CameraPermissionHelper.requestCameraPermission(
                                    CustomHomeCaptureChooseActivity.this
                            );
                        }
                    }
            );

        });

        // 图库
        albumView = getView(AppResources.ViewIds.albumText);
        albumView.setOnClickListener(v -> {
            // There is no double-click guard here; whatever the album screen returns is handled in
            // onActivityResult.
            AlbumSelectActivity.launchForMultiImageDefault(this,2);
        });

        // 取消
        cancelView = getView(AppResources.ViewIds.cancelText);
        cancelView.setOnClickListener(this::onCancelClick);

        // 关闭界面
        ViewGroup closeView = getView(AppResources.ViewIds.closeLayout);
        closeView.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, e.g. the user backing out of the camera, is passed on unchanged with
        // its data, and this chooser closes as well.
        if (Activity.RESULT_OK != resultCode) {
            setResult(resultCode, data);
            finish();
            return;
        }

        switch (requestCode) {
            case 994:
                // Only the first path of the list is returned; a null or empty list breaks out and
                // leaves the chooser open.
                List<String> multiImagePath = data.getStringArrayListExtra("SelectMultiImageActivity.multiImagePath");
                if (multiImagePath == null || multiImagePath.isEmpty()) {
                    break;
                }
                resultIntent.putExtra(mallImagePathKey, multiImagePath.get(0));
                setResult(resultCode, resultIntent);
                finish();

                break;
            case 998:
                // selectedImagePath is filled by the capture callback given in openCamera; if it
                // is still empty, the chooser stays open.
                if (TextUtils.isEmpty(selectedImagePath)) {
                    break;
                }

                // 拍照
                resultIntent.putExtra(mallImagePathKey, selectedImagePath);
                setResult(resultCode, resultIntent);
                finish();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also plays the exit animation in place of the default transition.
        overridePendingTransition(0, AppResources.AnimRes.exitAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off, so only the buttons, the close area or back dismiss the
        // chooser.
        setSwipeBackEnable(false);
        // context is used by initView and refreshText, and resultIntent by onActivityResult, so
        // both are set before anything else.
        context = this;
        resultIntent = new Intent();
        setContentView(AppResources.LayoutIds.activityCaptureChoose);
        configureWindow();

        TextSiteConfigResp mSiteConfigResp = LanguageConfigCache.getSiteConfig(context);

        // A null config switches all three texts to their string resources at once; otherwise all
        // three come from the config.
        neverAskHint = mSiteConfigResp == null
                ? getString(AppResources.StringRes2.captureNeverAskHint)
                : mSiteConfigResp.getTextImageCapturePermissionNeverAskHint();

        permissionTitle = mSiteConfigResp == null
                ? getString(AppResources.StringRes2.captureRequestPermissionTitle)
                : mSiteConfigResp.getTextImageCaptureRequestPermissionTitle();

        permissionDesc = mSiteConfigResp == null
                ? getString(AppResources.StringRes2.captureRequestPermissionDesc)
                : mSiteConfigResp.getTextImageCaptureRequestPermissionDesc();
        // Order matters: initView needs context and the permission texts, and refreshText needs
        // the views that initView looks up.
        initData();
        initView();
        refreshText();

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );
        // Passes the camera request's grant results to the helper so it can act on the outcome.
        CameraPermissionHelper.onCameraPermissionResult(
                this,
                requestCode,
                grantResults
        );
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        // The explanation view is removed before the camera opens; the callback stores the path
        // that the 998 branch of onActivityResult reads.
        PermissionHintHelper.dismissHintView(permissionHintView);
        MediaCaptureHelper.captureImage(
                this,
                998,
                this::setSelectedImagePath
        );
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // On denial only the explanation view is removed, and the chooser stays open.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        // When the permission is permanently refused, shows a delayed dialog with neverAskHint and
        // hands it the explanation view.
        PermissionHintHelper.showNeverAskDialogDelayed(
                this,
                neverAskHint,
                permissionHintView
        );
    }
}
