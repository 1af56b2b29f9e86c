/*
 * Backs a RecyclerView of recruitment positions that switches between a plain browsing list and a
 * multi-select mode for picking several positions at once. Rows come from the positions list: an
 * empty list shows one placeholder row (loading or no data), and a null entry renders as a no-more
 * footer. A full bind draws each row. Later changes such as viewed, selected, disabled or
 * delivered travel as Bundle payloads through notifyItemChanged, and the payload bind applies them
 * to the existing views. Selection runs selectItem, then an asynchronous user-id lookup, then
 * checkSelectable, which enforces the 30-position cap reported by the caller, rejects self-posted
 * jobs and allows one position per company.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import span.LetterSpacingSpan;

/**
 * 职位-列表+选中
 */
public class RecruitListPositionAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitPositionResp> {
    /**
     * 最大选择数量
     */
    public static final int MAX_SELECT_COUNT = 30;

    /**
     * Used to inflate rows, read strings, fonts and drawables, convert dp to pixels and show
     * toasts.
     */
    private final Context context;
    /**
     * refreshText fills these display strings, either from the site config or, when that config is
     * null, from local string resources.
     */
    private String negotiateText; // 面议
    private String noRelatedText; // 暂无相关提示
    private String famousText; // 名企
    private String stickyText; // 置顶
    private String hasDeliveredText; // 已投递，已申请
    private String sameCompanyToastText; // 只能选择一个相同公司的职位Toast
    private String selfPostedToastText; // 禁止投递自己发布的职位Toast

    /**
     * Backing rows in display order. An entry may be null; getItemViewType maps a null entry to
     * the no-more footer type -4.
     */
    private final List<RecruitPositionResp> positions = new ArrayList<>();

    // 是否选中模式
    private boolean selectMode = false;

    // 是否紧凑模式，紧凑模式下不显示置顶标签
    private boolean compact = false;
    /**
     * This delegates to the one-argument constructor first, so refreshText runs before compact is
     * set. compact only matters on later binds, where it hides the sticky label.
     */
    public RecruitListPositionAdapter(Context context, boolean compact) {
        this(context);
        this.compact = compact;
    }

    /**
     * 当前选择的数量
     */
    private int selectedCount = 0;

