/*
 * Lets the user pick images or videos from device media and hands the chosen items back in a form
 * set by the page type. The category panel and the album grid slide over each other. Once storage
 * or media permission is granted, both panels are filled through AlbumLoader. Selection callbacks
 * from the grid keep chosenAlbums, selectCount and selectIndex in step, and a sticky EventBus
 * event with request code 990 reports back from the preview page. On confirm, page type 2 opens
 * the publish page, while page types 3 and 994 finish with paths, video data or URIs as the
 * activity result. Results from the recorder (request codes 3 and 994) and from the camera (998)
 * are forwarded the same way.
 */
package cn.calsaza.uikit.ui.friendcircle;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnPageIntent;
import cn.calsaza.uikit.common.helper.AlbumLoader;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.AlbumCategory;
import cn.calsaza.uikit.model.PreviewAlbumInfo;
import cn.calsaza.uikit.model.PublishAlbum;
import cn.calsaza.uikit.model.SelectAlbum;
import cn.calsaza.uikit.ui.dynamic.PublishAlbumActivity;
import cn.calsaza.uikit.ui.dynamic.ShortVideoRecordActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.AlbumCategoryView;
import cn.calsaza.uikit.ui.widget.AllAlbumView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.AppResources;

@RuntimePermissions
public class AlbumSelectActivity extends BaseActivity {

    /**
     * Used only as the prefix of log lines when a media load fails.
     */
    private final String logTag = AlbumSelectActivity.class.getSimpleName();

    // 上个页面传过来的数据 图片 或 视频 或 图片视频都显示
    private int albumType = 1;
    // 当前可选择的相册总数
    private int imageMaxCount = 0;

    /**
     * Keys are prefixed with the simple class name, e.g. "AlbumSelectActivity.showAlbumType".
     * Every launcher and parseIntent must use these same constants.
     */
    private final static String showAlbumTypeExtra = AlbumSelectActivity.class.getSimpleName() + ".showAlbumType";
    private final static String maxPhotoExtra = AlbumSelectActivity.class.getSimpleName() + ".maxPhoto";
    private final static String pageTypeExtra = AlbumSelectActivity.class.getSimpleName() + ".pageType";

    private Context context;

    // 当前选中的相册分类
    private AlbumCategory currentCategory;
    // 当前分类下的相册列表
    private AllAlbumView allAlbumView;
    // 相册分类列表
    private AlbumCategoryView categoryView;
    // 当前展示的相册列表及其选中状态
    final private List<SelectAlbum> selectAlbums = new ArrayList<>();
    // 已经选择的相册列表
    final private List<Album> chosenAlbums = new ArrayList<>();

    // 选中后是否自动回调
    private boolean autoReturn = false;
    /**
     * Only 2, 3 and 994 are handled. For 3 and 994 the value is also the request code passed to
     * startActivityForResult.
     */
    private int pageType = 2; // 当前页面的类型

    // 已选相册总数
    private int selectCount;

    // 已选相册索引
    private int selectIndex;

    private TextView cancelView; // 取消
    private TextView confirmView; // 确定

    // 当前权限的文案
    private String storageNeverAskHint; // 读取存储永久拒绝后的提示弹窗文案
    private String cameraNeverAskHint; // 拍摄永久拒绝后的提示弹窗文案

    private PermissionRequestHintView storageHintView;
    private PermissionRequestHintView cameraHintView;

    private String storagePermissionTitle; // 读取存储请求权限标题
    private String storagePermissionDesc; // 读取存储请求权限描述

    private String cameraPermissionTitle; // 拍摄的请求权限
    private String cameraPermissionDesc; // 拍摄的请求权限描述

    /**
     * Filled by the capture helper's callback before the camera returns, and read when request
     * code 998 comes back.
     */
    private String cameraPath; // 拍摄照片的路径

    /**
     * The exit animation runs on every finish, including the auto-return and activity-result
     * paths.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AppResources.AnimRes.album_select_exit);
    }

    /**
     * A null intent or a missing extra gives album type 1, max count 0 and page type 2. autoReturn
     * is on only for album type 2 with a max count of one.
     */
    private void parseIntent(Intent intent) {

        // Called from onCreate and again from onNewIntent, so a reordered launch replaces all
        // three values.
        albumType = intent == null ? 1 : intent.getIntExtra(showAlbumTypeExtra, 1);
        imageMaxCount = intent == null ? 0 : intent.getIntExtra(maxPhotoExtra, 0);
        pageType = intent == null ? 2 : intent.getIntExtra(pageTypeExtra, 2);

        // 自动回调
        autoReturn = 2 == albumType && imageMaxCount == 1;
    }

