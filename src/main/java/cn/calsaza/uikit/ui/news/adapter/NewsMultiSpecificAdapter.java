/*
 * Shows a list of article rows followed by one trailing "more" row, or a single no-data row while
 * the list is empty. addArticles appends rows. refresh clears the list, reinserts the no-data row
 * and then calls addArticles, so in both cases the row count from getItemCount stays in step with
 * the change notifications. Taps on an article or on the more row pass a fast-double-click guard
 * and then go to one shared listener, which tells them apart by ARTICLE_CLICK and MORE_CLICK. The
 * no-data and more labels come from the cached site text config or, if there is none, from string
 * resources.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificArticleResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 资讯文章列表适配器，列表末尾附带“更多”入口
 */
public class NewsMultiSpecificAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<NewsSpecificArticleResp> {
    /**
     * Holds the application context rather than the one passed in; it is used for inflation,
     * strings and image loading.
     */
    private final Context context;

    /**
     * View type of the trailing more row; article rows use their position as their type, and the
     * no-data row uses -1.
     */
    private final int moreViewType = 102;
    /**
     * Only real articles are stored here; the no-data and more rows are not, which is why
     * getItemCount and getItemViewType add or special-case them.
     */
    private final List<NewsSpecificArticleResp> articles = new ArrayList<>();

    /**
     * Receives both kinds of click; while it is null, taps are ignored.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * Labels bound into the no-data and more rows; refreshText sets them.
     */
    private String noDataText, moreText;

    /**
     * The labels are loaded at once, so the first bind already has text.
     */
    public NewsMultiSpecificAdapter(Context context) {
        this.context = context.getApplicationContext();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Reports the article id with the position captured when the row was bound; a repeat tap
     * inside the guard's window on the same root view is dropped.
     */
    private void onArticleClick(ArticleHolder holder, int position, NewsSpecificArticleResp entry, View view) {
        if (CommonUtil.isFastDoubleClick(holder.root)) return;
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, ARTICLE_CLICK, entry.getId());
        }
    }

    /**
     * Action code sent to the listener for a tap on an article row.
     */
    public static final int ARTICLE_CLICK = 11;

    /**
     * Reports the tap with an empty string, since the more row carries no id.
     */
    private void onMoreClick(MoreHolder holder, int position, View view) {
        if (CommonUtil.isFastDoubleClick(holder.root)) return;
        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, MORE_CLICK, "");
        }
    }

    /**
     * Action code sent to the listener for a tap on the more row.
     */
    public static final int MORE_CLICK = 12;

    @Override
    public int getItemCount() {
        // An empty list gives one no-data row; otherwise every article plus the more row, so 3
        // articles give 4 rows.
        if (articles.isEmpty()) {
            return 1;
        }
        return articles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 articles, positions 0 and 1 return 0 and 1, and position 2 returns 102.
        if (articles.isEmpty()) {
            return -1;
        }
        if (position == articles.size()) {
            return moreViewType;
        }
        // 文章项以位置作为视图类型
        return position;
    }

    /**
     * Example: from empty, adding 3 removes row 0 and inserts 4 rows at 0 (3 articles and the more
     * row); with 3 already shown, adding 2 inserts positions 3 and 4 and pushes the more row from
     * 3 to 5.
     */
    public void addArticles(List<NewsSpecificArticleResp> items) {
        // The single no-data row that getItemCount reports is already counted, so an empty page
        // only rebinds it.
        if (items == null || items.isEmpty()) {
            if (articles.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // The first articles replace the no-data row and bring the "more" row after them.
        int more = articles.isEmpty() ? 1 : 0;
        if (more == 1) notifyItemRemoved(0);
        articles.addAll(items);
        notifyItemRangeInserted(articles.size() - items.size(), items.size() + more);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == getItemViewType(position)) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            noDataHolder.textView.setText(noDataText);
            return;
        }
        if (viewType == moreViewType) {
            MoreHolder moreHolder = (MoreHolder) holder;
            moreHolder.moreTextView.setText(moreText);
            moreHolder.root.setOnClickListener(view -> onMoreClick(moreHolder, position, view));
            return;
        }
        // Article rows index articles directly, because every row before the more row matches one
        // list entry.
        NewsSpecificArticleResp entry = articles.get(position);
        if (entry == null) return;
        ArticleHolder articleHolder = (ArticleHolder) holder;
        // A null image URL is replaced with an empty string before loading, and the cover
        // placeholder is passed along with it.
        ImageLoader.loadStringSizedScaled(context, entry.getImage() == null ? "" : entry.getImage(),
                150.0F, 100.0F, 4.0F, RoundedCornersTransformation.CornerType.TOP,
                22, NewsResources.DrawableIds.news_cover_placeholder, articleHolder.coverImage);
        articleHolder.titleView.setText(entry.getTitle());
        articleHolder.sourceView.setText(entry.getSource());
        // The lambda captures the bound position and entry, so the listener receives those values
        // whenever the tap comes.
        articleHolder.root.setOnClickListener(view -> onArticleClick(articleHolder, position, entry, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_no_data, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Forces the no-data row to 10 dp tall, overriding the height in its layout file.
            layoutParams.height = DensityUtil.dpToPx(context, 10.0F);
            return new NoDataHolder(view);
        }
        if (viewType == moreViewType) {
            View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_more_specific, parent, false);
            return new MoreHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.item_news_specific_article, parent, false);
        return new ArticleHolder(view);
    }

    @Override
    public void refresh(List<NewsSpecificArticleResp> newList) {
        // Example: with 3 articles, size is 4 and all 4 rows are removed; one no-data row is
        // inserted, and addArticles with 2 items then swaps it for 3 rows.
        int size = getItemCount();
        if (!articles.isEmpty()) {
            articles.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        // The emptied list shows its no-data row again; addArticles replaces or rebinds it.
        notifyItemInserted(0);
        addArticles(newList);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // A null config makes both labels fall back to the bundled string resources.
        noDataText = configResp == null ? context.getString(NewsResources.StringIds.no_data) : configResp.getTextNoData();
        moreText = configResp == null ? context.getString(NewsResources.StringIds.more_specific_articles) : configResp.getTextMoreSpecificArticles();
        // Every current row is rebound, so the new labels appear without reloading data.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<NewsSpecificArticleResp, Boolean> map) {

    }

    /**
     * Caches the views of one article row; root is both the click target and the key for the
     * double-click guard.
     */
    static class ArticleHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView coverImage;
        private final TextView titleView, sourceView;

        ArticleHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            coverImage = itemView.findViewById(NewsResources.ViewIds.news_cover_image_view);
            titleView = itemView.findViewById(NewsResources.ViewIds.news_title_text_view);
            sourceView = itemView.findViewById(NewsResources.ViewIds.news_source_text_view);
        }
    }

    /**
     * Caches the more row's label view and its root, which takes the tap.
     */
    static class MoreHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView moreTextView;

        MoreHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            moreTextView = itemView.findViewById(NewsResources.ViewIds.loading_text_view);
        }
    }
}
