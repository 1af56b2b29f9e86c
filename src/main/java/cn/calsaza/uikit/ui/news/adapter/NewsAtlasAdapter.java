/*
 * Shows a pageable list of image-gallery news items, each with an image, HTML title, optional
 * title colour, image count and comment count, and keeps one placeholder row while the list is
 * empty. The view-type codes are -2 for loading, -1 for no data, -4 for no more, and the base
 * class's type for a gallery row. refresh and appendItems report changes so that the row count
 * RecyclerView expects matches getItemCount, including the swap between the placeholder and real
 * rows. A row click goes to the listener with the item and its current adapter position. The count
 * and no-data texts come from the site text config or from local resources.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.NewsResources;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NewsAtlasAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<NewsInfo> {

    /**
     * Called with (adapter position, 0, item) on row clicks. Clicks are dropped while it is null.
     */
    private CodedResultListener<NewsInfo> listener;
    //图集数量格式
    private String countFormat;
    //无数据提示
    private String noDataText;

    private final Context context;

    public NewsAtlasAdapter(Context context) {
        // Only the application context is kept, while the site config is read with the context
        // that was passed in.
        this.context = context.getApplicationContext();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(NewsAtlasViewHolder holder, NewsInfo data,
                               View clicked) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (null != listener) {
            // The position is read at click time, so it reflects moves since binding. It is
            // RecyclerView.NO_POSITION while the row is being removed or adapter changes are
            // pending.
            listener.onResult(holder.getAdapterPosition(), 0, data);
        }
    }

    /**
     * Adds a page and clears hasMore. The first items replace the placeholder row; an empty page
     * with no items rebinds it, so the no-data placeholder shows.
     */
    public void appendItems(List<NewsInfo> list) {
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(list);
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    public void updateItems(boolean isRefresh, List<NewsInfo> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendItems(list);
        }

    }

    @Override
    public void updateExposure(Map<NewsInfo, Boolean> map) {

    }

    public void setListener(CodedResultListener<NewsInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            //数据为空时保留一个占位条目
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            //空数据：加载中为-2，无数据为-1
            return hasMore ? -2 : -1;
        }
        // Any other item is treated as the no-more row (-4).
        if (items.get(position) instanceof NewsInfo) {
            return super.getItemViewType(position);
        }
        //没有更多
        return -4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType
                || -2 == itemViewType
                || -4 == itemViewType) {
            // The base class binds placeholder and no-more rows, using noDataText for the no-data
            // row.
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }
        NewsInfo entity = (NewsInfo) items.get(position);
        if (null == entity) {
            return;
        }
        NewsAtlasViewHolder atlasViewHolder = (NewsAtlasViewHolder) holder;
        //图集视图
        ImageLoader.loadStringSigned(context, entity.getImageUrl(), 0.0F, RoundedCornersTransformation.CornerType.ALL,
                22, NewsResources.DrawableIds.placeholder_image,
                atlasViewHolder.imageView);

        //标题
        atlasViewHolder.titleView.setText(Html.fromHtml(entity.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        //标题颜色
        String color = entity.getColor();
        // The colour is applied only when the string is non-empty. Color.parseColor accepts forms
        // such as #RRGGBB and throws IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            atlasViewHolder.titleView.setTextColor(Color.parseColor(color));
        }
        //图集数量
        String imgCount = String.format(countFormat, entity.getImageNum());
        // countFormat gets the image count as its only argument, so it needs one conversion that
        // fits that value; for example, "%s images" with 12 gives "12 images".
        atlasViewHolder.countView.setText(imgCount);
        //评论数量
        atlasViewHolder.commentView.setText(entity.getCommentNum());
        //条目点击事件
        atlasViewHolder.rootView.setOnClickListener(v -> onItemClicked(atlasViewHolder, entity, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Must match the codes from getItemViewType. Any other code gets the gallery layout.
        switch (viewType) {
            case -2://加载中
                itemView = LayoutInflater.from(context)
                        .inflate(NewsResources.LayoutIds.item_loading, parent, false);
                return new LoadingHolder(itemView);
            case -4://没有更多
                ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(noMoreBinding);
            case -1://无数据
                itemView = LayoutInflater.from(context)
                        .inflate(NewsResources.LayoutIds.item_no_data, parent, false);
                return new NoDataHolder(itemView);
            default:
                itemView = LayoutInflater.from(context)
                        .inflate(NewsResources.LayoutIds.item_news_atlas, parent, false);
                return new NewsAtlasViewHolder(itemView);
        }
    }

    @Override
    public void refresh(List<NewsInfo> list) {
        hasMore = false;
        // The count is read before clearing. With 5 rows, refresh with 3 items reports 5 removed
        // and the placeholder inserted (count 1); appendItems then removes the placeholder and
        // inserts 3 at index 0. With an empty list, the placeholder stays and is rebound as the
        // no-data row.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
            notifyItemInserted(0);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp textResp) {
        // With no site config, both texts come from local string resources; otherwise both come
        // from the config.
        countFormat = (null == textResp)
                ? context.getString(NewsResources.StringIds.image_count)
                : textResp.getTextImgNum();
        noDataText = (null == textResp)
                ? context.getString(NewsResources.StringIds.no_data)
                : textResp.getTextNoData();
        // Rebinds every row so the new format and no-data text are shown.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Looks up the row's views once for each inflated item_news_atlas layout.
     */
    static class NewsAtlasViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        //图集视图
        private final ImageView imageView;
        //标题
        private final TextView titleView;
        //图集数量
        private final TextView countView;
        //评论数量
        private final TextView commentView;

        NewsAtlasViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            imageView = rootView.findViewById(NewsResources.ViewIds.atlas_image);
            titleView = rootView.findViewById(NewsResources.ViewIds.title);
            countView = rootView.findViewById(NewsResources.ViewIds.image_count);
            commentView = rootView.findViewById(NewsResources.ViewIds.comment_count);
        }
    }

}
