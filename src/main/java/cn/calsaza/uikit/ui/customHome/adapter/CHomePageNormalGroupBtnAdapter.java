/*
 * Shows a row of custom buttons from a CustomHomeNormalBtnNavCardResp, each a NormalNavBtn drawn
 * as an icon with a text label. The constructor copies the card's icon size, corner radius, text
 * color and text size, then calls refreshText to set the fallback label for buttons without text.
 * refresh clears the old rows and hands the new ones to addItems, which reports the insert.
 * onBindViewHolder applies the stored style to each row and sends taps through a double-click
 * guard to the listener set by setOnClickItemListener. getItem and getTagText let callers read a
 * button, or its tag text, by adapter position.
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

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNormalBtnNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomePageGroupNavBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页常规导航组适配器
 */
public class CHomePageNormalGroupBtnAdapter extends RecyclerView.Adapter<CHomePageNormalGroupBtnAdapter.NormalBtnViewHolder>
        implements ListRefreshable<CustomHomeNormalBtnNavCardResp.NormalNavBtn> {

    /**
     * Buttons in adapter order. A null entry is shown as a blank row with no click handler.
     */
    private final List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> items = new ArrayList<>();
    private final Context context;

    /**
     * Read from the card once and never changed. A value of 0, or an empty color, tells
     * onBindViewHolder to keep the layout's value.
     */
    private final float btnSize;
    private final float btnRadius;
    private final String textColor;
    private final float textSize;
    private final boolean showBtnRadius;

    /**
     * Prefix for buttons with empty text, followed by the 1-based position. For example, the first
     * untitled button shows the prefix plus "1".
     */
    private String defaultText;
    /**
     * Called as onResult(position, 0, button) after a tap passes the double-click check.
     */
    private CodedResultListener<CustomHomeNormalBtnNavCardResp.NormalNavBtn> onItemClickListener;

    /**
     * 自定义首页常规导航组适配器
     * @param context 上下文
     * @param data 卡片信息数据
     */
    public CHomePageNormalGroupBtnAdapter(Context context, CustomHomeNormalBtnNavCardResp data) {
        this.context = context;

        // A null card gives zero sizes, no color and square icon corners.
        this.btnSize = data == null ? 0f : data.getBtnSize();
        this.btnRadius = data == null ? 0f : data.getBtnRadius();
        this.textColor = data == null ? null : data.getTextColor();
        this.textSize = data == null ? 0f : data.getTextSize();
        this.showBtnRadius = data != null && data.isShowBtnRadius();

        // Sets defaultText before any bind. There are no rows yet, so no change notification is
        // sent.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 导航项点击处理
     * @param holder 视图
     * @param item 自定义按钮
     * @param view 点击的视图
     */
    private void onItemClicked(NormalBtnViewHolder holder, int position, CustomHomeNormalBtnNavCardResp.NormalNavBtn item, View view) {
        // Drops a second tap that comes too quickly on the same row view.
        if(CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        // Read once into a local variable so the check and the call use the same listener.
        CodedResultListener<CustomHomeNormalBtnNavCardResp.NormalNavBtn> listener = onItemClickListener;
        if(listener != null) {
            listener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据位置获取自定义按钮
     * @param position 位置
     * @return 位置合法 -> 返回按钮，否则返回null
     */
    public CustomHomeNormalBtnNavCardResp.NormalNavBtn getItem(int position) {

        // Returns null for an empty list or any position outside 0 to size - 1.
        if(items.isEmpty()
                || position < 0
                || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    /**
     * 通过位置获取按钮的标签文本
     * @param position 位置
     * @return 位置合法且按钮显示标签 -> 返回标签文本，否则返回null
     */
    public String getTagText(int position) {

        if(items.isEmpty()
                || position < 0
                || position >= items.size()) {
            return null;
        }

        CustomHomeNormalBtnNavCardResp.NormalNavBtn resp = items.get(position);
        // A tag is returned only when the button exists and its showTag flag is true; otherwise
        // the result is null even if tag text is set.
        boolean showTag = resp != null && resp.isShowTag();

        return resp == null || !showTag ? null : resp.getTagText();
    }

    /**
     * 添加数据项
     * @param blocks 可用数据项
     */
    public void addItems(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> blocks) {

        if(blocks == null
                || blocks.isEmpty()) {
            return;
        }

        // Appends to the end and reports the insert at the old size. For example, 4 existing rows
        // plus 3 added means 3 rows inserted at index 4.
        items.addAll(blocks);
        notifyItemRangeInserted(items.size() - blocks.size(), blocks.size());
    }

    //## RecyclerView.Adapter

    @Override
    public void onBindViewHolder(@NonNull NormalBtnViewHolder holder, int position) {
        CustomHomeNormalBtnNavCardResp.NormalNavBtn item = items.get(position);

        if(item == null) { // clear the row
            // A recycled holder may still show another button, so the icon, text and click handler
            // are reset here.
            holder.binding.icon.setImageDrawable(null);
            holder.binding.labelText.setText("");
            holder.binding.getRoot().setOnClickListener(null);
            return;
        }

        //更新按钮尺寸
        if(btnSize > 0) {
            // Resizes the icon to a square of btnSize dp, but only when btnSize is positive.
            ViewGroup.LayoutParams layoutParams = holder.binding.icon.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, btnSize);
            layoutParams.width = DensityUtil.dpToPx(context, btnSize);
            holder.binding.icon.setLayoutParams(layoutParams);
        }

        //<editor-fold desc="更新图标">
        ImageLoader.loadStringSigned(context,
                item.getIcon(),
                showBtnRadius ? btnRadius : 0,
                RoundedCornersTransformation.CornerType.ALL,
                20,
                AppResources.DrawableRes2.PLACEHOLDER,
                holder.binding.icon);
        //</editor-fold>

        //更新文本颜色
        if(!TextUtils.isEmpty(textColor)) {
            // A color string that cannot be parsed is caught here, so a bad config value does not
            // stop the row from binding.
            try {
                holder.binding.labelText.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException ignored) {
                // Keeps the layout's text color.
            }
        }

        //更新文本尺寸
        if(textSize > 0) {
            // The size is applied in sp.
            holder.binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        //更新文本内容
        holder.binding.labelText.setText(TextUtils.isEmpty(item.getText()) ? (defaultText + (position + 1)) : item.getText());

        // The lambda keeps this bind's position and button, and these are passed to the listener.
        holder.binding
                .getRoot()
                .setOnClickListener(v -> this.onItemClicked(holder, position, item, v));
    }

    @NonNull
    @Override
    public NormalBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the same item layout as the navigation group adapter.
        return new NormalBtnViewHolder(RecyclerItemCustomHomePageGroupNavBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    //## ListRefreshable

    @Override
    public void refresh(List<CustomHomeNormalBtnNavCardResp.NormalNavBtn> items) {
        // The count is taken before clearing, so the removal covers every row that was shown.
        int size = getItemCount();

        if(!this.items.isEmpty()) {
            this.items.clear();
        }

        if(size > 0) {
            // The removal is reported before addItems reports the insert of the new list.
            notifyItemRangeRemoved(0, size);
        }

        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Uses the site's button text when a config is given; otherwise it uses the app's default
        // button text.
        this.defaultText = siteConfig == null ? context.getString(AppResources.StringRes2.DEFAULT_BUTTON_TEXT) : siteConfig.getTextButton();

        int size = getItemCount();
        if(size > 0) {
            // Rebinds the shown rows so untitled buttons pick up the new prefix.
            notifyItemRangeChanged(0, size);
        }
    }

    @Override
    public void updateExposure(Map<CustomHomeNormalBtnNavCardResp.NormalNavBtn, Boolean> exposureStatus) {

    }

    /**
     * Replaces the current listener; null stops click callbacks.
     */
    public void setOnClickItemListener(CodedResultListener<CustomHomeNormalBtnNavCardResp.NormalNavBtn> onClick) {
        this.onItemClickListener = onClick;
    }

    /**
     * Wraps the generated binding for one button row.
     */
    static class NormalBtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomePageGroupNavBinding binding;

        public NormalBtnViewHolder(@NonNull RecyclerItemCustomHomePageGroupNavBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
