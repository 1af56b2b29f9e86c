/*
 * Feeds a RecyclerView with enterprise cards for a recruitment list, along with loading, no-data,
 * no-more and ad rows. The shared items list drives everything. When it is empty, getItemCount
 * reports one placeholder row whose type is loading or no-data depending on hasMore. Otherwise
 * getItemViewType gives each item a row kind, and both onCreateViewHolder and onBindViewHolder
 * switch on that kind. refresh and appendData change items, send the matching insert or remove
 * notifications, and clear hasMore. Display strings come from the site text config, falling back
 * to string resources, and refreshText rebinds every row when they change.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitListEnterpriseBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitListEnterpriseTag;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 招聘列表企业 适配器
 */
public class RecruitListEnterpriseAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitEnterpriseResp>, RecyclerViewHelper {
    //无相关企业，可尝试更换条件
    private String noRelatedText;
    //当前在线
    private String onlineText;
    //今日活跃
    private String todayActiveText;
    //可招聘职位数量
    private String availablePositionCountText;
    //暂无职位
    private String noAvailablePositionText;
    //在招
    private String inRecruitmentText;
    //知名企业
    private String famousEnterpriseText;

    /**
     * Used for inflating, string resources and image loading for every row.
     */
    private final Context context;

    /**
     * Receives (position, 0, item) when an enterprise card is tapped; while null, taps are only
     * passed through the double-click guard.
     */
    private CodedResultListener<RecruitEnterpriseResp> itemClickListener;

    /**
     * When true, binding hides the recruiter block and its divider; the setter sends no
     * notification, so the change only shows on rows bound afterwards.
     */
    private boolean hideRecruiterInfo = false;

    /**
     * Bundle key linking notifyViewDetailChanged to the payload overload of onBindViewHolder; any
     * other key in a payload is ignored there.
     */
    private final String viewDetailKey = "clickViewDetail";

