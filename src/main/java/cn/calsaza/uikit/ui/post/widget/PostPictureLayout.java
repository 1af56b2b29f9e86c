/*
 * Shows one picture row with a delete button and keeps its post URL for callers. showBitmap scales
 * images wider than the screen down to the screen width and shows narrower ones unchanged. The
 * delete button forwards to the listener set with setDeletePictureClickListener.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;

public class PostPictureLayout extends RelativeLayout {
    private ImageView imageView;
    private PictureDeleteListener deleteListener;
    private String postUrl;

    public PostPictureLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.post_picture_layout, this);
        imageView = view.findViewById(ViewIds.iv_picture);
        imageView.setOnClickListener((View v) -> onImageClick(v));

        ImageView deleteView = view.findViewById(ViewIds.iv_delete_picture);
        deleteView.setOnClickListener((View v) -> onDeleteClick(v));
    }

    private static void onImageClick(View v) {

    }

    /**
     * Passes the clicked delete button, not the row, to the listener.
     */
    private void onDeleteClick(View v) {
        deleteListener.onClick(v);
    }

    /**
     * Nothing is shown for a null bitmap or when no window manager is available. Images are never
     * enlarged; a wider one is scaled to the screen width with its aspect ratio kept, so 2160x1440
     * on a 1080-pixel-wide screen becomes 1080x720.
     */
    public void showBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixel width of the default display, which is the width limit for the picture.
        int screenWidth = dm.widthPixels;
        if (bitmap.getWidth() <= screenWidth) {
            imageView.setImageBitmap(bitmap);
        } else {
            // 宽于屏幕时按屏幕宽度等比缩放
            Bitmap scaledBm = Bitmap.createScaledBitmap(bitmap, screenWidth,
                    bitmap.getHeight() * screenWidth / bitmap.getWidth(), true);
            imageView.setImageBitmap(scaledBm);
        }
    }

    public String getPostUrl() {
        return postUrl;
    }

    /**
     * 设置删除按钮事件
     */
    public void setDeletePictureClickListener(PictureDeleteListener listener) {
        deleteListener = listener;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }


    interface PictureDeleteListener {
        void onClick(View v);
    }

}
