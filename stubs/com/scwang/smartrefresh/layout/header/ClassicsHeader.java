package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (no registry serves it): a header on the served
// kernel's SimpleComponent that shows one line of text for the refresh state.
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final TextView titleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText("下拉可以刷新");
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleText.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleText, params);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                titleText.setText("刷新完成");
                break;
            default:
                titleText.setText("下拉可以刷新");
                break;
        }
    }
}
