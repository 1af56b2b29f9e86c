/*
 * Builds a clickable chip for a trending search keyword. createSearchTag makes the view, stores a
 * null-checking wrapper around the caller's listener, fills the text from a HotSearchResp and
 * gives it wrap-content params with 10 dp right and bottom margins. Those params are the margin
 * type that MultiLineFlowLayout casts to. initView inflates hot_search_tag into the view and keeps
 * its Hot_Key text view. The chip shows the response's HTML keyword as styled text, but a tap
 * reports the plain keyword.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import app.R;
import callback2.CodedResultListener;

public class HotSearchTag extends BaseView {

    private TextView textView;
    private CodedResultListener<String> clickListener;

    public HotSearchTag(@NonNull Context context) {
        super(context);
    }

    public HotSearchTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSearchTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static HotSearchTag createSearchTag(@NonNull Context context, HotSearchResp data, CodedResultListener<String> listener) {
        HotSearchTag searchTag = new HotSearchTag(context);
        searchTag.setOnClickTagListener((code, index, result) -> {
            if (listener != null) {
                listener.onResult(code, index, result);
            }
        });
        searchTag.setSearchTag(data);

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));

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
        View view = View.inflate(context, R.layout.hot_search_tag, this);
        textView = getView(view, R.id.Hot_Key);
    }

    @Override
    public void refreshText(TextSiteConfigResp configData) {

    }

    public void setOnClickTagListener(CodedResultListener<String> listener) {
        clickListener = listener;
    }

    /**
     * Null data or an empty HTML keyword returns early. The text view is then left as the layout
     * or an earlier call set it, and no click handler is added.
     */
    public void setSearchTag(HotSearchResp data) {
        if (data == null) {
            return;
        }

        String htmlKeyword = data.getHtmlKeyword();
        if (TextUtils.isEmpty(htmlKeyword)) {
            return;
        }

        // Html.fromHtml turns the markup into styled text for display only. The click handler
        // captures data and reads getKeyword when tapped, so the reported string can differ from
        // the one shown.
        textView.setText(Html.fromHtml(htmlKeyword));
        textView.setOnClickListener(v -> onTagClick(data, v));
    }

    private void onTagClick(HotSearchResp data, View view) {
        if (clickListener != null) {
            // Code and index are always 0, so only the keyword carries information.
            clickListener.onResult(0, 0, data.getKeyword());
        }
    }
}
