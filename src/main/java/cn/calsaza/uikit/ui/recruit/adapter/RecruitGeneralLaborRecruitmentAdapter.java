/*
 * Feeds a RecyclerView with general-labor recruitment cards mixed with header, no-data, loading
 * and end-of-list rows, all drawn from the inherited items list and hasMore flag. getItemViewType
 * maps each entry's class to a view type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder either hands placeholder rows to the base bindViewHolder or fills a card with
 * title, salary, welfare, tags and a contact/address line. refresh and appendItems both clear
 * hasMore, so after either call an empty list shows the no-data row. Taps on a card or its phone
 * button go to the listener set by setOnClickItemListener, with the bound position and a click
 * type code.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRecommendHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.SearchNoDataHolder;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListRecommend;
import cn.calsaza.uikit.model.SearchNoData;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitGeneralLaborRecruitmentBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborTag;

import app.search.realm.CurrencyInfo;
import span.LetterSpacingSpan;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class RecruitGeneralLaborRecruitmentAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitGeneralLaborRecruitmentResp> {
    /**
     * Used for inflation, resources, fonts and preferences; it must be assigned before refreshText
     * runs in the constructor, because the fallback strings are read through it.
     */
    private final Context context;

    /**
     * Click type passed to the listener for phone-button taps; taps on the rest of the card pass 0
     * instead.
     */
    public static final int CLICK_TYPE_PHONE = 1;

    /**
     * The typeface, letter-spacing span and currency name are built once per adapter and passed to
     * each item's getSalaryRange, so every card gets the same instances.
     */
    private final Typeface typeface;

    private final LetterSpacingSpan salaryFormatter;

    private final String currencyName;

    /**
     * Both spans are single objects shared by every bound row's separator.
     */
    private final AbsoluteSizeSpan sizeSpan;

    private final ForegroundColorSpan foregroundSpan;

    /**
     * The three row texts come from the site config or, when it is null, from string resources;
     * refreshText reassigns all of them.
     */
    private String noResultsText;

    private String phoneText;

    private String recommendText;

    private CodedResultListener<RecruitGeneralLaborRecruitmentResp> clickListener;

    public RecruitGeneralLaborRecruitmentAdapter(Context context) {
        this.context = context;

        // refreshText runs before the remaining final fields are assigned; it only needs context,
        // which is already set.
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfig);

        this.typeface = Typeface.create(ResourcesCompat.getFont(context, RecruitResources.Font.salary_font), Typeface.NORMAL);
        this.salaryFormatter = new LetterSpacingSpan(DensityUtil.toPixels(context, 14.0F), -3.0F);

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Falls back to "元" when no currency is stored.
        this.currencyName = currency == null ? "元" : currency.getShortName();

        this.foregroundSpan = new ForegroundColorSpan(Color.parseColor("#CCCCCC"));
        // The true flag makes 11 a dip size rather than pixels, so the separator scales with
        // screen density.
        this.sizeSpan = new AbsoluteSizeSpan(11, true);
    }

    /**
     * Joins the ids of every recruitment entry in list order with commas, skipping header and
     * marker rows; two cards around a ListRecommend header give "id1,id2". An empty list gives "".
     */
    public String getSelectedIds() {
        if (items.isEmpty()) {
            return "";
        }

        Stream<Object> stream = items.stream().filter(RecruitGeneralLaborRecruitmentAdapter::isRecruitmentResp);

        Stream<String> collectionStream = stream.map(RecruitGeneralLaborRecruitmentAdapter::getRespId);

        return collectionStream.collect(Collectors.joining(","));
    }

    /**
     * True when at least one entry is a recruitment response rather than only header or marker
     * rows; false for an empty list.
     */
    public boolean hasRecruitmentItems() {
        if (items.isEmpty()) {
            return false;
        }

        return items.stream().anyMatch(RecruitGeneralLaborRecruitmentAdapter::isRecruitmentItem);
    }

    /**
     * Always clears hasMore, so the loading row is no longer shown. A null or empty page adds
     * nothing; if the list is also empty, the single placeholder row from getItemCount is reported
     * as inserted at 0. Otherwise new rows are reported from the old size: 5 items plus a page of
     * 3 gives notifyItemRangeInserted(5, 3).
     */
    public void appendItems(List<RecruitGeneralLaborRecruitmentResp> list) {
        hasMore = false;
        if (list == null || list.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * A true isRefresh replaces the whole list through refresh; false adds the page to the end.
     */
    public void setItems(boolean isRefresh, List<RecruitGeneralLaborRecruitmentResp> list) {
        if (isRefresh) {
            refresh(list);
            return;
        }

        appendItems(list);
    }

    @Override
    public int getItemCount() {
        // An empty list still has one row: the loading row while hasMore is set, otherwise the
        // no-data row.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 no data, -2 loading, -4 no more, -8 search no data, -9 recommend header
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        Object object = items.get(position);
        if (object instanceof RecruitGeneralLaborRecruitmentResp) {
            // Cards use the base class's view type, which onCreateViewHolder handles as its
            // default case after checking each negative code.
            return super.getItemViewType(position);
        }

        if (object instanceof SearchNoData) {
            return -8;
        }

        if (object instanceof ListRecommend) {
            return -9;
        }

        // Any other object in items is treated as the end-of-list marker.
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Placeholder and marker rows are bound by the base class, which also receives the
        // no-results text.
        if (
                -1 == viewType || -2 == viewType || -4 == viewType || -8 == viewType
        ) {
            bindViewHolder(context, holder, position, viewType, noResultsText);
            return;
        }

        if (-9 == viewType) {
            ListRecommendHolder recommendHolder = (ListRecommendHolder) holder;
            recommendHolder.textView.setText(recommendText);
            return;
        }

        // Reaching here means the type was the card type, so the entry is cast directly; a null
        // entry leaves the recycled view unchanged.
        RecruitGeneralLaborRecruitmentResp resp = (RecruitGeneralLaborRecruitmentResp) items.get(position);
        if (resp == null) {
            return;
        }

        RecruitGeneralLaborRecruitmentHolder itemHolder = (RecruitGeneralLaborRecruitmentHolder) holder;
        itemHolder.binding.titleText.setText(resp.getTitle());

        SpannableString salaryText = resp.getSalaryRange(currencyName, typeface, salaryFormatter);
        // A null salary clears the field, so a recycled card does not keep the previous item's
        // salary.
        if (salaryText == null) {
            itemHolder.binding.salaryText.setText("");
        } else {
            itemHolder.binding.salaryText.setText(salaryText);
        }

        //福利
        String welfare = resp.getWelfareNames();
        // Empty welfare text hides the view rather than leaving it blank, and a recycled row with
        // a value shows it again.
        if (TextUtils.isEmpty(welfare)) {
            itemHolder.binding.welfareText.setVisibility(View.GONE);
        } else {
            itemHolder.binding.welfareText.setVisibility(View.VISIBLE);
            itemHolder.binding.welfareText.setText(welfare);
        }

        //显示标签
        itemHolder.bindTags(context, resp.getTagList());

        //详情
        String contactName = resp.getContactUsername();
        String addressName = resp.getAddressName();

        // Contact names longer than 10 characters are cut to their first 9 plus "...", so a
        // 12-character name shows 9 characters and the dots. Empty parts are dropped: a single
        // part gets no separator, and two missing parts give an empty string.
        String processedContactName = Stream.of(
                TextUtils.isEmpty(contactName) ? null : contactName.length() > 10 ? contactName.substring(0, 9) + "..." : contactName,
                addressName
        ).filter(RecruitGeneralLaborRecruitmentAdapter::isNotEmpty).collect(Collectors.joining("    |    "));

        SpannableString spannableString = new SpannableString(processedContactName);
        // Each index holding '|' in the joined text goes to applySeparatorSpan; in the separator
        // the pipe has four spaces on each side.
        IntStream.range(0, processedContactName.length())
                .filter((idx) -> isSeparatorAt(processedContactName, idx))
                .forEach((idx) -> applySeparatorSpan(spannableString, idx));

        itemHolder.binding.detailText.setText(spannableString);

        itemHolder.binding.phoneButton.setText(phoneText);
        // Both listeners keep the position and response from this bind, and that position is what
        // the listener receives.
        itemHolder.binding.phoneButton.setOnClickListener((view) -> onPhoneClick(itemHolder, position, resp, view));
        itemHolder.binding.getRoot().setOnClickListener((view) -> onItemClick(itemHolder, position, resp, view));
    }

    /**
     * Holds the card's view binding, which gives direct access to its title, salary, welfare,
     * detail, tag container and phone views.
     */
    static class RecruitGeneralLaborRecruitmentHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemRecruitGeneralLaborRecruitmentBinding binding;

        public RecruitGeneralLaborRecruitmentHolder(@NonNull RecyclerItemRecruitGeneralLaborRecruitmentBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Blank tags are skipped, so no empty chip is added.
         */
        private void addTag(Context context, String tag) {
            if (!TextUtils.isEmpty(tag)) {
                this.binding.tagContainer.addView(RecruitGeneralLaborTag.createTag(context, tag));
            }
        }

        public void bindTags(Context context, List<String> list) {
            if (binding == null) {
                return;
            }

            if (context == null) {
                return;
            }

            // Earlier tags are cleared first, so a null or empty list shows none.
            binding.tagContainer.removeAllViews();
            if (list == null || list.isEmpty()) {
                return;
            }

            list.forEach((tag) -> addTag(context, tag));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each negative view type gets its own holder; -8 and -1 inflate the same no-data layout
        // but wrap it in different holder classes, and any other type is a recruitment card.
        if (viewType == -9) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.layout_list_recommend, parent, false);
            return new ListRecommendHolder(view);
        }

        if (viewType == -8) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.layout_no_data, parent, false);
            return new SearchNoDataHolder(view);
        }

        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.layout_loading, parent, false);
            return new LoadingHolder(view);
        }

        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.layout_no_data, parent, false);
            return new NoDataHolder(view);
        }

        return new RecruitGeneralLaborRecruitmentHolder(
                RecyclerItemRecruitGeneralLaborRecruitmentBinding.inflate(LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void refresh(List<RecruitGeneralLaborRecruitmentResp> list) {
        hasMore = false;
        // Read before clearing and always at least 1, so the removal covers the old rows or the
        // lone placeholder: 5 cards give notifyItemRangeRemoved(0, 5), an empty list gives (0, 1).
        // appendItems then inserts the new rows, or the placeholder again for an empty page.
        int count = getItemCount();

        if (!items.isEmpty()) items.clear();

        if (count > 0) notifyItemRangeRemoved(0, count);

        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text falls back to its string resource when siteConfig is null; afterwards every
        // current row is asked to rebind so the new texts appear.
        this.noResultsText = siteConfig == null ? context.getString(RecruitResources.StringRes2.text_no_related_results) : siteConfig.getTextNoRelatedResultsAndLookAtOthers();

        this.phoneText = siteConfig == null ? context.getString(RecruitResources.StringRes2.text_phone) : siteConfig.getTextPhone();

        this.recommendText = siteConfig == null ? context.getString(RecruitResources.StringRes2.text_recommend_recruitment) : siteConfig.getTextRecommendRecruitment();

        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Used as a stream filter over the untyped items list; instanceof is already false for null.
     */
    private static boolean isRecruitmentItem(Object input) {
        return Objects.nonNull(input) && input instanceof RecruitGeneralLaborRecruitmentResp;
    }

    private static boolean isSeparatorAt(String text, int index) {
        return text.charAt(index) == '|';
    }

    /**
     * Only called after isRecruitmentResp has filtered the stream, so the cast holds.
     */
    private static String getRespId(Object item) {
        return ((RecruitGeneralLaborRecruitmentResp) item).getId();
    }

    private static boolean isRecruitmentResp(Object item) {
        return Objects.nonNull(item) && item instanceof RecruitGeneralLaborRecruitmentResp;
    }

    private static boolean isNotEmpty(String input) {
        return !TextUtils.isEmpty(input);
    }

    // greys out and shrinks the "|" separator between contact name and address
    private void applySeparatorSpan(SpannableString spannableString, int idx) {
        spannableString.setSpan(
                foregroundSpan,
                idx, idx + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                sizeSpan,
                idx, idx + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * A tap that comes too soon after the previous one on this button is dropped by
     * isFastDoubleClick; otherwise the listener, if set, gets the bound position, CLICK_TYPE_PHONE
     * and the response.
     */
    private void onPhoneClick(RecruitGeneralLaborRecruitmentHolder holder, final int position, final RecruitGeneralLaborRecruitmentResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.phoneButton)) {
            return;
        }

        if (clickListener != null) clickListener.onResult(position, CLICK_TYPE_PHONE, resp);
    }

    /**
     * Same guard, keyed on the card root; a plain card tap reports click type 0.
     */
    private void onItemClick(RecruitGeneralLaborRecruitmentHolder holder, final int position, final RecruitGeneralLaborRecruitmentResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (clickListener != null) clickListener.onResult(position, 0, resp);
    }

    @Override
    public void updateExposure(Map<RecruitGeneralLaborRecruitmentResp, Boolean> resultMap) {

    }

    /**
     * Replaces any earlier listener; passing null silences both kinds of click.
     */
    public void setOnClickItemListener(CodedResultListener<RecruitGeneralLaborRecruitmentResp> listener) {
        clickListener = listener;
    }

}
