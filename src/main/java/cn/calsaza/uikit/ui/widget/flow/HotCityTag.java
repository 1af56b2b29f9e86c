/*
 * Shows one city name as a tag and announces taps on the default EventBus. All three constructors
 * end in the three-argument one, which inflates hot_cities_tag into this frame and sets a minimum
 * width on its text view. createHotCityTag builds a tag, fills it through setHotCityTag and gives
 * it wrap-content params with 7 dp left and 7.5 dp bottom margins. A tap posts an
 * EventOnSelectHotCity carrying the city data.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectHotCity;

import org.greenrobot.eventbus.EventBus;

import app.R;

public class HotCityTag extends FrameLayout {
    private TextView textView;

    public HotCityTag(Context context) {
        this(context, null);
    }

    public HotCityTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCityTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public static HotCityTag createHotCityTag(@NonNull Context context, SiteCityResp data) {
        HotCityTag searchTag = new HotCityTag(context);
        searchTag.setHotCityTag(data);

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(DensityUtil.dp2px(context, 7), 0, 0, DensityUtil.dp2px(context, 7.5f));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginLayoutParams);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        searchTag.setLayoutParams(params);
        return searchTag;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.hot_cities_tag;
        View inflate = inflater.inflate(layoutId, this);
        int textViewId = R.id.tv_city_name;
        textView = inflate.findViewById(textViewId);

        // The minimum width is a quarter of BaseActivity.windowWidth after 58 dp is taken off.
        // With windowWidth 1080 and 58 dp converted to 174 px, this gives (1080 - 174) / 4 = 226
        // px, because integer division drops the half. A minimum height of 0 lets the height
        // follow the text.
        int width = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 58)) / 4;
        textView.setMinWidth(width);
        textView.setMinHeight(0);
    }

    public void setHotCityTag(SiteCityResp data) {
        // Missing data or an empty Chinese name hides the tag with GONE, which MultiLineFlowLayout
        // skips when measuring and placing. The else branch sets VISIBLE, so a tag hidden by an
        // earlier call shows again.
        if (data == null || TextUtils.isEmpty(data.getChineseName())) {
            setVisibility(View.GONE);
        } else {
            String cityName = data.getChineseName();
            textView.setText(cityName);
            textView.setOnClickListener(v -> postSelectEvent(data, v));
            setVisibility(View.VISIBLE);
        }
    }

    private static void postSelectEvent(SiteCityResp data, View view) {
        EventBus.getDefault().post(new EventOnSelectHotCity(data));
    }
}
