/*
 * Binds job-management button entries to cells with an icon and a label, taking the size and label
 * color from the job-manage card response. The icon size is the card's button size in dp, or 32
 * when no card is given. Each holder sizes its icon view once at creation, and binds load the icon
 * at that size. The label color combines the card's alpha with its hex color and is applied only
 * when a color string exists. refresh clears and re-adds items with range notifications, and
 * throttled clicks reach the listener with the position and item.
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

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BusinessMineJobManageCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineRecruitManageBtnAreaBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineJobManageBtnAreaAdapter extends RecyclerView.Adapter<BusinessMineJobManageBtnAreaAdapter.JobBtnViewHolder> implements ListRefreshable<BusinessMineJobManageCardResp.JobBtnInfo> {

    private final Context context;
    private final BusinessMineJobManageCardResp cardResp;
    /**
     * In dp; a float button size from the card loses its fraction, so 31.9 becomes 31.
     */
    private final int iconSize;

    private final List<BusinessMineJobManageCardResp.JobBtnInfo> items = new ArrayList<>();
    /**
     * Optional; while it is unset, clicks are dropped.
     */
    private CodedResultListener<BusinessMineJobManageCardResp.JobBtnInfo> clickListener;

    public BusinessMineJobManageBtnAreaAdapter(Context context, BusinessMineJobManageCardResp cardResp) {
        this.context = context;
        this.cardResp = cardResp;
        this.iconSize = cardResp == null ? 32 : (int) cardResp.getBtnSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<BusinessMineJobManageCardResp.JobBtnInfo> data) {
        // Appends and reports only the added range. With 4 items held and 1 added, position 4 is
        // reported as inserted. Null or empty input changes nothing.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            int start = items.size() - data.size();
            notifyItemRangeInserted(start, data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JobBtnViewHolder holder, int position) {

        BusinessMineJobManageCardResp.JobBtnInfo item = items.get(position);
        // A null entry returns early, so the recycled holder keeps its last bind's views and click
        // listener.
        if (item == null) {
            return;
        }

        // Loads at iconSize so the image matches the view size set in the holder.
        ImageLoader.loadStringSizedScaled(
                context,
                item.getIcon(),
                iconSize,
                iconSize,
                0f,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                Color.WHITE,
                holder.binding.iconView
        );
        holder.binding.labelView.setText(item.getText());
        String textColor = cardResp == null ? "" : cardResp.getBtnTextColor();
        // Without a card the alpha defaults to fully opaque, but the color string is then empty,
        // so the color step is skipped and the alpha goes unused. With a card, an empty color also
        // leaves the label's earlier color in place.
        float alpha = cardResp == null ? 1f : cardResp.getBtnTextAlpha();
        if (!TextUtils.isEmpty(textColor)) {
            int newColor = ImageUtils.withAlphaHex(alpha, textColor);
            holder.binding.labelView.setTextColor(newColor);
        }

        // Captures this bind's position and item, which the click later reports.
        holder.binding.getRoot().setOnClickListener(v -> handleItemClick(holder, position, item, v));
    }

    private void handleItemClick(JobBtnViewHolder holder, int position, BusinessMineJobManageCardResp.JobBtnInfo item, View v) {
        // Drops a tap that CommonUtil judges too soon after the last one on this root view.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (clickListener != null) {
            // The middle argument is always 0 from this adapter.
            clickListener.onResult(position, 0, item);
        }
    }

    @NonNull
    @Override
    public JobBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemBusinessMineRecruitManageBtnAreaBinding binding = RecyclerItemBusinessMineRecruitManageBtnAreaBinding.inflate(LayoutInflater.from(context), parent, false);
        return new JobBtnViewHolder(context, binding, iconSize);
    }

    /**
     * Required by ListRefreshable; this adapter ignores exposure data.
     */
    @Override
    public void updateExposure(Map<BusinessMineJobManageCardResp.JobBtnInfo, Boolean> dataMap) {

    }


    @Override
    public void refresh(List<BusinessMineJobManageCardResp.JobBtnInfo> data) {
        // The old count is read before clearing so the removal notice covers every old position.
        // addItems then inserts the new data from position 0, and null or empty data leaves the
        // adapter empty.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(data);
    }

    public void setOnClickItemListener(CodedResultListener<BusinessMineJobManageCardResp.JobBtnInfo> onClickItemListener) {
        this.clickListener = onClickItemListener;
    }

    /**
     * Required by ListRefreshable; text configuration does not change this adapter.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {

    }

    static class JobBtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineRecruitManageBtnAreaBinding binding;

        /**
         * Sizes the icon view once per holder from iconSize converted from dp to pixels. Binds
         * never resize it, so every cell in this adapter has the same icon size.
         */
        public JobBtnViewHolder(Context context, RecyclerItemBusinessMineRecruitManageBtnAreaBinding binding, int iconSize) {
            super(binding.getRoot());
            this.binding = binding;
            binding.iconView.getLayoutParams().height = DensityUtil.dp2px(context, iconSize);
            binding.iconView.getLayoutParams().width = DensityUtil.dp2px(context, iconSize);
        }
    }
}
