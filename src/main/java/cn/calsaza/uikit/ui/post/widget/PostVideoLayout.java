/*
 * Shows one local video row with a JzvdStd player and a delete button. initView sets the player up
 * with a fixed source URL; setVideoPath replaces it with the clip path, and setVideoImage puts the
 * poster frame on the player. Releasing goes through the library's static releaseAllVideos.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class PostVideoLayout extends RelativeLayout {

    private JzvdStd videoPlayer;
    private VideoDeleteListener deleteListener;
    private String postUrl;

    public PostVideoLayout(Context context) {
        // The constructors chain down to the four-argument one, which is the only one that calls
        // super and initView.
        this(context, null);
    }

    public PostVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PostVideoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.post_video_layout, this);

        ImageView deleteView = view.findViewById(ViewIds.iv_delete_video);
        deleteView.setOnClickListener((View v) -> onDeleteClick(v));

        videoPlayer = findViewById(ViewIds.video_player);
        // Uses the same empty title, third argument and JZMediaIjk engine as setVideoPath, so only
        // the source changes later.
        videoPlayer.setUp("http://2449.vod.myqcloud.com/2449_22ca37a6ea9011e5acaaf51d105342e3.f20.mp4",
                "", 0, JZMediaIjk.class);
    }

    private void onDeleteClick(View v) {
        deleteListener.onDelete(v);
    }

    public static void releaseAll() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Takes no per-instance action: releaseAllVideos is static and takes no argument, so this is
     * the same as releaseAll.
     */
    public void releaseVideo() {
        Jzvd.releaseAllVideos();
    }

    public String getPostUrl() {
        return postUrl;
    }

    /**
     * 设置删除按钮事件
     */
    public void setOnDeleteVideoListener(VideoDeleteListener listener) {
        deleteListener = listener;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setVideoImage(Bitmap bitmap) {
        // Sets the bitmap on the player's poster view, the image shown before playback.
        videoPlayer.posterImageView.setImageBitmap(bitmap);
    }

    public void setVideoPath(String path) {
        videoPlayer.setUp(path, "", 0, JZMediaIjk.class);
    }

    interface VideoDeleteListener {
        void onDelete(View v);
    }
}
