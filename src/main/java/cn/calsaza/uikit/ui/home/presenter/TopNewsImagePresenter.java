/*
 * Builds a two-headline news block with an optional thumbnail and reports each tap as the tapped
 * TopNewsInfo. Each headline row shows an optional type label and an HTML-rendered title, or
 * becomes invisible when its news is null. The thumbnail comes from the first news's top image URL
 * if it has one, otherwise from the second's, and tapping it selects the news it came from. Every
 * tap is filtered through CommonUtil.isFastDoubleClick on the tapped view.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.TopNewsInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopNewsImagePresenter extends ViewProvider {
    public interface OnTopNewsImageClickListener{
        void onNewsSelected(TopNewsInfo value);
    }

    private final Context context;
    private final TopNewsInfo firstNews;
    private final TopNewsInfo secondNews;
    private OnTopNewsImageClickListener listener;

    public TopNewsImagePresenter(@NonNull Context context, TopNewsInfo firstNews, TopNewsInfo secondNews) {
        this.context = context;
        this.firstNews = firstNews;
        this.secondNews = secondNews;
    }

    /**
     * Row taps are ignored when the first news is null; in that case the row is also made
     * invisible.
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

    /**
     * No null check on the news is needed here, because the image listener is attached only when
     * that news has a top image URL.
     */
    private void onFirstImageClick(ImageView itemLayout, View view) {
        if (CommonUtil.isFastDoubleClick(itemLayout)) {
            return;
        }
        if (listener != null) {
            listener.onNewsSelected(firstNews);
        }
    }

    /**
     * Like onFirstImageClick, this is reached only when the second news supplied the thumbnail.
     */
    private void onSecondImageClick(ImageView itemLayout, View view) {
        if (CommonUtil.isFastDoubleClick(itemLayout)) {
            return;
        }
        if (listener != null) {
            listener.onNewsSelected(secondNews);
        }
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.topNewsImageView,null);
        //第一条
        final LinearLayout itemLayout = view.findViewById(AppResources.ViewIds.imageNewsFirstItem);
        itemLayout.setOnClickListener(v -> onFirstClick(itemLayout,v));
        final LinearLayout itemLayout1 = view.findViewById(AppResources.ViewIds.imageNewsSecondItem);
        itemLayout1.setOnClickListener(v -> onSecondClick(itemLayout1,v));

        TextView type = view.findViewById(AppResources.ViewIds.firstNewsType);
        TextView outNewsTopTitle = view.findViewById(AppResources.ViewIds.firstNewsTitle);
        if (firstNews != null) {
            if (!TextUtils.isEmpty(firstNews.getType())) {
                type.setVisibility(View.VISIBLE);
                // The type is wrapped in the newsTypeFormat string resource rather than shown as
                // it is.
                type.setText(context.getString(AppResources.StringRes2.newsTypeFormat,firstNews.getType()));
            } else {
                type.setVisibility(View.GONE);
            }
            outNewsTopTitle.setText(Html.fromHtml(firstNews.getTitle()));
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            itemLayout.setVisibility(View.INVISIBLE);
        }
        TextView type1 = view.findViewById(AppResources.ViewIds.secondNewsType);
        TextView outNewsTopTitle1 = view.findViewById(AppResources.ViewIds.secondNewsTitle);
        if (secondNews != null) {
            if (!TextUtils.isEmpty(secondNews.getType())) {
                type1.setVisibility(View.VISIBLE);
                type1.setText(context.getString(AppResources.StringRes2.newsTypeFormat,secondNews.getType()));
            } else {
                type1.setVisibility(View.GONE);
            }
            outNewsTopTitle1.setText(Html.fromHtml(secondNews.getTitle()));
        } else {
            itemLayout1.setVisibility(View.INVISIBLE);
        }
        final ImageView image = view.findViewById(AppResources.ViewIds.topNewsImage);
        // The first news wins. If both have a top image URL, only the first one's image is loaded
        // and a tap opens the first news; the second is used only when the first is null or has no
        // URL.
        if (firstNews != null && !TextUtils.isEmpty(firstNews.getTopShowUrl())) {
            // The size, scale and corner arguments go straight to ImageLoader, with rounded
            // corners on all sides.
            ImageLoader.loadStringSizedScaled(context, firstNews.getTopShowUrl(), 50f, 50f, 0f, RoundedCornersTransformation.CornerType.ALL, 22, -1, image);
            image.setVisibility(View.VISIBLE);
            image.setOnClickListener(v -> onFirstImageClick(image,v));
        } else if (secondNews != null && !TextUtils.isEmpty(secondNews.getTopShowUrl())) {
            ImageLoader.loadStringSizedScaled(context, secondNews.getTopShowUrl(), 50f, 50f, 0f, RoundedCornersTransformation.CornerType.ALL, 22, -1, image);
            image.setVisibility(View.VISIBLE);
            image.setOnClickListener(v -> onSecondImageClick(image,v));
        } else {
            // When neither news has a URL, the thumbnail is hidden and no image click listener is
            // set.
            image.setVisibility(View.GONE);
        }
        return view;
    }

    public void setListener(OnTopNewsImageClickListener listener) {
        this.listener = listener;
    }
}
