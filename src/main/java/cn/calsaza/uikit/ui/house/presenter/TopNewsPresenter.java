/*
 * Shows up to two top-news headlines, each in its own text view, and reports a tapped headline to
 * an OnTopNewsClickListener. Both headlines are fixed at construction and drawn when getRootView
 * inflates the layout. A null headline leaves its view invisible but still taking up space.
 */
package cn.calsaza.uikit.ui.house.presenter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.house.HouseResource;

public class TopNewsPresenter extends ViewProvider {

    private final Context context;
    private final TopNewsInfo firstNews;
    private final TopNewsInfo secondNews;
    private OnTopNewsClickListener listener;

    public TopNewsPresenter(@NonNull Context context, TopNewsInfo firstNews, TopNewsInfo secondNews) {
        this.context = context;
        this.firstNews = firstNews;
        this.secondNews = secondNews;
    }

    /**
     * Drops the tap when CommonUtil.isFastDoubleClick reports it for this view. It also does
     * nothing when no listener is set or there is no first headline.
     */
    private void onFirstClick(TextView view, View l){
        if (CommonUtil.isFastDoubleClick(view)){
            return;
        }
        if (null != listener && null != firstNews){
            listener.onNewsClick(firstNews);
        }
    }

    private void onSecondClick(TextView view, View l){
        if (CommonUtil.isFastDoubleClick(view)){
            return;
        }
        if (null != listener && null != secondNews){
            listener.onNewsClick(secondNews);
        }
    }

    @Override
    public View getRootView() {
        View v = View.inflate(context, HouseResource.LayoutIds.layout_house_top_news,null);
        TextView topFirstTextView = v.findViewById(HouseResource.IdRes.tv_top_news_first);
        // The click listener is attached even when firstNews is null, and onFirstClick then
        // ignores the tap.
        topFirstTextView.setOnClickListener(l -> onFirstClick(topFirstTextView,l));
        if (null != firstNews) {
            topFirstTextView.setVisibility(View.VISIBLE);
            // The title is parsed as HTML in legacy mode, so markup in it is rendered rather than
            // shown as raw text.
            topFirstTextView.setText(Html.fromHtml(firstNews.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            // INVISIBLE rather than GONE keeps this slot's space, so the second headline does not
            // move up into it.
            topFirstTextView.setVisibility(View.INVISIBLE);
        }
        TextView topSecondTextView = v.findViewById(HouseResource.IdRes.tv_top_news_second);
        topSecondTextView.setOnClickListener(l -> onSecondClick(topSecondTextView,l));
        if (null != secondNews) {
            topSecondTextView.setVisibility(View.VISIBLE);
            topSecondTextView.setText(Html.fromHtml(secondNews.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            topSecondTextView.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    public void setOnTopNewsClickListener(OnTopNewsClickListener listener){
        this.listener = listener;
    }

    public interface OnTopNewsClickListener{
        void onNewsClick(TopNewsInfo info);
    }
}
