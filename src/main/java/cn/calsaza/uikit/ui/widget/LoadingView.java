/*
 * Shows a loading indicator with a hint label under it, and toggles it with show and hide. The
 * hint comes from the site text config, or from a local string when no config is given.
 */
package cn.calsaza.uikit.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import res.R;

/**
 * 加载中的进度条
 */
public class LoadingView extends BaseView {

    private ProgressBar progressBar;
    private TextView hintText;

    public LoadingView(@NonNull Context context) {
        super(context);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflates into this view and looks up the progress bar and the hint label; refreshText
        // needs hintText to be set here first.
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.loading_view, this);
        progressBar = view.findViewById(R.id.progress_bar);
        hintText = view.findViewById(R.id.loading_text);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // A null config falls back to the bundled in-loading string; otherwise the config's
        // loading text is shown.
        String loadingText = (null == textSiteConfig ? context.getString(R.string.in_loading) : textSiteConfig.getTextInLoading());
        hintText.setText(loadingText);
    }
}
