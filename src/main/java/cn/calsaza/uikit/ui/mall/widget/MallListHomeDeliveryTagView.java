/*
 * Builds a small coloured text label. A static factory creates the view, binds a title, a colour
 * string and a background drawable, and gives it wrap-content LinearLayout params with a 3dp right
 * margin.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MallListHomeDeliveryTagView extends BaseView {

    private TextView titleView;

    public MallListHomeDeliveryTagView(@NonNull Context context) {
        super(context);
    }

    public MallListHomeDeliveryTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListHomeDeliveryTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The margin params only carry the 3dp right margin into the LinearLayout params; their
     * MATCH_PARENT sizes are then overwritten with WRAP_CONTENT.
     */
    public static MallListHomeDeliveryTagView create(Context context, String title, String color, @DrawableRes int bg) {
        MallListHomeDeliveryTagView view = new MallListHomeDeliveryTagView(context);
        view.bindTag(title, color, bg);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(0, 0, DensityUtil.dp2px(context, 3.0F), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Has nothing to prepare, since all content comes from bindTag.
     */
    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.view_mall_list_home_delivery_tag, this);
        titleView = getView(view, MallResources.ViewIds.tag_text);
    }

    /**
     * titleView is assigned only in initView, so that must have run first. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void bindTag(String title, String color, @DrawableRes int bg) {
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor(color));
        titleView.setBackgroundResource(bg);
    }

    /**
     * Tag text comes only from bindTag, so site-config text is not applied here.
     */
    @Override
    public void refreshText(TextSiteConfigResp text) {

    }

}
