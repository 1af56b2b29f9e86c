/*
 * Dimmed, bottom-aligned activity that offers three sources for an image or a video, album, camera
 * or system picker, and returns the chosen item to whoever started it with request code 995.
 * Launch helpers pack the file type and single-image flag into the intent; onCreate reads them,
 * restores any pending capture path, wires the click handlers and loads the texts. Camera use
 * passes through PermissionHintHelper and then the PermissionsDispatcher check, which calls
 * showCamera once granted. A successful pick or capture is repackaged as lists of uris and file
 * paths under the two EXTRA_MULTI_IMAGE keys before the activity finishes.
 */
package cn.calsaza.uikit.ui.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import res.AppResources.AnimRes;
import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;

@RuntimePermissions
public class ChooseAlbumActivity extends BaseActivity {

    private static final String EXTRA_FILE_TYPE = "ChooseAlbumActivity.fileType";
    private static final String EXTRA_SINGLE_IMAGE = "ChooseAlbumActivity.isChooseSingleImage";
    private static final String STATE_PENDING_FILE_PATH = "ChooseAlbumActivity.pendingFilePath";
    /**
     * Public because callers read the result lists from the returned intent under these keys.
     */
    public static final String EXTRA_MULTI_IMAGE_URI = "SelectMultiImageActivity.multiImageUri";
    public static final String EXTRA_MULTI_IMAGE_PATH = "SelectMultiImageActivity.multiImagePath";

    /**
     * Values for the fileType extra; a missing extra falls back to FILE_TYPE_IMAGE.
     */
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    private Context context;

    private TextView chooseAlbumText;

    private TextView albumText, captureText, fileText;

    /**
     * Package-private so CameraPermissionCallback can attach it; it is created in refreshText, so
     * it is null until onCreate has run that method.
     */
    PermissionRequestHintView permissionHintView;
    private String neverAskAgainHint;

    private int fileType;
    /**
     * Output path reported by MediaCaptureHelper for a camera capture; it is saved in
     * onSaveInstanceState so a recreated activity can still read it when result 998 arrives.
     */
    private String pendingFilePath = "";
    private boolean chooseSingleImage = false;

    /**
     * A null intent, or one without extras, yields image mode with multi-select.
     */
    private void readArguments(Intent intent) {
        if (null == intent) {
            fileType = FILE_TYPE_IMAGE;
            chooseSingleImage = false;
            return;
        }

        Bundle extras = intent.getExtras();
        this.fileType = (extras == null) ? FILE_TYPE_IMAGE : extras.getInt(EXTRA_FILE_TYPE, FILE_TYPE_IMAGE);
        this.chooseSingleImage = (extras != null) && extras.getBoolean(EXTRA_SINGLE_IMAGE, false);
    }

    /**
     * Dims what lies behind at 0.3 and fills the screen with gravity at the bottom.
     */
    private void setupWindowLayout() {
        WindowManager.LayoutParams windowAttr = this.getWindow().getAttributes();
        windowAttr.dimAmount = 0.3f;
        windowAttr.gravity = Gravity.BOTTOM;
        windowAttr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowAttr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(windowAttr);
    }

    /**
     * FILE_TYPE_IMAGE opens the single picker (result 999) or the multi-select album.
     * FILE_TYPE_VIDEO opens the album with different arguments. Any other fileType ignores the tap.
     */
    private void onAlbumClick(FrameLayout rootView, View v) {
        if (CommonUtil.isFastDoubleClick(rootView)) {
            return;
        }

        switch (fileType) {
            case FILE_TYPE_IMAGE:
                if (chooseSingleImage) {
                    MediaCaptureHelper.pickImage(this, 999);
                } else {
                    AlbumSelectActivity.launchForMultiImage(this, 2, 9);
                }
                break;
            case FILE_TYPE_VIDEO:
                AlbumSelectActivity.launchForMultiImage(this, 3, 1);
                break;
        }
    }

    /**
     * Shortcut that launches in multi-select mode.
     */
    public static void open(Activity activity, int fileType) {
        launchFromActivity(activity, fileType, false);
    }

