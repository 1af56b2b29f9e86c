/*
 * Shows a list of name/value rows in which each name cell is given a minimum width equal to the
 * widest name measured so far, so the value column starts at the same offset on every row. Items
 * arrive through refresh or appendItems. appendItems measures each name with a shared Paint before
 * adding it, and onBindViewHolder applies that width. A row with an empty value shows a localized
 * no-data text in grey instead, and refreshText replaces that text and rebinds the visible rows.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitEnterpriseRegisterInfoAdapter extends RecyclerView.Adapter<RecruitEnterpriseRegisterInfoAdapter.EnterpriseInfoViewHolder> implements ListRefreshable<ItemInfo> {

    private final List<ItemInfo> items = new ArrayList<>();
    private final Paint paint;
    private final Context context;
    /**
     * Widest name seen so far, in pixels; it only grows, because appendItems keeps the maximum of
     * the old value and each new width.
     */
    private float maxNameWidth = 0f;
    private String noDataText;

    public RecruitEnterpriseRegisterInfoAdapter(Context context) {
        this.context = context;
        // Runs before paint is built, which works because refreshText reads only context, already
        // assigned above; with no items yet it sends no change notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
        paint = new Paint();
        paint.setColor(Color.parseColor("#ff888888"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Only the text size affects measureText; 13dp is converted to pixels so the measured
        // widths are in the same unit that setMinWidth takes.
        paint.setTextSize(DensityUtil.dpToPx(context, 13.0F));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<ItemInfo> status) {
        if (status == null || status.isEmpty()) {
            return;
        }
        for (ItemInfo info : status) {
            float width = paint.measureText(info.getName());
            maxNameWidth = Math.max(maxNameWidth, width);
        }

        items.addAll(status);
        // The new rows start where the old list ended: with 4 existing rows and 3 added, the size
        // is 7 and the insert covers positions 4 to 6.
        notifyItemRangeInserted(items.size() - status.size(), status.size());
    }

    @Override
    public void refresh(List<ItemInfo> statuses) {
        // The count is read before clearing so the removal notice covers exactly the rows that
        // were shown.
        final int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(statuses);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        if (resp == null) {
            noDataText = context.getString(StringRes2.noDataYet);
        } else {
            noDataText = resp.getTextNoDataYet();
        }
        final int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<ItemInfo, Boolean> state) {
    }

    @Override
    public void onBindViewHolder(@NonNull EnterpriseInfoViewHolder holder, int position) {
        ItemInfo itemInfo = items.get(position);
        if (itemInfo == null) {
            return;
        }
        // The cast truncates the float width, so 87.6 becomes 87 pixels.
        holder.nameView.setMinWidth((int) maxNameWidth);
        holder.nameView.setText(itemInfo.getName());
        if (TextUtils.isEmpty(itemInfo.getValue())) {
            holder.valueView.setText(noDataText);
            holder.valueView.setTextColor(Color.parseColor("#ff888888"));
        } else {
            holder.valueView.setText(itemInfo.getValue());
            holder.valueView.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    @NonNull
    @Override
    public EnterpriseInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(Layout2.itemEnterpriseRegisterInfo, parent, false);
        return new EnterpriseInfoViewHolder(view);
    }

    static class EnterpriseInfoViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView valueView;

        public EnterpriseInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(Id.nameView);
            valueView = itemView.findViewById(Id.valueView);
        }
    }
}
