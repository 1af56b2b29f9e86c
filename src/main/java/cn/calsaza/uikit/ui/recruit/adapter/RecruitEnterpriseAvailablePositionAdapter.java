/*
 * Lists a company's open positions, showing for each one its name, its salary and a one-line
 * summary of place, experience and education, and passes the tapped position object to one
 * listener. The salary shows either a localized negotiable label or a styled range built by the
 * item, with the text size switched to match. The summary joins the non-empty parts with a pipe
 * separator and dims each separator with spans. refresh and addPositions keep the list and
 * RecyclerView's notifications in step, and refreshText swaps the negotiable label and rebinds
 * every row.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitEnterpriseAvailablePositionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import callback2.CodedResultListener;
import span.LetterSpacingSpan;

public class RecruitEnterpriseAvailablePositionAdapter extends RecyclerView.Adapter<RecruitEnterpriseAvailablePositionAdapter.AvailablePositionViewHolder> implements ListRefreshable<RecruitPositionResp> {

    private final Context context;
    private final List<RecruitPositionResp> positions = new ArrayList<>();
    private CodedResultListener<RecruitPositionResp> onClickListener;
    /**
     * Label shown when a position's salary is negotiable; set only by refreshText.
     */
    private String negotiateSalaryText;

    public RecruitEnterpriseAvailablePositionAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        // context is assigned first because refreshText falls back to context.getString when the
        // config is null.
        refreshText(resp);
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> map) {
    }

    @Override
    public void refresh(List<RecruitPositionResp> list) {
        int itemCount = getItemCount();
        if (!positions.isEmpty()) {
            positions.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addPositions(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        negotiateSalaryText = resp == null ? context.getString(R.string.salary_negotiate)
                : resp.getTextSalaryNegotiate();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Appends and reports the insert starting at the old size. For example, 2 positions plus 3 new
     * ones report 3 inserts at index 2.
     */
    public void addPositions(List<RecruitPositionResp> list) {
        if (list != null && !list.isEmpty()) {
            positions.addAll(list);
            notifyItemRangeInserted(positions.size() - list.size(), list.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> listener) {
        onClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AvailablePositionViewHolder holder, int position) {
        RecruitPositionResp positionResp = positions.get(position);
        // A null entry binds nothing, so the holder keeps whatever it showed before.
        if (positionResp == null) return;

        holder.binding.subtitleText.setText(positionResp.getPositionName());
        // The text size is set in both branches because holders are reused: 14sp for the label and
        // 16sp for a range.
        if (positionResp.isNegotiateSalary()) {
            holder.binding.detailText.setText(negotiateSalaryText);
            holder.binding.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.binding.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            SpannableString salaryRange = positionResp.getSalaryRange(
                    Typeface.create(ResourcesCompat.getFont(context, R.font.salary_font), Typeface.NORMAL),
                    new LetterSpacingSpan(DensityUtil.dp2px(context, 14), -3)
            );
            // A null range clears the text, so a reused row shows no salary from an earlier item.
            if (salaryRange == null) {
                holder.binding.detailText.setText("");
            } else {
                holder.binding.detailText.setText(salaryRange);
            }
        }

        String place = positionResp.getJobAddressName();
        String expYears = positionResp.getWorkingYears();
        String education = positionResp.getEducation();
        // A place or experience value longer than 10 characters keeps its first 8 and gains "...".
        // For example, "Shanghai Pudong" (15 chars) becomes "Shanghai...". Education is never
        // shortened.
        if (!TextUtils.isEmpty(place) && place.length() > 10) {
            place = place.substring(0, 8) + "...";
        }
        if (!TextUtils.isEmpty(expYears) && expYears.length() > 10) {
            expYears = expYears.substring(0, 8) + "...";
        }

        // Empty parts are dropped before joining, so there is no stray separator. For example,
        // place "Beijing", experience "3 years" and an empty education give "Beijing  |  3 years".
        // If all three are empty, the text is empty.
        String text = Stream.of(place, expYears, education)
                .filter(RecruitEnterpriseAvailablePositionAdapter::isNotEmpty)
                .collect(Collectors.joining("  |  "));
        SpannableString wordSpan = new SpannableString(text);
        // Styles each separator found by the index of its pipe. In "Beijing  |  3 years" the pipe
        // is at index 9, so only i = 9 matches.
        IntStream.range(0, text.length())
                .filter(i -> isPipeAt(text, i))
                .forEach(i -> applySeparatorStyle(wordSpan, i));

        holder.binding.titleText.setText(wordSpan);

        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, positionResp, v));
    }

    private static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True when i is the pipe's index, because the separator starts two spaces earlier. For i
     * below 2 the offset is negative, and startsWith then returns false.
     */
    private static boolean isPipeAt(String text, int i) {
        return text.startsWith("  |  ", i - 2);
    }

    /**
     * The span runs from i - 2 up to, but not including, i + 2: the two spaces before the pipe,
     * the pipe and the first space after it. For the pipe at 9 that covers 7 to 10. The text is
     * drawn in a fixed gray at 10dp.
     */
    private static void applySeparatorStyle(SpannableString wordSpan, int i) {
        wordSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), i - 2, i + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordSpan.setSpan(new AbsoluteSizeSpan(10, true), i - 2, i + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Drops a tap that isFastDoubleClick flags, then passes the position from bind time, code 0
     * and the bound item.
     */
    private void onItemClick(AvailablePositionViewHolder holder, int position, RecruitPositionResp positionResp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (onClickListener != null) {
            onClickListener.onResult(position, 0, positionResp);
        }
    }

    @NonNull
    @Override
    public AvailablePositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemRecruitEnterpriseAvailablePositionBinding binding = RecyclerItemRecruitEnterpriseAvailablePositionBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AvailablePositionViewHolder(binding);
    }

    static class AvailablePositionViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitEnterpriseAvailablePositionBinding binding;

        public AvailablePositionViewHolder(@NonNull RecyclerItemRecruitEnterpriseAvailablePositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
