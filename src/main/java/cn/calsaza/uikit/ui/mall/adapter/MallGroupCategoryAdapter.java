/*
 * Lists lower-level categories as icon-and-name rows and shows nothing, with no placeholder row,
 * when empty. addData appends items and announces the inserted range. refresh removes every shown
 * row before appending the new data. A click hands the bound item to the listener after a
 * repeat-click check. The texts come from the data and the layout, so refreshText changes nothing.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MallGroupCategoryAdapter extends RecyclerView.Adapter<MallGroupCategoryAdapter.CategoryHolder>
    implements ListRefreshable<MallLowerCategoryResp> {

  private final Context context;

  private final List<MallLowerCategoryResp> items = new ArrayList<>();

  //点击事件监听
  private CodedResultListener<MallLowerCategoryResp> onClickItemListener;

  public MallGroupCategoryAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // An empty list shows no rows, so neither refresh nor addData has a placeholder row to notify.
    return items.size();
  }

  public void addData(List<MallLowerCategoryResp> data) {
    if (data == null || data.isEmpty()) {
      return;
    }
    items.addAll(data);
    // Start is the old size: appending 4 items to 6 inserts positions 6 to 9.
    int start = items.size() - data.size();
    int count = data.size();
    notifyItemRangeInserted(start, count);
  }

  private void onItemClick(CategoryHolder holder, int position, MallLowerCategoryResp itemResp, View v) {
    // Drops a click that CommonUtil judges to be a quick repeat on this item view.
    if (CommonUtil.isFastDoubleClick(holder.itemView)) {
      return;
    }
    if (this.onClickItemListener != null) {
      // The listener gets the position, a fixed code 0 and the whole item.
      this.onClickItemListener.onResult(position, 0, itemResp);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
    MallLowerCategoryResp itemResp = items.get(position);
    // A null entry returns early and leaves the holder's previous contents in place.
    if (itemResp == null) {
      return;
    }
    //显示分类图标
    ImageLoader.loadStringSizedScaled(context, itemResp.getIconUrl(), 70f, 70f, 5f,
        RoundedCornersTransformation.CornerType.ALL,
        22,
        MallResources.DrawableRes.image_placeholder, holder.iconView);
    //类型名称
    holder.nameView.setText(itemResp.getName());
    //点击监听
    holder.itemView.setOnClickListener(v -> {
      onItemClick(holder, position, itemResp, v);
    });
  }

  @NonNull
  @Override
  public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(MallResources.LayoutRes.recycler_item_mall_group_category, parent, false);
    return new CategoryHolder(view);
  }

  @Override
  public void refresh(List<MallLowerCategoryResp> data) {
    // The size is read before clearing so the removal covers exactly the rows on screen; when none
    // are shown, only addData's insert is announced.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
    }
    addData(data);
  }

  @Override
  public void updateExposure(Map<MallLowerCategoryResp, Boolean> data) {
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {
    //文本无需更新
  }

  public void setOnClickItemListener(CodedResultListener<MallLowerCategoryResp> onClickItemListener) {
    this.onClickItemListener = onClickItemListener;
  }

  /**
   * Holds the row root and its icon and name views, looked up once by id rather than on every
   * bind.
   */
  static class CategoryHolder extends RecyclerView.ViewHolder {

    private final View itemView;
    private final ImageView iconView;
    private final TextView nameView;

    public CategoryHolder(@NonNull View itemView) {
      super(itemView);
      this.itemView = itemView;
      iconView = itemView.findViewById(MallResources.IdRes.icon_image);
      nameView = itemView.findViewById(MallResources.IdRes.name_text);
    }

  }

}
