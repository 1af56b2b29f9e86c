/*
 * Lists car models on top of NoMoreRecyclerAdapter's shared `items` list and `hasMore` flag. An
 * empty list shows one placeholder row: loading while `hasMore` is set, otherwise no data.
 * `setData` either refreshes or appends. `refresh` clears the list, reports every row removed,
 * then appends. `getItemViewType` maps the placeholder to -2 or -1 and a `NoMore` entry to -4, and
 * returns the position for any other row, which onCreateViewHolder turns into a car model row.
 * Binding loads a rounded cover, builds the title with optional tag drawables, and fills card
 * year, mileage and price with suffix strings. `refreshText` replaces those strings and rebinds
 * every row.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.databinding.RecyclerItemCarModelBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CarModelAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CarModelInfoResp> {

    private final Context context;
    /**
     * Read once. It is an empty string when no app config is stored, and it is passed to
     * getCardsYear on each bind.
     */
    private final String timeZoneName;

    /**
     * These four strings start from resources and are replaced by refreshText. The last three are
     * appended as suffixes to row values.
     */
    private String noDataText;
    private String wanKmText;
    private String yearText;
    private String wanText;

    public CarModelAdapter(Context context) {
        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();

        this.noDataText = context.getString(CarRes.StringRes2.text_no_data);
        this.wanText = context.getString(CarRes.StringRes2.text_wan);
        this.wanKmText = context.getString(CarRes.StringRes2.text_wan_km);
        this.yearText = context.getString(CarRes.StringRes2.text_year);
    }

    static class CarModelHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCarModelBinding binding;

        CarModelHolder(@NonNull RecyclerItemCarModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // 标题后面加文字标签的情况比较复杂
        void bindTitle(Context context, CarModelInfoResp model) {
            // Builds the title view from scratch on every bind: the text, possibly cut short, then
            // a space and a drawable for each tag that applies, with the new tag before the
            // almost-new tag.
            String title = model.getTitle();

            boolean isNew = model.isNew();
            boolean isAlmostNew = model.isAlmostNew();

            Paint titlePaint = binding.tvTitle.getPaint();
            int titleWidth = (int) titlePaint.measureText(title);
            // For example, a 1080px window where 155dp is 465px gives a maxWidth of 615px.
            int maxWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, 155.0F);   //单行可用的宽度
            int lastLineWidth;
            // The budget is two lines of maxWidth, less room for the tags: 120dp when both tags
            // show, 60dp when one shows. With maxWidth 615px and 60dp as 180px, one tag gives 1230
            // - 180 = 1050px.
            if (isNew && isAlmostNew) { //同时存在标签
                lastLineWidth = 2 * maxWidth - DensityUtil.dp2px(context, 120.0F);
            } else if (isNew || isAlmostNew) {
                lastLineWidth = 2 * maxWidth - DensityUtil.dp2px(context, 60.0F);
            } else {
                lastLineWidth = 2 * maxWidth;
            }

            // Clearing first keeps a recycled holder from adding the new title after the old one.
            binding.tvTitle.clear();
            // Only titles that have a tag are cut here by measuring. Untagged titles, and tagged
            // titles that fit, go to the else branch and its two-line limit.
            if (titleWidth > lastLineWidth && (isAlmostNew || isNew)) { //文字长度超出限制, 切割之后再使用'...'代替
                // Finds the shortest prefix whose width plus the width of "..." reaches the
                // budget, then inserts that prefix followed by "...".
                for (int i = 1; i < title.length(); i++) {
                    float mTextWidth = titlePaint.measureText(title, 0, i);
                    float mTxtWidth2 = titlePaint.measureText("...");
                    if (mTextWidth + mTxtWidth2 >= lastLineWidth) {
                        binding.tvTitle.insertText(title.substring(0, i));
                        binding.tvTitle.insertText("...");
                        break;
                    }
                }

                // These tag checks read the model again and give the same values as isNew and
                // isAlmostNew above.
                if (model.isNew()) {
                    binding.tvTitle.insertText(" ");
                    binding.tvTitle.insertDrawable(ImageUtils.getDrawableById(context, CarRes.DrawableRes2.tag_new));
                }
                if (model.isAlmostNew()) {
                    binding.tvTitle.insertText(" ");
                    binding.tvTitle.insertDrawable(ImageUtils.getDrawableById(context, CarRes.DrawableRes2.tag_almost_new));
                }

            } else {

                // This branch sets the two-line limit before inserting the text, and the
                // truncating branch above never sets it.
                binding.tvTitle.setLineLimit(2, true);
                binding.tvTitle.insertText(title);

                if (isNew) {
                    binding.tvTitle.insertText(" ");
                    binding.tvTitle.insertDrawable(ImageUtils.getDrawableById(context, CarRes.DrawableRes2.tag_new));
                }

                if (isAlmostNew) {
                    binding.tvTitle.insertText(" ");
                    binding.tvTitle.insertDrawable(ImageUtils.getDrawableById(context, CarRes.DrawableRes2.tag_almost_new));
                }
            }
        }
    }

    private void onItemClick(CarModelHolder holder, int position, CarModelInfoResp item, View v) {
        // A tap that the check treats as a repeat on the row's root view is dropped before it
        // reaches the listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot()))
            return;

        if (clickListener != null) {
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    public void setData(boolean refresh, List<CarModelInfoResp> list) {
        // An empty list always goes through refresh, so appendData is reached directly only when
        // rows already exist.
        if (refresh || items.isEmpty()) {
            refresh(list);
        } else {
            appendData(list);
        }
    }

    public void appendData(List<CarModelInfoResp> list) {
        // Clearing hasMore on every append makes an empty list show the no-data row (-1) instead
        // of the loading row (-2).
        hasMore = false;

        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            // The new rows start at the old size. For example, 10 rows plus 5 new ones gives an
            // insert of 5 at index 10.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else {
            if (items.isEmpty()) {
                // Puts back the single placeholder row, which getItemCount counts while the list
                // is empty and which refresh has just reported removed.
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0, because an empty list shows one placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2 selects the loading row and -1 the no-data row. Both are negative, so neither can
            // clash with a position.
            return hasMore ? -2 : -1;
        } else if (items.get(position) instanceof NoMore) {
            return -4;
        }

        // Any non-negative type means a car model row. Because the type is the position itself,
        // each data row has its own view type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder and NoMore rows are bound by the base class's bindViewHolder, which receives
        // the current no-data text.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        CarModelInfoResp item = (CarModelInfoResp) items.get(position);
        // A null entry leaves the recycled holder showing its previous content.
        if (item == null)
            return;

        CarModelHolder modelHolder = (CarModelHolder) holder;

        // Loads the cover with all corners rounded and shows the placeholder drawable until the
        // image arrives.
        ImageLoader.loadStringSizedScaled(
                context, item.getCover(),
                120, 90,
                3,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                CarRes.DrawableRes2.img_placeholder,
                modelHolder.binding.ivCover);

        modelHolder.bindTitle(context, item);

        // The card year row is hidden when there is no card time. Otherwise it shows the year,
        // worked out with the stored time zone name, followed by the year suffix.
        if (TextUtils.isEmpty(item.getCardsOnTime())) {
            modelHolder.binding.layoutCardYear.setVisibility(View.GONE);
        } else {
            // append adds to the existing text, so a recycled holder's old value is cleared first.
            if (modelHolder.binding.tvCardYear.getEditableText() != null) {
                modelHolder.binding.tvCardYear.getEditableText().clear();
            }

            modelHolder.binding.tvCardYear.append(item.getCardsYear(timeZoneName) + yearText);
            modelHolder.binding.layoutCardYear.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getMileage())) {

            if (modelHolder.binding.tvMileage.getEditableText() != null) {
                modelHolder.binding.tvMileage.getEditableText().clear();
            }

            modelHolder.binding.tvMileage.append(item.getMileage() + wanKmText);
        } else {
            // Empties the mileage text so a recycled row does not keep the previous car's mileage.
            modelHolder.binding.tvMileage.setText("");
        }

        modelHolder.binding.tvPrice.setText(item.getPrice());
        modelHolder.binding.tvPriceUnit.setText(wanText);

        // The lambda keeps the position from bind time.
        modelHolder.binding.getRoot().setOnClickListener(v -> onItemClick(modelHolder, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -4, -2 and -1 create the NoMore, loading and no-data rows. Every other type falls
        // through to a car model row.
        switch (viewType) {
            case -4:
                return new NoMoreHolder(
                        ViewNoMoreBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false));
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

        return new CarModelHolder(
                RecyclerItemCarModelBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false));
    }

    @Override
    public void refresh(List<CarModelInfoResp> newData) {
        // Cleared before counting, so the list that appendData leaves empty shows the no-data row.
        this.hasMore = false;

        // oldSize is at least 1 because the placeholder row counts. All old rows, placeholder
        // included, are reported removed before appendData reports new rows or the placeholder
        // inserted.
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        appendData(newData);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp text) {
        // The text config overwrites all four strings, and notifyItemRangeChanged rebinds every
        // current row, placeholder included, so the new suffixes and no-data text appear at once.
        this.noDataText = text.getTextNoData();
        this.wanKmText = text.getTextWanKm();
        this.yearText = text.getTextYear();
        this.wanText = text.getTextWan();

        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * With no listener set, onItemClick does nothing after its double-click check.
     */
    private CodedResultListener<String> clickListener;
    public void setOnClickItemListener(CodedResultListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateExposure(Map<CarModelInfoResp, Boolean> exposureMap) {

    }

}
