/*
 * Shows a constant ten category chips with single selection, starting on the first. A tap moves
 * the selection, rebinds the old and new rows so only one looks checked, and reports the tapped
 * position to the listener set by setOnSelectionListener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.mall.MallResources;

import callback2.CodedResultListener;

public class MallSearchImageResultCategoryAdapter extends RecyclerView.Adapter<MallSearchImageResultCategoryAdapter.CategoryHolder> {
  private final Context context;
  private CodedResultListener<Boolean> selectionListener;
  /**
   * Index of the checked row; starts on the first chip.
   */
  private int selectedPosition = 0;

  public MallSearchImageResultCategoryAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.recycler_item_mall_search_image_result_category, parent, false);
    return new CategoryHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MallSearchImageResultCategoryAdapter.CategoryHolder holder, int position) {
    holder.bindSelected(this.selectedPosition == position);
    // The click lambda captures the position the row was bound with.
    holder.checkedTextView.setOnClickListener(view -> onItemClick(position, holder, view));
  }

  private void onItemClick(int position, CategoryHolder holder, View view) {
    // The selection moves before the listener runs, so the flag it receives compares the new
    // selection with the tapped position and is true.
    setSelectedPosition(position);
    if (selectionListener != null) {
      selectionListener.onResult(position, 0, this.selectedPosition == position);
    }
  }

  public void setSelectedPosition(int selectedPosition) {
    // Re-selecting the current row sends no notification.
    if (this.selectedPosition == selectedPosition) {
      return;
    }
    int prevPosition = this.selectedPosition;
    this.selectedPosition = selectedPosition;
    // Both rows are rebound: moving from 0 to 3 redraws row 0 unchecked and row 3 checked. The new
    // index is not checked against the item count.
    notifyItemChanged(prevPosition);
    notifyItemChanged(selectedPosition);
  }

  @Override
  public int getItemCount() {
    // The count is constant and does not depend on any data.
    return 10;
  }

  public void setOnSelectionListener(CodedResultListener<Boolean> listener) {
    this.selectionListener = listener;
  }

  static class CategoryHolder extends RecyclerView.ViewHolder {
    private final CheckedTextView checkedTextView;

    public CategoryHolder(@NonNull View itemView) {
      super(itemView);
      checkedTextView = itemView.findViewById(MallResources.ViewIds.ctv_category);
    }

    void bindSelected(boolean isSelected) {
      // Checked state and text color change together: one color for the selected chip, another for
      // the rest.
      checkedTextView.setChecked(isSelected);
      if (isSelected) {
        checkedTextView.setTextColor(Color.parseColor("#FFFFFFFF"));
      } else {
        checkedTextView.setTextColor(Color.parseColor("#FF666666"));
      }
    }
  }
}
