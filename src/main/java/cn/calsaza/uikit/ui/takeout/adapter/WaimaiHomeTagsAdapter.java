/*
 * Shows the takeout home page's row of sort and filter tags as a single-choice list whose first
 * tag starts selected. The constructor fills four fixed tags through refreshText, with labels from
 * the site config or from string resources. A click calls selectPosition, which sends Bundle
 * payloads to the old and new rows so that only their style is rebound, and then passes the index
 * and tag to the listener. refresh swaps in a caller's list, and setHighlightUnselected restyles
 * all rows.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

public class WaimaiHomeTagsAdapter extends RecyclerView.Adapter<WaimaiHomeTagsAdapter.HomeTagViewHolder> implements ListRefreshable<SelectionParam> {
    /**
     * Type codes stored as the first SelectionParam argument of the tags built in refreshText.
     */
    public static final String TYPE_GENERAL_SORT = "0";
    public static final String TYPE_CATEGORY = "1";
    public static final String TYPE_BRAND_BUSINESS = "2";
    public static final String TYPE_GOOD_REVIEWS = "3";
    private static final String REFRESH_SELECT_STATUS_KEY = "refreshSelectStatus";

    private final Context context;
    private final List<SelectionParam> items = new ArrayList<>();
    /**
     * Starts at 0, so the first tag is drawn selected at creation; selectPosition only moves it to
     * another in-range index, never to a no-selection value.
     */
    private int selectedIndex = 0;
    /**
     * When true, unselected tags get a tinted background instead of white.
     */
    private boolean highlightUnselected = false;
    private CodedResultListener<SelectionParam> listener;

    public WaimaiHomeTagsAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Selection is applied before the listener runs, so the listener sees the new state;
     * re-clicking the selected tag still reports it, with 0 as the second argument.
     */
    private void onItemClick(int index, SelectionParam selectionParam, View view) {
        selectPosition(index);
        if (listener != null) {
            listener.onResult(index, 0, selectionParam);
        }
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> params) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input is ignored; otherwise only the appended range is announced, e.g. 4 tags
     * plus 3 inserts rows 4 to 6.
     */
    public void addItems(List<SelectionParam> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTagViewHolder holder, int position) {
        SelectionParam item = items.get(position);
        if (item == null) {
            return;
        }
        holder.binding.b.setText(item.getName());
        holder.bindStyle(context, highlightUnselected, position == selectedIndex);
        holder.binding.b.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTagViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise each payload is cast to Bundle
        // without a check, and only the selection key restyles the row, so text and click handler
        // keep their earlier binding.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial rebind: only the selection style changes
            for (Object payload : payloads) {
                Bundle b = (Bundle) payload;
                for (String key : b.keySet()) {
                    if (REFRESH_SELECT_STATUS_KEY.equals(key)) {
                        holder.bindStyle(context, highlightUnselected, b.getBoolean(key));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public HomeTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeTagViewHolder(RecyclerItemWaimaiHomeTagBinding.d(LayoutInflater.from(context), parent, false));
    }

    public void selectPosition(int indexSelected) {
        // Ignores a repeat of the current tag and any index outside the list, so a click on the
        // selected tag causes no rebind.
        if (indexSelected == selectedIndex || indexSelected < 0 || indexSelected >= items.size()) {
            return;
        }
        // The old row is unselected only if it still exists, since after refresh shortens the list
        // selectedIndex can point past the end.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            Bundle unselected = new Bundle();
            unselected.putBoolean(REFRESH_SELECT_STATUS_KEY, false);
            notifyItemChanged(selectedIndex, unselected);
        }
        Bundle selected = new Bundle();
        selected.putBoolean(REFRESH_SELECT_STATUS_KEY, true);
        notifyItemChanged(indexSelected, selected);
        selectedIndex = indexSelected;
    }

    public void setListener(CodedResultListener<SelectionParam> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(List<SelectionParam> data) {
        // Size is read before clearing so the removal notice covers every old row; selectedIndex
        // is left as is, so the tag at that position in the new list is drawn selected.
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
        // Appends four tags after any existing entries; the category label always comes from
        // string resources, the others from config getters unless config is null.
        items.add(new SelectionParam(TYPE_GENERAL_SORT, config == null ? context.getString(TakeoutResources.StringRes.generalSort) : config.getTextGeneralSort()));
        items.add(new SelectionParam(TYPE_CATEGORY, context.getString(TakeoutResources.StringRes.tagTypeOne)));
        items.add(new SelectionParam(TYPE_BRAND_BUSINESS, config == null ? context.getString(TakeoutResources.StringRes.brandBusiness) : config.getTextBrandBusiness()));
        items.add(new SelectionParam(TYPE_GOOD_REVIEWS, config == null ? context.getString(TakeoutResources.StringRes.goodReviewsFirst) : config.getTextGoodReviewsFirst()));
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    public void setHighlightUnselected(boolean highlightUnselected) {
        // No-op when unchanged; otherwise every row is rebound because the background of
        // unselected rows depends on the flag.
        if (highlightUnselected == this.highlightUnselected) {
            return;
        }
        this.highlightUnselected = highlightUnselected;
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    static class HomeTagViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemWaimaiHomeTagBinding binding;

        HomeTagViewHolder(@NonNull RecyclerItemWaimaiHomeTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set color, size, typeface and background, so a recycled holder keeps
         * nothing of the other state; selected tags get a bold 13sp label on a left-to-right
         * gradient, unselected ones a regular 12sp label on a solid rounded shape.
         */
        void bindStyle(Context context, boolean highlightUnselected, boolean isSelected) {
            if (isSelected) {
                binding.b.setTextColor(Color.parseColor("#FF0E0808"));
                binding.b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.b.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                GradientDrawable selectedBg = ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#FFFFDB4F"), Color.parseColor("#FFFFC54D")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, Color.TRANSPARENT, 7, 7, 7, 7);
                binding.b.setBackground(selectedBg);
            } else {
                binding.b.setTextColor(Color.parseColor("#FF666666"));
                binding.b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                binding.b.getPaint().setTypeface(Typeface.DEFAULT);
                GradientDrawable normalBg = ImageUtils.createSolidRoundRect(context, highlightUnselected ? Color.parseColor("#f5f5f7") : Color.WHITE, 0, Color.TRANSPARENT, 7);
                binding.b.setBackground(normalBg);
            }
        }
    }
}
