/*
 * Shows the newest recommended enterprises as cards with logo, name, open job count, staff size,
 * type, industry and city. The job count line comes from a format string that refreshText loads
 * from the site config or a string resource, and part of the formatted text is coloured. refresh
 * replaces the whole list with remove and insert notices. There is no placeholder row, so an empty
 * list shows nothing. A tap hands the enterprise's URL, not the item, to the registered listener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.NewestEnterprise;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NewestRecommendEnterpriseAdapter extends RecyclerView.Adapter<NewestRecommendEnterpriseAdapter.EnterpriseViewHolder> {
    private final Context context;
    private final List<NewestEnterprise> items;
    /**
     * Receives the tapped enterprise's URL. It may stay null, in which case taps do nothing.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * Format string taking one argument, the job count.
     */
    private String jobCountFormat;

    public NewestRecommendEnterpriseAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        this.refreshText(siteConfigResp);
    }

    @Override
    public int getItemCount() {
        // No placeholder row: the count is exactly the list size and may be 0.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EnterpriseViewHolder holder, int position) {
        NewestEnterprise item = this.items.get(position);
        if (item == null) {
            return;
        }
        // Passes 70 and 70 as the size, rounds all corners, and gives the default enterprise logo
        // drawable as the fallback resource.
        ImageLoader.loadStringSizedScaled(this.context, item.getLogoUrl(),
                70.f, 70.f, 4f, RoundedCornersTransformation.CornerType.ALL,
                22, RecruitResources.DrawableRes2.default_enterprise_logo, holder.logoView);
        // 设置企业名称
        holder.nameText.setText(item.getEnterpriseName());
        // A null format becomes an empty string, which formats to an empty description and gets no
        // colour span.
        String baseFormatStr = this.jobCountFormat == null ? "" : this.jobCountFormat;
        String description = String.format(baseFormatStr, item.getJobCount());
        SpannableString spannableString = new SpannableString(description);
        // The coloured span runs from index 4 up to five characters before the end, and it is set
        // only for text longer than 9 characters, so at least one character is coloured. A
        // 12-character text colours indices 4 to 6; a 10-character text colours only index 4.
        int termBegin = 4;
        int termEnd = spannableString.length() - 5;
        if (spannableString.length() > 9) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00c192")), termBegin, termEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.jobCountText.setText(spannableString);
        holder.employeesText.setText(item.getEmployees());
        holder.typeText.setText(item.getEnterpriseType());
        holder.industryText.setText(item.getEnterpriseIndustry());
        holder.cityText.setText(item.getCity());
        // The position bound here is captured and passed to the click callback.
        holder.rootView.setOnClickListener((View view) -> this.onItemClick(holder, position, item, view));
    }

    @NonNull
    @Override
    public EnterpriseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(EnterpriseViewHolder.LAYOUT, parent, false);
        return new EnterpriseViewHolder(itemView);
    }


    public void refresh(List<NewestEnterprise> items) {
        // Old rows are removed first, then any new ones are inserted from 0. Null or empty input
        // leaves the list empty.
        int itemCount = this.getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (0 < itemCount) {
            this.notifyItemRangeRemoved(0, itemCount);
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        this.notifyItemRangeInserted(0, items.size());
    }


    public void refreshText(TextSiteConfigResp config) {
        this.jobCountFormat = null == config ? this.context.getString(RecruitResources.StringRes2.text_recruit_position_num) : config.getTextReruitPositionNum();
        // 文案变化后刷新已显示的条目
        int itemCount = this.getItemCount();
        // Skipped while the list is empty, as there are no rows to update.
        if (itemCount > 0) {
            this.notifyItemRangeChanged(0, getItemCount());
        }
    }


    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


    private void onItemClick(EnterpriseViewHolder viewHolder, int position, NewestEnterprise item, View view) {
        // Taps flagged by CommonUtil.isFastDoubleClick are dropped. Otherwise the listener gets
        // the position as code, 0, and the item's URL.
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }
        if (null != this.onClickItemListener) {
            this.onClickItemListener.onResult(position, 0, item.getUrl());
        }
    }

    /**
     * Holds the card's root view for clicks and its logo and text views, each found once at
     * creation.
     */
    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {
        final static int LAYOUT = RecruitResources.Layout2.item_newest_recommend_enterprise;
        private final View rootView;
        private final ImageView logoView;
        private final TextView nameText;
        private final TextView jobCountText;
        private final TextView employeesText;
        private final TextView typeText;
        private final TextView industryText;
        private final TextView cityText;

        EnterpriseViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.logoView = itemView.findViewById(RecruitResources.Id.iv_enterprise_logo);
            this.nameText = itemView.findViewById(RecruitResources.Id.tv_enterprise_name);
            this.jobCountText = itemView.findViewById(RecruitResources.Id.tv_job_count);
            this.employeesText = itemView.findViewById(RecruitResources.Id.tv_employees);
            this.typeText = itemView.findViewById(RecruitResources.Id.tv_enterprise_type);
            this.industryText = itemView.findViewById(RecruitResources.Id.tv_enterprise_industry);
            this.cityText = itemView.findViewById(RecruitResources.Id.tv_city);
        }
    }
}
