/*
 * A FrameLayout that inflates widget_alpha and shows a single heading string in its text view.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * 首字母
 */
public class GroupCityAlphaView extends FrameLayout {

    private TextView alphaTextView;
    private Context context;

    public GroupCityAlphaView(@NonNull Context context) {
        this(context, null);
    }


    public GroupCityAlphaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupCityAlphaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflateView();
    }

    private void inflateView() {
        // Inflating with this as the root makes the layout a child of this frame.
        View inflate = View.inflate(context, R.layout.widget_alpha, this);

        alphaTextView = inflate.findViewById(R.id.textView_alpha);
    }


    /**
     * This String overload sits beside View.setAlpha(float) and sets the heading text, not the
     * view's transparency.
     */
    public void setAlpha(String alpha) {
        alphaTextView.setText(alpha);
    }

}
