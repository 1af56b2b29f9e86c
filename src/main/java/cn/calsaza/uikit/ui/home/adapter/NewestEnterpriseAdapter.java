/*
 * Shows recruiting enterprises as RecyclerView rows with a logo, a name with an optional certified
 * badge, a formatted open-position count, and scale, nature and industry text. Data arrives
 * through refresh or appendItems, and each sends range notifications for only the rows that
 * changed. refreshText loads the position-count format from a site config or from a string
 * resource, then rebinds every row. During binding, the formatted count is partly recolored and
 * enlarged by fixed character offsets, and taps reach one listener after a double-click filter.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 最新招聘的企业
 */
public class NewestEnterpriseAdapter extends RecyclerView.Adapter<NewestEnterpriseAdapter.NewestEnterpriseViewHolder>
        implements ListRefreshable<RecruitEnterpriseResp>
{

    /**
     * Backing rows in display order. Removal and insertion notices are derived from its size.
     */
    private final List<RecruitEnterpriseResp> items = new ArrayList<>();
    /**
     * The caller's context is stored as given and used for inflation, images, drawables and
     * strings.
     */
    private final Context context;
    private CodedResultListener<RecruitEnterpriseResp> clickListener;

    //招聘岗位数量文案
    private String countTextFormat;

    public NewestEnterpriseAdapter(Context context)
    {
        this.context = context;
        // Items is already empty here, so this call only sets the format and sends no
        // notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    static class NewestEnterpriseViewHolder extends RecyclerView.ViewHolder
    {
        private final View rootView;
        private final ImageView logoView;
        private final TextView nameView;
        private final TextView positionCountView;
        private final TextView scaleView;
        private final TextView natureView;
        private final TextView industryView;

        NewestEnterpriseViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.rootView = itemView;
            this.logoView = itemView.findViewById(AppResources.ViewIds.enterprise_logo);
            this.nameView = itemView.findViewById(AppResources.ViewIds.enterprise_name);
            this.positionCountView = itemView.findViewById(AppResources.ViewIds.enterprise_position_count);
            this.scaleView = itemView.findViewById(AppResources.ViewIds.enterprise_scale);
            this.natureView = itemView.findViewById(AppResources.ViewIds.enterprise_nature);
            this.industryView = itemView.findViewById(AppResources.ViewIds.enterprise_industry);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void appendItems(List<RecruitEnterpriseResp> appendItems)
    {
        // Null or empty input does nothing. Otherwise insertion starts at the old size: with 4
        // rows, appending 2 inserts positions 4 and 5.
        if (appendItems != null && !appendItems.isEmpty())
        {
            final int oldCount = items.size();
            this.items.addAll(appendItems);
            this.notifyItemRangeInserted(oldCount, appendItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewestEnterpriseViewHolder holder, int position)
    {
        RecruitEnterpriseResp resp = items.get(position);
        if (resp == null) return;
        // The logo loads with a placeholder drawable resource and rounding on all corners.
        ImageLoader.loadStringSigned(context,
                resp.getEnterpriseLogo(),
                0f,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                AppResources.DrawableRes2.enterprise_logo_placeholder,
                holder.logoView);
        holder.nameView.setText(resp.getName());
        // Both branches set the end drawable, because a recycled holder would otherwise keep the
        // badge from its previous row.
        if (resp.isCertificate())
        {
            holder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_enterprise_certified), null);
            holder.nameView.setCompoundDrawablePadding(12);
        }
        else
        {
            holder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // A null format becomes an empty pattern, which yields an empty string and skips styling.
        String countStr = String.format(countTextFormat == null ? "" : countTextFormat, resp.getAvailablePositionCount());
        SpannableString sb = new SpannableString(countStr);
        // Styling runs only for results longer than 9 characters. It covers index 4 up to, but not
        // including, length minus 5. For a 12-character result, that is indices 4 to 6.
        if (sb.length() > 9)
        {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00c192"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);

            // Both spans use the same range, and INCLUSIVE_EXCLUSIVE flags, so the color and the
            // 1.1x size apply to exactly the same characters.
            sb.setSpan(foregroundColorSpan, 4, countStr.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(sizeSpan, 4, countStr.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        holder.positionCountView.setText(sb);
        holder.scaleView.setText(resp.getScale());
        holder.natureView.setText(resp.getNature());
        holder.industryView.setText(resp.getIndustryName());
        // The lambda captures the bind-time position and item, which the listener receives.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, resp, v));
    }

    private void onItemClick(NewestEnterpriseViewHolder holder, int position, RecruitEnterpriseResp resp, View v)
    {
        // Taps that CommonUtil.isFastDoubleClick reports for this row are dropped.
        if (CommonUtil.isFastDoubleClick(holder.rootView))
        {
            return;
        }
        if (clickListener != null)
        {
            clickListener.onResult(position, 0, resp);
        }
    }

    @NonNull
    @Override
    public NewestEnterpriseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_newest_enterprise, parent, false);
        return new NewestEnterpriseViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<RecruitEnterpriseResp, Boolean> statuses)
    {

    }

    @Override
    public void refresh(List<RecruitEnterpriseResp> items)
    {
        // The old count is taken before clearing so the removal notice covers exactly the previous
        // rows. appendItems then inserts from 0, and null or empty input leaves the list empty.
        final int oldCount = getItemCount();
        if (!this.items.isEmpty())
        {
            this.items.clear();
        }
        if (oldCount > 0)
        {
            this.notifyItemRangeRemoved(0, oldCount);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp config)
    {
        // Without a site config, the format comes from a string resource. With one, it is used
        // exactly as the config returns it.
        if (config == null)
        {
            countTextFormat = context.getString(AppResources.StringRes.app_no_of_recruiting_position);
        }
        else
        {
            countTextFormat = config.getTextReruitPositionNum();
        }
        int count = getItemCount();
        if (count > 0)
        {
            // Rebinding every row reformats the counts of rows already on screen.
            notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitEnterpriseResp> listener)
    {
        // Replaces any earlier listener. Passing null stops click delivery.
        this.clickListener = listener;
    }
}
