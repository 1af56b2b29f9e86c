/*
 * Shows life-news entries in two row layouts: an image layout with up to three pictures for news
 * type 23, and a text layout with an optional single picture for every other type. The view type
 * comes from each item's news type, and it picks both the layout inflated in onCreateViewHolder
 * and the branch taken in onBindViewHolder, so the two must agree. The time zone name read from
 * app config at construction formats publish dates. The comment-count format comes from a site
 * config or a string resource and can be swapped at runtime through refreshText. refresh replaces
 * the whole list, and taps on either row kind reach one listener after a double-click filter.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.LifeNews;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 生活资讯 列表
 */
public class LifeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Backing list. Its entries can be null, which getItemViewType maps to -1.
     */
    private final List<LifeNews> items = new ArrayList<>();
    /**
     * The caller's context is stored as given and used for inflation, image loading and strings.
     */
    private final Context context;
    private CodedResultListener<LifeNews> clickListener;
    /**
     * Fixed at construction. It is an empty string when no app config is stored, and every bind
     * passes it to getPublishDate.
     */
    private final String timeZoneName;
    /**
     * A format string that receives the comment count. It is replaced by refreshText.
     */
    private String commentNumFormat;

    public LifeNewsAdapter(Context context)
    {
        this.context = context;
        // The app config is read once here, so later config changes do not reach this adapter.
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = appConfigModel == null ? "" : appConfigModel.getTimeZoneName();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 文字类型的item
     */
    static class LifeNewsTextViewHolder extends RecyclerView.ViewHolder
    {

        private final View rootView;
        private final TextView titleView;
        private final TextView commentView;
        private final TextView dateView;
        private final TextView typeView;
        private final ImageView imageView;

        LifeNewsTextViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(AppResources.ViewIds.news_title);
            this.typeView = itemView.findViewById(AppResources.ViewIds.news_type);
            this.commentView = itemView.findViewById(AppResources.ViewIds.news_comment_count);
            this.dateView = itemView.findViewById(AppResources.ViewIds.news_date);
            this.imageView = itemView.findViewById(AppResources.ViewIds.news_image);
        }
    }

    /**
     * 图片类型的item
     */
    static class LifeNewsImageViewHolder extends RecyclerView.ViewHolder
    {

        private final View rootView;
        private final TextView titleView;
        private final TextView commentView;
        private final TextView dateView;
        private final TextView typeView;
        private final ImageView image1View;
        private final ImageView image2View;
        private final ImageView image3View;

        LifeNewsImageViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(AppResources.ViewIds.news_title);
            this.typeView = itemView.findViewById(AppResources.ViewIds.news_type);
            this.commentView = itemView.findViewById(AppResources.ViewIds.news_comment_count);
            this.dateView = itemView.findViewById(AppResources.ViewIds.news_date);
            this.image1View = itemView.findViewById(AppResources.ViewIds.news_image_1);
            this.image2View = itemView.findViewById(AppResources.ViewIds.news_image_2);
            this.image3View = itemView.findViewById(AppResources.ViewIds.news_image_3);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        LifeNews news = items.get(position);
        // A null item yields -1. Since only 23 selects the image layout, a null row gets a text
        // holder and its binding returns early.
        return news == null ? -1 : news.getNewsType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        LifeNews item = items.get(position);
        // The view type is read before the null check. It must match the holder created for this
        // position, because each branch casts the holder to one class.
        int itemViewType = getItemViewType(position);
        if (item == null) return;
        if (itemViewType == 23)
        {/*图片类型*/
            LifeNewsImageViewHolder imageViewHolder = (LifeNewsImageViewHolder) holder;
            // The title is parsed as HTML in legacy mode, so markup in titles is rendered rather
            // than shown as text.
            imageViewHolder.titleView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
            imageViewHolder.typeView.setText(item.getType());
            // A null format becomes an empty pattern, so the count line is then blank.
            imageViewHolder.commentView.setText(String.format(Locale.getDefault(), commentNumFormat == null ? "" : commentNumFormat, item.getCommentNum()));
            imageViewHolder.dateView.setText(item.getPublishDate(timeZoneName));
            // The list must be non-null. Each of the three slots below is shown only when its
            // index exists and holds a non-empty URL.
            List<String> showUrls = item.getGroupImgShowUrlList();
            if (!showUrls.isEmpty() && !TextUtils.isEmpty(showUrls.get(0)))
            {
                imageViewHolder.image1View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, showUrls.get(0), 0f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.news_image_placeholder, imageViewHolder.image1View);
            }
            else
            {
                // INVISIBLE keeps the slot's space, so the remaining images stay in place. For
                // example, with two URLs, images 1 and 2 load and image 3 is hidden but still
                // takes its space.
                imageViewHolder.image1View.setVisibility(View.INVISIBLE);
            }
            if (!showUrls.isEmpty() && showUrls.size() >= 2 && !TextUtils.isEmpty(showUrls.get(1)))
            {
                imageViewHolder.image2View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, showUrls.get(1), 0f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.news_image_placeholder, imageViewHolder.image2View);
            }
            else
            {
                imageViewHolder.image2View.setVisibility(View.INVISIBLE);
            }
            if (!showUrls.isEmpty() && showUrls.size() >= 3 && !TextUtils.isEmpty(showUrls.get(2)))
            {
                imageViewHolder.image3View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, showUrls.get(2), 0f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.news_image_placeholder, imageViewHolder.image3View);
            }
            else
            {
                imageViewHolder.image3View.setVisibility(View.INVISIBLE);
            }
            imageViewHolder.rootView.setOnClickListener(v -> onImageItemClick(holder, position, item, v));
        }
        else
        {/*文字类型*/
            LifeNewsTextViewHolder textViewHolder = (LifeNewsTextViewHolder) holder;
            textViewHolder.titleView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
            textViewHolder.typeView.setText(item.getType());
            // Same format fallback as the image branch, but without an explicit locale, so the
            // default formatting locale applies.
            textViewHolder.commentView.setText(String.format(commentNumFormat == null ? "" : commentNumFormat, item.getCommentNum()));
            textViewHolder.dateView.setText(item.getPublishDate(timeZoneName));
            // The single picture is loaded at a fixed requested size. When there is no URL it is
            // set to GONE, and the text row collapses into the space.
            if (!TextUtils.isEmpty(item.getLifeNewsShowUrl()))
            {
                textViewHolder.imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSizedScaled(context, item.getLifeNewsShowUrl(), 110, 74, 0, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.news_image_placeholder, textViewHolder.imageView);
            }
            else
            {
                textViewHolder.imageView.setVisibility(View.GONE);
            }
            textViewHolder.rootView.setOnClickListener(v -> onTextItemClick(holder, position, item, v));
        }
    }

    private void onTextItemClick(RecyclerView.ViewHolder holder, int position, LifeNews item, View v)
    {
        // The holder is cast to the text class here because only the text branch installs this
        // handler.
        if (CommonUtil.isFastDoubleClick(((LifeNewsTextViewHolder) holder).rootView))
        {
            return;
        }
        if (clickListener != null)
        {
            clickListener.onResult(position, 0, item);
        }
    }

    private void onImageItemClick(RecyclerView.ViewHolder holder, int position, LifeNews item, View v)
    {
        // The holder is cast to the image class here because only the image branch installs this
        // handler.
        if (CommonUtil.isFastDoubleClick(((LifeNewsImageViewHolder) holder).rootView))
        {
            return;
        }
        if (clickListener != null)
        {
            clickListener.onResult(position, 0, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Any view type other than 23, including -1 for null rows, gets the text layout.
        RecyclerView.ViewHolder viewHolder;
        // 23: 图片类型
        if (viewType == 23)
        {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_life_news_images, parent, false);
            viewHolder = new LifeNewsImageViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_life_news_text, parent, false);
            viewHolder = new LifeNewsTextViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 刷新列表
     */
    public void refresh(List<LifeNews> items)
    {
        // The old size is read before clearing so the removal notice matches the rows RecyclerView
        // still shows. The new rows are then inserted from position 0, and null or empty input
        // leaves the list empty.
        int size = getItemCount();
        this.items.clear();
        if (size > 0)
        {
            this.notifyItemRangeRemoved(0, size);
        }
        if (items != null && !items.isEmpty())
        {
            this.items.addAll(items);
            this.notifyItemRangeInserted(0, items.size());
        }
    }

    /**
     * 刷新自定义文案
     */
    public void refreshText(TextSiteConfigResp textConfig)
    {
        // Without a site config, the format comes from a string resource. Otherwise it is taken
        // from the config, and a null value there blanks the count line through the fallback in
        // binding.
        commentNumFormat = textConfig == null ? context.getString(AppResources.StringRes.app_myinteragtive_commentnum) : textConfig.getTextInfoCommentNum();
        int count = getItemCount();
        // Rebinding every row applies the new format to rows already on screen.
        if (count > 0)
        {
            notifyItemRangeChanged(0, count);
        }
    }

    public void setOnClickItemListener(CodedResultListener<LifeNews> listener)
    {
        // Replaces any earlier listener. Passing null stops click delivery.
        this.clickListener = listener;
    }
}
