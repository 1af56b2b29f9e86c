/*
 * Lets the user compose a post as ordered blocks of text, pictures, voice recordings, videos and
 * video links, and publish it with a title, city, address and category. Media arrives through
 * activity results or event-bus events and is compressed and uploaded. Each upload callback then
 * inserts a block into the content layout at the focused index. On submit, the layout's block map
 * is turned in key order into a JSON array, and doPost checks sign-in and the required fields
 * before sending it. Location and audio access go through the generated permission dispatcher.
 */
package cn.calsaza.uikit.ui.post;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import res.AppResources;
import app.util.KeyboardUtils;
import ad.AmapBridge;
import ad.GoogleMapBridge;
import ad.MapReflectionBridge;

import callback2.ConfirmListener;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.FileSizeChecker;
import cn.calsaza.function.util.FileUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnChooseNativeVideoOK;
import cn.calsaza.nativeui.common.event.EventOnFinishVideo;
import cn.calsaza.nativeui.common.event.EventOnPostEditIsEmpty;
import cn.calsaza.nativeui.common.event.EventOnRecordFinish;
import cn.calsaza.nativeui.common.event.EventOnSelectPicture;
import cn.calsaza.nativeui.common.event.EventOnUploadLinkVideo;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UploadResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.post.dialog.LinkDialogFragment;
import cn.calsaza.uikit.ui.post.dialog.RewardDialogFragment;
import cn.calsaza.uikit.ui.post.event.EventOnSelectPostCategory;
import cn.calsaza.uikit.ui.post.model.PostCategory;
import cn.calsaza.uikit.ui.post.widget.PostContentLayout;
import cn.calsaza.uikit.ui.post.widget.PostLinkVideoLayout;
import cn.calsaza.uikit.ui.post.widget.PostPictureLayout;
import cn.calsaza.uikit.ui.post.widget.PostRecordLayout;
import cn.calsaza.uikit.ui.post.widget.PostVideoLayout;
import cn.calsaza.uikit.ui.record.RecordDialogFragment;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceItem;
import cn.calsaza.uikit.ui.widget.face.FaceView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import scheduler.TaskScheduler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import file.FileReader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PostActivity extends BaseActivity {
    /**
     * Log prefix, also used by the upload and post callback classes in this package.
     */
    static final String TAG = "PostActivity";

    /**
     * onActivityResult switches on these request codes. The map bridges receive LOCATION_REQUEST
     * so that their result lands in the location case.
     */
    public static final int PICK_PICTURE_REQUEST = 111;
    public static final int LOCATION_REQUEST = 112;

    /**
     * Package-private, so the callback classes can use it as the toast context. It is set to this
     * at the start of onCreate.
     */
    Activity activity;
    private PermissionRequestHintView recordPermissionHint;
    /**
     * Package-private so LocationPermissionCallback can attach it before the permission request.
     */
    PermissionRequestHintView locationPermissionHint;

    private TextView publishTitleText;
    private TextView titleText;
    /**
     * Shared with the upload callbacks, which pass it to every block they add.
     */
    FaceView faceView;

    private LinearLayout toolbarLayout;

    private TextView cityText;
    private TextView addressText;
    private TextView categoryText;

    private EditText titleEdit;
    private FaceEditText contentEdit;
    /**
     * Holds the post blocks keyed by position. The upload callbacks insert into it, and submit
     * reads it back in key order.
     */
    PostContentLayout contentLayout;

    private HomeApiClient2 postClient;
    private UploadClient uploadClient;

    /**
     * City, address and category all start null. They are set by the city event, the location
     * activity result and the category event, and doPost refuses to send while any of them is
     * null.
     */
    private SiteCityResp siteCity; // 所选城市
    private Location location; // 当前文帖位置
    private PostCategory category;

    /**
     * The hints are first read from resources in onCreate. refreshText then overwrites most of
     * them with server-configured text when a site config is cached.
     */
    private String locationNeverAskHint;
    private String recordNeverAskHint;
    private String loginFirstHint;
    private String categoryHint;
    private String addressHint;
    private String cityHint;
    private String titleHint;
    private String contentHint;
    private String videoUploadingHint;
    /**
     * Package-private because the picture and video upload callbacks show it on failure.
     */
    String uploadFailedHint;
    private String parsingHint;
    private String parseFailedHint;
    private String picUploadingHint;
    private String voiceUploadingHint;
    /**
     * Read by PostResultCallback on success. refreshText does not overwrite it.
     */
    String postSuccessHint;
    private String invalidVideoHint;
    private String linkEmptyHint;


    public static void open(Activity activity) {
        // A null caller is ignored, so nothing is started.
        if (activity == null) return;

        activity.startActivity(new Intent(activity, PostActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set first, because the config lookup and both clients below take it as their
        // context.
        activity = this;
        // Registration here is paired with unregister in onDestroy. Every @Subscribe handler below
        // runs on the main thread.
        EventBus.getDefault().register(this);

        // Without a cached site config, both never-ask hints fall back to the bundled resource
        // strings.
        TextSiteConfigResp text = LanguageConfigCache.getSiteConfig(activity);
        locationNeverAskHint = text == null ? getString(PostResources.StringIds.location_request_permission_never_ask_hint) : text.getTextLocationRequestPermissionNeverAskHint();
        recordNeverAskHint = text == null ? getString(AppResources.StringRes2.record_request_permission_never_ask_hint) : text.getTextRecordRequestPermissionNeverAskHint();
        
        loginFirstHint = getString(PostResources.StringIds.login_first_hint);
        categoryHint = getString(PostResources.StringIds.choose_category_hint);
        addressHint = getString(PostResources.StringIds.choose_address_hint);
        cityHint = getString(PostResources.StringIds.choose_city_hint);
        titleHint = getString(PostResources.StringIds.fill_in_title);
        contentHint = getString(PostResources.StringIds.fill_in_post_content);
        videoUploadingHint = getString(PostResources.StringIds.in_upload_video);
        uploadFailedHint = getString(PostResources.StringIds.upload_failed);
        parsingHint = getString(PostResources.StringIds.in_parse);
        parseFailedHint = getString(PostResources.StringIds.parse_failed);
        picUploadingHint = getString(PostResources.StringIds.in_upload_pic);
        voiceUploadingHint = getString(PostResources.StringIds.in_upload_voice);
        postSuccessHint = getString(PostResources.StringIds.post_success);
        invalidVideoHint = getString(PostResources.StringIds.video_invalid);
        linkEmptyHint = getString(PostResources.StringIds.video_link_empty);

        postClient = new HomeApiClient2(activity);
        uploadClient = new UploadClient(activity);

        // Order matters. initView looks up views that exist only after setContentView, and
        // refreshText writes into the views that initView stored.
        setContentView(PostResources.LayoutIds.activity_post);
        initView();
        refreshText();
    }

    @Override
    protected void initView() {
        TextSiteConfigResp msg = LanguageConfigCache.getSiteConfig(activity);
        // Both permission hint views are built once here with the configured or resource text,
        // then reused each time a permission check attaches them.
        recordPermissionHint = PermissionHintHelper.createHintView(this,
                msg == null ? getString(AppResources.StringRes2.record_request_permission_title) : msg.getTextRecordRequestPermissionTitle(),
                msg == null ? getString(AppResources.StringRes2.record_request_permission_desc) : msg.getTextRecordRequestPermissionDesc());

        locationPermissionHint = PermissionHintHelper.createHintView(this,
                msg == null ? getString(PostResources.StringIds.location_request_permission_title) : msg.getTextLocationRequestPermissionTitle(),
                msg == null ? getString(PostResources.StringIds.location_request_permission_desc) : msg.getTextLocationRequestPermissionDesc());
        
        // 调整标题栏状态栏变化
        LinearLayout titleLayout = findViewById(PostResources.ViewIds.layout_title);
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        titleLayout.setPadding(0, super.getStatusBarHeight(), 0, 0);

        publishTitleText = findViewById(PostResources.ViewIds.tv_publish_title);

        ImageView quitView = findViewById(PostResources.ViewIds.iv_quit);
        quitView.setOnClickListener(view -> {
            finish();
            KeyboardUtils.hide(this);
        });

        ImageView faceToggleView = findViewById(PostResources.ViewIds.iv_face);
        ImageView pictureToggleView = findViewById(PostResources.ViewIds.iv_picture);
        // The picked image comes back through onActivityResult under PICK_PICTURE_REQUEST.
        pictureToggleView.setOnClickListener(view -> MediaCaptureHelper.pickImage(this, PICK_PICTURE_REQUEST));
        ImageView recordView = findViewById(PostResources.ViewIds.iv_record);
        recordView.setOnClickListener(view -> {
            // Confirm attaches the record hint view before the permission request, and cancel
            // requests straight away. In both cases openRecorder runs only once RECORD_AUDIO is
            // granted.
            PermissionHintHelper.checkPermissionResult(this, new String[]{"android.permission.RECORD_AUDIO"}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView(PostActivity.this, recordPermissionHint);
                    PostActivityPermissionsDispatcher.openRecorderWithPermissionCheck(PostActivity.this);
                }

                @Override
                public void onCancel() {
                    PostActivityPermissionsDispatcher.openRecorderWithPermissionCheck(PostActivity.this);
                }
            });
        });
        ImageView videoView = findViewById(PostResources.ViewIds.iv_video);
        videoView.setOnClickListener(this::onVideoClick);
        ImageView linkView = findViewById(PostResources.ViewIds.iv_link);
        linkView.setOnClickListener(this::onLinkClick);
        ImageView rewardView = findViewById(PostResources.ViewIds.iv_reward);
        rewardView.setOnClickListener(this::onRewardClick);
        titleText = findViewById(PostResources.ViewIds.tv_post);
        titleText.setOnClickListener(this::onSubmitClick);

        faceView = findViewById(PostResources.ViewIds.face_view);
        faceView.setFaceView(faceToggleView);
        faceView.setFaceViewListener(new FaceView.FaceViewListener() {
            @Override
            public void onDelete() {
                // Sends a delete key press to the focused content text box, so the face panel's
                // delete acts like backspace there.
                View currView = (EditText) contentLayout.findFocus();
                if (currView instanceof FaceEditText) {
                    currView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }

            @Override
            public void onSend() {

            }

            @Override
            public void onFaceSelected(FaceItem face) {
                // Faces go only into a FaceEditText that has focus inside contentLayout. With no
                // focus, findFocus returns null, instanceof fails and nothing is inserted.
                EditText currView = (EditText) contentLayout.findFocus();
                if (currView instanceof FaceEditText) {
                    ((FaceEditText) currView).insertFace(face);
                }
            }
        });

        addressText = findViewById(PostResources.ViewIds.tv_address);
        LinearLayout locationLayout = findViewById(PostResources.ViewIds.layout_location);
        locationLayout.setOnClickListener(this::onLocationClick);
        categoryText = findViewById(PostResources.ViewIds.tv_category);
        LinearLayout categoryLayout = findViewById(PostResources.ViewIds.layout_category);
        categoryLayout.setOnClickListener(this::onCategoryClick);
        LinearLayout cityLayout = findViewById(PostResources.ViewIds.layout_city);
        cityLayout.setOnClickListener(this::onCityClick);
        cityText = findViewById(PostResources.ViewIds.tv_city);

        titleEdit = findViewById(PostResources.ViewIds.et_title);
        faceView.setHideToggle(titleEdit);
        // Hides the media toolbar while the title has focus, so its buttons can't be tapped while
        // the title is being edited.
        titleEdit.setOnFocusChangeListener(this::onTitleFocusChanged);
        toolbarLayout = findViewById(PostResources.ViewIds.layout_toolbar);
        contentEdit = findViewById(PostResources.ViewIds.et_content);
        faceView.setHideToggle(contentEdit);
        contentLayout = findViewById(PostResources.ViewIds.layout_content);
        // Registers the main text box as block 1. This is also the index getFocusedIndex falls
        // back to.
        contentLayout.registerChild(contentEdit, 1);
        contentLayout.setOnClickListener(this::onContentClick);
    }

    private void onTitleFocusChanged(View view, boolean focused) {
        if (focused) {
            toolbarLayout.setVisibility(View.GONE);

        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onContentClick(View view) {
        // The map size is used as a key, which gives the last block when keys run from 1 without
        // gaps. For example, with blocks 1, 2 and 3 it focuses block 3 and opens the keyboard
        // there. If no view is stored under that key, nothing gets focus.
        int maxIndex = contentLayout.getViewMap().size();
        if (contentLayout.getViewMap().get(maxIndex) != null) {
            View currView = contentLayout.getViewMap().get(maxIndex);
            if (currView != null) {
                currView.requestFocus();
                KeyboardUtils.showKeyboardView(currView);
            }
        }

        // A tap on the content area also closes an open face panel.
        if (faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
        }
    }

    private void onVideoClick(View view) {
        VideoActivity.start(this);
    }

    private void onLinkClick(View view) {
        // link
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(LinkDialogFragment.newInstance(), "");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost that the dialog may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void onRewardClick(View view) {
        // reward
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(RewardDialogFragment.newInstance(), "");
        transaction.commitAllowingStateLoss();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * TreeMap iterates in ascending key order, so the JSON array follows the block order. For
     * example, text at 1, picture at 2 and text at 3 give text, image, text.
     */
    private void submit() {
        TreeMap<Integer, View> viewMap = contentLayout.getViewMap();

        JsonArray jsonArray = new JsonArray();
        for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
            View currView = entry.getValue();

            // FaceEditText is checked inside the EditText branch. Its getPostText output is sent
            // instead of the raw editor text.
            if (currView instanceof EditText) {
                if (currView instanceof FaceEditText) {
                    // 表情文本
                    String text = ((FaceEditText) currView).getPostText();
                    // An empty text block keyed size is left out. With 3 entries, an empty
                    // text at key 3 is skipped; empty text at other keys is still sent as "".
                    if (TextUtils.isEmpty(text) && entry.getKey() == viewMap.size()) {
                        continue;
                    }

                    JsonObject jb = new JsonObject();
                    jb.addProperty("text", text);
                    jsonArray.add(jb);

                } else {
                    // Plain text boxes follow the same rule for an empty last block, but send
                    // their raw text.
                    String text = ((EditText) currView).getText().toString();
                    if (TextUtils.isEmpty(text) && entry.getKey() == viewMap.size()) {
                        continue;
                    }

                    JsonObject jb = new JsonObject();
                    jb.addProperty("text", text);
                    jsonArray.add(jb);
                }

            } else if (currView instanceof PostPictureLayout) {
                // Picture, audio and video blocks each send one URL under the key image, audio or
                // video. Views of any other type are left out of the array.
                String url = ((PostPictureLayout) currView).getPostUrl();
                JsonObject jb = new JsonObject();
                jb.addProperty("image", url);
                jsonArray.add(jb);

            } else if (currView instanceof PostRecordLayout) {
                String url = ((PostRecordLayout) currView).getPostUrl();
                JsonObject jb = new JsonObject();
                jb.addProperty("audio", url);
                jsonArray.add(jb);

            } else if (currView instanceof PostVideoLayout) {
                String url = ((PostVideoLayout) currView).getPostUrl();
                JsonObject jb = new JsonObject();
                jb.addProperty("video", url);
                jsonArray.add(jb);

            } else if (currView instanceof PostLinkVideoLayout) {
                // Link blocks send the parsed video link under the key iframe.
                String url = ((PostLinkVideoLayout) currView).getVideoLink();
                JsonObject jb = new JsonObject();
                jb.addProperty("iframe", url);
                jsonArray.add(jb);
            }
        }

        // doPost receives the access token of the sign-in. An empty token stops at the login hint.
        doPost(jsonArray, AppPreferenceUtils.getRequestAccessTokenValue(this));
    }

    /**
     * 获取当前编辑位置
     */
    final int getFocusedIndex() {
        // Returns the tag of the focused view inside contentLayout as the insertion index, or 1 by
        // default. For example, focus in a block tagged 3 returns 3. With no focus, or a focused
        // view without a tag, it refocuses the main text box and returns 1. A tag must be an
        // Integer for the cast to succeed.
        int focusIndex = 1;
        if (contentLayout != null && contentLayout.findFocus() != null) {
            Object tag = contentLayout.findFocus().getTag();
            if (tag == null) {
                contentEdit.requestFocus();
            } else {
                focusIndex = (int) contentLayout.findFocus().getTag();
            }

        } else {
            contentEdit.requestFocus();
        }
        return focusIndex;
    }

    private void handlePickedIntent(Intent data) {
        // A missing intent or URI ends here without scheduling anything.
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        Runnable runnable = () -> publishPicturePath(uri);
        // The path lookup is handed to TaskScheduler with zero delay rather than run inline.
        TaskScheduler.getInstance().schedule(runnable, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the checks in a fixed order: token, city, address, category, title, then content. It
     * stops at the first failure and shows that field's hint, so only one hint appears per tap.
     */
    private void doPost(JsonArray jsonArray, String token) {
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(activity, loginFirstHint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (siteCity == null) {
            Toast.makeText(activity, cityHint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (location == null) {
            Toast.makeText(activity, addressHint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (category == null) {
            Toast.makeText(activity, categoryHint, Toast.LENGTH_SHORT).show();
            return;
        }

        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, titleHint, Toast.LENGTH_SHORT).show();
            return;
        }

        String content = contentEdit.getText() == null ? "" : contentEdit.getText().toString();
        // Content counts as empty only when the main text box is the single block and is blank.
        // Once any other block exists, a blank text box passes this check.
        if (contentLayout.getViewMap().size() == 1 && TextUtils.isEmpty(content)) {
            Toast.makeText(activity, contentHint, Toast.LENGTH_SHORT).show();
            return;
        }

        // PostResultCallback handles the reply. On success it closes this screen.
        postClient.publishPost(
                token,
                title,
                location == null ? "" : location.getAddress(),
                location == null ? 0 : location.getLongitude(),
                location == null ? 0 : location.getLatitude(),
                category == null ? "0" : category.getCategoryId(),
                siteCity.getCityId(),
                jsonArray,
                new PostResultCallback(this)
        );
    }

    private void publishPicturePath(Uri uri) {
        // Queries the MediaStore DATA column of the picked URI to get a file path. A null cursor
        // ends without posting anything.
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, proj, null, null, null);
        if (cursor == null) {
            return;
        }

        cursor.moveToFirst();
        // 第一列的列索引
        int index = cursor.getColumnIndex(proj[0]);
        // 最后根据索引值获取图片路径
        String path = cursor.getString(index);
        cursor.close();

        EventOnSelectPicture pb = new EventOnSelectPicture(path);
        // Publishes the path as EventOnSelectPicture on the event bus rather than inserting a
        // block here.
        EventBus.getDefault().post(pb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case PICK_PICTURE_REQUEST:
                if (data == null || data.getData() == null) return;
                Uri uri = data.getData();
                // try-with-resources closes the stream once the bitmap is decoded. The compressed
                // bitmap is uploaded from the compressor's callback.
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    Bitmap img = BitmapFactory.decodeStream(in);
                    String path = FileUtils.normalizePath(uri.getPath());
                    MediaCompressor.compressBitmap(this.activity, img, path, imgCompressed -> uploadPicture(imgCompressed));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    CommonUtil.showUpdatingToast(activity.getApplicationContext(), e.getMessage());
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case LOCATION_REQUEST:
                // The picker's result is read from the location extra. A null extra clears any
                // earlier location and leaves the address label unchanged, so doPost will ask for
                // an address again.
                location = data.getParcelableExtra("location");
                if (location != null) {
                    location.setLatitude(location.getLatitude());
                    location.setLongitude(location.getLongitude());
                    addressText.setText(location.getLocationName());
                }
                break;
        }
    }

    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void openMapPicker() {
        // The hint view is dismissed once access is granted, before the picker opens.
        PermissionHintHelper.dismissHintView(locationPermissionHint);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(activity.getApplicationContext());
        // Falls back to baidu when there is no app config or no map type. Any other unknown type
        // matches no case, so no picker opens.
        String mapType = appConfig == null || TextUtils.isEmpty(appConfig.getCurrentMapType()) ? "baidu" : appConfig.getCurrentMapType();
        switch (mapType) {
            case "google":
                GoogleMapBridge.openGoogleMapLocation(this, LOCATION_REQUEST);
                break;
            case "amap":
                AmapBridge.openLocationActivity(this, LOCATION_REQUEST);
                break;
            case "baidu":
                MapReflectionBridge.openLocationActivity(this, LOCATION_REQUEST);
                break;
        }
    }

    @NeedsPermission("android.permission.RECORD_AUDIO")
    void openRecorder() {
        // The record hint view is dismissed once access is granted, before the recorder dialog is
        // added.
        PermissionHintHelper.dismissHintView(recordPermissionHint);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(RecordDialogFragment.newInstance(false), "");
        transaction.commitAllowingStateLoss();
    }

    /**
     * On a denial the hint view is only dismissed, and no picker opens.
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(locationPermissionHint);
    }

    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationNeverAskAgain() {
        // For never ask again, a delayed dialog with the never-ask hint is shown, together with
        // the location hint view.
        PermissionHintHelper.showNeverAskDialogDelayed(this, locationNeverAskHint, locationPermissionHint);
    }

    @OnPermissionDenied("android.permission.RECORD_AUDIO")
    void onRecordPermissionDenied() {
        PermissionHintHelper.dismissHintView(recordPermissionHint);
    }

    @OnNeverAskAgain("android.permission.RECORD_AUDIO")
    void onRecordNeverAskAgain() {
        // Same handling as for location, using the record never-ask hint and the record hint view.
        PermissionHintHelper.showNeverAskDialogDelayed(this, recordNeverAskHint, recordPermissionHint);
    }

    private void onLocationClick(View view) {
        // Both location permissions are checked together, and LocationPermissionCallback decides
        // whether the hint view is shown first.
        PermissionHintHelper.checkPermissionResult(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new LocationPermissionCallback(this));
    }

    private void onCategoryClick(View view) {
        PostCategoryActivity.open(this);
    }

    private void onCityClick(View view) {
        CitySelectActivity.open(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordFinish(EventOnRecordFinish data) {
        // The recording is read fully into memory. Null bytes show the upload-failed hint and stop
        // before any upload.
        Toast.makeText(activity, voiceUploadingHint, Toast.LENGTH_SHORT).show();
        String recordPath = data.getRecordPath();

        byte[] bytes = FileReader2.readFileBytes(recordPath);

        if (bytes == null) {
            Toast.makeText(activity, uploadFailedHint, Toast.LENGTH_SHORT).show();
            return;
        }

        uploadClient.uploadTiebaAudio(bytes, new ResultCallback<UploadResp, ApiError>() {
            @Override
            public void onFail(ApiError result) {
                Logger.i(PostActivity.TAG + ", post audio failed, errCode:" + result.getCode() + "  errMsg:" + result.getMessage());
                Toast.makeText(activity, uploadFailedHint, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UploadResp result) {
                Logger.i(PostActivity.TAG + "recordPath:" + recordPath);
                // The block shows the returned turl, or the local recording path when turl is
                // empty. It is also given the returned url.
                contentLayout.addRecord(
                        faceView,
                        data.getRecordTime(),
                        TextUtils.isEmpty(result.getTurl()) ? recordPath : result.getTurl(),
                        getFocusedIndex(),
                        result.getUrl()
                );
            }
        });
    }

    private void uploadPicture(Bitmap img) {
        // A failed bitmap-to-bytes conversion shows the upload-failed hint and skips the upload.
        byte[] bytes = FileReader2.bitmapToBytes(img);
        if (bytes == null) {
            Toast.makeText(activity, uploadFailedHint, Toast.LENGTH_SHORT).show();
            return;
        }

        // The callback keeps the compressed bitmap so the new picture block can show it without
        // downloading.
        uploadClient.uploadTiebaImage(bytes, new PictureUploadCallback(this, img));
    }

    private void uploadVideoWithCover(final String videoPath, final Bitmap videoImage, String compressedVideo) {
        // Used for chosen local videos. Apart from the callback class, it makes the same upload
        // call as uploadVideo.
        uploadClient.uploadTiebaVideo(compressedVideo, new VideoCoverUploadCallback(this, videoPath, videoImage));
    }

    private void uploadVideo(final String videoPath, final Bitmap videoImage, String compressedVideo) {
        uploadClient.uploadTiebaVideo(compressedVideo, new VideoUploadCallback(this, videoPath, videoImage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFinish(EventOnFinishVideo eventOnFinishVideo) {
        Toast.makeText(activity, videoUploadingHint, Toast.LENGTH_SHORT).show();
        String videoPath = eventOnFinishVideo.getVideoPath();
        Bitmap videoImage = eventOnFinishVideo.getVideoImage();

        MediaCompressor.compressVideo(this.activity, videoPath, compressedVideo -> uploadVideo(videoPath, videoImage, compressedVideo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseNativeVideoOK(EventOnChooseNativeVideoOK eventOnChooseNativeVideoOK) {
        String videoPath = eventOnChooseNativeVideoOK.getVideoPath();
        final Bitmap videoImage = eventOnChooseNativeVideoOK.getVideoImage();

        // A chosen video over the size limit is rejected before the uploading toast and before
        // compression.
        if (!FileSizeChecker.isFileUnderLimit(videoPath)) {
            Toast.makeText(activity, invalidVideoHint, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, videoUploadingHint, Toast.LENGTH_SHORT).show();

        MediaCompressor.compressVideo(this.activity, videoPath, compressedVideo -> uploadVideoWithCover(videoPath, videoImage, compressedVideo));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher calls the matching @NeedsPermission, denied or
        // never-ask method.
        PostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadLinkVideo(EventOnUploadLinkVideo eventOnUploadLinkVideo) {
        String linkUrl = eventOnUploadLinkVideo.getUrl();
        // An empty link shows the empty-link hint and sends nothing to the server.
        if (TextUtils.isEmpty(linkUrl)) {
            Toast.makeText(activity, linkEmptyHint, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, parsingHint, Toast.LENGTH_SHORT).show();
        postClient.postVideoLink(linkUrl, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError result) {
                Logger.i(PostActivity.TAG + ", post videoLink failed, errCode:" + result.getCode() + "  errMsg:" + result.getMessage());
                Toast.makeText(activity, parseFailedHint, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                // The server's parsed result string becomes a link video block at the focused
                // index.
                contentLayout.addLinkVideo(faceView, result, getFocusedIndex());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPostCategory(EventOnSelectPostCategory eventOnSelectPostCategory) {
        // The label and the stored category are updated together. The stored category is what
        // doPost checks and sends.
        categoryText.setText(eventOnSelectPostCategory.getCategory().getCategoryName());
        category = eventOnSelectPostCategory.getCategory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity eventOnSelectCity) {
        // City events not flagged as a separate selection are ignored.
        if (!eventOnSelectCity.isSeparateCitySelect()) return;

        // A null city in the event clears siteCity but keeps the old label text.
        siteCity = eventOnSelectCity.getSiteCity();
        if (siteCity != null) {
            cityText.setText(siteCity.getChineseName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEditIsEmpty(EventOnPostEditIsEmpty eventOnPostEditIsEmptyTask) {
        // When the focused block and the block before it are both FaceEditText, focus moves back
        // and the focused block is removed. For example, focus at 3 with text boxes at 2 and 3
        // removes block 3. Block 1 has no key 0, so it is never removed here.
        int focusIndex = getFocusedIndex();
        View currView = contentLayout.getViewMap().get(focusIndex);
        View prevView = contentLayout.getViewMap().get(focusIndex - 1);
        if (currView instanceof FaceEditText && prevView instanceof FaceEditText) {
            prevView.requestFocus();
            contentLayout.removeEntry(focusIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus to match onCreate, then stops every recording block in
        // the layout.
        EventBus.getDefault().unregister(this);
        contentLayout.stopAllRecords();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAll is a static call, and it runs on every pause, not only when leaving the
        // screen.
        PostVideoLayout.releaseAll();
    }

    private void refreshText() {
        TextSiteConfigResp msg = LanguageConfigCache.getSiteConfig(getApplicationContext());
        // Without a cached config, the resource strings from onCreate stay in place.
        if (msg == null) return;

        publishTitleText.setText(msg.getTextPublishPost());
        titleText.setText(msg.getTextPost());

        titleEdit.setHint(msg.getTextPostTitleHint());
        contentEdit.setHint(msg.getTextPostContentHint());

        // Sets the city, address and category labels to their configured placeholders. This runs
        // only from onCreate, before any selection is made.
        cityText.setText(msg.getTextSelectCity());
        addressText.setText(msg.getTextSelectAddress());
        categoryText.setText(msg.getTextPostCategory());
        
        // postSuccessHint, invalidVideoHint, linkEmptyHint and both never-ask hints are not
        // replaced here, so they keep their onCreate values.
        loginFirstHint = msg.getTextLoginFirstHint();
        categoryHint = msg.getTextChooseCategoryHint();
        addressHint = msg.getTextChooseAddressHint();
        cityHint = msg.getTextChooseCityHint();
        titleHint = msg.getTextFillInTitle();
        contentHint = msg.getTextFillInPostContent();
        videoUploadingHint = msg.getTextInUploadVideo();
        uploadFailedHint = msg.getTextUploadFailed();
        parsingHint = msg.getTextInParse();
        parseFailedHint = msg.getTextParseFailed();
        picUploadingHint = msg.getTextInUploadPic();
        voiceUploadingHint = msg.getTextInUploadVoice();
    }
}
