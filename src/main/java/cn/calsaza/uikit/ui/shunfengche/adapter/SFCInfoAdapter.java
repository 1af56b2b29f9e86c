/*
 * Lists ride offers in a RecyclerView, mixing offer rows with loading, no-data, no-more and ad
 * placeholder rows. The view type of each row comes from the shared items list and the hasMore
 * flag. refresh replaces the list and appendList adds a page; both clear hasMore and notify the
 * exact inserted or removed ranges. Offer rows build a route line from a type tag, the start and
 * end points and an optional sticky tag, then show dates, tags and a note. Taps on an offer, on
 * its call button or on the no-data publish button all go to one CodedResultListener, with a
 * result code to tell them apart. Display texts come from string resources at construction, and
 * refreshText replaces them and rebinds every row.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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
import cn.calsaza.nativeui.server.resp.SFCInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.shunfengche.R;
import cn.calsaza.uikit.ui.shunfengche.databinding.RecyclerItemSfcInfoBinding;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCSpecialTag;

import java.util.List;
import java.util.Map;

public class SFCInfoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<SFCInfoResp>, RecyclerViewHelper {

    /**
     * Result codes sent to the callback. A call tap carries the whole item, an item tap carries
     * its id, and a publish tap carries the page URL.
     */
    public final static int CALL_CLICK = 101;
    public final static int ITEM_CLICK = 102;
    public final static int PUBLISH_CLICK = 103;

    private final Context context;
    /**
     * Read once from the saved app config and used to format each item's publish date. It is empty
     * when no config is saved.
     */
    private final String timeZoneName;
    private CodedResultListener<Object> callback;
    private String tipPrefix;
    private String startTimeSuffix;
    //置顶文字
    private String stickyText;
    private String noResultText;
    private String publishTripText;
    //乘客提示
    private String passengerHintText;
    //司机提示
    private String driverHintText;
    //通话文字
    private String dialText;
    /**
     * 当前是否为乘客模式
     */
    private boolean isPassengerMode;

    public SFCInfoAdapter(Context context, boolean isPassengerMode) {
        this.context = context;
        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();
        this.isPassengerMode = isPassengerMode;
        // The full-width colon is part of the prefix, so the bold span on the note covers it too.
        tipPrefix = context.getString(R.string.sfc_info_title_tips) + "：";
        startTimeSuffix = context.getString(R.string.sfc_info_title_start_off);
        stickyText = context.getString(R.string.sfc_info_label_sticky);
        noResultText = ImageUtils.getStringById(context, R.string.sfc_list_no_result_text);
        publishTripText = ImageUtils.getStringById(context, R.string.sfc_list_publish_trip_item_button_label);
        passengerHintText = ImageUtils.getStringById(context, R.string.sfc_list_passenger_publish_hint_text);
        driverHintText = ImageUtils.getStringById(context, R.string.sfc_list_driver_publish_hint_text);
        dialText = ImageUtils.getStringById(context, R.string.sfc_info_button_call_phone);
    }

    @Override
    public void onReset() {
        // Delegates to the inherited helper, handing it the shared items list and this adapter.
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
        // An empty list still reports one row, so a loading or no-data row can show. With items
        // present, the count is exactly the list size.
        return items.isEmpty() ? 1 : items.size();
    }

    // -2 loading, -1 no data, -4 no more, -3 ad placeholder; info items use their position
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // hasMore picks the loading row over the no-data row when nothing has been loaded yet.
            return hasMore ? -2 : -1;
        }
        if (items.get(position) instanceof NoMore) {
            return -4;
        }
        if (items.get(position) instanceof SFCInfoResp) {
            // Any non-negative type falls through to the offer-row branch of onCreateViewHolder.
            // Because the type equals the position, an offer holder is reused only at the same
            // position.
            return position;
        }
        // Anything that is neither NoMore nor SFCInfoResp is treated as an ad placeholder.
        return -3;
    }


    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        // The inherited helper binds the three status rows first. The no-data row then gets this
        // adapter's own texts and publish button.
        if (-2 == viewType || -4 == viewType || -1 == viewType) {
            bindViewHolder(context, holder, position, viewType, "");
            if (-1 == viewType) {
                final TipViewHolder tipViewHolder = (TipViewHolder) holder;
                tipViewHolder.messageView.setText(noResultText);
                tipViewHolder.actionView.setText(publishTripText);
                // The hint follows the mode: passenger mode shows the driver hint text, and driver
                // mode shows the passenger hint text.
                tipViewHolder.hintView.setText(isPassengerMode ? driverHintText : passengerHintText);
                tipViewHolder.actionView.setOnClickListener(v -> {
                    if (callback != null) {
                        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
                        // Nothing is sent when no config is saved or its user index is empty.
                        if (appConfig != null && !TextUtils.isEmpty(appConfig.getUserIndex())) {
                            // The page type is 1 in driver mode and 0 in passenger mode. For a
                            // user index U in driver mode, the payload is U followed by
                            // /fabu-sfcar.html?type=1.
                            String url = appConfig.getUserIndex() + "/fabu-sfcar.html?type=" + (!isPassengerMode ? 1 : 0);
                            callback.onResult(position, PUBLISH_CLICK, url);
                        }
                    }
                });
            }
            return;
        }
        if (-3 == viewType) {
            // Ad rows only record exposure through the helper and get no other binding here.
            recordExposure(holder, position, viewPositions);
            return;
        }
        final SFCInfoResp item = (SFCInfoResp) items.get(position);
        if (item == null) {
            return;
        }

        final InfoViewHolder infoHolder = (InfoViewHolder) holder;
        //清空之前内容
        infoHolder.binding.tvRoute.clear();

        //使用类型
        if ("0".equals(item.getUseType())) {
            // A use type of "0" gets the default tag background. Any other value, including null,
            // gets the other background. Both use size 11 text in the same color.
            infoHolder.binding.tvRoute.insertTextIcon(item.getTypeName(), 11, Typeface.DEFAULT,
                    ImageUtils.getColorById(context, R.color.sfc_type_tag_text),
                    ImageUtils.getDrawableById(context, R.drawable.sfc_bg_use_type_default), DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 6),
                    DensityUtil.dpToPx(context, 3));
        } else {
            infoHolder.binding.tvRoute.insertTextIcon(item.getTypeName(), 11, Typeface.DEFAULT,
                    ImageUtils.getColorById(context, R.color.sfc_type_tag_text),
                    ImageUtils.getDrawableById(context, R.drawable.sfc_bg_use_type_other), DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 6),
                    DensityUtil.dpToPx(context, 3));
        }
        //使用类型与出发地之间添加空格
        infoHolder.binding.tvRoute.insertText("  ");
        infoHolder.binding.tvRoute.insertText(item.getStartPoint());
        infoHolder.binding.tvRoute.insertText(" ");

        Drawable drawable = ImageUtils.getDrawableById(context, R.drawable.sfc_ic_route_arrow);
        infoHolder.binding.tvRoute.insertDrawable(drawable);
        infoHolder.binding.tvRoute.insertText(" ");
        infoHolder.binding.tvRoute.insertText(item.getEndPoint());
        infoHolder.binding.tvRoute.insertText(" ");
        // Sticky items end the route line with a bold tag in a fixed ARGB color.
        if (item.isTop()) {
            infoHolder.binding.tvRoute.insertTextIcon(stickyText, 9, Typeface.DEFAULT_BOLD, 0xFF8E5E26,
                    ImageUtils.getDrawableById(context, R.drawable.sfc_bg_sticky_tag), DensityUtil.dpToPx(context, 0)
                    , DensityUtil.dpToPx(context, 7), DensityUtil.dpToPx(context, 4));
        }

        infoHolder.binding.tvStartDate.setText(item.getStartDate());
        // Clearing the editable buffer before the append stops a recycled row from keeping the
        // previous item's time. The null check covers text that is not held as editable.
        if (infoHolder.binding.tvStartTime.getEditableText() != null) {
            infoHolder.binding.tvStartTime.getEditableText().clear();
        }
        infoHolder.binding.tvStartTime.append(item.getStartTime() + startTimeSuffix);

        infoHolder.binding.tvPublishDate.setText(item.getPublishDate(timeZoneName));

        //标签信息
        final List<String> tags = item.getTags();
        // A null or empty tag list hides both the wrapper and the container. Otherwise the tags
        // are rebuilt before the container is shown.
        if (tags == null || tags.isEmpty()) {
            infoHolder.binding.tagWrapper.setVisibility(View.GONE);
            infoHolder.binding.tagContainer.setVisibility(View.GONE);
        } else {
            infoHolder.binding.tagWrapper.setVisibility(View.VISIBLE);
            infoHolder.setTags(context, tags);
            infoHolder.binding.tagContainer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getNote())) {
            infoHolder.binding.tvNote.setVisibility(View.GONE);
        } else {
            // The note is converted from HTML to plain text and prefixed. For example, a prefix
            // "Tips：" of length 5 makes characters 0 to 4 bold and leaves the note text normal.
            SpannableString spannableString = new SpannableString(tipPrefix + CommonUtil.htmlToText(item.getNote()));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, tipPrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            infoHolder.binding.tvNote.setText(spannableString);
            infoHolder.binding.tvNote.setVisibility(View.VISIBLE);
        }

        infoHolder.binding.tvCall.setText(dialText);
        // Both listeners capture the bind-time position and item.
        infoHolder.binding.tvCall.setOnClickListener(v -> onCallClicked(position, item, v));
        infoHolder.binding.getRoot().setOnClickListener(v -> onItemClicked(infoHolder, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the holder from the view types given by getItemViewType. Every non-negative type
        // builds an offer row.
        if (viewType == -2) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_sfc_loading, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -4) {
            final ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            return new NoMoreHolder(noMoreBinding);
        } else if (viewType == -3) {
            final ViewExpressAdBinding placeholderBinding = ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ExpressAdHolder(placeholderBinding);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sfc_no_data, parent, false);
            // The no-data row is sized to the window height less 200 dp. For example, a 2000 px
            // window with 200 dp equal to 600 px gives a 1400 px row.
            int height = BaseActivity.windowHeight - DensityUtil.dpToPx(context, 200);
            return new TipViewHolder(height, view);
        } else {
            return new InfoViewHolder(RecyclerItemSfcInfoBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void refresh(List<SFCInfoResp> list) {
        // Clearing hasMore makes an empty result show the no-data row instead of loading.
        hasMore = false;
        // The count is taken before clearing and getItemCount is at least 1, so the removal notice
        // always fires and also covers the placeholder row.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // After the removal notice the adapter reports zero rows, so appendList's inserts start
        // from an empty list.
        appendList(list);
    }

    public void appendList(List<SFCInfoResp> list) {
        hasMore = false;
        if (list == null || list.isEmpty()) {
            // With nothing loaded, row 0 is announced again so the no-data row reappears after
            // refresh removed every row.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(list);
        // New items go at the end. For example, 10 existing items plus 5 new ones give an insert
        // of 5 rows starting at 10.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    public void setList(boolean isRefresh, List<SFCInfoResp> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendList(list);
        }
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
        // Replaces every text, including the prefix with its colon. Since getItemCount is never
        // below 1, every row is rebound, including a status row.
        tipPrefix = config.getTextTips() + "：";
        startTimeSuffix = config.getTextStartOff();
        stickyText = config.getTextSticky();
        noResultText = config.getTextNoRelatedResults();
        publishTripText = config.getTextPublishTrip();
        passengerHintText = config.getTextPassengerPublishTripHint();
        driverHintText = config.getTextDriverPublishTripHint();
        dialText = config.getTextDialTelePhone();

        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setCallback(CodedResultListener<Object> callback) {
        this.callback = callback;
    }

    private void onItemClicked(InfoViewHolder holder, int position, SFCInfoResp item, View view) {
        // Repeated fast taps on the same row are dropped before they reach the callback.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (callback != null) {
            callback.onResult(position, ITEM_CLICK, item.getId());
        }
    }

    private void onCallClicked(int position, SFCInfoResp item, View view) {
        if (callback != null) {
            callback.onResult(position, CALL_CLICK, item);
        }
    }

    /**
     * Rebinds every row so the no-data hint and the publish URL type follow the new mode.
     */
    public void setPassengerMode(boolean passengerMode) {
        isPassengerMode = passengerMode;
        final int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public void updateExposure(Map<SFCInfoResp, Boolean> viewMap) {
    }

    /**
     * 空物品提示
     */
    static class TipViewHolder extends NoDataHolder {
        private final TextView messageView;
        private final TextView hintView;
        private final TextView actionView;

        TipViewHolder(int height, @NonNull View itemView) {
            super(itemView);

            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = height;
            itemView.setLayoutParams(lp);

            messageView = itemView.findViewById(R.id.tv_no_data_message);
            hintView = itemView.findViewById(R.id.tv_no_data_hint);
            actionView = itemView.findViewById(R.id.tv_publish_trip);
        }
    }

    /**
     * Wraps the generated binding for an offer row.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemSfcInfoBinding binding;

        InfoViewHolder(@NonNull RecyclerItemSfcInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setTags(Context context, List<String> list) {
            // Old tag views are removed first because holders are rebound. Null entries are
            // skipped, and each tag gets a 5 dp right margin.
            binding.tagContainer.removeAllViews();
            for (String string : list) {
                if (string == null) {
                    continue;
                }
                SFCSpecialTag specialTag = new SFCSpecialTag(context);
                specialTag.setSpecial(string);

                ViewGroup.MarginLayoutParams viewLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewLp.setMargins(0, 0, DensityUtil.dpToPx(context, 5), 0);
                // The LinearLayout params are built from the margin params, so the 5 dp right
                // margin carries over.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewLp);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                specialTag.setLayoutParams(lp);
                binding.tagContainer.addView(specialTag);
            }
        }
    }
}
