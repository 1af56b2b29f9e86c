/*
 * Shows a list of job positions, each as a name with its count in smaller grey text in
 * parentheses, plus a description rendered from HTML. The positions sit in an internal list:
 * refresh empties it, appendPositions adds to its end, and each step reports the exact removed or
 * inserted range to RecyclerView. countFormat is read from the site text config when the adapter
 * is built. It is read again whenever refreshText is called, which rebinds every current row so
 * the new wording shows.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter
        extends RecyclerView.Adapter<RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter.PositionDetailHolder>
        implements ListRefreshable<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> {

    private final Context context;
    private String countFormat;
    /**
     * Entries may be null; onBindViewHolder skips such rows.
     */
    private final List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions = new ArrayList<>();

    public RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    /**
     * The parameter shadows the field, so positions.size() below is the size of the incoming batch
     * and this.positions is the stored list.
     */
    public void appendPositions(List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        this.positions.addAll(positions);
        // Example: holding 2 positions and appending 3 gives a list of 5, so the inserted range
        // starts at 5 - 3 = 2 and covers 3 rows.
        notifyItemRangeInserted(this.positions.size() - positions.size(), positions.size());
    }

    @Override
    public void onBindViewHolder(@NonNull PositionDetailHolder holder, int position) {
        RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition item = positions.get(position);
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }
        // countFormat is a format string taking the count, e.g. a format of %d with a count of 5
        // gives "(5)".
        String countText = "(" + String.format(countFormat, item.getCount()) + ")";
        String nameAndCount = item.getName() + "  " + countText;
        SpannableString span = new SpannableString(nameAndCount);
        // The span starts at the full length minus the count text's length, so only the
        // parenthesized count is coloured. For example, "Engineer" (8 chars) + two spaces + "(5)"
        // (3 chars) is 13 chars, so the span covers 10 to 13.
        span.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF999999")),
                nameAndCount.length() - countText.length(),
                nameAndCount.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 13 a size in dip, so the count is drawn at 13dp next to the name.
        span.setSpan(
                new AbsoluteSizeSpan(13, true),
                nameAndCount.length() - countText.length(),
                nameAndCount.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.binding.nameText.setText(span);
        // The null image getter and tag handler mean images and unknown tags get no custom
        // handling.
        holder.binding.descriptionText.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_LEGACY, null, null));
    }

    @NonNull
    @Override
    public PositionDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PositionDetailHolder(RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions) {
        // The size is read before clearing, so the removal notice covers every old row.
        int count = getItemCount();
        if (!this.positions.isEmpty()) {
            this.positions.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendPositions(positions);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resource.
        countFormat = textSiteConfigResp == null ?
                context.getString(RecruitResources.StringRes.text_people_count) :
                textSiteConfigResp.getTextPeopleCount();
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * Holds the inflated item binding so binding can reach nameText and descriptionText without
     * view lookups.
     */
    static class PositionDetailHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding binding;

        public PositionDetailHolder(RecyclerItemRecruitJobFairJoinedEnterpriseEachPositionDetailInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void updateExposure(Map<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition, Boolean> visibilityMap) {

    }
}
