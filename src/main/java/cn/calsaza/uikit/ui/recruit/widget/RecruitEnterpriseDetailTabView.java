/*
 * A single tab header with a title, an indicator and a content container whose margins change with
 * selection. The alignment is fixed at construction from an XML attribute. setSelectStatus
 * switches typeface, size, colour, indicator visibility and margins between the two states.
 * bindTitle sets the text and the state together, and both require initView to have inflated the
 * views.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
import cn.calsaza.uikit.ui.recruit.R;

// Tab组件，封装可配置
public class RecruitEnterpriseDetailTabView extends BaseView {

    /**
     * These are the values of the XML alignment attribute. setSelectStatus treats 0 as start and
     * every other value as end.
     */
    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 1;
    private final int alignment;
    private TextView titleView;
    private View indicatorView;
    private ViewGroup contentContainer;
    /**
     * This is separate from View's own selected state and is read through isSelectStatus.
     */
    private boolean selected = false;

    public RecruitEnterpriseDetailTabView(@NonNull Context context) {
        // Every constructor chains to the three-argument one, so the alignment attribute is read
        // whichever one is used.
        this(context, null);
    }

    public RecruitEnterpriseDetailTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitEnterpriseDetailTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecruitEnterpriseDetailTabView);
        // A missing attribute falls back to 0, which is ALIGN_START.
        this.alignment = ta.getInteger(R.styleable.RecruitEnterpriseDetailTabView_alignment, 0);
        ta.recycle();
    }

    public boolean isSelectStatus() {
        return selected;
    }

    /**
     * Uses titleView directly, so initView must have run first.
     */
    public void bindTitle(String title, boolean selected){
        titleView.setText(title);
        setSelectStatus(selected);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = inflate(context, R.layout.view_recruit_enterprise_detail_tab, this);
        titleView = getView(view, R.id.tv_tab_title);
        indicatorView = view.findViewById(R.id.view_tab_indicator);
        contentContainer = view.findViewById(R.id.layout_tab_content);
    }

    /**
     * Selected: bold 17 sp near-black title with a visible indicator. Unselected: regular 16 sp
     * grey title with an INVISIBLE indicator that still takes its space in the layout.
     */
    public void setSelectStatus(boolean selected){
        this.selected = selected;
        if (this.selected){
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.parseColor("#FF080808"));
            indicatorView.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            // For ALIGN_START, selection sets start 5 dp and end 0, and deselection sets start 0
            // and end 5 dp. For ALIGN_END, the container moves between end 10 dp and start 10 dp.
            if (alignment == ALIGN_START){
                params.setMarginStart(DensityUtil.dpToPx(context, 5));
                params.setMarginEnd(0);
            }else {
                params.setMarginStart(0);
                params.setMarginEnd(DensityUtil.dpToPx(context, 10));
            }
            contentContainer.setLayoutParams(params);
        }else {
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.parseColor("#FF777777"));
            indicatorView.setVisibility(INVISIBLE);
            // The unselected margins mirror the selected ones, so the container's total horizontal
            // margin stays the same within each alignment: 5 dp or 10 dp.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            if (alignment == ALIGN_START){
                params.setMarginStart(0);
                params.setMarginEnd(DensityUtil.dpToPx(context, 5));
            }else {
                params.setMarginStart(DensityUtil.dpToPx(context, 10));
                params.setMarginEnd(0);
            }
            contentContainer.setLayoutParams(params);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}
