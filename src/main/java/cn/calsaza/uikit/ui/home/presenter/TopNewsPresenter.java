/*
 * Builds a two-headline text block and reports a tapped row as its TopNewsInfo. Each row shows the
 * news type as plain text when present and the title rendered from HTML. A missing news makes its
 * row invisible, and taps on that row do nothing. Taps are filtered through
 * CommonUtil.isFastDoubleClick on the tapped row.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.TopNewsInfo;

public class TopNewsPresenter extends ViewProvider {
    public interface OnTopNewsClickListener{
        void onNewsSelected(TopNewsInfo value);
    }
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
     * Returns early on a fast double click; otherwise selects the first news only if both a
     * listener and the news exist.
     */
    private void onFirstClick(LinearLayout itemLayout, View view) {
        if (CommonUtil.isFastDoubleClick(itemLayout)) {
            return;
        }
        if (listener != null && firstNews != null) {
            listener.onNewsSelected(firstNews);
        }
    }

    private void onSecondClick(LinearLayout itemLayout, View view) {
        if (CommonUtil.isFastDoubleClick(itemLayout)) {
            return;
        }
        if (listener != null && secondNews != null) {
            listener.onNewsSelected(secondNews);
        }

    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.topNewsView,null);
        //第一条
        final LinearLayout itemLayout = view.findViewById(AppResources.ViewIds.topNewsFirstItem);
        // Click handlers are attached before the null checks below; onFirstClick and onSecondClick
        // themselves ignore a null news.
        itemLayout.setOnClickListener(v -> onFirstClick(itemLayout,v));
        final LinearLayout itemLayout1 = view.findViewById(AppResources.ViewIds.topNewsSecondItem);
        itemLayout1.setOnClickListener(v -> onSecondClick(itemLayout1,v));
        TextView outNewsTopTitle = view.findViewById(AppResources.ViewIds.firstNewsTitle);
        TextView type = view.findViewById(AppResources.ViewIds.firstNewsType);
        if (firstNews != null) {
            if (!TextUtils.isEmpty(firstNews.getType())) {
                // Unlike the image variant, the type is shown as it is, with no format string.
                type.setText(firstNews.getType());
                type.setVisibility(View.VISIBLE);
            } else {
                type.setVisibility(View.GONE);
            }
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            outNewsTopTitle.setText(Html.fromHtml(firstNews.getTitle()));
        } else {
            // INVISIBLE keeps the row's space in the layout instead of collapsing it, as GONE
            // would.
            itemLayout.setVisibility(View.INVISIBLE);
        }
        TextView type1 = view.findViewById(AppResources.ViewIds.secondNewsType);
        TextView outNewsTopTitle1 = view.findViewById(AppResources.ViewIds.secondNewsTitle);
        if (secondNews != null) {
            if (!TextUtils.isEmpty(secondNews.getType())) {
                // The second row follows the same rules as the first: a plain type label when
                // non-empty, and an HTML title.
                type1.setText(secondNews.getType());
                type1.setVisibility(View.VISIBLE);
            } else {
                type1.setVisibility(View.GONE);
            }
            outNewsTopTitle1.setText(Html.fromHtml(secondNews.getTitle()));
        } else {
            itemLayout1.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void setListener(OnTopNewsClickListener listener) {
        this.listener = listener;
    }
}
