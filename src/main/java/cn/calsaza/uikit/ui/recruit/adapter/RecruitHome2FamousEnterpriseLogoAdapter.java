/*
 * Shows a growing list of enterprise logos in a RecyclerView, with each row holding one image
 * loaded as a circle over a placeholder drawable. Rows enter through appendItems, or through
 * refresh, which empties the list and then hands the new batch to appendItems. Both send range
 * insert and remove notifications rather than a whole data-set change. The exposure and site-text
 * hooks required by ListRefreshable are empty here.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitHome2FamousEnterpriseLogoAdapter
        extends RecyclerView.Adapter<RecruitHome2FamousEnterpriseLogoAdapter.LogoViewHolder>
        implements ListRefreshable<RecruitFamousEnterpriseResp> {

    private final Context context;
    /**
     * Backing list for getItemCount and onBindViewHolder; only appendItems and refresh change it.
     */
    private final List<RecruitFamousEnterpriseResp> items = new ArrayList<>();

    public RecruitHome2FamousEnterpriseLogoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<RecruitFamousEnterpriseResp> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // The inserted range starts at the old size: with 4 rows present and 3 added, the size
        // becomes 7 and rows 4 to 6 are reported as new.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull LogoViewHolder holder, int position) {
        final RecruitFamousEnterpriseResp item = items.get(position);
        // A null entry is skipped, so the view keeps whatever logo it was last bound to.
        if (null == item) {
            return;
        }

        ImageLoader.loadCircleString(context, item.getEnterpriseLogo(), 33f, 33f,
                20, RecruitResources.DrawableRes2.enterpriseLogoPlaceholder, holder.logoView);
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = RecruitResources.Layout2.famousEnterpriseLogoItem;
        final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new LogoViewHolder(view);
    }

    @Override
    public void updateExposure(Map<RecruitFamousEnterpriseResp, Boolean> itemAndIsShow) {
    }

    @Override
    public void refresh(List<RecruitFamousEnterpriseResp> items) {
        final int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        // The removal is reported before the new rows are appended, so the RecyclerView sees the
        // old rows leave and the new ones arrive as two separate changes; an empty old list sends
        // no removal.
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
    }

    /**
     * Caches the logo ImageView found in the inflated item layout, so binding does not search the
     * view tree on every bind.
     */
    static class LogoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView logoView;

        public LogoViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(RecruitResources.Id.enterpriseLogo);
        }
    }
}
