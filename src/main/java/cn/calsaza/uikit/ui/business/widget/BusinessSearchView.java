/*
 * Shows a search bar with a city selector and a search hint. The city part is hidden when the site
 * has a single city. A city tap calls onCityClick, while a tap on either the hint or the icon
 * calls onSearchClick, each guarded against fast repeat taps and ignored until a listener is set.
 * The city label and the hint text can be read or set.
 */
package cn.calsaza.uikit.ui.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.uikit.ui.business.BusinessResources;

public class BusinessSearchView extends FrameLayout {
    private TextView cityView;
    private TextView searchHintView;

    private OnSearchViewClickListener listener;
    private final Context context;

    public BusinessSearchView(@NonNull Context context) {
        this(context, null);
    }

    public BusinessSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(BusinessResources.LayoutRes2.business_search_view, this);
        int cityGroupResId = BusinessResources.IdRes.layout_city;
        // Visibility is decided once, at construction, and nothing here recomputes it later.
        findViewById(cityGroupResId).setVisibility(SiteCityUtils.isSingleSiteCity(context) ? GONE : VISIBLE);
        cityView = findViewById(BusinessResources.IdRes.tv_city);
        ViewGroup cityGroup = findViewById(cityGroupResId);
        // The lambdas capture the exact views, so each double-click guard is keyed on the view
        // that was tapped.
        cityGroup.setOnClickListener(v -> onCityGroupClick(cityGroup, v));
        searchHintView = findViewById(BusinessResources.IdRes.tv_search_hint);
        searchHintView.setOnClickListener(this::onSearchHintClick);
        ImageView searchIcon = findViewById(BusinessResources.IdRes.iv_search);
        searchIcon.setOnClickListener(v -> onSearchIconClick(searchIcon, v));
    }

    private void onCityGroupClick(ViewGroup cityGroup, View v) {
        if (CommonUtil.isFastDoubleClick(cityGroup)) {
            return;
        }
        if (listener != null) {
            listener.onCityClick();
        }
    }

    private void onSearchHintClick(View v) {
        if (CommonUtil.isFastDoubleClick(searchHintView)) {
            return;
        }
        if (listener != null) {
            listener.onSearchClick();
        }
    }

    /**
     * Leads to the same callback as the hint, but with its own double-click guard, so a quick tap
     * on each view can both get through.
     */
    private void onSearchIconClick(ImageView searchIcon, View v) {
        if (CommonUtil.isFastDoubleClick(searchIcon)) {
            return;
        }
        if (listener != null) {
            listener.onSearchClick();
        }
    }

    /**
     * Returns the city label's current text, or an empty string when the layout has no city label.
     */
    public String getCityAddr() {
        if (cityView == null) {
            return "";
        }
        return cityView.getText().toString();
    }

    public void setCityAddr(String cityAddr) {
        if (cityView != null) {
            cityView.setText(cityAddr);
        }
    }

    public void setSearchHint(String hint) {
        if (searchHintView != null) {
            searchHintView.setText(hint);
        }
    }

    public void setOnSearchViewClickListener(OnSearchViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. The hint and the icon share onSearchClick, so the host cannot tell
     * which one was tapped.
     */
    public interface OnSearchViewClickListener {
        void onCityClick();

        void onSearchClick();
    }
}
