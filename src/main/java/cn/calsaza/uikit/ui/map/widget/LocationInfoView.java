/*
 * Shows a title and a subtitle by inflating a layout resource into this RelativeLayout and keeping
 * the two TextViews found in it. setInfo then replaces both texts together.
 */
package cn.calsaza.uikit.ui.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calsaza.AppRes;

public class LocationInfoView extends RelativeLayout {
    private final TextView titleView;
    private final TextView subtitleView;

    public LocationInfoView(Context context) {
        this(context, null);
    }

    /**
     * Always sets both views, so a caller that wants to change only one must pass the current text
     * for the other.
     */
    public void setInfo(String title, String subTitle) {
        titleView.setText(title);
        subtitleView.setText(subTitle);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children, which lets the
     * findViewById lookups that follow find them.
     */
    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppRes.layout.view_location_info, this, true);
        titleView = findViewById(AppRes.id.tv_location_title);
        subtitleView = findViewById(AppRes.id.tv_location_subtitle);
    }
}
