/*
 * Binds plain button entries from the emphasis card response to cells that show an icon and a
 * label. The icon size is the card's button size in dp, or 34 when no card is given. Each holder
 * sets its image view to that size once at creation, and each bind loads the icon at the same size
 * so the two match. Items come in through refresh, which clears the list with a range-remove
 * notice and appends through addItems. Clicks pass a fast-double-click check before they reach the
 * listener with the bound position and item.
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
import cn.calsaza.nativeui.server.resp.BusinessMineEmphasisBtnGroupCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemBusinessMineEmphasisNormalBtnBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineEmphasisNormalBtnAdapter extends RecyclerView.Adapter<BusinessMineEmphasisNormalBtnAdapter.NormalBtnViewHolder> implements ListRefreshable<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> {

    private final Context context;
    private final BusinessMineEmphasisBtnGroupCardResp cardResp;
    /**
     * In dp. The card's float size is cast to int, which drops the fraction, so 36.7 becomes 36.
     */
    private final int iconSize;

    private final List<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> items = new ArrayList<>();
    /**
     * Optional; while it is unset, clicks are dropped.
     */
    private CodedResultListener<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> clickListener;

    public BusinessMineEmphasisNormalBtnAdapter(Context context, BusinessMineEmphasisBtnGroupCardResp cardResp) {
        this.context = context;
        this.cardResp = cardResp;
        this.iconSize = cardResp == null ? 34 : (int) cardResp.getBtnSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> data) {
        // Appends and reports only the new range. With 2 items held and 3 added, positions 2 to 4
        // are reported as inserted. Null or empty input changes nothing.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            int start = items.size() - data.size();
            notifyItemRangeInserted(start, data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NormalBtnViewHolder holder, int position) {
        BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo item = items.get(position);
        // A null entry returns early, so the recycled holder keeps its last bind's content and
        // listener.
        if (item == null) {
            return;
        }
        // Loads at iconSize, which matches the layout size fixed in the view holder.
        ImageLoader.loadStringSizedScaled(
                context,
                item.getIcon(),
                iconSize,
                iconSize,
                0f,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                Color.WHITE,
                holder.binding.imageView
        );

        holder.binding.textView.setText(item.getText());
        // There is no fallback color: with no card, or an empty color, the label keeps the color
        // from the last bind or the layout. A string Color.parseColor cannot parse throws
        // IllegalArgumentException.
        String textColor = cardResp == null ? "" : cardResp.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.textView.setTextColor(Color.parseColor(textColor));
        }

        // Captures this bind's position and item for the click report.
        holder.binding.getRoot().setOnClickListener(v -> handleItemClick(holder, position, item, v));
    }

    private void handleItemClick(NormalBtnViewHolder holder, int position, BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo item, View v) {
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
    public NormalBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemBusinessMineEmphasisNormalBtnBinding binding = RecyclerItemBusinessMineEmphasisNormalBtnBinding.inflate(LayoutInflater.from(context), parent, false);
        return new NormalBtnViewHolder(context, binding, iconSize);
    }

    /**
     * Required by ListRefreshable; nothing is done with exposure data here.
     */
    @Override
    public void updateExposure(Map<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo, Boolean> dataMap) {

    }

    @Override
    public void refresh(List<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> data) {
        // Reads the old count before clearing so the removal notice covers all old positions.
        // addItems then inserts the new list from position 0, and null or empty data leaves the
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

    public void setOnClickItemListener(CodedResultListener<BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo> onClickItemListener) {
        this.clickListener = onClickItemListener;
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {

    }

    static class NormalBtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemBusinessMineEmphasisNormalBtnBinding binding;

        /**
         * Sizes the icon view once for each holder, turning iconSize from dp into pixels. iconSize
         * is final, so every holder in this adapter gets the same size and binds never change it.
         */
        public NormalBtnViewHolder(Context context, RecyclerItemBusinessMineEmphasisNormalBtnBinding binding, int iconSize) {
            super(binding.getRoot());
            this.binding = binding;
            binding.imageView.getLayoutParams().height = DensityUtil.dp2px(context, iconSize);
            binding.imageView.getLayoutParams().width = DensityUtil.dp2px(context, iconSize);
        }
    }
}