    /**
     * Pins the window to the bottom at full size and dims whatever lies behind it by 0.7. It is
     * reapplied in onNewIntent.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.7F;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Passed as a method reference to MediaCaptureHelper.captureImage, so the path is known before
     * onActivityResult sees request code 998.
     */
    private void setCameraPath(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    // 返回已经选择的相册
    private void returnSelectedAlbums() {

        // With nothing chosen, the confirm tap does nothing and the page stays open.
        if (chosenAlbums.isEmpty()) {
            return;
        }

        // For page type 2, the type of the first chosen item picks the branch: 2 wraps every item
        // as PublishAlbum 100 for photos, and 1 wraps them as 101 for videos.
        int albumType = chosenAlbums.get(0).getType();

        if (pageType == 2) {
            if (2 == albumType) {
                List<PublishAlbum> publishAlbumList = new ArrayList<>();
                for (Album album : chosenAlbums) {
                    PublishAlbum publishAlbum = new PublishAlbum(100, album);
                    publishAlbumList.add(publishAlbum);
                }
                PublishAlbumActivity.startWithPhotos(this, publishAlbumList);
            } else if (1 == albumType) {
                List<PublishAlbum> publishAlbumList = new ArrayList<>();
                for (Album album : chosenAlbums) {
                    PublishAlbum publishAlbum = new PublishAlbum(101, album);
                    publishAlbumList.add(publishAlbum);
                }
                PublishAlbumActivity.startWithVideos(this, publishAlbumList);
            }
            // Runs even when the first item's type is neither 1 nor 2. In that case no publish
            // page opens.
            finish();

        } else if (pageType == 3) { // 发圈子的图片 或 视频
            // Page type 3 returns the path list. The video flag and duration come from the grid's
            // current album type, not from the items themselves.
            Intent activityResult = new Intent();
            ArrayList<String> albumPathList = new ArrayList<>();
            for (Album album : chosenAlbums) {
                albumPathList.add(album.getPath());
            }

            activityResult.putStringArrayListExtra("ShortVideoRecordActivity.circlePathList", albumPathList);
            // If the grid's type is neither 1 nor 2, only the path list is put in the result.
            if (allAlbumView.getCurrentAlbumType() == 2) {
                activityResult.putExtra("ShortVideoRecordActivity.circleIsVideo", false);
                activityResult.putExtra("ShortVideoRecordActivity.circleVideoDuration", 0);
            } else if (allAlbumView.getCurrentAlbumType() == 1) {
                // Only the first chosen item's duration is sent, converted from milliseconds to
                // whole seconds by truncation, e.g. 15800 gives 15.
                int videoDurationSeconds = (int) (chosenAlbums.get(0).getVideoDuration() / 1000);
                activityResult.putExtra("ShortVideoRecordActivity.circleIsVideo", true);
                activityResult.putExtra("ShortVideoRecordActivity.circleVideoDuration", videoDurationSeconds);
            }

            this.setResult(Activity.RESULT_OK, activityResult);
            finish();

        } else if (pageType == 994) {
            // Two parallel lists in the same order. The URIs come from Uri.fromFile and use the
            // file scheme, unlike the content URI built for a camera capture.
            ArrayList<Uri> multiImageUri = new ArrayList<>();
            ArrayList<String> multiImagePath = new ArrayList<>();

            for (Album album : chosenAlbums) {
                multiImagePath.add(album.getPath());
                File file = new File(album.getPath());
                Uri uri = Uri.fromFile(file);
                multiImageUri.add(uri);
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri", multiImageUri);
            intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", multiImagePath);

            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    // 从 Activity 中启动相册选择
    private static void launchFromActivity(Activity activity, int albumType, int imageMaxCount, int pageType) {

        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward, and that instance then
        // gets onNewIntent instead of onCreate.
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putExtra(AlbumSelectActivity.showAlbumTypeExtra, albumType); // 要选择的文件类型
        intent.putExtra(AlbumSelectActivity.maxPhotoExtra, imageMaxCount); // 最多选择多少张照片
        intent.putExtra(AlbumSelectActivity.pageTypeExtra, pageType); // 对应的页面类型
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (pageType == 3
                || pageType == 994
        ) {
            // Page types 3 and 994 expect a result, so the page type doubles as the request code.
            // Other types start without a result.
            activity.startActivityForResult(intent, pageType);
        } else {
            activity.startActivity(intent);
        }

        activity.overridePendingTransition(AppResources.AnimRes.album_select_enter, 0);
    }

    // 从 Fragment 中启动相册选择
    public static void launchFromFragment(Fragment fragment, int albumType, int imageMaxCount, int pageType) {

        // A null fragment is ignored. When a fragment starts for a result, the result comes back
        // to that fragment.
        if (fragment == null) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), AlbumSelectActivity.class);
        intent.putExtra(AlbumSelectActivity.showAlbumTypeExtra, albumType); // 要选择的文件类型
        intent.putExtra(AlbumSelectActivity.maxPhotoExtra, imageMaxCount); // 最多选择多少张照片
        intent.putExtra(AlbumSelectActivity.pageTypeExtra, pageType); // 对应的页面类型
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (pageType == 3
                || pageType == 994
        ) {
            fragment.startActivityForResult(intent, pageType);
        } else {
            fragment.startActivity(intent);
        }

        // The enter animation needs the host activity, so it is skipped for a detached fragment.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(AppResources.AnimRes.album_select_enter, 0);
        }
    }

    /**
     * 获取短视频
     */
    public static void launchForShortVideo(Activity activity, int albumType, int imageMaxCount) {
        // Page type 3: the result carries paths plus the video flag and duration.
        launchFromActivity(activity, albumType, imageMaxCount, 3);
    }

    /**
     * 获取短视频
     * 在Fragment中调用
     */
    public static void launchForShortVideoFromFragment(Fragment fragment, int albumType, int imageMaxCount) {

        if (fragment == null) {
            return;
        }

        // Same as launchFromFragment with the page type fixed at 3, so it always starts for a
        // result.
        Intent intent = new Intent(fragment.getActivity(), AlbumSelectActivity.class);
        intent.putExtra(AlbumSelectActivity.showAlbumTypeExtra, albumType); // 要选择的文件类型
        intent.putExtra(AlbumSelectActivity.maxPhotoExtra, imageMaxCount); // 最多选择多少张照片
        intent.putExtra(AlbumSelectActivity.pageTypeExtra, 3); // 对应的页面类型
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        fragment.startActivityForResult(intent, 3);

        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(AppResources.AnimRes.album_select_enter, 0);
        }
    }

