/*
 * Shows a row of child category labels with exactly one highlighted index, styled with the default
 * and selected text and background colors of the tab response. The highlight lives in
 * selectedPosition, which starts at 0. A click or setSelectedPosition moves it and notifies only
 * the old and new rows with a Bundle payload, and the payload bind path restyles those rows
 * without touching their text or click listeners. refresh replaces the whole list through
 * appendItems, and clicks report the position and child to an optional listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomePageTabResp;
import cn.calsaza.nativeui.server.resp.CustomHomeTabInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeTabLowerCategoryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback2.CodedResultListener;

public class CHomePageChildTabAdapter extends RecyclerView.Adapter<CHomePageChildTabAdapter.ChildTabViewHolder> implements ListRefreshable<CustomHomeTabInfoResp.ChildListResp> {


    /**
     * Payload key that marks a selection-only change. Its int value is stored but not read during
     * binding.
     */
    private static final String SELECT_STATUS_KEY = "refreshSelectStatus";
    private final List<CustomHomeTabInfoResp.ChildListResp> items = new ArrayList<>();
    private final Context context;
    /**
     * It is -1 until the first selection change and afterwards holds the index that was last
     * unselected.
     */
    private int previousPosition;
    private int selectedPosition;
    private int displayStyle;
    private final String defaultTextColor;
    private final String selectedTextColor;
    private final int defaultBgColor;
    private final int selectedBgColor;
    private CodedResultListener<CustomHomeTabInfoResp.ChildListResp> itemClickListener;

    public CHomePageChildTabAdapter(Context context, CustomHomePageTabResp tabResp) {
        this.context = context;
        this.defaultTextColor = tabResp == null ? null : tabResp.getDefaultSubTitleColor();
        // Alpha and color are merged into one int once, here; with a null tab response, alpha 1
        // and a null color are passed in.
        this.defaultBgColor = ImageUtils.withAlphaHex(tabResp == null ? 1 : tabResp.getDefaultSubBgAlpha(), tabResp == null ? null : tabResp.getDefaultSubBgColor());
        this.selectedTextColor = tabResp == null ? null : tabResp.getSelectedSubTitleColor();
        this.selectedBgColor = ImageUtils.withAlphaHex(tabResp == null ? 1 : tabResp.getSelectedSubBgAlpha(), tabResp == null ? null : tabResp.getSelectedSubBgColor());
        this.selectedPosition = 0;
        this.previousPosition = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildTabViewHolder holder, int position) {
        CustomHomeTabInfoResp.ChildListResp child = items.get(position);
        if (child == null) {
            return;
        }
        holder.binding.labelText.setText(child.getTitle());
        // In a full bind, a row is styled as selected when its index equals selectedPosition.
        boolean checked = selectedPosition == position;
        holder.applyStyle(context, checked, defaultTextColor, selectedTextColor, defaultBgColor, selectedBgColor);
        // The position is captured at bind time, and clicking passes that index to
        // setSelectedPosition and to the listener.
        holder.binding.labelText.setOnClickListener((v) -> onItemClick(holder, position, child, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ChildTabViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind of text, style and click listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // Partial update: only refresh the selected/unselected style
        Bundle bundle = (Bundle) payloads.get(0);
        // Only the first payload is read, and only SELECT_STATUS_KEY triggers a restyle; other
        // keys are ignored.
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            if (key.equals(SELECT_STATUS_KEY)) {
                boolean checked = selectedPosition == position;
                holder.applyStyle(context, checked, defaultTextColor, selectedTextColor, defaultBgColor, selectedBgColor);
            }
        }
    }

    @NonNull
    @Override
    public ChildTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildTabViewHolder(RecyclerItemCustomHomeTabLowerCategoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Negative indices and the current index are ignored, so repeated selection sends no
     * notifications. The old row is notified only while it lies inside the list, and both rows get
     * the payload so that only their styles are redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition < 0) {
            return;
        }
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (this.previousPosition >= 0 && this.previousPosition < items.size()) {
            Bundle bundle = new Bundle();
            bundle.putInt(SELECT_STATUS_KEY, previousPosition);
            notifyItemChanged(previousPosition, bundle);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(SELECT_STATUS_KEY, selectedPosition);
        notifyItemChanged(selectedPosition, bundle);
    }

    /**
     * The double-click check runs on the label view. Selection is updated before the listener
     * runs, so the highlight change is already requested when the listener gets the click.
     */
    private void onItemClick(ChildTabViewHolder holder, int position, CustomHomeTabInfoResp.ChildListResp child, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.labelText)) {
            return;
        }
        setSelectedPosition(position);
        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, child);
        }
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refresh(List<CustomHomeTabInfoResp.ChildListResp> childList) {
        // selectedPosition is not reset here, so the same index stays highlighted in the new list.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        appendItems(childList);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {

    }

    @Override
    public void updateExposure(Map<CustomHomeTabInfoResp.ChildListResp, Boolean> map) {

    }


    /**
     * Null or empty input adds nothing and sends no notification, which leaves an empty list
     * empty.
     */
    public void appendItems(List<CustomHomeTabInfoResp.ChildListResp> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        items.addAll(dataList);
        notifyItemRangeInserted(items.size() - dataList.size(), dataList.size());
    }

    public void setOnClickItemListener(CodedResultListener<CustomHomeTabInfoResp.ChildListResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ChildTabViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeTabLowerCategoryBinding binding;

        public ChildTabViewHolder(@NonNull RecyclerItemCustomHomeTabLowerCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Selected rows are bold and use the selected colors, and other rows use the default
         * typeface and colors. A null or empty text color leaves the current color, so a recycled
         * view keeps its last one. A new rounded background drawable is built on every call.
         */
        public void applyStyle(Context context, boolean checked, String normalTextColor, String selectedTextColor, int normalBgColor, int selectedBgColor) {
            if (checked) {
                binding.labelText.setTypeface(Typeface.DEFAULT_BOLD);
                if (!TextUtils.isEmpty(selectedTextColor)) {
                    binding.labelText.setTextColor(Color.parseColor(selectedTextColor));
                }
                binding.labelText.setBackground(ImageUtils.createSolidRoundRect(context, selectedBgColor, 0, 0, 12));
            } else {
                binding.labelText.setTypeface(Typeface.DEFAULT);
                if (!TextUtils.isEmpty(normalTextColor)) {
                    binding.labelText.setTextColor(Color.parseColor(normalTextColor));
                }
                binding.labelText.setBackground(ImageUtils.createSolidRoundRect(context, normalBgColor, 0, 0, 12));
            }
        }

    }

}
