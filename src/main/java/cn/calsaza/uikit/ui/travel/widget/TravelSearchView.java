/*
 * Provides the travel home search bar: a FrameLayout that inflates the search view layout into
 * itself and wires clicks on the city text and on the search container. Both kinds of click are
 * forwarded to one OnSearchViewClickListener and are dropped while none is set. Callers change the
 * displayed city and hint through the setters.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.ui.travel.TravelResources;

/**
 * Description: 旅游首页 搜索view
 */
public class TravelSearchView extends FrameLayout {
    private final Context context;
    // 提示文字
    private TextView searchHintText;
    private TextView cityText;
    /**
     * Single receiver for both click types; each setOnSearchViewClickListener call replaces it,
     * and it may be null.
     */
    private OnSearchViewClickListener searchViewClickListener;


    public TravelSearchView(@NonNull Context context) {
        this(context, null);
    }

    public TravelSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's views under this FrameLayout, so the returned
        // view is this and the lookups below search its new children.
        View view = inflate(context, TravelResources.Layout2.viewTravelSearchView, this);
        cityText = view.findViewById(TravelResources.Id.cityTextId);
        cityText.setOnClickListener(v -> onCityClicked(v));
        ViewGroup searchContainer = view.findViewById(TravelResources.Id.searchContainerId);
        searchContainer.setOnClickListener(v -> onSearchClicked(searchContainer, v));
        searchHintText = view.findViewById(TravelResources.Id.searchHintTextId);
    }

    private void onCityClicked(View v) {
        if (null != searchViewClickListener) {
            searchViewClickListener.onCityClick();
        }
    }

    private void onSearchClicked(ViewGroup searchContainer, View v) {
        // Repeated taps on the container that CommonUtil.isFastDoubleClick reports are ignored
        // before the listener is reached.
        if (CommonUtil.isFastDoubleClick(searchContainer)) {
            return;
        }
        // 搜索
        if (null != searchViewClickListener) {
            searchViewClickListener.onSearchClick();
        }
    }

    public void setCity(String city) {
        if (null != cityText) {
            cityText.setText(city);
        }
    }

    public void setSearchHint(String searchHint) {
        if (null != searchHintText) {
            searchHintText.setText(searchHint);
        }
    }

    /**
     * Returns an empty string rather than null when the city view is absent, so the result can
     * always be compared or appended directly.
     */
    public String getCity() {
        if (null == cityText) {
            return "";
        }

        return cityText.getText().toString();
    }

    public TextView getCityTV() {
        return cityText;
    }

    public void setOnSearchViewClickListener(OnSearchViewClickListener searchViewClickListener) {
        this.searchViewClickListener = searchViewClickListener;
    }

    public interface OnSearchViewClickListener {
        void onCityClick();

        void onSearchClick();
    }
}
