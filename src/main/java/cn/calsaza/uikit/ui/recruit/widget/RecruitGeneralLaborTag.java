/*
 * A small text chip view. createTag builds one with its content, sizing that wraps the content and
 * a 4dp right margin for a LinearLayout parent. setTagContent hides the chip whenever the content
 * is empty.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitGeneralLaborTag extends BaseView {

    private TextView contentView;

    public static RecruitGeneralLaborTag createTag(@NonNull Context context,String content){
        RecruitGeneralLaborTag tag = new RecruitGeneralLaborTag(context);
        tag.setTagContent(content);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is converted from 4dp to pixels, e.g. 12 px at density 3; building
        // LinearLayout.LayoutParams from these margin params copies that margin.
        marginLayoutParams.setMargins(0,0, DensityUtil.dpToPx(context,4.0F),0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        return tag;
    }

    public RecruitGeneralLaborTag(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // contentView is assigned only here, and setTagContent writes through it.
        contentView = (TextView)View.inflate(context, RecruitResources.Layout2.generalLaborTag,this).findViewById(RecruitResources.Id.tagText);
    }

    public void setTagContent(String content){
        // Null or empty content hides the chip and leaves the previous text in place.
        if(TextUtils.isEmpty(content)){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            contentView.setText(content);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigBean) {

    }

    public RecruitGeneralLaborTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