    public RecruitListEnterpriseAdapter(Context context) {
        this.context = context;
        // context must be assigned before this call, because refreshText falls back to string
        // resources from it when the cached site config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Only enterprise items are counted; nulls, no-more markers and other rows are skipped. For
     * example, ids "3" and "7" give "3,7". An empty list, or one holding no enterprise items,
     * gives "".
     */
    public String getEnterpriseIds(){
        return items.isEmpty() ? "" :
                items.stream().filter(o -> Objects.nonNull(o) && o instanceof RecruitEnterpriseResp)
                        .map(a -> (RecruitEnterpriseResp) a)
                        .map(RecruitEnterpriseResp::getId)
                        .collect(Collectors.joining(","));
    }

    /**
     * true replaces the whole list through refresh; false adds the page after the current rows.
     */
    public void updateData(boolean isRefresh, List<RecruitEnterpriseResp> datas){
        if(isRefresh){
            refresh(datas);
        }else{
            appendData(datas);
        }
    }

    public void appendData(List<RecruitEnterpriseResp> datas){
        // Clearing hasMore before notifying makes an empty list bind as the no-data row (-1)
        // instead of the loading row (-2).
        this.hasMore = false;
        // Null or empty data with rows already present changes nothing and sends no notification.
        if(Objects.nonNull(datas) && !datas.isEmpty()){
            // The first items replace the placeholder row.
            if (this.items.isEmpty()) notifyItemRemoved(0);
            this.items.addAll(datas);
            // The inserted range starts at the old size; for example, 10 rows plus a page of 5
            // notifies an insert at 10 with count 5.
            notifyItemRangeInserted(this.items.size()-datas.size(), datas.size());
        }else if(this.items.isEmpty()){
            //列表为空时刷新空布局
            notifyItemChanged(0);
        }
    }

    public void setItemClickListener(CodedResultListener<RecruitEnterpriseResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHideRecruiterInfo(boolean hideRecruiterInfo) {
        this.hideRecruiterInfo = hideRecruiterInfo;
    }

    @Override
    public void onReset() {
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
        // An empty list still shows one row, the loading or no-data placeholder, so the count is
        // never below 1.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the type is -2 if hasMore is set, else -1. Otherwise a NoMore item
        // gives -4, any other non-enterprise item gives -3, and an enterprise uses its own
        // position, so every enterprise row has a distinct non-negative type.
        return this.items.isEmpty() ? this.hasMore ? -2 : -1 : this.items.get(position) instanceof NoMore ? -4 : this.items.get(position) instanceof RecruitEnterpriseResp ? position : -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type doubles as the row-kind switch; any non-negative value means an enterprise
        // item at this position.
        final int appIndex = this.getItemViewType(position);
        if(-1 == appIndex || -2 == appIndex || -4 == appIndex){
            // Placeholder and no-more rows are bound by the inherited helper, which is given the
            // no-related-enterprise text.
            bindViewHolder(context, holder, position, appIndex, noRelatedText);
            return;
        }

        if(-3 == appIndex){
            // Rows of type -3 only record exposure here; their content is not bound by this
            // method.
            recordExposure(holder, position, viewPositions);
            return;
        }

        RecruitEnterpriseResp resp = (RecruitEnterpriseResp) this.items.get(position);
        if(Objects.isNull(resp)){
            return;
        }
        RecruitItemHolder recruitItemHolder = (RecruitItemHolder)holder;
        //设置企业Logo
        ImageLoader.loadStringSigned(context, resp.getEnterpriseLogo(), 7f, RoundedCornersTransformation.CornerType.ALL, 20, R.drawable.default_enterprise_logo, recruitItemHolder.binding.ivLogo);
        // The label is set on every bind so a refreshText change reaches rebound rows; the badge
        // shows only for famous enterprises.
        recruitItemHolder.binding.tvFamous.setText(famousEnterpriseText);
        recruitItemHolder.binding.layoutFamous.setVisibility(resp.isFamous() ? View.VISIBLE : View.GONE);
        //设置标题和是否认证
        recruitItemHolder.binding.tvName.setText(resp.getName());
        // Restores the colour captured when the holder was created, undoing the grey a view-detail
        // payload may have applied to this reused holder.
        recruitItemHolder.binding.tvName.setTextColor(recruitItemHolder.nameColors);
        // The certificate icon goes at the end of the name, with a 2dp gap only while it is shown.
        recruitItemHolder.binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resp.isCertificate() ? ImageUtils.getDrawableById(context, R.drawable.ic_enterprise_certificate) : null, null);
        recruitItemHolder.binding.tvName.setCompoundDrawablePadding(resp.isCertificate() ? DensityUtil.dp2px(this.context, 2f) : 0);
        String nature = resp.getNature();
        if(!TextUtils.isEmpty(nature)){
            // A nature longer than 12 chars keeps its first 11 plus "...", so a 15-char value
            // becomes 14 chars; an empty one becomes null so the filter below drops it.
            nature = nature.length() > 12 ? (nature.substring(0, 11) + "...") : nature;
        }else{
            nature = null;
        }
        String scale = resp.getScale();
        if(!TextUtils.isEmpty(scale)){
            // A scale longer than 20 chars keeps its first 19 plus "..."; the industry name is not
            // shortened.
            scale = scale.length() > 20 ? (scale.substring(0, 19) + "...") : scale;
        }else{
            scale = null;
        }
        String industryName = resp.getIndustryName();
        // Null or empty parts are dropped, so no separator leads, trails or doubles; for example,
        // "Private", "100-499" and null give "Private  |  100-499".
        final String text = Stream.of(nature, scale, industryName).filter(RecruitListEnterpriseAdapter::hasText).collect(Collectors.joining("  |  "));
        SpannableString spannableString = new SpannableString(text);
        // In that example the '|' sits at index 9, so markSeparator styles indices 7 to 11 in
        // light grey at 10dp. For i below 2 the offset passed to startsWith is negative, and it
        // returns false.
        IntStream.range(0, text.length()).filter(i -> isPipeAt(text, i)).forEach(i -> markSeparator(spannableString, i));
        recruitItemHolder.binding.tvEnterpriseInfo.setText(spannableString);

        if(Objects.nonNull(resp.getWelfareList()) && !resp.getWelfareList().isEmpty()){
            recruitItemHolder.binding.layoutWelfare.setVisibility(View.VISIBLE);
            recruitItemHolder.bindWelfareTags(this.context, resp.getWelfareList());
        }else{
            recruitItemHolder.binding.layoutWelfare.setVisibility(View.GONE);
        }

        recruitItemHolder.binding.tvAddress.setText(resp.getAddressName());
        //有效职位
        int availablePositionCount = resp.getAvailablePositionCount();
        // A zero or negative count shows the no-position text.
        if(availablePositionCount <= 0){
            recruitItemHolder.binding.tvPosition.setText(noAvailablePositionText);
        }else if(availablePositionCount == 1) {
            // A null or empty position name becomes "", so the bold dark span covers only the name
            // and never the recruiting suffix.
            final String prefix = TextUtils.isEmpty(resp.getPositionName()) ? "" : resp.getPositionName();
            String text_ = prefix + inRecruitmentText;
            SpannableString spannableString_ = new SpannableString(text_);
            spannableString_.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            recruitItemHolder.binding.tvPosition.setText(spannableString_);
        }else{
            String prefix = resp.getPositionName();
            if(!TextUtils.isEmpty(prefix)){
                // A name longer than 7 chars keeps its first 6 plus "...".
                prefix = prefix.length() > 7 ? prefix.substring(0, 6) + "..." : prefix;
            }else {
                prefix = "";
            }
            // The spans below assume the template puts the name first, then exactly one character,
            // then the count. For example, with "Sales" and 12, the name is bold dark over 0 to 5
            // and the count is bold blue over 6 to 8.
            String text_ = String.format(availablePositionCountText, prefix, resp.getAvailablePositionCount());
            SpannableString spannableString_ = new SpannableString(text_);
            spannableString_.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_.setSpan(new StyleSpan(Typeface.BOLD), prefix.length()+1, prefix.length()+1+String.valueOf(resp.getAvailablePositionCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_.setSpan(new ForegroundColorSpan(Color.parseColor("#FF256CFA")), prefix.length()+1, prefix.length()+1+String.valueOf(resp.getAvailablePositionCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            recruitItemHolder.binding.tvPosition.setText(spannableString_);
        }

        if(hideRecruiterInfo){
            recruitItemHolder.binding.layoutRecruiter.setVisibility(View.GONE);
            recruitItemHolder.binding.dividerRecruiter.setVisibility(View.GONE);
        }else{
            //招聘者信息
            ImageLoader.loadCircleString(context, resp.getRecruiterAvatar(), 23f, 23f,22, R.drawable.default_recruiter_avatar, recruitItemHolder.binding.ivRecruiterAvatar);
            recruitItemHolder.binding.tvRecruiterName.setText(resp.getRecruiterName());
            if(!TextUtils.isEmpty(resp.getRecruiterPosition())){
                // A "/" is put before the title only when one exists; otherwise the text is
                // cleared so a reused holder keeps no old title.
                recruitItemHolder.binding.tvRecruiterPosition.setText(TextUtils.concat("/", resp.getRecruiterPosition()));
            }else{
                recruitItemHolder.binding.tvRecruiterPosition.setText("");
            }
            // A state of 1 shows the online label and 2 shows the active-today label; any other
            // value hides the label.
            switch (resp.getLoginState()){
                //在线
                case 1:
                    recruitItemHolder.binding.tvLoginState.setVisibility(View.VISIBLE);
                    recruitItemHolder.binding.tvLoginState.setText(onlineText);
                    break;
                //今日活跃
                case 2:
                    recruitItemHolder.binding.tvLoginState.setVisibility(View.VISIBLE);
                    recruitItemHolder.binding.tvLoginState.setText(todayActiveText);
                    break;
                default:
                    recruitItemHolder.binding.tvLoginState.setVisibility(View.GONE);
                    break;
            }
            recruitItemHolder.binding.layoutRecruiter.setVisibility(View.VISIBLE);
            recruitItemHolder.binding.dividerRecruiter.setVisibility(View.VISIBLE);
        }

        // The click reports the position this row had when it was bound, together with the bound
        // item.
        recruitItemHolder.binding.getRoot().setOnClickListener(v -> onItemClicked(recruitItemHolder, position, resp, v));
    }

    private static boolean hasText(String value){
        return !TextUtils.isEmpty(value);
    }

    private static boolean isPipeAt(String text, int index){
        // True when index is the '|' of a "  |  " run, that is, when the run starts two characters
        // earlier.
        return text.startsWith("  |  ", index - 2);
    }

    private static void markSeparator(SpannableString spannableString, int i){
        // The span runs from i - 2 to i + 2, covering the two spaces before the pipe, the pipe and
        // one space after it. Only a '|' of the "  |  " joiner is passed in, so at least two
        // characters precede it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ccCCCCCC")), i - 2, i + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int)10, true), i - 2, i + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void onItemClicked(RecruitItemHolder recruitItemHolder, int position, RecruitEnterpriseResp resp, View view){
        // Taps the guard treats as a fast repeat on this card's root view are dropped.
        if(CommonUtil.isFastDoubleClick(recruitItemHolder.binding.getRoot())){
            return;
        }
        if(Objects.nonNull(itemClickListener)){
            // The result code is 0 for every card tap.
            itemClickListener.onResult(position, 0, resp);
        }
    }

    private void notifyViewDetailChanged(int position){
        // With no items, row 0 is the placeholder, which has no name to grey, so nothing is sent.
        if(this.items.isEmpty()){
            return;
        }
        Bundle extra = new Bundle();
        extra.putBoolean(viewDetailKey, true);
        // Sending the Bundle as a payload routes it to the payload overload of onBindViewHolder
        // instead of a full rebind.
        notifyItemChanged(position, extra);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Negative types build the special rows; each non-negative type is an enterprise position
        // and falls through to a new card holder.
        switch (viewType){
            case -4:
                ViewNoMoreBinding viewNoMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(viewNoMoreBinding);
            case -3:
                ViewExpressAdBinding viewExpressAdBinding = ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ExpressAdHolder(viewExpressAdBinding);
            case -2:
                return new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.view_loading, parent, false));
            case -1:
                return new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.view_no_data, parent, false));
            default:
                break;
        }
        return new RecruitItemHolder(RecyclerItemRecruitListEnterpriseBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void refresh(List<RecruitEnterpriseResp> data) {
        this.hasMore = false;
        // The count is taken before clearing and is at least 1, so the old rows, or the lone
        // placeholder, are removed and one placeholder row is inserted.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if(size > 0){
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        // appendData replaces the placeholder row inserted again above, or rebinds it.
        appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        //无相关企业，可尝试更换条件
        this.noRelatedText = Objects.isNull(textSiteConfig) ? context.getString(R.string.no_related_enterprise_and_change_selections_to_try) : textSiteConfig.getTextNoRelatedEnterpriseAndChangeSelectionsToTry();
        //可招聘职位数量
        this.availablePositionCountText = Objects.isNull(textSiteConfig) ? context.getString(R.string.available_position_count) : textSiteConfig.getTextAvailablePositionCount();
        //暂无职位
        this.noAvailablePositionText = Objects.isNull(textSiteConfig) ? context.getString(R.string.no_available_position) : textSiteConfig.getTextNoAvailablePosition();
        //当前在线
        this.onlineText = Objects.isNull(textSiteConfig) ? context.getString(R.string.currently_online) : textSiteConfig.getTextCurrentlyOnline();
        //今日活跃
        this.todayActiveText = Objects.isNull(textSiteConfig) ? context.getString(R.string.today_active) : textSiteConfig.getTextTodayActive();
        //在招
        this.inRecruitmentText = Objects.isNull(textSiteConfig) ? context.getString(R.string.in_recruitment) : textSiteConfig.getTextInRecruitment();
        //知名企业
        this.famousEnterpriseText = Objects.isNull(textSiteConfig) ? context.getString(R.string.famous_enterprise) : textSiteConfig.getTextFamousEnterprise();

        // Rebinds every row, including the placeholder, so the new texts appear without reloading
        // data.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<RecruitEnterpriseResp, Boolean> map) {
    }

    static class RecruitItemHolder extends RecyclerView.ViewHolder{
        private final RecyclerItemRecruitListEnterpriseBinding binding;
        /**
         * Captures the layout's original name colours before any payload greys the name, so full
         * binds can restore them.
         */
        private final ColorStateList nameColors;
        public RecruitItemHolder(@NonNull RecyclerItemRecruitListEnterpriseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.nameColors = binding.tvName.getTextColors();
        }

        /**
         * 绑定福利标签
         * @param context 上下文
         * @param welfareTags 数据
         */
        public void bindWelfareTags(Context context, List<String> welfareTags) {
            // A null or empty tag list leaves the existing tag views as they are; the adapter
            // hides layoutWelfare in that case.
            if(Objects.nonNull(binding) && Objects.nonNull(context) && Objects.nonNull(welfareTags) && !welfareTags.isEmpty()){
                // Removes tags left from the item this holder showed before.
                binding.layoutWelfare.removeAllViews();
                for (int i = 0; i < welfareTags.size(); i++) {
                    String item = welfareTags.get(i);
                    // Empty tag strings are skipped, so no blank tag is added.
                    if(!TextUtils.isEmpty(item)){
                        binding.layoutWelfare.addView(RecruitListEnterpriseTag.create(context, item));
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, a full bind runs instead.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            if(Objects.isNull(payload)){
                continue;
            }
            // Each non-null payload is cast to Bundle; a payload of another type would throw
            // ClassCastException here.
            final Bundle extra = (Bundle) payload;
            Set<String> keySet = extra.keySet();
            for (String key : keySet) {
                if(viewDetailKey.equals(key)){
                    RecruitItemHolder recruitItemHolder = (RecruitItemHolder) holder;
                    if(Objects.nonNull(recruitItemHolder.binding)){
                        // Only the name colour changes, to half-transparent black; the next full
                        // bind restores nameColors.
                        recruitItemHolder.binding.tvName.setTextColor(Color.parseColor("#80000000"));
                    }
                }
            }
        }
    }
}
