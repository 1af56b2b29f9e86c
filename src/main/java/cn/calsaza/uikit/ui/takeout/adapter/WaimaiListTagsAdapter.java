/*
 * Shows a row of list-page filter tags where at most one tag is selected and clicking the selected
 * tag clears it. The constructor fills four tags through refreshText. A click first tells the
 * listener, passing null when the click clears the selection, then calls selectPosition, which
 * sends Bundle payloads so only the affected rows' style is rebound. Unselected tags use the
 * background color given to the constructor.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.databinding.RecyclerItemWaimaiHomeTagBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class WaimaiListTagsAdapter extends RecyclerView.Adapter<WaimaiListTagsAdapter.ListTagViewHolder> implements ListRefreshable<SelectionParam> {
    /**
     * Type codes for the four tags refreshText builds; they differ from the codes of the home tags
     * adapter.
     */
    public static final String TYPE_BRAND_BUSINESS_LIST = "1";
    public static final String TYPE_BRAND = "2";
    public static final String TYPE_CATEGORY = "3";
    public static final String TYPE_GOOD_REVIEWS = "4";
    private static final String REFRESH_SELECT_STATUS_KEY = "refreshSelectStatus";

    private final Context context;
    private final List<SelectionParam> items = new ArrayList<>();
    /**
     * Hex color string for unselected backgrounds, parsed on each unselected bind; empty or null
     * falls back to white, and a string Color.parseColor cannot read makes it throw.
     */
    private final String defaultColor;
    /**
     * -1 means no tag is selected, the state at creation and after a re-click clears the
     * selection.
     */
    private int selectedIndex = -1;
    private CodedResultListener<SelectionParam> listener;

    public WaimaiListTagsAdapter(Context context) {
        // Defaults unselected backgrounds to white.
        this(context, "#ffffff");
    }

    public WaimaiListTagsAdapter(Context context, String defaultColor) {
        this.context = context;
        this.defaultColor = defaultColor;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The listener runs before selectPosition so selectedIndex still holds the previous choice
     * when deciding whether to send null; with the order reversed, new picks would be reported as
     * null and re-clicks as selections.
     */
    private void onItemClick(int index, SelectionParam selectionParam, View view) {
        if (listener != null) {
            // Clicking the selected tag again reports a cleared selection
            listener.onResult(index, 0, selectedIndex == index ? null : selectionParam);
        }
        selectPosition(index);
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> params) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input is ignored; otherwise only the appended range is announced.
     */
    public void addItems(List<SelectionParam> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ListTagViewHolder holder, int position) {
        SelectionParam item = items.get(position);
        if (item == null) {
            return;
        }
        holder.binding.b.setText(item.getName());
        holder.bindStyle(context, position == selectedIndex, defaultColor);
        holder.binding.b.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ListTagViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Each payload is cast to Bundle without a check; only the selection key restyles the row,
        // while text and click handler keep the previous full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial rebind: only the selection style changes
            for (Object payload : payloads) {
                Bundle b = (Bundle) payload;
                for (String key : b.keySet()) {
                    if (REFRESH_SELECT_STATUS_KEY.equals(key)) {
                        holder.bindStyle(context, b.getBoolean(key), defaultColor);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ListTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListTagViewHolder(RecyclerItemWaimaiHomeTagBinding.d(LayoutInflater.from(context), parent, false));
    }

    /**
     * Toggles the selection: with tag 2 selected, selectPosition(2) unselects row 2 and stores -1,
     * while selectPosition(1) unselects row 2, selects row 1 and stores 1. Out-of-range indexes
     * are ignored.
     */
    public void selectPosition(int indexSelected) {
        if (indexSelected < 0 || indexSelected >= items.size()) {
            return;
        }
        // Clears the previous row whenever one is recorded and still in the list, whether or not
        // the new index differs.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            Bundle unselected = new Bundle();
            unselected.putBoolean(REFRESH_SELECT_STATUS_KEY, false);
            notifyItemChanged(selectedIndex, unselected);
        }
        if (indexSelected != selectedIndex) {
            Bundle selected = new Bundle();
            selected.putBoolean(REFRESH_SELECT_STATUS_KEY, true);
            notifyItemChanged(indexSelected, selected);
            selectedIndex = indexSelected;
        } else {
            selectedIndex = -1;
        }
    }

    public void setListener(CodedResultListener<SelectionParam> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<SelectionParam> data) {
        // Size is taken before clearing so the removal notice covers all old rows; selectedIndex
        // is not reset.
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
    public void refreshText(TextSiteConfigResp config) {
        // Appends four tags after existing entries; the first and third labels always come from
        // string resources, the other two from config getters unless config is null.
        items.add(new SelectionParam(TYPE_BRAND_BUSINESS_LIST, context.getString(TakeoutResources.StringRes.tagTypeOne)));
        items.add(new SelectionParam(TYPE_BRAND, config == null ? context.getString(TakeoutResources.StringRes.brandBusiness) : config.getTextBrandBusiness()));
        items.add(new SelectionParam(TYPE_CATEGORY, context.getString(TakeoutResources.StringRes.listTagTypeThree)));
        items.add(new SelectionParam(TYPE_GOOD_REVIEWS, config == null ? context.getString(TakeoutResources.StringRes.goodReviewsFirst) : config.getTextGoodReviewsFirst()));
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    static class ListTagViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemWaimaiHomeTagBinding binding;

        ListTagViewHolder(@NonNull RecyclerItemWaimaiHomeTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set color, size, typeface and background so a recycled holder shows
         * nothing left over; the label is 13sp either way, only weight and color change, and
         * unselected backgrounds use bgColor.
         */
        void bindStyle(Context context, boolean isSelected, String bgColor) {
            if (isSelected) {
                binding.b.setTextColor(Color.parseColor("#FF0E0808"));
                binding.b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.b.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                GradientDrawable selectedBg = ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#FFFFDB4F"), Color.parseColor("#FFFFC54D")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, Color.TRANSPARENT, 7, 7, 7, 7);
                binding.b.setBackground(selectedBg);
            } else {
                binding.b.setTextColor(Color.parseColor("#FF666666"));
                binding.b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.b.getPaint().setTypeface(Typeface.DEFAULT);
                GradientDrawable normalBg = ImageUtils.createSolidRoundRect(context, TextUtils.isEmpty(bgColor) ? Color.WHITE : Color.parseColor(bgColor), 0, Color.TRANSPARENT, 7);
                binding.b.setBackground(normalBg);
            }
        }
    }
}
