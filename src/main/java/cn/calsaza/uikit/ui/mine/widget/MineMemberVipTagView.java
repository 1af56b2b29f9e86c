/*
 * Renders a small tag with a title, an optional icon and a background colour picked by a numeric
 * type. bindTag sets the title for every type. Type 0 hides the icon, and any other type shows it
 * and loads it with rounded corners. The background comes from a drawable resource recoloured per
 * type. Text stays white except for types 1 and 2. The tag has no site-config text, so its config
 * and text hooks do nothing.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineMemberVipTagBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/** 我的频道等级-标签 */
public class MineMemberVipTagView extends BaseBindingView<ViewMineMemberVipTagBinding> {

    public MineMemberVipTagView(@NonNull Context context) {
        super(context);
    }

    public MineMemberVipTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMemberVipTagView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineMemberVipTagBinding createBinding() {
        return ViewMineMemberVipTagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindTag(int type, String title, String icon) {
        if (getBinding() == null) {
            return;
        }

        // Set before the type check, so the title shows whatever the type is.
        getBinding().tvVipTag.setText(title);

        // Only type 0 hides the icon; every other value, including unknown ones, loads the icon.
        if (type == 0) {
            // 无图标
            getBinding().ivVipTagIcon.setVisibility(GONE);
        } else {
            // 有图标
            getBinding().ivVipTagIcon.setVisibility(VISIBLE);

            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;
            ImageLoader.loadStringSizedScaled(context, icon,
                    13, 13, 0, cornerType, 20, Color.WHITE, getBinding().ivVipTagIcon);
        }

        // The cast requires the resource to inflate as a GradientDrawable; any other drawable type
        // throws ClassCastException here.
        GradientDrawable bg = (GradientDrawable) ImageUtils.getDrawableById(context, AppResources.drawable.shape_mine_vip_tag_bg);

        // textColor starts as white and only types 1 and 2 replace it. color is assigned in every
        // branch, including default, so it is always set before use.
        int color, textColor = Color.WHITE;
        switch (type) {

            case 1 -> {
                // Types 1 to 5 take a colour from withAlphaHex with factor 0.77. Any other type,
                // negative or above 5, falls to the default, which is fully opaque.
                color = ImageUtils.withAlphaHex(0.77F, "#ABD6FF");
                textColor = Color.parseColor("#4581b1");
            }

            case 2 -> {
                color = ImageUtils.withAlphaHex(0.77F, "#ffe291");
                textColor = Color.parseColor("#ab7d27");
            }

            case 3 -> {
                color = ImageUtils.withAlphaHex(0.77F, "#4f493d");
            }

            case 4 -> {
                color = ImageUtils.withAlphaHex(0.77F, "#414a54");
            }

            case 5 -> {
                color = ImageUtils.withAlphaHex(0.77F, "#171615");
            }

            default -> {
                color = Color.parseColor("#ff6a7ab5");
            }

        }

        bg.setColor(color);
        getBinding().layoutVipTag.setBackground(bg);
        getBinding().tvVipTag.setTextColor(textColor);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initConfigBeforeView() {
    }

    /**
     * Empty because the tag's text comes only from bindTag arguments.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
    }
}
