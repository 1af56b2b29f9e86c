/*
 * Shows a row of link cards from one CustomHomeShowLinkCardResp. The constructor reads the
 * card-level settings once: style, colors, which text parts show and where the image goes. It also
 * works out a target width per card from the screen width. Items come in through refresh or
 * addItems, and addItems also records whether any item has an image. onBindViewHolder uses that
 * flag to decide whether an image-less card keeps the icon's space. Each bind resets the
 * RelativeLayout rules and margins for the chosen image position, then widens the content layout
 * to at least the target width after layout. Default title and description texts come from
 * refreshText, and taps are debounced before they reach the listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeShowLinkCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeShowLinkBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements ListRefreshable so callers can replace the whole list with refresh and swap the
 * fallback texts with refreshText.
 */
public class CHomeShowLinkAdapter extends RecyclerView.Adapter<CHomeShowLinkAdapter.ShowLinkViewHolder>
        implements ListRefreshable<CustomHomeShowLinkCardResp.ShowLinkInfo> {

    private final Context context;
    // 1-单行平铺卡；2-单行多列卡
    private final int styleType;
    // 显示按钮
    private final boolean showBtn;
    // 显示描述
    private final boolean showDesc;
    /**
     * Kept for the values read at bind time: the background color, the image position and the
     * image border radius.
     */
    private final CustomHomeShowLinkCardResp cardResp;

    /**
     * The color strings are given to Color.parseColor at bind time, and an empty string leaves the
     * layout's own color in place.
     */
    private final String textColor;
    private final String descColor;
    private final String btnColor;
    private final String btnBgColor;
    /**
     * Stays 0 when styleType is neither 1 nor 2, so the content width then follows only the
     * measured width.
     */
    private float itemWidth;

    /**
     * Set by refreshText. onBindViewHolder uses it as a prefix and appends the 1-based position to
     * it.
     */
    private String defaultTitle;
    private String defaultDesc;

    // 是否包含图片
    private boolean hasImage = false;

    // 点击回调
    private CodedResultListener<CustomHomeShowLinkCardResp.ShowLinkInfo> itemClickListener;
    // 数据
    private final List<CustomHomeShowLinkCardResp.ShowLinkInfo> items = new ArrayList<>();

    public CHomeShowLinkAdapter(Context context, @NonNull CustomHomeShowLinkCardResp cardResp) {
        this.context = context;

        this.styleType = cardResp.getStyleType();
        this.showBtn = cardResp.isShowBtn();
        this.showDesc = cardResp.isShowDesc();
        this.cardResp = cardResp;

        this.textColor = cardResp.getTextColor();
        this.descColor = cardResp.getDescColor();
        this.btnColor = cardResp.getBtnColor();
        this.btnBgColor = cardResp.getBtnBgColor();

        // Counts the links in the response rather than the adapter's items, and uses 1 when the
        // list is null. It is a float so the width division below is not truncated.
        float rowNum = cardResp.getShowLinkList() == null ? 1 :  cardResp.getShowLinkList().size();
        // The card's horizontal margin is converted from dp and then taken off both sides of the
        // window width.
        float leftPadding = DensityUtil.dp2px(context, cardResp.getHorizontalMargin());
        if (styleType == 1) {
            // Style 1 leaves a 5dp gap between neighbours. For example, with 1080px width, 30px
            // margins, 3 links and 5dp = 15px, the result is (1080 - 60 - 2*15) / 3 = 330px.
            this.itemWidth = (BaseActivity.windowWidth - leftPadding * 2 - (rowNum - 1) * DensityUtil.dp2px(context, 5)) / rowNum;
        } else if (styleType == 2) {
            // Style 2 also subtracts a fixed 14dp and uses 6dp gaps. With the same numbers and
            // 14dp = 42px, 6dp = 18px, the result is (1080 - 60 - 42 - 36) / 3 = 314px.
            this.itemWidth = (BaseActivity.windowWidth - leftPadding * 2 - DensityUtil.dp2px(context, 14)
                    - (rowNum - 1) * DensityUtil.dp2px(context, 6)) / rowNum;
        }

        // Sets the default texts before any bind happens. The list is still empty here, so no
        // change notification is sent.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * A second tap that comes too soon on the same root view is dropped. The listener gets the
     * position captured at bind time, result code 0 and the item.
     */
    private void onItemClicked(ShowLinkViewHolder holder, int position, CustomHomeShowLinkCardResp.ShowLinkInfo bean, View v) {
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

    /**
     * hasImage is only ever set here and is cleared by refresh(). Once one item has an image,
     * image-less items in position 3 reserve the icon's space.
     */
    public void addItems(List<CustomHomeShowLinkCardResp.ShowLinkInfo> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }

        // The scan runs only while no image has been seen yet, and it stops at the first item with
        // a non-empty image. Null items are skipped by the scan but are still added.
        if (!hasImage) {
            for (CustomHomeShowLinkCardResp.ShowLinkInfo item : list) {
                if (item == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getImage())) {
                    hasImage = true;
                    break;
                }
            }
        }

        items.addAll(list);
        // 通知数据更新
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ShowLinkViewHolder holder,final int position) {
        // A null entry returns before any view is touched.
        CustomHomeShowLinkCardResp.ShowLinkInfo bean = items.get(position);
        if (bean == null) {
            return;
        }

        // The default-title fallback below is reached only when both text and link are empty. An
        // item with a link but no text is hidden.
        if (TextUtils.isEmpty(bean.getText()) && !TextUtils.isEmpty(bean.getLink())) {
            // 没有标题不显示
            holder.binding.getRoot().setVisibility(View.GONE);
            // Clears the click handler so a hidden, recycled view can't fire the listener from an
            // earlier bind.
            holder.binding.getRoot().setOnClickListener(null);
            return;
        }
        // Needed because holders are recycled and this one may have been hidden by an earlier item
        // with a link but no text.
        holder.binding.getRoot().setVisibility(View.VISIBLE);

        // 背景
        if (styleType == 1 && !TextUtils.isEmpty(cardResp.getBgColor())) {
            // With style 1 and a background color set, the background is a top-to-bottom gradient
            // from that color to white with 8f corners. Every other case gets a plain white
            // rounded rect with radius 8f.
            holder.binding.contentLayout.setBackground(ImageUtils.createGradientDrawable(context,
                    new int[] {Color.parseColor(cardResp.getBgColor()), Color.WHITE},
                    GradientDrawable.Orientation.TOP_BOTTOM, 0f, 0,
                    8f, 8f, 8f, 8f));
        } else {
            holder.binding.contentLayout.setBackground(ImageUtils.createColorRoundRect(context,
                    "#ffffff", 0f, "", 8f));
        }

        // 标题
        String title = TextUtils.isEmpty(bean.getText()) ? (defaultTitle + (position + 1)) : bean.getText();
        // Empty text falls back to defaultTitle plus the 1-based position, so the item at position
        // 0 shows defaultTitle followed by "1".
        holder.binding.secondaryText.setText(title);
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.secondaryText.setTextColor(Color.parseColor(textColor));
        }

        // 描述
        String desc = showDesc ? (TextUtils.isEmpty(bean.getDesc()) ? defaultDesc : bean.getDesc()) : "";
        // When descriptions are turned off the text is set to "", so a recycled view shows no
        // earlier text.
        holder.binding.primaryText.setText(desc);
        if (showDesc) {
            // INVISIBLE keeps the space of a description that is turned on but empty, so cards
            // stay aligned. GONE removes it when descriptions are turned off.
            holder.binding.primaryText.setVisibility(TextUtils.isEmpty(desc) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(descColor)) {
                holder.binding.primaryText.setTextColor(Color.parseColor(descColor));
            }
        } else {
            holder.binding.primaryText.setVisibility(View.GONE);
        }

        // 按钮
        String btnText = showBtn ? bean.getBtnText() : "";
        holder.binding.labelText.setText(btnText);
        if (showBtn) {
            // An empty button text is hidden but keeps its space, the same as the description.
            holder.binding.labelText.setVisibility(TextUtils.isEmpty(btnText) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(btnColor)) {
                holder.binding.labelText.setTextColor(Color.parseColor(btnColor));
            }
            if (!TextUtils.isEmpty(btnBgColor)) {
                holder.binding.labelText.setBackground(ImageUtils.createColorRoundRect(context,
                        btnBgColor, 0f, "", 8.5f));
            }

            // 按钮和描述的间距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.primaryText.getLayoutParams();
            // With a button, the description gets a 6dp bottom margin. The button gets its own 6dp
            // top margin only when there is no description above it.
            params.bottomMargin = DensityUtil.dp2px(context, 6);
            holder.binding.primaryText.setLayoutParams(params);

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.binding.labelText.getLayoutParams();
            p.topMargin = showDesc ? 0 : DensityUtil.dp2px(context, 6);
            holder.binding.labelText.setLayoutParams(p);
        } else {
            holder.binding.labelText.setVisibility(View.GONE);
            // 描述和标题的间距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.primaryText.getLayoutParams();
            // With no button, the space under the description grows to 11dp.
            params.bottomMargin = DensityUtil.dp2px(context, 11);
            holder.binding.primaryText.setLayoutParams(params);
        }

        // 图片
        String image = bean.getImage();
        // 1 puts the image on the left, 2 on the right and 3 at the bottom-right corner.
        int imgPosition;
        if (styleType == 1) {
            // imgPosition 字段只有单行平铺的才有效果
            // 1-图在左，2-图在右，3-图在右下角
            imgPosition = cardResp.getImagePosition();
        } else {
            // 单行多列的图位置固定是3
            imgPosition = 3;
        }
        // 如果没有图片，要留出来位置，不然显示的内容样式不正确
        if (TextUtils.isEmpty(image)) {
            // The icon is INVISIBLE only when some item has an image and the image is at position
            // 3, so its overlapping space is still reserved. Otherwise it is GONE.
            holder.binding.icon.setVisibility(hasImage && imgPosition == 3 ?
                    View.INVISIBLE : View.GONE);
        } else {
            holder.binding.icon.setVisibility(View.VISIBLE);
        }
        // Only the bottom-right corner is rounded, using the card's border radius.
        ImageLoader.loadStringSigned(context, image, cardResp.getBorderRadius(), RoundedCornersTransformation.CornerType.BOTTOM_RIGHT,
                20, -1, holder.binding.icon);

        // 根据图的位置改变布局位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.linkLayout.getLayoutParams();
        // Recycled holders keep their old rules, so every rule either case can add is removed
        // first. Without this, for example, END_OF from position 1 would remain after a rebind at
        // position 3.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.removeRule(RelativeLayout.END_OF);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.binding.icon.getLayoutParams();
        iconParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        iconParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.removeRule(RelativeLayout.END_OF);
        iconParams.removeRule(RelativeLayout.ALIGN_END);
        iconParams.removeRule(RelativeLayout.ALIGN_BOTTOM);

        // An unknown position leaves all these rules cleared and sets no margins.
        switch (imgPosition) {
            case 3:
                // 图在右下角
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                holder.binding.linkLayout.setLayoutParams(layoutParams);

                // Aligning the icon's end and bottom with linkLayout makes it overlap the text
                // area's bottom-right corner, so the text end margins below must leave room for
                // it.
                iconParams.addRule(RelativeLayout.ALIGN_END, holder.binding.linkLayout.getId());
                iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.binding.linkLayout.getId());
                iconParams.setMarginStart(0);
                iconParams.setMarginEnd(0);
                holder.binding.icon.setLayoutParams(iconParams);

                // The title end margin is 10dp, but 38dp when there is an image and no button; the
                // title-only case also gets an 11dp bottom margin. The description end margin is
                // 42dp and the button's is 38dp only when there is an image and that part is
                // shown; otherwise they are 12dp and 9dp.
                if (showDesc && showBtn) {
                    // 描述和按钮同时显示
                    holder.setTitleMargins(DensityUtil.dp2px(context, 10), 0);
                } else if (!showDesc && showBtn) {
                    // 只显示标题和按钮
                    holder.setTitleMargins(DensityUtil.dp2px(context, 10), 0);
                } else if (showDesc) {
                    // 显示标题和描述，不显示按钮
                    holder.setTitleMargins(DensityUtil.dp2px(context, TextUtils.isEmpty(image) ? 10 : 38), 0);
                } else {
                    // 只显示标题
                    holder.setTitleMargins(DensityUtil.dp2px(context, TextUtils.isEmpty(image) ? 10 : 38), DensityUtil.dp2px(context, 11));
                }

                // 描述的右边距
                holder.setDescMarginEnd(DensityUtil.dp2px(context,
                        TextUtils.isEmpty(image) || !showDesc ? 12 : 42));
                // 按钮的右边距
                holder.setBtnMarginEnd(DensityUtil.dp2px(context,
                        TextUtils.isEmpty(image) || !showBtn ? 9 : 38));
                break;
            case 2:
                // 图在右
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                holder.binding.linkLayout.setLayoutParams(layoutParams);

                // The icon sits after the text block, vertically centred, with a 7dp end margin.
                iconParams.addRule(RelativeLayout.END_OF, holder.binding.linkLayout.getId());
                iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                iconParams.setMarginStart(0);
                iconParams.setMarginEnd(DensityUtil.dp2px(context, 7));
                holder.binding.icon.setLayoutParams(iconParams);

                // 描述文本的右边距
                holder.setDescMarginEnd(DensityUtil.dp2px(context, 12));
                // The title gets an 11dp bottom margin only when no description follows it.
                holder.setTitleMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, showDesc ? 0 : 11));

                break;
            case 1:
                // 图在左
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                // The text block is placed after the icon, which sits at the start with a 7dp
                // start margin.
                layoutParams.addRule(RelativeLayout.END_OF, holder.binding.icon.getId());
                holder.binding.linkLayout.setLayoutParams(layoutParams);

                iconParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                iconParams.setMarginStart(DensityUtil.dp2px(context, 7));
                iconParams.setMarginEnd(0);
                holder.binding.icon.setLayoutParams(iconParams);

                // 描述文本的右边距
                holder.setDescMarginEnd(DensityUtil.dp2px(context, 12));
                holder.setTitleMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, showDesc ? 0 : 11));

                break;
            default:
                break;
        }

        // 内容宽度取实际宽度和计算出的宽度中的较大值
        holder.binding.linkLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once after the next layout pass. The listener removes itself first, so later
            // layouts don't call it again.
            @Override
            public void onGlobalLayout() {
                // 避免多次调监听
                holder.binding.linkLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取内容布局的宽度
                int parentWidth = holder.binding.contentLayout.getWidth();

                // 获取当前控件的父布局参数并设置
                ViewGroup.LayoutParams params = holder.binding.contentLayout.getLayoutParams();
                // Uses the larger of the target width and the measured width. For example, target
                // 330 and measured 300 gives 330, while measured 360 keeps 360.
                params.width = (int) Math.max(itemWidth, parentWidth);
                holder.binding.contentLayout.setLayoutParams(params);
            }
        });

        // The position given to the listener is the one captured in this bind.
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(holder, position, bean, v));
    }

    @NonNull
    @Override
    public CHomeShowLinkAdapter.ShowLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches item views itself.
        return new ShowLinkViewHolder(RecyclerItemCustomHomeShowLinkBinding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void refresh(List<CustomHomeShowLinkCardResp.ShowLinkInfo> items) {
        // The old count is read before clearing, so the removal notice covers every row that was
        // shown.
        int len = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (len > 0) {
            notifyItemRangeRemoved(0, len);
        }

        // Reset so the new list is scanned for images from scratch.
        hasImage = false;
        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to the bundled string resources for both default texts.
        defaultTitle = siteConfig == null ? context.getString(AppResources.StringRes.text_add_title) : siteConfig.getTextAddTitle();
        defaultDesc = siteConfig == null ? context.getString(AppResources.StringRes.text_add_description) : siteConfig.getTextAddDescription();

        int len = getItemCount();
        if (len > 0) {
            // Rebinds every row so titles and descriptions that rely on the fallbacks show the new
            // texts.
            notifyItemRangeChanged(0, len);
        }
    }

    /**
     * Exposure updates have no effect on this adapter.
     */
    @Override
    public void updateExposure(Map<CustomHomeShowLinkCardResp.ShowLinkInfo, Boolean> exposure) {

    }

    public void setOnClickItemListener(CodedResultListener<CustomHomeShowLinkCardResp.ShowLinkInfo> listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the item binding and the helpers that set margins. Each helper applies its params
     * again with setLayoutParams so the change takes effect.
     */
    static class ShowLinkViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemCustomHomeShowLinkBinding binding;

        public ShowLinkViewHolder(@NonNull RecyclerItemCustomHomeShowLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // 设置标题右边距和下边距
        void setTitleMargins(int end, int bottom) {
            // Sets the title's end and bottom margins together, so every image-position case
            // resets both of them.
            if (binding == null) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.secondaryText.getLayoutParams();
            params.setMarginEnd(end);
            params.bottomMargin = bottom;
            binding.secondaryText.setLayoutParams(params);
        }

        // 设置描述右边距
        void setDescMarginEnd(int end) {
            if (binding == null) {
                return;
            }
            ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) binding.primaryText.getLayoutParams();
            textParams.setMarginEnd(end);
            binding.primaryText.setLayoutParams(textParams);
        }

        // 设置按钮右边距
        void setBtnMarginEnd(int end) {
            if (binding == null) {
                return;
            }
            ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) binding.labelText.getLayoutParams();
            textParams.setMarginEnd(end);
            binding.labelText.setLayoutParams(textParams);
        }
    }
}
