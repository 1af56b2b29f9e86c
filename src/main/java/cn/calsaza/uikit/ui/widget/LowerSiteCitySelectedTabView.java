/*
 * Renders one tab in the sub-site header that shows a city or business-area name. setSelectStatus
 * switches it between selected and unselected looks, and setSiteCityName sets the name. The tab
 * has no text from the site config, so both hooks inherited from BaseView are left empty here.
 */
package cn.calsaza.uikit.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import res.R;

/**
 * 子站首页头部，显示当前选择的城市或商家区域（商圈）的view
 */

public class LowerSiteCitySelectedTabView extends BaseView {

    private TextView cityNameText;
    private View selectedIndicator;

    public LowerSiteCitySelectedTabView(@NonNull Context context) {
        super(context);
    }

    public LowerSiteCitySelectedTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LowerSiteCitySelectedTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.home_sub_site_city_selected_tab_view_layout, this);
        // getView is the BaseView lookup helper, used here on the inflated tree.
        cityNameText = getView(view, R.id.city_name_text_view);
        selectedIndicator = getView(view, R.id.tab_selected_above_divider);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    /**
     * Selected shows the highlight color, bold text and the indicator line; unselected shows the
     * other fixed color, normal weight, and removes the indicator from the layout with GONE.
     */
    public void setSelectStatus(boolean isSelected) {
        if (isSelected) {
            cityNameText.setTextColor(Color.parseColor("#FFFF4422"));
            cityNameText.setTypeface(Typeface.DEFAULT_BOLD);
            selectedIndicator.setVisibility(VISIBLE);
        } else {
            cityNameText.setTextColor(Color.parseColor("#FF939499"));
            cityNameText.setTypeface(Typeface.DEFAULT);
            selectedIndicator.setVisibility(GONE);
        }
    }

    /**
     * 设置商圈（或所选城市）的名称
     */
    public void setSiteCityName(String siteCityName) {
        cityNameText.setText(siteCityName);
    }
}
