/*
 * Builds a title bar from an inflated layout holding a back button, a title text and a more
 * button. Taps on the two buttons are forwarded to an OnTitleBarClickListener after a
 * fast-double-click check. The views are looked up once in the constructor, so setTitle and
 * hideBackButton can be called right after construction.
 */
package cn.calsaza.uikit.ui.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.ui.circle.CircleResources;

public class CircleTitleBar extends FrameLayout {

    public interface OnTitleBarClickListener {
        void onBack();
        void onMore();
    }

    /**
     * Set in the constructor before initViews uses it for inflation.
     */
    private final Context context;

    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;

    private OnTitleBarClickListener titleBarListener;

    public CircleTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public CircleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's views to this FrameLayout, and
        // the returned root is used to find the children.
        View titleView = View.inflate(context, CircleResources.LayoutIds.titleBarLayout, this);

        backButton = titleView.findViewById(CircleResources.ViewIds.backButton);
        backButton.setOnClickListener(v-> {
            onBackClicked(v);
        });
        this.titleView = titleView.findViewById(CircleResources.ViewIds.titleView);
        moreButton = titleView.findViewById(CircleResources.ViewIds.moreButton);
        moreButton.setOnClickListener(v -> {
            onMoreClicked(v);
        });
    }

    private void onBackClicked(View view) {
        // Quick repeat taps are dropped, and with no listener set a tap does nothing.
        if(CommonUtil.isFastDoubleClick(backButton))
            return;
        if(titleBarListener != null)
            titleBarListener.onBack();
    }

    private void onMoreClicked(View view) {
        if(CommonUtil.isFastDoubleClick(moreButton))
            return;
        if(titleBarListener != null)
            titleBarListener.onMore();
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE; disabling it and making it
     * unclickable stops taps from reaching onBackClicked.
     */
    public void hideBackButton() {
        backButton.setVisibility(INVISIBLE);
        backButton.setEnabled(false);
        backButton.setClickable(false);
    }

    public void setOnClickTitleBarListener(OnTitleBarClickListener listener) {
        this.titleBarListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
