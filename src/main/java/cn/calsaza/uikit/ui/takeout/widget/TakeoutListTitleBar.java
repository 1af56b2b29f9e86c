/*
 * Provides the shared title bar for takeout screens, with a back button, a search hint and a
 * location label. Each tap is dropped if it follows too quickly after an earlier one, then
 * reported to OnClickTitleBarListener as onBack, onSearch or onLocation. The search hint text
 * comes from refreshText and the address from setLocAddress, and both write to views created in
 * initView.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

/**
 * 外卖模块 - 共用的头部标题栏视图
 * <p>
 */
public class TakeoutListTitleBar extends BaseView {
    private ImageView backIcon;//返回按钮
    private TextView searchHintView;//搜索框
    private TextView locationView;//地址
    private OnClickTitleBarListener clickListener;//监听

    public TakeoutListTitleBar(@NonNull Context context) {
        super(context);
    }

    public TakeoutListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflated into this view. The three child views and their handlers are bound here, and
        // refreshText needs them to exist.
        View view = View.inflate(context, TakeoutResources.LayoutIds.view_takeout_list_title_bar, this);
        backIcon = getView(view, TakeoutResources.ViewIds.iv_back);//返回按钮
        backIcon.setOnClickListener(this::onBackIconClicked);
        searchHintView = getView(view, TakeoutResources.ViewIds.tv_search_hint);//搜索框
        searchHintView.setOnClickListener(this::onSearchClicked);
        locationView = getView(view, TakeoutResources.ViewIds.tv_location);//定位框
        locationView.setOnClickListener(this::onLocationClicked);
    }

    /**
     * 点击返回
     *
     * @param view
     */
    private void onBackIconClicked(View view) {
        // Each handler runs the fast-click check on its own view, then does nothing if no listener
        // is set.
        if (CommonUtil.isFastDoubleClick(backIcon)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onBack();
        }
    }

    /**
     * 打开搜索
     *
     * @param view
     */
    private void onSearchClicked(View view) {
        if (CommonUtil.isFastDoubleClick(searchHintView)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onSearch();
        }
    }

    /**
     * 打开定位选择
     *
     * @param view
     */
    private void onLocationClicked(View view) {
        if (CommonUtil.isFastDoubleClick(locationView)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onLocation();
        }
    }

    /**
     * Uses the config's search hint when a config is present, otherwise the bundled string.
     * searchHintView must already exist.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        //搜索框
        searchHintView.setText(config == null ? context.getString(TakeoutResources.StringRes2.search_hint) : config.getTextSearchHint());
    }


    /**
     * 设置定位地址
     *
     * @param locAddress
     */
    public void setLocAddress(String locAddress) {
        // Does nothing until initView has created the location view.
        if (locationView != null) {
            // Addresses longer than 9 characters are cut to their first 8 characters plus "...".
            // For example, a 10-character address keeps its first 8, while an address of exactly 9
            // characters is shown in full.
            if (locAddress.length() > 9) {
                locationView.setText(TextUtils.concat(locAddress.substring(0, 8), "..."));
            } else {
                locationView.setText(locAddress);
            }
        }
    }

    /**
     * 设置监听
     *
     * @param clickListener
     */
    public void setOnClickTitleBarListener(OnClickTitleBarListener clickListener) {
        // Only one listener is kept. A later call replaces it, and null disables all three
        // callbacks.
        this.clickListener = clickListener;
    }


    public interface OnClickTitleBarListener {
        /**
         * 点击返回按钮
         */
        void onBack();

        /**
         * 点击搜索框
         */
        void onSearch();

        /**
         * 点击定位框
         */
        void onLocation();
    }

}
