/*
 * Binds a list of EstateIntermediary records to rows that show a rounded logo, a title with an
 * optional top badge, rent, sell and team counts, and an address. refreshText caches the four
 * label texts in fields, once at construction from the site config and again whenever the host
 * calls it, and every bind copies them into the row. refresh replaces the whole list with removal
 * and insertion notices. A row click that passes the fast-double-click filter sends the item's
 * position, code 0 and link to the single registered listener.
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateIntermediary;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EstateIntermediaryAdapter extends RecyclerView.Adapter<EstateIntermediaryAdapter.IntermediaryViewHolder> {

    /**
     * Backing list; a null entry still gets a row, but only its labels are filled.
     */
    private final List<EstateIntermediary> items = new ArrayList<>();

    private final Context context;

    /**
     * Label texts shared by all rows; only refreshText sets them.
     */
    private String rentText;
    private String sellText;
    private String teamText;
    private String enterStoreText;

    public EstateIntermediaryAdapter(@NonNull Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @NonNull
    @Override
    public IntermediaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_estate_intermediary, parent, false);
        return new IntermediaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull IntermediaryViewHolder holder, int position) {

        // Labels are set before the null check, so a row whose item is null still shows them.
        holder.enterStoreLabel.setText(enterStoreText);
        holder.rentLabel.setText(rentText);
        holder.sellLabel.setText(sellText);
        holder.teamLabel.setText(teamText);

        EstateIntermediary e = items.get(position);
        if (e == null) return;

        // The logo loads at 90 by 90 with all corners rounded, and the default image is used as
        // the fallback.
        ImageLoader.loadStringSizedScaled(context, e.getLogoUrl(), 90,90, 0, RoundedCornersTransformation.CornerType.ALL, 22, HouseResource.DrawableIds.default_image, holder.logoView);

        holder.titleView.setText(e.getTitle());

        // Top items get an icon after the title with 6 dp padding; the else branch clears both,
        // because a recycled holder may still carry them.
        if (e.isTop()){
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ImageUtils.getDrawableById(context, HouseResource.DrawableIds.ic_top),null);
            holder.titleView.setCompoundDrawablePadding(DensityUtil.dp2px(context,6.0F));
        }else {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            holder.titleView.setCompoundDrawablePadding(DensityUtil.dp2px(context,0f));
        }

        // The counts are converted to strings so that setText shows them as text instead of
        // reading an int as a resource id.
        holder.rentNumView.setText(String.valueOf(e.getRentNum()));
        holder.sellNumView.setText(String.valueOf(e.getSellNum()));
        holder.teamNumView.setText(String.valueOf(e.getTeamNum()));
        holder.addressView.setText(e.getDetailAddress());

        // The listener is replaced on each bind and captures this bind's position and item.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(holder,position,e,v);
        });

    }

    /**
     * Drops clicks that isFastDoubleClick flags for this row view, then reads the listener into a
     * local before the null check.
     */
    private void onItemClicked(IntermediaryViewHolder holder, int position, EstateIntermediary site, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        CodedResultListener<String> temp = this.itemClickListener;
        if (temp != null) {
            // The code is always 0, and the payload is the item's link.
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
     * All old rows are reported as removed before the new ones are added. Because the list is
     * empty at that point, the insert start items.size() - e.size() is 0; for example 3 new items
     * give 3 - 3 = 0. A null or empty list leaves the adapter empty.
     */
    public void refresh(List<EstateIntermediary> e){
        // The count must be read before clearing, because getItemCount returns the list's current
        // size.
        int itemCount = getItemCount();
        if (!items.isEmpty()){
            items.clear();
        }
        if (itemCount > 0){
            notifyItemRangeRemoved(0,itemCount);
        }
        if (e == null || e.isEmpty()) return;
        items.addAll(e);
        notifyItemRangeInserted(items.size() - e.size(),e.size());
    }

    /**
     * Each label falls back to its local string resource when config is null. Existing rows are
     * then reported as changed so they rebind with the new texts.
     */
    public void refreshText(TextSiteConfigResp config){
        enterStoreText = config == null ? context.getString(HouseResource.StringIds.text_enter_store) : config.getTextEnterStore();
        rentText = config == null ? context.getString(HouseResource.StringIds.text_rent) : config.getTextRent();
        sellText = config == null ? context.getString(HouseResource.StringIds.text_sell) : config.getTextSell();
        teamText = config == null ? context.getString(HouseResource.StringIds.text_team) : config.getTextTeam();
        int itemCount = getItemCount();
        if (itemCount > 0){
            notifyItemRangeChanged(0,itemCount);
        }
    }

    /**
     * Looks up every row view once when the holder is created; its itemView field holds the same
     * view that is passed to the base class.
     */
    static class IntermediaryViewHolder extends RecyclerView.ViewHolder{

        private final View itemView;
        private final ImageView logoView;
        private final TextView titleView;
        private final TextView enterStoreLabel;
        private final TextView rentNumView;
        private final TextView sellNumView;
        private final TextView teamNumView;
        private final TextView addressView;

        private final TextView rentLabel;
        private final TextView sellLabel;
        private final TextView teamLabel;


        IntermediaryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            logoView = itemView.findViewById(HouseResource.IdRes.iv_logo);
            titleView = itemView.findViewById(HouseResource.IdRes.tv_title);

            enterStoreLabel = itemView.findViewById(HouseResource.IdRes.tv_enter_store);
            rentNumView = itemView.findViewById(HouseResource.IdRes.tv_rent_num);
            sellNumView = itemView.findViewById(HouseResource.IdRes.tv_sell_num);
            teamNumView = itemView.findViewById(HouseResource.IdRes.tv_team_num);
            addressView = itemView.findViewById(HouseResource.IdRes.tv_address);

            rentLabel = itemView.findViewById(HouseResource.IdRes.tv_rent_label);
            sellLabel = itemView.findViewById(HouseResource.IdRes.tv_sell_label);
            teamLabel = itemView.findViewById(HouseResource.IdRes.tv_team_label);
        }
    }

}
