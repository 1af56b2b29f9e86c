/*
 * Binds a list of EstateManager records to rows that show a circular avatar, a job-title badge, a
 * name, and rent, sell and deal counts. refreshText caches four label texts, at construction from
 * the site config and again when the host calls it, and each bind writes them into the row.
 * refresh swaps the whole list using removal and insertion notices. A click that passes the
 * double-click filter reports the item's position, code 0 and link to the single listener.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateManager;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class EstateManagerAdapter extends RecyclerView.Adapter<EstateManagerAdapter.ManagerViewHolder> {

    /**
     * Backing list; a null entry binds only the labels.
     */
    private final List<EstateManager> items = new ArrayList<>();

    private final Context context;

    /**
     * Label texts shared by all rows, set only in refreshText.
     */
    private String rentText;
    private String sellText;
    private String dealText;
    private String delegateText;

    public EstateManagerAdapter(@NonNull Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_estate_manager, parent, false);
        return new ManagerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, int position) {

        // Applied before the null check, so rows with a null item still show their labels.
        holder.rentLabel.setText(rentText);
        holder.sellLabel.setText(sellText);
        holder.dealLabel.setText(dealText);
        holder.delegateLabel.setText(delegateText);

        EstateManager e = items.get(position);
        if (e == null) return;

        // The avatar loads as a 66 by 66 circle, with the default avatar used as the fallback.
        ImageLoader.loadCircleString(context, e.getAvatarUrl(),66,66,22,HouseResource.DrawableIds.default_avatar,holder.avatarView);

        // Job titles 1 and 2 each show their own badge. Any other value hides the badge, which
        // also clears a badge left on a recycled row.
        switch (e.getJobTitle()) {
            case 1:
                holder.jobIcon.setVisibility(View.VISIBLE);
                holder.jobIcon.setImageDrawable(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.ic_job_title_1));
                break;
            case 2:
                holder.jobIcon.setVisibility(View.VISIBLE);
                holder.jobIcon.setImageDrawable(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.ic_job_title_2));
                break;
            default:
                holder.jobIcon.setVisibility(View.GONE);
                break;
        }

        holder.nameView.setText(e.getName());
        holder.rentNumView.setText(e.getRentNum());
        holder.sellNumView.setText(e.getSellNum());
        holder.dealNumView.setText(e.getDealNum());

        // Replaced on each bind, with this bind's position and item captured.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(holder,position,e,v);
        });

    }

    /**
     * Ignores clicks that isFastDoubleClick flags for the row, then calls the listener through a
     * local copy.
     */
    private void onItemClicked(ManagerViewHolder holder, int position, EstateManager site, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<String> temp = this.itemClickListener;
        if (temp != null) {
            temp.onResult(position, 0, site.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private CodedResultListener<String> itemClickListener;

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Announces the removal of every old row, then inserts the new list from position 0. A null or
     * empty list leaves the adapter empty.
     */
    public void refresh(List<EstateManager> e){
        // Read before clearing, since getItemCount reflects the list's current size.
        int itemCount = getItemCount();
        if (!items.isEmpty()){
            items.clear();
        }
        if (itemCount > 0){
            notifyItemRangeRemoved(0,itemCount);
        }
        if (e == null || e.isEmpty()) return;
        items.addAll(e);
        notifyItemRangeInserted(0,e.size());
    }

    /**
     * Uses a local string resource for each label when config is null, then rebinds any existing
     * rows so they show the new texts.
     */
    public void refreshText(TextSiteConfigResp config){
        rentText = config == null ? context.getString(HouseResource.StringIds.text_rent) : config.getTextRent();
        sellText = config == null ? context.getString(HouseResource.StringIds.text_sell) : config.getTextSell();
        dealText = config == null ? context.getString(HouseResource.StringIds.text_deal) : config.getTextDeal();
        delegateText = config == null ? context.getString(HouseResource.StringIds.text_delegate_directly) : config.getTextDelegateDirectly();
        int itemCount = getItemCount();
        if (itemCount > 0){
            notifyItemRangeChanged(0,itemCount);
        }
    }

    /**
     * Finds each row view once at creation; delegateLabel has a text but no matching data field.
     */
    static class ManagerViewHolder extends RecyclerView.ViewHolder{

        private final View itemView;
        private final ImageView avatarView;
        private final ImageView jobIcon;
        private final TextView nameView;
        private final TextView rentNumView;
        private final TextView sellNumView;
        private final TextView dealNumView;

        private final TextView delegateLabel;
        private final TextView rentLabel;
        private final TextView sellLabel;
        private final TextView dealLabel;


        ManagerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(HouseResource.IdRes.iv_avatar);
            jobIcon = itemView.findViewById(HouseResource.IdRes.iv_job_title);
            nameView = itemView.findViewById(HouseResource.IdRes.tv_name);

            rentNumView = itemView.findViewById(HouseResource.IdRes.tv_rent_num);
            sellNumView = itemView.findViewById(HouseResource.IdRes.tv_sell_num);
            dealNumView = itemView.findViewById(HouseResource.IdRes.tv_deal_num);

            delegateLabel = itemView.findViewById(HouseResource.IdRes.tv_delegate_label);
            rentLabel = itemView.findViewById(HouseResource.IdRes.tv_rent_label);
            sellLabel = itemView.findViewById(HouseResource.IdRes.tv_sell_label);
            dealLabel = itemView.findViewById(HouseResource.IdRes.tv_deal_label);
        }
    }

}
