/*
 * Shows picked media as a RecyclerView of photo rows and video-player rows, chosen by each item's
 * album type, where type 1 means video. refresh replaces the whole list. toggleSelection keeps the
 * select orders of selected items gap-free, using selectedCount as the running total.
 * setDisplayMode decides which kind of row gets a visible overlay with a hint. refreshText swaps
 * the two hint strings. Both rebind every row, so the change shows at once.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectAlbum;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.HNPreviewVideoPlayer;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.jzvd.JZDataSource;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import res.R;

public class AlbumPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<SelectAlbum> {

    /**
     * Backing list for all rows. getAlbums hands out this same list, so a caller that edits it
     * must notify the adapter itself.
     */
    private final List<SelectAlbum> albums = new LinkedList<>();
    private final Context context;
    private String videoModeHint;
    private String imageModeHint;
    /**
     * Running number of selected items. It is seeded from the constructor, so new orders continue
     * after items counted before this adapter existed.
     */
    private int selectedCount;
    /**
     * 1 overlays photo rows and 2 overlays video rows. Any other value, including the default 0,
     * shows no overlay.
     */
    private int displayMode;

    public AlbumPreviewAdapter(Context context, int selectedCount) {
        this.context = context;
        this.selectedCount = selectedCount;
        // imageModeHint is the text shown on photo rows in mode 1, and videoModeHint is shown on
        // video rows in mode 2.
        imageModeHint = context.getString(R.string.cannot_select_pic_in_video);
        videoModeHint = context.getString(R.string.cannot_select_video_in_pic);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return albums.get(position).getAlbum().getType(); //1是视频，其余是图片
    }

    public List<SelectAlbum> getAlbums() {
        return albums;
    }

    public SelectAlbum getItem(int index) {
        return albums.get(index);
    }

    /**
     * Flips one item and renumbers, but does not notify, so the caller must rebind rows. Example:
     * orders 1, 2 and 3 with selectedCount 3. Deselecting order 2 turns order 3 into 2, clears the
     * item to 0 and leaves a count of 2. Selecting another item then gives it order 3.
     */
    public void toggleSelection(int position) {
        SelectAlbum selectAlbum = albums.get(position);
        boolean albumSelected = !selectAlbum.isAlbumSelected();
        selectAlbum.setAlbumSelected(albumSelected);
        if (!albumSelected) {
            // This must run before the order is reset to 0, because shiftOrdersAfter reads the
            // item's current order as its threshold. With a threshold of 0, every selected item
            // would be decremented.
            shiftOrdersAfter(position);
            selectAlbum.setSelectOrder(0);
            selectedCount--;
        } else {
            selectAlbum.setSelectOrder(selectedCount + 1);
            selectedCount++;
        }
    }

    /**
     * Scans the whole list, since "after" refers to select order, not list position.
     */
    private void shiftOrdersAfter(int position) {
        SelectAlbum currentAlbum = albums.get(position);
        int selectOrder = currentAlbum.getSelectOrder();
        for (int i = 0; i < albums.size(); i++) {
            SelectAlbum album = albums.get(i);
            int sortOrder = album.getSelectOrder();
            // The toggled item is already marked unselected, and its order is not greater than
            // itself, so it is never shifted.
            if (album.isAlbumSelected() && sortOrder > selectOrder) {
                album.setSelectOrder(sortOrder - 1);
            }
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        int size = this.getItemCount();
        // The empty case is skipped, so no range notification is sent for zero items.
        if (size > 0) notifyItemRangeChanged(0, size);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The null check only covers null entries. Such a row keeps whatever it showed when last
        // bound.
        SelectAlbum selectAlbum = albums.get(position);
        if (selectAlbum == null) {
            return;
        }
        // This test must match onCreateViewHolder's test on the view type, or the holder casts
        // below would fail.
        if (getItemViewType(position) != 1) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            ImageLoader.loadStringSigned(context,
                    selectAlbum.getAlbum().getPath(), 0, RoundedCornersTransformation.CornerType.ALL, 22, -1, photoHolder.imageView);
            // 1: 图片不可选，显示提示
            if (displayMode == 1) {
                photoHolder.hintText.setText(imageModeHint);
                photoHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so the overlay must be hidden explicitly, or one shown for
                // an earlier item would stay.
                photoHolder.selectedOverlay.setVisibility(View.GONE);
            }
        } else {
            VideoHolder videoHolder = (VideoHolder) holder;
            String mediaPath = selectAlbum.getAlbum().getPath();
            // Playback goes through the proxy URL from VideoUrlCacheHelper, while the poster below
            // is loaded from the raw path.
            String url = VideoUrlCacheHelper.getProxy(context).getProxyUrl(mediaPath);
            JZDataSource dataSource = new JZDataSource(url, "");
            // Paths ending in ".mov" play through JZMediaIjk, and all others use the player's
            // default engine. The check is case-sensitive, so ".MOV" takes the default.
            if (mediaPath.endsWith(".mov")) {
                videoHolder.videoPlayer.setUp(dataSource, 0, JZMediaIjk.class);
            } else {
                videoHolder.videoPlayer.setUp(dataSource, 0);
            }
            ImageLoader.loadStringSigned(context,
                    selectAlbum.getAlbum().getPath(), 0, RoundedCornersTransformation.CornerType.ALL, 22, -1, videoHolder.videoPlayer.posterImageView);
            // 2: 视频不可选，显示提示
            if (displayMode == 2) {
                videoHolder.hintText.setText(videoModeHint);
                videoHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                videoHolder.selectedOverlay.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View root = LayoutInflater.from(context).inflate(R.layout.friend_circle_publish_album_list_item, parent, false);
            return new PhotoHolder(root);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.friend_circle_publish_video_list_item, parent, false);
            return new VideoHolder(root);
        }
    }

    @Override
    public void refresh(List<SelectAlbum> list) {
        // The count is taken before clearing so the removal notice covers the old rows. Insertion
        // is then announced only when the new list has items.
        int lastCount = getItemCount();
        albums.clear();
        if (lastCount > 0) notifyItemRangeRemoved(0, lastCount);
        if (list != null && !list.isEmpty()) {
            albums.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    @Override
    public void updateExposure(Map<SelectAlbum, Boolean> exposures) {
        //NOOP
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // Hint texts from the server config replace the string resources, then every row is
        // rebound to show them.
        videoModeHint = resp.getTextCannotSelectVideoInPic();
        imageModeHint = resp.getTextCannotSelectPicInVideo();
        int size = getItemCount();
        if (size > 0) notifyItemRangeChanged(0, size);
    }

    /**
     * Both holders read the overlay and hint from the same view ids in their layouts.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView hintText;
        private final FrameLayout selectedOverlay;

        PhotoHolder(View root) {
            super(root);
            imageView = root.findViewById(R.id.image_view);
            selectedOverlay = root.findViewById(R.id.rl_other_selected);
            hintText = root.findViewById(R.id.tv_only_image);
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        private final HNPreviewVideoPlayer videoPlayer;
        private final FrameLayout selectedOverlay;
        private final TextView hintText;

        VideoHolder(View root) {
            super(root);
            videoPlayer = root.findViewById(R.id.custom_video_player);
            selectedOverlay = root.findViewById(R.id.rl_other_selected);
            hintText = root.findViewById(R.id.tv_only_image);
        }
    }
}
