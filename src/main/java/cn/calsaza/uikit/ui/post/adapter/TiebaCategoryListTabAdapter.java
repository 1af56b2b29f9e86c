/*
 * Drives a tab list of categories in which one row at a time is shown as selected, plus rows for
 * empty data, no-more and view-more markers and express ads. Rows come from the inherited items
 * list, which refresh and appendItems fill. A tap passes through a double-click guard, then
 * selectPosition, then the click listener. Selection changes are sent as Bundle payloads, so the
 * partial bind only restyles the affected rows instead of rebinding them fully.
 */
package cn.calsaza.uikit.ui.post.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaCategoryListTabBinding;

import java.util.List;
import java.util.Map;

public class TiebaCategoryListTabAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CategoryResp> {

    /**
     * Bundle key carried in change payloads; its boolean value is the new selected state of that
     * row.
     */
    private static final String PAYLOAD_SELECT_STATUS = "selectStatus";
    private final Context context;
    private CodedResultListener<CategoryResp> onItemClickListener;
    /**
     * Index of the highlighted row, starting at the first item; each bound position is compared
     * with it to choose its style.
     */
    private int selectedPosition = 0;

    public TiebaCategoryListTabAdapter(final Context context) {
        this.context = context;
    }

    /**
     * 列表项点击事件
     *
     * @param position      索引
     * @param data          数据
     */
    private void onItemClicked(final TabViewHolder holder, final int position,
            final CategoryResp data, final View view) {
        // A rapid second tap is dropped before any selection change or callback happens.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        selectPosition(position);
        // The listener is called with result code 0 even when selectPosition ignored the tap, such
        // as for a category with a redirect URL.
        if (onItemClickListener != null) onItemClickListener.onResult(position, 0, data);
    }

    public void appendItems(@Nullable final List<CategoryResp> items) {
        // Appending always ends paging by clearing the inherited hasMore flag.
        hasMore = false;
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            // New rows start at the old size; for example, 3 existing items plus 2 new ones give
            // notifyItemRangeInserted(3, 2).
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }else if (this.items.isEmpty()) {
            // Nothing was added and the list is empty, so the single no-data row counted by
            // getItemCount is announced.
            notifyItemInserted(0);
        }
    }

    public void selectPosition(int position) {
        if (!(position >= 0 && position < items.size())) return;
        CategoryResp categoryResp = (CategoryResp) items.get(position);
        // A category with a non-empty redirect URL never becomes selected; a null entry is treated
        // as having no URL, and out-of-range positions were already ignored.
        if (!TextUtils.isEmpty(categoryResp == null ? "" : categoryResp.getRedirectUrl()))
            return;
        if (selectedPosition == position) return;
        // The old row is restyled only if it still exists, and then the new one is; for example,
        // moving from 0 to 2 sends false to row 0 and true to row 2.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            final Bundle oldPayload = new Bundle();
            oldPayload.putBoolean(PAYLOAD_SELECT_STATUS, false);
            notifyItemChanged(selectedPosition, oldPayload);
        }
        selectedPosition = position;
        final Bundle newPayload = new Bundle();
        newPayload.putBoolean(PAYLOAD_SELECT_STATUS, true);
        notifyItemChanged(selectedPosition, newPayload);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the no-data placeholder can be shown.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        if (items.isEmpty()) return -1;
        if (items.get(position) instanceof NoMore) return -4;
        if (items.get(position) instanceof ListViewMore) return -6;
        // Each category row uses its own position as its view type, so any non-negative type is
        // built as a TabViewHolder.
        if (items.get(position) instanceof CategoryResp) return position;

        return -3;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        int viewType = getItemViewType(position);
        // Placeholder and no-more rows are bound by the inherited bindViewHolder helper with an
        // empty text.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, viewHolder, position, viewType, "");
            return;
        }
        if (-6 == viewType) return;
        if (-3 == viewType) return;

        final CategoryResp postData = (CategoryResp) items.get(position);
        if (postData == null) return;

        final TabViewHolder holder = (TabViewHolder) viewHolder;
        holder.binding.title.setText(postData.getTypeName());
        // Full binds derive the selected look from selectedPosition, while payload binds set it
        // directly from the Bundle.
        holder.updateSelectionState(context, selectedPosition == position);
        holder.binding.getRoot().setOnClickListener(v -> {
            onItemClicked(holder, position, postData, v);
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-6 == viewType) {
            return new ListViewMoreHolder(
                    ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context),
                            parent,
                            false));
        }
        if (-1 == viewType) {
            final View view = LayoutInflater.from(context)
                    .inflate(AppResources.LayoutIds.ListViewNoData, parent, false);
            return new NoDataHolder(view);
        }
        if (-4 == viewType)
            return new NoMoreHolder(
                    ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        if (-3 == viewType)
            return new ExpressAdHolder(
                    ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent,
                            false));
        // Fallback for every non-negative type, which getItemViewType returns only for categories.
        return new TabViewHolder(
                ViewTiebaCategoryListTabBinding.inflate(LayoutInflater.from(context), parent,
                        false));
    }

    @Override
    public void refreshText(@NonNull final TextSiteConfigResp textSiteConfigResp) {

    }

    @Override
    public void refresh(@Nullable final List<CategoryResp> categoryResps) {
        hasMore = false;
        // getItemCount reports 1 for an empty list, so the placeholder row is removed too before
        // appendItems adds rows or a fresh placeholder.
        final int oldSize = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (oldSize > 0) notifyItemRangeRemoved(0, oldSize);
        appendItems(categoryResps);
    }

    @Override
    public void updateExposure(
            @NonNull final Map<CategoryResp, Boolean> items) {
    }

    public void setOnClickItemListener(
            final CodedResultListener<CategoryResp> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position,
            @NonNull final List<Object> payloads) {
        // With no payload, the row is fully rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        final TabViewHolder holder = (TabViewHolder) viewHolder;
        // Only the latest payload is read; any earlier ones merged into the same bind are ignored.
        final Bundle payload = (Bundle) payloads.get(payloads.size() - 1);
        // Only the selection key is acted on; any other keys in the Bundle are ignored.
        for (String key : payload.keySet()) {
            if (PAYLOAD_SELECT_STATUS.equals(key)) {
                final boolean isSelected = payload.getBoolean(PAYLOAD_SELECT_STATUS);
                holder.updateSelectionState(context, isSelected);
            }
        }
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {

        private final ViewTiebaCategoryListTabBinding binding;

        public TabViewHolder(@NonNull ViewTiebaCategoryListTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void updateSelectionState(@NonNull final Context context, boolean isSelected) {
            // Selected rows show the icon with an 18sp bold title, and unselected rows hide it
            // with 15sp regular text.
            if (isSelected) {
                binding.icon.setVisibility(View.VISIBLE);
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                binding.title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                binding.icon.setVisibility(View.GONE);
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                binding.title.setTypeface(Typeface.DEFAULT);
            }
            // Only the top padding changes, 22dp when selected and 24dp otherwise; the start, end
            // and bottom padding are kept as they are.
            binding.title.setPaddingRelative(
                    binding.title.getPaddingStart(),
                    DensityUtil.dp2px(context, isSelected ? 22f : 24f),
                    binding.title.getPaddingEnd(),
                    binding.title.getPaddingBottom());
        }
    }
}
