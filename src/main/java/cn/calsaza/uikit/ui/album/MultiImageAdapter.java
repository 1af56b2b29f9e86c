/*
 * Adapter over Album entries where each cell shows a rounded image loaded from the album's path
 * and a check box; tapping the check box or the cell flips the entry's select flag. Selection
 * lives on the Album objects themselves, so getSelectedPaths and getSelectedUris read it back by
 * filtering the current list. refresh swaps the whole list with matching remove and insert
 * notifications.
 */
package cn.calsaza.uikit.ui.album;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

public class MultiImageAdapter extends RecyclerView.Adapter<MultiImageAdapter.ImageViewHolder> {
  private final List<Album> items = new ArrayList<>();
  private final Context context;
  MultiImageAdapter(Context context) {
    this.context = context;
  }

  /**
   * Null-safe test; null entries count as unselected.
   */
  private static boolean isAlbumSelected(Album album) {
    return Objects.nonNull(album) && album.isSelect();
  }

  /**
   * Same test as isAlbumSelected, used by getSelectedUris.
   */
  private static boolean isAlbumChecked(Album album) {
    return Objects.nonNull(album) && album.isSelect();
  }

  /**
   * Builds a file uri from the album path; a null path makes the File constructor throw.
   */
  private static Uri toUri(Album album) {
    return Uri.fromFile(new File(album.getPath()));
  }

  /**
   * Writes the opposite of the bind-time value, then rebinds the cell so the check box and the
   * captured value are refreshed.
   */
  private void onCheckBoxClick(Album album, boolean selected, int position, View view) {
    album.setSelect(!selected);
    notifyItemChanged(position);
  }

  private void onImageClick(Album album, boolean selected, int position, View view) {
    album.setSelect(!selected);
    notifyItemChanged(position);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Returns null, not an empty list, when the adapter holds no items; with items but none selected
   * it returns an empty list. Three items with only the second selected give a one-element list
   * holding its path.
   */
  List<String> getSelectedPaths() {
    return (this.items.isEmpty()) ? null
      : this.items.stream()
            .filter(MultiImageAdapter::isAlbumSelected)
            .map(Album::getPath)
            .collect(Collectors.toList());
  }

  /**
   * Uses the same filter as getSelectedPaths, so the uris line up with those paths entry for
   * entry.
   */
  List<Uri> getSelectedUris() {
    return (this.items.isEmpty()) ? null
            : this.items.stream()
            .filter(MultiImageAdapter::isAlbumChecked)
            .map(MultiImageAdapter::toUri)
            .collect(Collectors.toList());
  }

  /**
   * Old rows are reported removed before the new ones are inserted at index 0; null or empty input
   * leaves the list empty after the removal.
   */
  public void refresh(List<Album> newDataItems) {
    int count = getItemCount();
    if (!this.items.isEmpty()) {
      this.items.clear();
    }
    if (count > 0) {
      notifyItemRangeRemoved(0, count);
    }

    if (null == newDataItems || newDataItems.isEmpty()) {
      return;
    }

    this.items.addAll(newDataItems);
    notifyItemRangeInserted(0, newDataItems.size());
  }

  @Override
  public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
    Album album = this.items.get(position);
    if (null == album) {
      return;
    }

    ImageLoader.loadStringSigned(context, album.getPath(), 0.0f, RoundedCornersTransformation.CornerType.ALL,
            22, -1, holder.imageView);
    // Both click lambdas capture this value; each toggle calls notifyItemChanged, which rebinds
    // the cell and captures the new value.
    boolean selected = album.isSelect();
    holder.checkBox.setChecked(selected);


    holder.checkBox.setOnClickListener(v -> this.onCheckBoxClick(album, selected, position, v));

    holder.itemView.setOnClickListener(v -> onImageClick(album, selected, position, v));
  }

  @NonNull
  @Override
  public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(LayoutIds.T7, parent, false);
    return new ImageViewHolder(view);
  }

  static
  class ImageViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final ImageView imageView;
    private final CheckBox checkBox;

    ImageViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      imageView = itemView.findViewById(ViewIds.k7);
      checkBox = itemView.findViewById(ViewIds.I1);
    }
  }
}
