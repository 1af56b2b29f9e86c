/*
 * Shows a list of car model entries and reports a tapped entry's URL to a listener. Each entry has
 * a rounded cover image, a title, a price and one suffix text shared by every row. Data rows come
 * from the inherited items list. When that list is empty, a single placeholder row takes their
 * place, and the inherited hasMore flag decides whether it is the loading row or the no-data row.
 * refresh clears the list and reloads through appendData, and both set hasMore to false, so after
 * either call an empty list shows the no-data row; refreshText swaps the two display strings and
 * rebinds every row.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.databinding.RecyclerItemCarPersonalVerhicleBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;

import callback2.CodedResultListener;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 车型列表 适配
 */
public class CarPersonalVehicleAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CarModelInfoResp> {

    /**
     * Used to inflate every row and to read the starting strings; the same context goes to the
     * image loader and to the placeholder binder.
     */
    private final Context context;
    //点击事件回调
    private CodedResultListener<String> clickListener;

    /**
     * Text handed to the placeholder row; it starts as a string resource and refreshText replaces
     * it.
     */
    private String noDataText;
    /**
     * Suffix shown under each price, the same for every row; refreshText also replaces it.
     */
    private String wanText;

    public CarPersonalVehicleAdapter(Context context) {
        this.context = context;
        this.noDataText = context.getString(CarRes.StringRes.Lg);
        this.wanText = context.getString(CarRes.StringRes.hv);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder: 0 items gives 1 row, and 6 items
        // give 6 rows.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * 增加数据
     */
    public void appendData(List<CarModelInfoResp> list) {
        // Clearing hasMore first means an empty result shows the no-data row rather than the
        // loading row.
        hasMore = false;
        if (list == null || list.isEmpty()) {
            // If nothing arrived and nothing is held, the single placeholder row at position 0 is
            // announced; if items are already held, an empty page changes nothing.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
        } else {
            items.addAll(list);
            // New rows start right after the old ones: with 4 held and 3 appended, size becomes 7
            // and rows 4 to 6 are announced as inserted.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2: loading placeholder, -1: no data placeholder
            return hasMore ? -2 : -1;
        }
        // Each data row uses its own position as its view type; positions are never negative, so
        // every data row takes the default branch of onCreateViewHolder.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1: {
                final View view = LayoutInflater.from(context)
                        .inflate(CarRes.LayoutRes.Wb, parent, false);
                return new NoDataHolder(view);
            }
            case -2: {
                final View view = LayoutInflater.from(context)
                        .inflate(CarRes.LayoutRes.db, parent, false);
                return new LoadingHolder(view);
            }
            default:
                // Any non-negative type, that is, every data row, gets a car model row built from
                // its view binding.
                return new PersonalVehicleHolder(RecyclerItemCarPersonalVerhicleBinding.inflate(
                        LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the current list rather than read from the holder, so
        // the placeholder and data cases follow the list state at bind time.
        final int itemType = getItemViewType(position);
        switch (itemType) {
            case -1:
            case -2: {
                // Both placeholder kinds go to the inherited binder, with the current no-data text
                // and the type that tells them apart.
                bindViewHolder(context, holder, position, itemType, noDataText);
                break;
            }
            default: {
                final CarModelInfoResp item = (CarModelInfoResp) items.get(position);
                // A null entry leaves the recycled row showing whatever it was last bound with.
                if (item == null) {
                    return;
                }

                final PersonalVehicleHolder viewHolder = (PersonalVehicleHolder) holder;
                // Loads the cover into the image view at a fixed 133 by 100 size with rounded
                // corners on all four sides; a drawable resource is passed as well.
                ImageLoader.loadStringSizedScaled(context,
                        item.getCover(),
                        133.0F, 100.0F,
                        3.0F, RoundedCornersTransformation.CornerType.ALL, 22,
                        CarRes.DrawableRes.K7,
                        viewHolder.binding.image);

                viewHolder.binding.title.setText(item.getTitle());
                viewHolder.binding.price.setText(item.getPrice());
                viewHolder.binding.subtitle.setText(wanText);

                //点击事件回调
                viewHolder.binding.getRoot().setOnClickListener(v -> onItemClick(viewHolder, position, item, v));
            }
        }
    }

    private void onItemClick(PersonalVehicleHolder holder, int position, CarModelInfoResp item, View v) {
        // A tap that comes too soon after an earlier one on the same row view is dropped before
        // the listener is reached.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        // The listener gets the position captured when the row was bound and a result code of 0.
        if (clickListener != null) {
            //目前回调的为 跳转地址
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public void refresh(List<CarModelInfoResp> items) {
        hasMore = false;
        // The count is read before clearing, so an empty list counts its placeholder: 5 items
        // remove rows 0 to 4, and an empty list removes the single row 0.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // getItemCount is never below 1, so this branch runs on every call.
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        // Puts back either the new rows or, for a null or empty list, the no-data placeholder.
        appendData(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
        this.noDataText = textSiteConfigResp.getTextNoData();
        this.wanText = textSiteConfigResp.getTextWan();
        // Rebinds every row, the placeholder included, so both new strings show at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<CarModelInfoResp, Boolean> exposureMap) {

    }

    /**
     * 设置点击事件回调
     *
     * @param registerResultListener 传递 地址
     */
    public void setOnClickItemListener(CodedResultListener<String> registerResultListener) {
        // Replaces any earlier listener; with null, taps reach no one.
        this.clickListener = registerResultListener;
    }


    /**
     * Keeps the row's view binding, so the bind code reaches the image, title, price and subtitle
     * views without looking them up.
     */
    static class PersonalVehicleHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCarPersonalVerhicleBinding binding;

        PersonalVehicleHolder(@NonNull RecyclerItemCarPersonalVerhicleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
