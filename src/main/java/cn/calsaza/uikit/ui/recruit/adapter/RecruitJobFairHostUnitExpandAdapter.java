/*
 * Lists a job fair's host units. Each row shows a title, an HTML description and a nested list of
 * four contact lines (phone, fax, mail and address) with localized labels. Each holder builds its
 * own vertical nested list with a divider and an info adapter once, when it is created. Each bind
 * rebuilds the four entries and refreshes that inner adapter. refreshText reloads the labels from
 * the site config or from string resources and rebinds the rows. Rows are replaced by refresh or
 * added by appendHostUnits.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Color2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.stringRes;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitJobFairHostUnitExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitJobFairHostUnitExpandAdapter extends RecyclerView.Adapter<RecruitJobFairHostUnitExpandAdapter.HostUnitViewHolder> implements ListRefreshable<RecruitJobFairDetailResp.HostUnit> {

    private final List<RecruitJobFairDetailResp.HostUnit> hostUnits = new ArrayList<>();
    private final Context context;

    /**
     * Set by refreshText before any bind, since the constructor calls it.
     */
    private String phoneLabel;
    private String faxLabel;
    private String mailLabel;
    private String addressLabel;

    public RecruitJobFairHostUnitExpandAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return hostUnits.size();
    }

    public void appendHostUnits(List<RecruitJobFairDetailResp.HostUnit> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.hostUnits.addAll(items);
        // The inserted range begins at the old size and covers as many rows as were added.
        notifyItemRangeInserted(this.hostUnits.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull HostUnitViewHolder holder, int position) {
        RecruitJobFairDetailResp.HostUnit item = hostUnits.get(position);
        // A null unit returns early, so the holder keeps what it showed before.
        if (item == null) {
            return;
        }

        holder.binding.tvTitle.setText(item.getTitle());
        // A null description becomes an empty string. The text is parsed in legacy mode with no
        // image getter or tag handler.
        holder.binding.tvDescription.setText(Html.fromHtml(item.getDescription() == null ? "" : item.getDescription(), Html.FROM_HTML_MODE_LEGACY, null, null));

        // A new list is built on each bind. Each label gets a full-width colon, and the four lines
        // always appear in the same order.
        List<ItemInfo> items = new ArrayList<>();
        items.add(new ItemInfo(phoneLabel + "：", item.getPhone()));
        items.add(new ItemInfo(faxLabel + "：", item.getFax()));
        items.add(new ItemInfo(mailLabel + "：", item.getEmail()));
        items.add(new ItemInfo(addressLabel + "：", item.getAddress()));

        // Refreshing the inner adapter replaces whatever the recycled holder showed for an earlier
        // unit.
        holder.infoAdapter.refresh(items);
    }

    @NonNull
    @Override
    public HostUnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HostUnitViewHolder(RecyclerItemRecruitJobFairHostUnitExpandBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<RecruitJobFairDetailResp.HostUnit> items) {
        // The count is read before clearing so that the removal covers every old row.
        int itemCount = getItemCount();
        if (!this.hostUnits.isEmpty()) {
            this.hostUnits.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendHostUnits(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each label falls back to its string resource when no site config is given.
        phoneLabel = siteConfig == null ? context.getString(stringRes.phone) : siteConfig.getTextPhone();
        faxLabel = siteConfig == null ? context.getString(stringRes.fax) : siteConfig.getTextFax();
        mailLabel = siteConfig == null ? context.getString(stringRes.mail) : siteConfig.getTextMail();
        addressLabel = siteConfig == null ? context.getString(stringRes.address) : siteConfig.getTextAddress();
        int itemCount = getItemCount();

        // Rows are rebound only when there are some, so the call before any data arrives sends no
        // change notice.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Exposure tracking does nothing for this list.
     */
    @Override
    public void updateExposure(Map<RecruitJobFairDetailResp.HostUnit, Boolean> map) {}

    /**
     * Owns one nested vertical list per row, set up once so that later binds only swap its data.
     */
    static class HostUnitViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitJobFairHostUnitExpandBinding binding;

        private final RecruitJobFairHostUnitInfoExpandAdapter infoAdapter;

        public HostUnitViewHolder(RecyclerItemRecruitJobFairHostUnitExpandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The nested list's layout manager, divider and adapter take their context from the
            // inflated root view.
            Context context = binding.getRoot().getContext();

            binding.rvInfo.setLayoutManager(new LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
            ));

            // Both paints come from the recruit divider color resource, which separates the
            // contact lines.
            FlexibleDividerDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                    .G(PaintFactory.createColorResPaint(context, Color2.recruit_divider, 16f))
                    .c0(PaintFactory.createColorResPaint(context, Color2.recruit_divider, 16f))
                    .J(true)
                    .Y();
            binding.rvInfo.addItemDecoration(divider);

            // One info adapter per holder, reused across binds through its refresh method.
            infoAdapter = new RecruitJobFairHostUnitInfoExpandAdapter(context);
            binding.rvInfo.setAdapter(infoAdapter);
        }
    }
}
