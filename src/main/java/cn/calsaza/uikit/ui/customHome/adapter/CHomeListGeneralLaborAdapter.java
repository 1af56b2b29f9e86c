/*
 * Feeds a RecyclerView with either general-labor recruitment posts or job-seeker posts, with the
 * kind fixed once in the constructor, plus ads, a view-more button and the loading, no-data and
 * no-more rows inherited from NoMoreRecyclerAdapter. getItemViewType maps each entry of the shared
 * items list to a negative placeholder code or to the single data view type. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it using the card or plain spacing from
 * the style config and the localized strings loaded by refreshText. Taps on the call button, the
 * detail area and the view-more button all go through one CodedResultListener as (position, TYPE_*
 * code, data). When greyAfterRead is on, opening a detail marks the model as read and sends a
 * Bundle payload, so the payload overload of onBindViewHolder greys only the title instead of
 * rebinding the row.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListRecruitConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListGeneralLaborJobSearchBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.customHome.widget.CHomeGeneralLaborRecruitmentTag;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import span.LetterSpacingSpan;

import java.util.List;
import java.util.Map;

/**
 * 普工招工/求职列表适配器
 */
public class CHomeListGeneralLaborAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object>, RecyclerViewHelper {
    /**
     * Codes passed as the second argument of listener.onResult, so one callback can tell a
     * call-button tap (1), a detail tap (2) and a view-more tap (3) apart. The third argument is
     * the item model, or moreInfo for TYPE_MORE_CLICK.
     */
    public static final int TYPE_CALL_PHONE_CLICK = 1;
    public static final int TYPE_DETAIL_CLICK = 2;
    public static final int TYPE_MORE_CLICK = 3;

    private final Context context;
    private final String textColor; //文字颜色
    private final String salaryColor; //薪资颜色
    private final boolean greyAfterRead; //是否设置已阅读后字体置灰
    private final boolean cardStyle; //是否卡片式
    private final float horizontalMargin; //间距（左右边距）
    private final float dividerWidth; //分割线粗细
    private final float marginTop; //间距（顶部）
    private final float borderRadius; //边框圆角
    private final String listBackgroundColor; //列表背景颜色
    private final String dividerColor; //分割线颜色
    /**
     * Settings for the trailing view-more row, read when binding -6 rows. It is null when listResp
     * was null, and the row is then bound with zero height, a false arrow flag and empty strings.
     */
    private final CustomHomeListResp.MoreInfo moreInfo;
    /**
     * Bundle keys sent as change payloads by markRecruitmentViewed and markJobSearchViewed and
     * matched in the payload overload of onBindViewHolder. Both sides must use the same string.
     */
    private final String recruitmentClickKey = "recruitmentClickViewDetail";
    private final String jobSearchClickKey = "jobSearchClickViewDetail";
    /**
     * Localized texts filled by refreshText. expectLocationText and ageText are used as
     * String.format patterns with one argument, so each may hold at most one format specifier, or
     * formatting throws.
     */
    private String noDataText;
    private String expectLocationText;
    private String callPhoneText;
    private String experienceText;
    private String ageText;
    /**
     * View-type codes for the two data layouts. They are positive, so they never clash with the
     * negative placeholder codes -1, -2, -3, -4 and -6 used in getItemViewType.
     */
    private final int recruitmentViewType = 1;
    private final int jobSearchViewType = 2;

    /**
     * Single receiver of all click events. It may stay null, in which case detail taps still mark
     * items as read but nothing is reported.
     */
    private CodedResultListener<Object> listener;
    /**
     * Either recruitmentViewType or jobSearchViewType. Every data row uses this one type whichever
     * of the two model classes it holds, so the rows must match the adapter's kind because
     * onBindViewHolder casts by type.
     */
    private final int itemViewType;

