/*
 * Plays a chat video full screen and lets a long press save it to the album. start puts the path,
 * cover URL and cover bitmap into TempDataCache before launching, and onCreate takes them back
 * under the same keys. A long press on the video or poster opens SaveAlbumDialogFragment, whose
 * save callback passes through a privacy check and then a storage-permission step. On API 30 and
 * above that step saves directly, and below it goes through ViewChatVideoPermissions. The activity
 * forwards permission results to that helper, which calls the annotated granted, denied or
 * never-ask methods.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import callback2.ConfirmListener;
import res.AppResources;

/**
 * 查看视频
 */
@RuntimePermissions
public class ViewChatVideoActivity  extends BaseActivity {

    /**
     * Shared by start and onCreate; the Intent itself carries no extras, so these keys are the
     * only link between the two.
     */
    private static final String KEY_VIDEO_PATH = "ViewChatVideoActivity.videoPath";
    private static final String KEY_VIDEO_COVER_URL = "ViewChatVideoActivity.videoCoverUrl";
    private static final String KEY_VIDEO_COVER_BITMAP = "ViewChatVideoActivity.videoCoverBitmap";

    private String videoPath;
    private String videoCoverUrl;
    private Bitmap videoCoverBitmap;

    private String neverAskAgainHint;
    private String saveHintText;
    private PermissionRequestHintView permissionHintView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If nothing was stored, the path and cover URL default to an empty string and the bitmap
        // to null.
        videoPath = (String) TempDataCache.getInstance().takeValue(KEY_VIDEO_PATH, "");
        videoCoverUrl = (String) TempDataCache.getInstance().takeValue(KEY_VIDEO_COVER_URL, "");
        videoCoverBitmap = (Bitmap) TempDataCache.getInstance().takeValue(KEY_VIDEO_COVER_BITMAP, null);
        // The layout must be set before initView, because getView looks views up in it.
        setContentView(AppResources.layout.activity_view_chat_video);
        initView();
        refreshText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on pause, so playback stops when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    private boolean onVideoLongClick(View v) {
        showSaveAlbumDialog();
        // Returning false leaves the long press unconsumed, so other handlers on the view can
        // still react.
        return false;
    }

    private boolean onPosterLongClick(View v) {
        showSaveAlbumDialog();
        return false;
    }

    private void showSaveAlbumDialog() {
        SaveAlbumDialogFragment dialog = SaveAlbumDialogFragment.newInstance(SaveAlbumDialogFragment.ALBUM_TYPE_VIDEO, videoPath);
        dialog.setOnSaveListener(uri -> checkPrivacyAndSave(uri));
        // Added with an empty tag through commitAllowingStateLoss, so it does not throw if state
        // was already saved.
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }

    private void checkPrivacyAndSave(String mediaPath) {
        // If the privacy notice has been shown, go straight to the permission step; otherwise show
        // it first and pass requestSavePermission along as the follow-up.
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestSavePermission();
        } else {
            showPrivacyPolicy(this::requestSavePermission);
        }
    }

    public static void start(Activity activity, String videoPath, String videoCoverUrl, Bitmap videoCoverBitmap) {
        // A null or destroyed activity stores nothing and starts nothing.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The values must be cached before startActivity so that onCreate can find them.
        TempDataCache.getInstance().put(KEY_VIDEO_PATH, videoPath);
        TempDataCache.getInstance().put(KEY_VIDEO_COVER_URL, videoCoverUrl);
        TempDataCache.getInstance().put(KEY_VIDEO_COVER_BITMAP, videoCoverBitmap);
        activity.startActivity(new Intent(activity, ViewChatVideoActivity.class));
    }

    @Override
    protected void initView() {
        JzvdStd jzvdStd = getView(AppResources.id.video_player);
        JZDataSource dataSource = new JZDataSource(
                VideoUrlCacheHelper.getProxy(getApplicationContext()).getProxyUrl(videoPath), "");
        // Worked case: "clip.mov" is set up with the JZMediaIjk engine, while "clip.mp4" and,
        // since the check is case-sensitive, "clip.MOV" use the default engine.
        if (videoPath.endsWith(".mov")) {
            jzvdStd.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        } else {
            jzvdStd.setUp(dataSource, Jzvd.SCREEN_NORMAL);
        }

        // A cover URL takes priority; the bitmap is used only when the URL is empty, and with
        // neither the poster is left unchanged.
        if (!TextUtils.isEmpty(videoCoverUrl)) {
            ImageLoader.loadStringSigned(this, videoCoverUrl, 0.0F,
                    RoundedCornersTransformation.CornerType.ALL, 21,
                    -1, jzvdStd.posterImageView);
        } else {
            if (videoCoverBitmap != null) {
                ImageLoader.loadBitmap(this, videoCoverBitmap, 0.0F,
                        RoundedCornersTransformation.CornerType.ALL, 21,
                        -1, jzvdStd.posterImageView);
            }
        }

        ImageView iconBack = getView(AppResources.id.iv_back);
        int statusBarHeight = super.getStatusBarHeight();
        FrameLayout.LayoutParams lyBack = (FrameLayout.LayoutParams) iconBack.getLayoutParams();
        // Offsets the back button by the status bar height so it sits below the status bar.
        lyBack.topMargin = statusBarHeight;
        iconBack.setLayoutParams(lyBack);
        iconBack.setOnClickListener(v -> onBackPressed());

        jzvdStd.textureViewContainer.setOnLongClickListener(this::onVideoLongClick);
        jzvdStd.posterImageView.setOnLongClickListener(this::onPosterLongClick);
    }

    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(getApplicationContext());
        // The save hint always comes from resources; only the permission texts prefer the site
        // config.
        saveHintText = getString(AppResources.string.save_video_hint);
        neverAskAgainHint = (siteConfig == null) ? getString(AppResources.string.storage_permission_never_ask_hint) : siteConfig.getTextStorageRequestPermissionNeverAskHint();
        String title = (siteConfig == null) ? getString(AppResources.string.storage_permission_title) : siteConfig.getTextStorageRequestPermissionTitle();
        String desc = (siteConfig == null) ? getString(AppResources.string.storage_permission_desc) : siteConfig.getTextStorageRequestPermissionDesc();
        // The hint view is built once here and reused by the request, granted, denied and
        // never-ask paths, so it exists before any save can start.
        permissionHintView = PermissionHintHelper.createHintView(this, title, desc);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, or the annotated permission methods are never reached.
        ViewChatVideoPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void requestSavePermission() {
        // On API 30 and above no storage permission is requested. Below that, a confirm prompt
        // comes first; both confirm and cancel go on to request the permission, but only confirm
        // attaches the hint view.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            saveVideoToAlbum();
        } else {
            PermissionHintHelper.requestWithConfirm(this, false, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PermissionHintHelper.attachHintView(ViewChatVideoActivity.this, permissionHintView);
                            ViewChatVideoPermissions.requestWriteStoragePermission(ViewChatVideoActivity.this);
                        }
                        @Override
                        public void onCancel() {
                            ViewChatVideoPermissions.requestWriteStoragePermission(ViewChatVideoActivity.this);
                        }
                    });
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionGranted() {
        // The hint view is removed before saving, and it is also removed on denial.
        PermissionHintHelper.dismissHintView(permissionHintView);
        saveVideoToAlbum();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionNeverAsk() {
        // A permanent refusal shows the never-ask dialog with its hint text after a delay, and the
        // hint view is passed along with it.
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskAgainHint, permissionHintView);
    }

    private void saveVideoToAlbum() {
        ImageSaveHelper.saveVideo(getApplicationContext(), videoPath, saveHintText);
    }

}
