/*
 * Draws one tab of the video detail tab row: a name, an optional count and an indicator.
 * setSelectStatus changes the indicator, the name's checked state and its boldness together, while
 * setCount makes the count visible. Each setter needs initView to have run first.
 */
package cn.calsaza.uikit.ui.news.widget;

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
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.uikit.ui.widget.CheckView;

public class NewsDetailVideoTabView extends BaseView {

    private TextView countView;
    private CheckView nameView;
    private View indicatorView;

    public NewsDetailVideoTabView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailVideoTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailVideoTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.nativeui_view_news_detail_video_tab, this);
        nameView = getView(view, R.id.nativeui_tv_name);
        indicatorView = getView(view, R.id.nativeui_indicator);
        countView = getView(view, R.id.nativeui_tv_count);
    }

    public void setTabName(String name) {
        this.nameView.setText(name);
    }

    public void setCount(int count) {
        countView.setVisibility(View.VISIBLE);
        // Zero or negative counts use a neutral colour and positive counts a highlight colour; a
        // count of zero is still shown.
        countView.setTextColor(Color.parseColor(count <= 0 ? "#FF999999" : "#FFFC3A4A"));
        countView.setText(String.valueOf(count));
    }

    public void setSelectStatus(boolean selected) {
        // Unselected tabs remove the indicator from layout with GONE, and their name goes back to
        // the normal, unchecked typeface.
        this.indicatorView.setVisibility(selected ? VISIBLE : GONE);
        this.nameView.setChecked(selected);
        this.nameView.getPaint().setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
