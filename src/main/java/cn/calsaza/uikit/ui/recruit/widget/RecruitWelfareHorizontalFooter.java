/*
 * Shows a grey vertical label as the load-more footer of a SmartRefreshLayout, and swaps its text
 * between two strings as the refresh state changes.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Footer at the end of the horizontal welfare list of an enterprise: a vertical "more" label
 * that reads "release to view" once pulled past the trigger.
 */
public class RecruitWelfareHorizontalFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Shown in every state except ReleaseToLoad, including the first state set by the constructor.
     */
    private static final String TEXT_PULL = "左滑查看更多";
    private static final String TEXT_RELEASE = "释放查看更多";

    private final TextView textView;

    public RecruitWelfareHorizontalFooter(@NonNull Context context) {
        super(context, null, 0);
        // Translate makes the footer slide in with the content as it is dragged, rather than
        // staying fixed behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        // A width of one em wraps the text after each character, so the label reads top to bottom.
        textView.setEms(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        textView.setText(TEXT_PULL);
        // Full height plus centering in this RelativeLayout-based component keeps the stacked
        // label in the middle of the pulled area.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(textView, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        textView.setText(newState == RefreshState.ReleaseToLoad ? TEXT_RELEASE : TEXT_PULL);
    }
}
