/*
 * Lays out a group of top buttons in a RecyclerView. It chooses between a horizontal and a
 * vertical cell layout from the list size, then styles the icon and label from one response kept
 * for the adapter's life. refresh and appendItems change the list with range notifications.
 * refreshText updates the numbered fallback label and rebinds every row. Clicks go through a
 * double-click guard to the listener with code 0.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeTopBtnGroupResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeTopGroupIconHorizontalBinding;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeTopGroupIconVerticalBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;
import callback2.CodedResultListener;

public class CHomeTopGroupIconAdapter extends RecyclerView.Adapter<CHomeTopGroupIconAdapter.TopGroupIconViewHolder> implements ListRefreshable<CustomHomeTopBtnGroupResp.BtnInfo> {

    /**
     * These are the view-type values; one holder class carries whichever of the two bindings
     * matches the type it was created for.
     */
    private final int TYPE_VERTICAL = 0;
    private final int TYPE_HORIZONTAL = 1;

    private final Context context;
    private final int itemWidth;
    private final List<CustomHomeTopBtnGroupResp.BtnInfo> items = new ArrayList<>();
    /**
     * resp is read again on every bind, so icon size, text color and text size always come from
     * this object.
     */
    private final CustomHomeTopBtnGroupResp resp;
    private String defaultText;
    private CodedResultListener<CustomHomeTopBtnGroupResp.BtnInfo> clickItemListener;

    public CHomeTopGroupIconAdapter(Context context, int itemWidth, @NonNull CustomHomeTopBtnGroupResp resp) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.resp = resp;

        // Items are still empty here, so this call only sets defaultText and sends no
        // notification.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the size of the whole list, not on the position. With three or fewer
        // items every row uses the horizontal layout, and with four or more every row uses the
        // vertical one.
        return items.size() <= 3 ? TYPE_HORIZONTAL : TYPE_VERTICAL;
    }

    public CustomHomeTopBtnGroupResp.BtnInfo getItem(int position) {
        // Unlike getItemTagText, this does no bounds check, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public String getItemTagText(int position) {
        // The tag text is returned only for a non-null item whose isShowTag is true; any other
        // case gives null.
        return items.isEmpty() || position < 0 || position >= items.size() ? null : Optional.ofNullable(items.get(position)).filter(CustomHomeTopBtnGroupResp.BtnInfo::isShowTag).map(CustomHomeTopBtnGroupResp.BtnInfo::getTagText).orElse(null);
    }

    public void appendItems(List<CustomHomeTopBtnGroupResp.BtnInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        // The start index is the old size. For example, 2 existing items plus 2 appended report
        // positions 2 and 3 as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TopGroupIconViewHolder holder, int position) {
        CustomHomeTopBtnGroupResp.BtnInfo item = items.get(position);
        if (item == null) {
            return;
        }

        // The type is recomputed here and must match the holder's layout, because the holder's
        // binding for the other layout is null.
        int type = getItemViewType(position);
        ViewGroup contentLayout = TYPE_HORIZONTAL == type ? holder.horizontalBinding.contentLayout : holder.verticalBinding.contentLayout;
        ImageView iconView = TYPE_HORIZONTAL == type ? holder.horizontalBinding.icon : holder.verticalBinding.icon;
        TextView labelText = TYPE_HORIZONTAL == type ? holder.horizontalBinding.labelText : holder.verticalBinding.labelText;
        // The icon is resized only for a positive icon height. That value is used for both width
        // and height, so the icon stays square; otherwise the layout's size stays.
        if (resp.getIconHeight() > 0) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = DensityUtil.dpToPx(context, resp.getIconHeight());
            params.height = DensityUtil.dpToPx(context, resp.getIconHeight());
            iconView.setLayoutParams(params);
        }

        if (!TextUtils.isEmpty(resp.getTextColor())) {
            // Color.parseColor throws IllegalArgumentException if the response's color string
            // cannot be parsed.
            labelText.setTextColor(Color.parseColor(resp.getTextColor()));
        }
        if (resp.getTextSize() > 0) {
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) resp.getTextSize());
        }

        // A radius of 0f is passed, so these icons are loaded with square corners.
        ImageLoader.loadStringSigned(context, item.getIcon(), 0f, RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.image_placeholder, iconView);
        // The fallback is numbered from one. For example, with defaultText "Button", the first
        // item with empty text shows "Button1".
        labelText.setText(TextUtils.isEmpty(item.getText()) ? defaultText + (position + 1) : item.getText());

        // The content layout is passed as the view the double-click guard checks, and position and
        // item are fixed at bind time.
        contentLayout.setOnClickListener(v -> onItemClick(contentLayout, position, item, v));
    }

    @NonNull
    @Override
    public TopGroupIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType picks the layout and, through the matching constructor overload, which
        // binding field the holder fills.
        return TYPE_HORIZONTAL == viewType ? new TopGroupIconViewHolder(RecyclerItemCustomHomeTopGroupIconHorizontalBinding.inflate(LayoutInflater.from(context), parent, false)) : new TopGroupIconViewHolder(RecyclerItemCustomHomeTopGroupIconVerticalBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<CustomHomeTopBtnGroupResp.BtnInfo> data) {
        // The count is taken before clearing so the removal notification covers the old rows; it
        // is sent before appendItems reports its insert from 0.
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }

        appendItems(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp sit) {
        // A null config falls back to the bundled string resource; otherwise the site's button
        // text becomes the prefix.
        defaultText = sit == null ? context.getString(AppResources.StringRes2.default_button_text) : sit.getTextButton();

        int count = getItemCount();
        if (count > 0) {
            // Every row is rebound so fallback labels pick up the new prefix.
            notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<CustomHomeTopBtnGroupResp.BtnInfo> clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeTopBtnGroupResp.BtnInfo, Boolean> exposureMap) {
    }

    private void onItemClick(View container, int position, CustomHomeTopBtnGroupResp.BtnInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(container)) {
            return;
        }

        if (this.clickItemListener != null) {
            // The result code is always 0 here; the payload is the item captured when the row was
            // bound.
            this.clickItemListener.onResult(position, 0, item);
        }
    }

    /**
     * Each constructor sets exactly one binding and leaves the other null, so a holder serves only
     * the view type it was created for.
     */
    static class TopGroupIconViewHolder extends RecyclerView.ViewHolder {

        private RecyclerItemCustomHomeTopGroupIconVerticalBinding verticalBinding;
        private RecyclerItemCustomHomeTopGroupIconHorizontalBinding horizontalBinding;

        public TopGroupIconViewHolder(@NonNull RecyclerItemCustomHomeTopGroupIconVerticalBinding verticalBinding) {
            super(verticalBinding.getRoot());

            this.verticalBinding = verticalBinding;
        }

        public TopGroupIconViewHolder(@NonNull RecyclerItemCustomHomeTopGroupIconHorizontalBinding horizontalBinding) {
            super(horizontalBinding.getRoot());

            this.horizontalBinding = horizontalBinding;
        }
    }
}
