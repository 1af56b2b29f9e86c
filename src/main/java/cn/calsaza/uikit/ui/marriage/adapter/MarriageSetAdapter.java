/*
 * Lists marriage sets from an inherited items list that can also hold entries shown as express ads
 * and a NoMore footer; while that list is empty it shows one loading or no-data row.
 * getItemViewType turns each entry into a code that onCreateViewHolder and onBindViewHolder both
 * branch on: negative codes for the special rows and the position itself for each set. Callers
 * load a page through updateData, which either replaces everything through refresh or appends
 * through appendItems. Both clear hasMore first, so an empty result ends on the no-data row. The
 * reset, attach, detach and recycle callbacks pass the items list and this adapter to helper
 * methods.
 */
package cn.calsaza.uikit.ui.marriage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MarriageSetResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.marriage.widget.MarriageSetTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import adapter.RecyclerViewHelper;
import res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

public class MarriageSetAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<MarriageSetResp>, RecyclerViewHelper {
    private final Context context;
    /**
     * Chooses which field supplies a set's tags in onBindViewHolder; values outside 0 to 9 add no
     * tags.
     */
    private final int layoutType;
    private final String priceSymbol;

    private String noDataText;
    private String recommendText;

    private CodedResultListener<String> clickListener;

    public MarriageSetAdapter(Context context, int layoutType) {
        this.context = context;
        noDataText = context.getString(MarriageResources.StringRes.no_data);
        recommendText = context.getString(MarriageResources.StringRes.recommend);
        this.layoutType = layoutType;
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        priceSymbol = currency == null ? "¥" : currency.getSymbol();
    }

    private void onItemClicked(SetHolder holder, int position, MarriageSetResp setResp, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (clickListener != null) clickListener.onResult(position, 0, setResp.getUrl());
    }

    /**
     * isNew true replaces the whole list; false appends to what is already shown.
     */
    public void updateData(boolean isNew, List<MarriageSetResp> newData) {
        if (isNew) {
            refresh(newData);
        } else {
            appendItems(newData);
        }

    }

    public void appendItems(List<MarriageSetResp> newData) {
        // Cleared first so that, if the list stays empty, getItemViewType returns the no-data row
        // (-1) rather than the loading row (-2).
        hasMore = false;
        if (newData == null || newData.isEmpty()) {
            // The placeholder row is already counted, so when nothing arrives it is only rebound,
            // now for the no-data state.
            if (items.isEmpty()) notifyItemChanged(0);
            return;
        }

        // The first sets replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(newData);
        // The start index is the size after adding minus the added count: 5 items plus 2 new gives
        // rows 5 and 6.
        notifyItemRangeInserted(items.size() - newData.size(), newData.size());
    }

