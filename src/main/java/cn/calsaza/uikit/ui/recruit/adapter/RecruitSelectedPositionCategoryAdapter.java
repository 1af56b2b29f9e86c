/*
 * Keeps the position categories already chosen in a search and shows each one as a chip with its
 * name, bound from the holder's adapter position. refresh and appendItems fill the list,
 * removeItemById takes one entry out, and getItems returns the same list object. Each change sends
 * a matching RecyclerView notification. Taps pass a double-click guard and then go to the listener
 * set with setOnItemClickListener, with code 0.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 搜索列表已选岗位
 */
public class RecruitSelectedPositionCategoryAdapter extends RecyclerView.Adapter<RecruitSelectedPositionCategoryAdapter.PositionCategoryViewHolder> implements ListRefreshable<PositionCategoryResp> {

    /**
     * getItems returns this object as it is, so edits made through it send no notifications.
     */
    private final List<PositionCategoryResp> items = new ArrayList<>();

    private final Context context;

    private CodedResultListener<PositionCategoryResp> itemClickListener;

    public RecruitSelectedPositionCategoryAdapter(Context ctx) {
        context = ctx;
    }

    static class PositionCategoryViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final TextView nameView;

        public PositionCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            nameView = itemView.findViewById(RecruitResources.Id.tv_name);
        }
    }

    public void setOnItemClickListener(CodedResultListener<PositionCategoryResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Drops a tap that CommonUtil.isFastDoubleClick flags; otherwise it reports the position
     * captured at bind time.
     */
    private void onItemClicked(PositionCategoryViewHolder holder, int position, PositionCategoryResp resp, View view) {

        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;
        if (null != itemClickListener) itemClickListener.onResult(position, 0, resp);

    }

    /**
     * 删除指定下标
     *
     * @param position 下标
     */
    private void removeItem(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one, because each click listener holds the position
        // from its last bind. For example, removing index 0 of 3 rebinds 2 rows from index 0.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<PositionCategoryResp> getItems() {
        return items;
    }

    /**
     * 追加数据
     *
     * @param data 数据
     */
    public void appendItems(List<PositionCategoryResp> data) {
        // Null or empty input is ignored. Otherwise the inserted range starts at the old size,
        // e.g. 4 existing and 1 new is inserted at 4.
        if (null == data || data.isEmpty()) return;
        // 追加数据
        items.addAll(data);
        // 通知刷新
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PositionCategoryViewHolder holder, int pos1) {

        // The position comes from the holder, not from pos1, and is captured by the click
        // listener.
        final int position = holder.getAdapterPosition();

        final PositionCategoryResp data = items.get(position);

        if (null == data) return;

        holder.nameView.setText(data.getName());

        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, data, view));

    }

    @NonNull
    @Override
    public PositionCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_selected_category, parent, false);
        return new PositionCategoryViewHolder(view);
    }

    /**
     * 根据 id 删除岗位
     *
     * @param data 岗位
     */
    public void removeItemById(PositionCategoryResp data) {
        if (null == data) return;
        // Scans backwards and removes only the last entry whose id matches; data.getId() must be
        // non-null, since equals is called on it.
        for (int i = items.size() - 1; i >= 0; i--) {
            final PositionCategoryResp item = items.get(i);
            {
                if (null != item && data.getId().equals(item.getId())) {
                    removeItem(items.indexOf(item));
                    break;
                }
            }
        }
    }

    /**
     * 列表刷新
     *
     * @param data the data
     */
    @Override
    public void refresh(List<PositionCategoryResp> data) {

        final int oldDataSize = getItemCount();
        // 先清空数据
        if (!items.isEmpty()) items.clear();

        // The removal of the old rows is notified before appendItems notifies the new ones.
        if (oldDataSize > 0) notifyItemRangeRemoved(0, oldDataSize);

        appendItems(data);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<PositionCategoryResp, Boolean> map) {

    }

}
