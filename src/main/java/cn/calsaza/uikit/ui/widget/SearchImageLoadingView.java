/*
 * Shows the loading label for image search, filled from the cached site config, or from a string
 * resource when none is cached. BaseView calls the two hooks: initConfigBeforeView asks
 * refreshText to set the label, and initView inflates the layout and finds the label.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import res.R;

/**
 * 以图搜图进度条
 */
public class SearchImageLoadingView extends BaseView {

    /* ===================== 变量 ===================== */

    private TextView loadingText;

    public SearchImageLoadingView(@NonNull Context context) {
        super(context);
    }

    public SearchImageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchImageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // refreshText does nothing while loadingText is still null, so this call only sets text if
        // initView has already run.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.layout_search_image_loading, this);
        loadingText = getView(view, R.id.loading_text);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (loadingText != null) {
            // A null config falls back to R.string.adv_loading_text; otherwise the config's search
            // text is used.
            loadingText.setText(config == null ? context.getString(R.string.adv_loading_text) : config.getTextInSearchImage());
        }
    }
}