    /**
     * 获取图片或者视频
     */
    public static void launchForPublish(Activity activity, int albumType, int imageMaxCount) {
        // Page type 2: no result is returned, and confirming opens the publish page instead.
        launchFromActivity(activity, albumType, imageMaxCount, 2);
    }

    /**
     * 选择多张图片
     */
    public static void launchForMultiImage(Activity activity, int albumType, int imageMaxCount) {
        // Page type 994: the result carries file URIs and paths.
        launchFromActivity(activity, albumType, imageMaxCount, 994);
    }

    /**
     * 选择多图，最大选择数为1张
     */
    public static void launchForMultiImageDefault(Activity activity, int albumType) {
        // A max count of 1 together with albumType 2 turns on autoReturn, so the first pick
        // returns at once.
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putExtra(AlbumSelectActivity.showAlbumTypeExtra, albumType); // 要选择的文件类型
        intent.putExtra(AlbumSelectActivity.maxPhotoExtra, 1);
        intent.putExtra(AlbumSelectActivity.pageTypeExtra, 994); // 对应的页面类型
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        activity.startActivityForResult(intent, 994);

        activity.overridePendingTransition(AppResources.AnimRes.album_select_enter, 0);
    }

    // 加载相册
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    void loadMediaPhotosPermitted() {
        // Android 13+ path. It removes the hint overlay attached during the request, then loads.
        PermissionHintHelper.dismissHintView(storageHintView);
        loadMediaPhotos();
    }

    // 请求摄像头
    @NeedsPermission({Manifest.permission.CAMERA})
    void openCamera() {
        // Request code 998 is what onActivityResult matches to build the camera result.
        PermissionHintHelper.dismissHintView(cameraHintView);
        MediaCaptureHelper.captureImage(this, 998, this::setCameraPath);
    }

