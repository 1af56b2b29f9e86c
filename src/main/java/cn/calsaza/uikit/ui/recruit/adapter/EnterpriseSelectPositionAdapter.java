/*
 * Shows recruit positions as a checkable list in which each row reads the salary range, or a
 * negotiable-salary text, followed by the position name. Each item keeps its own selected flag,
 * and a separate running selectedCount is changed only through setItemSelected, clearSelection and
 * setSelectedCount. Row clicks go through onItemClick, which shows a hint once past 8 selections,
 * rejects picks past 18, and reports accepted clicks to the listener. Pages arrive through
 * loadPositions, which either replaces or appends. Selection changes are posted as Bundle payloads
 * under selectStatusKey, so the partial bind only swaps the check icon.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class EnterpriseSelectPositionAdapter
    extends RecyclerView.Adapter<EnterpriseSelectPositionAdapter.PositionViewHolder>
    implements ListRefreshable<RecruitPositionResp> {
  private final Context context;
  private final List<RecruitPositionResp> items = new ArrayList<>();
  /**
   * Running counter, not recomputed from the item flags; getSelectedIds and getSelectedItems read
   * the flags instead, so the two can differ after setSelectedCount.
   */
  private int selectedCount = 0;
  /** 选择个数的建议提示是否已经显示 */
  private boolean hintShown = false;

  /**
   * Receives (position, 0, item) for each accepted click, both select and deselect; clicks
   * rejected by the 18 cap are not reported.
   */
  private CodedResultListener<RecruitPositionResp> listener;
  /**
   * Shown in place of a salary when an item has no salary range; set by refreshText.
   */
  private String salaryNegotiateText;

  // 刷新选中状态
  private final String selectStatusKey = "refreshSelectStatus";

  /**
   * Loads the site config at once so salaryNegotiateText is ready before the first bind; items is
   * still empty here, so refreshText issues no notify.
   */
  public EnterpriseSelectPositionAdapter(Context context) {
    this.context = context;
    refreshText(LanguageConfigCache.getSiteConfig(context));
  }

  /** 选择职位点击 */
  private void onItemClick(int position, RecruitPositionResp item, View view) {
    // The new state is the inverse of the item's current flag, so each click toggles it.
    boolean isSelect = !item.isSelected();
    // The count is updated first so the thresholds below see it including this click.
    setItemSelected(position, isSelect);
    // 选择8个多的提示
    if (selectedCount > 8 && !hintShown) {
      hintShown = true;
      int offsetY = -DensityUtil.dpToPx(context, 50f);
      CommonUtil.showToastWithGravity(
          context, "建议8个以下职位，展示效果更好", Gravity.CENTER, offsetY, RecruitResources.Layout2.toastLayout);
    }
    // The nineteenth selection makes the count 19, shows the toast, and then
    // setItemSelected(false) reverts both the flag and the count back to 18, skipping the
    // listener.
    if (selectedCount > 18) {
      int offsetY = -DensityUtil.dpToPx(context, 50f);
      CommonUtil.showToastWithGravity(
          context, "海报最多支持显示18个职位", Gravity.CENTER, offsetY, RecruitResources.Layout2.toastLayout);
      setItemSelected(position, false);
    } else if (listener != null) {
      listener.onResult(position, 0, item);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns the backing list itself, so changes made by a caller bypass both the notifications and
   * selectedCount.
   */
  public List<RecruitPositionResp> getItems() {
    return items;
  }

  /**
   * 选择的个数
   *
   * @return 选择的个数
   */
  public int getSelectedCount() {
    return selectedCount;
  }

  /**
   * 选择的id
   *
   * @return 选中的id 集合
   */
  public List<String> getSelectedIds() {
    // An empty adapter yields null rather than an empty list, so callers must handle both.
    if (items.isEmpty()) {
      return null;
    }
    List<String> selectIds = new ArrayList<>();
    for (RecruitPositionResp item : items) {
      if (item == null) {
        continue;
      }
      if (item.isSelected()) {
        selectIds.add(item.getId());
      }
    }
    return selectIds;
  }

  /**
   * 选择的内容集合
   *
   * @return 选中的内容集合
   */
  public List<RecruitPositionResp> getSelectedItems() {
    // As with getSelectedIds, null is returned for an empty adapter, and null entries are skipped.
    if (items.isEmpty()) {
      return null;
    }
    List<RecruitPositionResp> selectItems = new ArrayList<>();
    for (RecruitPositionResp item : items) {
      if (item == null) {
        continue;
      }
      if (item.isSelected()) {
        selectItems.add(item);
      }
    }
    return selectItems;
  }

  /**
   * 加载结果 (自动处理分页)
   *
   * @param firstPage 是否第一页 (如果是第一页则执行刷新数据)
   * @param items 展示的内容列表
   */
  public void loadPositions(boolean firstPage, List<RecruitPositionResp> items) {
    if (firstPage) {
      refresh(items);
    } else {
      appendItems(items);
    }
  }

  /** 追加之后加载的列表 */
  public void appendItems(List<RecruitPositionResp> items) {
    if (items == null || items.isEmpty()) {
      return;
    }
    this.items.addAll(items);
    // The insert start is the old size: 20 existing rows plus 10 new rows gives size 30 and an
    // insert at 20.
    int insertStart = this.items.size() - items.size();
    notifyItemRangeInserted(insertStart, items.size());
  }

  @Override
  public void refresh(List<RecruitPositionResp> datas) {
    // The size is read before clearing so that the removal notification covers every old row;
    // selectedCount is left unchanged here.
    int itemCount = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (itemCount > 0) {
      notifyItemRangeRemoved(0, itemCount);
    }
    appendItems(datas);
  }

  @Override
  public void refreshText(TextSiteConfigResp config) {
    // A null config falls back to the string resource; otherwise the site's text is used.
    salaryNegotiateText =
        config == null
            ? context.getString(RecruitResources.StringRes2.salaryNegotiable)
            : config.getTextSalaryNegotiate();
    // Rebinds every row so that titles pick up the new negotiable text.
    int itemCount = getItemCount();
    if (itemCount > 0) {
      notifyItemRangeChanged(0, itemCount);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull PositionViewHolder holder, final int position) {
    RecruitPositionResp item = items.get(position);
    if (item == null) {
      return;
    }
    ViewGroup.MarginLayoutParams marginLayoutParams =
        ((ViewGroup.MarginLayoutParams) holder.contentLayout.getLayoutParams());
    // The first row gets a 24dp top margin and the last row a 24dp bottom margin, with 12dp
    // elsewhere; a single-row list gets 24dp on both sides.
    int topMargin = DensityUtil.dpToPx(context, position == 0 ? 24f : 12f);
    int bottomMargin =
        DensityUtil.dpToPx(context, position == items.size() - 1 ? 24f : 12f);
    marginLayoutParams.topMargin = topMargin;
    marginLayoutParams.bottomMargin = bottomMargin;
    holder.contentLayout.setLayoutParams(marginLayoutParams);
    // 设置职位名称
    String finalSalary = null;
    // A null or empty range uses the negotiable text, giving e.g. "<negotiable> Engineer";
    // otherwise the range string is prefixed.
    SpannableString spannableString = item.getSalaryRange(null, null);
    if (spannableString != null) {
      finalSalary = spannableString.toString();
    }
    String salary =
        TextUtils.isEmpty(finalSalary)
            ? (salaryNegotiateText + " " + item.getPositionName())
            : (finalSalary + " " + item.getPositionName());
    holder.titleText.setText(salary);
    // 职位选择
    holder.setChecked(item.isSelected());
    // The click uses the position and item captured at this bind.
    holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
  }

  @Override
  public void onBindViewHolder(
      @NonNull PositionViewHolder holder, int position, @NonNull List<Object> payloads) {
    // With no payloads, as with notifyItemRangeChanged from refreshText, the row is fully rebound.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      for (Object payload : payloads) {
        if (payload == null) {
          continue;
        }
        // Payloads are cast to Bundle, which matches what setItemSelected posts; any other payload
        // type would throw ClassCastException.
        Bundle bundle = (Bundle) payload;
        for (String key : bundle.keySet()) {
          if (selectStatusKey.equals(key)) { // 选中状态更新
            holder.setChecked(bundle.getBoolean(selectStatusKey));
          }
        }
      }
    }
  }

  @NonNull
  @Override
  public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View panelView =
        LayoutInflater.from(context)
            .inflate(RecruitResources.Layout2.itemEnterpriseSelectPosition, parent, false);
    return new PositionViewHolder(panelView);
  }

  @Override
  public void updateExposure(Map<RecruitPositionResp, Boolean> map) {

  }

  /** 清空选择数据 */
  public void clearSelection() {
    // The counter is reset first; the decrements from setItemSelected below are floored at 0, so
    // it stays 0.
    selectedCount = 0;
    if (items.isEmpty()) {
      return;
    }
    for (RecruitPositionResp item : items) {
      if (item == null) {
        continue;
      }
      boolean isSelected = item.isSelected();
      if (!isSelected) {
        continue;
      }
      // indexOf finds the first element equal to the item, which is the row that gets updated.
      int position = items.indexOf(item);
      setItemSelected(position, false);
    }
  }

  public void setListener(CodedResultListener<RecruitPositionResp> listener) {
    this.listener = listener;
  }

  /**
   * 设置是否选择
   *
   * @param position 修改的索引
   * @param selected 是选中item
   */
  public void setItemSelected(int position, boolean selected) {
    // An out-of-range position is ignored and leaves the count unchanged.
    if (position < 0 || position >= items.size()) {
      return;
    }
    if (selected) {
      // The count moves by one on every call, whatever the item's previous flag was; decrements
      // are floored at 0.
      selectedCount = selectedCount + 1;
    } else {
      selectedCount = selectedCount <= 0 ? 0 : selectedCount - 1;
    }
    items.get(position).setSelected(selected);
    Bundle bundle = new Bundle();
    bundle.putBoolean(selectStatusKey, selected);
    // The Bundle payload makes RecyclerView call the partial onBindViewHolder, so only the check
    // icon is redrawn.
    notifyItemChanged(position, bundle);
  }

  /**
   * 设置是否选择
   *
   * @param item 修改的内容
   * @param selected 是选中item
   */
  public void setItemSelectedById(RecruitPositionResp item, boolean selected) {
    if (item == null) {
      return;
    }
    // Rows are matched by the id of the passed item; only the first row with that id is updated.
    for (RecruitPositionResp positionResp : items) {
      if (positionResp == null) {
        continue;
      }
      String id = positionResp.getId();
      if (item.getId().equals(id)) {
        int position = items.indexOf(positionResp);
        setItemSelected(position, selected);
        break;
      }
    }
  }

  /**
   * 设置选择的个数
   *
   * @param selectedCount 选择的个数
   */
  public void setSelectedCount(int selectedCount) {
    // Overwrites only the counter; the item flags and views are left as they are.
    this.selectedCount = selectedCount;
  }

  /**
   * Caches the title, check icon and margin container for each row; its own itemView field holds
   * the same view passed to the base class.
   */
  static class PositionViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final ImageView checkIcon;
    private final TextView titleText;
    private final ViewGroup contentLayout;
    public PositionViewHolder(@NonNull View itemView) {
      super(itemView);
      this.itemView = itemView;
      titleText = itemView.findViewById(RecruitResources.Id.positionTitle);
      checkIcon = itemView.findViewById(RecruitResources.Id.checkIcon);
      contentLayout = itemView.findViewById(RecruitResources.Id.contentLayout);
    }

    /**
     * 设置是否选中
     *
     * @param isSelected 是否选中
     */
    void setChecked(boolean isSelected) {
      if (isSelected) {
        checkIcon.setImageResource(RecruitResources.DrawableRes2.iconChecked);
      } else {
        checkIcon.setImageResource(RecruitResources.DrawableRes2.iconUnchecked);
      }
    }
  }
}