    /**
     * 构造方法
     * @param context 上下文对象
     * @param isRecruitment 是否招工列表（否则为求职列表）
     * @param listResp 列表配置
     * @param alignConfig 列表样式配置
     * @param config 招聘配置
     */
    public CHomeListGeneralLaborAdapter(Context context, boolean isRecruitment, CustomHomeListResp listResp, CustomHomeListDataConfigResp alignConfig, CustomHomeListRecruitConfigResp config) {
        this.context = context;
        // Each config object may be null. Missing values fall back to null colors (the styling
        // step is then skipped), false flags and zero sizes.
        this.textColor = config == null ? null : config.getTextColor();
        this.salaryColor = config == null ? null : config.getSalaryColor();
        this.greyAfterRead = config != null && config.isSetGreyAfterRead();
        this.cardStyle = alignConfig != null && alignConfig.isCardStyle();
        this.horizontalMargin = alignConfig == null ? 0 : alignConfig.getHorizontalMargin();
        this.dividerWidth = alignConfig == null ? 0 : alignConfig.getDividerWidth();
        this.marginTop = alignConfig == null ? 0 : alignConfig.getMarginTop();
        this.borderRadius = alignConfig == null ? 0 : alignConfig.getBorderRadius();
        this.listBackgroundColor = alignConfig == null ? null : alignConfig.getListBgColor();
        this.dividerColor = alignConfig == null ? null : alignConfig.getDividerColor();
        this.itemViewType = isRecruitment ? recruitmentViewType : jobSearchViewType;
        this.moreInfo = listResp == null ? null : listResp.getMoreInfo();
        // Runs in the constructor so the format patterns and the call text are non-null before the
        // first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 更多查看点击监听
     */
    private void notifyMoreClicked(int position) {
        // The payload is moreInfo itself, which is null when the list config had none.
        if (listener != null) {
            listener.onResult(position, TYPE_MORE_CLICK, moreInfo);
        }
    }

    /**
     * 招工拨打电话点击事件
     * @param holder 当前的 ViewHolder
     * @param position 当前的 item 位置
     * @param itemInfo 当前item 的数据
     * @param v 点击的视图
     */
    private void onRecruitmentClicked(RecruitmentViewHolder holder, int position, RecruitGeneralLaborRecruitmentResp itemInfo, View v) {
        // isFastDoubleClick keyed on the call button drops a tap that follows the previous one too
        // closely, so one press requests one call.
        if (CommonUtil.isFastDoubleClick(holder.binding.tvCallPhone)) return;
        if (listener != null) {
            // Reports the position captured when the row was bound, whereas the detail handler
            // reports holder.getAdapterPosition().
            listener.onResult(position, TYPE_CALL_PHONE_CLICK, itemInfo);
        }
    }

    /**
     * 招工详情点击事件
     * @param holder 当前的 ViewHolder
     * @param itemInfo 当前item 的数据
     * @param position 当前的 item 位置
     * @param v 点击的视图
     */
    private void onRecruitmentDetailClicked(RecruitmentViewHolder holder, RecruitGeneralLaborRecruitmentResp itemInfo, int position, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.detailLayout)) return;
        // Only the first detail tap on an unread item marks it. Later taps skip the update because
        // isClickViewDetail is already true, and nothing is marked when greyAfterRead is off.
        if (greyAfterRead && !itemInfo.isClickViewDetail()) {
            // 更新已查看
            markRecruitmentViewed(position);
        }

