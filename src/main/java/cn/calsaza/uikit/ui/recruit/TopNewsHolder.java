/*
 * Builds a two-row top-news item, each row a title and a publish date for one news entry, and
 * reports a tapped title to OnNewsClickListener with that entry. A null entry hides its row's
 * title and date with INVISIBLE, keeping the row's space, and its title ignores taps.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.TopNewsInfo;

public class TopNewsHolder extends ViewProvider {

    private final Context context;

    private final TopNewsInfo first, second;

    public TopNewsHolder(@NonNull Context context,
                         TopNewsInfo firstNews,
                         TopNewsInfo secondNews) {
        this.context = context;
        this.first = firstNews;
        this.second = secondNews;
    }

    /**
     * Taps that CommonUtil reports as a fast repeat on the title are dropped. The listener and
     * entry are checked at tap time, so the listener can be set after getRootView.
     */
    private void onFirstNewsClicked(TextView view, View anchorView) {
        if (CommonUtil.isFastDoubleClick(view)) {
            return;
        }
        if (listener != null && first != null) {
            listener.onNewsClick(first);
        }
    }

    private void onSecondNewsClicked(TextView view, View anchorView) {
        if (CommonUtil.isFastDoubleClick(view)) {
            return;
        }
        if (listener != null && second != null) {
            listener.onNewsClick(second);
        }
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, RecruitResources.Layout2.itemRecruitTopNews, null);

        TextView titleTv = rootView.findViewById(RecruitResources.Id.tvFirstNewsTitle);
        // The click handler is attached even when first is null; the null check in
        // onFirstNewsClicked keeps such a tap from reaching the listener.
        titleTv.setOnClickListener(anchorView -> onFirstNewsClicked(titleTv, anchorView));

        TextView dateTv = rootView.findViewById(RecruitResources.Id.tvFirstNewsDate);

        if (first != null) {
            titleTv.setVisibility(View.VISIBLE);
            // Titles go through CommonUtil.htmlToText before display, while dates are shown as
            // given.
            titleTv.setText(CommonUtil.htmlToText(first.getTitle()));

            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(first.getPublishDate());
        }
        else {
            titleTv.setVisibility(View.INVISIBLE);
            dateTv.setVisibility(View.INVISIBLE);
        }

        TextView secondTitle = rootView.findViewById(RecruitResources.Id.tvSecondNewsTitle);
        secondTitle.setOnClickListener(anchorView -> onSecondNewsClicked(secondTitle, anchorView));

        TextView secondDate = rootView.findViewById(RecruitResources.Id.tvSecondNewsDate);

        // Same handling as the first row, for the second entry.
        if (second != null) {
            secondTitle.setVisibility(View.VISIBLE);
            secondTitle.setText(CommonUtil.htmlToText(second.getTitle()));

            secondDate.setVisibility(View.VISIBLE);
            secondDate.setText(second.getPublishDate());
        }
        else {
            secondTitle.setVisibility(View.INVISIBLE);
            secondDate.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    public interface OnNewsClickListener {
        void onNewsClick(TopNewsInfo newsInfo);
    }

    private OnNewsClickListener listener;

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }
}
