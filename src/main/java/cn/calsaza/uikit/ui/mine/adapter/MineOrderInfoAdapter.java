/*
 * Shows order-entry cells with an icon, text and a numeric badge, styled from an optional
 * MineOrderCardResp. The constructor parses the card's badge-id string into badgeItemIds once, and
 * only items whose id appears there can ever show a badge. A full bind sets the icon, the text
 * size and color, and the badge's text, visibility and background. updateBadgeCount changes one
 * item's count in place and posts a Bundle payload under badgeRefreshKey. The payload overload of
 * onBindViewHolder uses that payload to redraw only the badge. refresh replaces the whole list,
 * and clicks forward the item's position and link to the listener.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineOrderCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMyOrderInfoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MineOrderInfoAdapter extends RecyclerView.Adapter<MineOrderInfoAdapter.OrderInfoViewHolder> implements ListRefreshable<MineOrderCardResp.OrderItemInfo> {

  private final List<MineOrderCardResp.OrderItemInfo> items;

  private final Context context;

  private CodedResultListener<String> clickListener;

  private final MineOrderCardResp orderCard;

  private final List<String> badgeItemIds;

  /**
   * updateBadgeCount and the payload bind must use this same key; if they differed, a partial
   * refresh would find no matching key and draw nothing.
   */
  private final String badgeRefreshKey = "refreshBadge";

  public MineOrderInfoAdapter(Context context, MineOrderCardResp orderCard) {
    this.items = new ArrayList<>();
    this.context = context;
    this.orderCard = orderCard;
    // A null card is handled like an empty id string, which leaves badgeItemIds empty so no badge
    // ever shows.
    String badgeIdText = orderCard == null ? "" : orderCard.getShowNumberBadgeItemsIds();
    // Splitting on runs of non-digits keeps only the digit groups: "3, 7;12" gives ["3","7","12"].
    // A string that starts with a non-digit also yields a leading empty entry, which matches no
    // id.
    this.badgeItemIds = TextUtils.isEmpty(badgeIdText) ? new ArrayList<>() : Arrays.asList(badgeIdText.split("\\D+"));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void addItems(List<MineOrderCardResp.OrderItemInfo> list) {
    if (list == null || list.isEmpty()) {
      return;
    }

    items.addAll(list);

    notifyItemRangeInserted(items.size() - list.size(), list.size());
  }

  @Override
  public void onBindViewHolder(@NonNull OrderInfoViewHolder holder, int position) {
    final MineOrderCardResp.OrderItemInfo data = items.get(position);
    if (data == null) {
      return;
    }

    ImageLoader.loadStringSizedScaled(this.context, data.getIcon(), 38f, 38f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, holder.binding.icon);
    holder.binding.text.setText(data.getText());
    // The text size in sp comes from the card and falls back to 12sp when there is no card.
    holder.binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, orderCard == null ? 12f : orderCard.getOrderInfoItemTextSize());
    String textColor = orderCard == null ? "" : orderCard.getOrderInfoItemTextColor();
    // An empty color keeps the layout's own text color. Color.parseColor throws
    // IllegalArgumentException on a malformed string.
    if (!TextUtils.isEmpty(textColor)) {
      holder.binding.text.setTextColor(Color.parseColor(textColor));
    }
    // The badge shows only when the item's id is listed in badgeItemIds and the count is above
    // zero. Counts above 99 display as "99+", so 150 shows "99+" and 0 hides the badge.
    boolean ienable = badgeItemIds.contains(String.valueOf(data.getId()));
    int badge = data.getBadgeCount();
    holder.binding.badge.setText(badge > 99 ? "99+" : String.valueOf(badge));
    holder.binding.badge.setVisibility(ienable && badge > 0 ? View.VISIBLE : View.GONE);
    // The badge background is rebuilt on every full bind from the card's color, with a fixed color
    // when there is no card. Partial badge refreshes keep the existing background.
    GradientDrawable drawable = ImageUtils.createColorRoundRect(context, orderCard == null ? "#ffff503d" : orderCard.getNumberBadgeBgColor(), 1.5f, "#FFFFFFFF", 7.5f);
    holder.binding.badge.setBackground(drawable);

    holder.binding.getRoot().setOnClickListener(v -> {
      onItemClicked(holder, position, data, v);
    });
  }

  @Override
  public void onBindViewHolder(@NonNull OrderInfoViewHolder holder, int position, @NonNull List<Object> payloads) {
    // An empty payload list means RecyclerView asked for a full rebind, so all views are redrawn.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      for (Object payload : payloads) {
        if (payload == null) {
          continue;
        }
        // Each non-null payload is cast to Bundle. The only payload this class posts is the Bundle
        // from updateBadgeCount.
        Bundle bundle = (Bundle) payload;
        for (String diffKey : bundle.keySet()) {
          if (badgeRefreshKey.equals(diffKey)) {
            // The item is read again so the badge shows the count already written into the data by
            // updateBadgeCount, not the value carried in the Bundle.
            final MineOrderCardResp.OrderItemInfo data = items.get(position);
            if (data == null) {
              // return ends the whole bind, so any remaining payloads are skipped.
              return;
            }

            // The same eligibility and "99+" rules as the full bind apply here; the icon, text and
            // background are left as they were.
            boolean ienable = badgeItemIds.contains(String.valueOf(data.getId()));
            int badge = data.getBadgeCount();
            holder.binding.badge.setText(badge > 99 ? "99+" : String.valueOf(badge));
            holder.binding.badge.setVisibility(ienable && badge > 0 ? View.VISIBLE : View.GONE);
          }
        }
      }
    }
  }

  private void onItemClicked(OrderInfoViewHolder holder, int position, MineOrderCardResp.OrderItemInfo info, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (clickListener != null) {
      clickListener.onResult(position, 0, info.getLink());
    }
  }

  @NonNull
  @Override
  public OrderInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new OrderInfoViewHolder(RecyclerItemMineMyOrderInfoBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

  }

  /**
   * 更新红点
   *
   * @param orderStatus 订单项code
   * @param badgeCount  新的红点数量
   */
  public void updateBadgeCount(String orderStatus, int badgeCount) {
    // 更新红点没有意义
    if (TextUtils.isEmpty(orderStatus)) {
      return;
    }
    // 遍历订单项数据
    for (int i = 0; i < items.size(); i++) {
      MineOrderCardResp.OrderItemInfo data = items.get(i);
      if (data == null) {
        continue;
      }
      // Items are matched by code, while badge eligibility is checked by id. Because of the break,
      // only the first item with a matching code is updated.
      if (orderStatus.equals(data.getCode())) {
        // 更新数据源
        data.setBadgeCount(badgeCount);
        // 局部刷新
        Bundle payload = new Bundle();
        payload.putInt(badgeRefreshKey, badgeCount);
        // notifyItemChanged with a payload is routed to the three-argument onBindViewHolder, so
        // only the badge is redrawn instead of reloading the icon.
        notifyItemChanged(i, payload);
        break;
      }
    }
  }

  @Override
  public void refresh(List<MineOrderCardResp.OrderItemInfo> data) {
    // As in the other list adapters, the old size is captured before clearing so that the removal
    // notice covers every old row.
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
  public void updateExposure(Map<MineOrderCardResp.OrderItemInfo, Boolean> map) {

  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    this.clickListener = listener;
  }

  static class OrderInfoViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMineMyOrderInfoBinding binding;

    public OrderInfoViewHolder(RecyclerItemMineMyOrderInfoBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

  }

}
