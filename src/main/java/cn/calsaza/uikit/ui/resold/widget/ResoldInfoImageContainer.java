/*
 * Displays a listing's media: a vertical list of leading images, a two-column grid for the
 * remaining images, and a video player. setImages decides how the images are split, and clicks in
 * either list become one flat index before they reach the OnImageClickListener. setVideo hides the
 * player for an empty URL. Otherwise it sets the player up on a proxied URL with looping playback
 * and picks another media engine for .mov files. Views are looked up in initView, so setImages and
 * setVideo need it to have run.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoImageAdapter;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;
import media.RoundedImageLoader;

import java.util.List;

public class ResoldInfoImageContainer extends BaseScrollView {

    /**
     * Receives an index counted across the first list and the grid together.
     */
    public interface OnImageClickListener {
        void onImageClick(int index);
    }

    private GlideRecyclerView imageRecycler;
    private ResoldInfoImageAdapter firstAdapter;
    private GlideRecyclerView gridRecycler;
    private ResoldInfoImageAdapter gridAdapter;
    private JzvdStd videoPlayer;

    /**
     * While this is null, clicks in either list are dropped.
     */
    private ResoldInfoImageContainer.OnImageClickListener clickListener;


    public ResoldInfoImageContainer(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldInfoImageContainer(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResoldInfoImageContainer(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View root = View.inflate(context, R2.LayoutIds.layout_resold_info_image_container, this);

        imageRecycler = (GlideRecyclerView) findChildView(root, R2.ViewIds.rv_first_images);
        imageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        firstAdapter = new ResoldInfoImageAdapter(context, true);
        imageRecycler.setAdapter(firstAdapter);
        // Only the first list gets its click listener here; the grid's listener is set in
        // setImages because its index offset depends on the split.
        firstAdapter.setOnClickItemListener((int state, int index, String value) -> {
            onFirstItemClick(state, index, value);
        });

        gridRecycler = (GlideRecyclerView) findChildView(root, R2.ViewIds.rv_grid_images);
        gridRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        gridAdapter = new ResoldInfoImageAdapter(context, false);
        gridRecycler.setAdapter(gridAdapter);
        videoPlayer = (JzvdStd) findChildView(root, R2.ViewIds.video_player);
    }

    /**
     * Passes on the adapter's first callback argument unchanged, because items in the first list
     * start at flat index 0.
     */
    private void onFirstItemClick(int state, int index, String value) {
        if (clickListener == null) {
            return;
        }
        clickListener.onImageClick(state);
    }


    /**
     * Adds the number of images in the first list, e.g. with 7 images the first list holds 5, so
     * grid argument 0 becomes 5 and 1 becomes 6.
     */
    private void onGridItemClick(int start, int state, int index, String value) {
        if (clickListener == null) {
            return;
        }
        clickListener.onImageClick(start + state);
    }

    public void setImages(List<String> images) {
        // Neither adapter is cleared, so the old images stay in them while hidden.
        if (images == null || images.isEmpty()) {
            imageRecycler.setVisibility(GONE);
            gridRecycler.setVisibility(GONE);
        } else {
            imageRecycler.setVisibility(VISIBLE);
            gridRecycler.setVisibility(VISIBLE);
            int size = images.size();
            // The grid is used only when there are more than five images.
            if (size > 5) {
                imageRecycler.setVisibility(VISIBLE);
                gridRecycler.setVisibility(VISIBLE);
                firstAdapter.setLastItemSquare(true);
                // Choosing 4 or 5 keeps the grid count even, so both columns fill: 8 images give 4
                // + 4, 7 give 5 + 2 and 6 give 4 + 2.
                int firstDisCount = size % 2 == 0 ? 4 : 5; // 偶数长度4 奇数长度5
                firstAdapter.refresh(images.subList(0, firstDisCount));
                gridAdapter.refresh(images.subList(firstDisCount, size));
                // Replaced on every call so that the listener captures the current offset.
                gridAdapter.setOnClickItemListener((int state, int index, String value) -> {
                    onGridItemClick(firstDisCount, state, index, value);
                });
            } else {
                imageRecycler.setVisibility(VISIBLE);
                gridRecycler.setVisibility(GONE);
                // Resets the flag that an earlier, longer list may have set; with five or fewer
                // images they all go in the first list.
                firstAdapter.setLastItemSquare(false);
                firstAdapter.refresh(images);
            }
        }
    }

    public void setVideo(String video) {
        // A null or empty URL hides the player.
        if (TextUtils.isEmpty(video)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(video)) {
                // Playback uses a proxy URL from the cache helper rather than the raw URL.
                String outProxyUrl = VideoUrlCacheHelper.getProxy(context).getProxyUrl(video);
                JZDataSource jzDataSource = new JZDataSource(outProxyUrl, "");
                jzDataSource.looping = true;

                // mov 格式用ijk播放器
                if (video.endsWith(".mov")) {
                    // endsWith is case-sensitive, so a URL ending in ".MOV", or with a query
                    // string after ".mov", takes the default engine below.
                    videoPlayer.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
                } else {
                    videoPlayer.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                }
            }
            // The poster is loaded from the original video URL, not the proxy, and scaled to fit
            // inside the view without cropping.
            videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RoundedImageLoader.load(context, videoPlayer.posterImageView, video);
        }
    }


    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    public void setOnClickImageContainerListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }
}
