/*
 * Shows a paged list of job positions with salary, sticky and delivered tags, tag chips, company
 * logo, company info and address, and reports taps to a listener. The items list and the hasMore
 * flag come from NoMoreRecyclerAdapter. An empty list is shown as one placeholder row: a loading
 * row while hasMore is true, and a no-data row otherwise. Entries that are not RecruitPositionResp
 * render as a no-more row. setItems routes data to refresh or appendItems, and both clear hasMore.
 * The constructor loads the localized texts through refreshText, and a tap on a not-yet-delivered
 * position sends a payload that recolors its title.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitHome2PositionBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2PositionTag;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

import span.LetterSpacingSpan;

// viewType：-1 无数据，-2 加载中，-4 没有更多
public class RecruitHome2PositionAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<RecruitPositionResp> {

    /**
     * 是否隐藏置顶；true则隐藏
     */
    private boolean hideTopTag = false;
    /**
     * These five texts come from the site configuration, or from local string resources when there
     * is none; see refreshText.
     */
    private String negotiateSalaryText;
    private String noRelatedPositionText;
    private String famousEnterpriseText;
    private String stickyText;
    private String hasDeliveredText;
    private CodedResultListener<RecruitPositionResp> clickListener;
    /**
     * Payload key sent after a tap so the partial bind recolors the position name.
     */
    private final String viewDetailKey = "clickViewDetail";
    private final Context context;

    public RecruitHome2PositionAdapter(Context context) {
        this.context = context;
        //初始化文本
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private static boolean isPositionResp(Object item) {
        // Lets joinIds skip entries that are not positions, so the cast in extractId cannot fail
        // on them.
        return Objects.nonNull(item) && item instanceof RecruitPositionResp;
    }

    private static String extractId(Object item) {
        RecruitPositionResp positionResp = (RecruitPositionResp) item;
        return positionResp.getId();
    }

    /**
     * Joins the ids of position entries with commas and skips other entries such as no-more
     * markers; ids "a" and "b" give "a,b", and an empty list gives "".
     */
    public String joinIds() {
        if(items.isEmpty()) return "";
        return items
                .stream()
                .filter(o -> isPositionResp(o))
                .map(o -> extractId(o))
                .collect(Collectors.joining(","));
    }

    /**
     * Counts every entry, not only positions, so a list holding only a no-more marker is not
     * empty.
     */
    public boolean isDataEmpty(){
        return items.isEmpty();
    }

    public void appendItems(List<RecruitPositionResp> items) {
        // Clearing hasMore first means an empty list is shown as the no-data row, not the loading
        // row, after any append.
        hasMore = false;
        if (null == items || items.isEmpty()) {
            if (this.items.isEmpty()) {
                // If the list stays empty, one placeholder row is reported as inserted. After
                // refresh has reported every old row as removed, including a lone placeholder,
                // this brings the count back to the 1 that getItemCount gives for an empty list.
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        // With 10 rows present and 5 added, rows 10 to 14 are reported as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * @param isRefresh 是否是刷新
     * @param items     数据
     */
    public void setItems(boolean isRefresh, List<RecruitPositionResp> items) {
        // A refresh replaces the whole list; otherwise the page is added after the existing rows.
        if (isRefresh) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, so the loading or no-data placeholder can be shown.
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        //为空时，显示加载中或无数据
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        final Object item = items.get(position);
        if (null != item && item instanceof RecruitPositionResp) {
            // Position rows use the base adapter's view type, which onCreateViewHolder inflates as
            // a position row unless it equals -1, -2 or -4.
            return super.getItemViewType(position);
        }

        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType || -2 == itemViewType
                || -4 == itemViewType) {
            // Placeholder and no-more rows skip all the position binding below.
            bindViewHolder(context, holder, position, itemViewType, noRelatedPositionText);
            return;
        }

        final RecruitPositionResp item = (RecruitPositionResp) items.get(position);
        if (null == item) {
            return;
        }

        final PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        // A negotiable salary shows the configured text at 14sp. Otherwise the item builds its
        // salary range from the salary font and a letter-spacing span at 16sp, and a null range
        // clears the text so a recycled view shows no old salary.
        if (item.isNegotiateSalary()) {
            positionViewHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            positionViewHolder.binding.tvSalary.setText(negotiateSalaryText);
        } else {
            positionViewHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            final Typeface tf = Typeface.create(ResourcesCompat.getFont(context,
                    RecruitResources.Font.salaryFont), Typeface.NORMAL);
            final LetterSpacingSpan letterSpacingSpan = new LetterSpacingSpan(
                    DensityUtil.dpToPx(context, 14), -3f);
            final SpannableString salaryRange = item.getSalaryRange(tf, letterSpacingSpan);
            if (null == salaryRange) {
                positionViewHolder.binding.tvSalary.setText("");
            } else {
                positionViewHolder.binding.tvSalary.setText(salaryRange);
            }
        }

        //是否置顶：置顶且未隐藏置顶时，置顶标签才显示
        positionViewHolder.binding.tvSticky.setVisibility(
                (hideTopTag || !item.isTop()) ? View.GONE : View.VISIBLE);
        positionViewHolder.binding.tvSticky.setText(stickyText);

        //是否投递：true时，“已投递”标签才显示，否则不显示
        boolean hasDelivered = item.hasDelivered();
        positionViewHolder.binding.tvDelivered.setVisibility(hasDelivered ? View.VISIBLE : View.GONE);
        positionViewHolder.binding.tvDelivered.setText(hasDeliveredText);

        if (hasDelivered) {
            //调整岗位名称长度
            positionViewHolder.binding.tvDelivered.postDelayed(() -> {
                // Posting puts the sizing after this bind returns, so it can read measured widths.
                // The holder may have been recycled by then, so the name is sized only if the
                // holder's adapter position still holds this same item object.
                int current = positionViewHolder.getAdapterPosition();
                if (current >= 0 && current < items.size() && items.get(current) == item) {
                    bindPositionNameWidth(positionViewHolder, item);
                }
            }, 0);
        } else {
            // Undelivered names are set at once in opaque black; delivered names are set later,
            // and in their own color, by bindPositionNameWidth.
            positionViewHolder.binding.tvPositionName.setText(item.getPositionName());
            positionViewHolder.binding.tvPositionName.setTextColor(Color.parseColor("#ff000000"));
        }

        // The tag row is hidden when there are no tags; addTags removes old chips before adding
        // new ones, so a recycled view does not collect extra tags.
        if (null == item.getAllTagList() || item.getAllTagList().isEmpty()) {
            positionViewHolder.binding.layoutTags.setVisibility(View.GONE);
        } else {
            positionViewHolder.binding.layoutTags.setVisibility(View.VISIBLE);
            positionViewHolder.addTags(context, item.getAllTagList());
        }

        // Loads the company logo with RoundedCornersTransformation on all corners, using the
        // company placeholder drawable.
        ImageLoader.loadStringSigned(context, item.getCompanyLogo(), 3f, RoundedCornersTransformation.CornerType.ALL, 20, RecruitResources.DrawableRes2.companyLogoPlaceholder, positionViewHolder.binding.ivCompanyLogo);

        positionViewHolder.binding.tvCompanyName.setText(item.getCompanyName());
        positionViewHolder.binding.tvFamousEnterprise.setText(famousEnterpriseText);
        positionViewHolder.binding.tvFamousEnterprise.setVisibility(
                item.isCompanyFamous() ? View.VISIBLE : View.GONE);

        //长度超过12则进行压缩
        String companyNature = item.getCompanyNature();
        // A name longer than 12 characters becomes its first 11 plus "...", so a 15-character name
        // becomes 14 characters; a null or empty name is left as is and then dropped by the filter
        // below.
        if (!TextUtils.isEmpty(companyNature)) {
            companyNature = companyNature.length() > 12 ?
                    companyNature.substring(0, 11) + "..." : companyNature;
        }

        // Joins the non-empty parts with "  |  ": two parts give "Private  |  Finance", one part
        // gives just that part, and neither gives an empty string.
        final String text = Stream.of(companyNature, item.getCompanyIndustry())
                .filter(o -> isNotEmpty(o)).collect(Collectors.joining("  |  "));

        final SpannableString spannableString = new SpannableString(text);

        // Checks every index for a separator centred on it and styles each one found; an empty
        // text gets no spans.
        IntStream.range(0, text.length())
                .filter(o -> isSeparatorAt(text, o))
                .forEach(o -> highlightSeparator(spannableString, o));

        positionViewHolder.binding.tvCompanyInfo.setText(spannableString);

        positionViewHolder.binding.tvJobAddress.setText(item.getJobAddressName());

        // The click handler keeps both the bind position and the delivered flag, so a tap acts on
        // the state seen at bind time.
        positionViewHolder.binding.getRoot().setOnClickListener(v -> onItemClick(
                positionViewHolder, position, item, hasDelivered, v));
    }

    private static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    private static boolean isSeparatorAt(String text, int index) {
        // True when a separator starts two characters before index, so index is the bar; for index
        // below 2 the negative offset makes startsWith return false. In "Private  |  Finance" the
        // separator starts at 7 and the bar is at 9, so only index 9 matches.
        return text.startsWith("  |  ", index - 2);
    }

    private static void highlightSeparator(SpannableString spannableString, int index) {
        // Both spans run from index-2 up to, but not including, index+2: the two spaces before the
        // bar, the bar, and one space after it. They set a translucent light grey and a size of
        // 10dp.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        Color.parseColor("#ccCCCCCC")), index - 2,
                index + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(10, true), index - 2,
                index + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void bindPositionNameWidth(PositionViewHolder positionViewHolder, RecruitPositionResp item) {
        // Example: a title row measured at 900px and a tag at 150px, plus 5dp as 15px at density
        // 3, give the name a maximum width of 735px.
        int deliveredWidth = positionViewHolder.binding.tvDelivered.getMeasuredWidth()
                + DensityUtil.dpToPx(context, 5);
        int parentWidth = positionViewHolder.binding.layoutPositionTitle.getMeasuredWidth();
        //限制岗位名称宽度，避免与“已投递”标签重合
        float positionNameWidth = parentWidth - deliveredWidth;
        positionViewHolder.binding.tvPositionName.setMaxWidth((int) positionNameWidth);
        positionViewHolder.binding.tvPositionName.setText(item.getPositionName());
        positionViewHolder.binding.tvPositionName.setTextColor(Color.parseColor("#1861F2"));
    }

    private void onItemClick(PositionViewHolder positionViewHolder,
                             int position, RecruitPositionResp item, boolean hasDelivered, View v) {
        // Rapid repeat taps are dropped before the listener runs.
        if (CommonUtil.isFastDoubleClick(positionViewHolder.binding.getRoot())) {
            return;
        }

        if (null != clickListener) {
            clickListener.onResult(position, 0, item);
        }

        // Only undelivered positions get the recoloring; delivered names keep the color set by
        // bindPositionNameWidth.
        if (!hasDelivered) {
            markViewDetailClicked(position);
        }
    }

    private void markViewDetailClicked(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(viewDetailKey, true);
        // Sends a payload so the partial bind changes only the title color instead of rebinding
        // the row.
        notifyItemChanged(position, bundle);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each placeholder or marker type inflates its own holder, and any other type is treated
        // as a position row.
        if (viewType == -4) {
            final ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(binding);
        } else if (viewType == -2) {
            int layoutId = RecruitResources.Layout2.positionLoading;
            final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -1) {
            int layoutId = RecruitResources.Layout2.positionNoData;
            final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new NoDataHolder(view);
        } else {
            final RecyclerItemRecruitHome2PositionBinding binding = RecyclerItemRecruitHome2PositionBinding.inflate(LayoutInflater.from(context), parent, false);
            return new PositionViewHolder(binding);
        }
    }

    @Override
    public void refresh(List<RecruitPositionResp> items) {
        // Clearing hasMore here also makes the empty-list placeholder that follows a no-data row.
        hasMore = false;

        // getItemCount is never below 1, so the current rows, or the lone placeholder, are always
        // reported as removed before appendItems adds rows again.
        final int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each text falls back to its local string resource when there is no site configuration.
        negotiateSalaryText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.salaryNegotiable) : textSiteConfigResp.getTextSalaryNegotiate();
        noRelatedPositionText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.noRelatedPosition) : textSiteConfigResp.getTextNoRelatedPositionAndChangeSelectionsToTry();
        famousEnterpriseText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.famousEnterprise) : textSiteConfigResp.getTextFamousEnterprise();
        stickyText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.sticky) : textSiteConfigResp.getTextSticky();
        hasDeliveredText = null == textSiteConfigResp ? context.getString(RecruitResources.StringRes2.hasDelivered) : textSiteConfigResp.getTextHasDelivered();
        // Rebinds every row, a lone placeholder included, so the new texts appear.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> itemAndIsShow) {

    }

    public void setOnClickItemListener(CodedResultListener<RecruitPositionResp> listener) {
        this.clickListener = listener;
    }

    /**
     * The main constructor runs first and loads the texts; hideTopTag only hides the sticky tag
     * when rows are bound.
     */
    public RecruitHome2PositionAdapter(Context context, boolean hideTopTag) {
        this(context);
        this.hideTopTag = hideTopTag;
    }

    /**
     * Holds the generated view binding for a position row and rebuilds its tag chips.
     */
    static class PositionViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitHome2PositionBinding binding;

        public PositionViewHolder(@NonNull RecyclerItemRecruitHome2PositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static boolean isTextPresent(String text) {
            return !TextUtils.isEmpty(text);
        }

        private void addTagView(Context context, String tag) {
            binding.layoutTags.addView(
                    RecruitHome2PositionTag.create(context, tag));
        }

        /**
         * A null or empty list returns before removeAllViews, so earlier chips stay in place;
         * onBindViewHolder hides the whole tag row in that case.
         */
        public void addTags(Context context, List<String> tags) {
            if (null == context || null == tags || tags.isEmpty()) {
                return;
            }

            binding.layoutTags.removeAllViews();
            // Blank tags are skipped, so there can be fewer chips than tags.
            tags.stream().filter(o -> isTextPresent(o)).forEach(o -> addTagView(context, o));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int itemViewType = getItemViewType(position);
        // Placeholder and no-more rows ignore payloads entirely.
        if (!payloads.isEmpty() && (-1 == itemViewType || -2 == itemViewType
                || -4 == itemViewType)) {
            return;
        }

        // With no payloads, a full bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        for (Object item : payloads) {
            if (null == item) {
                continue;
            }

            // Each payload is cast to Bundle; the only Bundle this adapter sends is the
            // view-detail flag from markViewDetailClicked.
            Bundle bundle = (Bundle) item;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                //点击查看详情后改变岗位名称颜色
                if (viewDetailKey.equals(key)) {
                    if (-1 != getItemViewType(position)) {
                        PositionViewHolder itemHolder = (PositionViewHolder) holder;
                        // Recolors the name to half-transparent black; a later full bind resets it
                        // to black or to the delivered color.
                        itemHolder.binding.tvPositionName.setTextColor(
                                Color.parseColor("#80000000"));
                    }
                }
            }
        }
    }
}
