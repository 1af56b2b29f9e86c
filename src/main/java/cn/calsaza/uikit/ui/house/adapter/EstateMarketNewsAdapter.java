/*
 * Binds a list of EstateMarketNews records to rows that show a title, a type, a read count, a date
 * and a rounded image. The read count is written through a format string that refreshText caches
 * from the site config or the local resources, and a later refreshText call rebinds existing rows.
 * refresh replaces the whole list. A row click that passes the double-click filter passes the
 * position, code 0 and the item's link to the single listener.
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateMarketNews;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EstateMarketNewsAdapter extends RecyclerView.Adapter<EstateMarketNewsAdapter.NewsViewHolder> {

    /**
     * Backing list; for a null entry, bind returns before touching any view.
     */
    private final List<EstateMarketNews> items = new ArrayList<>();


    private final Context context;

    public EstateMarketNewsAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_estate_market_news, parent, false);
        return new NewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        EstateMarketNews e = items.get(position);
        if (e == null) return;

        holder.titleView.setText(e.getTitle());
        holder.typeView.setText(e.getType());
        // The view count is the single argument to readNumFormat; for example a format "%s reads"
        // with 120 gives "120 reads". A null format yields an empty string.
        holder.viewNumView.setText(String.format(readNumFormat == null ? "" : readNumFormat, e.getViewNum()));
        holder.dateView.setText(e.getPublishDate());
        // The image loads at 114 by 74 with all corners rounded, and the default image is used as
        // the fallback.
        ImageLoader.loadStringSizedScaled(context, e.getNewsShowUrl(), 114, 74, 0, RoundedCornersTransformation.CornerType.ALL, 22, HouseResource.DrawableIds.default_image, holder.imageView);

        // Replaced on every bind, capturing this bind's position and item.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(holder,position,e,v);
        });

    }

    /**
     * Drops clicks that isFastDoubleClick flags for this row, and reads the listener once before
     * calling it.
     */
    private void onItemClicked(NewsViewHolder holder, int position, EstateMarketNews site, View view) {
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
     * Reports every old row as removed, then inserts the new list starting at 0; a null or empty
     * list leaves the adapter empty.
     */
    public void refresh(List<EstateMarketNews> e){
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
     * Format string for the read count, set only in refreshText.
     */
    private String readNumFormat;
    /**
     * Falls back to the local resource when config is null, then reports existing rows as changed
     * so they reformat their counts.
     */
    public void refreshText(TextSiteConfigResp config){
        readNumFormat = config == null ? context.getString(HouseResource.StringIds.text_read_num) : config.getTextReadNum();
        int itemCount = getItemCount();
        if (itemCount > 0){
            notifyItemRangeChanged(0,itemCount);
        }
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder{

        private final View itemView;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView viewNumView;
        private final TextView dateView;


        NewsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(HouseResource.IdRes.tv_title);
            typeView = itemView.findViewById(HouseResource.IdRes.tv_type);

            viewNumView = itemView.findViewById(HouseResource.IdRes.tv_view_num);
            dateView = itemView.findViewById(HouseResource.IdRes.tv_date);
            imageView = itemView.findViewById(HouseResource.IdRes.iv_image);
        }
    }

}