        if (null != listener) {
            // getAdapterPosition reflects inserts and removals since binding, and it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onResult(holder.getAdapterPosition(), TYPE_DETAIL_CLICK, itemInfo);
        }
    }

    /**
     * 求职拨打电话点击事件
     * @param holder 当前的 ViewHolder
     * @param position 当前的 item 位置
     * @param itemInfo 当前item 的数据
     * @param v 点击的视图
     */
    private void onJobSearchClicked(JobSearchViewHolder holder, int position, RecruitGeneralLaborJobSearchResp itemInfo, View v) {
        // Same debounce and reporting as onRecruitmentClicked, with the job-search model as
        // payload.
        if (CommonUtil.isFastDoubleClick(holder.binding.tvCallPhone)) return;
        if (listener != null) {
            listener.onResult(position, TYPE_CALL_PHONE_CLICK, itemInfo);
        }
    }

    /**
     * 求职详情点击事件
     * @param holder 当前的 ViewHolder
     * @param itemInfo 当前item 的数据
     * @param position 当前的 item 位置
     * @param v 点击的视图
     */
    private void onJobSearchDetailClicked(JobSearchViewHolder holder, RecruitGeneralLaborJobSearchResp itemInfo, int position, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.detailLayout)) return;
        // Same read-marking rule as onRecruitmentDetailClicked, applied through
        // markJobSearchViewed.
        if (greyAfterRead && !itemInfo.isClickViewDetail()) {
            // 更新已查看
            markJobSearchViewed(position);
        }

        if (null != listener) {
            listener.onResult(holder.getAdapterPosition(), TYPE_DETAIL_CLICK, itemInfo);
        }
    }

    /**
     * 绑定求职 item 数据
     * @param holder ViewHolder
     * @param itemInfo RecruitGeneralLaborJobSearchResp
     */
    private void bindJobSearchItem(RecyclerItemCustomHomeListGeneralLaborJobSearchBinding holder, RecruitGeneralLaborJobSearchResp itemInfo) {
        // Returns before touching any view, so a null model leaves the views with their earlier
        // content.
        if (null == itemInfo) return;
        // The call-button background is rebuilt on every bind from a fixed color string and a
        // radius argument of 15 through ImageUtils.createColorRoundRect.
        holder.tvCallPhone.setBackground(ImageUtils.createColorRoundRect(context, "#FF3377FF", 0, "", 15));
        if (!TextUtils.isEmpty(textColor))
            holder.tvTitle.setTextColor(Color.parseColor(textColor));
        holder.tvTitle.setText(itemInfo.getTitle());
        // Fills the pattern with the address name. For example, a pattern with one %s and the
        // address "A" puts "A" in its place.
        holder.tvExpectLocation.setText(String.format(expectLocationText, itemInfo.getAddressName()));
        // Falls back to the default avatar drawable from AppResources when the avatar cannot be
        // shown.
        ImageLoader.loadCircleString(context, itemInfo.getAvatar(), 20, 20, 22, AppResources.DrawableRes.defaultAvatar, holder.ivAvatar);
        holder.tvUsername.setText(itemInfo.getUsername());
        // Wraps the sex name in parentheses, so "M" becomes "(M)".
        holder.tvSex.setText(String.format("(%1$s)", itemInfo.getSexName()));
        String age = itemInfo.getAge();
        // Age is hidden entirely when empty instead of showing a bare pattern. VISIBLE is set back
        // explicitly because holders are recycled.
        if (TextUtils.isEmpty(age)) {
            holder.tvAge.setVisibility(View.GONE);
        } else {
            holder.tvAge.setVisibility(View.VISIBLE);
            holder.tvAge.setText(String.format(ageText, age));
        }
        String experienceTemp = "";
        // An experience value of "0" puts the label before the name, and any other value puts it
        // after. With label "L" and name "N", that gives "LN" for "0" and "NL" otherwise.
        // getExperienceValue must be non-null here, or equals throws.
        if (itemInfo.getExperienceValue().equals("0")) //无工作经验
            experienceTemp = experienceText + itemInfo.getExperienceName();
        else
            experienceTemp = itemInfo.getExperienceName() + experienceText;
        holder.tvExperience.setText(experienceTemp);
    }

    /**
     * 标记求职是已查看详情，并置灰
     * @param position 当前item的位置
     */
    private void markJobSearchViewed(int position) {
        // The bounds check covers a bind-time position that may no longer be valid; an
        // out-of-range index does nothing. The cast below assumes the row holds a job-search
        // model.
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            ((RecruitGeneralLaborJobSearchResp) items.get(position)).setClickViewDetail(true);
            Bundle update = new Bundle();
            update.putBoolean(jobSearchClickKey, true);
            notifyItemChanged(position, update);
        }
    }

    /**
     * 标记招工是已查看详情，并置灰
     * @param position 当前item的位置
     */
    private void markRecruitmentViewed(int position) {
        // Same steps as markJobSearchViewed, for recruitment models and recruitmentClickKey.
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            ((RecruitGeneralLaborRecruitmentResp) items.get(position)).setClickViewDetail(true);
            Bundle update = new Bundle();
            update.putBoolean(recruitmentClickKey, true);
            notifyItemChanged(position, update);
        }
    }

    /**
     * 应用 Item 布局
     * @param cardStyle 是否卡片样式
     * @param context 上下文
     * @param position Item 位置
     * @param rootView 根布局
     * @param divider 分割线
     */
    private void applyItemLayout(boolean cardStyle, Context context, int position, ViewGroup rootView, View divider) {
        // One of the two spacing styles is applied on every bind, so each call resets the margins,
        // padding and divider that a recycled holder carries.
        if (cardStyle) {
            applyCardLayout(context, position, rootView, divider);
        } else {
            applyPlainLayout(context, position, rootView, divider);
        }
    }

    /**
     * 应用卡片布局
     * @param context 上下文
     * @param position Item 位置
     * @param rootView 根布局
     * @param divider 分割线
     */
    private void applyCardLayout(Context context, int position, ViewGroup rootView, View divider) {
        // In card style the divider is made transparent (color 0) and acts as a spacer
        // dividerWidth dp high. For example, 8 becomes DensityUtil.dp2px(context, 8) pixels.
        if (divider != null) {
            divider.setBackgroundColor(0);
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.dp2px(context, dividerWidth);
            divider.setLayoutParams(params);
        }
        if (rootView != null) {
            if (!TextUtils.isEmpty(listBackgroundColor))
                rootView.setBackground(ImageUtils.createColorRoundRect(context, listBackgroundColor, 0, "", borderRadius));
            // Assumes the root view's layout params are MarginLayoutParams; any other type makes
            // this cast throw ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            // Only the first row gets marginTop. For example, marginTop 10 gives position 0 a 10
            // dp top margin and every other row 0.
            params.topMargin = position == 0 ? DensityUtil.dp2px(context, marginTop) : 0;
            params.bottomMargin = 0;
            rootView.setLayoutParams(params);
            // Fixed inner padding of 12.5 dp at start and end and 16 dp at top and bottom. It is
            // set relative, so right-to-left layouts swap start and end.
            rootView.setPaddingRelative(DensityUtil.dp2px(context, 12.5f), DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 12.5f), DensityUtil.dp2px(context, 16));
        }
    }

    /**
     * 应用普通布局
     * @param context 上下文
     * @param position Item 位置
     * @param rootView 根布局
     * @param divider 分割线
     */
    private void applyPlainLayout(Context context, int position, ViewGroup rootView, View divider) {
        if (rootView != null) {
            // Clears any card background left by an earlier bind of this holder.
            rootView.setBackgroundColor(0);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            // Half the divider width goes above each row and half below it, so adjacent rows end
            // up dividerWidth apart. For example, dividerWidth 8 and marginTop 10 give row 0 a 14
            // dp top and 4 dp bottom margin, and other rows 4 and 4.
            params.topMargin = DensityUtil.dp2px(context, dividerWidth / 2 + (position == 0 ? marginTop : 0));
            params.bottomMargin = DensityUtil.dp2px(context, dividerWidth / 2);
            rootView.setLayoutParams(params);
            rootView.setPaddingRelative(0, 0, 0, 0);
        }
        if (divider != null) {
            if (!TextUtils.isEmpty(dividerColor))
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            // In plain style the divider is a fixed 0.5 dp line, colored with dividerColor when
            // one is given. Its height here does not follow dividerWidth.
            params.height = DensityUtil.dp2px(context, 0.5f);
            divider.setLayoutParams(params);
        }
    }

    /**
     * 更新列表
     * @param isRefresh 是否刷新
     * @param list 数据
     */
    public void updateList(boolean isRefresh, List<Object> list) {
        // A refresh replaces the whole list; otherwise the page is appended to the end.
        if (isRefresh) {
            refresh(list);
        } else {
            appendList(list);
        }
    }

    /**
     * 追加列表数据
     * @param list 数据
     */
    public void appendList(List<Object> list) {
        // hasMore is cleared on every append, so once any page has arrived, even an empty one, an
        // empty list shows the no-data row instead of loading.
        hasMore = false;
        if (list == null || list.isEmpty()) {
            // With no new data and an empty list, announces the single placeholder row that
            // getItemCount reports for an empty list.
            if (items.isEmpty()) notifyItemInserted(0);
            return;
        }
        items.addAll(list);
        // The new range starts at the old size. For example, 10 existing rows plus 5 new ones
        // notify 5 insertions at index 10.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * 绑定招工数据
     * @param holder RecruitmentViewHolder
     * @param itemInfo RecruitGeneralLaborRecruitmentResp
     */
    public void bindRecruitmentItem(RecruitmentViewHolder holder, RecruitGeneralLaborRecruitmentResp itemInfo) {
        if (null == itemInfo) return;

        // 招工
        RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding binding = holder.binding;
        binding.tvCallPhone.setBackground(ImageUtils.createColorRoundRect(context, "#FF3377FF", 0, "", 15));
        if (!TextUtils.isEmpty(textColor))
            binding.tvTitle.setTextColor(Color.parseColor(textColor));
        binding.tvTitle.setText(itemInfo.getTitle());
        if (!TextUtils.isEmpty(salaryColor))
            binding.tvSalary.setTextColor(Color.parseColor(salaryColor));
        // The salary typeface comes from the app's salary font resource, and the letter-spacing
        // span is built from 14 dp and -3. Both are handed to the model, which builds the styled
        // salary text.
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, AppResources.FontRes.salaryFont), Typeface.NORMAL);
        LetterSpacingSpan letterSpacingSpan = new LetterSpacingSpan(DensityUtil.dp2px(context, 14), -3);
        // The currency short name comes from stored preferences. When none is stored, the literal
        // "元" is used.
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        SpannableString salaryRange = itemInfo.getSalaryRange(currency == null ? "元" : currency.getShortName(), typeface, letterSpacingSpan);
        // getSalaryRange may return null. The text is then cleared, so a recycled row does not
        // keep an older salary.
        if (null == salaryRange) {
            binding.tvSalary.setText("");
        } else {
            binding.tvSalary.setText(salaryRange);
        }
        binding.tvAddress.setText(itemInfo.getAddress());
        // The address text is set even when empty, and the whole address row is hidden in that
        // case.
        if (TextUtils.isEmpty(itemInfo.getAddress())) {
            binding.addressLayout.setVisibility(View.GONE);
        } else {
            binding.addressLayout.setVisibility(View.VISIBLE);
        }
        // Welfare text is hidden when empty, and otherwise is set and shown again for recycled
        // rows.
        if (TextUtils.isEmpty(itemInfo.getWelfareNames())) {
            binding.tvWelfare.setVisibility(View.GONE);
        } else {
            binding.tvWelfare.setText(itemInfo.getWelfareNames());
            binding.tvWelfare.setVisibility(View.VISIBLE);
        }
        // Rebuilds the tag chips on each bind; setTags clears the old ones first.
        holder.setTags(context, itemInfo.getTagList());
        binding.tvContactName.setText(itemInfo.getContactUsername());
    }

    /**
     * Click handlers read this field at tap time, so a listener set later also applies to rows
     * that are already bound.
     */
    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * Attach, detach and recycle events are forwarded to helper methods, together with the shared
     * items list and this adapter.
     */
    @Override
    public void onViewAttached(View view) {
        insertView(view, items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, items, this);
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    /**
     * Reset hands the items list and this adapter to addPlaceholder.
     */
    @Override
    public void onReset() {
        addPlaceholder(items, this);
    }

    /**
     * An empty list still reports one row, so the loading or no-data placeholder chosen in
     * getItemViewType can be shown.
     */
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * 获取 Item 类型
     * @param position item下标
     * @return item下标对应的 item 类型
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) { //数据为空显示提示内容：-2 加载中，-1 暂无数据
            return hasMore ? -2 : -1;
        }
        Object model = items.get(position);
        // The remaining codes are -4 for the no-more footer, -6 for the view-more button,
        // itemViewType for either data model, and -3 for any other object, which is treated as an
        // ad slot. onCreateViewHolder and onBindViewHolder must use the same codes.
        if (model instanceof NoMore) return -4;
        if (model instanceof ListViewMore) return -6;
        if (model instanceof RecruitGeneralLaborRecruitmentResp || model instanceof RecruitGeneralLaborJobSearchResp) return itemViewType;
        // 广告
        return -3;
    }

    /**
     * ViewHolder 与 数据绑定
     * @param holder ViewHolder
     * @param position item下标
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from items rather than read from the holder, so the branch
        // matches the current data at this position.
        int viewType = getItemViewType(position);
        // Placeholder and no-more rows are bound by the inherited bindViewHolder, which receives
        // noDataText for the empty state.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        if (-6 == viewType) {
            ListViewMoreHolder itemHolder = (ListViewMoreHolder) holder;
            // Each moreInfo field falls back to false, 0 or "" when moreInfo is null. The button
            // height is converted from dp, and the button shares the list's borderRadius.
            itemHolder.bindDefault(context, (moreInfo != null && moreInfo.isShowArrow()), moreInfo == null ? 0 : DensityUtil.dp2px(context, moreInfo.getBtnHeight()), moreInfo == null ? "" : moreInfo.getBtnBorderColor(), moreInfo == null ? "" : moreInfo.getBtnBgColor(), borderRadius, moreInfo == null ? "" : moreInfo.getText(), moreInfo == null ? "" : moreInfo.getTextColor());
            // The lambda captures the position from this bind.
            itemHolder.setListener(() -> notifyMoreClicked(position));
            return;
        }
        if (-3 == viewType) {
            // 记录曝光量
            recordExposure(holder, position, viewPositions);
            return;
        } else if (recruitmentViewType == viewType) {
            // 招工
            RecruitGeneralLaborRecruitmentResp itemInfo = (RecruitGeneralLaborRecruitmentResp) items.get(position);
            if (null == itemInfo) return;

            RecruitmentViewHolder itemHolder = (RecruitmentViewHolder) holder;
            RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding binding = itemHolder.binding;
            // The call text is set on every bind, so texts changed by refreshText reach recycled
            // rows.
            binding.tvCallPhone.setText(callPhoneText);

            applyItemLayout(cardStyle, context, position, binding.contentLayout, binding.divider);

            bindRecruitmentItem(itemHolder, itemInfo);

            // Greying must run after bindRecruitmentItem, because that method applies the
            // configured title color, which would otherwise overwrite the read color.
            if (greyAfterRead && itemInfo.isClickViewDetail()) { //设置文字灰色显示
                binding.tvTitle.setTextColor(Color.parseColor("#80000000"));
            }

            // Click listeners are replaced on every bind, each capturing this row's model and
            // position.
            binding.tvCallPhone.setOnClickListener(v -> {
                onRecruitmentClicked(itemHolder, position, itemInfo, v);
            });
            binding.detailLayout.setOnClickListener(v -> {
                onRecruitmentDetailClicked(itemHolder, itemInfo, position, v);
            });
            return;
        } else if (jobSearchViewType == viewType) {
            // 求职
            RecruitGeneralLaborJobSearchResp itemInfo = (RecruitGeneralLaborJobSearchResp) items.get(position);
            if (null == itemInfo) return;

            JobSearchViewHolder itemHolder = (JobSearchViewHolder) holder;
            RecyclerItemCustomHomeListGeneralLaborJobSearchBinding binding = itemHolder.binding;
            // Same order as the recruitment branch: texts and spacing first, then data, then the
            // read-state grey, which must come last.
            binding.tvCallPhone.setText(callPhoneText);

            applyItemLayout(cardStyle, context, position, binding.contentLayout, binding.divider);
            bindJobSearchItem(binding, itemInfo);

            if (greyAfterRead && itemInfo.isClickViewDetail()) { //设置文字灰色显示
                binding.tvTitle.setTextColor(Color.parseColor("#80000000"));
            }

            binding.tvCallPhone.setOnClickListener(v -> {
                onJobSearchClicked(itemHolder, position, itemInfo, v);
            });
            binding.detailLayout.setOnClickListener(v -> {
                onJobSearchDetailClicked(itemHolder, itemInfo, position, v);
            });
            return;
        }
    }

    /**
     * 创建 ViewHolder
     * @param parent 父级容器
     * @param viewType view类型
     * @return 对应类型的viewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each code from getItemViewType maps to one holder. Any code not matched, including
        // recruitmentViewType, falls through to RecruitmentViewHolder.
        if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.viewNoData, parent, false);
            return new NoDataHolder(view);
        } else if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(view);
        } else if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (-6 == viewType) {
            return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (jobSearchViewType == viewType) {
            return new JobSearchViewHolder(RecyclerItemCustomHomeListGeneralLaborJobSearchBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new RecruitmentViewHolder(RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    /**
     * 刷新数据
     * @param list 数据
     */
    @Override
    public void refresh(List<Object> list) {
        // getItemCount never returns less than 1, so a removal is always announced, and it covers
        // the placeholder row when the list was empty. The count is read before clearing because
        // clearing changes it.
        hasMore = false;
        final int count = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
        appendList(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp languageConfig) {
        // Each text falls back to the app string resource only when the whole config is null. A
        // non-null config supplies its values as they are.
        this.noDataText = languageConfig == null ? context.getString(AppResources.StringRes.noDataYet) : languageConfig.getTextNoDataYet();
        this.expectLocationText = languageConfig == null ? context.getString(AppResources.StringRes.expectLocation) : languageConfig.getTextExpectLocation();
        this.callPhoneText = languageConfig == null ? context.getString(AppResources.StringRes.callPhone) : languageConfig.getTextCallPhone();
        this.experienceText = languageConfig == null ? context.getString(AppResources.StringRes.experience) : languageConfig.getTextExperience();
        this.ageText = languageConfig == null ? context.getString(AppResources.StringRes.age) : languageConfig.getTextAge();
        // Rebinds every row so the new texts appear on screen.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty payload list for ordinary rebinds, and that case runs the
        // full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            // Each payload is expected to be a Bundle from the mark methods; null payloads are
            // skipped.
            if (null == payload) continue;
            for (String key : ((Bundle) payload).keySet()) {
                if (TextUtils.isEmpty(key)) continue;
                // The key decides the holder cast, so a key must only arrive for a row of the
                // matching holder type. Only the title color changes, and everything else keeps
                // its bound state.
                if (recruitmentClickKey.equals(key))
                    ((RecruitmentViewHolder) holder).binding.tvTitle.setTextColor(Color.parseColor("#80000000"));
                if (jobSearchClickKey.equals(key))
                    ((JobSearchViewHolder) holder).binding.tvTitle.setTextColor(Color.parseColor("#80000000"));
            }
        }
    }

    @Override
    public void updateExposure(Map<Object, Boolean> vp) {

    }

    /**
     * Holds the inflated recruitment row binding, which the outer adapter reads directly through
     * the private field.
     */
    static class RecruitmentViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding binding;

        public RecruitmentViewHolder(@NonNull RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static boolean isNotEmpty(String text) {
            return !TextUtils.isEmpty(text);
        }

        private void addTagView(Context context, String text) {
            binding.tagContainer.addView(CHomeGeneralLaborRecruitmentTag.create(context, text));
        }

        /**
         * 设置职位标签
         * @param context 上下文对象
         * @param tagList 标签列表
         */
        public void setTags(Context context, List<String> tagList) {
            // Old tags are removed first, so recycled rows never show stale chips even when the
            // new list is null or empty.
            binding.tagContainer.removeAllViews();
            if (context == null || tagList == null || tagList.isEmpty())
                return;
            // Null or empty strings are skipped, and the remaining tags keep their order.
            tagList.stream().filter(str -> isNotEmpty(str)).forEach(item -> addTagView(context, item));
        }
    }

    /**
     * Holds the inflated job-search row binding, which the outer adapter reads directly.
     */
    static class JobSearchViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeListGeneralLaborJobSearchBinding binding;

        public JobSearchViewHolder(@NonNull RecyclerItemCustomHomeListGeneralLaborJobSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 隐藏分割线，设置求职卡片背景色、圆角
         * @param context 上下文对象
         * @param borderRadius 边框圆角
         * @param bgColor 背景色
         */
        public void applyCardBackground(Context context, float borderRadius, String bgColor) {
            // Unlike applyCardLayout, this styles detailLayout rather than contentLayout and hides
            // the divider instead of turning it into a spacer. An empty bgColor leaves the
            // background unchanged.
            if (binding == null) return;
            binding.divider.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bgColor))
                binding.detailLayout.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius));
        }

        /**
         * 去除卡片背景，显示分割线并设置其颜色
         * @param color 分割线颜色
         */
        public void applyOverlayColor(String color) {
            // Reverses applyCardBackground: clears the detailLayout background and shows the
            // divider again. An empty color keeps the divider's current color.
            if (binding == null) return;
            binding.detailLayout.setBackgroundColor(0);
            binding.divider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(color))
                binding.divider.setBackgroundColor(Color.parseColor(color));
        }

    }

}
