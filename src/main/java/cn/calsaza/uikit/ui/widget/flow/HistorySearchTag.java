/*
 * Builds a clickable text chip for a past search term. createSearchTag makes the view, wires a
 * click listener, sets the text and gives it wrap-content params with 10 dp right and bottom
 * margins. initView inflates the history_search_tag layout into the view and keeps its History_Tag
 * text view, which setSearchTag later fills. A tap on the text calls onTagClick, which reports the
 * tag through the stored CodedResultListener.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import app.R;
import callback2.CodedResultListener;

public class HistorySearchTag extends BaseView {

    private TextView textView;
    private CodedResultListener<String> clickListener;

    public HistorySearchTag(@NonNull Context context) {
        super(context);
    }

    public HistorySearchTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HistorySearchTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The wrapper lambda checks listener for null on each click, so a null listener gives a chip
     * whose taps do nothing. Setting the listener before or after the text makes no difference,
     * since the click handler reads clickListener only when tapped.
     */
    public static HistorySearchTag createSearchTag(@NonNull Context context, String tag, CodedResultListener<String> listener) {
        HistorySearchTag searchTag = new HistorySearchTag(context);
        searchTag.setOnClickTagListener((code, index, result) -> {
            if (listener != null) {
                listener.onResult(code, index, result);
            }
        });
        searchTag.setSearchTag(tag);

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));

        // LinearLayout.LayoutParams copies the margins from marginLayoutParams and is itself a
        // MarginLayoutParams, so a parent that casts to MarginLayoutParams, such as
        // MultiLineFlowLayout, can read them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginLayoutParams);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        searchTag.setLayoutParams(params);
        return searchTag;
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Inflate对应的布局文件
     */
    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.history_search_tag, this);
        textView = getView(view, R.id.History_Tag);
    }

    @Override
    public void refreshText(TextSiteConfigResp configData) {

    }

    public void setOnClickTagListener(CodedResultListener<String> listener){
        clickListener = listener;
    }

    /**
     * An empty or null tag returns before touching the view, leaving any earlier text and click
     * handler in place.
     */
    public void setSearchTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        textView.setText(tag);
        textView.setOnClickListener(v -> onTagClick(tag, v));
    }

    /**
     * Code and index are always 0, so only the tag string carries information.
     */
    private void onTagClick(String tag, View view) {
        if (clickListener != null) {
            clickListener.onResult(0, 0, tag);
        }
    }
}
