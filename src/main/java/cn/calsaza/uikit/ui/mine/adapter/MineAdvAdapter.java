/*
 * Shows a list of ad images with rounded corners and reports taps to a listener. Each bind first
 * clears the holder's click listener and any Glide request on its image. For an item with an image
 * URL, it then starts a new load and installs the click listener only once the image is ready.
 * refresh replaces the list with matching removal and insertion notices, and appendItems adds to
 * the end. Taps pass a fast-double-click check and report the holder's current adapter position
 * with code 0.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineAdvBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineAdvAdapter extends
    RecyclerView.Adapter<MineAdvAdapter.AdvViewHolder> implements
    ListRefreshable<MineAdvCardResp.AdvResp> {

  private final Context context;
  /**
   * Backing list; each change is followed by a notify call so the count RecyclerView knows stays
   * in step with getItemCount.
   */
  private final List<MineAdvCardResp.AdvResp> advItems = new ArrayList<>();
  /**
   * Passed into the request options on every bind to round the image corners.
   */
  private final float cornerRadius;

  private CodedResultListener<MineAdvCardResp.AdvResp> clickListener;

  public MineAdvAdapter(Context context, float cornerRadius) {
    this.context = context;
    this.cornerRadius = cornerRadius;
  }

  @Override
  public int getItemCount() {
    return advItems.size();
  }

  @Override
  public void updateExposure(Map<MineAdvCardResp.AdvResp, Boolean> visibleItems) {

  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

  }

  public void appendItems(List<MineAdvCardResp.AdvResp> item) {
    if (item == null || item.isEmpty()) return;

    advItems.addAll(item);
    // With 2 existing and 3 appended ads, size becomes 5 and positions 2..4 are announced as
    // inserted.
    notifyItemRangeInserted(advItems.size() - item.size(), item.size());
  }

  @Override
  public void onBindViewHolder(@NonNull AdvViewHolder holder, int position) {
    MineAdvCardResp.AdvResp item = advItems.get(position);
    // A recycled holder may still carry the previous item's click listener and image request; both
    // are cleared first so nothing from that item survives into this bind.
    holder.binding.image.setOnClickListener(null);
    Glide.with(context).clear(holder.binding.image);
    // Items without an image show nothing and get no click listener.
    if (item == null || TextUtils.isEmpty(item.getImage())) return;

    // Options are rebuilt on each bind with cornerRadius applied to all four corners.
    RequestOptions options = ImageLoader.buildRequestOptions(context, cornerRadius,
        RoundedCornersTransformation.CornerType.ALL, 22, -1);
    ImageLoader.loadStringWithListener(context, item.getImage(), options,
        new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model,
              Target<Drawable> target, boolean isFirstResource) {
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model,
              Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The click listener is set only after a successful load, so an image that fails to
            // load stays untappable. Returning false lets Glide still show the drawable.
            holder.binding.image.setOnClickListener(v -> onItemClick(holder, item, v));
            return false;
          }
        }, holder.binding.image);

  }

  private void onItemClick(AdvViewHolder holder, MineAdvCardResp.AdvResp item, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.image)) return;

    // Uses the position at tap time rather than at bind time, so it stays correct after earlier
    // items were inserted or removed.
    if (clickListener != null)
      clickListener.onResult(holder.getAdapterPosition(), 0, item);
  }

  @NonNull
  @Override
  public AdvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new AdvViewHolder(
        RecyclerItemMineAdvBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refresh(List<MineAdvCardResp.AdvResp> item) {
    // Taken before clearing, because getItemCount reads the list and would give 0 afterwards,
    // skipping the removal notice.
    int itemCount = getItemCount();
    if (!advItems.isEmpty()) {
      advItems.clear();
    }
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }
    appendItems(item);
  }

  public void setOnClickItemListener(
      CodedResultListener<MineAdvCardResp.AdvResp> clickListener) {
    this.clickListener = clickListener;
  }

  static class AdvViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineAdvBinding binding;

    public AdvViewHolder(@NonNull RecyclerItemMineAdvBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
