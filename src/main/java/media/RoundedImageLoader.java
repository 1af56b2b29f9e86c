package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;

/**
 * Video covers: the first frame of a local or remote video, as a Bitmap or loaded (centre-cropped,
 * optionally with rounded corners) into an ImageView through Glide.
 */
public final class RoundedImageLoader {

    private RoundedImageLoader() {
    }

    /**
     * First frame of the video at path (a file path or an http(s) url); null when it can't be read.
     */
    public static Bitmap load(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    public static void load(Context context, ImageView view, String videoUrl) {
        loadFrame(context, view, videoUrl, 0F);
    }

    public static void loadPoster(Context context, ImageView view, String videoUrl) {
        loadFrame(context, view, videoUrl, 0F);
    }

    public static void loadThumbnail(Context context, ImageView view, String videoPath) {
        loadFrame(context, view, videoPath, 0F);
    }

    public static void loadVideoCover(Context context, ImageView view, CharSequence videoUrl) {
        loadFrame(context, view, videoUrl == null ? null : videoUrl.toString(), 0F);
    }

    public static void loadVideoCover(Context context, ImageView view, String videoUrl, float radiusDp) {
        loadFrame(context, view, videoUrl, radiusDp);
    }

    public static void loadStringSigned(Context context, ImageView view, String videoUrl, float radiusDp) {
        loadFrame(context, view, videoUrl, radiusDp);
    }

    private static void loadFrame(Context context, ImageView view, String url, float radiusDp) {
        if (TextUtils.isEmpty(url) || !ImageLoader.canLoadInto(context, view)) {
            return;
        }
        RequestOptions options = RequestOptions.frameOf(0);
        int radiusPx = DensityUtil.dp2px(context, radiusDp);
        options = radiusPx > 0 ? options.transform(new CenterCrop(), new RoundedCorners(radiusPx))
                : options.transform(new CenterCrop());
        Glide.with(context).asBitmap().load(url).apply(options).into(view);
    }
}
