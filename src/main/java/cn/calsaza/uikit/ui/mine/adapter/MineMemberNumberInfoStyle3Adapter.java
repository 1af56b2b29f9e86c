/*
 * Renders member statistics as RecyclerView cells, each pairing a MineNumberOption's text with a
 * count taken from a shared MemberBasicInfoResp. The option list is filled by refresh or
 * appendOptions. setBasicInfo replaces the stats object and rebinds all cells so they show the new
 * counts. Text colors depend only on lightTheme: white when it is set, otherwise two fixed ARGB
 * strings. A tap that passes the double-click guard reports the cell's position and the option's
 * link to the registered listener.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineNumberOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMemberNumberInfoStyle3Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MineMemberNumberInfoStyle3Adapter extends RecyclerView.Adapter<MineMemberNumberInfoStyle3Adapter.Style3ViewHolder> implements ListRefreshable<MineNumberOption> {

    private final Context context;
    /**
     * When true, caption and count are both white. Otherwise the fixed color strings are used.
     */
    private final boolean lightTheme;
    /**
     * Shared source of every count. Null makes each id from 1 to 9 display "0".
     */
    private MemberBasicInfoResp basicInfo;
    private final List<MineNumberOption> options = new ArrayList<>();
    private CodedResultListener<String> clickCallback;

    public MineMemberNumberInfoStyle3Adapter(Context context, boolean lightTheme) {
        this.context = context;
        this.lightTheme = lightTheme;
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    /**
     * Appends and announces only the added block. Holding 2 items and appending 4 gives a size of
     * 6, so the insert starts at 6 - 4 = 2 with a count of 4. Null or empty input is ignored
     * without notifying.
     */
    public void appendOptions(List<MineNumberOption> options) {
        if (null != options && !options.isEmpty()) {
            this.options.addAll(options);
            notifyItemRangeInserted(this.options.size() - options.size(), options.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Style3ViewHolder holder, int position) {
        final MineNumberOption option = this.options.get(position);
        // A null option returns before anything is bound, so the cell keeps its previous content
        // and listener.
        if (null == option) {
            return;
        }

        holder.binding.countText.setText(option.getText());
        holder.binding.countText.setTextColor(lightTheme ? Color.WHITE : Color.parseColor("#ff5c5f66"));

        // The id selects which MemberBasicInfoResp field fills labelText. Any other id leaves the
        // label text unchanged.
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
            // Id 9 reads getUpCount, the only case beyond the eight ids that carry labels.
            case 9:
                holder.binding.labelText.setText(null == this.basicInfo ? "0" : this.basicInfo.getUpCount());
                break;
            default:
                break;
        }
        // The count color is applied after the switch, so it is set for every non-null option,
        // including unmatched ids.
        holder.binding.labelText.setTextColor(lightTheme ? Color.WHITE : Color.parseColor("#ff070f21"));

        // Each bind installs a fresh listener holding that bind's position and option.
        holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, position, option, view));

    }

    private void onItemClick(Style3ViewHolder holder, int position, MineNumberOption option, View view) {
        // A tap arriving too soon after the previous one on this root view is ignored.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (null != this.clickCallback) {
            // The listener receives the position, a constant 0, and the option's link, and is
            // skipped when none is registered.
            this.clickCallback.onResult(position, 0, option.getLink());
        }
    }

    @NonNull
    @Override
    public Style3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Style3ViewHolder(RecyclerItemMineMemberNumberInfoStyle3Binding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    /**
     * Because counts are read only while binding, every existing row is marked changed so it
     * rebinds with the new object. An empty list triggers no notification.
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
     * Wraps the row binding so the adapter can reach its views after inflation.
     */
    static class Style3ViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemMineMemberNumberInfoStyle3Binding binding;

        public Style3ViewHolder(RecyclerItemMineMemberNumberInfoStyle3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