    private void onCameraClick(FrameLayout rootView, View v) {
        if (CommonUtil.isFastDoubleClick(rootView)) {
            return;
        }

        // The capture itself starts later in showCamera, reached through CameraPermissionCallback
        // and the generated dispatcher.
        PermissionHintHelper.checkPermissionResult(this, new String[]{android.Manifest.permission.CAMERA},
                new CameraPermissionCallback(this));
    }

    private void onFilePickClick(FrameLayout rootView, View v) {
        if (CommonUtil.isFastDoubleClick(rootView)) {
            return;
        }

        // Both branches use request code 996, which onActivityResult handles together with 999.
        switch (fileType) {
            case FILE_TYPE_IMAGE:
                MediaCaptureHelper.getImageContent(this, 996);
                break;
            case FILE_TYPE_VIDEO:
                MediaCaptureHelper.getVideoContent(this, 996);
                break;
        }
    }

    /**
     * Finishes with no data, so the caller sees RESULT_CANCELED.
     */
    private void onCancelClick(View v) {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    /**
     * Each text comes from the cached site config when there is one, otherwise from a bundled
     * string resource; the null checks let this run even if a view is absent from the layout.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this.context);
        neverAskAgainHint = null == siteConfig ? getString(StringRes2.Bb) : siteConfig.getTextImageCapturePermissionNeverAskHint();
        permissionHintView = PermissionHintHelper.createHintView(this,
                null == siteConfig ? getString(StringRes2.Db) : siteConfig.getTextImageCaptureRequestPermissionTitle(),
                null == siteConfig ? getString(StringRes2.Cb) : siteConfig.getTextImageCaptureRequestPermissionDesc());

        if (null != chooseAlbumText) {
            chooseAlbumText.setText(null == siteConfig ? getString(StringRes2.y2) : siteConfig.getTextChooseAlbumStyle());
        }

        if (null != albumText) {
            albumText.setText(null == siteConfig ? getString(StringRes2.g0) : siteConfig.getTextAlbum());
        }

        if (null != captureText) {
            captureText.setText(null == siteConfig ? getString(StringRes2.T1) : siteConfig.getTextCapture());
        }

        if (null != fileText) {
            fileText.setText(null == siteConfig ? getString(StringRes2.Q7) : siteConfig.getTextFile());
        }
    }

    /**
     * Image and video capture both report their output path into pendingFilePath through these
     * setters.
     */
    private void setImagePath(String path) {
        this.pendingFilePath = path;
    }

    private void setFilePath(String path) {
        this.pendingFilePath = path;
    }

    /**
     * Does nothing for a null or destroyed activity; the caller receives this activity's result
     * under request code 995, and the enter animation plays with no exit animation for the caller.
     */
    public static void launchFromActivity(Activity activity, int fileType, boolean single) {
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, ChooseAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FILE_TYPE, fileType);
        bundle.putBoolean(EXTRA_SINGLE_IMAGE, single);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 995);
        activity.overridePendingTransition(AnimRes.E0, 0);
    }

    public static void openFromFragment(Fragment fragment, int fileType) {
        launchFromFragment(fragment, fileType, false);
    }

    /**
     * Same as launchFromActivity, but startActivityForResult is called on the fragment, so the
     * result reaches the fragment's onActivityResult.
     */
    public static void launchFromFragment(Fragment fragment, int fileType, boolean single) {
        if (null == fragment
                || null == fragment.getActivity()
                || fragment.getActivity().isDestroyed()) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), ChooseAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FILE_TYPE, fileType);
        bundle.putBoolean(EXTRA_SINGLE_IMAGE, single);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 995);
        fragment.getActivity().overridePendingTransition(AnimRes.E0, 0);
    }

    /**
     * Every finish, including those in onActivityResult and onCancelClick, plays the closing
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimRes.F0);
    }

    @Override
    protected void initView() {
        chooseAlbumText = findViewById(ViewIds.ew);
        albumText = findViewById(ViewIds.Zv);
        captureText = findViewById(ViewIds.cw);
        fileText = findViewById(ViewIds.nw);

        // Each layout is passed to its own handler, which gives it to
        // CommonUtil.isFastDoubleClick.
        FrameLayout albumLayout = findViewById(ViewIds.Ua);
        albumLayout.setOnClickListener(v -> this.onAlbumClick(albumLayout, v));

        FrameLayout cameraLayout = findViewById(ViewIds.Wa);
        cameraLayout.setOnClickListener(v -> this.onCameraClick(cameraLayout, v));
        FrameLayout fileLayout = findViewById(ViewIds.Va);
        fileLayout.setOnClickListener(v -> this.onFilePickClick(fileLayout, v));

        ViewGroup cancelView = getView(ViewIds.Kd);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Fresh lists for each result; only the 996, 999 and 998 branches fill them.
        ArrayList<Uri> pickImages = new ArrayList<>();
        ArrayList<String> absolutePaths = new ArrayList<>();

        switch (requestCode) {
            case 994:
                // Passes the result code and data through unchanged.
                setResult(resultCode, data);
                finish();
                break;
            // content picked from the system; the path is resolved from its uri
            case 996:
            case 999:
                if (Activity.RESULT_OK != resultCode) {
                    setResult(resultCode, data);
                    finish();
                    return;
                }

                // The uri is always added, but a path only when ImageSaveHelper resolves a File,
                // so the path list can be empty while the uri list holds one entry.
                pickImages.add(data.getData());
                File imageFile = ImageSaveHelper.getFileFromUri(this, data.getData());
                if (imageFile != null) {
                    absolutePaths.add(imageFile.getPath());
                }

                // The picker's own intent is reused as the result, so its original data uri
                // travels with the added lists.
                data.putStringArrayListExtra(EXTRA_MULTI_IMAGE_PATH, absolutePaths);
                data.putParcelableArrayListExtra(EXTRA_MULTI_IMAGE_URI, pickImages);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            // camera capture written to pendingFilePath
            case 998:
                if (Activity.RESULT_OK != resultCode) {
                    setResult(resultCode, data);
                    finish();
                    return;
                }
                // With no pending path the activity stays open and sets no result.
                if (TextUtils.isEmpty(pendingFilePath)) {
                    return;
                }

                // The authority is the package name plus ".fileprovider"; it has to match a
                // declared FileProvider or getUriForFile throws.
                String authority = getPackageName() + ".fileprovider";
                Uri uri = FileProvider.getUriForFile(this, authority, new File(pendingFilePath));
                Intent intent = new Intent();
                pickImages.add(uri);
                absolutePaths.add(pendingFilePath);
                intent.putParcelableArrayListExtra(EXTRA_MULTI_IMAGE_URI, pickImages);
                intent.putStringArrayListExtra(EXTRA_MULTI_IMAGE_PATH, absolutePaths);

                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation while the camera app is in front.
        outState.putString(STATE_PENDING_FILE_PATH, pendingFilePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit animation as finish.
        overridePendingTransition(0, AnimRes.F0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The base context is what refreshText passes to LanguageConfigCache.
        context = this.getBaseContext();
        setContentView(LayoutIds.H);
        setupWindowLayout();
        readArguments(getIntent());
        if (null != savedInstanceState) {
            pendingFilePath = savedInstanceState.getString(STATE_PENDING_FILE_PATH, "");
        }

        initView();
        // Runs after initView so the found TextViews receive their texts; it also creates
        // permissionHintView and the never-ask hint.
        refreshText();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the grant results to the generated dispatcher, which then calls showCamera,
        // onCameraPermissionDenied or onCameraPermissionNeverAskAgain.
        ChooseAlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    private @interface ChooseAlbumScopeMarker {}

    /**
     * Runs only with CAMERA granted: dismisses the hint, then starts the capture with request code
     * 998; the helper reports the output path through the method reference, and case 998 in
     * onActivityResult reads it back. Any other fileType starts nothing.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        PermissionHintHelper.dismissHintView(permissionHintView);

        switch (fileType) {
            case FILE_TYPE_IMAGE:
                MediaCaptureHelper.captureImage(this,
                        998,
                        this::setImagePath);
                break;
            case FILE_TYPE_VIDEO:
                MediaCaptureHelper.captureVideo(this,
                        998,
                        this::setFilePath);
                break;
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * Shows the never-ask dialog after a delay with the hint text loaded in refreshText.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this,
                neverAskAgainHint,
                permissionHintView);
    }
}
