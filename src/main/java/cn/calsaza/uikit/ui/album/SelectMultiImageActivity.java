/*
 * Shows the device's image albums in a three-column grid for picking several images and returns
 * the picks to the calling activity. open starts the screen for a result with request code 994.
 * onCreate builds the views before loading albums, so the adapter exists when AlbumLoader calls
 * back. The finish button packs the adapter's selected Uris and paths into the result Intent. Back
 * or a failed load ends the screen with RESULT_CANCELED and no data.
 */
package cn.calsaza.uikit.ui.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.AlbumLoader;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import res.R;

public class SelectMultiImageActivity extends BaseActivity {

    /**
     * Does nothing for a null or destroyed activity; the caller gets the picks in onActivityResult
     * under request code 994.
     */
    public static void open(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, SelectMultiImageActivity.class);
        activity.startActivityForResult(intent, 994);
    }

    private Context context;
    private MultiImageAdapter imageAdapter;

    private TextView albumTextView;
    private TextView finishTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_select_multi_image);
        // The order matters: initView creates imageAdapter and the two text views, which the load
        // callback in initData and refreshText then use.
        initView();
        initData();
        refreshText();
    }

    private void refreshText() {
        // Text comes from the cached site config when there is one, otherwise from the bundled
        // string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (albumTextView != null) {
            albumTextView.setText(siteConfig == null ? getString(R.string.text_album) : siteConfig.getTextAlbum());
        }

        if (finishTextView != null) {
            finishTextView.setText(siteConfig == null ? getString(R.string.text_finish) : siteConfig.getTextFinish());
        }
    }

    @Override
    protected void initData() {
        AlbumLoader.loadImageAlbums(context, new ResultCallback<List<Album>, ApiError>() {
            @Override
            public void onSuccess(List<Album> infoSections) {
                // Each successful load replaces the grid's whole content with the loaded albums.
                imageAdapter.refresh(infoSections);
            }

            // A failed load closes the picker and reports RESULT_CANCELED with no data.
            @Override
            public void onFail(ApiError error) {
                setResult(RESULT_CANCELED, null);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayout topLayout = findViewById(R.id.linear_layout_top);
        // Top padding equal to the status bar height keeps the header clear of the status bar.
        topLayout.setPadding(0, super.getStatusBarHeight(), 0, 0);

        albumTextView = findViewById(R.id.text_view_title);

        ImageView backImageView = findViewById(R.id.back_image_view);
        backImageView.setOnClickListener(v -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // 分割线
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The same 2dp paint draws both divider directions, so grid lines match.
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 2f));
        paint.setColor(ImageUtils.getColorById(context, R.color.divider_color));
        // The vertical decoration is handed to the horizontal builder and is also added on its own
        // below, so each direction is drawn once.
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .showLastDivider(true)
                .paint(paint)
                .build();
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(paint)
                .showLastDivider(true)
                .verticalDecoration(verticalDividerItemDecoration)
                .build()
        );
        recyclerView.addItemDecoration(verticalDividerItemDecoration);

        imageAdapter = new MultiImageAdapter(context);
        recyclerView.setAdapter(imageAdapter);

        finishTextView = (TextView) getView(R.id.text_view_finish);
        finishTextView.setOnClickListener(view -> {
            // The casts need the adapter to return ArrayList instances, because these Intent
            // extras take an ArrayList.
            List<Uri> list = imageAdapter.getSelectedUris();
            List<String> paths = imageAdapter.getSelectedPaths();
            Intent intent = new Intent();
            // Callers read the result under these two extra keys.
            intent.putParcelableArrayListExtra("SelectMultiImageActivity.multiImageUri", (ArrayList<Uri>) list);
            intent.putStringArrayListExtra("SelectMultiImageActivity.multiImagePath", (ArrayList<String>) paths);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back is reported like a failed load: cancelled, with no data.
        setResult(RESULT_CANCELED, null);
        finish();
    }
}
