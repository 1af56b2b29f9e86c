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

import cn.calsaza.function.util.DensityUtil;

/**
 * Footer under a paged list: a small spinner with "loading" while more pages may come, a plain
 * "no more" line once setNoMoreData(true).
 */
public class LoadingFooter extends LinearLayout {
    private static final String LOADING_TEXT = "加载中...";
    private static final String NO_MORE_TEXT = "没有更多了";

    private ProgressBar progressBar;
    private TextView hintText;
    private boolean noMoreData;

    public LoadingFooter(@NonNull Context context) {
        this(context, null);
    }

    public LoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(context, 12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = DensityUtil.dpToPx(context, 16);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.setMarginEnd(DensityUtil.dpToPx(context, 6));
        addView(progressBar, progressParams);
        hintText = new TextView(context);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setTextColor(Color.GRAY);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setNoMoreData(false);
    }

    /** true: shows the "no more" line; false: shows the loading spinner. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(noMoreData ? GONE : VISIBLE);
        hintText.setText(noMoreData ? NO_MORE_TEXT : LOADING_TEXT);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
