/*
 * Lists finance options as title-and-number cells, colored from an optional FinanceCardInfo. A
 * full bind sets both texts and applies the card's title and number colors when they are present.
 * updateFinanceValue writes a new number into the option that matches a given code and posts a
 * Bundle payload under financeRefreshKey. The payload overload of onBindViewHolder then redraws
 * only the number. refresh replaces the list, and a tap forwards the position and link to the
 * listener after a fast-double-click check.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineVipFinanceInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MineVipFinanceInfoAdapter extends RecyclerView.Adapter<MineVipFinanceInfoAdapter.FinanceViewHolder> implements ListRefreshable<MineFinanceOption> {

  private final List<MineFinanceOption> items;

  private final MineMemberCenterCardResp.FinanceCardInfo financeCard;

  private final Context context;

  private CodedResultListener<String> clickListener;

  /**
   * updateFinanceValue and the payload bind must share this key; with a mismatch, a partial
   * refresh would update nothing on screen.
   */
  private final String financeRefreshKey = "refreshFinanceValue";

  public MineVipFinanceInfoAdapter(Context context, MineMemberCenterCardResp.FinanceCardInfo data) {
    this.items = new ArrayList<>();
    this.context = context;
    this.financeCard = data;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void addItems(List<MineFinanceOption> list) {
    if (list == null || list.isEmpty()) {
      return;
    }

    items.addAll(list);

    notifyItemRangeInserted(items.size() - list.size(), list.size());
  }

  @Override
  public void onBindViewHolder(@NonNull FinanceViewHolder holder, int position) {
    final MineFinanceOption data = items.get(position);
    if (data == null) {
      return;
    }

    holder.binding.title.setText(data.getText());
    // A missing card or empty color keeps the layout's default color. Color.parseColor throws on a
    // malformed string.
    String titleColor = financeCard == null ? "" : financeCard.getTitleTextColor();
    if (!TextUtils.isEmpty(titleColor)) {
      holder.binding.title.setTextColor(Color.parseColor(titleColor));
    }
    // The number is a String taken from the option and shown as it is, with no formatting.
    holder.binding.num.setText(data.getNum());
    String numColor = financeCard == null ? "" : financeCard.getNumberTextColor();
    if (!TextUtils.isEmpty(numColor)) {
      holder.binding.num.setTextColor(Color.parseColor(numColor));
    }

    holder.binding.getRoot().setOnClickListener(v -> {
      onItemClicked(holder, position, data, v);
    });
  }

  @Override
  public void onBindViewHolder(@NonNull FinanceViewHolder holder, int position, @NonNull List<Object> payloads) {
    // An empty payload list means a full rebind was requested, so the titles and colors are
    // redrawn too.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      for (Object payload : payloads) {
        if (payload == null) {
          continue;
        }
        // Each non-null payload is cast to Bundle. The only payload this class posts is the one
        // built in updateFinanceValue.
        Bundle bundle = (Bundle) payload;
        for (String diffKey : bundle.keySet()) {
          if (financeRefreshKey.equals(diffKey)) {
            // The option is read again so the number shown is the value updateFinanceValue already
            // stored, not the copy inside the Bundle.
            final MineFinanceOption data = items.get(position);
            if (data == null) {
              // return ends the whole bind, so any remaining payloads are skipped.
              return;
            }
            // 更新财务数据
            if (holder.binding != null) {
              // Only the number changes; the title and both colors stay as the last full bind left
              // them.
              holder.binding.num.setText(data.getNum());
            }
          }
        }
      }
    }
  }

  /**
   * Taps too close together on the root view are dropped. Otherwise the listener gets the
   * position, a fixed code of 0, and the option's link.
   */
  private void onItemClicked(FinanceViewHolder holder, int position, MineFinanceOption info, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (clickListener != null) {
      clickListener.onResult(position, 0, info.getLink());
    }
  }

  @NonNull
  @Override
  public FinanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FinanceViewHolder(RecyclerItemMineVipFinanceInfoBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refreshText(TextSiteConfigResp textSiteConfigResp) {
  }

  /**
   * 更新财务数据
   *
   * @param code   财务选项编码，具体查看{@link MineFinanceOption#getCode()}
   * @param number 新的财务数据
   */
  public void updateFinanceValue(String code, String number) {
    // code为空时无需更新
    if (TextUtils.isEmpty(code)) {
      return;
    }
    // 数据为空
    if (items.isEmpty()) {
      return;
    }
    // 遍历财务选项数据
    for (int i = 0; i < items.size(); i++) {
      MineFinanceOption data = items.get(i);
      if (data == null) {
        continue;
      }
      // Only the first option whose code matches is updated, because of the break. If no option
      // matches, nothing changes and nothing is reported.
      if (code.equals(data.getCode())) {
        // 更新数据源
        data.setNum(number);
        // 局部刷新
        Bundle payload = new Bundle();
        payload.putString(financeRefreshKey, number);
        // A change with a payload goes to the three-argument onBindViewHolder, so only the number
        // view is rewritten.
        notifyItemChanged(i, payload);
        break;
      }
    }
  }

  @Override
  public void refresh(List<MineFinanceOption> data) {
    // The old size is captured before clearing so the removal notice covers every previous row
    // before addItems appends the new ones.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
    }
    addItems(data);
  }

  @Override
  public void updateExposure(Map<MineFinanceOption, Boolean> map) {

  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    this.clickListener = listener;
  }

  static class FinanceViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineVipFinanceInfoBinding binding;

    public FinanceViewHolder(RecyclerItemMineVipFinanceInfoBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
