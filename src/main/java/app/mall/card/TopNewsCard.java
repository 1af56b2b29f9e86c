/*
 * Inflates a top-news row with a type label and an HTML-formatted title, hides both when no
 * TopNewsInfo is given, and reports debounced title taps to the NewsClickListener.
 */
package app.mall.card;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.mall.MallResources;

public class TopNewsCard extends ViewProvider {
    private final Context context;
    private final TopNewsInfo news;
    private NewsClickListener listener;

    public TopNewsCard(@NonNull Context context, TopNewsInfo news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_top_news, null);
        TextView tvTitle = rootView.findViewById(MallResources.ViewIds.tv_top_news_title);

        // The click handler is attached even when news is null; onNewsClick then drops the tap
        // instead of calling the listener.
        tvTitle.setOnClickListener(v -> onNewsClick(tvTitle, v));

        TextView tvType = rootView.findViewById(MallResources.ViewIds.tv_top_news_type);

        if (news != null) {
            tvTitle.setVisibility(View.VISIBLE);
            // The title is parsed as HTML in legacy mode, so tags in it show as styled text rather
            // than as literal markup. No image getter or tag handler is passed.
            tvTitle.setText(Html.fromHtml(news.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));

            tvType.setVisibility(View.VISIBLE);
            tvType.setText(news.getType());
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the space of both views, so the row height stays the same.
            tvType.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    public void setListener(NewsClickListener listener) {
        this.listener = listener;
    }

    private void onNewsClick(TextView tvTitle, View view) {
        if (CommonUtil.isFastDoubleClick(tvTitle)) {
            return;
        }

        if (listener != null && news != null) {
            listener.onNewsClick(news);
        }
    }

    public interface NewsClickListener {
        void onNewsClick(TopNewsInfo news);
    }
}
