/*
 * Shows a strip of thumbnails for chosen media and highlights the item at selectedPosition. A tap
 * moves the highlight through setSelectedPosition, then reports the position, code 0 and the item
 * to itemListener. Items arrive through refresh or addAlbum and leave through removeAlbum, which
 * shifts selectedPosition so the highlight stays on the same item. Photo and video rows differ
 * only in layout, and both use type 1 to mean video.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.FileUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.SelectAlbum;

import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import res.R;

public class AlbumPreviewSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SelectAlbum> albums = new LinkedList<>();
    private final Context context;
    private CodedResultListener<SelectAlbum> itemListener;
    /**
     * Index of the highlighted item, with -1 meaning none. It starts at 0, so the first item added
     * is highlighted.
     */
    private int selectedPosition = 0;

    public AlbumPreviewSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return albums.get(position).getAlbum().getType();
    }

    public void addAlbum(SelectAlbum albumFile) {
        albums.add(albumFile);
        notifyItemInserted(albums.size() - 1); // 通知最后一个视图加入
    }

    /**
     * Moves the highlight before the listener is told, so the listener sees the strip already
     * updated. onVideoClick does the same for video rows.
     */
    private void onImageClick(int position, SelectAlbum item, View v) {
        setSelectedPosition(position);
        if (itemListener != null) itemListener.onResult(position, 0, item);
    }

    private void onVideoClick(int position, SelectAlbum item, View v) {
        setSelectedPosition(position);
        if (itemListener != null) itemListener.onResult(position, 0, item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectAlbum selectAlbum = albums.get(position);
        if (selectAlbum == null) {
            return;
        }
        if (getItemViewType(position) != 1) {
            SelectPhotoHolder photoHolder = (SelectPhotoHolder) holder;
            // The thumbnail is loaded from the local file behind the album path, with a
            // placeholder drawable shown until it arrives.
            ImageLoader.loadUri(context, Uri.fromFile(
                    FileUtils.toFile(selectAlbum.getAlbum().getPath())
            ), 5, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.placeholder_image, photoHolder.imageView);
            // INVISIBLE rather than GONE keeps the mark's space reserved on rows that are not
            // selected.
            if (position == selectedPosition) {
                photoHolder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                photoHolder.selectedMark.setVisibility(View.INVISIBLE);
            }
            photoHolder.root.setOnClickListener(v -> {
                // The position is read at click time, because the bound position goes stale after
                // inserts or removals. NO_POSITION means the row is being removed, so the tap is
                // ignored.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) onImageClick(current, albums.get(current), v);
            });
        } else {
            SelectVideoHolder videoHolder = (SelectVideoHolder) holder;
            ImageLoader.loadUri(context, Uri.fromFile(
                    FileUtils.toFile(selectAlbum.getAlbum().getPath())
            ), 5, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.placeholder_image, videoHolder.imageView);
            if (position == selectedPosition) {
                videoHolder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                videoHolder.selectedMark.setVisibility(View.INVISIBLE);
            }
            videoHolder.root.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) onVideoClick(current, albums.get(current), v);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View root = LayoutInflater.from(context).inflate(R.layout.friend_circle_publish_selected_image_list_item, parent, false);
            return new SelectPhotoHolder(root);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.friend_circle_publish_selected_video_list_item, parent, false);
            return new SelectVideoHolder(root);
        }
    }

    /**
     * For a valid index, the old and new rows are rebound. Example: selected 2, tap 4, rows 2 and
     * 4 redraw, and the value becomes 4. Rebinds run on the next layout, so assigning after the
     * notifications still takes effect. Any out-of-range index clears the highlight to -1 and
     * rebinds all rows to hide the mark.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position < albums.size()) {
            notifyItemChanged(selectedPosition);
            notifyItemChanged(position);
            selectedPosition = position;
        } else {
            selectedPosition = -1;
            int size = getItemCount();
            if (size > 0) notifyItemRangeChanged(0, size);
        }
    }

    /**
     * Keeps the highlight on the same item. Example: with 3 selected, removing index 1 gives 2,
     * removing index 3 gives -1, and removing index 5 leaves 3. An item not in the list yields
     * index -1, which leaves selectedPosition unchanged.
     */
    public void removeAlbum(SelectAlbum source) {
        int index = albums.indexOf(source);
        notifyItemRemoved(index);
        albums.remove(source);
        if (index >= 0 && index < selectedPosition) selectedPosition--;
        else if (index >= 0 && index == selectedPosition) selectedPosition = -1;
    }

    public void setItemListener(CodedResultListener<SelectAlbum> itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * selectedPosition is kept as is, so the highlight lands on whatever item now sits at that
     * index.
     */
    public void refresh(List<SelectAlbum> list) {
        int lastCount = getItemCount();
        albums.clear();
        if (lastCount > 0) notifyItemRangeRemoved(0, lastCount);
        if (list != null && !list.isEmpty()) {
            albums.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    static class SelectPhotoHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final View selectedMark;
        private final View root;

        SelectPhotoHolder(View root) {
            super(root);
            this.root = root;
            imageView = root.findViewById(R.id.image_view);
            selectedMark = root.findViewById(R.id.view_selected);
        }
    }

    static class SelectVideoHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final View selectedMark;
        private final View root;

        SelectVideoHolder(View root) {
            super(root);
            this.root = root;
            imageView = root.findViewById(R.id.image_view);
            selectedMark = root.findViewById(R.id.view_selected);
        }
    }
}
