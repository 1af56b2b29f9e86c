/*
 * Shows the user's intended positions as a RecyclerView list, with a single placeholder row
 * showing a no-data text when the list is empty. Rows are created by view type: -1 gives a
 * NoDataHolder, and any other type gives a PositionViewHolder showing the name and the parent
 * categories. The constructor loads the site text config through refreshText. refresh and
 * appendItems change the backing list and send the matching insert and remove notices, and a
 * registered CodedResultListener receives row clicks.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

/**
 * 意向职位列表适配器
 */
public class MyPositionIntentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<PositionCategoryResp> {

    private final Context context;
    /**
     * Backing data. An empty list still yields one row, the placeholder, so getItemCount is never
     * 0.
     */
    private final List<PositionCategoryResp> items;
    /**
     * May stay null, in which case taps reach no one.
     */
    private CodedResultListener<PositionCategoryResp> onClickItemListener;
    /**
     * Placeholder text, set by refreshText from the site config or from a string resource.
     */
    private String noDataText;

    public MyPositionIntentionAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        this.refreshText(siteConfigResp);
    }

    @Override
    public int getItemCount() {
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the placeholder row. Otherwise the position itself is the view type, so each
        // position gets its own type, and onCreateViewHolder treats every type other than -1
        // alike.
        return this.items.isEmpty() ? -1 : position;
    }

    /**
     * Null or empty input changes nothing. Otherwise the first items replace the placeholder row,
     * and the inserted range starts at the old size: 3 existing plus 2 new gives
     * notifyItemRangeInserted(3, 2).
     */
    public void appendItems(List<PositionCategoryResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items.isEmpty()) this.notifyItemRemoved(0);
        this.items.addAll(items);
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder branch: the holder here was built for type -1, so the cast to NoDataHolder
        // holds.
        if (-1 == this.getItemViewType(position)) {
            ((NoDataHolder)holder).textView.setText(noDataText);
            return;
        }
        PositionCategoryResp item = this.items.get(position);
        // A null entry is skipped without setting any text or click listener.
        if (item == null) {
            return;
        }
        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        
        // 设置职位名称
        positionViewHolder.nameText.setText(item.getName());
        
        // 获取上级分类信息
        String directParent = TextUtils.isEmpty(item.getDirectParentName()) ? "" : item.getDirectParentName();
        // Both parent names are turned into empty strings when missing. So direct "A" with top "B"
        // gives "A B", while an empty direct parent gives just "B".
        String topParent = TextUtils.isEmpty(item.getTopParentName()) ? "" : item.getTopParentName();
        
        // 组合父级文本：上级 + 空格 + 顶级
        if (TextUtils.isEmpty(directParent)) {
            // directParent为空时，只显示topParent
            positionViewHolder.parentText.setText(topParent);
        } else {
            // directParent不为空时，显示 directParent + " " + topParent
            positionViewHolder.parentText.setText(TextUtils.concat(directParent, " ", topParent));
        }
        
        // 设置点击事件
        positionViewHolder.rootView.setOnClickListener((View view)->this.onItemClick(positionViewHolder, position, item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 comes only from getItemViewType on an empty list.
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(RecruitResources.Layout2.item_no_data, parent, false);
            return new NoDataHolder(itemView);
        }
        
        View itemView = LayoutInflater.from(this.context).inflate(PositionViewHolder.LAYOUT, parent, false);
        return new PositionViewHolder(itemView);
    }

    @Override
    public void refresh(List<PositionCategoryResp> items) {
        // The count is read before clearing, so it includes the placeholder. With 3 old items,
        // rows 0..2 are removed; with an empty list, its one placeholder row is removed.
        int itemCount = this.getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (0 < itemCount) {
            this.notifyItemRangeRemoved(0, itemCount);
        }
        // 为了加载空数据布局
        // The placeholder row is inserted again. appendItems replaces it with the new items, or
        // keeps it for null or empty input.
        this.notifyItemInserted(0);
        this.appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled string resource. The changed range covers the
        // placeholder too, since getItemCount is at least 1.
        this.noDataText = null == config ? this.context.getString(RecruitResources.StringRes2.text_no_data) : config.getTextNoData();
        this.notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<PositionCategoryResp> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Taps that CommonUtil.isFastDoubleClick flags for this row are dropped. Otherwise the
     * listener, if set, gets the bound position as code, 0, and the item.
     */
    private void onItemClick(PositionViewHolder viewHolder, int position, PositionCategoryResp item, View view) {
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }
        if (null != this.onClickItemListener) {
            this.onClickItemListener.onResult(position, 0, item);
        }
    }

    /**
     * Holds the row's root view, used for clicks, and the name and parent TextViews, each found
     * once at creation.
     */
    static class PositionViewHolder extends RecyclerView.ViewHolder {
        static final int LAYOUT = RecruitResources.Layout2.item_position_intention;
        private final View rootView;
        private final TextView nameText;
        private final TextView parentText;

        public PositionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameText = itemView.findViewById(RecruitResources.Id.tv_position_name);
            this.parentText = itemView.findViewById(RecruitResources.Id.tv_position_parent);
        }
    }

    @Override
    public void updateExposure(Map<PositionCategoryResp, Boolean> map) {

    }
}
