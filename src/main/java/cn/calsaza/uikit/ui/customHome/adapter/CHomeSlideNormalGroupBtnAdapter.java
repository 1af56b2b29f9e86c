/*
 * Binds a list of navigation buttons into a RecyclerView. Each cell is set to a fixed width and
 * shows an icon and a label, styled from one card response that the constructor reads once. The
 * list changes only through refresh, which clears and then appends, or through appendItems, and
 * each change is reported with range notifications so RecyclerView can animate. Items without text
 * get a fallback label numbered by position, and refreshText replaces that label and rebinds every
 * row. Clicks pass a fast-double-click check before reaching the registered listener with the
 * position and the item.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNormalBtnNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeSlideGroupNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;
import callback2.CodedResultListener;

public class CHomeSlideNormalGroupBtnAdapter extends RecyclerView.Adapter<CHomeSlideNormalGroupBtnAdapter.SlideNormalBtnViewHolder> implements ListRefreshable<CustomHomeNormalBtnNavCardResp.NormalNavBtn> {

    private final Context context;
    private final int itemWidth;
    /**
     * The icon size is in dp and the text size in sp, both copied from the response; btnRadius
     * only takes effect when showBtnRadius is true.
     */
    private final float iconSize, btnRadius, textSize;
    private final String textColor;
    private final boolean showBtnRadius;
    /**
     * This is the prefix for items with no text; the constructor sets it through refreshText
     * before any bind can read it.
     */
    private String defaultText;
    private final List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> items = new ArrayList<>();
    private CodedResultListener<CustomHomeNormalBtnNavCardResp.NormalNavBtn> clickItemListener;

    /**
     * A null resp leaves every style at zero, false or null, so labels keep the layout's own color
     * and size and icons load without rounded corners.
     */
    public CHomeSlideNormalGroupBtnAdapter(Context context, int itemWidth, CustomHomeNormalBtnNavCardResp resp) {
        this.context = context;
        this.itemWidth = itemWidth;
        iconSize = resp == null ? 0 : resp.getBtnSize();
        btnRadius = resp == null ? 0 : resp.getBtnRadius();
        textColor = resp == null ? null : resp.getTextColor();
        textSize = resp == null ? 0 : resp.getTextSize();
        showBtnRadius = resp != null && resp.isShowBtnRadius();

        // Items are still empty here, so this call only sets defaultText and sends no
        // notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public CustomHomeNormalBtnNavCardResp.NormalNavBtn getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return items.isEmpty() || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public String getItemTagText(int position) {
        // The tag text is returned only for a non-null item whose isShowTag is true; an
        // out-of-range position, a null item or a hidden tag all give null.
        return items.isEmpty() || position < 0 || position >= items.size() ? null : Optional.ofNullable(items.get(position)).filter(CustomHomeNormalBtnNavCardResp.NormalNavBtn::isShowTag).map(CustomHomeNormalBtnNavCardResp.NormalNavBtn::getTagText).orElse(null);
    }

    public void appendItems(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        // The start index is the old size. For example, with 3 existing items and 2 appended, the
        // size becomes 5 and positions 3 and 4 are reported as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull SlideNormalBtnViewHolder holder, int position) {
        CustomHomeNormalBtnNavCardResp.NormalNavBtn item = items.get(position);
        // A null entry returns before anything is set, so a recycled holder keeps its previous
        // content and click listener.
        if (item == null) {
            return;
        }

        ViewGroup.LayoutParams params = holder.binding.navLayout.getLayoutParams();
        params.width = itemWidth;
        holder.binding.navLayout.setLayoutParams(params);

        ViewGroup.LayoutParams iconParams = holder.binding.icon.getLayoutParams();
        // The icon is made square by converting the same dp size for both sides.
        iconParams.height = DensityUtil.dpToPx(context, iconSize);
        iconParams.width = DensityUtil.dpToPx(context, iconSize);
        holder.binding.icon.setLayoutParams(iconParams);
        // The corner radius is passed only when showBtnRadius is set; otherwise 0f gives square
        // corners.
        ImageLoader.loadStringSigned(context, item.getIcon(), showBtnRadius ? btnRadius : 0f, RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.image_placeholder, holder.binding.icon);

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // a string it cannot parse.
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.labelText.setTextColor(Color.parseColor(textColor));
        }
        // Only a positive size is applied, so a zero from a null response keeps the layout's text
        // size.
        if (textSize > 0) {
            holder.binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
        }
        // The fallback is numbered from one. For example, if defaultText is "Button", the third
        // item with empty text shows "Button3".
        holder.binding.labelText.setText(TextUtils.isEmpty(item.getText()) ? defaultText + (position + 1) : item.getText());

        // The lambda captures position and item at bind time. They are updated only by a rebind,
        // which the range notifications in refresh and refreshText trigger.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public SlideNormalBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlideNormalBtnViewHolder(RecyclerItemCustomHomeSlideGroupNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> data) {
        // The count is taken before clearing so that the removal notification covers the old rows.
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            // Removal is reported before appendItems reports its insert, so the inserted range
            // starts at 0.
            notifyItemRangeRemoved(0, count);
        }

        appendItems(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp site) {
        // A null site falls back to the bundled string resource; otherwise the site's button text
        // is used.
        defaultText = site == null ? context.getString(AppResources.StringRes2.default_button_text) : site.getTextButton();

        int count = getItemCount();
        if (count > 0) {
            // Every bound row is rebound so its fallback label picks up the new prefix.
            notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<CustomHomeNormalBtnNavCardResp.NormalNavBtn> clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeNormalBtnNavCardResp.NormalNavBtn, Boolean> exposureMap) {
    }

    private void onItemClick(SlideNormalBtnViewHolder holder, int position, CustomHomeNormalBtnNavCardResp.NormalNavBtn item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if (this.clickItemListener != null) {
            // The result code is always 0 for this adapter, and the payload is the item bound to
            // that row.
            this.clickItemListener.onResult(position, 0, item);
        }
    }

    static
    class SlideNormalBtnViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeSlideGroupNavBinding binding;

        public SlideNormalBtnViewHolder(@NonNull RecyclerItemCustomHomeSlideGroupNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
