/*
 * Shows enterprise search results in a RecyclerView, with one status row (loading or no data) in
 * place of the list whenever the shared items list is empty. Data comes in through refresh or
 * appendEnterprises, which change items and send matching insert, remove and change notifications.
 * getItemCount and getItemViewType then decide whether a position is the status row, an enterprise
 * card or the no-more row. onBindViewHolder fills each card, and the payload overload handles
 * Bundle payloads, which only dim the enterprise name. Row texts come from refreshText, which
 * reads the site config or local string resources.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitListEnterpriseTag;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 招聘搜索企业列表
 */
public class RecruitSearchEnterpriseAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitEnterpriseResp> {

    /**
     * View types for rows that are not enterprise cards; onBindViewHolder hands all three to the
     * superclass bindViewHolder, and onCreateViewHolder gives each its own holder.
     */
    private static final int TYPE_NO_DATA = -1;

    /**
     * Used only while items is empty and hasMore is set.
     */
    private static final int TYPE_LOADING = -2;

    /**
     * Returned for any entry in items that is not a RecruitEnterpriseResp.
     */
    private static final int TYPE_NO_MORE = -4;

    private final Context context;

    /**
     * Bundle key that marks a detail-click payload; the payload bind reacts to no other key and
     * reads only its presence, not its value.
     */
    private final String clickPayloadKey = "clickViewDetail";

    private CodedResultListener<RecruitEnterpriseResp> itemClickListener;

    /**
     * Set by refreshText, which the constructor calls. positionCountFormat goes to String.format
     * with the available position count, so it needs one integer placeholder.
     */
    private String
            emptyText,                      // 无数据时提示
            positionCountFormat,            // 可用岗位数 用%d占位
            famousEnterpriseText            // 知名企业文字
    ;

