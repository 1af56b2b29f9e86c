/*
 * Shows directory entries as rows with a cover image, title, an optional type, address and a phone
 * area that appears only when the entry has a phone number. The list has two click paths. A click
 * on the row, unless dropped as a fast double click, gives the entry's url to the listener. A
 * click on the phone area gives the phone number to the listener without that check. refresh
 * replaces the whole list and notifies removal of the old rows and insertion of the new ones.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.YellowBook;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class YellowBookAdapter extends RecyclerView.Adapter<YellowBookAdapter.YellowBookViewHolder> {

    /**
     * Holds a row's views; phoneLayout is the tappable phone area whose visibility follows the
     * entry's phone.
     */
    static class YellowBookViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView typeView;
        private final TextView addressView;
        private final LinearLayout phoneLayout;
        private final View rootView;

        YellowBookViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverView = itemView.findViewById(AppResources.ViewIds.yellowBookImage);
            titleView = itemView.findViewById(AppResources.ViewIds.yellowBookTitle);
            typeView = itemView.findViewById(AppResources.ViewIds.yellowBookType);
            addressView = itemView.findViewById(AppResources.ViewIds.yellowBookAddress);
            phoneLayout = itemView.findViewById(AppResources.ViewIds.yellowBookPhone);
        }
    }

    /**
     * Callback for the two kinds of row click, each getting a plain string from the entry.
     */
    public interface YellowBookClickListener {
        /**
         * 黄页url 跳转
         * @param url 链接
         */
        void onUrlClick(String url);

        /**
         *  黄页拨打电话
         * @param number 电话号码
         */
        void onPhoneClick(String number);
    }

    /**
     * Backing list; its size is the item count and it is changed only inside refresh.
     */
    private final List<YellowBook> items = new ArrayList<>();

    /**
     * Kept as given and used for inflating rows and loading cover images.
     */
    private final Context context;

    /**
     * May be null, in which case clicks on the row and the phone area do nothing.
     */
    private YellowBookClickListener onClickListener;

    public YellowBookAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Phone clicks are forwarded at once, with no fast double click check.
     */
    private void handlePhoneClick(final YellowBook item, final View v) {
        if (onClickListener != null) {
            onClickListener.onPhoneClick(item.getPhone());
        }
    }

    /**
     * A row click that is a fast double click on the row view is dropped; otherwise the entry's
     * url goes to the listener.
     */
    private void handleItemClick(final YellowBookViewHolder holder, final YellowBook item, final View v) {
        // 快速连点 响应第一次 其他不响应
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onClickListener != null) {
            onClickListener.onUrlClick(item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Binds one entry and returns early on a null entry, leaving the holder's earlier content in
     * place.
     */
    @Override
    public void onBindViewHolder(@NonNull YellowBookViewHolder holder, int position) {
        final YellowBook item = items.get(position);
        if (item == null) {
            return;
        }

        //  96 x 96
        ImageLoader.loadStringSizedScaled(context, item.getYellowBookShowUrl(), 96.0f, 96.0f, 0.0F,
                RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.MipmapIds.imagePlaceholder, holder.coverView);

        // The type view is shown only when the type is neither null nor empty; both branches set
        // visibility because a recycled holder may carry the other state.
        holder.titleView.setText(item.getTitle());
        if(!TextUtils.isEmpty(item.getType())){
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText(item.getType());
        }else {
            holder.typeView.setVisibility(View.GONE);
        }
        holder.addressView.setText(item.getAddress());

        // With no phone number the area is hidden, so it cannot be tapped. Otherwise it is shown
        // and gets a listener bound to this entry.
        if(TextUtils.isEmpty(item.getPhone())){
            holder.phoneLayout.setVisibility(View.GONE);
        }else {
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.phoneLayout.setOnClickListener(v -> handlePhoneClick(item, v));
        }
        // The row listener is set on every bind, so a recycled row always reports its current
        // entry's url.
        holder.rootView.setOnClickListener(v -> handleItemClick(holder, item, v));

    }

    @NonNull
    @Override
    public YellowBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemYellowBook, parent, false);
        return new YellowBookViewHolder(view);
    }

    /**
     * Replaces any earlier listener for both click kinds; null turns them off.
     */
    public void setOnClickListener(YellowBookClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 按照要求 更新当前界面
     * @param list 数据列表
     */
    public void refresh(List<YellowBook> list) {
        // The count is read before clearing so the removal covers every old row. With 7 old rows
        // and 4 new items, 0 to 6 are removed, then 0 to 3 are inserted; a null or empty list
        // leaves the adapter empty.
        int origin = getItemCount();
        items.clear();
        if (origin > 0) {
            notifyItemRangeRemoved(0, origin);
        }
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(0, items.size());
        }
    }

}