    // 加载相册
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void loadAlbums() {
        // Pre-Android 13 path, using the same loader as the media path.
        PermissionHintHelper.dismissHintView(storageHintView);
        loadMediaPhotos();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    void onMediaPermissionDenied() {
        // On denial only the hint is removed. Nothing loads, so the grid stays empty.
        PermissionHintHelper.dismissHintView(storageHintView);
    }

    /**
     * The media and legacy storage never-ask paths share storageNeverAskHint and storageHintView.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    void onMediaPermissionNeverAskAgain() {
        // 弹窗提示去设置页面开通
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageNeverAskHint, storageHintView);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(storageHintView);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        // 弹窗提示去设置页面开通
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageNeverAskHint, storageHintView);
    }

    /**
     * Camera denial only removes the hint, and no capture starts.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onCameraPermissionDenied() {
        PermissionHintHelper.dismissHintView(cameraHintView);
    }

    /**
     * Uses the camera-specific hint text and hint view.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onCameraPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, cameraNeverAskHint, cameraHintView);
    }

    // 加载相册
    private void loadMediaPhotos() {
        // With autoReturn, only images are loaded and sorted newest first. Otherwise loadAlbums
        // results are used as they come. Each branch runs two independent loads: one fills the
        // grid, the other fills the category panel. The second load fails silently.
        if (autoReturn) { // 单选相册
            // 加载指定类型的相册
            AlbumLoader.loadImageAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                @Override
                public void onSuccess(List<Album> list) {
                    List<Album> albums = AlbumLoader.sortByTakeTimeDesc(list);
                    // Set before showAlbums, so onCategorySelected sees the loaded list as the
                    // current category.
                    currentCategory = new AlbumCategory("", "allPictures", albums.size(), albums);
                    showAlbums(albums);
                }

                @Override
                public void onFail(ApiError error) {
                    Logger.i(logTag + ", request photo error:" + error.toString());
                }
            });

            AlbumLoader.loadImageAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                @Override
                public void onSuccess(List<Album> list) {
                    List<Album> albums = AlbumLoader.sortByTakeTimeDesc(list);
                    categoryView.setAlbums(albums);
                }

                @Override
                public void onFail(ApiError error) {

                }
            });

        } else {
            // 加载指定类型的相册
            AlbumLoader.loadAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                @Override
                public void onSuccess(List<Album> list) {
                    AlbumCategory category = new AlbumCategory("", "allPictures", list.size(), list);
                    currentCategory = category;
                    showAlbums(list);
                }

                @Override
                public void onFail(ApiError error) {
                    Logger.i(logTag + ", request photo video error:" + error.toString());
                }
            });

            AlbumLoader.loadAlbums(context, new ResultCallback<List<Album>, ApiError>() {
                @Override
                public void onSuccess(List<Album> list) {
                    categoryView.setAlbums(list);
                }

                @Override
                public void onFail(ApiError error) {

                }
            });

        }

    }

    // 显示相册列表
    private void showAlbums(List<Album> albumList) {
        // Rebuilds the grid from scratch. The view is reloaded, both lists are cleared, the count
        // goes to zero and the cancel button shows, so switching categories drops any earlier
        // selection.
        allAlbumView.reloadAlbums();
        selectAlbums.clear();
        chosenAlbums.clear();
        selectCount = 0;
        // selectIndex starts at the gap between the grid's own max and this page's max, e.g. 9 − 6
        // + 0 = 3. It then moves in step with selectCount.
        selectIndex = allAlbumView.getImageMaxCount() - imageMaxCount + selectCount;
        cancelView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);

        // albumType 1 keeps every item unshaded. Any value other than 1, 2 or 3 leaves the grid
        // empty.
        if (1 == albumType) {
            for (int i = 0; i < albumList.size(); i++) {
                Album album = albumList.get(i);
                SelectAlbum selectAlbum = new SelectAlbum();
                selectAlbum.setAlbum(album);
                selectAlbum.setAlbumSelected(false);
                selectAlbum.setShowShadow(false);
                selectAlbums.add(selectAlbum);
            }
        } else if (2 == albumType) {
            for (int i = 0; i < albumList.size(); i++) {
                Album album = albumList.get(i);
                SelectAlbum selectAlbum = new SelectAlbum();
                selectAlbum.setAlbum(album);
                selectAlbum.setAlbumSelected(false);
                // With albumType 2, items of type 1 are kept but shaded.
                selectAlbum.setShowShadow(1 == album.getType());
                selectAlbums.add(selectAlbum);
            }
        } else if (3 == albumType) {
            for (int i = 0; i < albumList.size(); i++) {
                Album album = albumList.get(i);
                SelectAlbum selectAlbum = new SelectAlbum();
                selectAlbum.setAlbum(album);
                selectAlbum.setAlbumSelected(false);
                // With albumType 3, only items of type 1 are added, and the rest are dropped.
                if (1 == album.getType()) {
                    selectAlbum.setShowShadow(false);
                    selectAlbums.add(selectAlbum);
                }
            }
        }

        // This is the same list instance given to setupAdapter in initView.
        allAlbumView.setSelectedAlbums(selectAlbums);
    }

    // 刷新多语言文案
    private void refreshText() {
        // The config may be null. The panels still receive it, while the buttons keep their layout
        // text.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(getApplicationContext());
        // The two panels fall back to their own strings without a config.
        allAlbumView.refreshText(config);
        categoryView.refreshText(config);
        if (config == null) {
            return;
        }
        cancelView.setText(config.getTextCancel());
        confirmView.setText(config.getTextConfirm());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sticky subscription means a preview result posted before registration is still
        // delivered once this registers. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);
        setContentView(AppResources.LayoutIds.activity_album_select);
        setupWindow();

        context = this;

        // These texts are read before initView, because the hint views are built from them there.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(this);

        // 设置当前权限的文案
        storageNeverAskHint = (config == null ? getString(AppResources.StringRes2.storage_permission_never_ask_hint) : config.getTextStorageRequestPermissionNeverAskHint());
        cameraNeverAskHint = (config == null ? getString(AppResources.StringRes2.image_capture_permission_never_ask_hint) : config.getTextImageCapturePermissionNeverAskHint());
        storagePermissionTitle = (config == null ? getString(AppResources.StringRes2.storage_permission_title) : config.getTextStorageRequestPermissionTitle());
        storagePermissionDesc = (config == null ? getString(AppResources.StringRes2.storage_permission_desc) : config.getTextStorageRequestPermissionDesc());
        cameraPermissionTitle = (config == null ? getString(AppResources.StringRes2.image_capture_permission_title) : config.getTextImageCaptureRequestPermissionTitle());
        cameraPermissionDesc = (config == null ? getString(AppResources.StringRes2.image_capture_permission_desc) : config.getTextImageCaptureRequestPermissionDesc());

        // parseIntent must come before initView, since setupAdapter reads albumType and
        // imageMaxCount. refreshText needs the views that initView finds.
        parseIntent(getIntent());
        initView();
        refreshText();
    }

    @Override
    public void onBackPressed() {
        // Applies the same exit animation as finish when leaving by back press.
        super.onBackPressed();
        overridePendingTransition(0, AppResources.AnimRes.album_select_exit);
    }

    @Override
    protected void initView() {

        // The hint views are created here and attached only while a permission request is in
        // flight. The cancel and confirm views are found at the end, but the callbacks above only
        // use them later, at run time.
        storageHintView = PermissionHintHelper.createHintView(this, storagePermissionTitle, storagePermissionDesc);
        cameraHintView = PermissionHintHelper.createHintView(this, cameraPermissionTitle, cameraPermissionDesc);

        categoryView = this.getView(AppResources.ViewIds.album_category_view);
        categoryView.setOnClickAlbumCategoryListener(new AlbumCategoryView.CategoryListener() {
            @Override
            public void onCategorySelected(AlbumCategory category) {

                // The grid slides in from the right edge (windowWidth to 0) while the category
                // panel shifts left by half a width. The panel title fades out in 250 ms while the
                // grid's switch text fades in over 500 ms. All of these run together.
                ObjectAnimator allAlbumObjectAnimator = ObjectAnimator.ofFloat(allAlbumView, "translationX", BaseActivity.windowWidth, 0);
                allAlbumObjectAnimator.setDuration(500);

                ObjectAnimator myAlbumObjectAnimator = ObjectAnimator.ofFloat(categoryView.getMyAlbumText(), "alpha", 1, 0);
                myAlbumObjectAnimator.setDuration(250);

                ObjectAnimator switchTextObjectAnimator = ObjectAnimator.ofFloat(allAlbumView.getSwitchText(), "alpha", 0, 1);
                switchTextObjectAnimator.setDuration(500);

                ObjectAnimator categoryObjectAnimator = ObjectAnimator.ofFloat(categoryView, "translationX", 0, -BaseActivity.windowWidth / 2.0F);
                categoryObjectAnimator.setDuration(500);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(categoryObjectAnimator, allAlbumObjectAnimator, myAlbumObjectAnimator, switchTextObjectAnimator);
                animatorSet.start();

                // Before any category is current, tapping the one tagged "allPictures" only
                // animates.
                if (currentCategory == null && !TextUtils.isEmpty(category.getTag()) && category.getTag().equals("allPictures")) {
                    return;
                }

                if (category != null) {
                    // Tapping the category that is already current keeps its selection instead of
                    // rebuilding.
                    if (currentCategory != null && currentCategory.getCategory().equals(category.getCategory())) {
                        return;
                    }

                    currentCategory = category;

                    // The grid takes the category's title, then showAlbums rebuilds it, which
                    // clears every pick.
                    allAlbumView.setAllAlbumTitle(currentCategory.getCategory());

                    showAlbums(currentCategory.getAlbumList());
                }
            }

            @Override
            public void onCancel() {
                // Cancel returns RESULT_CANCELED with no data.
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        });

        allAlbumView = this.getView(AppResources.ViewIds.all_album_view);
        // The grid adapter reads selectAlbums directly, which is why showAlbums and onPageReturn
        // refill this list rather than replacing it.
        allAlbumView.setupAdapter(albumType, imageMaxCount, selectAlbums);
        allAlbumView.setOnClickAlbumCategoryListener(new AllAlbumView.AlbumListener() {
            @Override
            public void onSwitchClicked(TextView textView) {
                // Reverse of the category animation: the grid slides out right, the panel returns
                // to 0, and its title fades back in.
                textView.setAlpha(0);

                ObjectAnimator myAlbumObjectAnimator = ObjectAnimator.ofFloat(allAlbumView, "translationX", 0, BaseActivity.windowWidth);
                myAlbumObjectAnimator.setDuration(500);

                ObjectAnimator categoryObjectAnimator = ObjectAnimator.ofFloat(categoryView, "translationX", -BaseActivity.windowWidth / 2.0F, 0);
                categoryObjectAnimator.setDuration(500);

                ObjectAnimator allAlbumObjectAnimator = ObjectAnimator.ofFloat(categoryView.getMyAlbumText(), "alpha", 0, 1);
                allAlbumObjectAnimator.setDuration(250);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(myAlbumObjectAnimator, categoryObjectAnimator, allAlbumObjectAnimator);
                animatorSet.start();
            }

            @Override
            public void onAlbumsDismissed() {
                // The second argument is true when albumType is 1 or 3, for both page type 3 and
                // page type 2.
                if (pageType == 3) {
                    ShortVideoRecordActivity.startForCircle(AlbumSelectActivity.this, 1 == albumType || 3 == albumType, true);
                } else if (pageType == 2) {
                    ShortVideoRecordActivity.startForPickImage(AlbumSelectActivity.this, 1 == albumType || 3 == albumType, true);
                } else if (pageType == 994) {
                    // With autoReturn on page type 994, a still photo is taken through openCamera
                    // after the camera permission check.
                    if (autoReturn) {

                        // The hint is attached before the request only when the user confirms.
                        // Either path still asks through the dispatcher, which calls openCamera
                        // once granted.
                        PermissionHintHelper.checkPermissionResult(AlbumSelectActivity.this, new String[]{Manifest.permission.CAMERA}, new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionHintHelper.attachHintView(AlbumSelectActivity.this, cameraHintView);
                                AlbumSelectActivityPermissionsDispatcher.openCameraWithPermissionCheck(AlbumSelectActivity.this);
                            }

                            @Override
                            public void onCancel() {
                                AlbumSelectActivityPermissionsDispatcher.openCameraWithPermissionCheck(AlbumSelectActivity.this);
                            }
                        });

                    } else {
                        // Flags per albumType: 3 gives (true, false), 1 gives (true, true), and 2
                        // gives (false, true).
                        if (3 == albumType) {
                            ShortVideoRecordActivity.launchCamera(AlbumSelectActivity.this, true, false, pageType);
                        } else {
                            ShortVideoRecordActivity.launchCamera(AlbumSelectActivity.this, 2 != albumType, true, pageType);
                        }
                    }
                }
            }

            @Override
            public void onSelectAlbum(int pos, SelectAlbum album, int maxAlbumCount, int currentAlbumType, List<SelectAlbum> selctedAlbumList) {

                // Opens the preview with the current counts and the grid's selection list, and the
                // preview starts one before the tapped grid position, e.g. 5 becomes 4. Its
                // outcome is read back in onPageReturn.
                PreviewAlbumInfo previewAlbumInfo = new PreviewAlbumInfo();
                previewAlbumInfo.setMaxAlbumCount(maxAlbumCount);
                previewAlbumInfo.setSelectAlbumCount(selectCount);
                previewAlbumInfo.setSelectAlbumIndex(selectIndex);
                previewAlbumInfo.setPreviewStartPos(pos - 1);
                previewAlbumInfo.setCurrentAlbumType(currentAlbumType);
                previewAlbumInfo.setSelectAlbumList(selctedAlbumList); // 保存已选择的列表

                AlbumPreviewActivity.start(AlbumSelectActivity.this, previewAlbumInfo, pageType);
            }

            @Override
            public void onPreviewChanged(Album album, final boolean checked) {

                // Same bookkeeping as onSelectionChanged, but it never auto-returns.
                if (checked) {
                    if (confirmView.getVisibility() != View.VISIBLE) {
                        cancelView.setVisibility(View.GONE);
                        confirmView.setVisibility(View.VISIBLE);
                    }

                    // The count, index and chosenAlbums must change together. Removal relies on
                    // Album.equals to find the item.
                    selectCount++;
                    selectIndex++;
                    chosenAlbums.add(album);

                } else {
                    selectCount--;
                    selectIndex--;
                    chosenAlbums.remove(album);

                    // With no picks left, the confirm button swaps back to cancel.
                    if (selectCount == 0) {
                        cancelView.setVisibility(View.VISIBLE);
                        confirmView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSelectionChanged(Album album, final boolean checked) {
                if (checked) {
                    if (confirmView.getVisibility() != View.VISIBLE) {
                        cancelView.setVisibility(View.GONE);
                        confirmView.setVisibility(View.VISIBLE);
                    }
                    selectCount++;
                    selectIndex++;
                    chosenAlbums.add(album);

                    // With autoReturn, the first pick ends the page at once through
                    // returnSelectedAlbums.
                    if (autoReturn) {
                        returnSelectedAlbums();
                    }
                } else {
                    selectCount--;
                    selectIndex--;
                    chosenAlbums.remove(album);

                    if (selectCount == 0) {
                        cancelView.setVisibility(View.VISIBLE);
                        confirmView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel() {
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        });

        cancelView = this.getView(AppResources.ViewIds.tv_cancel);
        // The bottom cancel button finishes with RESULT_CANCELED and no data.
        cancelView.setOnClickListener((v) -> {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        });

        confirmView = this.getView(AppResources.ViewIds.tv_confirm);
        // Confirm hands the chosen items on, as set by the page type.
        confirmView.setOnClickListener((v) -> {
            returnSelectedAlbums();
        });
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Android 13+ asks for the media permissions, and earlier versions ask for
        // READ_EXTERNAL_STORAGE. The branch below must call the dispatcher method annotated with
        // the same set. Loading starts here, after initView, so showAlbums finds its views.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        // 查询读写权限
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The hint is attached before the system request only when the user confirms. On
                // cancel the request is still made, without the hint.
                PermissionHintHelper.attachHintView(AlbumSelectActivity.this, storageHintView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AlbumSelectActivityPermissionsDispatcher.loadMediaPhotosPermittedWithPermissionCheck(AlbumSelectActivity.this);
                } else {
                    AlbumSelectActivityPermissionsDispatcher.loadAlbumsWithPermissionCheck(AlbumSelectActivity.this);
                }
            }

            @Override
            public void onCancel() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AlbumSelectActivityPermissionsDispatcher.loadMediaPhotosPermittedWithPermissionCheck(AlbumSelectActivity.this);
                } else {
                    AlbumSelectActivityPermissionsDispatcher.loadAlbumsWithPermissionCheck(AlbumSelectActivity.this);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the generated dispatcher is what runs the granted, denied or never-ask
        // methods.
        AlbumSelectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reordered launch re-reads the extras and rebuilds the window, listeners and hint
        // views. It then clears the selection state, resetting selectIndex to 0 instead of the
        // offset that showAlbums computes.
        parseIntent(intent);
        setupWindow();
        initView();
        refreshText();

        selectCount = 0;
        selectIndex = 0;
        allAlbumView.reloadAlbums();
        chosenAlbums.clear();
        selectAlbums.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPageReturn(EventOnPageIntent event) {

        // Only request code 990 is handled. Because the subscription is sticky, this can also run
        // right at registration.
        if (event.getRequestCode() == 990) {
            Bundle bundle = event.getData();
            if (null == bundle) {
                return;
            }
            PreviewAlbumInfo previewInfo = bundle.getParcelable("AlbumPreviewActivity.previewAlbumInfo");
            if (null == previewInfo) {
                return;
            }

            boolean isReturnPage = bundle.getBoolean("AlbumPreviewActivity.isPost", false);
            // A missing isBack flag counts as true, so the event then only syncs the selection
            // state.
            boolean isBackPage = bundle.getBoolean("AlbumPreviewActivity.isBack", true);

            // chosenAlbums is rebuilt from the items the preview marks as selected, in list order.
            chosenAlbums.clear();
            List<SelectAlbum> altemList = previewInfo.getSelectAlbumList();
            for (SelectAlbum altem : altemList) {
                if (altem.isAlbumSelected()) {
                    chosenAlbums.add(altem.getAlbum());
                }
            }

            if (chosenAlbums.isEmpty()) {
                cancelView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.GONE);
                confirmView.setVisibility(View.VISIBLE);
            }

            // 保存已选择的列表
            selectAlbums.clear();
            // The grid's list is refilled from the preview, and the counters are taken from it
            // rather than recounted.
            selectAlbums.addAll(previewInfo.getSelectAlbumList());
            allAlbumView.setSelectedAlbums(selectAlbums);

            // 保存已选择数
            selectCount = previewInfo.getSelectAlbumCount();
            selectIndex = previewInfo.getSelectAlbumIndex();

            allAlbumView.updateSelection(selectIndex, previewInfo.getCurrentAlbumType());

            // 从返回页面过来，不做处理
            if (isBackPage) {
                return;
            }

            // When isPost is true, the result has the same shape as page type 3. Otherwise it has
            // the same URI and path shape as page type 994.
            if (isReturnPage) {
                Intent intent = new Intent();
                ArrayList<String> cirlceAlbumPathList = new ArrayList<>();
                for (Album album : chosenAlbums) {
                    cirlceAlbumPathList.add(album.getPath());
                }
                intent.putStringArrayListExtra("ShortVideoRecordActivity.circlePathList", cirlceAlbumPathList);
                if (allAlbumView.getCurrentAlbumType() == 2) {
                    intent.putExtra("ShortVideoRecordActivity.circleIsVideo", false);
                    intent.putExtra("ShortVideoRecordActivity.circleVideoDuration", 0);
                } else if (allAlbumView.getCurrentAlbumType() == 1) {
                    // As with page type 3, only the first chosen item's duration is sent, in whole
                    // seconds.
                    int videoDurationSeconds = (int) (chosenAlbums.get(0).getVideoDuration() / 1000);
                    intent.putExtra("ShortVideoRecordActivity.circleIsVideo", true);
                    intent.putExtra("ShortVideoRecordActivity.circleVideoDuration", videoDurationSeconds);
                }

                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                // 导入图片
                ArrayList<Uri> multiImageUri = new ArrayList<>();
                ArrayList<String> multiImagePath = new ArrayList<>();

                for (Album album : chosenAlbums) {
                    multiImagePath.add(album.getPath());
                    File file = new File(album.getPath());
                    Uri uri = Uri.fromFile(file);
                    multiImageUri.add(uri);
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri", multiImageUri);
                intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", multiImagePath);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed child results are ignored, and this page stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 3 ||
                requestCode == 994
        ) {
            // For 3 and 994, the child's result data is passed through unchanged to whoever
            // started this page.
            if (data == null) return;

            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 998) {
            // A capture with no recorded path is ignored.
            if (TextUtils.isEmpty(cameraPath)) {
                return;
            }

            // The camera photo is shared as a content URI from the package's ".fileprovider"
            // authority, next to its raw path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cameraPath));
            ArrayList<Uri> multiImageUri = new ArrayList<>();
            ArrayList<String> multiImagePath = new ArrayList<>();
            multiImageUri.add(uri);
            multiImagePath.add(cameraPath);

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri", multiImageUri);
            intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", multiImagePath);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
