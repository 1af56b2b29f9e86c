/*
 * Backs the four-column media grid of PublishAlbumActivity. It keeps the selected images, or a
 * video, in one list, followed by an add cell of view type 102 while there is room. Adding media
 * through appendMedia or setMedia updates the list and then starts compression and upload for each
 * new item. The matching upload callback writes the server URL back onto the item. Deleting an
 * item updates the list and then asks the server to delete an uploaded copy. Each change to the
 * selection is reported through the change listener so the activity can refresh its publish
 * button.
 */
package cn.calsaza.uikit.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.model.PublishAlbum;

import NetworkCallbacks.ResultCallback;

import res.AppResources;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import file.FileReader2;
import media.RoundedImageLoader;

/**
 * The list order doubles as display order. Methods that read the first item use it to tell whether
 * the grid holds images or a video.
 */
class PublishAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final String tag = PublishAlbumAdapter.class.getSimpleName();

    private final Context context;
    /**
     * Selected items followed, while fewer than nine image items are present, by one add cell. A
     * grid of nine images has no add cell.
     */
    private List<PublishAlbum> items = new ArrayList<>();
    private OnChangeListener changeListener;
    private OnAddClickListener addClickListener;
    private OnVideoClickListener videoClickListener;
    /**
     * Size of items, add cell included, after the last append, removal or reset. The value 0 means
     * nothing has been appended yet, and 1 means only the add cell is shown.
     */
    private int mediaCount;
    private final ServerApiClient dynamicClient;
    private final UploadClient uploadClient;

    PublishAlbumAdapter(Activity activity) {
        this.context = activity;
        this.dynamicClient = new ServerApiClient(activity);
        this.uploadClient = new UploadClient(activity);
    }

    void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each item decides which holder layout onCreateViewHolder inflates.
        return items.get(position).getViewType();
    }

    // 101 = video item, 102 = add button, anything else = image item
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 101:
                View video = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemPublishVideo, parent, false);
                holder = new VideoHolder(video);
                break;
            case 102:
                View add = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemPublishAdd, parent, false);
                holder = new AddHolder(add);
                break;
            default:
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemPublishImage, parent, false);
                holder = new ImageHolder2(view);
                break;
        }
        return holder;
    }

    /**
     * Reads the holder's current position at click time because earlier removals shift the cells.
     * NO_POSITION means the cell is no longer in the list, so the click is dropped. The listener
     * runs before the server delete starts.
     */
    private void removeItem(RecyclerView.ViewHolder holder, PublishAlbum publishAlbum, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        removeAt(position);
        if (changeListener != null) {
            changeListener.onChanged();
        }
        if (!TextUtils.isEmpty(publishAlbum.getOnlineUrl())) {
            Logger.i(tag + "  url=" + publishAlbum.getOnlineUrl());
            deleteImage(publishAlbum.getOnlineUrl());
        }

    }

    /**
     * If an add cell is still last after the removal, only the removal is announced. Otherwise the
     * grid was full, so an add cell is put back at the end. For example, deleting one of nine
     * images leaves eight images and an add cell, and mediaCount becomes 9.
     */
    private void removeAt(int position) {
        items.remove(position);
        if (102 == items.get(items.size() - 1).getViewType()) {
            mediaCount = items.size();
            notifyItemRemoved(position);
        } else {
            notifyItemRemoved(position);
            items.add(new PublishAlbum(102, new Album()));
            mediaCount = items.size();
            notifyItemInserted(mediaCount - 1);
        }
    }

    /**
     * The server reply is only logged on failure; the cell has already left the grid either way.
     */
    private void deleteImage(String url) {
        if (TextUtils.isEmpty(url)) return;

        this.dynamicClient.removeFavorite(url, new ResultCallback<Void, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(tag + ", deleteDynamicSingleImage failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
            }

            @Override
            public void onSuccess(Void message) {

            }
        });
    }

    /**
     * Called for removed videos; as with images, only a failure is logged.
     */
    private void deleteVideo(String url) {
        if (TextUtils.isEmpty(url)) return;
        this.dynamicClient.clearHistory(url, new ResultCallback<Void, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(tag + ", deleteDynamicSingleVideo failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
            }

            @Override
            public void onSuccess(Void message) {

            }
        });
    }

    /**
     * If only the add cell is present, any media type may be picked, up to nine. Otherwise the
     * first item's album type limits the choice. For images, the limit is the room left: with
     * three images plus the add cell, mediaCount is 4 and the limit is 9 - 3 = 6. For a video, the
     * limit is a single video.
     */
    private void onAddClick(View view) {
        if (mediaCount == 1) {
            if (addClickListener != null) {
                addClickListener.onAlbumSelect(true, true, 9);
            }
            return;
        }

        final int type = items.get(0).getAlbum().getType();
        if (2 == type) {
            final int number = 9 - (mediaCount - 1);
            if (addClickListener != null) {
                addClickListener.onAlbumSelect(true, false, number);
            }
        } else if (1 == type) {
            if (addClickListener != null) {
                addClickListener.onAlbumSelect(false, true, 1);
            }
        }
    }

    private void notifyVideoClick(String path, View view) {
        if (videoClickListener != null) {
            videoClickListener.onVideoClick(path);
        }
    }

    /**
     * The whole grid is replaced by a single add cell, which also resets mediaCount to 1, so the
     * next add offers any media type again.
     */
    private void removeVideoItem(PublishAlbum publishAlbum, View view) {
        resetToAddOnly();
        if (changeListener != null) {
            changeListener.onChanged();
        }
        if (!TextUtils.isEmpty(publishAlbum.getOnlineUrl())) {
            Logger.i(tag + "  url=" + publishAlbum.getOnlineUrl());
            deleteVideo(publishAlbum.getOnlineUrl());
        }
    }

    /**
     * Reads the compressed file when one was produced and the original file otherwise. If no bytes
     * can be read, nothing is uploaded and the item's URL stays empty, which keeps publishing
     * blocked.
     */
    private void uploadImage(String path, PublishAlbum publishAlbum, String compressedPath) {

        byte[] imageData;
        if (!TextUtils.isEmpty(compressedPath)) {
            imageData = FileReader2.readBytes(compressedPath);
        } else {
            imageData = FileReader2.readBytes(path);
        }
        if (imageData == null) {
            return;
        }

        uploadClient.uploadDatingImage(imageData, new ImageUploadCallback(this, publishAlbum));
    }

    /**
     * The compressed path goes to the upload as it is, with no fallback to the original file.
     */
    private void uploadVideo(PublishAlbum publishAlbum, String compressedPath) {
        uploadClient.uploadDatingVideo(compressedPath, new VideoUploadCallback(this, publishAlbum));
    }

    /**
     * The old size is taken before clearing so the removal notice covers every old cell. The new
     * add cell is then announced at position 0.
     */
    private void resetToAddOnly() {
        int count = getItemCount();
        this.items.clear();
        if (count > 0) {
            this.notifyItemRangeRemoved(0, count);
        }
        this.items.add(new PublishAlbum(102, new Album()));
        mediaCount = this.items.size();
        this.notifyItemInserted(0);
    }

    /**
     * An item without album data is skipped, so it never gets a URL.
     */
    private void prepareImageUpload(PublishAlbum publishAlbum) {
        if (publishAlbum == null || publishAlbum.getAlbum() == null) {
            return;
        }
        String path = publishAlbum.getAlbum().getPath();
        // Compression reports its result asynchronously, and the upload starts from that callback.
        MediaCompressor.compressImagePath(context, path, compressedPath -> uploadImage(path, publishAlbum, compressedPath));
    }

    private void prepareVideoUpload(PublishAlbum publishAlbum) {
        String path = publishAlbum.getAlbum().getPath();
        MediaCompressor.compressVideo(context, path, compressedPath -> uploadVideo(publishAlbum, compressedPath));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every branch binds new click listeners because holders are reused for other items.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 102:
                AddHolder addHolder = (AddHolder) holder;
                addHolder.addButton.setOnClickListener(this::onAddClick);
                break;
            case 101:
                VideoHolder videoHolder = (VideoHolder) holder;
                PublishAlbum videoAlbum = items.get(position);
                String path = videoAlbum.getAlbum().getPath();
                RoundedImageLoader.loadThumbnail(context, videoHolder.thumbnail, path);
                // The cover is the whole cell, so a tap anywhere on it plays the video from its
                // local path.
                videoHolder.cover.setOnClickListener(view -> notifyVideoClick(path, view));
                videoHolder.deleteButton.setOnClickListener(view -> removeVideoItem(videoAlbum, view));
                break;
            default:
                final ImageHolder2 imageHolder = (ImageHolder2) holder;
                final PublishAlbum publishAlbum = items.get(position);
                final String url = publishAlbum.getAlbum().getPath();
                ImageLoader.loadStringSigned(context, url, 0f, RoundedCornersTransformation.CornerType.ALL, 22, -1, imageHolder.image);
                // The holder is passed instead of the bound position so removeItem can look up
                // where the cell is at the moment of the tap.
                imageHolder.deleteButton.setOnClickListener(view -> removeItem(holder, publishAlbum, view));
        }
    }

    /**
     * The parameter shadows the field: this.items is the grid list and items is the new batch.
     * Announcing the inserts before the change listener runs means the grid is updated before the
     * activity re-checks its button. Uploads start only after that.
     */
    void appendMedia(List<PublishAlbum> items) {
        if (items == null || items.isEmpty()) return;

        // On the first fill there is nothing to remove, so the add cell follows the new items
        // while fewer than nine are present.
        if (mediaCount == 0) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());

            // The add cell is dropped once nine or more items are present, which closes the way to
            // adding more.
            if (this.items.size() < 9) {
                this.items.add(new PublishAlbum(102, new Album()));
                this.notifyItemInserted(this.items.size() - 1);
            }
            mediaCount = this.items.size();
        } else {
            // The old add cell at mediaCount - 1 is removed first so that the new batch goes after
            // the existing media and a new add cell can go last. For example, three images plus
            // the add cell (mediaCount 4) with two more images added gives five images, a new add
            // cell and a mediaCount of 6.
            notifyItemRemoved(mediaCount - 1);
            this.items.remove(mediaCount - 1);
            this.items.addAll(items);
            this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
            if (this.items.size() < 9) {
                this.items.add(new PublishAlbum(102, new Album()));
                this.notifyItemInserted(this.items.size() - 1);
            }
            mediaCount = this.items.size();
        }

        if (changeListener != null) {
            changeListener.onChanged();
        }

        for (PublishAlbum album : items) {
            prepareImageUpload(album);
        }
    }

    /**
     * Replaces the grid with the given videos and adds no add cell. Each video then goes through
     * compression before its upload.
     */
    void setMedia(List<PublishAlbum> items) {
        if (items == null || items.isEmpty()) return;

        int count = getItemCount();
        this.items.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        this.items.addAll(items);

        this.notifyItemRangeInserted(0, items.size());
        if (changeListener != null) {
            changeListener.onChanged();
        }

        for (PublishAlbum album : items) {
            prepareVideoUpload(album);
        }
    }

    /**
     * mediaCount is reset to 0.
     */
    void clearMedia() {
        // The size is read before clearing so the removal notice matches what was on screen.
        // Resetting mediaCount to 0 makes the next appendMedia take its first-fill branch.
        int count = getItemCount();
        mediaCount = 0;
        if (this.items != null && !this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
    }

    /**
     * Returns 0 whenever getSelectedMedia returns null, including when the grid shows only the add
     * cell.
     */
    int getSelectedCount() {
        return getSelectedMedia() != null && !getSelectedMedia().isEmpty() ? getSelectedMedia().size() : 0;
    }

    /**
     * Returns null for an empty grid or one that starts with the add cell. In every other case
     * except the trimmed image case, the returned list is the adapter's own list, not a copy.
     */
    List<PublishAlbum> getSelectedMedia() {

        if (items == null || items.isEmpty()) return null;

        // The first item's view type decides how the list is read.
        switch (items.get(0).getViewType()) {
            case 100:
                // without a trailing add button every item is a selected image
                if (102 != items.get(items.size() - 1).getViewType())
                    return items;
                final List<PublishAlbum> image = new ArrayList<>();
                // Copies every item except the trailing add cell, so callers see media only.
                for (int i = 0; i < items.size() - 1; i++) {
                    image.add(items.get(i));
                }
                return image;
            case 101:
                return items;
            case 102:
                return null;
            default:
                return items;
        }
    }

    /**
     * Fired after each add or removal that changes the selection.
     */
    interface OnChangeListener {
        void onChanged();
    }

    /**
     * The flags say which media types the selector may offer, and maxCount is the limit worked out
     * in onAddClick.
     */
    interface OnAddClickListener {
        void onAlbumSelect(boolean image, boolean video, int maxCount);
    }

    interface OnVideoClickListener {
        void onVideoClick(String data);
    }

    /**
     * Holds a picture cell: the image and its delete button.
     */
    static class ImageHolder2 extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView deleteButton;

        ImageHolder2(View itemView) {
            super(itemView);
            image = itemView.findViewById(AppResources.ViewIds.imageAlbum);
            deleteButton = itemView.findViewById(AppResources.ViewIds.imageDelete);
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        private final View cover;
        private final ImageView thumbnail;
        private final ImageView deleteButton;

        VideoHolder(View itemView) {
            super(itemView);
            // The whole cell serves as the tap target for playback.
            this.cover = itemView;
            thumbnail = itemView.findViewById(AppResources.ViewIds.imageThumbnail);
            deleteButton = itemView.findViewById(AppResources.ViewIds.imageDelete);
        }
    }

    /**
     * Holds the add cell, whose single button opens the selector through onAddClick.
     */
    static class AddHolder extends RecyclerView.ViewHolder {
        private final ImageView addButton;

        AddHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(AppResources.ViewIds.imageAdd);
        }


    }
}
