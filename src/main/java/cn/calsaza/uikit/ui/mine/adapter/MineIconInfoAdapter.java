/*
 * Binds a list of icon entries from MineIconsCardResp into grid cells that show an icon image and
 * a title. Styling comes from the card config when it is present, with a 12sp title size
 * otherwise. The list is replaced through refresh or extended through appendIcons, and each cell
 * reports its position and link to the click listener set on the adapter. The exposure and
 * label-text updates from ListRefreshable are accepted and do nothing.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MineIconsCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineIconInfoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineIconInfoAdapter extends RecyclerView.Adapter<MineIconInfoAdapter.IconViewHolder>
        implements ListRefreshable<MineIconsCardResp.IconInfo> {
    private final Context context;
    private final MineIconsCardResp cardResp;

    public MineIconInfoAdapter(Context context, MineIconsCardResp cardResp) {
        this.context = context;
        this.cardResp = cardResp;
    }

    private final List<MineIconsCardResp.IconInfo> items = new ArrayList<>();
    private CodedResultListener<String> clickListener;

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(
                RecyclerItemMineIconInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineIconInfoAdapter.IconViewHolder holder, int position) {
        // A null entry is skipped, which leaves a recycled holder showing the previous row's
        // content.
        MineIconsCardResp.IconInfo item = items.get(position);
        if (item == null) {
            return;
        }
        // The link is read now, so a click reports the link as it was at bind time.
        String link = item.getLink();
        holder.binding.title.setText(item.getText());
        holder.binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                cardResp == null ? 12.0f : cardResp.getIconInfoTextSize());
        // The title colour is applied only when the config gives one. Color.parseColor throws on a
        // string it cannot parse.
        String textColor = cardResp == null ? "" : cardResp.getIconInfoTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.title.setTextColor(Color.parseColor(textColor));
        }
        String imgFile = item.getIcon();
        // Passes the icon string to ImageLoader at a fixed size, with all four corners rounded.
        ImageLoader.loadStringSizedScaled(context, imgFile,
                32.0F, 32.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1,
                holder.binding.icon);
        // Fast repeat taps are dropped. Otherwise the listener gets the bound position, code 0 and
        // the link.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
                return;
            }
            if (clickListener != null) clickListener.onResult(position, 0, link);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMineIconInfoBinding binding;

        public IconViewHolder(RecyclerItemMineIconInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> resultListener) {
        this.clickListener = resultListener;
    }

    public void appendIcons(List<MineIconsCardResp.IconInfo> iconInfoList) {
        if (iconInfoList == null || iconInfoList.isEmpty()) {
            return;
        }
        // New entries go at the end. The inserted range starts at the old size, for example at
        // index 4 when 2 icons are added to 4.
        items.addAll(iconInfoList);
        notifyItemRangeInserted(items.size() - iconInfoList.size(), iconInfoList.size());
    }

    @Override
    public void refresh(List<MineIconsCardResp.IconInfo> dataList) {
        // Counts before clearing so removal is notified for the rows on screen, then appends the
        // new list. Null or empty data just leaves the list cleared.
        int existCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (existCount > 0) {
            notifyItemRangeRemoved(0, existCount);
        }
        appendIcons(dataList);
    }

    @Override
    public void updateExposure(Map<MineIconsCardResp.IconInfo, Boolean> exposureData) {
        // ignore
    }

    @Override
    public void refreshText(TextSiteConfigResp labelData) {
        // ignore
    }
}
