package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HorizontalScrollView that reports its scroll position and its whole content width, for the
 * slide indicators under icon rows.
 */
public class HNHorizontalScrollView extends HorizontalScrollView {

    /** Called on every horizontal scroll change. */
    public interface OnHorizontalScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnHorizontalScrollChangeListener listener;

    public HNHorizontalScrollView(@NonNull Context context) {
        super(context);
    }

    public HNHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHorizontalScrollChangeListener(OnHorizontalScrollChangeListener listener) {
        this.listener = listener;
    }

    /** Width of the whole content. */
    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }
}
