/*
 * Shows a home-screen list of ride-share (SFC) posts in a RecyclerView, with extra rows for a
 * loading or no-data placeholder, a no-more footer, a view-more button and ads. Data enters
 * through loadData, refresh or appendData and is stored in items, and hasMore is cleared on each
 * load. getItemViewType maps each item to a view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it. Card or flat styling comes from the list config given to
 * the constructor. Taps on a row, its call button or the view-more row are reported through one
 * CodedResultListener, with TYPE_CALL, TYPE_DETAIL or TYPE_MORE as the code.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListSFCarConfigResp;
import cn.calsaza.nativeui.server.resp.SFCInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListSfcarBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import res.R;

import java.util.List;
import java.util.Map;

public class CHomeListSFCarAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<SFCInfoResp>, RecyclerViewHelper {

    /**
     * Codes passed as the second argument of CodedResultListener.onResult, so one listener can
     * tell which control was tapped.
     */
    public static final int TYPE_CALL = 101;
    public static final int TYPE_DETAIL = 102;
    public static final int TYPE_MORE = 103;

    /**
     * Also used for layout inflation, string lookup and dp-to-px conversion, so the constructor
     * assigns it before it calls refreshText.
     */
    private final Context context;
    /**
     * Empty when no app config is stored; onBindViewHolder passes it to getPublishDate to format
     * each row's publish date.
     */
    private final String timeZone;
    private final CustomHomeListSFCarConfigResp sfCarConfig;
    /**
     * Chooses between applyCardStyle and applyFlatStyle for every data row; it is false when no
     * data config was given.
     */
    private final boolean cardStyle;
    private final float horizontalMargin;
    /**
     * In dp. In card style it is the height of the transparent divider. In flat style it is split
     * in half, with one half above each row and one half below.
     */
    private final float dividerWidth;
    private final float marginTop;
    private final float borderRadius;
    private final String listBgColor;
    private final String dividerColor;
    private final CustomHomeListResp.MoreInfo moreInfo;

    /**
     * May be null, in which case taps on rows, the call button and the view-more row do nothing.
     */
    private CodedResultListener<Object> clickListener;
    /**
     * These four texts come from refreshText, using the site text config or the local string
     * resources.
     */
    private String noDataText;
    private String startOffText;
    private String dialText;
    private String tipsLabel;

    /**
     * resp, dataConfig and sfCarConfig may each be null; missing style values fall back to 0 or
     * null, and missing colors fall back to defaults at bind time.
     */
    public CHomeListSFCarAdapter(Context context,
                                 CustomHomeListResp resp,
                                 CustomHomeListDataConfigResp dataConfig,
                                 CustomHomeListSFCarConfigResp sfCarConfig) {

        this.context = context;
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        timeZone = appConfig == null ? "" : appConfig.getTimeZoneName();
        this.sfCarConfig = sfCarConfig;
        cardStyle = dataConfig != null && dataConfig.isCardStyle();
        horizontalMargin = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        marginTop = dataConfig == null ? 0 : dataConfig.getMarginTop();
        borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        listBgColor = dataConfig == null ? null : dataConfig.getListBgColor();
        dividerColor = dataConfig == null ? null : dataConfig.getDividerColor();
        moreInfo = resp == null ? null : resp.getMoreInfo();

        // Fills the display texts and notifies a change over getItemCount() rows, which is 1 while
        // the list is still empty.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Reports the adapter position and moreInfo (which may be null) rather than a data item, and
     * applies no double-click guard.
     */
    private void onMoreClicked(int position) {

        if (clickListener != null) {
            clickListener.onResult(position, TYPE_MORE, moreInfo);
        }
    }

    private void onCallClicked(SFCarViewHolder holder, int position, SFCInfoResp resp, View view) {

        // The debounce is keyed on the call button view, so a quick second tap on the same button
        // is dropped before it reaches the listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.tvCall)) return;
        if (clickListener != null) {
            clickListener.onResult(position, TYPE_CALL, resp);
        }
    }

    private void onDetailClicked(SFCarViewHolder holder, int position, SFCInfoResp resp, View view) {

        // Same guard as onCallClicked, keyed on detailLayout, so call taps and detail taps are
        // debounced separately.
        if (CommonUtil.isFastDoubleClick(holder.binding.detailLayout)) return;
        if (clickListener != null) {
            clickListener.onResult(position, TYPE_DETAIL, resp);
        }
    }

    private void applyItemStyle(boolean cardStyle, Context context, int position, ViewGroup root, View divider) {

        if (cardStyle) {
            applyCardStyle(context, position, root, divider);
        } else {
            applyFlatStyle(context, position, root, divider);
        }
    }

    /**
     * In card style the divider is an invisible gap of dividerWidth dp, and each row draws its own
     * rounded background.
     */
    private void applyCardStyle(Context context, int position, ViewGroup root, View divider) {

        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = DensityUtil.dpToPx(context, dividerWidth);
            divider.setLayoutParams(params);
        }

        if (root != null) {
            // 设置列表背景
            if (!TextUtils.isEmpty(listBgColor)) {
                // The rounded background uses listBgColor and borderRadius; when listBgColor is
                // empty, the root keeps whatever background it already had.
                Drawable dw = ImageUtils.createColorRoundRect(context, listBgColor, 0, "", borderRadius);
                root.setBackground(dw);
            }

            // 设置 root 的 margin
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // Only the first row is pushed down by marginTop, and every margin is set explicitly
            // so a rebound row keeps no values from an earlier bind.
            lp.topMargin = position == 0 ? DensityUtil.dpToPx(context, marginTop) : 0;
            lp.bottomMargin = 0;
            root.setLayoutParams(lp);
            int paddingHorizontal = DensityUtil.dpToPx(context, 11);
            root.setPaddingRelative(paddingHorizontal,
                    DensityUtil.dpToPx(context, 18),
                    paddingHorizontal,
                    DensityUtil.dpToPx(context, 10));
        }
    }

    /**
     * Rows touch each other with a transparent background and no padding, separated only by a thin
     * divider line and half-gaps of margin.
     */
    private void applyFlatStyle(Context context, int position, ViewGroup root, View divider) {

        if (root != null) {
            // 设置列表背景
            root.setBackgroundColor(Color.TRANSPARENT);
            // 设置 root 的 margin
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // For example, with dividerWidth 10 and marginTop 8, row 0 gets a top margin of 8 + 5
            // = 13 dp and later rows get 5 dp. With a 5 dp bottom margin on each row, neighbouring
            // rows end up 10 dp apart.
            lp.topMargin = DensityUtil.dpToPx(context, (position == 0 ? marginTop : 0) + dividerWidth / 2);
            lp.bottomMargin = DensityUtil.dpToPx(context, dividerWidth / 2);
            root.setLayoutParams(lp);
            root.setPaddingRelative(0, 0, 0, 0);
        }

        if (divider != null) {
            if (!TextUtils.isEmpty(dividerColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // when dividerColor is empty, the divider keeps its existing background.
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }
            // 设置分割线高度
            ViewGroup.LayoutParams lp = divider.getLayoutParams();
            // The divider is always a 0.5 dp line in flat style, whatever dividerWidth is.
            lp.height = DensityUtil.dpToPx(context, .5f);
            divider.setLayoutParams(lp);
        }
    }

    /**
     * Any call marks the list as having no more pages. With 5 rows held and 3 new ones, the insert
     * is reported at 5 for 3 items.
     */
    public void appendData(List<SFCInfoResp> data) {

        hasMore = false;
        if (data == null || data.isEmpty()) {
            // An empty load on an empty list reports one inserted row, the placeholder that
            // getItemCount counts, which now shows as no-data because hasMore is false.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        items.addAll(data);
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    /**
     * A refresh replaces every row; otherwise the page is appended after the existing rows.
     */
    public void loadData(boolean refresh, List<SFCInfoResp> data) {

        if (refresh) {
            refresh(data);
        } else {
            appendData(data);
        }
    }

    public void setClickListener(CodedResultListener<Object> listener) {
        this.clickListener = listener;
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
        // An empty list still shows one row, the loading or no-data placeholder chosen in
        // getItemViewType.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The placeholder type depends only on hasMore, which refresh and appendData both set to
        // false.
        if (items.isEmpty()) {
            // -2: 加载中, -1: 暂无数据
            return hasMore ? -2 : -1;
        }

        if (items.get(position) instanceof NoMore) {
            return -4;
        }

        if (items.get(position) instanceof ListViewMore) {
            return -6;
        }

        if (items.get(position) instanceof SFCInfoResp) {
            // Each data row's view type is its own position, so RecyclerView, which pools holders
            // by view type, only reuses a holder for the same position. Any non-negative type
            // reaches the default branch of onCreateViewHolder.
            return position;
        }

        // 广告
        return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // Placeholder and footer rows are bound by a shared helper, and noDataText is the message
        // it receives.
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType
        ) {
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        if (-6 == viewType) {
            // If moreInfo is null, the button is bound with no arrow, a height of 0 and empty
            // strings for its colors and text.
            ListViewMoreHolder moreHolder = (ListViewMoreHolder) holder;
            moreHolder.bindDefault(context,
                    moreInfo != null && moreInfo.isShowArrow(),
                    moreInfo != null ? DensityUtil.dpToPx(context, moreInfo.getBtnHeight()) : 0,
                    moreInfo == null ? "" : moreInfo.getBtnBorderColor(),
                    moreInfo == null ? "" : moreInfo.getBtnBgColor(),
                    borderRadius,
                    moreInfo == null ? "" : moreInfo.getText(),
                    moreInfo != null ? moreInfo.getTextColor() : ""
            );

            // The position captured here is the one at bind time.
            moreHolder.setListener(() -> onMoreClicked(position));
            return;
        }

        // Ad rows (any item that is not NoMore, ListViewMore or SFCInfoResp) are only recorded for
        // exposure and get no binding here.
        if (-3 == viewType) {
            recordExposure(holder, position, viewPositions);
            return;
        }

        SFCInfoResp resp = (SFCInfoResp) items.get(position);
        if (resp == null) {
            return;
        }

        SFCarViewHolder viewHolder = (SFCarViewHolder) holder;

        // 设置背景和样式
        applyItemStyle(cardStyle, context, position, viewHolder.binding.contentLayout, viewHolder.binding.divider);

        // 设置行程地点字体大小
        float textSize = sfCarConfig == null ? 0 : sfCarConfig.getTextSize();
        if (textSize > 0) {
            viewHolder.binding.tvRoute.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getTextColor())) {
            viewHolder.binding.tvRoute.setTextColor(Color.parseColor(sfCarConfig.getTextColor()));
        }
        // Clearing first stops the tag chip and route pieces from piling up when the holder is
        // bound again.
        viewHolder.binding.tvRoute.clear();
        // A use type of "0" gets the passenger tag colors; every other value, including null, gets
        // the cargo tag colors. An empty config color falls back to white text on a drawable
        // resource.
        if ("0".equals(resp.getUseType())) {
            String passengerTextColor = sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getPassengerTextColor())
                    ? sfCarConfig.getPassengerTextColor() : "#ffffff";
            Drawable passengerBgDw = sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getPassengerBgColor())
                    ? ImageUtils.createColorRoundRect(context, sfCarConfig.getPassengerBgColor(), 0, "", 4) : ImageUtils.getDrawableById(context, R.drawable.bg_sfcar_passenger_tag);
            // The type name is drawn as an 11 sp chip with 4, 6 and 3 dp metrics; both branches
            // pass the same numbers and differ only in colors.
            viewHolder.binding.tvRoute.insertTextIcon(
                    resp.getTypeName(),
                    11,
                    Typeface.DEFAULT,
                    Color.parseColor(passengerTextColor),
                    passengerBgDw,
                    DensityUtil.dpToPx(context, 4),
                    DensityUtil.dpToPx(context, 6),
                    DensityUtil.dpToPx(context, 3)
            );
        } else {
            String cargoTextColor = sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getCargoTextColor())
                    ? sfCarConfig.getCargoTextColor() : "#ffffff";
            Drawable cargoBgDw = sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getCargoBgColor())
                    ? ImageUtils.createColorRoundRect(context, sfCarConfig.getCargoBgColor(), 0, "", 4) : ImageUtils.getDrawableById(context, R.drawable.bg_sfcar_cargo_tag);
            viewHolder.binding.tvRoute.insertTextIcon(
                    resp.getTypeName(),
                    11,
                    Typeface.DEFAULT,
                    Color.parseColor(cargoTextColor),
                    cargoBgDw,
                    DensityUtil.dpToPx(context, 4),
                    DensityUtil.dpToPx(context, 6),
                    DensityUtil.dpToPx(context, 3)
            );
        }
        // The route reads as the chip, two spaces, the start point, an arrow drawable between
        // single spaces, the end point and a trailing space.
        viewHolder.binding.tvRoute.insertText("  ");
        viewHolder.binding.tvRoute.insertText(resp.getStartPoint());
        viewHolder.binding.tvRoute.insertText(" ");
        viewHolder.binding.tvRoute.insertDrawable(ImageUtils.getDrawableById(context, R.drawable.ic_sfcar_route_arrow));
        viewHolder.binding.tvRoute.insertText(" ");
        viewHolder.binding.tvRoute.insertText(resp.getEndPoint());
        viewHolder.binding.tvRoute.insertText(" ");

        // 起始日期
        if (sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getStartDateColor())) {
            viewHolder.binding.tvStartDate.setTextColor(Color.parseColor(sfCarConfig.getStartDateColor()));
        }
        viewHolder.binding.tvStartDate.setText(resp.getStartDate());
        // 发车时间
        if (sfCarConfig != null && !TextUtils.isEmpty(sfCarConfig.getStartTimeColor())) {
            viewHolder.binding.tvStartTime.setTextColor(Color.parseColor(sfCarConfig.getStartTimeColor()));
        }
        // getEditableText is null unless the TextView holds editable text, so it is checked before
        // it is cleared.
        if (viewHolder.binding.tvStartTime.getEditableText() != null) {
            viewHolder.binding.tvStartTime.getEditableText().clear();
        }
        // Start time and the start-off text are joined with no separator, and startOffText is one
        // of the texts refreshText sets.
        viewHolder.binding.tvStartTime.setText(TextUtils.concat(resp.getStartTime(), startOffText));

        // 发布日期
        viewHolder.binding.tvPublishDate.setText(resp.getPublishDate(timeZone));

        // 标签
        List<String> tags = resp.getTags();
        // A row with no tags hides the whole tag strip instead of showing an empty one.
        if (tags == null || tags.isEmpty()) {
            viewHolder.binding.tagsLayout.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tagsLayout.setVisibility(View.VISIBLE);
            viewHolder.addTags(context, tags, sfCarConfig);
        }

        // 备注信息
        String note = resp.getNote();
        if (TextUtils.isEmpty(note)) {
            viewHolder.binding.noteLayout.setVisibility(View.GONE);
        } else {
            viewHolder.binding.noteLayout.setVisibility(View.VISIBLE);
            viewHolder.binding.tvNoteLabel.setText(tipsLabel);
            // The note is stored as HTML and turned into styled text; tipsLabel already ends with
            // a full-width colon added in refreshText.
            viewHolder.binding.tvNote.setText(CommonUtil.htmlToText(note));
        }

        viewHolder.binding.tvCall.setText(dialText);
        viewHolder.binding.tvCall.setOnClickListener(v -> onCallClicked(viewHolder, position, resp, v));
        // 详情点击事件
        viewHolder.binding.detailLayout.setOnClickListener(v -> onDetailClicked(viewHolder, position, resp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view types match those returned by getItemViewType; every negative type not listed
        // here would reach the data-row branch.
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case -1: {
                View noDataView = LayoutInflater.from(context).inflate(R.layout.view_no_data, parent, false);
                holder = new NoDataHolder(noDataView);
                break;
            }

            case -4: {
                ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                holder = new NoMoreHolder(binding);
                break;
            }

            case -3: {
                ViewExpressAdBinding binding = ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false);
                holder = new ExpressAdHolder(binding);
                break;
            }

            case -6: {
                ViewCustomHomeViewMoreBinding binding = ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                holder = new ListViewMoreHolder(binding);
                break;
            }

            case -2: {
                View loadingView = LayoutInflater.from(context).inflate(R.layout.view_loading, parent, false);
                holder = new LoadingHolder(loadingView);
                break;
            }

            // Covers every non-negative view type, that is, every data row, whose view type is its
            // position.
            default: {
                holder = new CHomeListSFCarAdapter.SFCarViewHolder(RecyclerItemCustomHomeListSfcarBinding.inflate(LayoutInflater.from(context), parent, false));
                break;
            }
        }

        return holder;
    }

    /**
     * count is read before clearing because an empty list still counts one placeholder row. With 3
     * rows and an empty refresh, 3 removals are reported and then one placeholder insert.
     */
    @Override
    public void refresh(List<SFCInfoResp> data) {

        hasMore = false;
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {

        // With no site config every text comes from local string resources; with one, the config
        // values are used even if they are empty.
        noDataText = textConfig == null ? context.getString(R.string.no_data_yet) : textConfig.getTextNoDataYet();
        startOffText = textConfig == null ? context.getString(R.string.start_off) : textConfig.getTextStartOff();
        dialText = textConfig == null ? ImageUtils.getStringById(context, R.string.dial_telephone) : textConfig.getTextDialTelePhone();
        tipsLabel = (textConfig == null ? context.getString(R.string.tips) : textConfig.getTextTips()) + "：";
        // Rebinds every row so rows already on screen show the new texts.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<SFCInfoResp, Boolean> exposures) {

    }

    /**
     * Wraps the generated binding of one SFC data row; the adapter reads its views directly
     * through binding.
     */
    static class SFCarViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeListSfcarBinding binding;

        public SFCarViewHolder(@NonNull RecyclerItemCustomHomeListSfcarBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Removing old views first keeps rebinding from adding duplicate chips. Empty tags are
         * skipped, and config is not read.
         */
        public void addTags(Context context, List<String> tags, CustomHomeListSFCarConfigResp config) {

            binding.tagsLayout.removeAllViews();
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView tv = new TextView(context);
                Drawable tvBg = ImageUtils.createColorRoundRect(context, "#FFF2F5FA", 0, "", 2);
                tv.setBackground(tvBg);
                tv.setTextColor(Color.parseColor("#FF7A8199"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setPaddingRelative(DensityUtil.dpToPx(context, 7), 0, DensityUtil.dpToPx(context, 7), 0);
                tv.setGravity(Gravity.CENTER);
                tv.setText(tag);

                // Each chip is 20 dp high with a 5 dp end margin; wrapping the margin params in
                // LinearLayout.LayoutParams keeps those margins for the tag strip.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dpToPx(context, 20)
                );
                lp.setMargins(0, 0, DensityUtil.dpToPx(context, 5), 0);
                tv.setLayoutParams(new LinearLayout.LayoutParams(lp));

                binding.tagsLayout.addView(tv);
            }
        }
    }
}
