/*
 * Shows CareerNews entries in a RecyclerView, one item_career_news row per entry. refresh replaces
 * the whole list and reports the change as a removal followed by an insertion. onBindViewHolder
 * fills each row's image, title, type, date and view count, and wires a row click. A click first
 * passes CommonUtil's fast-double-click check and then goes to the listener set by
 * setOnClickItemListener, with the row position, code 0 and the entry's URL.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.CareerNews;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

public class CareerNewsAdapter extends RecyclerView.Adapter<CareerNewsAdapter.CareerNewsViewHolder> {

    /**
     * Looks up the row's child views once when the holder is created, so binding does no
     * findViewById calls.
     */
    static class CareerNewsViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView dateView;
        private final TextView viewNumView;

        CareerNewsViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(ViewIds.iv_news_image);
            titleView = view.findViewById(ViewIds.tv_title);
            typeView = view.findViewById(ViewIds.tv_news_type);
            dateView = view.findViewById(ViewIds.tv_news_date);
            viewNumView = view.findViewById(ViewIds.tv_news_view_num);
        }
    }

    private final List<CareerNews> items = new ArrayList<>();
    private final Context context;

    private CodedResultListener<String> onItemClickListener;

    public CareerNewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Nothing happens when no listener is set. The field is read at click time, so a listener set
     * later also applies to rows that are already bound.
     */
    private void onItemClick(@NonNull CareerNewsViewHolder holder, int position, @NonNull CareerNews item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CareerNewsViewHolder holder, int position) {
        CareerNews item = items.get(position);
        // A null entry is shown as a blank row that does not respond to clicks.
        if (item == null) {
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setText(null);
            holder.typeView.setText(null);
            holder.dateView.setVisibility(View.GONE);
            holder.viewNumView.setText(null);
            holder.rootView.setOnClickListener(null);
            return;
        }
        // The image is loaded only when a show URL exists; otherwise the image view is hidden and
        // the row closes up around the text.
        if (TextUtils.isEmpty(item.getNewsShowUrl())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadStringSigned(context, item.getNewsShowUrl(),
                    2f, RoundedCornersTransformation.CornerType.ALL, 22,
                    DrawableIds.img_placeholder, holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(item.getTitle());
        holder.typeView.setText(item.getType());
        if (TextUtils.isEmpty(item.getPublishDate())) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            // Only the part before the first space is shown; for example "A B" displays "A". An
            // empty or null date hides the view instead.
            holder.dateView.setText(item.getPublishDate().split(" ")[0]);
        }
        holder.viewNumView.setText(String.valueOf(item.getViewNum()));
        // The listener is replaced on every bind, so a recycled row reports the entry it now
        // shows, with the position captured at bind time.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public CareerNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.item_career_news, parent, false);
        return new CareerNewsViewHolder(view);
    }

    /**
     * Clears the list first, so getItemCount is already zero when the removal is reported, and
     * then copies the new entries in. A null or empty list leaves the adapter empty. Going from 3
     * to 5 entries reports removal of positions 0..2, then insertion of 0..4.
     */
    public void refresh(List<CareerNews> list) {
        int oldSize = getItemCount();
        items.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