    @Override
    public void onReset() {
        // Passes the shared items list and this adapter to addPlaceholder. The attach, detach and
        // recycle callbacks below pass the same pair to insertView, removeView and appendView.
        addPlaceholder(items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public int getItemCount() {
        // This is never below 1, because an empty list still reports its single placeholder row.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items of [set, set, other object, NoMore] give types 0, 1, -3 and -4. An empty
        // list gives -2 while hasMore is true and -1 otherwise.
        if (items.isEmpty()) return hasMore ? -2 : -1;
        if (items.get(position) instanceof NoMore) return -4;
        else if (items.get(position) instanceof MarriageSetResp) return position;
        else return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The placeholder and footer rows are bound by the inherited bindViewHolder, which gets
        // the no-data text; -3 rows only go to recordExposure with viewPositions.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
        } else if (-3 == viewType) {
            recordExposure(holder, position, viewPositions);
        } else {
            MarriageSetResp setResp = (MarriageSetResp) items.get(position);
            if (setResp == null) return;

            SetHolder setHolder = (SetHolder) holder;
            setHolder.recommendView.setText(recommendText);
            // Only the first row shows the recommend label; any other row hides it, which also
            // clears it from a recycled holder.
            setHolder.recommendView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            ImageLoader.loadStringSigned(context, setResp.getCover(),
                    10.0F, RoundedCornersTransformation.CornerType.ALL, 22,
                    MarriageResources.DrawableRes2.default_image, setHolder.coverView);

            setHolder.titleView.setText(setResp.getTitle());
            setHolder.bindPrice(setResp.getPrice(), priceSymbol);

            // Layouts 0 to 6 and 9 show the style as one tag, 7 shows the whole tag list and 8
            // shows the car tag. Any other value skips addTags, so the tag row keeps its current
            // views.
            switch (layoutType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                    // Collections.singletonList accepts null, so a missing style still reaches
                    // addTags as a one-element list and takes its single-tag branch.
                    setHolder.addTags(context, Collections.singletonList(setResp.getStyle()));
                    break;
                case 7:
                    setHolder.addTags(context, setResp.getTags());
                    break;
                case 8:
                    setHolder.addTags(context, Collections.singletonList(setResp.getCarTag()));
                    break;
            }

            setHolder.bindAddress(setResp.getAddress(), setResp.getCompany());

            // An empty type name hides the type view; otherwise it is set and shown.
            if (TextUtils.isEmpty(setResp.getTypename())) {
                setHolder.typeView.setVisibility(View.GONE);
            } else {
                setHolder.typeView.setText(setResp.getTypename());
                setHolder.typeView.setVisibility(View.VISIBLE);
            }

            // The position passed to the listener is the one this row had when it was bound.
            setHolder.rootView.setOnClickListener(v -> onItemClicked(setHolder, position, setResp, v));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the codes from getItemViewType to holders: -4 the no-more footer, -3 an express ad,
        // -2 loading, -1 no data, and every other value a set row.
        if (viewType == -4) {
            ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(binding);
        } else if (viewType == -3) {
            ViewExpressAdBinding binding = ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ExpressAdHolder(binding);
        } else if (viewType == -2) {
            View v = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(v);
        } else if (viewType == -1) {
            View v = LayoutInflater.from(context).inflate(
                    AppResources.LayoutIds.view_no_data, parent, false
            );
            return new NoDataHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(
                    MarriageResources.Layout2.item_marriage_set,
                    parent, false);
            return new SetHolder(v);
        }
    }


    @Override
    public void refresh(List<MarriageSetResp> newData) {
        // Reset before the count is read, so the placeholder put back below binds as no-data;
        // appendItems clears it again in any case.
        hasMore = false;

        // Read before clearing. It is never 0, since an empty list still counts its placeholder
        // row, which is then inserted again.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemInserted(0);
        }

        // With data, appendItems removes the placeholder just inserted at 0 and inserts the sets;
        // with none, it rebinds that placeholder.
        appendItems(newData);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textMap) {
        noDataText = textMap.getTextNoData();
        recommendText = textMap.getTextRecommend();
        // Rebinds every row so that the no-data placeholder and the recommend label on row 0 take
        // the new strings.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void updateExposure(Map<MarriageSetResp, Boolean> exposureMap) {

    }

    /**
     * Holds the views of one set row, looked up once when the row is inflated and reused on every
     * bind.
     */
    static class SetHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView coverView;
        private final TextView titleView;
        private final SingleLineFlowLayout tagLayout;
        private final TextView priceView;
        private final TextView priceUnitView;
        private final TextView recommendView;
        private final TextView addressView;
        private final View divider;
        private final TextView companyView;
        private final TextView typeView;

        SetHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            coverView = itemView.findViewById(MarriageResources.Id.iv_cover);
            titleView = itemView.findViewById(MarriageResources.Id.tv_title);
            tagLayout = itemView.findViewById(MarriageResources.Id.layout_tags);
            priceView = itemView.findViewById(MarriageResources.Id.tv_price);
            priceUnitView = itemView.findViewById(MarriageResources.Id.tv_currency_symbol);
            recommendView = itemView.findViewById(MarriageResources.Id.tv_recommend);
            addressView = itemView.findViewById(MarriageResources.Id.tv_address);
            divider = itemView.findViewById(MarriageResources.Id.view_divider);
            companyView = itemView.findViewById(MarriageResources.Id.tv_company);
            typeView = itemView.findViewById(MarriageResources.Id.tv_typename);
        }

        void addTags(Context context, List<String> tagList) {
            // Null or empty lists return before the layout is cleared, so any tags it already
            // holds stay in place.
            if (tagList == null || tagList.isEmpty()) return;

            tagLayout.removeAllViews();
            // A single tag uses createSingle, and if that tag is empty the layout is left empty
            // because its views were already removed. With several tags, each goes through create
            // with its list index, and skipped empty tags still count.
            if (tagList.size() == 1) {
                String tag = tagList.get(0);
                if (TextUtils.isEmpty(tag)) return;

                MarriageSetTag typeTag = MarriageSetTag.createSingle(context, tag);
                tagLayout.addView(typeTag);
            } else {
                for (int i = 0; i < tagList.size(); i++) {
                    String tag = tagList.get(i);
                    if (TextUtils.isEmpty(tag)) continue;

                    MarriageSetTag typeTag = MarriageSetTag.create(context, tag, i);
                    tagLayout.addView(typeTag);
                }
            }

        }

        /**
         * An empty address hides the address and its divider; the company is shown in either case.
         */
        void bindAddress(String address, String company) {
            if (TextUtils.isEmpty(address)) {
                addressView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                companyView.setVisibility(View.VISIBLE);
                companyView.setText(company);
            } else {
                addressView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                companyView.setVisibility(View.VISIBLE);
                addressView.setText(address);
                companyView.setText(company);
            }
        }

        void bindPrice(String price, String unit) {
            priceView.setText(price);
            priceUnitView.setText(unit);
            priceView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.VISIBLE);
        }
    }

}
