/*
 * Tab item for the job fair screen: a title text with an indicator bar beneath it, built in
 * initView from a layout resource. setSelectStatus switches between two styles. The selected style
 * is bold, larger and dark with the indicator shown; the unselected style is regular, smaller and
 * grey with the indicator hidden. updateTab sets the title and the state in one call, and the text
 * hooks are empty because titles come from the caller.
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

public class RecruitJobFairTabView extends BaseView {
    private TextView titleText;
    private View indicatorView;

    public RecruitJobFairTabView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs initView to have run first, since titleText and indicatorView are assigned only there.
     */
    public void updateTab(String title, boolean isSelect) {
        titleText.setText(title);
        setSelectStatus(isSelect);
    }

    @Override
    public void initView() {
        View contentView = inflate(context, RecruitResources.Layout2.view_recruit_job_fair_tab, this);
        titleText = getView(contentView, RecruitResources.Id.tv_tab_name);
        indicatorView = contentView.findViewById(RecruitResources.Id.view_tab_indicator);
    }

    public void setName(String tabName) {
        titleText.setText(tabName);
    }

    public void setSelectStatus(boolean select) {
        // Selected style: bold 18sp text, dark color, full opacity, no top margin, and the
        // indicator visible.
        if (select) {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleText.setTextColor(Color.parseColor("#FF0F1533"));
            titleText.setAlpha(1f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
            layoutParams.topMargin = 0;
            titleText.setLayoutParams(layoutParams);
            indicatorView.setVisibility(VISIBLE);
        } else {
            // Unselected style: regular 17sp grey text with a top margin of 0.5 converted by
            // DensityUtil.toPx.
            titleText.setTypeface(Typeface.DEFAULT);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleText.setTextColor(Color.parseColor("#FF777777"));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
            layoutParams.topMargin = DensityUtil.toPx(context, 0.5f);
            titleText.setLayoutParams(layoutParams);
            // INVISIBLE keeps the indicator's space, so the tab height stays the same when the
            // selection moves.
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}
