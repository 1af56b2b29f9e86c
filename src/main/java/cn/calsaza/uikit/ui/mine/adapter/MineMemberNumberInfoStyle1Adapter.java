/*
 * Shows a row of member statistics in a RecyclerView, one cell per MineNumberOption, each pairing
 * the option's text with a count read from a shared MemberBasicInfoResp. Options arrive through
 * refresh or appendOptions. setBasicInfo swaps the stats object and rebinds every cell, so counts
 * update without rebuilding the list. Colors come from the NumberCardInfo passed in at
 * construction unless lightTheme forces white text. Taps pass a double-click guard and then reach
 * the listener from setOnClickItemListener with the position and the option's link.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MineNumberOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMemberNumberInfoStyle1Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MineMemberNumberInfoStyle1Adapter extends RecyclerView.Adapter<MineMemberNumberInfoStyle1Adapter.Style1ViewHolder> implements ListRefreshable<MineNumberOption> {

    private final Context context;
    /**
     * Optional card styling. When it is null, no divider is drawn and neither text color is set
     * here.
     */
    private final MineMemberCenterCardResp.NumberCardInfo cardInfo;
    /**
     * When true, both texts are painted white and the card's color strings are never parsed.
     */
    private final boolean lightTheme;
    /**
     * Read at bind time by every cell. While it is null, each id from 1 to 8 shows "0".
     */
    private MemberBasicInfoResp basicInfo;
    private final List<MineNumberOption> options = new ArrayList<>();
    private CodedResultListener<String> clickCallback;

    public MineMemberNumberInfoStyle1Adapter(Context context, MineMemberCenterCardResp.NumberCardInfo cardInfo, boolean lightTheme) {
        this.context = context;
        this.cardInfo = cardInfo;
        this.lightTheme = lightTheme;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {

    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    /**
     * Adds to the end and notifies only the new range. With 3 items held and 2 appended, the size
     * becomes 5 and the insert starts at 5 - 2 = 3 with a count of 2. Null or empty input changes
     * nothing and sends no notification.
     */
    public void appendOptions(List<MineNumberOption> options) {
        if (null != options && !options.isEmpty()) {
            this.options.addAll(options);
            notifyItemRangeInserted(this.options.size() - options.size(), options.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Style1ViewHolder holder, int position) {
        final MineNumberOption option = this.options.get(position);
        // A null entry skips binding entirely, so that cell gets no new text, colors or click
        // listener.
        if (null == option) {
            return;
        }

        // The last position never gets a divider. With 4 options, positions 0 to 2 show one and
        // position 3 hides it. Its color is the title color at 0.1 alpha.
        if (null != cardInfo && cardInfo.isShowDivider() && position != this.options.size() - 1) {
            final int dividerColor = ImageUtils.withAlphaHex(0.1f, this.cardInfo.getTitleTextColor());
            holder.binding.divider.setBackgroundColor(dividerColor);
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.GONE);
        }

        holder.binding.countText.setText(option.getText());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Only a
        // non-empty value is passed, and only when lightTheme is off.
        String titleTextColor = null == this.cardInfo ? "" : this.cardInfo.getTitleTextColor();
        if (!TextUtils.isEmpty(titleTextColor)) {
            holder.binding.countText.setTextColor(lightTheme ? Color.WHITE : Color.parseColor(titleTextColor));
        }

        String numberTextColor = null == this.cardInfo ? "" : this.cardInfo.getNumberTextColor();
        if (!TextUtils.isEmpty(numberTextColor)) {
            holder.binding.labelText.setTextColor(lightTheme ? Color.WHITE : Color.parseColor(numberTextColor));
        }

        // The option id picks which count goes into labelText. Ids outside 1 to 8 leave labelText
        // as it already was.
        switch (option.getId()) {
            case 1: // 我的积分
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getPoint());
                break;
            case 2: // 我的余额
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getMoney());
                break;
            case 3: // 我的优惠券
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getQuanCount());
                break;
            case 4: // 我的收藏
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getCollectCount());
                break;
            case 5: // 我的足迹
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getFootPrintCount());
                break;
            case 6: // 我的粉丝
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getFansCount());
                break;
            case 7: // 我的发布
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getPublishCount());
                break;
            case 8: // 我的关注
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getFollowCount());
                break;
            default:
                break;
        }

        // The lambda captures this bind's position and option and is replaced each time the cell
        // is bound again.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, position, option, view));

    }

    private void onItemClick(Style1ViewHolder holder, int position, MineNumberOption option, View view) {
        // A repeat tap on the same root view inside the guard's window is dropped before reaching
        // the listener.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (null != this.clickCallback) {
            // The second argument is always 0 here, and the third is the option's link.
            this.clickCallback.onResult(position, 0, option.getLink());
        }
    }

    @NonNull
    @Override
    public Style1ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Style1ViewHolder(RecyclerItemMineMemberNumberInfoStyle1Binding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    /**
     * Counts are only read during binding, so marking the whole range changed makes every bound
     * cell reread the new object. With no items, nothing is notified.
     */
    public void setBasicInfo(MemberBasicInfoResp basicInfo) {
        this.basicInfo = basicInfo;
        int oldItemSize = this.getItemCount();
        if (oldItemSize > 0) {
            notifyItemRangeChanged(0, oldItemSize);
        }
    }

    @Override
    public void refresh(List<MineNumberOption> data) {
        int oldItemSize = this.getItemCount();
        if (!this.options.isEmpty()) {
            this.options.clear();
        }
        if (oldItemSize > 0) {
            notifyItemRangeRemoved(0, oldItemSize);
        }
        this.appendOptions(data);
    }

    @Override
    public void updateExposure(Map<MineNumberOption, Boolean> options) {
        // do nothing
    }

    public void setOnClickItemListener(CodedResultListener<String> clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Keeps the inflated row binding so binding code reaches its views directly.
     */
    static class Style1ViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemMineMemberNumberInfoStyle1Binding binding;

        public Style1ViewHolder(RecyclerItemMineMemberNumberInfoStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
