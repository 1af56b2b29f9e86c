/*
 * Keeps the industry categories already chosen in a search and shows each one as a chip with its
 * name, using one of two layouts picked at construction. Callers fill the list with refresh or
 * appendItems, remove entries with removeItemById or clearItems, and read the live list through
 * getItems. Each edit sends the matching RecyclerView notification. A tap reports the row's
 * position, code 0 and the entry to the listener set with setOnItemClickListener.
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
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 搜索列表已选 行业
 */
public class RecruitSelectedIndustryCategoryAdapter extends RecyclerView.Adapter<RecruitSelectedIndustryCategoryAdapter.IndustryCategoryViewHolder> implements ListRefreshable<RecruitIndustryCategoryResp> {

    /**
     * Backing list; getItems returns this same object, so changes made through that reference send
     * no notifications.
     */
    private final List<RecruitIndustryCategoryResp> items = new ArrayList<>();

    private final Context context;

    /**
     * Chooses the alternate chip layout in onCreateViewHolder; the one-argument constructor passes
     * false.
     */
    private final boolean alternateLayout;

    private CodedResultListener<RecruitIndustryCategoryResp> itemClickListener;

    public RecruitSelectedIndustryCategoryAdapter(Context ctx) {
        this(ctx, false);
    }

    public RecruitSelectedIndustryCategoryAdapter(Context ctx, boolean alternateLayout) {
        context = ctx;
        this.alternateLayout = alternateLayout;
    }

    static class IndustryCategoryViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final TextView nameView;

        public IndustryCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            nameView = itemView.findViewById(RecruitResources.Id.tv_name);
        }
    }

    public void setOnItemClickListener(CodedResultListener<RecruitIndustryCategoryResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Drops a tap that CommonUtil.isFastDoubleClick flags; otherwise it reports the position
     * captured at bind time.
     */
    private void onItemClicked(IndustryCategoryViewHolder holder, int position, RecruitIndustryCategoryResp resp, View view) {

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
        // Rebinds the rows that moved up, because each click listener holds the position from its
        // last bind. For example, removing index 1 of 5 leaves 4 items and rebinds 3 rows from
        // index 1.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<RecruitIndustryCategoryResp> getItems() {
        return items;
    }

    /**
     * 追加数据
     *
     * @param data 数据
     */
    public void appendItems(List<RecruitIndustryCategoryResp> data) {
        // Null or empty input is ignored. Otherwise the new entries start at the old size, e.g. 3
        // existing and 2 new are inserted at 3 and 4.
        if (null == data || data.isEmpty()) return;
        // 追加数据
        items.addAll(data);
        // 通知刷新
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryCategoryViewHolder holder, int pos1) {

        // The position is read from the holder rather than from pos1, and the click listener below
        // captures it.
        final int position = holder.getAdapterPosition();

        final RecruitIndustryCategoryResp data = items.get(position);

        if (null == data) return;

        holder.nameView.setText(data.getName());

        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, data, view));

    }

    @NonNull
    @Override
    public IndustryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final int layoutId = alternateLayout ? RecruitResources.Layout2.item_recruit_selected_category_alt : RecruitResources.Layout2.item_recruit_selected_category;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new IndustryCategoryViewHolder(view);
    }

    /**
     * 根据 id 删除行业
     *
     * @param data 行业
     */
    public void removeItemById(RecruitIndustryCategoryResp data) {
        if (null == data) return;
        // Scans from the end and stops at the first id match, so at most one entry is removed, the
        // last one with that id. data.getId() must not be null, since equals is called on it.
        for (int i = items.size() - 1; i >= 0; i--) {
            final RecruitIndustryCategoryResp item = items.get(i);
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
    public void refresh(List<RecruitIndustryCategoryResp> data) {

        final int oldDataSize = getItemCount();
        // 先清空数据
        if (!items.isEmpty()) items.clear();

        // The removal of the old rows is notified before appendItems notifies the new ones, so
        // each notification matches the list at that moment.
        if (oldDataSize > 0) notifyItemRangeRemoved(0, oldDataSize);

        appendItems(data);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<RecruitIndustryCategoryResp, Boolean> map) {

    }

    /**
     * 清空列表
     */
    public void clearItems() {

        // An empty list needs no notification.
        if (items.isEmpty()) return;

        final int count = getItemCount();
        items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);

    }
}
