/*
 * Shows one search keyword as a clickable view. initView inflates the search_tag layout into this
 * frame and sends clicks on the whole frame to handleClick, which reports the stored
 * SearchKeywords. A non-empty keyword must have been set before clicks are reported.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calsaza.uikit.model.SearchKeywords;

import res.AppResources;

public class SearchTag extends FrameLayout {
    private TextView label;
    private SearchKeywords keywords;
    private OnKeywordClickListener listener;

    public SearchTag(Context context) {
        super(context);
        initView(context);
    }

    public SearchTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to the frame, so findViewById
        // below searches within it.
        View view = View.inflate(context, AppResources.LayoutIds.search_tag, this);
        label = view.findViewById(AppResources.ViewIds.search_tag_text);
        setOnClickListener(this::handleClick);
    }

    /**
     * Does nothing until both a listener and a keyword have been set.
     */
    private void handleClick(View view) {
        if (listener != null && keywords != null) {
            listener.onKeywordClick(keywords);
        }
    }


    public void setOnClickSearchTagListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null tag or an empty keyword returns early and leaves the previous text and keyword in
     * place. The text is parsed as HTML, so markup in the keyword is rendered as styling rather
     * than shown as characters.
     */
    public void setSearchTag(SearchKeywords tag) {
        if (tag == null) {
            return;
        }
        String text = tag.getKeyword();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        keywords = tag;
        label.setText(Html.fromHtml(text));
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(SearchKeywords tag);
    }
}
