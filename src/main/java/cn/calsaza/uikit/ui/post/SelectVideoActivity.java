/*
 * Lets the user pick one video from device storage and returns it to the caller as an activity
 * result. On create it registers on the default EventBus and builds a permission hint view. It
 * then asks for READ_MEDIA_VIDEO on API 33 and above, or READ_EXTERNAL_STORAGE below, through the
 * PermissionsDispatcher-generated dispatcher. Once permission is granted, loadVideos queries the
 * MediaStore and posts the list as an event, and the main-thread subscriber hands that list to the
 * grid adapter. A tap puts the chosen Album in the result Intent and closes the screen.
 */
package cn.calsaza.uikit.ui.post;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.ConfirmListener;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.post.adapter.VideoAdapter;
import cn.calsaza.uikit.ui.post.event.EventOnRequestVideoSuccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectVideoActivity extends BaseActivity {

    /**
     * Request code that open passes to startActivityForResult; callers match it when the result
     * comes back.
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 0x6d;
    /**
     * Key under which the chosen Album is stored as a Parcelable in the result extras.
     */
    public static final String EXTRA_SELECT_VIDEO = "SelectVideoActivity.selectVideo";

    private RecyclerView recyclerView;
    private Context context;
    private VideoAdapter adapter;

    private TextView titleView;

    private PermissionRequestHintView permissionHintView;
    /**
     * Text for the dialog shown after the user has chosen never to be asked again. It comes from
     * the cached config, or from the bundled string resource when no config is cached.
     */
    private String neverAskAgainHint;

    private void onVideoItemClick(View view, int index, Album video) {
        // 选中当前视频并返回
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SELECT_VIDEO, video);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads every video in external storage, keeps those at least one second long, and posts them
     * newest first. A missing column leaves its value as an empty string or 0. When the query
     * returns null, nothing is posted and the grid stays empty.
     */
    private void loadVideos() {
        List<Album> videos = new ArrayList<>();
        ContentResolver resolver = getApplicationContext().getContentResolver();
        // Sorted by DATE_TAKEN ascending. The reverse below turns this into newest first: takes at
        // 100, 200 and 300 end up in the order 300, 200, 100.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_TAKEN);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int thumbnailPathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int takeTimeIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            String url = dataIndex >= 0 ? cursor.getString(dataIndex) : "";
            String thumbnailPath = thumbnailPathIndex >= 0 ? cursor.getString(thumbnailPathIndex) : "";
            long size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0;
            long duration = durationIndex >= 0 ? cursor.getLong(durationIndex) : 0;
            long takeTime = takeTimeIndex >= 0 ? cursor.getLong(takeTimeIndex) : 0;
            // A missing duration column counts as 0, so such rows are dropped by this check too.
            if (duration < 1000) {
                // 忽略小于1秒的视频
                continue;
            }
            Album video = new Album();
            video.setType(1);
            video.setSize(size);
            video.setVideoDuration(duration);

            video.setPath(url);
            video.setVideoThumbnailPath(thumbnailPath);
            video.setTakeTime(takeTime);
            videos.add(video);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        Collections.reverse(videos);
        // onRequestVideoSuccess receives this on the main thread. It only arrives because onCreate
        // registered this activity with EventBus before any permission path could call loadVideos.
        EventBus.getDefault().post(new EventOnRequestVideoSuccess(videos));
    }

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectVideoActivity.class), REQUEST_CODE_SELECT_VIDEO);
    }

    private void refreshText() {
        TextSiteConfigResp languageResp = LanguageConfigCache.getSiteConfig(context);
        if (languageResp == null) {
            return;
        }
        titleView.setText(languageResp.getTextChooseVideo() == null ? "" : languageResp.getTextChooseVideo());
    }

    @Override
    protected void initView() {
        findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.ll_title_bar).setPadding(0, super.getStatusBarHeight(), 0, 0);

        titleView = findViewById(PostResources.ViewIds.tv_select_video_title);

        findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.iv_back).setOnClickListener(v -> {
            finish();
        });

        recyclerView = findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.rv_video);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new VideoAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onVideoItemClick);
    }

    /**
     * Runs only once the dispatcher has READ_MEDIA_VIDEO granted; the hint view is removed before
     * loading.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_VIDEO})
    void onMediaVideoPermissionGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        loadVideos();
    }

    @NeedsPermission({ Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        loadVideos();
    }

    /**
     * A denial only removes the hint view. No videos are loaded and the grid stays empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied({Manifest.permission.READ_MEDIA_VIDEO})
    void onMediaVideoPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * When the system will no longer prompt, PermissionHintHelper gets neverAskAgainHint and the
     * hint view to show its delayed never-ask dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_VIDEO})
    void onMediaVideoPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskAgainHint, permissionHintView);
    }

    @OnPermissionDenied({ Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any permission path can call loadVideos, so the posted list is not
        // missed. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        context = this;
        setContentView(PostResources.LayoutIds.activity_select_video);

        TextSiteConfigResp languageResp = LanguageConfigCache.getSiteConfig(context);
        // With no cached config, bundled string resources are used for all three permission texts:
        // this hint, the title and the description.
        neverAskAgainHint = languageResp == null ? getString(PostResources.StringIds.storage_permission_never_ask_hint) : languageResp.getTextStorageRequestPermissionNeverAskHint();
        initView();
        refreshText();

        String permissionTitle = languageResp == null ? getString(PostResources.StringIds.storage_permission_title) : languageResp.getTextStorageRequestPermissionTitle();
        String permissionDesc = languageResp == null ? getString(PostResources.StringIds.storage_permission_desc) : languageResp.getTextStorageRequestPermissionDesc();
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);

        // API 33 and above use READ_MEDIA_VIDEO and older releases use READ_EXTERNAL_STORAGE. The
        // same version check picks the dispatcher method in both callbacks below.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_VIDEO} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only the confirm path attaches the hint view before the permission check; the
                // cancel path goes straight to the check.
                PermissionHintHelper.attachHintView(SelectVideoActivity.this, permissionHintView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The generated WithPermissionCheck call runs the annotated method at once if
                    // the permission is already held, and otherwise requests it.
                    SelectVideoActivityPermissionsDispatcher.onMediaVideoPermissionGrantedWithPermissionCheck(SelectVideoActivity.this);
                } else {
                    SelectVideoActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(SelectVideoActivity.this);
                }
            }

            @Override
            public void onCancel() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SelectVideoActivityPermissionsDispatcher.onMediaVideoPermissionGrantedWithPermissionCheck(SelectVideoActivity.this);
                } else {
                    SelectVideoActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(SelectVideoActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what routes the user's answer to the granted, denied or
        // never-ask methods.
        SelectVideoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestVideoSuccess(EventOnRequestVideoSuccess event) {
        List<Album> videos = event.getVideoList();
        // adapter is normally created in initView. The null branch builds one on the existing
        // recyclerView before refreshing.
        if (adapter == null) {
            adapter = new VideoAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.refresh(videos);
        } else {
            adapter.refresh(videos);
        }
    }

    /**
     * Same handling as the READ_MEDIA_VIDEO case, for releases below API 33.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskAgainHint, permissionHintView);
    }
}
