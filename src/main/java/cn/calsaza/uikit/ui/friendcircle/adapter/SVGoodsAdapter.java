/*
 * Lists goods as rows with a rounded cover image, a title and a price, and reports the link of a
 * tapped row to a CodedResultListener. The whole list is replaced through refresh, which first
 * announces the removal of every old row and then the insertion of the new ones from index 0.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.content.Context;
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
import cn.calsaza.uikit.model.SVGoodsInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SVGoodsAdapter extends RecyclerView.Adapter<SVGoodsAdapter.SVGoodsViewHolder> {

    private final Context context;
    private final List<SVGoodsInfo> goods = new ArrayList<>();
    private CodedResultListener<String> listener;

    public SVGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A tap that CommonUtil.isFastDoubleClick flags on this row view is dropped. Otherwise the
     * listener gets the bound position, result code 0 and the goods link. Without a listener the
     * tap has no effect.
     */
    private void onItemClick(SVGoodsViewHolder holder, int position, SVGoodsInfo info, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (null != listener) {
            listener.onResult(position, 0, info.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SVGoodsViewHolder holder, int position) {
        SVGoodsInfo info = goods.get(position);
        if (null == info) {
            return;
        }

        // The cover is loaded at 100 by 100 with all four corners rounded by 6, and a placeholder
        // drawable is passed for the load.
        ImageLoader.loadStringSizedScaled(context, info.getGoodsImageUrl(), 100F, 100F,
                6F, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes.G7,
                holder.coverImage);
        holder.titleText.setText(info.getTitle());
        holder.priceText.setText(info.getPrice());

        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, info, v));
    }

    @NonNull
    @Override
    public SVGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(AppResources.LayoutIds.e8, parent, false);
        return new SVGoodsViewHolder(view);
    }

    static class SVGoodsViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView priceText;

        SVGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.coverImage = itemView.findViewById(AppResources.ViewIds.I7);
            this.titleText = itemView.findViewById(AppResources.ViewIds.Uw);
            this.priceText = itemView.findViewById(AppResources.ViewIds.At);
        }
    }

    public void setListener(CodedResultListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Old rows are removed even when the new list is null or empty, so refresh(null) clears the
     * list. Example: going from 4 rows to 2 goods notifies removal of positions 0 to 3, then
     * insertion of 2 rows at 0.
     */
    public void refresh(List<SVGoodsInfo> goods) {
        int count = getItemCount();
        this.goods.clear();
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        if (null == goods || goods.isEmpty()) {
            return;
        }

        this.goods.addAll(goods);
        notifyItemRangeInserted(0, goods.size());
    }
}
