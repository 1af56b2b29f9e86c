/*
 * Binds navigation buttons (FuncResp entries) into cells of fixed width. Each cell has an icon
 * whose size and corner rounding come from a CustomHomeNavCardResp, and a text label. The
 * constructor copies the card settings and uses fallbacks when the response is null. Items come in
 * through refresh or addItems, and an empty name falls back to a default text from refreshText
 * plus the 1-based position. findLabInfo lets callers match an item to one of the card's label
 * entries by navigation id, and taps are debounced before they reach the listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNavCardResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeSlideGroupNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeSlideGroupNavAdapter extends RecyclerView.Adapter<CHomeSlideGroupNavAdapter.SlideGroupNavViewHolder>
        implements ListRefreshable<FuncResp> {

    private final Context context;
    /**
     * Given by the caller and applied to navLayout on every bind. It is exposed through
     * getItemWidth.
     */
    private final int itemWidth;

    /**
     * Both fall back to 0 when cardResp is null. A btnSize of 0 gives a 0px icon, and a textSize
     * of 0 leaves the layout's text size.
     */
    private final float btnSize;
    private final float btnRadius;
    private final String textColor;
    private final float textSize;

    /**
     * When false, a radius of 0 is passed to the image loader whatever btnRadius holds.
     */
    private final boolean showBtnRadius;

    // 特殊配置的标签
    private final List<CustomHomeNavCardResp.LabInfo> labInfos = new ArrayList<>();
    /**
     * Set by refreshText. onBindViewHolder appends the 1-based position to it.
     */
    private String defaultText;

    private CodedResultListener<FuncResp> itemClickListener;
    private final List<FuncResp> items = new ArrayList<>();

    public CHomeSlideGroupNavAdapter(Context context, int itemWidth, CustomHomeNavCardResp cardResp) {
        this.context = context;
        this.itemWidth = itemWidth;

        this.btnSize = cardResp == null ? 0 : cardResp.getBtnSize();
        this.btnRadius = cardResp == null ? 0 : cardResp.getBtnRadius();
        this.textColor = cardResp == null ? null : cardResp.getTextColor();
        this.textSize = cardResp == null ? 0 : cardResp.getTextSize();
        this.showBtnRadius = cardResp != null && cardResp.isShowBtnRadius();

        // Copied only when the card has a non-empty label list. Otherwise the list stays empty and
        // findLabInfo always returns null.
        if (cardResp != null && cardResp.getShowLabInfoList() != null && !cardResp.getShowLabInfoList().isEmpty()) {
            this.labInfos.clear();
            this.labInfos.addAll(cardResp.getShowLabInfoList());
        }

        // Sets the fallback label before any bind; the list is empty here, so no rebind is
        // triggered.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(SlideGroupNavViewHolder holder, int position, FuncResp bean, View v) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public String getItemName(int position) {
        // Returns "" for a null entry and the stored name otherwise. An out-of-range position
        // throws from List.get.
        return items.get(position) == null ? "" : items.get(position).getName();
    }

    /**
     * Returns null for an out-of-range position, an empty label list or a null item. Otherwise it
     * scans the labels in order and returns the first whose navId equals the item's id.
     */
    public CustomHomeNavCardResp.LabInfo findLabInfo(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }

        if (labInfos.isEmpty()) {
            return null;
        }

        FuncResp func = items.get(position);
        if (func == null) {
            return null;
        }

        String navId = func.getId();
        for (CustomHomeNavCardResp.LabInfo bean : labInfos) {
            if (bean == null) {
                continue;
            }
            if (navId.equals(bean.getNavId())) {
                return bean;
            }
        }

        return null;
    }

    public void addItems(List<FuncResp> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // The insert notice starts at the old size, so existing rows are not rebound.
        items.addAll(list);
        // 通知数据更新
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull SlideGroupNavViewHolder holder, final int position) {
        FuncResp func = items.get(position);
        if (func == null) {
            return;
        }

        ViewGroup.LayoutParams navParams = holder.binding.navLayout.getLayoutParams();
        // The width is set on every bind, so recycled cells always match the caller's value.
        navParams.width = itemWidth;
        holder.binding.navLayout.setLayoutParams(navParams);

        ViewGroup.LayoutParams iconParams = holder.binding.icon.getLayoutParams();
        // The icon is square, with btnSize converted from dp for both sides.
        iconParams.height = DensityUtil.dp2px(context, btnSize);
        iconParams.width = DensityUtil.dp2px(context, btnSize);
        holder.binding.icon.setLayoutParams(iconParams);
        // All corners are rounded, and the placeholder image is shown while the icon loads.
        ImageLoader.loadStringSigned(context, func.getIconUrl(), showBtnRadius ? btnRadius : 0f, RoundedCornersTransformation.CornerType.ALL,
                20, AppResources.DrawableRes.placeholder_image, holder.binding.icon);
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.labelText.setTextColor(Color.parseColor(textColor));
        }
        if (textSize > 0) {
            // The size is treated as sp and applied only when it is positive.
            holder.binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // For example, an unnamed item at position 2 shows defaultText followed by "3".
        String name = TextUtils.isEmpty(func.getName()) ? (defaultText + (position + 1)) : func.getName();
        holder.binding.labelText.setText(name);

        // The position captured here is what the listener receives.
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(holder, position, func, v));
    }

    @NonNull
    @Override
    public CHomeSlideGroupNavAdapter.SlideGroupNavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlideGroupNavViewHolder(RecyclerItemCustomHomeSlideGroupNavBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<FuncResp> items) {
        // The old count is read before clearing, so the removal notice covers every previous row.
        int len = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (len > 0) {
            notifyItemRangeRemoved(0, len);
        }

        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Falls back to the bundled button string when no site config is available, then rebinds
        // the rows so unnamed items pick it up.
        defaultText = siteConfig == null ? context.getString(AppResources.StringRes.text_button) : siteConfig.getTextButton();

        int len = getItemCount();
        if (len > 0) {
            notifyItemRangeChanged(0, len);
        }
    }

    /**
     * Exposure updates have no effect on this adapter.
     */
    @Override
    public void updateExposure(Map<FuncResp, Boolean> exposure) {

    }

    public void setOnClickItemListener(CodedResultListener<FuncResp> listener) {
        itemClickListener = listener;
    }

    static class SlideGroupNavViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeSlideGroupNavBinding binding;

        public SlideGroupNavViewHolder(@NonNull RecyclerItemCustomHomeSlideGroupNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