    /**
     * 记录禁选的index，先选中一个公司的一个职位后，会禁选此公司的其他职位，记录在此以备重置使用
     */
    private final List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Texts are loaded here so the very first bind already has its labels.
     */
    public RecruitListPositionAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 局部刷新使用的payload key
     */
    private final String clickViewDetailKey = "clickViewDetail";
    /**
     * Each key is stored as a boolean in a Bundle given to notifyItemChanged. The payload bind
     * only checks which keys are present, never their values.
     */
    private final String cannotSelectKey = "setPositionToCannotSelectStatus";
    private final String canSelectKey = "setPositionToCanSelectStatus";
    private final String selectStatusKey = "setSelectStatus";
    private final String deliveredSuccessKey = "updatePositionDeliveredSuccess";

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder. refresh and appendData rely on
        // this fixed row 0 when they remove or insert items.
        return positions.isEmpty() ? 1 : positions.size();
    }

    // 视图类型：-1 无数据，-2 加载中，-4 无更多
    @Override
    public int getItemViewType(int position) {
        // With no rows, the single placeholder shows loading (-2) while more data is expected and
        // no data (-1) otherwise.
        if (positions.isEmpty()) {
            return this.hasMore ? -2 : -1;
        }

        final RecruitPositionResp positionResp = positions.get(position);
        if (positionResp != null) {
            // A non-null row takes the base adapter's type. onCreateViewHolder builds a
            // PositionViewHolder for any type other than -4, -2 and -1.
            return super.getItemViewType(position);
        }

        return -4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        if (viewType == -2) {
            final View v = LayoutInflater.from(context).inflate(RecruitResources.Layout2.loading_layout, parent, false);
            return new LoadingHolder(v);
        }

        if (viewType == -1) {
            final View v = LayoutInflater.from(context).inflate(RecruitResources.Layout2.no_data_layout, parent, false);
            return new NoDataHolder(v);
        }

        // Every type other than the three placeholder codes becomes a position row.
        return new PositionViewHolder(RecyclerItemRecruitHome2PositionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 已投递时根据已投递标签宽度限制职位名称宽度
     */
    private void updatePositionNameWidth(PositionViewHolder holder, @NonNull RecruitPositionResp item) {
        int margin = DensityUtil.dp2px(context, 5);

        // 根据标签动态计算职位名称最大宽度
        int labelLayoutWidth = holder.binding.tvDelivered.getMeasuredWidth() + margin;
        int parentWidth = holder.binding.layoutPositionName.getMeasuredWidth();
        // The label's width plus a 5dp gap is subtracted from the name row's width. Example: a
        // 300px row, a 60px label and 5dp at density 3 (15px) cap the name at 225px, which leaves
        // room for the label beside it.
        float maxWidth = parentWidth - labelLayoutWidth;

        // Delivered rows get this name color in place of the black used for other rows.
        holder.binding.tvPositionName.setMaxWidth((int) maxWidth);
        holder.binding.tvPositionName.setText(item.getPositionName());
        holder.binding.tvPositionName.setTextColor(Color.parseColor("#1861F2"));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows are bound by the base adapter's bindViewHolder, which receives the
        // no-related text for the empty state.
        int viewType = getItemViewType(position);
        if (-2 == viewType || -4 == viewType || -1 == viewType) {
            // 处理加载中或无更多数据时的绑定
            bindViewHolder(context, viewHolder, position, viewType, noRelatedText);
            return;
        }

        if (positions.get(position) == null) {
            return;
        }

        final RecruitPositionResp item = positions.get(position);
        final PositionViewHolder holder = (PositionViewHolder) viewHolder;

        // A negotiable salary shows plain text at 14sp. A salary range uses 16sp and a span built
        // by the item from the salary font and a letter-spacing span.
        boolean isNegotiableSalary = item.isNegotiateSalary();
        if (isNegotiableSalary) {
            // 薪资为面议
            holder.binding.tvSalary.setText(negotiateText);
            holder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            // 需要根据薪资字段处理样式
            holder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            SpannableString sp = item.getSalaryRange(
                    Typeface.create(ResourcesCompat.getFont(context, RecruitResources.FontRes.salary_font), Typeface.NORMAL),
                    new LetterSpacingSpan(DensityUtil.dp2px(context, 14), -3));
            // A null span still sets empty text, so a recycled holder does not keep the previous
            // row's salary.
            if (sp == null) {
                holder.binding.tvSalary.setText("");
            } else {
                holder.binding.tvSalary.setText(sp);
            }
        }
        holder.binding.tvSticky.setText(stickyText);
        // bindNormalState and bindSelectMode set this label again at the end of the bind, and
        // select mode always hides it.
        holder.binding.tvSticky.setVisibility(compact || !item.isTop() ? View.GONE : View.VISIBLE);

        boolean hasDelivered = item.hasDelivered();
        holder.binding.tvDelivered.setText(this.hasDeliveredText);
        holder.binding.tvDelivered.setVisibility(hasDelivered ? View.VISIBLE : View.GONE);
        if (hasDelivered) {
            // Posting defers the width calculation until the row has been laid out and measured.
            // By then the holder may have been recycled for another row, so the work runs only if
            // its adapter position still points at this same item object.
            holder.binding.tvDelivered.postDelayed(() -> {
                int current = holder.getAdapterPosition();
                if (current >= 0 && current < positions.size() && positions.get(current) == item) {
                    updatePositionNameWidth(holder, item);
                }
            }, 0);
        } else {
            // Rows that are not delivered reset the name to black, undoing a delivered or viewed
            // color left on a recycled holder.
            holder.binding.tvPositionName.setText(item.getPositionName());
            holder.binding.tvPositionName.setTextColor(Color.parseColor("#ff000000"));
        }

        // A null or empty tag list hides the tag row. bindTags therefore only receives a list with
        // entries; it would return on an empty one without clearing old tag views.
        if (item.getAllTagList() == null || item.getAllTagList().isEmpty()) {
            holder.binding.layoutTags.setVisibility(View.GONE);
        } else {
            holder.binding.layoutTags.setVisibility(View.VISIBLE);
            holder.bindTags(context, item.getAllTagList());
        }

        // Loads the company logo with rounded corners and passes a placeholder drawable for the
        // image view.
        ImageLoader.loadStringSigned(context, item.getCompanyLogo(), 3.0F, RoundedCornersTransformation.CornerType.ALL, 20, RecruitResources.DrawableRes.company_logo_placeholder, holder.binding.ivCompanyLogo);

        holder.binding.tvCompanyName.setText(item.getCompanyName());

        holder.binding.tvFamous.setText(this.famousText);
        holder.binding.tvFamous.setVisibility(item.isCompanyFamous() ? View.VISIBLE : View.GONE);

        // 公司基本信息
        String companyNature = item.getCompanyNature();
        String companyIndustry = item.getCompanyIndustry();

        // An empty nature becomes null so the filter below drops it. A nature longer than 12
        // characters is cut to 11 plus "...". Example: a 15-character nature shows its first 11
        // characters and the dots, 14 in all, while a 12-character nature is kept whole.
        if (TextUtils.isEmpty(companyNature)) {
            companyNature = null;
        } else if (companyNature.length() > 12) {
            companyNature = companyNature.substring(0, 11) + "...";
        }

        // Joins the non-empty values with "  |  ". Example: nature "A" and industry "B" give "A  |
        // B", while a missing industry gives just "A" with no separator.
        String filteredText = Stream.of(companyNature, companyIndustry).filter(RecruitListPositionAdapter::isNotEmpty).collect(Collectors.joining("  |  "));

        // Every index is tested with isSeparatorAt. In "A  |  B" only index 3, the bar, matches,
        // and highlightSeparator then styles characters 1 to 4.
        SpannableString ss = new SpannableString(filteredText);
        // 给所有分隔符添加颜色和字号样式
        IntStream.range(0, filteredText.length())
                .filter(index -> isSeparatorAt(filteredText, index))
                .forEach(index -> highlightSeparator(ss, index));
        holder.binding.tvCompanyInfo.setText(ss);

        // 工作地址
        holder.binding.tvJobAddress.setText(item.getJobAddressName());

        // Listeners are set again on every bind because holders are reused. Each lambda captures
        // the position and item of this bind.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, hasDelivered, v));
        holder.binding.ivSelect.setOnClickListener(v -> onSelectClick(item, position, v));

        // In select mode, a delivered or hidden row collapses to zero height rather than being
        // removed from the list.
        boolean hi = hasDelivered || item.isHide();
        holder.updateItemMargin(context, position, selectMode, hi);

        // 处理投递场景下的选中状态
        if (selectMode) {
            // This runs last, so its checkbox, tip, sticky-label and alpha settings override
            // anything set earlier in the bind.
            holder.bindSelectMode(item);
        } else {
            holder.bindNormalState(compact, item.isTop());
        }
    }

    /**
     * 设置选中状态
     */
    private void onSelectClick(@NonNull RecruitPositionResp item, int position, View v) {
        // Toggles the row: a selected item is deselected, and any other item is asked to select.
        // The same-company toast is enabled because the user tapped.
        boolean shouldSelect = !item.isSelected();
        selectItem(position, shouldSelect, true);
    }

    /**
     * 单击事件
     */
    private void onItemClick(@NonNull PositionViewHolder holder, int position, @NonNull RecruitPositionResp item, boolean hasDelivered, View v) {
        // In select mode the row click is forwarded to the checkbox, so tapping anywhere on the
        // row toggles selection through onSelectClick.
        if (selectMode) {
            // 选中模式下，点击item触发状态切换
            holder.binding.ivSelect.performClick();
        } else {
            // Repeated fast taps on the row are ignored, so the listener and the viewed marking
            // fire once per tap.
            if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
                return;
            }

            // 调用外部监听事件
            if (this.listener != null) {
                this.listener.onItemClicked(position, item);
            }

            // Delivered rows are not marked as viewed, so their name keeps its delivered color.
            if (!hasDelivered) {
                // 触发查看职位详情
                notifyClickViewDetail(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        // Placeholder rows take no payload updates. The footer, a null entry of this list, has no
        // NoMore item in the base list to bind.
        if (-4 == viewType || !payloads.isEmpty() && (-2 == viewType || -1 == viewType)) {
            return;
        }

        // An empty payload list means a full rebind through the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 按payload局部刷新
            for (Object payloadObj : payloads) {
                if (payloadObj == null) {
                    continue;
                }

                // Every payload this adapter sends is a Bundle. Several Bundles may arrive
                // together when notifications are merged, so every key of every Bundle is applied.
                Bundle bundle = (Bundle) payloadObj;
                for (String key : bundle.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // 看过的职位变色
                    if (clickViewDetailKey.equals(key)) {
                        ((PositionViewHolder) holder).binding.tvPositionName.setTextColor(Color.parseColor("#80000000"));
                    }

                    // Set by setToCannotSelect. The box is cleared, and updateSelectState(true,
                    // false) shows the excluded tip, hides the checkbox and dims the row.
                    if (cannotSelectKey.equals(key)) {
                        // 只更新禁用相关的UI元素，不影响其他状态
                        PositionViewHolder positionHolder = (PositionViewHolder) holder;
                        positionHolder.setCheckIcon(false);

                        RecruitPositionResp positionResp = positions.get(position);
                        if (positionResp != null) {
                            positionHolder.updateSelectState(true, false);
                        }
                    }

                    // Set by resetToCanSelect. The checkbox returns unchecked and visible, and
                    // full opacity and clickability come back.
                    if (canSelectKey.equals(key)) {
                        // 只更新禁用相关的UI元素，不影响其他状态
                        PositionViewHolder positionHolder = (PositionViewHolder) holder;
                        positionHolder.setCheckIcon(false);

                        RecruitPositionResp positionResp = positions.get(position);
                        if (positionResp != null) {
                            positionHolder.updateSelectState(false, false);
                        }
                    }

                    // This mirrors the item's current selected flag, not the Bundle value. A null
                    // item returns from the whole method, so any keys after this one are skipped.
                    if (selectStatusKey.equals(key)) {
                        RecruitPositionResp positionResp = positions.get(position);
                        if (positionResp == null) {
                            return;
                        }

                        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
                        positionViewHolder.setCheckIcon(positionResp.isSelected());
                    }

                    // 处理投递成功状态变更
                    if (deliveredSuccessKey.equals(key)) {
                        // A delivered row keeps a faded checked box and the disabled style through
                        // updateSelectState(true, true).
                        RecruitPositionResp positionResp = positions.get(position);
                        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;

                        if (positionResp != null) {
                            positionViewHolder.updateSelectState(true, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the inflated item binding and applies every per-row visual state. It keeps no
     * selection state of its own; it reads that state from the item or from its arguments.
     */
    static class PositionViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitHome2PositionBinding binding;

        public PositionViewHolder(@NonNull RecyclerItemRecruitHome2PositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void updateItemMargin(Context context, int position, boolean selectMode, boolean itemDisabled) {
            // Here itemDisabled means delivered or hidden. Collapsing the row to zero height keeps
            // it in the adapter, so positions still match the list. The cast below works because
            // RecyclerView item layout params extend MarginLayoutParams.
            if (selectMode && itemDisabled) {
                // 已投递或隐藏的职位
                // 保持item可见但高度为0，避免下方间隔
                binding.getRoot().setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
                params.height = 0;
                binding.getRoot().setLayoutParams(params);
                // 确保没有margin
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
                marginParams.topMargin = 0;
                marginParams.bottomMargin = 0;
                binding.getRoot().setLayoutParams(marginParams);
            } else {
                // 有可见项，正常显示
                binding.getRoot().setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.getRoot().setLayoutParams(params);
                // 恢复margin
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
                // Only the first row gets a 9dp top margin, and every row gets 9dp below, so rows
                // sit 9dp apart with 9dp above the first one.
                marginParams.topMargin = position == 0 ? DensityUtil.dp2px(context, 9) : 0;
                marginParams.bottomMargin = DensityUtil.dp2px(context, 9);
                binding.getRoot().setLayoutParams(marginParams);
            }
        }

        /**
         * 绑定标签
         */
        public void bindTags(Context context, List<String> tags) {
            // Returns without clearing on empty input. onBindViewHolder hides the tag row in that
            // case instead.
            if (context == null || tags == null || tags.isEmpty()) {
                return;
            }

            // 清除之前的标签视图
            binding.layoutTags.removeAllViews();

            // 添加新的标签
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                // Blank tags are skipped, so no empty tag view is added.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }

                binding.layoutTags.addView(RecruitHome2PositionTag.create(context, tag));
            }
        }

        /**
         * Normal mode hides the checkbox and tip and restores full opacity and clicks. This undoes
         * any select-mode styling left on a recycled holder.
         */
        void bindNormalState(boolean compact, boolean isTop) {
            // 非选中模式，隐藏复选框
            binding.ivSelect.setVisibility(View.GONE);
            setCheckIcon(false);

            // 隐藏已排除提示信息
            binding.layoutExcludedTip.setVisibility(View.GONE);

            // 置顶标签
            binding.tvSticky.setVisibility(compact || !isTop ? View.GONE : View.VISIBLE);

            // 清除禁用状态
            applyEnabledStyle();
        }

        /**
         * A disabled item shows either a faded checked box or the excluded tip, depending on
         * whether it is selected. A selected disabled item is the delivered case.
         */
        void bindSelectMode(@NonNull RecruitPositionResp item) {
            boolean isSelected = item.isSelected();

            // 选中模式，显示复选框
            binding.ivSelect.setVisibility(View.VISIBLE);
            setCheckIcon(isSelected);

            // 隐藏已排除提示信息和置顶标签
            binding.layoutExcludedTip.setVisibility(View.GONE);
            binding.tvSticky.setVisibility(View.GONE);

            // 被禁选状态
            boolean itemDisabled = item.hasCannotSelectLayer();

            if (itemDisabled) {
                // 禁用状态
                updateSelectState(true, isSelected);
            } else {
                // 可选状态
                updateSelectState(false, isSelected);
            }
        }

        /**
         * 更新选中状态
         */
        void updateSelectState(boolean hasCannotSelectLayer, boolean hasDelivered) {
            // 如果需要提示用户选择其他的职位
            if (hasCannotSelectLayer) {
                // The second flag picks between the two disabled looks. A delivered item keeps a
                // faded checked box; an excluded item shows the tip in place of the box. In the
                // enabled branch the same flag sets the checkbox state, which is why
                // bindSelectMode passes isSelected here.
                if (hasDelivered) {
                    // 隐藏已排除提示信息
                    binding.layoutExcludedTip.setVisibility(View.GONE);
                    setCheckIcon(true);
                    binding.ivSelect.setAlpha(0.3f);
                    binding.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    // 显示已排除提示信息
                    binding.layoutExcludedTip.setVisibility(View.VISIBLE);
                    setCheckIcon(false);
                    binding.ivSelect.setAlpha(1f);
                    binding.ivSelect.setVisibility(View.GONE);
                }

                // Both disabled looks also dim the row and stop row clicks.
                applyDisabledStyle();
            } else {
                // 隐藏已排除提示信息
                binding.layoutExcludedTip.setVisibility(View.GONE);
                setCheckIcon(hasDelivered);
                binding.ivSelect.setAlpha(1f);
                binding.ivSelect.setVisibility(View.VISIBLE);
                applyEnabledStyle();
            }
        }

        void setCheckIcon(boolean isSelected) {
            binding.ivSelect.setImageResource(isSelected ? RecruitResources.DrawableRes.position_checked : RecruitResources.DrawableRes.position_unchecked);
        }

        /**
         * 应用禁用样式
         */
        void applyDisabledStyle() {
            // The dimming differs by view: name and company at 0.4, salary, tags and company info
            // at 0.5, address at 0.6.
            float alpha = 0.4f;
            float bgColorAlpha = 0.5f;
            binding.tvPositionName.setAlpha(alpha);
            binding.tvSalary.setAlpha(bgColorAlpha);
            binding.layoutTags.setAlpha(bgColorAlpha);
            binding.layoutCompany.setAlpha(0.4f);
            binding.tvCompanyInfo.setAlpha(bgColorAlpha);
            binding.tvJobAddress.setAlpha(0.6f);
            // A disabled, non-clickable root stops onItemClick for this row. Disabling the root
            // does not disable child views, so the checkbox keeps its own listener.
            binding.getRoot().setEnabled(false);
            binding.getRoot().setClickable(false);
        }

        /**
         * 应用启用样式
         */
        void applyEnabledStyle() {
            // Resets every alpha and click flag that applyDisabledStyle changes, so the two
            // methods must cover the same views.
            binding.tvPositionName.setAlpha(1f);
            binding.tvSalary.setAlpha(1f);
            binding.layoutTags.setAlpha(1f);
            binding.layoutCompany.setAlpha(1f);
            binding.tvCompanyInfo.setAlpha(1f);
            binding.tvJobAddress.setAlpha(1f);
            binding.getRoot().setEnabled(true);
            binding.getRoot().setClickable(true);
        }
    }

    /**
     * 通知去详情查看
     *
     * @param position 岗位位置
     */
    private void notifyClickViewDetail(int position) {
        // With no rows there is nothing to mark. Otherwise the payload greys this row's name
        // without a full rebind.
        if (this.positions.isEmpty()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(clickViewDetailKey, true);
        notifyItemChanged(position, bundle);
    }

    /**
     * 设置item选中状态
     */
    private void setItemSelected(int position, boolean isSelected) {
        if (position < 0 || position >= positions.size()) {
            return;
        }

        RecruitPositionResp positionResp = positions.get(position);
        if (positionResp == null) {
            return;
        }

        // The flag changes before the notification because the payload bind reads isSelected from
        // the item, not from the Bundle.
        positionResp.setSelected(isSelected);

        Bundle bundle = new Bundle();
        bundle.putBoolean(selectStatusKey, isSelected);
        notifyItemChanged(position, bundle);
    }

    /**
     * 全部选中取消
     */
    public void deselectAll() {
        // Goes through selectItem, so each deselection also informs the listener and re-enables
        // same-company rows disabled on its account. No toast is shown because the user did not
        // tap.
        for (int i = 0; i < positions.size(); i++) {
            RecruitPositionResp item = positions.get(i);
            if (item == null) {
                continue;
            }

            if (item.isSelected()) {
                this.selectItem(i, false, false);
            }
        }
    }

    /**
     * 重置
     */
    public void resetSelection() {
        // 重置选择模式
        this.selectMode = false;

        // Select mode turns off even for an empty list. Each non-null item then loses its
        // selected, disabled and hidden flags before every row is rebound.
        if (positions.isEmpty()) {
            return;
        }

        for (int i = 0; i < positions.size(); i++) {
            RecruitPositionResp item = positions.get(i);
            if (item == null) {
                continue;
            }

            // 重置选中状态
            item.setSelected(false);
            // 重置禁用层状态
            item.setHasCannotSelectLayer(false);
            // 重置隐藏状态
            item.setHide(false);
        }

        // 刷新所有项的视图
        int count = this.getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * 列表中全部职位的ids（用,号分隔）
     *
     * @return ids
     */
    public String getSelectedIdsText() {
        // Joins the ids of all non-null rows with commas, whether or not they are selected.
        // Example: ids 7, 8 and 9 give "7,8,9". An empty list gives an empty string.
        return positions.isEmpty() ? "" : positions.stream().filter(Objects::nonNull).map(RecruitPositionResp::getId).collect(Collectors.joining(","));
    }

    /**
     * 剩余可选择数量
     *
     * @return 剩余可以选择的数量
     */
    public int getRemainingSelectCount() {
        // selectedCount changes only through setSelectedCount, so this reflects the count the
        // caller last reported. Example: a reported 12 leaves 18.
        return MAX_SELECT_COUNT - this.selectedCount;
    }

    /**
     * Returns the adapter's own list, not a copy. Callers that change it must notify the adapter
     * themselves.
     */
    public List<RecruitPositionResp> getItems() {
        return positions;
    }

    /**
     * 已选择的公司ids
     *
     * @return ids
     */
    public List<String> getSelectedCompanyIds() {
        // Outside select mode, or with no rows, this returns null rather than an empty list.
        if (!this.selectMode) {
            return null;
        }

        if (positions.isEmpty()) {
            return null;
        }

        List<String> ids = new ArrayList<>();
        for (RecruitPositionResp p : positions) {
            if (p == null) {
                continue;
            }

            if (!p.isSelected()) {
                continue;
            }

            // Adds one entry per selected row, so a company appears once for each of its selected
            // positions.
            ids.add(p.getCompanyId());
        }
        return ids;
    }

    /**
     * 已选择的职位ids
     *
     * @return ids
     */
    public List<String> getSelectedIds() {
        // Same null rules as getSelectedCompanyIds; the result holds the position ids of the
        // selected rows in list order.
        if (!this.selectMode) {
            return null;
        }

        if (positions.isEmpty()) {
            return null;
        }

        List<String> ids = new ArrayList<>();
        for (RecruitPositionResp p : positions) {
            if (p == null) {
                continue;
            }

            if (!p.isSelected()) {
                continue;
            }

            ids.add(p.getId());
        }
        return ids;
    }

    /**
     * 公司是否已选择
     *
     * @param companyId 公司id
     * @return true-已选择，false-未选择
     */
    public boolean isCompanySelected(String companyId) {
        // Returns false outside select mode, because getSelectedCompanyIds returns null there.
        List<String> companyIds = this.getSelectedCompanyIds();
        return companyIds != null && !companyIds.isEmpty() && companyIds.contains(companyId);
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    public void appendData(List<RecruitPositionResp> list) {
        // Any append ends the loading state, so the placeholder turns into no-data if nothing
        // arrives.
        this.hasMore = false;
        if (list == null || list.isEmpty()) {
            // The single placeholder row stays at index 0, matching getItemCount, and is rebound.
            if (this.positions.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }

        // 隐藏已投递，自己发布的职位
        if (this.selectMode) {
            // In select mode, new rows that are delivered or were posted by the current user are
            // hidden as they arrive. Rows that are already hidden are left unchanged.
            String userId = UserSessionStore.getCurrentUserId(context);
            for (RecruitPositionResp positionResp : list) {
                if (positionResp == null || positionResp.isHide()) {
                    continue;
                }
                if (positionResp.hasDelivered() || positionResp.getCompanyUserId().equals(userId)) {
                    // 隐藏不可选的职位
                    positionResp.setHide(true);
                }
            }
        }

        // The first rows replace the placeholder row.
        if (this.positions.isEmpty()) notifyItemRemoved(0);
        this.positions.addAll(list);
        // New rows start right after the old ones. Example: 10 existing and 5 new rows give an
        // insert of 5 at index 10. From an empty list the placeholder is removed first and the
        // insert starts at 0.
        notifyItemRangeInserted(this.positions.size() - list.size(), list.size());
    }

    public void setData(boolean isRefresh, List<RecruitPositionResp> data) {
        // A refresh request or an empty list starts over through refresh. Otherwise the rows are
        // appended.
        if (isRefresh || this.positions.isEmpty()) {
            this.refresh(data);
        } else {
            this.appendData(data);
        }
    }

    public void enterSelectMode() {
        // The mode is set before the empty check, so an empty list still enters select mode and
        // later appends apply the select-mode hiding.
        this.selectMode = true;

        String userId = UserSessionStore.getCurrentUserId(context);
        if (positions.isEmpty()) {
            return;
        }

        // 从头隐藏不可选的职位，遇到第一个可选的职位为止
        int scanCount = Math.min(positions.size(), MAX_SELECT_COUNT);
        for (int i = 0; i < scanCount; i++) {
            RecruitPositionResp item = positions.get(i);
            if (item == null) {
                continue;
            }

            if (item.hasDelivered()
                    || item.isDeliveryIntentionNotMatch()
                    || item.isLimitCurrentDeliveryCompany()
                    || item.getCompanyUserId().equals(userId)) {
                // 隐藏不可选的职位
                item.setHide(true);
            } else {
                break;
            }
        }

        // Rebinds every row so hidden rows collapse and checkboxes appear.
        int count = this.getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * 选中监听
     */
    public interface OnPositionActionListener {
        /**
         * 点击了职位
         *
         * @param position 位置
         * @param item     数据
         */
        void onItemClicked(int position, @NonNull RecruitPositionResp item);

        /**
         * 选中
         *
         * @param position 选中的位置
         * @param selected true-选中，false-取消选中
         * @param item     数据
         */
        void onSelectChanged(int position, boolean selected, @NonNull RecruitPositionResp item);

        /**
         * 选择达到上限
         */
        void onSelectLimitReached();
    }

    /**
     * A single optional listener; every call site checks it for null.
     */
    private OnPositionActionListener listener;

    public void setListener(OnPositionActionListener listener) {
        this.listener = listener;
    }

    /**
     * 重置为可选择状态
     */
    public void resetToCanSelect(int position) {
        // Clears the selected and disabled flags, then sends the canSelect payload, so only the
        // checkbox and styles are redrawn.
        if (position >= 0 && position < positions.size()) {
            RecruitPositionResp item = positions.get(position);
            item.setSelected(false);
            item.setHasCannotSelectLayer(false);

            // 更新 UI 显示
            Bundle bundle = new Bundle();
            bundle.putBoolean(canSelectKey, true);
            notifyItemChanged(position, bundle);
        }
    }

    /**
     * 设置标记为禁用选择状态
     */
    public void setToCannotSelect(int position) {
        // Unselects the item and sets its disabled flag, so a later full bind in select mode draws
        // the same excluded state as this payload.
        if (position >= 0 && position < positions.size()) {
            RecruitPositionResp item = positions.get(position);
            item.setSelected(false);
            item.setHasCannotSelectLayer(true);

            // 更新 UI 显示
            Bundle bundle = new Bundle();
            bundle.putBoolean(cannotSelectKey, true);
            notifyItemChanged(position, bundle);
        }
    }

    /**
     * 选中一个职位
     */
    public void selectItem(int position, boolean select, boolean showSameCompanyToast) {
        // The guards run in order: index range, null item, unchanged state, then delivered or
        // hidden items, which are left as they are.
        if (position < 0 || position >= positions.size()) {
            return;
        }

        final RecruitPositionResp item = positions.get(position);
        if (item == null) {
            return;
        }

        // 如果状态未改变，则不处理
        if (item.isSelected() == select) {
            return;
        }

        // 已投递和hide状态的禁止选中
        boolean canSelected = !item.hasDelivered() && !item.isHide();
        if (!canSelected) {
            return;
        }

        // Selection waits for the current user id, fetched asynchronously, and finishes in
        // checkSelectable. The item and position are captured now.
        if (select) {
            // 先获取当前登录用户id
            UserSessionStore.getInstance().getCurrentUserIdAsync((userId) -> this.checkSelectable(position, item, showSameCompanyToast, userId));
        } else {
            // 否则，取消选中逻辑
            setItemSelected(position, false);

            // 调用外部监听事件
            if (listener != null) {
                listener.onSelectChanged(position, select, item);
            }

            // 清除同公司禁用标记
            for (Integer index : selectedIndexes) {
                // Rows that were disabled because they share this item's company become selectable
                // again. Rows of other companies stay disabled.
                RecruitPositionResp otherItem = positions.get(index);
                if (otherItem == null) {
                    continue;
                }

                if (item.getCompanyId().equals(otherItem.getCompanyId())) {
                    resetToCanSelect(index);
                }
            }
        }
    }

    /**
     * 可否可选择
     *
     * @param position           位置
     * @param item               数据
     * @param isManual           是否用户手动触发的点击事件
     * @param apiAuthenticateRef 当前登录用户id
     */
    private void checkSelectable(int position, RecruitPositionResp item, boolean isManual, String apiAuthenticateRef) {
        // Without a user id nothing happens, and the item stays unselected.
        if (TextUtils.isEmpty(apiAuthenticateRef)) {
            return;
        }
        // The cap compares the caller-set selectedCount with MAX_SELECT_COUNT. Example: with 30
        // reported, any further pick is forced unselected and the limit callback runs.
        if (this.selectedCount >= MAX_SELECT_COUNT) {
            // 最多只能选择30个职位
            setItemSelected(position, false);

            // 调用外部监听事件
            if (listener != null) {
                listener.onSelectLimitReached();
            }

            return;
        }

        // 发布职位的用户ID与登录用户ID相同，表示用户在查看自己发布的招聘，禁止操作
        if (apiAuthenticateRef.equals(item.getCompanyUserId())) {
            // A self-posted position is disabled, and its toast shows on every attempt, whether or
            // not the user tapped.
            setToCannotSelect(position);

            CommonUtil.showToastWithGravity(this.context, this.selfPostedToastText, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, -DensityUtil.dp2px(this.context, 50), RecruitResources.Layout2.toast_layout);
            return;
        }

        // 是否同一个公司
        if (isCompanySelected(item.getCompanyId())) {
            // 如果已经是同一个公司，则直接标记为禁用选择
            // 添加到已选择索引列表
            selectedIndexes.add(position);
            // The index is recorded so that deselecting the company's selected row can re-enable
            // this one. The toast shows only for taps.
            setToCannotSelect(position);

            if (isManual) {
                CommonUtil.showToastWithGravity(this.context, this.sameCompanyToastText, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, -DensityUtil.dp2px(this.context, 50), RecruitResources.Layout2.toast_layout);
            }
            return;
        }

        // Reaching this point means the cap, self-post and company checks passed. The company
        // check only applies in select mode, since isCompanySelected is false outside it.
        setItemSelected(position, true);

        // 调用外部监听事件
        if (listener != null) {
            listener.onSelectChanged(position, true, item);
        }
    }

    /**
     * 设置已选择数量
     *
     * @param count 数量
     */
    public void setSelectedCount(int count) {
        // The caller keeps this in step with its own selection count; nothing in this adapter
        // changes it.
        this.selectedCount = count;
    }

    /**
     * 标记职位已投递成功
     */
    public void markDeliveredSuccess(int position) {
        if (position < 0 || position >= positions.size()) {
            return;
        }

        RecruitPositionResp item = positions.get(position);
        if (item == null) {
            return;
        }

        // Marks the row as both selected and disabled, so the payload bind draws a faded checked
        // box. A later bindSelectMode draws the same look from these flags.
        item.setDeliveredSuccess(true);
        item.setSelected(true);
        item.setHasCannotSelectLayer(true);

        Bundle bundle = new Bundle();
        bundle.putBoolean(deliveredSuccessKey, true);
        notifyItemChanged(position, bundle);
    }

    /**
     * 根据职位id标记职位已投递成功
     *
     * @param positionId 职位id
     */
    public void markDeliveredSuccessById(String positionId) {
        if (positions.isEmpty() || TextUtils.isEmpty(positionId)) {
            return;
        }

        // Only the first row whose non-empty id matches is marked.
        for (int i = 0; i < positions.size(); i++) {
            RecruitPositionResp item = positions.get(i);
            if (item != null && !TextUtils.isEmpty(item.getId()) && positionId.equals(item.getId())) {
                markDeliveredSuccess(i);
                return;
            }
        }
    }

    /**
     * Exposure tracking has no effect in this adapter.
     */
    @Override
    public void updateExposure(Map<RecruitPositionResp, Boolean> bucket) {
        // do nothing
    }

    @Override
    public void refresh(List<RecruitPositionResp> positions) {
        // hasMore is cleared first, so the re-inserted placeholder reads as no-data until
        // appendData fills the list.
        hasMore = false;

        // count is at least 1 because getItemCount reports the placeholder for an empty list.
        // Example: 8 old rows are removed as range 0 to 7, then one placeholder is inserted at 0
        // to match getItemCount's new value of 1.
        int count = this.getItemCount();
        if (!this.positions.isEmpty()) {
            this.positions.clear();
        }
        // Recorded same-company indexes point into the old list, so they are dropped along with
        // it.
        selectedIndexes.clear();

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }

        // appendData replaces the placeholder row inserted again above, or rebinds it.
        this.appendData(positions);
    }

    /**
     * Each text falls back to the app's own string resource when the config is null. Otherwise the
     * matching config text is used.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // 面议
        this.negotiateText = siteConfig == null ? context.getString(RecruitResources.StringRes2.salary_negotiate) : siteConfig.getTextSalaryNegotiate();

        // 暂无相关提示
        this.noRelatedText = siteConfig == null ? context.getString(RecruitResources.StringRes2.no_related_position) : siteConfig.getTextNoRelatedPositionAndChangeSelectionsToTry();

        // 名企
        this.famousText = siteConfig == null ? context.getString(RecruitResources.StringRes2.famous_enterprise) : siteConfig.getTextFamousEnterprise();

        // 置顶
        this.stickyText = siteConfig == null ? context.getString(RecruitResources.StringRes2.sticky) : siteConfig.getTextSticky();

        // 已投递，已申请
        this.hasDeliveredText = siteConfig == null ? context.getString(RecruitResources.StringRes2.has_delivered) : siteConfig.getTextHasDelivered();

        // 已选择一个xxx的Toast
        this.sameCompanyToastText = siteConfig == null ? context.getString(RecruitResources.StringRes2.only_one_position_per_company) : siteConfig.getTextToastOnlyCanChooseSameCompanyOnePosition();

        // 禁止投递自己发布的XX
        this.selfPostedToastText = siteConfig == null ? context.getString(RecruitResources.StringRes2.prohibit_self_posted_position) : siteConfig.getTextProhibitPostingOfSelfPostedPositions();

        // Rebinds every row so the new texts appear. The constructor also calls this method.
        this.notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 判定字符串不为null且长度大于0
     *
     * @param input 输入字符串
     * @return true-输入字符串不为null且不为空字符串
     */
    private static boolean isNotEmpty(String input) {
        // Used as the stream filter, so both null and empty values are dropped from the company
        // info.
        return !TextUtils.isEmpty(input);
    }

    /**
     * 判定字符串指定index是否是|
     *
     * @param text  输入字符串
     * @param index 指定index
     * @return true-是|,false-否
     */
    private static boolean isSeparatorAt(String text, int index) {
        // index is the bar's position, two characters after the separator starts. For index 0 or 1
        // the offset is negative and startsWith returns false, so no bounds check is needed.
        return text.startsWith("  |  ", index - 2);
    }

    /**
     * 高亮分隔符
     *
     * @param ss    indexed字符串
     * @param index 需要高亮的index
     */
    private static void highlightSeparator(SpannableString ss, int index) {
        int color = Color.parseColor("#ccCCCCCC");
        // Each separator gets its own span objects, because setting one span instance again moves
        // it rather than adding a second range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span runs from two characters before the bar to one character after it. That covers
        // the two spaces in front, the bar itself and the first space behind it. Only bars of the
        // "  |  " separator are passed in, so there are always at least two characters before it
        // and two after.
        ss.setSpan(colorSpan, index - 2, index + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The size is 10 density-independent pixels because the second argument is true.
        ss.setSpan(new AbsoluteSizeSpan(10, true), index - 2, index + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
