/*
 * Drives the first column of an area picker: it lists area names, highlights the row at
 * selectedPosition in blue bold text, and shows a "(n)" count for areas that have lower levels and
 * selections. Clicks are only forwarded to the listener; the caller moves the highlight with
 * setSelectedPosition or setSelectedItem. updateSelectedCount changes the count on the matching
 * first-level row and, when that row has lower areas, on the matching lower entry as well. Updates
 * travel as Bundle payloads under three keys, so a partial bind redraws only the highlight, the
 * count or the first row's name. getSelectedPath and getSelectedItems report the areas whose count
 * is above zero.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import callback2.CodedResultListener;

public class FirstAreaAdapter
    extends RecyclerView.Adapter<FirstAreaAdapter.AreaViewHolder>
    implements ListRefreshable<AreaParamResp> {

  private final List<AreaParamResp> items = new ArrayList<>();
  private final Context context;
  private CodedResultListener<AreaParamResp> listener;
  /**
   * Starts at 0, so the first row is highlighted on the first bind; clearSelection sets it to -1,
   * meaning no row is highlighted.
   */
  private int selectedPosition = 0;
  // 刷新选中状态
  private final String selectStatusKey = "refreshSelectStatus";
  // 刷新选中状态统计
  private final String selectStatusCountKey = "refreshSelectStatusCount";
  // 刷新全部按钮文本
  private final String wholeTextKey = "refreshWholeText";


  public FirstAreaAdapter(Context context) {
    this.context = context;
  }

  /**
   * Predicate for getSelectedItems: the item is non-null and has at least one selection.
   */
  private static boolean hasSelectedCount(AreaParamResp item) {
    return Objects.nonNull(item) && item.getSelectedCount() > 0;
  }

  /**
   * Same test as hasSelectedCount, used by getSelectedPath to choose which names to join.
   */
  private static boolean hasSelectedCountForName(AreaParamResp item) {
    return Objects.nonNull(item) && item.getSelectedCount() > 0;
  }

  /**
   * 使用选择的完整路径text
   *
   * @return 完整的路径text
   */
  public String getSelectedPath() {
    if (items.isEmpty()) {
      return "";
    }
    // Joins the names of rows whose count is above zero; counts 2, 0, 1 on areas A, B, C give
    // "A/C".
    return items.stream()
        .filter(FirstAreaAdapter::hasSelectedCountForName)
        .map(AreaParamResp::getName)
        .collect(Collectors.joining("/"));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setListener(CodedResultListener<AreaParamResp> listener) {
    this.listener = listener;
  }

  /**
   * 设置全部按钮文本
   *
   * @param text 全部按钮文本
   */
  public void setWholeText(String text) {
    if (items.isEmpty()) {
      return;
    }
    // Row 0 is treated as the whole-city entry; its name becomes the given text followed by the
    // city name, and the payload redraws only that text.
    AreaParamResp areaParamResp = items.get(0);
    String name = text + SiteCityUtils.getCityName(context);
    areaParamResp.setName(name);
    Bundle bundle = new Bundle();
    bundle.putString(wholeTextKey, name);
    notifyItemChanged(0, bundle);
  }

  /**
   * 点击选择
   *
   * @param item 选择的item
   */
  private void onItemClick(
      AreaParamResp item, AreaViewHolder holder, int position, View view) {
    // The fast-double-click guard applies only to areas that have lower levels; leaf areas are
    // always forwarded.
    if (item.hasLower()) {
      if (CommonUtil.isFastDoubleClick(holder.itemView)) {
        return;
      }
    }
    if (listener != null) {
      // The highlight is not moved here; the caller must call setSelectedPosition or
      // setSelectedItem.
      listener.onResult(position, 0, item);
    }
  }

  /**
   * 刷新选择的个数
   *
   * @param item 更新的内容
   */
  public void updateSelectedCount(AreaParamResp item, boolean pullOff) {
    if (item == null) {
      return;
    }
    for (AreaParamResp areaParamResp : items) {
      if (areaParamResp == null) {
        continue;
      }
      String id = areaParamResp.getId();
      // A row matches if its id equals the item's direct parent id, top parent id or own id; the
      // first match in list order wins because of the break.
      boolean eq =
          item.getDirectParentId().equals(id)
              || item.getTopParentId().equals(id)
              || item.getId().equals(id);
      if (eq) {
        int position = items.indexOf(areaParamResp);
        int selectedCount = areaParamResp.getSelectedCount();
        // pullOff true adds one to the count and false subtracts one, on both this row and the
        // lower entry.
        if (pullOff) {
          selectedCount = selectedCount + 1;
        } else {
          selectedCount = selectedCount - 1;
        }
        areaParamResp.setSelectedCount(selectedCount);
        Bundle bundle = new Bundle();
        bundle.putInt(selectStatusCountKey, areaParamResp.getSelectedCount());
        notifyItemChanged(position, bundle);

        // For an area with lower levels, the lower list is updated in place; a leaf first-level
        // area just takes pullOff as its select flag.
        if (areaParamResp.hasLower()) {
          List<AreaParamResp> lowerAreaList = areaParamResp.getLowerAreaList();
          // 更新二级联动数据
          List<AreaParamResp> newLowerList = updateLowerSelection(item, lowerAreaList, pullOff);
          areaParamResp.setLowerAreaList(newLowerList);
        } else {
          areaParamResp.setSelect(pullOff);
        }
        break;
      }
    }
  }

  /**
   * 更新二级联动选择数据
   *
   * @return 返回更新选择联动数据
   */
  private List<AreaParamResp> updateLowerSelection(
      AreaParamResp updateItem, List<AreaParamResp> items, boolean pullOff) {
    // When there is nothing to update, the same list is returned, so setLowerAreaList receives its
    // own list back.
    if (updateItem == null || items == null || items.isEmpty()) {
      return items;
    }
    for (AreaParamResp areaParamResp : items) {
      if (areaParamResp == null) {
        continue;
      }
      String id = areaParamResp.getId();
      // Only an exact id match in the lower list is changed, and only the first one.
      if (updateItem.getId().equals(id)) {
        int selectedCount = areaParamResp.getSelectedCount();
        if (pullOff) {
          selectedCount = selectedCount + 1;
        } else {
          selectedCount = selectedCount - 1;
        }
        areaParamResp.setSelectedCount(selectedCount);
        areaParamResp.setSelect(pullOff);
        break;
      }
    }
    return items;
  }

  /**
   * 设置选中item
   *
   * @param selectedItem 选中item
   */
  public void setSelectedItem(AreaParamResp selectedItem) {
    if (selectedItem == null) {
      return;
    }
    for (AreaParamResp areaParamResp : items) {
      if (areaParamResp == null) {
        continue;
      }
      if (selectedItem.getId().equals(areaParamResp.getId())) {
        int position = items.indexOf(areaParamResp);
        setSelectedPosition(position);
        break;
      }
    }
  }

  /**
   * 更新界面状态
   *
   * @param position 选择的下标
   */
  public void setSelectedPosition(int position) {
    // Re-selecting the current row does nothing, which avoids needless redraws.
    if (selectedPosition == position) {
      return;
    }
    // The old row is un-highlighted even if the new position is out of range; in that case
    // selectedPosition keeps its old value.
    if (selectedPosition >= 0
        && selectedPosition < items.size()) { // 取消原选中项
      Bundle payloads = new Bundle();
      payloads.putBoolean(selectStatusKey, false);
      notifyItemChanged(selectedPosition, payloads);
    }
    if (position >= 0 && position < items.size()) {
      selectedPosition = position;
      Bundle payloads = new Bundle();
      payloads.putBoolean(selectStatusKey, true);
      notifyItemChanged(selectedPosition, payloads);
    }
  }

  /**
   * 设置一级数据
   *
   * @param items 展示的内容列表
   */
  @Override
  public void refresh(List<AreaParamResp> items) {
    // The size is taken before clearing so the removal covers every old row; selectedPosition is
    // not reset.
    int itemCount = getItemCount();
    if (!this.items.isEmpty()) {
      this.items.clear();
    }
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }
    appendItems(items);
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp config) {

  }

  /**
   * 追加一级数据
   *
   * @param items 追加的内容
   */
  public void appendItems(List<AreaParamResp> items) {
    if (items == null
        || items.isEmpty())
      return;
    this.items.addAll(items);
    // The insert start is the old size, e.g. 5 existing rows plus 3 new rows inserts at 5.
    int position = this.items.size() - items.size();
    notifyItemRangeInserted(position, items.size());
  }

  @Override
  public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
    AreaParamResp item = items.get(position);
    if (item == null) {
      return;
    }
    // 设置选中内容
    boolean isSelected = selectedPosition == position;
    ViewGroup.MarginLayoutParams marginLayoutParams =
        ((ViewGroup.MarginLayoutParams) holder.countContainer.getLayoutParams());
    // The first row gets a 16dp top margin and the last row a 16dp bottom margin, with 8dp
    // elsewhere; the values are written into the count container's layout params.
    int topMargin = DensityUtil.dpToPx(context, position == 0 ? 16f : 8f);
    int bottomMargin =
        DensityUtil.dpToPx(context, position == items.size() - 1 ? 16f : 8f);
    marginLayoutParams.topMargin = topMargin;
    marginLayoutParams.bottomMargin = bottomMargin;
    holder.nameText.setText(item.getName());
    // 设置选中状态
    holder.setChecked(isSelected);
    // 设置统计个数
    holder.updateCount(context, item);
    // The click handler captures this holder, item and position.
    holder.itemView.setOnClickListener(v -> onItemClick(item, holder, position, v));
  }

  @Override
  public void onBindViewHolder(
      @NonNull AreaViewHolder holder, int position, @NonNull List<Object> payloads) {
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      for (Object payload : payloads) {
        if (payload == null) {
          continue;
        }
        // Payloads are cast to Bundle, which matches what this adapter posts.
        Bundle bundle = (Bundle) payload;
        for (String key : bundle.keySet()) {
          if (selectStatusKey.equals(key)) { // 选择更新
            holder.setChecked(bundle.getBoolean(selectStatusKey));
          }
          if (selectStatusCountKey.equals(key)) { // 选择个数更新
            // The count is re-read from the current item, not from the bundle, so clearSelection's
            // 0 is not what gets displayed.
            holder.updateCount(context, items.get(position));
          }
          if (wholeTextKey.equals(key)) {
            holder.nameText.setText(bundle.getString(wholeTextKey));
          }
        }
      }
    }
  }

  @NonNull @Override
  public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context)
            .inflate(RecruitResources.Layout2.itemFirstArea, parent, false);
    return new AreaViewHolder(view);
  }

  public List<AreaParamResp> getSelectedItems() {
    // An empty adapter yields null; otherwise a list, possibly empty, of areas with a count above
    // zero.
    return items.isEmpty()
        ? null
        : items.stream()
            .filter(FirstAreaAdapter::hasSelectedCount)
            .collect(Collectors.toList());
  }

  /**
   * Caches the name, the count container and the count text for each row.
   */
  static class AreaViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final TextView nameText;
    private final ViewGroup countContainer;
    private final TextView countText;

    public AreaViewHolder(@NonNull View itemView) {
      super(itemView);
      this.itemView = itemView;
      nameText = itemView.findViewById(RecruitResources.Id.areaName);
      countContainer = itemView.findViewById(RecruitResources.Id.countContainer);
      countText = itemView.findViewById(RecruitResources.Id.countText);
    }

    void setChecked(boolean isSelected) {
      // Blue bold text marks the highlighted row; grey regular text marks the others.
      nameText.setTextColor(Color.parseColor(isSelected ? "#256CFA" : "#333333"));
      nameText.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * 设置选中个数状态
     *
     * @param context 上下文对象
     * @param item 展示的内容
     */
    void updateCount(Context context, AreaParamResp item) {
      if (item == null) {
        return;
      }
      int selectedCount = item.getSelectedCount();
      ViewGroup.LayoutParams layoutParams = countContainer.getLayoutParams();
      // The container is fixed at 115dp; with a count, the name is capped at 90dp to leave room
      // for the count, otherwise at 115dp.
      layoutParams.width = DensityUtil.dpToPx(context, 115f);
      if (selectedCount > 0) {
        nameText.setMaxWidth(DensityUtil.dpToPx(context, 90f));
        if (item.hasLower()) {
          // The count is shown only for areas with lower levels; a selected leaf area only gets
          // the narrower name.
          countText.setText(String.format("(%1$s)", selectedCount));
          countText.setVisibility(View.VISIBLE);
        } else {
          countText.setVisibility(View.GONE);
        }
      } else {
        nameText.setMaxWidth(DensityUtil.dpToPx(context, 115f));
        countText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Removes the highlight, sets selectedPosition to -1 and rebinds every row; the items' own
   * counts are not reset, so "(n)" stays visible while they are above zero.
   */
  public void clearSelection() {
    if (selectedPosition >= 0 && selectedPosition < items.size()) {
      Bundle payloads = new Bundle();
      payloads.putBoolean(selectStatusKey, false);
      payloads.putInt(selectStatusCountKey, 0);
      notifyItemChanged(selectedPosition, payloads);
    }
    selectedPosition = -1;
    int itemCount = getItemCount();
    if (itemCount > 0) {
      notifyItemRangeChanged(0, itemCount);
    }
  }

  @Override
  public void updateExposure(Map<AreaParamResp, Boolean> map) {

  }
}
