/*
 * Displays order entry cells from OrderDataInfo, with the card supplying the icon size, style type
 * and text colour. The defaults are 32 and style 1 when there is no card. Style 1 shows the icon
 * and the text with the badge count in parentheses, and style 2 shows the count in its own text
 * view without an icon. Style 3 shows the icon and text only and exposes the count through
 * getBadgeNum. updateBadge stores a new count and sends a "refreshBadge" payload, and the
 * three-argument onBindViewHolder then redraws only the count for styles 1 and 2. When no user id
 * is present, counts are suppressed.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.BusinessMineOrderManageCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineOrderManageCardResp.OrderDataInfo;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineOrderInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class BusinessMineOrderInfoAdapter extends RecyclerView.Adapter<BusinessMineOrderInfoAdapter.OrderInfoViewHolder> implements ListRefreshable<OrderDataInfo> {
    private final List<OrderDataInfo> items = new ArrayList<>();
    private final Context context;
    private final BusinessMineOrderManageCardResp card;
    private final String badgePayloadKey = "refreshBadge";
    private final int iconSize;
    private final int styleType;
    /**
     * True when UserSessionStore has no current user id. Style 1 then shows no count, and style 2
     * shows "0".
     */
    private final boolean fixedNum;
    private CodedResultListener<OrderDataInfo> clickListener;

    public BusinessMineOrderInfoAdapter(Context context, BusinessMineOrderManageCardResp card) {
        this.context = context;
        this.card = card;
        // The card's icon size is converted with an int cast; it is also used as the dp size of
        // each holder's image view.
        iconSize = card == null ? 32 : (int) card.getIconSize();
        styleType = card == null ? 1 : card.getStyletypeValue();
        fixedNum = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public OrderDataInfo getItem(int position) {
        // Returns null for an empty list or an out-of-range position instead of throwing.
        if (items.isEmpty()) return null;
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Nullable
    public String getBadgeNum(int position) {
        if (items.isEmpty()) return null;
        if (position < 0 || position >= items.size()) return null;
        OrderDataInfo info = getItem(position);
        boolean simpleStyle = styleType == 3;
        // A count is returned only for style 3, the only style that does not draw it in the cell.
        // For example, style 1 or 2 always yields null.
        return info == null || !simpleStyle ? null : info.getNumShow();
    }

    public void appendItems(List<OrderDataInfo> datas) {
        if (datas == null || datas.isEmpty()) return;
        this.items.addAll(datas);
        notifyItemRangeInserted(items.size() - datas.size(), datas.size());
    }

    @NonNull
    @Override
    public OrderInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The icon size is passed into the holder so the image dimensions are set once, when the
        // holder is created.
        RecyclerItemBusinessMineOrderInfoBinding binding = RecyclerItemBusinessMineOrderInfoBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OrderInfoViewHolder(context, binding, iconSize);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInfoViewHolder holder, int position) {
        OrderDataInfo info = items.get(position);
        if (info == null) return;

        String textColor = card == null ? "" : card.getTextColor();
        String badgeNum = info.getNumShow();
        switch (styleType) {
            case 1: {
                holder.binding.imageView.setVisibility(View.VISIBLE);
                holder.binding.secondTextView.setVisibility(View.GONE);
                ImageLoader.loadStringSizedScaled(context, info.getIcon(), iconSize, iconSize, 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, holder.binding.imageView);
                // For example, badge "5" appends "(5)" to the text. An empty badge, a badge of "0"
                // or a missing user id appends nothing.
                String showNum = fixedNum || TextUtils.isEmpty(badgeNum) || "0".equals(badgeNum) ? "" : "(" + badgeNum + ")";
                holder.binding.firstTextView.setText(TextUtils.concat(info.getText(), showNum));
                if (!TextUtils.isEmpty(textColor)) holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
                break;
            }
            case 2: {
                holder.binding.imageView.setVisibility(View.GONE);
                holder.binding.secondTextView.setVisibility(View.VISIBLE);
                // An empty badge or a missing user id shows "0" rather than a blank.
                holder.binding.secondTextView.setText(fixedNum || TextUtils.isEmpty(badgeNum) ? "0" : badgeNum);
                holder.binding.firstTextView.setText(info.getText());
                if (!TextUtils.isEmpty(textColor)) holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
                break;
            }
            case 3: {
                holder.binding.imageView.setVisibility(View.VISIBLE);
                holder.binding.secondTextView.setVisibility(View.GONE);
                ImageLoader.loadStringSizedScaled(context, info.getIcon(), iconSize, iconSize, 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, holder.binding.imageView);
                holder.binding.firstTextView.setText(info.getText());
                if (!TextUtils.isEmpty(textColor)) holder.binding.firstTextView.setTextColor(Color.parseColor(textColor));
                break;
            }
        }

        // A styleType outside 1 to 3 leaves the views as inflated, and only this click listener is
        // bound.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, position, info, view));
    }

    @Override
    public void refresh(List<OrderDataInfo> datas) {
        int oldCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();

        if (oldCount > 0) notifyItemRangeRemoved(0, oldCount);
        appendItems(datas);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {
        // Nothing
    }

    @Override
    public void updateExposure(Map<OrderDataInfo, Boolean> exposureItems) {
        // Nothing
    }

    public void updateBadge(String id, String badgeNum) {
        // Only the first item with a matching id is updated; an empty id, a null entry or no match
        // changes nothing.
        if (TextUtils.isEmpty(id)) return;

        for (int i = 0; i < this.items.size(); i++) {
            OrderDataInfo info = this.items.get(i);
            if (info == null) continue;

            // 找到目标id，修改
            if (id.equals(info.getId())) {
                // The count is stored on the model before notifying, so both the payload bind and
                // any later full bind read it from there.
                info.setNumShow(badgeNum);
                Bundle bundle = new Bundle();
                bundle.putString(badgePayloadKey, badgeNum);
                notifyItemChanged(i, bundle);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInfoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, a full bind is done. Otherwise each non-null payload is cast to a
        // Bundle, and only the badge key is acted on.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        for (Object object : payloads) {
            if (object == null) continue;
            Bundle bundle = (Bundle) object;

            for (String key : bundle.keySet()) {
                if (badgePayloadKey.equals(key)) {
                    OrderDataInfo item = items.get(position);
                    // A null item ends the whole payload pass, not just this key.
                    if (item == null) return;

                    String badgeNum = item.getNumShow();
                    // Style 3 has no case here because it draws no count in the cell.
                    switch (styleType) {
                        case 1: {
                            String showNum = fixedNum || TextUtils.isEmpty(badgeNum) || "0".equals(badgeNum) ? "" : "(" + badgeNum + ")";
                            holder.binding.firstTextView.setText(TextUtils.concat(item.getText(), showNum));
                            break;
                        }
                        case 2: {
                            holder.binding.secondTextView.setText(fixedNum || TextUtils.isEmpty(badgeNum) ? "0" : badgeNum);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setOnClickItemListener(CodedResultListener<OrderDataInfo> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(OrderInfoViewHolder holder, int position, OrderDataInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        // Fast repeat clicks are dropped; otherwise the bind-time position, code 0 and the item
        // are reported.
        if (clickListener != null) clickListener.onResult(position, 0, item);
    }

    static class OrderInfoViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineOrderInfoBinding binding;

        public OrderInfoViewHolder(Context context, RecyclerItemBusinessMineOrderInfoBinding binding, int iconSize) {
            super(binding.getRoot());
            this.binding = binding;

            // Width and height are set from the same dp value, so the icon area is square.
            binding.imageView.getLayoutParams().width = DensityUtil.dpToPx(context, iconSize);
            binding.imageView.getLayoutParams().height = DensityUtil.dpToPx(context, iconSize);
        }
    }
}
