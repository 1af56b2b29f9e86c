/*
 * Binds a list of icon buttons for a RecyclerView. Each icon is loaded into a 22dp square with
 * fit-center scaling. When the show type is 0 and a custom color is set, the icon is tinted with
 * that color once the image is ready. refresh replaces the whole list and appendItems adds to its
 * end, each sending the matching removal or insertion notice. applyScrollInfo stores the tint
 * settings and rebinds every item so the icons are reloaded with them. Taps pass a
 * fast-double-click check and then reach the registered listener with the bound position and code
 * 0.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BusinessMineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMinePageScrollInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineStickyBtnInfoBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessMineStickyBtnInfoAdapter extends
    RecyclerView.Adapter<BusinessMineStickyBtnInfoAdapter.StickyBtnViewHolder> implements
    ListRefreshable<BusinessMineMemberCenterCardResp.BtnInfo> {

  private final Context context;
  /**
   * Backing list; getItemCount reads its size, so each change here is followed by the matching
   * notify call.
   */
  private final List<BusinessMineMemberCenterCardResp.BtnInfo> btnInfos = new ArrayList<>();

  private CodedResultListener<BusinessMineMemberCenterCardResp.BtnInfo> clickListener;

  /**
   * Read in onResourceReady together with stickyCustomizedColor. Only applyScrollInfo sets them;
   * until then the type is 0 and the color null, so no tint is applied.
   */
  private int stickyBtnShowType;
  private String stickyCustomizedColor;
  /**
   * 11dp converted to pixels once. Used as start padding for every item and as end padding for all
   * but the last.
   */
  private final int itemSpacing;


  public BusinessMineStickyBtnInfoAdapter(Context context) {
    this.context = context;
    itemSpacing = DensityUtil.dpToPx(context, 11);
  }


  @Override
  public void refresh(
      List<BusinessMineMemberCenterCardResp.BtnInfo> item) {
    // Taken before clearing, since getItemCount reads the list and would return 0 afterwards,
    // skipping the removal notice.
    int itemCount = getItemCount();
    if (!btnInfos.isEmpty()) {
      btnInfos.clear();
    }
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }
    appendItems(item);
  }

  @Override
  public int getItemCount() {
    return btnInfos.size();
  }


  public void appendItems(List<BusinessMineMemberCenterCardResp.BtnInfo> item) {
    if (item == null || item.isEmpty()) return;
    btnInfos.addAll(item);
    // New items start where the old list ended: with 3 items and 2 appended, size becomes 5 and
    // positions 3..4 are announced as inserted.
    notifyItemRangeInserted(btnInfos.size() - item.size(), item.size());
  }

  @Override
  public void onBindViewHolder(@NonNull StickyBtnViewHolder holder, int position) {
    BusinessMineMemberCenterCardResp.BtnInfo item = btnInfos.get(position);
    if (item == null) return;

    RequestListener<Drawable> listener = new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        // Both fields are read when the load finishes, not at bind time. Color.parseColor expects
        // a form such as #RRGGBB.
        if (stickyBtnShowType == 0 && !TextUtils.isEmpty(stickyCustomizedColor)) {
          int number = Color.parseColor(stickyCustomizedColor);
          ImageUtils.tintDrawable(resource, number);
        }
        // Returning false lets Glide still place the drawable, now possibly tinted, into the image
        // view.
        return false;
      }
    };
    RequestOptions options = new RequestOptions()
        .transform(new FitCenter())
        .override(DensityUtil.dpToPx(context, 22), DensityUtil.dpToPx(context, 22));
    ImageLoader.loadStringWithListener(context, item.getIcon(), options, listener, holder.binding.ivIcon);

    // With three items, positions 0 and 1 get 11dp at both ends and position 2 gets 11dp only at
    // the start.
    holder.binding.layoutContent.setPaddingRelative(itemSpacing, holder.binding.layoutContent.getPaddingTop(),
        position == getItemCount() - 1 ? 0 : itemSpacing,
        holder.binding.layoutContent.getPaddingBottom());

    // The position captured at bind time is the one the listener receives on a tap.
    holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
  }

  private void onItemClick(StickyBtnViewHolder holder, int position,
      BusinessMineMemberCenterCardResp.BtnInfo item, View view) {
    // Drops a tap that follows the previous one on the same root view too quickly.
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;

    if (clickListener != null) clickListener.onResult(position, 0, item);
  }

  @NonNull
  @Override
  public StickyBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new StickyBtnViewHolder(
        RecyclerItemMineStickyBtnInfoBinding.inflate(LayoutInflater.from(context), parent, false));
  }


  @Override
  public void updateExposure(
      Map<BusinessMineMemberCenterCardResp.BtnInfo, Boolean> visibleItems) {

  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {
  }

  public void setOnClickItemListener(
      CodedResultListener<BusinessMineMemberCenterCardResp.BtnInfo> clickListener) {
    this.clickListener = clickListener;
  }

  public void applyScrollInfo(BusinessMinePageScrollInfoResp scrollInfoResp) {
    // A null response resets the type to 0 and the color to empty, which turns tinting off.
    stickyBtnShowType = scrollInfoResp == null ? 0 : scrollInfoResp.getStickyBtnShowType();
    stickyCustomizedColor = scrollInfoResp == null ? ""
        : scrollInfoResp.getStickyCustomizedColor();
    int count = getItemCount();
    if (count > 0) {
      // Rebinding starts new icon loads, so the new tint settings take effect on screen.
      notifyItemRangeChanged(0, count);
    }
  }


  static class StickyBtnViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineStickyBtnInfoBinding binding;

    public StickyBtnViewHolder(RecyclerItemMineStickyBtnInfoBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
