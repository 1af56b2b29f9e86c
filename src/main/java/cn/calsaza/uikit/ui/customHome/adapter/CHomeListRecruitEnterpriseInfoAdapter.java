/*
 * Shows a list of strings, one text row each, with a divider under each row except the last. Data
 * enters only through refresh or appendItems, and each announces its change as a range, so
 * RecyclerView can update the affected rows.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.CustomHomeListRecruitConfigResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CHomeListRecruitEnterpriseInfoAdapter extends RecyclerView.Adapter<CHomeListRecruitEnterpriseInfoAdapter.EnterpriseInfoHolder> implements ListRefreshable<String> {

  private final List<String> items = new ArrayList<>();
  // 上下文
  private final Context context;
  // 配置
  private CustomHomeListRecruitConfigResp config;

  public CHomeListRecruitEnterpriseInfoAdapter(Context context, CustomHomeListRecruitConfigResp config) {
    this.context = context;
    this.config = config;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Null or empty input returns without notifying. For example, with 3 existing strings and 2 new
   * ones, positions 3 and 4 are announced.
   */
  public void appendItems(List<String> data) {
    if (null == data || data.isEmpty()) return;
    items.addAll(data);
    notifyItemRangeInserted(items.size() - data.size(), data.size());
  }

  @Override
  public void updateExposure(Map<String, Boolean> map) {

  }

  @Override
  public void onBindViewHolder(@NonNull EnterpriseInfoHolder holder, int position) {
    // An empty string returns before any view is touched, so the row keeps the text and divider
    // state it was last bound with.
    String item = items.get(position);
    if (TextUtils.isEmpty(item)) return;
    holder.binding.tvInfo.setText(item);
    // 分隔线
    holder.binding.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
  }

  @NonNull
  @Override
  public EnterpriseInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new EnterpriseInfoHolder(RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refresh(List<String> data) {
    // The old count is read before clearing so all previous rows are removed; new rows are then
    // inserted from position 0.
    int length = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (length > 0) {
      notifyItemRangeRemoved(0, length);
    }
    appendItems(data);
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp resp) {

  }

  static class EnterpriseInfoHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding binding;

    public EnterpriseInfoHolder(@NonNull RecyclerItemCustomHomeListRecruitEnterpriseInfoBinding itemView) {
      super(itemView.getRoot());
      this.binding = itemView;
    }
  }
}
