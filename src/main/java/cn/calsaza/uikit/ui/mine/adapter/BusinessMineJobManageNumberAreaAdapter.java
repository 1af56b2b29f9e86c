/*
 * Shows a row of count cells, each with a number and a label, colored from the card given at
 * construction; the number reads "0" when no current user id is stored or the item's number is
 * empty. refresh replaces the whole list and addItems appends, each sending matching RecyclerView
 * range notices. updateNum finds an item by id, writes its new number and tag flag into the stored
 * item, and posts a Bundle payload so the partial bind resets only the number text. A click that
 * is not a fast double click hands the item's link to the listener from setOnClickItemListener.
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
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.BusinessMineJobManageCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineRecruitManagerNumberAreaBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class BusinessMineJobManageNumberAreaAdapter extends RecyclerView.Adapter<BusinessMineJobManageNumberAreaAdapter.ItemViewHolder>
        implements ListRefreshable<BusinessMineJobManageCardResp.NumShowInfo> {

    private final Context context;
    private final List<BusinessMineJobManageCardResp.NumShowInfo> items = new ArrayList<>();
    private CodedResultListener<String> clickListener;
    private final BusinessMineJobManageCardResp card;
    /**
     * Computed once in the constructor, so a login or logout after creation does not change what
     * this adapter shows.
     */
    private final boolean hideNum;

    /**
     * Bundle key written by updateNum and read by the payload bind; both sides must use this same
     * field.
     */
    private final String refreshNumKey = "refreshNum";

    public BusinessMineJobManageNumberAreaAdapter(Context context, BusinessMineJobManageCardResp card) {
        this.context = context;
        this.card = card;
        this.hideNum = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
    }

    /**
     * Scans in order and returns the index of the first non-null item whose id equals id. Returns
     * -1 for an empty or null id or when nothing matches.
     */
    private int findPositionById(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }

        for (BusinessMineJobManageCardResp.NumShowInfo item : items) {
            if (item != null && id.equals(item.getId())) {
                return items.indexOf(item);
            }
        }

        return -1;
    }

    /**
     * onResult receives the position captured when the row was bound, a second argument that is
     * always 0, and the item's link.
     */
    private void onItemClick(@NonNull ItemViewHolder holder, int position, BusinessMineJobManageCardResp.NumShowInfo item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (this.clickListener != null) {
            this.clickListener.onResult(position, 0, item.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing.
     */
    public BusinessMineJobManageCardResp.NumShowInfo getItem(int position) {
        if (this.items.isEmpty())
            return null;

        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }

        return null;
    }

    /**
     * Returns the tag only while the item's showTag flag is set. updateNum changes that flag
     * without a full rebind, so this reads the latest value.
     */
    public String getItemTag(int position) {
        if (this.items.isEmpty())
            return null;

        if (position >= 0 && position < this.items.size()) {
            BusinessMineJobManageCardResp.NumShowInfo item = getItem(position);
            return item != null && item.isShowTag() ? item.getTag() : null;
        }

        return null;
    }

    /**
     * Appends to the end and notifies only the new range. For example, with 3 items held and 2
     * added, the list holds 5 and the range starts at 5 - 2 = 3 with a count of 2.
     */
    public void addItems(List<BusinessMineJobManageCardResp.NumShowInfo> items) {
        if (items == null || items.isEmpty())
            return;

        this.items.addAll(items);

        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final BusinessMineJobManageCardResp.NumShowInfo item = this.items.get(position);
        // A null entry returns early, so the recycled view keeps whatever it showed before.
        if (item == null)
            return;

        holder.binding.captionView.setText(!hideNum && !TextUtils.isEmpty(item.getNum()) ? item.getNum() : "0");
        // Without a card or a color, the text keeps the layout's color. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        final String numColor = this.card == null ? "" : this.card.getNumColor();
        if (!TextUtils.isEmpty(numColor)) {
            holder.binding.captionView.setTextColor(Color.parseColor(numColor));
        }

        // Prefers showText and falls back to text when showText is empty.
        final String text = TextUtils.isEmpty(item.getShowText()) ? item.getText() : item.getShowText();
        holder.binding.numberView.setText(text);
        final String textColor = this.card == null ? "" : this.card.getNumTextColor();
        final float alpha = this.card == null ? 1.0f : this.card.getNumTextAlpha();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.numberView.setTextColor(ImageUtils.withAlphaHex(alpha, textColor));
        }

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    /**
     * An empty payload list means a full rebind. Otherwise each non-null payload is cast to
     * Bundle, so a payload of another type would throw ClassCastException. Only the refreshNum key
     * is handled; label, colors and click listener stay as last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload: payloads) {
                if (payload == null) {
                    continue;
                }

                Bundle data = (Bundle) payload;
                for (String key : data.keySet()) {
                    if (refreshNumKey.equals(key)) {
                        // 只更新相关数据
                        String value = data.getString(refreshNumKey, "");
                        if (holder.binding != null) {
                            holder.binding.captionView.setText(!hideNum && !TextUtils.isEmpty(value) ? value : "0");
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes all rows first and then appends the new list, so a null or empty list leaves the
     * adapter empty.
     */
    @Override
    public void refresh(List<BusinessMineJobManageCardResp.NumShowInfo> numShowInfos) {
        // Captured before clearing, because getItemCount reads the same list and would return 0
        // afterwards.
        final int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        addItems(numShowInfos);
    }

    @Override
    public void updateExposure(Map<BusinessMineJobManageCardResp.NumShowInfo, Boolean> cards) {
        // do nothing
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // do nothing
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(RecyclerItemBusinessMineRecruitManagerNumberAreaBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Writes the number into the stored item, so a later full bind shows the same value, then
     * posts a partial update. An empty or unknown id does nothing. The showTag flag is stored but
     * not drawn here; getItemTag reads it.
     */
    public void updateNum(String id, String num, boolean showTag) {
        final int position = findPositionById(id);
        if (position < 0 || position >= this.items.size()) {
            return;
        }

        final BusinessMineJobManageCardResp.NumShowInfo item = this.items.get(position);
        item.setNum(num);
        item.setShowTag(showTag);

        Bundle data = new Bundle();
        data.putString(refreshNumKey, num);
        notifyItemChanged(position, data);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineRecruitManagerNumberAreaBinding binding;

        public ItemViewHolder(RecyclerItemBusinessMineRecruitManagerNumberAreaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
