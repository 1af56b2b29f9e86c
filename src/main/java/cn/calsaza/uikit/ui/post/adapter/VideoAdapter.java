/*
 * Lists videos as thumbnails with an mm:ss duration label and reports taps to an optional
 * listener. refresh replaces the whole album list, announcing the removal and then the insertion.
 * Each bind loads the thumbnail, formats the millisecond duration and sets a click listener that
 * captures that row's position and album.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.Album;
import cn.calsaza.uikit.ui.post.PostResources;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private final Context context;
    private final List<Album> albums = new ArrayList<>();
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener itemClickListener;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    /**
     * Reports holder.itemView, the position captured at bind time and the album; the clicked view
     * argument itself is not used.
     */
    private void onItemClick(VideoViewHolder holder, final int position, Album album, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(holder.itemView, position, album);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        Album album = this.albums.get(position);
        ImageLoader.loadStringSigned(this.context, album.getVideoThumbnailPath(), 0.0f, RoundedCornersTransformation.CornerType.ALL, 22, -1, holder.thumbnail);
        // Milliseconds are rounded to the nearest second, so 65,499 ms gives 65 s, which is 1
        // minute and 5 seconds. Minutes are not capped at 59: 3,725,000 ms shows as 62:05.
        int videoSeconds = (int) Math.round(album.getVideoDuration() / 1000.0);
        String minutes = String.valueOf(videoSeconds / 60);
        String seconds = String.valueOf(videoSeconds % 60);
        // Pads single digits to two ("1" becomes "01"); minutes with three or more digits stay as
        // they are.
        if (minutes.length() < 2) {
            minutes = (new StringBuffer(minutes)).insert(0, "0").toString();
        }
        // Seconds are always 0 to 59, so only one-digit values are padded, for example "5" becomes
        // "05".
        if (seconds.length() != 2) {
            seconds = (new StringBuffer(seconds)).insert(0, "0").toString();
        }
        holder.durationText.setText(this.context.getString(PostResources.StringIds.videoDuration, minutes, seconds));
        holder.itemView.setOnClickListener(v -> this.onItemClick(holder, position, album, v));
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(PostResources.LayoutIds.itemVideo, parent, false);
        return new VideoViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, final int position, Album album);
    }

    /**
     * Old rows are removed before new ones are inserted at 0. A null or empty list still clears
     * the adapter, leaving it empty with only the removal announced.
     */
    public void refresh(List<Album> albumList) {
        int oldSize = this.getItemCount();
        if (!this.albums.isEmpty()) {
            this.albums.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (albumList == null || albumList.isEmpty()) {
            return;
        }
        this.albums.addAll(albumList);
        notifyItemRangeInserted(0, albumList.size());
    }

    /**
     * Looks up the thumbnail and duration views once per holder so binding needs no further
     * searches.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView thumbnail;
        private final TextView durationText;

        VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.thumbnail = itemView.findViewById(PostResources.ViewIds.thumbnail);
            this.durationText = itemView.findViewById(PostResources.ViewIds.durationText);
        }
    }
}
