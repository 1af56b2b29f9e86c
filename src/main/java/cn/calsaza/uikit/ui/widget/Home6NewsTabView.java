/*
 * Renders one tab of a news tab strip: a title, a description and an icon whose start margin the
 * caller sets. setContent fills in the texts and the margin, and setSelectStatus switches between
 * the selected and unselected look.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

public class Home6NewsTabView extends BaseView {

    private TextView titleView;
    private TextView descView;
    private ImageView iconView;

    private ViewGroup.MarginLayoutParams iconLayoutParams;

    public Home6NewsTabView(@NonNull Context context) {
        super(context);
    }

    /**
     * Each step is null-guarded, so calls made before initView change nothing. target is applied
     * as the icon's start margin, in pixels, on the cached params object.
     */
    public void setContent(String title, String desc, int target) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (descView != null) {
            descView.setText(desc);
        }
        if (iconLayoutParams != null) {
            iconLayoutParams.setMarginStart(target);
        }
    }

    @Override
    public void initView() {
        View root = View.inflate(context, AppResources.LayoutIds.wa, this);
        titleView = getView(root, AppResources.ViewIds.Nv);
        descView = getView(root, AppResources.ViewIds.Mv);
        iconView = getView(root, AppResources.ViewIds.j9);
        // The cast needs the icon's parent in the layout to give margin-capable params, or it
        // throws ClassCastException.
        iconLayoutParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
    }

    @Override
    public void initConfigBeforeView() {
        
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        
    }

    /**
     * Unlike setContent, this uses the views without null checks, so initView must have run. The
     * icon is hidden with alpha 0 rather than GONE, so it keeps its space in the layout.
     */
    public void setSelectStatus(boolean selected) {
        if (selected) {
            iconView.setAlpha(1f);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            titleView.setAlpha(1f);
            descView.setTextColor(Color.parseColor("#FF0D1121"));
        } else {
            iconView.setAlpha(0f);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            titleView.setAlpha(0.4f);
            descView.setTextColor(Color.parseColor("#FFC2C4CC"));
        }
    }

    public Home6NewsTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Home6NewsTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
