/*
 * Shows visitors of a job fair as rows of a round avatar and one line of text: the visitor's name,
 * a viewed label in grey, then the company placed into a format string. The constructor measures a
 * fixed suffix once to cap the text width, and loads the labels through refreshText before any row
 * is bound. Rows arrive through refresh or addItems, which report exact insert and remove ranges.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairInternetVisitorBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairInternetVisitorInfoAdapter extends RecyclerView.Adapter<RecruitJobFairInternetVisitorInfoAdapter.VisitorHolder> implements ListRefreshable<RecruitJobFairDetailResp.VisitorInfo> {

    private final Context context;
    private final List<RecruitJobFairDetailResp.VisitorInfo> items = new ArrayList<>();
    private String companyPositionText;
    /**
     * Pixel width for the visitor text: 222 dp less the measured width of the suffix, worked out
     * once and applied to every row.
     */
    private final float maxNameWidth;
    /**
     * Label placed right after the name; its length also sets where the grey span ends.
     */
    private String viewedText;

    public RecruitJobFairInternetVisitorInfoAdapter(Context context) {
        this.context = context;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT);
        // Paint text size is in pixels, so 12 dp is converted to pixels before the suffix is
        // measured.
        paint.setTextSize(DensityUtil.dp(context, 12));

        // reserve room for the trailing suffix text
        maxNameWidth = DensityUtil.dp(context, 222) - paint.measureText("的职位");
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends and reports the inserted range from the new size; null or empty input is ignored.
     */
    public void addItems(List<RecruitJobFairDetailResp.VisitorInfo> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull VisitorHolder holder, @SuppressLint("RecyclerView") int position) {
        RecruitJobFairDetailResp.VisitorInfo item = items.get(position);
        if (null == item) {
            return;
        }
        holder.binding.tvVisitor.setMaxWidth((int) maxNameWidth);
        ImageLoader.loadCircleString(context, item.getAvatar(), 15f, 15f, 22
                , DrawableRes2.ic_recruit_default_avatar, holder.binding.ivAvatar);
        // A null name becomes empty, since Java string concatenation would otherwise insert the
        // word null.
        String username = null == item.getUsername() ? "" : item.getUsername();
        String content = username + viewedText + String.format(companyPositionText, item.getCompany());
        SpannableString spannableString = new SpannableString(content);
        // Opaque light grey, applied only to the viewed label.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFCCCCCC"));
        // The span runs from the end of the name to the end of the label: a 3-character name and a
        // 2-character label give the range 3 to 5. Without a name no span is set, so the whole
        // line keeps the view's own colour.
        if (!TextUtils.isEmpty(item.getUsername())) {
            int start = item.getUsername().length();
            int end = start + viewedText.length();
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.binding.tvVisitor.setText(spannableString);
    }

    @NonNull
    @Override
    public VisitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VisitorHolder(RecyclerItemRecruitJobFairInternetVisitorBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<RecruitJobFairDetailResp.VisitorInfo> items) {
        // Takes the old count before clearing so the removal can be reported, then adds the new
        // rows through addItems.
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
    public void updateExposure(Map<RecruitJobFairDetailResp.VisitorInfo, Boolean> items) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to string resources. During construction the list is empty so
        // nothing is rebound; later calls rebind every row.
        this.companyPositionText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_company_position) : textSiteConfigResp.getTextCompanyPosition();
        this.viewedText = null == textSiteConfigResp ? context.getString(StringRes2.recruit_viewed) : textSiteConfigResp.getTextViewed();
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    static class VisitorHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitJobFairInternetVisitorBinding binding;

        public VisitorHolder(RecyclerItemRecruitJobFairInternetVisitorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
