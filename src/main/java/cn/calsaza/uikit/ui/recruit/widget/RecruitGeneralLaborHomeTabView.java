/*
 * Single tab cell for the main tab row, showing a name and an indicator whose look is set by
 * setSelectStatus. Both states are bold. Selected means 19sp, fully opaque, no top margin and the
 * indicator visible. Unselected means 17sp, alpha 0.9, a 0.5dp top margin and the indicator
 * INVISIBLE. The config hooks are empty, so tab names only come through setName or updateTitle.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitGeneralLaborHomeTabView extends BaseView {
    private TextView titleView;
    private View indicatorView;

    public RecruitGeneralLaborHomeTabView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.layout_recruit_general_labor_home_tab, this);
        titleView = getView(view, RecruitResources.Id.tv_tab_name);
        // The indicator is looked up with findViewById while the title goes through getView; both
        // are assigned only once initView has run.
        indicatorView = view.findViewById(RecruitResources.Id.view_tab_indicator);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    public void setName(String name) {
        titleView.setText(name);
    }

    /**
     * Both branches set the same six properties, so repeated or alternating calls leave no earlier
     * style behind.
     */
    public void setSelectStatus(boolean isSelected) {
        // 选中的样式
        if (isSelected) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            titleView.setTextColor(Color.parseColor("#FF000000"));
            titleView.setAlpha(1f);
            // Setting the params again is what applies the top-margin change.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            lp.topMargin = 0;
            titleView.setLayoutParams(lp);
            indicatorView.setVisibility(VISIBLE);
        } else {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            titleView.setTextColor(Color.parseColor("#FF000000"));
            titleView.setAlpha(0.9f);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // 0.5dp is converted to pixels for the device density.
            lp.topMargin = DensityUtil.dp2px(context, 0.5f);
            titleView.setLayoutParams(lp);
            // INVISIBLE keeps the indicator's layout space while it is hidden.
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Text is set first, then the style. This needs initView to have assigned titleView.
     */
    public void updateTitle(String title, boolean isSelected) {
        titleView.setText(title);
        setSelectStatus(isSelected);
    }
}
