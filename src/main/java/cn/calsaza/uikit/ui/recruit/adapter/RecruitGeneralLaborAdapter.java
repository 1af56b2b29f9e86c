/*
 * Lists general-labor job entries, each with a logo, an optional publish date, a title and a
 * salary range in the user's stored currency, and forwards taps to a registered listener. While
 * the list is empty the adapter reports one extra row of view type -1 that shows a no-data text.
 * appendItems and refresh keep RecyclerView notifications consistent with that row, removing it
 * when the first items arrive and rebinding it when none arrive. refreshText swaps the no-data
 * text and rebinds every row.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitGeneralLaborAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<RecruitGeneralLaborResp> {
    private final List<RecruitGeneralLaborResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Set through setOnClickItemListener; until then it is null and taps are ignored.
     */
    private CodedResultListener<RecruitGeneralLaborResp> onItemClickListener;
    private String noDataText;

    public RecruitGeneralLaborAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still yields the placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each real row uses its own position as its view type, which the else branch of
        // onCreateViewHolder turns into an item holder.
        return items.isEmpty() ? -1 : position;
    }

    public void appendItems(List<RecruitGeneralLaborResp> status) {
        if (status == null || status.isEmpty()) {
            // The placeholder row exists only while the list is empty. It stays, and is rebound
            // at index 0.
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(status);
        // With 2 rows and 3 added, the size becomes 5 and positions 2 to 4 are inserted.
        notifyItemRangeInserted(items.size() - status.size(), status.size());
    }

    @Override
    public void refresh(List<RecruitGeneralLaborResp> statuses) {
        // getItemCount is at least 1, so count covers either the old rows or the placeholder. For
        // example, refreshing 3 old rows with 2 new ones removes 0 to 2 and inserts the
        // placeholder at 0; appendItems then removes it and inserts 0 to 1.
        final int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        // appendItems replaces the placeholder row inserted again above, or rebinds it.
        appendItems(statuses);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        if (resp == null) {
            noDataText = context.getString(StringRes2.noData);
        } else {
            noDataText = resp.getTextNoData();
        }
        final int count = getItemCount();
        // count is never 0 here, so the placeholder's text is rebound as well when the list is
        // empty.
        notifyItemRangeChanged(0, count);
    }

    @Override
    public void updateExposure(Map<RecruitGeneralLaborResp, Boolean> state) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type decides the holder class, so the cast to NoDataHolder matches what
        // onCreateViewHolder built for -1.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        RecruitGeneralLaborResp labor = items.get(position);
        if (labor == null) {
            return;
        }
        GeneralLaborViewHolder viewHolder = (GeneralLaborViewHolder) holder;
        // Passing true when exactly one entry exists makes that row match the parent width with a
        // 5dp end margin; otherwise it wraps its content with no margin.
        viewHolder.updateLayout(context, items.size() == 1);
        ImageLoader.loadCircleString(context, labor.getCompanyLogo(), 39.0F, 39.0F, 20, DrawableRes2.defaultLogo, viewHolder.logoView);
        if (TextUtils.isEmpty(labor.getFormatPublishDate())) {
            viewHolder.dateView.setVisibility(View.GONE);
        } else {
            viewHolder.dateView.setText(labor.getFormatPublishDate());
            viewHolder.dateView.setVisibility(View.VISIBLE);
        }
        viewHolder.titleView.setText(labor.getTitle());
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Falls back to the literal "元" when no currency is stored; otherwise the currency's short
        // name is passed to getSalaryRange.
        String currencyName = currency == null ? "元" : currency.getShortName();
        viewHolder.salaryView.setText(labor.getSalaryRange(currencyName));
        // The lambda captures position and labor as they were at bind time, and the listener
        // receives those values.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, position, labor, view));
    }

    private void onItemClick(GeneralLaborViewHolder holder, int position, RecruitGeneralLaborResp model, View view) {
        // Taps that isFastDoubleClick flags for this view are dropped before the listener runs.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onItemClickListener != null) {
            // The listener gets the bound position, a fixed code of 0 and the tapped entry.
            onItemClickListener.onResult(position, 0, model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(Layout2.generalLaborNoData, parent, false);
            return new NoDataHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(Layout2.itemGeneralLabor, parent, false);
            return new GeneralLaborViewHolder(view);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborResp> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class GeneralLaborViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView; updateLayout uses it.
         */
        private final View itemView;
        private final ImageView logoView;
        private final TextView dateView;
        private final TextView titleView;
        private final TextView salaryView;

        public GeneralLaborViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            logoView = itemView.findViewById(Id.logoView);
            dateView = itemView.findViewById(Id.dateView);
            titleView = itemView.findViewById(Id.titleView);
            salaryView = itemView.findViewById(Id.salaryView);
        }

        void updateLayout(Context context, boolean canMatchParent) {
            // The cast requires the parent to have supplied MarginLayoutParams, and
            // setLayoutParams is called again so the new width and margin take effect.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLayoutParams.width = canMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            marginLayoutParams.setMarginEnd(canMatchParent ? DensityUtil.dpToPx(context, 5.0F) : 0);
            itemView.setLayoutParams(marginLayoutParams);
        }
    }
}
