/*
 * Builds a centred row with a spinner and a hint line in code, to serve as a refresh footer. Its
 * texts come from the cached site config when one is present, and otherwise from string resources.
 * They are read once, at construction. setNoMoreData switches the row between the loading state
 * and the no-more state and remembers the flag, and isNoMoreData reads it back.
 */
package cn.calsaza.uikit.ui.widget.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import res.R;

/**
 * Footer under a paged list: a small spinner with "loading" while more pages may come, a plain
 * "no more" line once setNoMoreData(true). As a refresh layout's footer it learns the end from the
 * layout's no-more calls.
 */
public class LoadingFooter extends SimpleComponent implements RefreshFooter {
    private String loadingText;
    private String noMoreText;

    private ProgressBar progressBar;
    private TextView hintText;
    private boolean noMoreData;

    public LoadingFooter(@NonNull Context context) {
        this(context, null);
    }

    public LoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    private void init(Context context) {
        // A null config means no cached site texts, so both lines fall back to string resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        loadingText = siteConfig == null ? context.getString(R.string.in_loading) : siteConfig.getTextInLoading();
        noMoreText = siteConfig == null ? context.getString(R.string.noMoreData) : siteConfig.getTextNoMore();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // 12dp of vertical padding, a 16dp spinner with 6dp after it, and 13sp grey text, all
        // converted to pixels for the device.
        int padding = DensityUtil.dpToPx(context, 12);
        row.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = DensityUtil.dpToPx(context, 16);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.setMarginEnd(DensityUtil.dpToPx(context, 6));
        row.addView(progressBar, progressParams);
        hintText = new TextView(context);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setTextColor(Color.GRAY);
        row.addView(hintText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must run after both views exist, because it touches them; it puts the footer in the
        // loading state from the start.
        setNoMoreData(false);
    }

    /** true: shows the "no more" line; false: shows the loading spinner. */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns true to tell the caller the footer handled the change.
        this.noMoreData = noMoreData;
        progressBar.setVisibility(noMoreData ? GONE : VISIBLE);
        hintText.setText(noMoreData ? noMoreText : loadingText);
        return true;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
