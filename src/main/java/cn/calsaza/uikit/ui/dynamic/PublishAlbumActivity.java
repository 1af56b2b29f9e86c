/*
 * Input flows in through the start intent: the photo or video list is read by readExtras and
 * handed to the adapter by showSelectedMedia, both in onCreate and again in onNewIntent. The
 * adapter reports back through three listeners: one refreshes the publish button, one plays a
 * video full screen and one opens the album selector. On a publish tap, the screen checks for
 * content and for pending uploads, then fetches a chat token. With a token it sends the text, a
 * numeric type and the media JSON to ServerApiClient, and PublishCallback handles the reply.
 */
package cn.calsaza.uikit.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.PublishAlbum;
import cn.calsaza.uikit.ui.friendcircle.AlbumSelectActivity;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

/**
 * Compose screen for a post: text plus images or a video, shown in a four-column grid. Media
 * uploads start as soon as items are added, and publishing is held back until every item has its
 * URL.
 */
public class PublishAlbumActivity extends BaseActivity {
    /**
     * Also used by PublishCallback as the prefix of its failure log.
     */
    final String tag = PublishAlbumActivity.class.getSimpleName();

    /**
     * Each media entry in the publish request is a JSON object whose only key is one of these two
     * strings.
     */
    private final String typeImage = "image";
    private final String typeVideo = "video";

    /**
     * Intent extra keys; a start intent is expected to carry only one of the two lists.
     */
    private static final String extraPhotos = "PublishAlbumActivity.photo";
    private static final String extraVideos = "PublishAlbumActivity.video";
    private PublishAlbumAdapter adapter;
    private TextView titleView;
    private EditText contentEdit;
    private TextView publishButton;
    /**
     * These hold whatever the latest intent carried and are overwritten on each readExtras call.
     */
    private List<PublishAlbum> selectedPhotos;
    private List<PublishAlbum> selectedVideos;

    /**
     * Set in onCreate before initView runs, because initView and the adapter constructor use it as
     * their Context.
     */
    private Activity activity;

    /**
     * Builds one JSON object per selected item, in grid order. For example, two images give
     * [{"image":url1},{"image":url2}]. An item whose URL is still unset puts a null value under
     * its key.
     */
    private JsonArray buildMediaJson() {
        JsonArray messages = new JsonArray();
        if (adapter.getSelectedMedia() == null || adapter.getSelectedMedia().isEmpty())
            return messages;

        for (PublishAlbum publishAlbum : adapter.getSelectedMedia()) {
            JsonObject result = new JsonObject();
            // Album type 1 is sent under the video key; every other type is sent under the image
            // key.
            final String key = 1 == publishAlbum.getAlbum().getType() ? typeVideo : typeImage;
            result.addProperty(key, publishAlbum.getOnlineUrl());
            messages.add(result);
        }
        return messages;
    }

    /**
     * Returns true while any selected item has no URL from the server yet. A failed upload never
     * sets the URL, so that item keeps this true until it is removed.
     */
    private boolean hasPendingUploads() {
        List<PublishAlbum> media = adapter.getSelectedMedia();
        if (media == null) return false;
        for (PublishAlbum publishAlbum : media) {
            if (TextUtils.isEmpty(publishAlbum.getOnlineUrl())) return true;
        }
        return false;
    }