    public RecruitSearchEnterpriseAdapter(Context ctx) {
        super();
        context = ctx;
        // Loads the display texts before any row is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Holds the views of one enterprise card, including a nested position list whose adapter is
     * created once per holder and refilled on each bind.
     */
    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final ImageView logoView;

        private final TextView
                famousLabel,
                nameView,
                detailsView,
                positionCountView
        ;
        private final ViewGroup famousContainer, positionCountContainer;

        /**
         * Taken at inflation so that every full bind can put the name's colours back.
         */
        private final ColorStateList nameColors;

        private final SingleLineFlowLayout welfareLayout;

        private final RecruitEnterpriseAvailablePositionAdapter positionAdapter;

        private final View positionListContainer;

        public EnterpriseViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            logoView = itemView.findViewById(RecruitResources.Id.iv_enterprise_logo);
            famousLabel = itemView.findViewById(RecruitResources.Id.tv_famous_enterprise);
            famousContainer = itemView.findViewById(RecruitResources.Id.layout_famous_enterprise);
            nameView = itemView.findViewById(RecruitResources.Id.tv_enterprise_name);
            nameColors = nameView.getTextColors();
            detailsView = itemView.findViewById(RecruitResources.Id.tv_enterprise_info);
            welfareLayout = itemView.findViewById(RecruitResources.Id.flow_welfare);

            RecyclerView positionListView = itemView.findViewById(RecruitResources.Id.rv_available_position);
            // The nested list scrolls vertically and also draws a divider after its last row,
            // because showLastDivider is true.
            positionListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            positionListView.addItemDecoration(new HorizontalDividerItemDecoration
                    .HorizontalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 0.0F))
                    .spacePaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.recruit_divider, 4.0F))
                    .showLastDivider(true)
                    .build());
            positionAdapter = new RecruitEnterpriseAvailablePositionAdapter(context);
            positionListView.setAdapter(positionAdapter);

            positionCountContainer = itemView.findViewById(RecruitResources.Id.layout_position_count);
            positionCountView = itemView.findViewById(RecruitResources.Id.tv_position_count);

            positionListContainer = itemView.findViewById(RecruitResources.Id.layout_available_position);
        }

        /**
         * 批量添加福利标签
         * @param context ctx
         * @param welfareList 福利列表
         */
        public void addWelfareTags(Context context, List<String> welfareList) {
            // Returns without clearing on null or empty input; onBindViewHolder hides
            // welfareLayout in that case, so old tags stay out of sight.
            if (null == context || null == welfareList || welfareList.isEmpty()) return;
            // Removes the tags of the item this recycled holder showed last before adding the new
            // ones.
            welfareLayout.removeAllViews();
            for (int i = 0; i < welfareList.size(); i++) {
                final String text = welfareList.get(i);
                // Blank welfare strings get no tag.
                if (TextUtils.isEmpty(text)) continue;
                welfareLayout.addView(RecruitListEnterpriseTag.create(context, text));
            }
        }

    }

    private static boolean isEnterpriseResp(Object item) {
        return Objects.nonNull(item) && item instanceof RecruitEnterpriseResp;
    }

    private static String getEnterpriseId(Object item) {
        return ((RecruitEnterpriseResp) item).getId();
    }

    /**
     * 获得所有ID 逗号分隔
     *
     * @return IDs
     */
    public String getEnterpriseIds() {
        // Returns "" when items is empty. Otherwise it keeps only RecruitEnterpriseResp entries,
        // skipping entries of any other type, and joins their ids with commas, e.g. ids a and b
        // give "a,b".
        return items.isEmpty() ? "" : items.stream()
                .filter(o -> isEnterpriseResp(o))
                .map(o -> getEnterpriseId(o))
                .collect(Collectors.joining(","))
        ;
    }

    /**
     * 是不是一条数据也没有
     * @return 是否无数据
     */
    public boolean hasNoItems() {
        // Counts only real entries; getItemCount is never below 1 because of the status row.
        return items.isEmpty();
    }

    /**
     * 更新搜索企业数据
     *
     * @param refresh 是否刷新
     * @param data    数据
     */
    public void updateEnterprises(boolean refresh, List<RecruitEnterpriseResp> data) {
        // true replaces the whole list through refresh; false adds after the current rows.
        if (refresh) refresh(data);
        else appendEnterprises(data);
    }

    /**
     * 追加列表数据
     *
     * @param data 数据
     */
    public void appendEnterprises(List<RecruitEnterpriseResp> data) {

        // Cleared first, so that if the list ends up empty, getItemViewType reports TYPE_NO_DATA
        // instead of TYPE_LOADING.
        hasMore = false;

        if (null == data || data.isEmpty()) {
            // With no items the list still shows one status row, so that row is rebound at 0.
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }

        // Position where the new rows start. For example, 10 existing entries plus 5 new ones
        // insert positions 10 to 14. From an empty list, row 0 is removed first and then 0 to 4
        // are inserted.
        final int oldDataSize = items.size();
        // The first items replace the status row.
        if (items.isEmpty()) notifyItemRemoved(0);
        // 追加数据
        items.addAll(data);


        // 通知刷新
        notifyItemRangeInserted(oldDataSize, data.size());
    }


    public void setOnItemClickListener(CodedResultListener<RecruitEnterpriseResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Drops a tap that CommonUtil.isFastDoubleClick flags on this item view. Otherwise it reports
     * the position captured at bind time, code 0 and the entry.
     */
    private void onItemClicked(EnterpriseViewHolder holder, int position, RecruitEnterpriseResp resp, View view) {

        if (CommonUtil.isFastDoubleClick(holder.itemView)) return;

        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, resp);
        }

    }

    /**
     * 通知查看详情被点击
     *
     * @param position pos
     */
    private void notifyDetailClicked(int position) {
        // Sends a Bundle payload so the payload overload dims this row's name; with no entries
        // there is no card to dim.
        if (items.isEmpty()) return;
        final Bundle bundle = new Bundle();
        bundle.putBoolean(clickPayloadKey, true);
        notifyItemChanged(position, bundle);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the loading or no-data view has a place to show.
        return items.isEmpty() ? 1 : items.size()
                ;
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list, hasMore picks loading over no data. Otherwise a RecruitEnterpriseResp
        // entry takes the superclass type and any other entry becomes the no-more row.
        if (items.isEmpty()) return hasMore ? TYPE_LOADING : TYPE_NO_DATA;
        else if (items.get(position) instanceof RecruitEnterpriseResp) return super.getItemViewType(position);
        else return TYPE_NO_MORE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final int type = getItemViewType(position);

        // Status rows are bound by the superclass, with emptyText as their message.
        if (TYPE_LOADING == type || TYPE_NO_DATA == type || TYPE_NO_MORE == type) {
            bindViewHolder(context, holder, position, type, emptyText);
            return;
        }

        // Only the enterprise type reaches this point, so the cast matches the instanceof check in
        // getItemViewType.
        final RecruitEnterpriseResp data = (RecruitEnterpriseResp) items.get(position);

        if (null == data) return;

        EnterpriseViewHolder viewHolder = (EnterpriseViewHolder) holder;

        ImageLoader.loadStringSigned(context, data.getEnterpriseLogo(), 7.0F, RoundedCornersTransformation.CornerType.ALL, 20, RecruitResources.DrawableRes2.ic_enterprise_logo_placeholder, viewHolder.logoView);
        viewHolder.famousLabel.setText(this.famousEnterpriseText);
        // The label text is set on every bind, but its container shows only for famous
        // enterprises.
        viewHolder.famousContainer.setVisibility(data.isFamous() ? View.VISIBLE : View.GONE);

        viewHolder.nameView.setText(data.getName());
        // Restores the inflated colours, because a detail-click payload may have dimmed this
        // recycled view.
        viewHolder.nameView.setTextColor(viewHolder.nameColors);
        // Certified enterprises get the certificate drawable on the end side of the name with 2 dp
        // padding. Others get no drawable and zero padding, which clears what a recycled view had.
        viewHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, data.isCertificate() ? ImageUtils.getDrawableById(context, RecruitResources.DrawableRes2.ic_enterprise_certificate) : null, null);
        viewHolder.nameView.setCompoundDrawablePadding(data.isCertificate() ? DensityUtil.dpToPx(context, 2.0F) : 0);

        final String enterpriseNature = data.getNature();
        final String enterpriseScale = data.getScale();
        // Nature longer than 12 characters is cut to its first 11 plus "...", and scale longer
        // than 20 to its first 19 plus "..."; industry is kept whole. Empty parts are dropped and
        // the rest are joined by the two-space, bar, two-space separator, e.g. nature "Private",
        // scale "100-499" and no industry give "Private  |  100-499".
        final String enterpriseIndustryName = data.getIndustryName();
        // 拼接 性质 规模 行业
        String text = Stream.of(
                TextUtils.isEmpty(enterpriseNature) ? null : enterpriseNature.length() > 12 ? enterpriseNature.substring(0, 11) + "..." : enterpriseNature,
                TextUtils.isEmpty(enterpriseScale) ? null : enterpriseScale.length() > 20 ? enterpriseScale.substring(0, 19) + "..." : enterpriseScale,
                enterpriseIndustryName
        )
                .filter(s -> hasText(s))
                .collect(Collectors.joining("  |  "));
        // Styles the separator around every index that holds a separator's bar; in "Private  |
        // 100-499" the bar is at 9, so characters 7 to 11 are styled.
        final SpannableString spanText = new SpannableString(text);
        IntStream.range(0, text.length())
                .filter(index -> isSeparatorAt(text, index))
                .forEach(index -> highlightSeparator(spanText, index));
        viewHolder.detailsView.setText(spanText);

        // With no welfare entries the layout is hidden rather than cleared.
        if (null == data.getWelfareList() || data.getWelfareList().isEmpty()) {
            viewHolder.welfareLayout.setVisibility(View.GONE);
        } else {
            viewHolder.welfareLayout.setVisibility(View.VISIBLE);
            viewHolder.addWelfareTags(context, data.getWelfareList());
        }

        // The count row appears only when there are more than two available positions.
        if (data.getAvailablePositionCount() <= 2) {
            viewHolder.positionCountContainer.setVisibility(View.GONE);
        } else {
            viewHolder.positionCountContainer.setVisibility(View.VISIBLE);
            final String countText = String.format(positionCountFormat, data.getAvailablePositionCount());
            final SpannableString countSpannableString = new SpannableString(countText);
            // Colours the digits starting at character 2 of the formatted text, so
            // positionCountFormat must put the number there; e.g. a count of 15 colours characters
            // 2 and 3. If the text is shorter than the span end, setSpan throws.
            countSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF256CFA")), 2, 2 + String.valueOf(data.getAvailablePositionCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.positionCountView.setText(countSpannableString);
        }

        // The nested list is hidden when it has no positions, and its adapter is still refreshed
        // with the list as given, null included.
        viewHolder.positionListContainer.setVisibility(data.getAvailPositionList() == null || data.getAvailPositionList().isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.positionAdapter.refresh(data.getAvailPositionList());

        // The listener captures this bind's position and entry; a later full bind replaces it.
        viewHolder.itemView.setOnClickListener(view -> onItemClicked(viewHolder, position, data, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each status view type gets its own holder; every other type inflates an enterprise card.
        if (viewType == TYPE_NO_MORE) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_NO_DATA) {
            return new NoDataHolder(LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_recruit_no_data, parent, false));
        } else if (viewType == TYPE_LOADING) {
            return new LoadingHolder(LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_loading, parent, false));
        }

        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_search_enterprise, parent, false);
        return new EnterpriseViewHolder(context, view);
    }

    /**
     * 列表刷新
     *
     * @param data the data
     */
    @Override
    public void refresh(List<RecruitEnterpriseResp> data) {

        hasMore = false;


        // getItemCount counts the status row, so this is at least 1 and the removal covers
        // whatever was shown, e.g. 5 entries give 5 and an empty list gives 1.
        final int oldDataSize = getItemCount();
        // 先清空数据
        if (!items.isEmpty()) items.clear();

        // Removal is notified, and the status row inserted again, before appendEnterprises
        // replaces that row with the new rows or rebinds it.
        if (oldDataSize > 0) notifyItemRangeRemoved(0, oldDataSize);
        notifyItemInserted(0);

        appendEnterprises(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

        // When siteConfig is null, each text falls back to a local string resource; otherwise it
        // is taken from the site config as given.
        emptyText               = null == siteConfig ? context.getString(RecruitResources.StringRes2.no_related_enterprise) : siteConfig.getTextNoRelatedEnterpriseAndChangeSelectionsToTry();
        positionCountFormat     = null == siteConfig ? context.getString(RecruitResources.StringRes2.all_position_count) : siteConfig.getTextAllPositionCount();
        famousEnterpriseText    = null == siteConfig ? context.getString(RecruitResources.StringRes2.famous_enterprise) : siteConfig.getTextFamousEnterprise();

        // Rebinds every current row, the status row included, so the new texts appear.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<RecruitEnterpriseResp, Boolean> map) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {

        final int type = getItemViewType(position);

        // Status rows ignore payloads entirely and always get a full bind. An empty payload list
        // also means a full bind.
        if (TYPE_LOADING == type || TYPE_NO_DATA == type || TYPE_NO_MORE == type || payloads.isEmpty()) onBindViewHolder(holder, position);
        else {
            // Each non-null payload must be a Bundle. A clickPayloadKey entry sets the name to a
            // fixed dimmed colour, and any other key changes nothing.
            payloads.forEach(o -> {
                if (null == o) return;
                Bundle bundle = (Bundle) o;
                bundle.keySet().forEach(k -> {
                    if (clickPayloadKey.equals(k)) {
                        ((EnterpriseViewHolder) holder).nameView.setTextColor(Color.parseColor("#80000000"));
                    }
                });
            });
        }
    }

    private static boolean hasText(String string) {
        return !TextUtils.isEmpty(string);
    }

    private static boolean isSeparatorAt(String text, int index) {
        // True when the separator begins two characters before index, that is, when index holds
        // its bar; String.startsWith returns false for the negative offsets at indexes 0 and 1.
        return text.startsWith("  |  ", index - 2);
    }

    /**
     * Styles all five separator characters, from two before the bar to two after it (the end index
     * + 3 is exclusive), with a fixed colour and a 10 dp text size.
     */
    private static void highlightSeparator(SpannableString str, int index) {

        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ccCCCCCC"));
        final int start = index - 2;
        final int end = index + 3;
        str.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(10, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

}
