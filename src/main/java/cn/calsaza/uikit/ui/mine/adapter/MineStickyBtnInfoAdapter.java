/*
 * Shows BtnInfo entries as icon-only buttons whose icons can be tinted with a color from the page
 * scroll settings. applyScrollInfo stores a show type and a custom color, then rebinds every
 * current row so the new settings take effect. Icons load through Glide, fit-centered into a 22dp
 * square. A request listener tints the loaded drawable only when the show type is 0 and a color is
 * set. refresh replaces the list, and a tap forwards its position and link to the listener after a
 * fast-double-click check.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MinePageScrollInfoResp;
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

import callback2.CodedResultListener;

public class MineStickyBtnInfoAdapter extends RecyclerView.Adapter<MineStickyBtnInfoAdapter.StickyBtnViewHolder> implements ListRefreshable<MineMemberCenterCardResp.BtnInfo> {

  private final List<MineMemberCenterCardResp.BtnInfo> items;

  private final Context context;

  private CodedResultListener<String> clickListener;

  /**
   * The show type is 0 until applyScrollInfo runs. customColor starts null, which
   * TextUtils.isEmpty treats as empty, so no tint is applied before then.
   */
  private int showType;

  private String customColor;

  public MineStickyBtnInfoAdapter(Context context) {
    this.items = new ArrayList<>();
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void addItems(List<MineMemberCenterCardResp.BtnInfo> list) {
    if (list == null || list.isEmpty()) {
      return;
    }

    items.addAll(list);

    notifyItemRangeInserted(items.size() - list.size(), list.size());
  }

  @Override
  public void onBindViewHolder(@NonNull StickyBtnViewHolder holder, int position) {
    final MineMemberCenterCardResp.BtnInfo data = items.get(position);
    if (data == null) {
      return;
    }

    // Both sides of the override are converted from 22dp to pixels for the current screen density.
    ImageLoader.loadStringWithListener(context, data.getIcon(), new RequestOptions().transform(new FitCenter()).override(
      DensityUtil.dpToPx(context, 22f), DensityUtil.dpToPx(context, 22f)
    ), new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on to its own failure handling for the target.
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // showType and customColor are read when the load finishes, not at bind time, so the tint
        // uses whatever values are current at that moment. Color.parseColor throws on a malformed
        // string.
        if (showType == 0 && !TextUtils.isEmpty(customColor)) {
          // 图片染色
          ImageUtils.tintDrawable(resource, Color.parseColor(customColor));
        }
        // Returning false passes the resource on to the target, so the image view still receives
        // the drawable.
        return false;
      }
    }, holder.binding.icon);

    holder.binding.getRoot().setOnClickListener(v -> {
      onItemClicked(holder, position, data, v);
    });
  }

  /**
   * Taps too close together are dropped. Otherwise the listener gets the position, a fixed code of
   * 0, and the link.
   */
  private void onItemClicked(StickyBtnViewHolder holder, int position, MineMemberCenterCardResp.BtnInfo info, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (clickListener != null) {
      clickListener.onResult(position, 0, info.getLink());
    }
  }

  @NonNull
  @Override
  public StickyBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new StickyBtnViewHolder(RecyclerItemMineStickyBtnInfoBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

  }

  public void applyScrollInfo(MinePageScrollInfoResp resp) {
    // A null resp resets the show type to 0 and the color to empty, which turns tinting off.
    this.showType = resp == null ? 0 : resp.getStickyBtnShowType();
    this.customColor = resp == null ? "" : resp.getStickyCustomizedColor();
    int size = getItemCount();
    if (size > 0) {
      // Reporting a change with no payload makes every row rebind fully, which reloads each icon
      // so the new tint rules apply.
      notifyItemRangeChanged(0, size);
    }
  }

  @Override
  public void refresh(List<MineMemberCenterCardResp.BtnInfo> data) {
    // The size is read before clearing so that the removal notice covers all old rows; addItems
    // then appends the new data.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
    }
    addItems(data);
  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    this.clickListener = listener;
  }

  @Override
  public void updateExposure(Map<MineMemberCenterCardResp.BtnInfo, Boolean> map) {

  }

  static class StickyBtnViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineStickyBtnInfoBinding binding;

    public StickyBtnViewHolder(RecyclerItemMineStickyBtnInfoBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

  }

}
