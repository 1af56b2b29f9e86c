/*
 * Shows three sort tabs (general sort, sales first and default) and keeps exactly one styled as
 * selected. Each tap is reported to an optional listener. initConfigBeforeView resolves the
 * labels, preferring the cached site text config and falling back to string resources. initView
 * then applies those labels, attaches click handlers and selects the general sort tab. Each click
 * handler restyles all three tabs before notifying the listener, so the selected look changes even
 * when no listener is set.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.databinding.ViewWaimaiListSortTabsBinding;

public class WaimaiListSortTabsView extends BaseBindingView<ViewWaimaiListSortTabsBinding> {

    public WaimaiListSortTabsView(@NonNull Context context) {
        super(context);
    }

    public WaimaiListSortTabsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiListSortTabsView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initView reads these labels, so they stay null there unless initConfigBeforeView has already
     * run.
     */
    private String generalSortText;
    private String defaultTabText;
    private String salesFirstText;

    private OnSortTabsClickListener sortTabsListener;
    public interface OnSortTabsClickListener {
        void onGeneralSort();
        void onSalesFirst();
        void onDefaultTab();
    }

    @Override
    public void initConfigBeforeView() {

        // A null config means no cached site text, and both configurable labels then come from
        // string resources.
        final TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);

        // 综合排序
        generalSortText = resp == null
                ? context.getString(TakeoutResources.StringRes2.general_sort) : resp.getTextGeneralSort();

        // The default tab label always comes from resources and never from the config.
        defaultTabText = context.getString(TakeoutResources.StringRes2.default_tab);

        // 销量优先
        salesFirstText = resp == null
                ? context.getString(TakeoutResources.StringRes2.sales_first) : resp.getTextSalesFirst();

    }

    @Override
    public void refreshText(TextSiteConfigResp respData) {

    }

    /**
     * Replaces only the general sort tab's text and leaves its selected style as it is. Without a
     * binding nothing happens.
     */
    public void setSortCategoryName(final String categoryName) {
        if (getBinding() == null) {
            return;
        }

        getBinding().generalSortTab.setText(categoryName);
    }

    /**
     * The other two tabs are deselected before this one is selected, and only then is the listener
     * notified.
     */
    private void onGeneralSortClicked(View view) {
        updateTabStyle(getBinding().salesFirstTab, false);
        updateTabStyle(getBinding().defaultTab, false);
        updateTabStyle(getBinding().generalSortTab, true);

        if (sortTabsListener != null) {
            sortTabsListener.onGeneralSort();
        }
    }

    /**
     * Same pattern as the general sort handler: the sales first tab becomes the only selected tab,
     * then onSalesFirst is called.
     */
    private void onSalesFirstClicked(View view) {
        updateTabStyle(getBinding().defaultTab, false);
        updateTabStyle(getBinding().generalSortTab, false);
        updateTabStyle(getBinding().salesFirstTab, true);

        if (sortTabsListener != null) {
            sortTabsListener.onSalesFirst();
        }
    }

    /**
     * The default tab becomes the only selected tab, then onDefaultTab is called.
     */
    private void onDefaultTabClicked(View view) {
        updateTabStyle(getBinding().salesFirstTab, false);
        updateTabStyle(getBinding().generalSortTab, false);
        updateTabStyle(getBinding().defaultTab, true);

        if (sortTabsListener != null) {
            sortTabsListener.onDefaultTab();
        }
    }

    /**
     * A selected tab gets dark text at 13sp in bold. An unselected tab gets grey text at 12sp in
     * normal weight. A null tab is ignored.
     */
    private void updateTabStyle(TextView tab, boolean bSelected) {
        if (tab == null) return;
        tab.setTextColor(Color.parseColor(bSelected ? "#FF131626" : "#FF666666"));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, bSelected ? 13 : 12);
        tab.setTypeface(bSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected ViewWaimaiListSortTabsBinding createBinding() {
        return ViewWaimaiListSortTabsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();

        getBinding().generalSortTab.setText(generalSortText);
        getBinding().generalSortTab.setOnClickListener(this::onGeneralSortClicked);

        getBinding().salesFirstTab.setText(salesFirstText);
        getBinding().salesFirstTab.setOnClickListener(this::onSalesFirstClicked);

        getBinding().defaultTab.setText(defaultTabText);
        getBinding().defaultTab.setOnClickListener(this::onDefaultTabClicked);


        // This initial selection of general sort does not call the listener, because no click
        // handler runs.
        updateTabStyle(getBinding().salesFirstTab, false);
        updateTabStyle(getBinding().defaultTab, false);
        updateTabStyle(getBinding().generalSortTab, true);
    }

    /**
     * Only one listener is held. Replacing it drops the earlier one, and null silences tab
     * callbacks.
     */
    public void setOnClickSortTabsListener(OnSortTabsClickListener sortTabsListener) {
        this.sortTabsListener = sortTabsListener;
    }
}
