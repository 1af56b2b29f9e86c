/*
 * Shows a list of circle entries in a RecyclerView, with one placeholder row for loading or
 * no-data while the list is empty and a dedicated row type for NoMore markers. setData chooses
 * between refresh, which clears the shared items list and notifies removal, and appendData, which
 * adds entries and notifies insertion. The view types chosen in getItemViewType steer both holder
 * creation and binding. Item taps are debounced and reported through the registered
 * CodedResultListener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListCircleConfigResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListCircleBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;

import adapter.RecyclerViewHelper;
import app.res.AppResources;
import callback2.CodedResultListener;

import java.util.List;
import java.util.Map;

/**
 * 自定义首页圈子列表适配器
 */
public class CHomeListCircleAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleDynamicInfoResp>, RecyclerViewHelper {

    // 上下文
    private final Context context;
    // 配置
    private final CustomHomeListCircleConfigResp config;
    // 无数据文本
    private String noDataText;

    /**
     * Receives the adapter position at click time, a fixed code of 0 and the tapped entry.
     */
    private CodedResultListener<CircleDynamicInfoResp> itemClickListener;

    public CHomeListCircleAdapter(Context context, CustomHomeListCircleConfigResp config) {
        this.context = context;
        this.config = config;
        // Runs the text setup once so the empty-state text exists before the first bind; when the
        // site config is null, a string resource is used instead.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The position is read from the holder when the tap happens, not captured at bind, so it
     * follows later inserts and removals; taps that the fast-double-click check rejects never
     * reach the listener.
     */
    private void handleItemClick(CircleHolder holder, CircleDynamicInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutContent)) {
            return;
        }
        if (null != itemClickListener) {
            itemClickListener.onResult(holder.getAdapterPosition(), 0, item);
        }
    }

    /**
     * An empty list always takes the refresh path even when refresh is false, so the first page
     * also clears the placeholder row.
     */
    public void setData(boolean refresh, List<CircleDynamicInfoResp> newData) {
        // 按需刷新或追加数据
        if (refresh || items.isEmpty()) {
            refresh(newData);
        } else {
            appendData(newData);
        }
    }

    /**
     * 追加数据
     *
     * @param newData 新增数据
     */
    public void appendData(List<CircleDynamicInfoResp> newData) {
        // Clearing hasMore makes any later empty state show the no-data row rather than the
        // loading row.
        this.hasMore = false;
        // With no new entries the list is unchanged; if it is also empty, the placeholder row is
        // announced at position 0.
        if (null == newData || newData.isEmpty()) {
            if (items.isEmpty()) {
                // 显示“无数据View”
                notifyItemInserted(0);
            }
            return;
        }
        // 保存新条目
        items.addAll(newData);
        // 更新数据
        notifyItemRangeInserted(items.size() - newData.size(), newData.size());
    }

    public void setItemClickListener(CodedResultListener<CircleDynamicInfoResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onReset() {
        addPlaceholder(this.items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, this.items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, this.items, this);
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, this.items, this);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the loading or no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types -2 and -1 are placeholders, -4 marks a NoMore entry, and any other row uses its
        // own position as its type; for example, item 3 gets type 3.
        if (items.isEmpty()) {
            // 加载中 / 无数据
            return hasMore ? -2 : -1;
        }
        // 无更多
        return items.get(position) instanceof NoMore ? -4 : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every non-negative type falls through to a CircleHolder.
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        switch (viewType) {
            case -2: {
                // 加载中
                View v = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(v);
            }
            case -1: {
                // 无数据
                View v = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(v);
            }
        }
        return new CircleHolder(context, RecyclerItemCustomHomeListCircleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case -2:
            case -1:
            case -4:
                bindViewHolder(context, holder, position, type, noDataText);
                break;
            default:
                // Null entries are skipped, so their holder keeps whatever click listener it had
                // before.
                CircleDynamicInfoResp entity = (CircleDynamicInfoResp) items.get(position);
                if (null == entity) {
                    return;
                }
                CircleHolder skuHolder = (CircleHolder) holder;
                // The listener is rebuilt on every bind so it captures the entry now shown in this
                // holder.
                skuHolder.binding.layoutContent.setOnClickListener(v -> {
                    handleItemClick(skuHolder, entity, v);
                });
                break;
        }
    }

    @Override
    public void refresh(List<CircleDynamicInfoResp> newData) {
        hasMore = false;
        // 计算现在数量
        int count = getItemCount();
        // 清空数据
        if (!items.isEmpty()) {
            items.clear();
        }
        // 更新连续移除
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        // 追加数据->更新数据
        appendData(newData);
    }

    @Override
    public void refreshText(TextSiteConfigResp data) {
        // 空处理
        noDataText = null == data ? context.getString(AppResources.StringRes2.no_data_yet) : data.getTextNoDataYet();
        // 更新
        int count = getItemCount();
        // Rebinds every visible row so placeholder rows pick up the new no-data text.
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * Exposure data is accepted but not used.
     */
    @Override
    public void updateExposure(Map<CircleDynamicInfoResp, Boolean> exposure) {
    }

    /**
     * Styling is applied once when the holder is created, while click handling is attached in
     * onBindViewHolder.
     */
    static class CircleHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListCircleBinding binding;

        public CircleHolder(Context context, @NonNull RecyclerItemCustomHomeListCircleBinding binding) {
            // The binding's root view becomes the holder's item view, so every child view is
            // reached through binding.
            super(binding.getRoot());
            this.binding = binding;

            // 生成半透明黑色背景
            binding.layoutLabel.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.6f, "#FF000000"), 0f, 0, 9f));
            // 圈子头像
            ImageLoader.loadCircleString(context, "", 20f, 20f, 20, Color.WHITE, binding.ivIcon);

        }

        /**
         * 应用背景样式
         *
         * @param context 上下文
         * @param argbStr 样式参数
         */
        public void applyBackground(@NonNull Context context, int argbStr) {
            // Returns without changing anything when no binding is present.
            if (null == binding) {
                return;
            }
            // 外层
            binding.layoutContent.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0f, "", argbStr));
        }
    }
}
