/*
 * Draws the buttons to the right of the custom home search bar, each with an icon and an optional
 * caption. The caption's placement follows a style that applyStyle reads from the search bar
 * config. applyStyle stores the text style, icon tint and text color, then rebinds any shown rows,
 * so it works whether it is called before or after refresh. onBindViewHolder shows no caption, a
 * title below the icon, or a subtitle to its right, moves the icon to match, loads it at 22dp and
 * tints it once it has loaded. Taps pass a double-click guard and then report either the whole
 * button or only its link, together with TYPE_INFO_CLICK or TYPE_LINK_CLICK.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchRightBtnInfo;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeSearchBarRightBtnBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页搜索栏右侧按钮列表适配器
 */
public class CHomeSearchBarRightBtnInfoAdapter extends RecyclerView.Adapter<CHomeSearchBarRightBtnInfoAdapter.RightBtnViewHolder>
    implements ListRefreshable<CustomHomeSearchRightBtnInfo> {

    /**
     * 点击右侧按钮的类型：回传按钮数据
     */
    public static final int TYPE_INFO_CLICK = 1;

    /**
     * 点击右侧按钮的类型：回传链接地址
     */
    public static final int TYPE_LINK_CLICK = 2;

    private final List<CustomHomeSearchRightBtnInfo> items = new ArrayList<>();
    private final Context context;

    /**
     * Hex color used to tint each icon after it loads. When it is empty or null, tinting is
     * skipped. Only applyStyle sets it.
     */
    private String iconColor;

    /**
     * Applied to both the title and the subtitle. When it is empty or null, the layout's colors
     * are kept.
     */
    private String textColor;

    /**
     * 按钮文本显示样式(0:无文字;1:下方显示文字|说明文字字号为10;2:右侧显示文字|说明文字字号为13)
     */
    private int btnTextStyle;

    /**
     * Typed as Object because the payload is either the CustomHomeSearchRightBtnInfo or its link
     * string, depending on the type code sent with it.
     */
    private CodedResultListener<Object> itemClickListener;

    /**
     * 自定义首页搜索栏右侧按钮列表适配器
     * @param context 上下文
     */
    public CHomeSearchBarRightBtnInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 列表项点击处理
     * @param holder 按钮视图
     * @param item 点击的按钮（数据对象）
     * @param position 列表项索引
     * @param view 点击的视图
     */
    private void onItemClicked(RightBtnViewHolder holder, CustomHomeSearchRightBtnInfo item, int position, View view) {
        // Fast repeat taps on the same row are ignored.
        if(CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }

        if(itemClickListener != null) {
            // A button without link info reports only its link, with TYPE_LINK_CLICK. A button
            // with link info reports the whole item, with TYPE_INFO_CLICK.
            if(item.getLinkInfo() == null) {
                itemClickListener.onResult(position, TYPE_LINK_CLICK, item.getLink());
            } else {
                itemClickListener.onResult(position, TYPE_INFO_CLICK, item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 添加数据项
     * @param blocks 可用数据项
     */
    public void addItems(List<CustomHomeSearchRightBtnInfo> blocks) {

        // Null or empty input is ignored and sends no notification.
        if(blocks == null
                || blocks.isEmpty()) {
            return;
        }

        items.addAll(blocks);
        // The insert starts at the previous size, which is where the new buttons were appended.
        notifyItemRangeInserted(items.size() - blocks.size(), blocks.size());
    }

    //## RecyclerView.Adapter

    @Override
    public void onBindViewHolder(@NonNull RightBtnViewHolder holder, int position) {
        CustomHomeSearchRightBtnInfo item = items.get(position);

        if(item == null) { // ignore
            return;
        }

        // The same text feeds either the title (style 1) or the subtitle (style 2), depending on
        // btnTextStyle.
        String text = item.getText();

        //<editor-fold desc="更新按钮样式">
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.icon.getLayoutParams();
        // Both centering rules are removed first because the holder may be recycled from a row
        // bound with another style. Each case then adds only the rule it needs.
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        // A value other than 0, 1 or 2 matches no case. The text views then keep their earlier
        // state, and the icon has neither centering rule.
        switch (btnTextStyle) {
            case 0: { //0:无文字
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.subtitleText.setVisibility(View.GONE);
                // With no caption, the icon is centered vertically with no top margin.
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.topMargin = 0;
                holder.binding.icon.setLayoutParams(layoutParams);
            }
            break;
            case 1: { //1:下方显示文字|说明文字字号为10
                holder.binding.titleText.setVisibility(View.VISIBLE);
                holder.binding.subtitleText.setVisibility(View.GONE);
                // The style 1 title uses a fixed 10sp size.
                holder.binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                holder.binding.titleText.setText(text);

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // The icon is centered horizontally with a 4dp top margin and sits above the
                // title.
                layoutParams.topMargin = DensityUtil.dpToPx(context, 4f);
                holder.binding.icon.setLayoutParams(layoutParams);
            }
            break;
            case 2: { //2:右侧显示文字|说明文字字号为13
                holder.binding.subtitleText.setVisibility(View.VISIBLE);
                holder.binding.titleText.setVisibility(View.GONE);
                // The style 2 subtitle uses a fixed 13sp size.
                holder.binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                holder.binding.subtitleText.setText(text);
                // Hides the subtitle again when the text is empty, so an empty caption takes no
                // space; this overrides the VISIBLE set above.
                holder.binding.subtitleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.topMargin = 0;
                holder.binding.icon.setLayoutParams(layoutParams);
            }
            break;
        }
        //</editor-fold>

        //<editor-fold desc="更新标题及副标题颜色">
        if(!TextUtils.isEmpty(textColor)) {
            // The same color is applied to both text views, so whichever one the style shows
            // carries it.
            holder.binding.titleText.setTextColor(Color.parseColor(textColor));
            holder.binding.subtitleText.setTextColor(Color.parseColor(textColor));
        }

        //</editor-fold>

        //<editor-fold desc="更新上图标">
        RequestOptions requestOptions = ImageLoader.buildRequestOptions(context,
                0,
                RoundedCornersTransformation.CornerType.ALL,
                21,
                AppResources.DrawableRes2.PLACEHOLDER).override(DensityUtil.dpToPx(context, 22),
                DensityUtil.dpToPx(context, 22));

        // Both callbacks return false, so Glide still puts the loaded image or its error drawable
        // on the view itself.
        ImageLoader.loadStringWithListener(context,
                item.getIcon(),
                requestOptions,
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Tinting runs only once the image is ready, and only when iconColor is
                        // set.
                        if(!TextUtils.isEmpty(iconColor)) {
                            ImageUtils.tintImageViewFromHex(holder.binding.icon, iconColor);
                        }

                        return false;
                    }
                },
                holder.binding.icon);
        //</editor-fold>

        holder.binding
                .getRoot()
                .setOnClickListener(v -> this.onItemClicked(holder, item, position, v));
    }

    @NonNull
    @Override
    public RightBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new RightBtnViewHolder(RecyclerItemCustomHomeSearchBarRightBtnBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 应用按钮文本样式、图标颜色及字体颜色配置
     * @param searchBarResp 自定义首页搜索栏
     */
    public void applyStyle(CustomHomeSearchBarResp searchBarResp) {
        // A null search bar or a missing RightBtnsInfo falls back to style 0 with empty colors.
        // That shows icons only, with no tint and no text color change.
        CustomHomeSearchBarResp.RightBtnsInfo style = searchBarResp == null ? null : searchBarResp.getRightBtnsInfo();
        btnTextStyle = style == null ? 0 : style.getBtnTextStyle();
        iconColor = style == null ? "" : style.getIconColor();
        textColor = style == null ? "" :style.getTextColor();

        int size = getItemCount();
        if(size > 0) {
            // Rebinds the shown rows so the new style takes effect right away.
            notifyItemRangeChanged(0, size);
        }
    }

    //## ListRefreshable

    @Override
    public void refresh(List<CustomHomeSearchRightBtnInfo> items) {
        // Counted before clearing, so the removal matches the rows that were on screen.
        int size = getItemCount();

        if(!this.items.isEmpty()) {
            this.items.clear();
        }

        if(size > 0) {
            // The removal is reported first; addItems then reports the insert of the new buttons.
            notifyItemRangeRemoved(0, size);
        }

        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    @Override
    public void updateExposure(Map<CustomHomeSearchRightBtnInfo, Boolean> exposureStatus) {

    }

    /**
     * Replaces any earlier listener. The listener must handle both payload types described above.
     */
    public void setOnClickItemListener(CodedResultListener<Object> onClick) {
        this.itemClickListener = onClick;
    }

    /**
     * Holds the binding for one right-side button row.
     */
    static class RightBtnViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeSearchBarRightBtnBinding binding;

        public RightBtnViewHolder(@NonNull RecyclerItemCustomHomeSearchBarRightBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
