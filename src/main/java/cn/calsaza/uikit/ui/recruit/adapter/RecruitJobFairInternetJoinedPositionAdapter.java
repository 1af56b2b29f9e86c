/*
 * Shows a list of job fair positions, each with a name and either a negotiable-salary label or a
 * formatted salary range. Rows use one of two layouts, picked by the searchMode flag given at
 * construction. Rows come in through refresh or addItems and are bound in onBindViewHolder. A row
 * tap is debounced and passed to the single click listener with the row index, code 0 and the
 * position id. refreshText sets the label used for negotiable salaries and rebinds all rows, so
 * the label must be set before the first bind, which the constructor does.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp.InternetJoinedPosition;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Color2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetJoinedPositionBinding;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding;
import res.AppResources;
import span.LetterSpacingSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairInternetJoinedPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<InternetJoinedPosition> {

    private final Context context;
    /**
     * Fixed for the adapter's life; it decides both which holder class onCreateViewHolder builds
     * and which class onBindViewHolder casts to, so the two always agree.
     */
    private final boolean searchMode;
    private final List<InternetJoinedPosition> items = new ArrayList<>();
    /**
     * Label shown instead of a salary range when a position is negotiable; refreshText takes it
     * from the site config, or from a string resource when the config is null.
     */
    private String negotiateText;

    /**
     * May stay null, in which case taps are still debounced but reported to no one.
     */
    private CodedResultListener<String> clickListener;

    public RecruitJobFairInternetJoinedPositionAdapter(Context context, boolean searchMode) {
        this.context = context;
        this.searchMode = searchMode;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the end and reports the insert range from the new size: with 3 rows and 2 added,
     * the size becomes 5 and rows 3 to 4 are inserted. Null or empty input changes nothing and
     * sends no notification.
     */
    public void addItems(List<InternetJoinedPosition> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        InternetJoinedPosition item = items.get(position);
        if (item == null) {
            return;
        }

        if (searchMode) {
            SearchPositionHolder searchPositionHolder = (SearchPositionHolder) holder;
            // odd rows get a separate background, the last one a rounded variant
            if (position % 2 == 1) {
                // Only an odd index can get the rounded last-row background: with 2 rows, row 1 is
                // odd and last; with 3 rows the last index 2 is even and keeps the default
                // background.
                if (position == (getItemCount() - 1)) {
                    searchPositionHolder.binding.getRoot().setBackgroundResource(DrawableRes2.bg_recruit_search_position_last);
                } else {
                    searchPositionHolder.binding.getRoot().setBackgroundColor(ImageUtils.getColorById(context, Color2.recruit_search_position_odd_bg));
                }
            } else {
                // Recycled holders may carry an odd-row background from an earlier bind, so even
                // rows restore the layout's own background. newDrawable gives each row its own
                // drawable instead of sharing one instance, and a layout with no background stays
                // without one.
                searchPositionHolder.binding.getRoot().setBackground(searchPositionHolder.defaultBackground == null
                        ? null : searchPositionHolder.defaultBackground.newDrawable());
            }
            searchPositionHolder.binding.tvPositionName.setText(item.getPositionName());
            if (item.isNegotiate()) {
                //面议
                searchPositionHolder.binding.tvSalary.setText(negotiateText);
                searchPositionHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // The typeface and letter spacing span are built again on each bind and handed to
                // getSalaryRange to style the range text.
                Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, AppResources.FontRes.salary_font), Typeface.NORMAL);
                LetterSpacingSpan letterSpacingSpan = new LetterSpacingSpan(DensityUtil.dp(context, 14), -2);
                SpannableString spannableString = RecruitPositionResp.getSalaryRange(item.getMinSalary()
                        , item.getMaxSalary(), false, typeface, letterSpacingSpan);
                // A null range clears the text, so a recycled row does not keep the salary of the
                // row it showed before.
                if (null == spannableString) {
                    searchPositionHolder.binding.tvSalary.setText("");
                } else {
                    searchPositionHolder.binding.tvSalary.setText(spannableString);
                }
            }
            // The listener is set again on every bind, so it refers to the item bound last.
            searchPositionHolder.binding.getRoot().setOnClickListener(v -> {
                onSearchItemClick(searchPositionHolder, position, item, v);
            });
        } else {
            PositionHolder positionHolder = (PositionHolder) holder;
            positionHolder.binding.tvPositionName.setText(item.getPositionName());
            if (item.isNegotiate()) {
                //面议
                positionHolder.binding.tvSalary.setText(negotiateText);
                positionHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, AppResources.FontRes.salary_font), Typeface.NORMAL);
                LetterSpacingSpan letterSpacingSpan = new LetterSpacingSpan(DensityUtil.dp(context, 14), -2);
                SpannableString spannableString = RecruitPositionResp.getSalaryRange(item.getMinSalary()
                        , item.getMaxSalary(), false, typeface, letterSpacingSpan);
                if (null == spannableString) {
                    positionHolder.binding.tvSalary.setText("");
                } else {
                    positionHolder.binding.tvSalary.setText(spannableString);
                }
            }
            positionHolder.binding.getRoot().setOnClickListener(v -> {
                onItemClick(positionHolder, position, item, v);
            });
        }
    }

    /**
     * Debounces by the row's root view, so a tap too soon after the last one is dropped. The
     * listener gets the row index, the fixed code 0 and the position id.
     */
    private void onSearchItemClick(SearchPositionHolder holder, int position, InternetJoinedPosition item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != clickListener) {
            clickListener.onResult(position, 0, item.getId());
        }
    }

    /**
     * Same flow as onSearchItemClick, for the plain row layout.
     */
    private void onItemClick(PositionHolder holder, int position, InternetJoinedPosition item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != clickListener) {
            clickListener.onResult(position, 0, item.getId());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (searchMode) {
            return new SearchPositionHolder(RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding.inflate(LayoutInflater.from(context)
                    , parent, false));
        } else {
            return new PositionHolder(RecyclerItemRecruitJobFairInternetJoinedPositionBinding.inflate(LayoutInflater.from(context)
                    , parent, false));
        }
    }

    /**
     * Reads the old count before clearing, because after clear getItemCount returns 0 and the
     * removal could not be reported. The new rows then go through addItems, so null or empty input
     * leaves the list empty.
     */
    @Override
    public void refresh(List<InternetJoinedPosition> items) {
        int size = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addItems(items);
    }

    @Override
    public void updateExposure(Map<InternetJoinedPosition, Boolean> items) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Called from the constructor while the list is empty, so no rows are rebound then; later
        // calls rebind every row to show the new label.
        this.negotiateText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_salary_negotiate) : textSiteConfigResp.getTextSalaryNegotiate();

        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    /**
     * Holds the search layout binding together with the background constant state captured once at
     * creation, before any bind changes it.
     */
    static class SearchPositionHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding binding;
        private final Drawable.ConstantState defaultBackground;

        SearchPositionHolder(RecyclerItemRecruitJobFairInternetSearchJoinedPosistionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            Drawable background = binding.getRoot().getBackground();
            this.defaultBackground = background == null ? null : background.getConstantState();
        }
    }

    static class PositionHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetJoinedPositionBinding binding;

        PositionHolder(RecyclerItemRecruitJobFairInternetJoinedPositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }
}