    /**
     * Returns -1 when there is neither text nor media. Otherwise the first selected item decides:
     * album type 1 gives 3 and type 2 gives 2. With no media, non-empty text gives 1. Any other
     * first-item type also leaves -1.
     */
    private int getPublishType() {
        if (TextUtils.isEmpty(contentEdit.getText().toString()) && adapter.getSelectedCount() == 0) return -1;
        // 1 文字、2 图文、3 视频
        int type = -1;
        if (adapter.getSelectedCount() != 0) {
            PublishAlbum publishAlbum = adapter.getSelectedMedia().get(0);
            if (1 == publishAlbum.getAlbum().getType()) {
                type = 3;
            } else if (2 == publishAlbum.getAlbum().getType()) {
                type = 2;
            }
        } else if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            type = 1;
        }
        return type;
    }

    /**
     * getParcelableArrayListExtra gives null for a missing key, so an intent with only videos sets
     * selectedPhotos to null, and the reverse.
     */
    private void readExtras(Intent data) {
        selectedPhotos = data.getParcelableArrayListExtra(extraPhotos);
        selectedVideos = data.getParcelableArrayListExtra(extraVideos);
    }

    /**
     * An empty token sends the user to sign in instead of publishing. The text passed in is the
     * value captured when the button was tapped.
     */
    private void publish(String content, String token) {
        if (TextUtils.isEmpty(token)) {
            openSignIn();
        } else {
            int type = getPublishType();
            // A type of -1 ends the publish silently, with no request and no message.
            if (-1 == type) return;

            new ServerApiClient(this).pushMessage(token, content, type, buildMediaJson(), new PublishCallback(this));
        }
    }

    /**
     * With no cached site config, the title, hint and button keep the texts from the layout.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if (textSiteConfigResp == null) return;
        titleView.setText(textSiteConfigResp.getTextPublish());
        contentEdit.setHint(textSiteConfigResp.getTextTypeTitle());
        publishButton.setText(textSiteConfigResp.getTextPublish());
    }

    /**
     * The button is enabled when there is text or at least one selected item. The add cell does
     * not count, because getSelectedCount excludes it.
     */
    private void updatePublishButton() {
        publishButton.setEnabled(!TextUtils.isEmpty(contentEdit.getText().toString()) || adapter.getSelectedCount() != 0);
    }

    private void playVideo(String path) {
        // The empty string is passed as the title of the full-screen player.
        Jzvd.startFullscreenDirectly(activity, JzvdStd.class, path, "");
    }

    // 选择相册
    private void openAlbumSelector(boolean image, boolean video, int maxCount) {
        // Selector mode 1 allows images and videos, 2 allows images only and 3 allows video only.
        // If both flags are false, nothing is launched.
        if (image && video) {
            AlbumSelectActivity.launchForPublish(this, 1, maxCount);
        } else if (image) {
            AlbumSelectActivity.launchForPublish(this, 2, maxCount);
        } else if (video) {
            AlbumSelectActivity.launchForPublish(this, 3, maxCount);
        }
    }

    /**
     * The list must really be an ArrayList, or the cast below throws ClassCastException.
     */
    public static void startWithPhotos(Context context, List<PublishAlbum> photos) {
        Intent intent = new Intent(context, PublishAlbumActivity.class);
        intent.putParcelableArrayListExtra(extraPhotos, (ArrayList<? extends Parcelable>) photos);
        // With REORDER_TO_FRONT, an existing instance of this screen is brought forward and
        // receives the new list in onNewIntent rather than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void startWithVideos(Context context, List<PublishAlbum> videos) {
        Intent intent = new Intent(context, PublishAlbumActivity.class);
        intent.putParcelableArrayListExtra(extraVideos, (ArrayList<? extends Parcelable>) videos);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Photos win if both lists are present. Photos are appended after any media already in the
     * grid, while videos replace the whole grid.
     */
    private void showSelectedMedia() {
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            adapter.appendMedia(selectedPhotos);
        } else if (selectedVideos != null && !selectedVideos.isEmpty()) {
            adapter.setMedia(selectedVideos);
        }
    }

    @Override
    protected void initView() {
        LinearLayout title = findViewById(AppResources.ViewIds.layoutTitle);
        // Top padding equal to the status bar height keeps the title row below the status bar.
        title.setPadding(0, super.getStatusBarHeight(), 0, 0);

        titleView = findViewById(AppResources.ViewIds.textTitle);
        ImageView closeImage = findViewById(AppResources.ViewIds.imageClose);
        closeImage.setOnClickListener(view -> {
            // Empties the grid before closing; only local state is cleared here.
            adapter.clearMedia();
            finish();
        });
        contentEdit = findViewById(AppResources.ViewIds.editContent);
        // This watcher runs only on later edits, after publishButton has been looked up further
        // down.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as updatePublishButton. Text edits are handled here, and media changes
                // go through the adapter's change listener.
                publishButton.setEnabled(!TextUtils.isEmpty(s.toString()) || adapter.getSelectedCount() != 0);
            }
        });

        publishButton = findViewById(AppResources.ViewIds.textPublish);

        publishButton.setOnClickListener(view -> {
            String content = contentEdit.getText().toString();
            // The same empty check as getPublishType, made before any network call so that tapping
            // an empty form does nothing.
            if ((adapter.getSelectedMedia() == null || adapter.getSelectedMedia().isEmpty()) && TextUtils.isEmpty(content))
                return;
            // Publishing waits until every item has finished uploading; the tap is ignored with no
            // message.
            if (hasPendingUploads()) return;


            // The token arrives through a callback, and the content captured above is what gets
            // published.
            UserSessionStore.getInstance().fetchChatToken(token ->
                    publish(content, token));
        });

        RecyclerView recyclerView = findViewById(AppResources.ViewIds.recyclerAlbum);
        // Grid of four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(layoutManager);
        // A single 1dp white Paint draws both the row and column dividers.
        Paint paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(activity, 1.0F));
        paint.setColor(ContextCompat.getColor(activity, android.R.color.white));
        VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.Builder(this)
                .paint(paint)
                .showLastDivider(true)
                .build();
        // The horizontal decoration is given the vertical one so that the two sets of dividers are
        // drawn in step. Both are added to the list below.
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .paint(paint)
                .verticalDecoration(verticalDecoration)
                .showLastDivider(true)
                .build();

        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.addItemDecoration(verticalDecoration);

        // Must exist before showSelectedMedia runs at the end of this method. The listener lambdas
        // below reach the adapter only when they fire.
        adapter = new PublishAlbumAdapter(activity);

        adapter.setChangeListener(() -> updatePublishButton());
        adapter.setVideoClickListener(url -> playVideo(url));
        adapter.setAddClickListener((image, video, maxCount) -> openAlbumSelector(image, video, maxCount));

        recyclerView.setAdapter(adapter);

        // Shows the media read from the start intent; readExtras must run before initView for this
        // to find it.
        showSelectedMedia();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        setContentView(AppResources.LayoutIds.activityPublishAlbum);
        // The order matters: the extras are read first, the views and adapter are built next, and
        // then the cached texts are applied over them.
        readExtras(getIntent());
        initView();
        refreshText();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's list is merged in through the same path as in onCreate. This method
        // does not call setIntent, so getIntent still returns the first intent.
        super.onNewIntent(intent);
        readExtras(intent);
        showSelectedMedia();
    }
}
