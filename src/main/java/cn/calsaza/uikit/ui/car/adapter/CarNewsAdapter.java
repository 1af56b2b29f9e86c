/*
 * Lists car news articles using NoMoreRecyclerAdapter's shared `items` list and `hasMore` flag. An
 * empty list shows one placeholder row, loading (-2) while `hasMore` is set and no data (-1)
 * otherwise. Any other view type is the row's position. `setData` appends rows, and `refresh`
 * resets through `resetItems` before calling `setData`. Each row shows the title, source, a
 * formatted view count, an optional cover with an image count, and an optional publish date in the
 * configured time zone. Clicks report the item's URL. `refreshText` swaps the format strings and
 * rebinds all rows.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.databinding.RecyclerItemCarNewsBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarNewsResp;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CarNewsAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CarNewsResp> {

    private final Context context;
    private final String timeZoneName;

    private String readNumFormat;
    private String imageCountFormat;
    private String noDataText;

    public CarNewsAdapter(Context context) {
        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // Empty when no app config is stored. getPublishDate receives it on each bind.
        this.timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();

        // Both are String.format patterns taking one value each, the view count and the image
        // count, and refreshText replaces them.
        this.readNumFormat = context.getString(CarRes.StringRes2.text_read_num);
        this.imageCountFormat = context.getString(CarRes.StringRes2.text_img_num);
        this.noDataText = context.getString(CarRes.StringRes2.text_no_data);
    }

    static class CarNewsHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCarNewsBinding binding;

        CarNewsHolder(@NonNull RecyclerItemCarNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setData(List<CarNewsResp> list) {
        // Cleared so that an empty result shows the no-data row rather than the loading row.
        this.hasMore = false;
        if (list != null && !list.isEmpty()) {
            if (items.isEmpty()) {
                // The first rows replace the placeholder row.
                notifyItemRemoved(0);
            }
            items.addAll(list);
            // The new rows start at the old size. For example, 4 rows plus 3 new ones gives an
            // insert of 3 at index 4.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else {
            // The one placeholder row that getItemCount reports is rebound, now as the no-data
            // row.
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Only while the list is empty is the position replaced by a placeholder code.
            // Otherwise the view type equals the position, and onCreateViewHolder treats it as a
            // news row.
            position = hasMore ? -2 : -1;
        }
        return position;
    }

    private void onItemClick(CarNewsHolder holder, int position, CarNewsResp item, View v) {
        // A tap that the check treats as a repeat on the row's root view never reaches the
        // listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (clickListener != null) {
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows are bound by the base class's bindViewHolder with the current no-data
        // text.
        if (-1 == viewType || -2 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        CarNewsResp item = (CarNewsResp) items.get(position);
        // A null entry leaves the recycled holder as it was.
        if (item == null)
            return;
        CarNewsHolder newsHolder = (CarNewsHolder) holder;

        newsHolder.binding.tvTitle.setText(item.getTitle());
        newsHolder.binding.tvSource.setText(item.getSource());

        // A null format is replaced by an empty pattern, which formats to an empty string.
        newsHolder.binding.tvViewCount.setText(String.format((readNumFormat == null ? "" : readNumFormat), item.getViewCount()));

        // With no images, the whole image block is hidden and no cover is loaded. Otherwise the
        // block is shown and the count is set only when a count format exists.
        if (item.getImageCount() <= 0) {
            newsHolder.binding.layoutImage.setVisibility(View.GONE);
        } else {
            newsHolder.binding.layoutImage.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(imageCountFormat)) {
                newsHolder.binding.tvImageCount.setText(String.format(imageCountFormat, item.getImageCount()));
            }

            ImageLoader.loadStringSizedScaled(
                    context, item.getCover(),
                    114, 75,
                    3,
                    RoundedCornersTransformation.CornerType.ALL,
                    22,
                    CarRes.DrawableRes2.img_placeholder,
                    newsHolder.binding.ivCover);
        }

        // The date is looked up twice with the same time zone name. The date row is hidden when
        // the lookup gives an empty string.
        if (TextUtils.isEmpty(item.getPublishDate(timeZoneName))) {
            newsHolder.binding.layoutPublishDate.setVisibility(View.GONE);
        } else {
            newsHolder.binding.layoutPublishDate.setVisibility(View.VISIBLE);
            newsHolder.binding.tvPublishDate.setText(item.getPublishDate(timeZoneName));
        }

        // The lambda keeps the position from bind time.
        newsHolder.binding.getRoot().setOnClickListener(v -> onItemClick(newsHolder, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -2 and -1 create the loading and no-data rows. Any other type becomes a news row.
        switch (viewType) {
            case -2: {
                View view = LayoutInflater.from(context).inflate(
                        CarRes.LayoutRes2.view_loading,
                        parent,
                        false);
                return new LoadingHolder(view);
            }

            case -1: {
                View view = LayoutInflater.from(context).inflate(
                        CarRes.LayoutRes2.view_no_data,
                        parent,
                        false);
                return new NoDataHolder(view);
            }
        }

        return new CarNewsHolder(
                RecyclerItemCarNewsBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false));
    }

    @Override
    public void refresh(List<CarNewsResp> newData) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // setData then replaces it with the new rows or rebinds it.
        resetItems();
        setData(newData);
    }

    @Override
    public void refreshText(TextSiteConfigResp text) {
        // A null config is ignored and keeps the current strings.
        if (text == null)
            return;

        this.readNumFormat = text.getTextReadNum();
        this.imageCountFormat = text.getTextImgNum();
        this.noDataText = text.getTextNoData();

        // Rebinds every current row, placeholder included, so the new formats and no-data text
        // show.
        notifyItemRangeChanged(0, getItemCount());
    }

    private CodedResultListener<String> clickListener;
    /**
     * The listener may be null, and then clicks are ignored.
     */
    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<CarNewsResp, Boolean> exposureMap) {

    }
}
