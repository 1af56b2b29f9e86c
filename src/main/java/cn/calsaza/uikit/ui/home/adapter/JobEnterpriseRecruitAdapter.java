/*
 * Binds a list of recruitment positions to RecyclerView rows that show title, salary and optional
 * tags, and reports taps to one listener. refresh or appendItems load the data, while refreshText
 * sets the "top", "hurry" and "negotiable" labels from a site config or from string resources.
 * Each data or label change sends a matching range notification so RecyclerView rebinds only the
 * affected rows. Taps go through a double-click filter before the listener receives the position,
 * code 0 and the item.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import span.LetterSpacingSpan;

public class JobEnterpriseRecruitAdapter extends RecyclerView.Adapter<JobEnterpriseRecruitAdapter.JobEnterpriseRecruitViewHolder>
        implements ListRefreshable<RecruitPositionResp>
{
    /*置顶 紧急招聘 面议*/
    private String topText;
    private String hurryText;
    private String negotiateText;

    /**
     * Backing rows in display order. Every notification below is computed from its size before or
     * after a change.
     */
    private final List<RecruitPositionResp> items = new ArrayList<>();
    private final Context context;
    /**
     * When this is null, taps are filtered and then ignored.
     */
    private CodedResultListener<RecruitPositionResp> clickListener;

    public JobEnterpriseRecruitAdapter(Context context)
    {
        // Only the application context is stored, and strings, fonts and inflation all use it.
        this.context = context.getApplicationContext();
        // Field initializers have already run, so items exists and is empty, and refreshText sends
        // no notification here.
        refreshText(LanguageConfigCache.getSiteConfig(this.context));
    }

    static class JobEnterpriseRecruitViewHolder extends RecyclerView.ViewHolder
    {

        private final View rootView;
        private final TextView titleView;
        private final TextView topView;
        private final TextView hurryView;
        private final TextView salaryView;
        private final TextView typeView;
        private final TextView yearsView;
        private final TextView educationView;

        JobEnterpriseRecruitViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(AppResources.ViewIds.position_name);
            this.topView = itemView.findViewById(AppResources.ViewIds.position_top);
            this.hurryView = itemView.findViewById(AppResources.ViewIds.position_hurry);
            this.salaryView = itemView.findViewById(AppResources.ViewIds.position_salary);
            this.typeView = itemView.findViewById(AppResources.ViewIds.position_type);
            this.yearsView = itemView.findViewById(AppResources.ViewIds.working_years);
            this.educationView = itemView.findViewById(AppResources.ViewIds.education);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void appendItems(List<RecruitPositionResp> appendItems)
    {
        // Null or empty input does nothing. Otherwise the new rows are announced at the old end:
        // with 5 existing rows, appending 3 inserts positions 5 to 7.
        if (appendItems != null && !appendItems.isEmpty())
        {
            final int oldCount = items.size();
            this.items.addAll(appendItems);
            this.notifyItemRangeInserted(oldCount, appendItems.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JobEnterpriseRecruitViewHolder holder, int position)
    {
        RecruitPositionResp resp = items.get(position);
        if (resp == null) return;
        holder.titleView.setText(resp.getPositionName());
        // The label text is set on every bind, but it is only shown for top items. Both visibility
        // branches are needed because a recycled holder keeps its last state.
        holder.topView.setText(topText);
        if (resp.isTop())
        {
            holder.topView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.topView.setVisibility(View.GONE);
        }
        holder.hurryView.setText(hurryText);
        // A negotiated salary shows the configured text at 14sp. Any other salary shows the styled
        // range at 16sp.
        if (resp.isNegotiateSalary())
        {
            holder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.salaryView.setText(negotiateText);
        }
        else
        {
            holder.salaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The range is built with the salary font and a letter-spacing span sized from 14sp. A
            // null result clears the view so a recycled row does not keep the previous salary.
            SpannableString text = resp.getSalaryRange(Typeface.create(ResourcesCompat.getFont(context, AppResources.FontRes.salary_font), Typeface.NORMAL),
                    new LetterSpacingSpan(DensityUtil.spToPx(context, 14), -3));
            if (text == null)
            {
                holder.salaryView.setText("");
            }
            else
            {
                holder.salaryView.setText(text);
            }
        }

        holder.typeView.setText(resp.getPositionType());
        // Each tag is hidden when its text is null or empty, and shown otherwise.
        holder.typeView.setVisibility(TextUtils.isEmpty(resp.getPositionType()) ? View.GONE : View.VISIBLE);

        holder.yearsView.setText(resp.getWorkingYears());
        holder.yearsView.setVisibility(TextUtils.isEmpty(resp.getWorkingYears()) ? View.GONE : View.VISIBLE);

        holder.educationView.setText(resp.getEducation());
        holder.educationView.setVisibility(TextUtils.isEmpty(resp.getEducation()) ? View.GONE : View.VISIBLE);
        // The lambda captures the position and item at bind time, and these are the values the
        // listener receives.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, resp, v));
    }

    private void onItemClick(JobEnterpriseRecruitViewHolder holder, int position, RecruitPositionResp resp, View view)
    {
        // Taps that CommonUtil.isFastDoubleClick reports for this row are dropped before they
        // reach the listener.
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
    public JobEnterpriseRecruitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_job_enterprise_recruit, parent, false);
        return new JobEnterpriseRecruitViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> statuses)
    {

    }

    @Override
    public void refresh(List<RecruitPositionResp> items)
    {
        // The count is taken before clearing so that the removal notice covers exactly the old
        // rows. appendItems then inserts from position 0, and null or empty input leaves the list
        // empty.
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
        // Without a site config, the three labels come from string resources. With one, they are
        // used exactly as the config returns them.
        if (config == null)
        {
            hurryText = context.getString(AppResources.StringRes.app_job_hurry_recruit);
            topText = context.getString(AppResources.StringRes.app_job_top);
            negotiateText = context.getString(AppResources.StringRes.app_job_salary_negotiate);
        }
        else
        {
            hurryText = config.getTextHurry();
            topText = config.getTextTop();
            negotiateText = config.getTextSalaryNegotiate();
        }
        int count = getItemCount();
        if (count > 0)
        {
            // Rebinding every row makes the new labels appear on rows already on screen.
            notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> listener)
    {
        // Replaces any earlier listener. Passing null stops click delivery.
        this.clickListener = listener;
    }
}
