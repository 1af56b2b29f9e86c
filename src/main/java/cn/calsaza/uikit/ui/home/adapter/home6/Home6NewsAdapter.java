/*
 * Feeds a RecyclerView with a mixed home feed in which each Home6MultiNewsResp row carries a type
 * string and a JSON payload that is parsed into Home6MultiNewsInfoResp. getItemViewType turns type
 * plus payload into a numeric view type, onCreateViewHolder maps that number to a layout and one
 * of five nested holders, and onBindViewHolder recomputes the type, parses the payload again and
 * fills the holder. Rows the adapter manages itself (loading, no data, no more, and other item
 * classes) use negative view types and holders from the base adapter package. refresh and
 * appendList replace or extend the inherited items list with matching notify calls, and every item
 * click passes a fast-double-click check before reaching the single CodedResultListener with a
 * click code.
 */
package cn.calsaza.uikit.ui.home.adapter.home6;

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

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.resp.Home6MultiNewsInfoResp;
import cn.calsaza.nativeui.server.resp.Home6MultiNewsResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import media.RoundedImageLoader;

import res.AppResources;

/**
 * 首页信息列表适配器
 */
public class Home6NewsAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Home6MultiNewsResp> {

    //------------------------------------------------------- 点击事件编码 ---------------------------------------------------------
    public static final int CLICK_CIRCLE = 6;
    /**
     * Click codes are sent as the second argument of CodedResultListener.onResult: CLICK_CIRCLE
     * comes with the item id, CLICK_ARTICLE with the parsed model, and code 0 is used for every
     * other click, whose payload is a URL or ad link value.
     */
    public static final int CLICK_ARTICLE = 7;
    //------------------------------------------------------- 点击事件编码 ---------------------------------------------------------


    /**
     * 上下文
     */
    private final Context context;

    /**
     * 监听器
     */
    private CodedResultListener<Object> listener;

    /**
     * 广告标签文字
     */
    private String adText;

    /**
     * 无数据时的提示文字
     */
    private String noDataText;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public Home6NewsAdapter(Context context) {
        // Keeps the Context used for inflating layouts and loading images in every holder.
        this.context = context;
        // The initial ad label and empty-state texts come from string resources; refreshText later
        // overwrites both from the site config.
        adText = context.getString(AppResources.StringRes2.AD_TEXT);
        noDataText = context.getString(AppResources.StringRes2.NO_DATA_TEXT);
    }

    /**
     * 普通图片信息
     */
    public static class NormalImageNewsHolder extends RecyclerView.ViewHolder {

        /**
         * 根视图
         */
        private final View rootView;

        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 用户名
         */
        private final TextView usernameView;

        /**
         * 浏览数量
         */
        private final TextView viewCountView;

        /**
         * 图片
         */
        private final ImageView imageView;

        /**
         * 遮罩
         */
        private final View shadeView;

        /**
         * 构造方法
         *
         * @param itemView 视图
         */
        NormalImageNewsHolder(View itemView) {
            // Serves view type 24 with the large-image layout and type 22 (and any unmatched type)
            // with the default layout, so the same id lookups run against both layouts.
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(AppResources.ViewIds.TITLE);
            usernameView = itemView.findViewById(AppResources.ViewIds.USERNAME);
            viewCountView = itemView.findViewById(AppResources.ViewIds.VIEW_COUNT);
            imageView = itemView.findViewById(AppResources.ViewIds.IMAGE);
            shadeView = itemView.findViewById(AppResources.ViewIds.SHADE);
        }

        /**
         * 绑定数据
         *
         * @param context 上下文
         * @param type    类型
         * @param model   数据模型
         */
        void bind(Context context, String type, Home6MultiNewsInfoResp model) {
            // 标题
            if (TextUtils.isEmpty(model.getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                // Titles are parsed as HTML in legacy mode, so markup inside the title is rendered
                // rather than shown as raw text.
                titleView.setText(Html.fromHtml(model.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
            }

            // 用户名
            String username = "";
            // Tieba rows show the poster's username and every other type falls back to the
            // uploader field; the view is hidden when the chosen value is empty.
            if ("tieba".equals(type)) {
                username = model.getUsername();
            } else {
                username = model.getUploader();
            }
            if (TextUtils.isEmpty(username)) {
                usernameView.setVisibility(View.GONE);
            } else {
                usernameView.setVisibility(View.VISIBLE);
                usernameView.setText(username);
            }

            // 浏览数量
            viewCountView.setText(model.getViewCount());

            // 图片
            String image = "";
            // Only article and tieba rows get an image: the single image field wins, else the
            // first entry of the image list. Example: a tieba row with an empty image field and
            // imageList [a] shows a, while any other type leaves image empty and hides the view.
            if (type.equals("article") || type.equals("tieba")) {
                if (TextUtils.isEmpty(model.getImage())) {
                    if (model.getImageList() != null && !model.getImageList().isEmpty()) {
                        image = model.getImageList().get(0);
                    }
                } else {
                    image = model.getImage();
                }
            }
            if (!TextUtils.isEmpty(image)) {
                imageView.setVisibility(View.VISIBLE);
                // The same ImageLoader call shape is repeated for every image in this adapter:
                // rounding on all corners, the shared placeholder drawable and the target view.
                ImageLoader.loadStringSigned(context, image, 6f,
                        RoundedCornersTransformation.CornerType.ALL,
                        22,
                        AppResources.DrawableRes2.PLACEHOLDER,
                        imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        /**
         * 设置遮罩可见性
         *
         * @param visible 遮罩可见性
         */
        void setShadeVisible(boolean visible) {
            // Changes alpha instead of visibility, so the shade keeps its place in the layout and
            // only switches between transparent (0f) and opaque (1f).
            shadeView.setAlpha(visible ? 1f : 0f);
        }
    }


    /**
     * 多图片信息
     */
    public static class MultiImageNewsHolder extends RecyclerView.ViewHolder {

        /**
         * 根视图
         */
        private final View rootView;

        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 用户名
         */
        private final TextView usernameView;

        /**
         * 浏览数量
         */
        private final TextView viewCountView;

        /**
         * 图片
         */
        private final ImageView image1View;

        /**
         * 图片
         */
        private final ImageView image2View;

        /**
         * 图片
         */
        private final ImageView image3View;

        /**
         * 遮罩
         */
        private final View shadeView;

        /**
         * 构造方法
         *
         * @param itemView 视图
         */
        MultiImageNewsHolder(View itemView) {
            // Holder for view type 23, with three fixed image slots under a shared title, username
            // and view-count row.
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(AppResources.ViewIds.TITLE);
            usernameView = itemView.findViewById(AppResources.ViewIds.USERNAME);
            viewCountView = itemView.findViewById(AppResources.ViewIds.VIEW_COUNT);
            image1View = itemView.findViewById(AppResources.ViewIds.IMAGE_1);
            image2View = itemView.findViewById(AppResources.ViewIds.IMAGE_2);
            image3View = itemView.findViewById(AppResources.ViewIds.IMAGE_3);
            shadeView = itemView.findViewById(AppResources.ViewIds.SHADE);
        }

        /**
         * 绑定数据
         *
         * @param context 上下文
         * @param type    类型
         * @param model   数据模型
         */
        void bind(Context context, String type, Home6MultiNewsInfoResp model) {
            // 标题
            if (TextUtils.isEmpty(model.getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(model.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
            }

            // 用户名
            String username = "";
            // Same username rule as NormalImageNewsHolder: username for tieba, uploader otherwise.
            if ("tieba".equals(type)) {
                username = model.getUsername();
            } else {
                username = model.getUploader();
            }
            if (TextUtils.isEmpty(username)) {
                usernameView.setVisibility(View.GONE);
            } else {
                usernameView.setVisibility(View.VISIBLE);
                usernameView.setText(username);
            }

            // 浏览数量
            viewCountView.setText(model.getViewCount());

            // 图片列表
            List<String> imageList;
            // Tieba rows read the generic image list and every other type the article image list.
            // These are the lists getItemViewType checked from the same JSON, and it returns 23
            // only when the list has at least two entries for tieba or at least one for article,
            // so the list is non-null when reached that way.
            if ("tieba".equals(type)) {
                imageList = model.getImageList();
            } else {
                imageList = model.getArticleImageList();
            }

            // 1
            if (!imageList.isEmpty() && imageList.get(0) != null) {
                image1View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, imageList.get(0),
                        6f,
                        RoundedCornersTransformation.CornerType.ALL,
                        22,
                        AppResources.DrawableRes2.PLACEHOLDER,
                        image1View);
            } else {
                image1View.setVisibility(View.INVISIBLE);
            }

            // 2
            if (!imageList.isEmpty() && imageList.size() >= 2 && imageList.get(1) != null) {
                image2View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, imageList.get(1),
                        6f,
                        RoundedCornersTransformation.CornerType.ALL,
                        22,
                        AppResources.DrawableRes2.PLACEHOLDER,
                        image2View);
            } else {
                image2View.setVisibility(View.INVISIBLE);
            }

            // 3
            if (!imageList.isEmpty() && imageList.size() >= 3 && imageList.get(2) != null) {
                image3View.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, imageList.get(2),
                        6f,
                        RoundedCornersTransformation.CornerType.ALL,
                        22,
                        AppResources.DrawableRes2.PLACEHOLDER,
                        image3View);
            } else {
                image3View.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 设置遮罩可见性
         *
         * @param visible 遮罩可见性
         */
        void setShadeVisible(boolean visible) {
            shadeView.setAlpha(visible ? 1f : 0f);
        }
    }


    /**
     * 视频信息
     */
    public static class VideoNewsHolder extends RecyclerView.ViewHolder {

        /**
         * 根视图
         */
        private final View rootView;

        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 用户名
         */
        private final TextView uploaderView;

        /**
         * 浏览数量
         */
        private final TextView viewCountView;

        /**
         * 视频时长
         */
        private final TextView durationView;

        /**
         * 视频封面
         */
        private final ImageView coverView;

        /**
         * 遮罩
         */
        private final View shadeView;

        /**
         * 构造方法
         *
         * @param itemView 视图
         */
        VideoNewsHolder(View itemView) {
            // Holder for view type 25, used by article rows with a video URL, tieba rows with a
            // video, and every circle row.
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(AppResources.ViewIds.TITLE);
            uploaderView = itemView.findViewById(AppResources.ViewIds.USERNAME);
            viewCountView = itemView.findViewById(AppResources.ViewIds.VIEW_COUNT);
            durationView = itemView.findViewById(AppResources.ViewIds.DURATION);
            coverView = itemView.findViewById(AppResources.ViewIds.COVER);
            shadeView = itemView.findViewById(AppResources.ViewIds.SHADE);
        }

        /**
         * 绑定数据
         *
         * @param context 上下文
         * @param type    类型
         * @param model   数据模型
         */
        void bind(Context context, String type, Home6MultiNewsInfoResp model) {
            // 标题
            String circleTitle = "";
            // Circle rows take their title from the circle title field and other types use the
            // normal title; unlike the other holders, this title is set as plain text, not parsed
            // as HTML.
            if ("circle".equals(type)) {
                circleTitle = model.getCircleTitle();
            } else {
                circleTitle = model.getTitle();
            }
            if (TextUtils.isEmpty(circleTitle)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(circleTitle);
            }

            // 封面
            String cover = "";
            String videoUrl = "";
            // Each type reads its own video field; only article and circle rows have a cover
            // source, while tieba and other types leave cover empty.
            if ("article".equals(type)) {
                videoUrl = model.getArticleVideoUrl();
                cover = model.getImage();
            } else if ("circle".equals(type)) {
                videoUrl = model.getCircleVideo();
                cover = model.getCircleVideoCover();
            } else {
                videoUrl = model.getTiebaVideo();
            }

            // A cover image wins; without one, a non-empty video URL is handed to
            // RoundedImageLoader for the cover view, and with neither the cover is hidden.
            // Example: a tieba row never has a cover, so it shows the cover view only when its
            // tieba video URL is non-empty.
            if (!TextUtils.isEmpty(cover)) {
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(context, cover, 6f,
                        RoundedCornersTransformation.CornerType.ALL,
                        22,
                        AppResources.DrawableRes2.PLACEHOLDER,
                        coverView);
            } else {
                if (TextUtils.isEmpty(videoUrl)) {

                    coverView.setVisibility(View.GONE);

                } else {

                    coverView.setVisibility(View.VISIBLE);
                    RoundedImageLoader.loadStringSigned(context, coverView, videoUrl, 6f);

                }
            }

            // 用户名
            String username = "";
            // Tieba and circle rows show the username field, and articles show the uploader.
            if ("tieba".equals(type) || "circle".equals(type)) {
                username = model.getUsername();
            } else {
                username = model.getUploader();
            }
            if (TextUtils.isEmpty(username)) {
                uploaderView.setVisibility(View.GONE);
            } else {
                uploaderView.setVisibility(View.VISIBLE);
                uploaderView.setText(username);
            }

            // 浏览数量
            String viewCount = "";
            // Circle rows carry their own view-count field, which replaces the shared one.
            if ("circle".equals(type)) {
                viewCount = model.getCircleViewCount();
            } else {
                viewCount = model.getViewCount();
            }
            viewCountView.setText(viewCount);

            // 视频时长
            if (!TextUtils.isEmpty(model.getVideoDuration())) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(model.getVideoDuration());
            } else {
                durationView.setVisibility(View.GONE);
            }
        }

        /**
         * 设置遮罩可见性
         *
         * @param visible 遮罩可见性
         */
        void setShadeVisible(boolean visible) {
            shadeView.setAlpha(visible ? 1f : 0f);
        }
    }


    /**
     * 单图广告信息
     */
    public static class SingleImageAdNewsHolder extends RecyclerView.ViewHolder {

        /**
         * 根视图
         */
        private final View rootView;

        /**
         * 广告标签
         */
        private final TextView adLabelView;

        /**
         * 广告描述
         */
        private final TextView descView;

        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 图片
         */
        private final ImageView imageView;

        /**
         * 遮罩
         */
        private final View shadeView;

        /**
         * 构造方法
         *
         * @param itemView 视图
         */
        SingleImageAdNewsHolder(View itemView) {
            // Holder for view type 10. Unlike the news holders it has no bind method, so
            // onBindViewHolder fills the ad label, description and image directly through its
            // fields.
            super(itemView);
            rootView = itemView;
            adLabelView = itemView.findViewById(AppResources.ViewIds.AD_LABEL);
            descView = itemView.findViewById(AppResources.ViewIds.DESC);
            titleView = itemView.findViewById(AppResources.ViewIds.TITLE);
            imageView = itemView.findViewById(AppResources.ViewIds.IMAGE);
            shadeView = itemView.findViewById(AppResources.ViewIds.SHADE);
        }


        /**
         * 设置标题
         */
        void setTitle(String title) {
            // The title is treated as HTML like the news titles and hidden when empty.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY, null, null));
            }
        }

        /**
         * 设置遮罩可见性
         *
         * @param visible 遮罩可见性
         */
        void setShadeVisible(boolean visible) {
            shadeView.setAlpha(visible ? 1f : 0f);
        }
    }


    /**
     * 多图广告信息
     */
    public static class MultiImageAdsNewsHolder extends RecyclerView.ViewHolder {

        /**
         * 根视图
         */
        private final View rootView;

        /**
         * 广告标签
         */
        private final TextView adLabelView;

        /**
         * 广告描述
         */
        private final TextView descView;

        /**
         * 标题
         */
        private final TextView titleView;

        /**
         * 图片
         */
        private final ImageView image1View;

        /**
         * 图片
         */
        private final ImageView image2View;

        /**
         * 图片
         */
        private final ImageView image3View;

        /**
         * 遮罩
         */
        private final View shadeView;

        /**
         * 构造方法
         *
         * @param itemView 视图
         */
        MultiImageAdsNewsHolder(View itemView) {
            // Holder for view type 11, with three image slots that each get their own click
            // listener in onBindViewHolder, plus a root click for the whole ad.
            super(itemView);
            rootView = itemView;
            adLabelView = itemView.findViewById(AppResources.ViewIds.AD_LABEL);
            descView = itemView.findViewById(AppResources.ViewIds.DESC);
            titleView = itemView.findViewById(AppResources.ViewIds.TITLE);
            image1View = itemView.findViewById(AppResources.ViewIds.IMAGE_1);
            image2View = itemView.findViewById(AppResources.ViewIds.IMAGE_2);
            image3View = itemView.findViewById(AppResources.ViewIds.IMAGE_3);
            shadeView = itemView.findViewById(AppResources.ViewIds.SHADE);
        }

        /**
         * 设置标题
         */
        void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY, null, null));
            }
        }

        /**
         * 设置遮罩可见性
         *
         * @param visible 遮罩可见性
         */
        void setShadeVisible(boolean visible) {
            shadeView.setAlpha(visible ? 1f : 0f);
        }
    }


    /**
     * 添加数据列表
     *
     * @param array 数据列表
     */
    public void appendList(List<Home6MultiNewsResp> array) {

        // Cleared before any check, so an empty result leaves the list showing the no-data row
        // (-1) instead of the loading row (-2).
        hasMore = false;

        //数据都为空时
        if (array == null || array.isEmpty()) {
            // With nothing in items, getItemCount reports one placeholder row; after refresh has
            // removed all old rows, this insert puts that placeholder back. When items already has
            // rows, an empty page changes nothing.
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        //添加数据
        items.addAll(array);
        // The inserted range starts at the old size. Example: 10 items plus a page of 5 gives 15
        // items and notifies 5 rows inserted from position 10.
        notifyItemRangeInserted(items.size() - array.size(), array.size());
    }

    /**
     * 数据更新
     *
     * @param isRefresh 是否是刷新
     * @param array     数据列表
     */
    public void updateList(boolean isRefresh, List<Home6MultiNewsResp> array) {
        // isRefresh chooses between replacing the whole list and extending it with the next page.
        if (isRefresh) {
            refresh(array);
        } else {
            appendList(array);
        }
    }

    /**
     * 更新曝光状态
     *
     * @param exposureStates 曝光状态
     */
    @Override
    public void updateExposure(Map<Home6MultiNewsResp, Boolean> exposureStates) {

    }


    /**
     * 设置点击监听器
     *
     * @param listener 监听器
     */
    public void setListener(CodedResultListener<Object> listener) {
        // The listener may stay null; every click handler checks it and ignores the click when it
        // is null.
        this.listener = listener;
    }


    /**
     * 获取条目数量
     */
    @Override
    public int getItemCount() {
        // An empty list still reports one row so the loading or no-data placeholder can be shown.
        return items.isEmpty() ? 1 : items.size();
    }


    /**
     * 获取条目类型
     */
    @Override
    public int getItemViewType(int position) {

        //加载中或无数据提示
        if (items.isEmpty()) {
            // With no items the only row is a placeholder: -2 (loading) while hasMore is set, -1
            // (no data) otherwise.
            if (hasMore) return -2;
            return -1;
        }

        // A NoMore marker in items becomes the -4 footer row.
        if (items.get(position) instanceof NoMore) return -4;

        if (items.get(position) instanceof Home6MultiNewsResp) {
            Home6MultiNewsResp data = (Home6MultiNewsResp) items.get(position);
            // A null entry falls back to the default layout 22.
            if (data == null) return 22;

            String type = data.getType();
            if ("article".equals(type)) {                                       // 资讯

                // The payload is parsed on every call here and again in onBindViewHolder, so the
                // view type and the binding both come from the current JSON.
                Home6MultiNewsInfoResp model = JsonUtils.parseObject(data.getMultiNewsJson(), Home6MultiNewsInfoResp.class);
                if (model != null) {
                    // Article rows are checked in order: a video URL gives 25, then the
                    // large-image flag gives 24, then an article image list with entries gives 23,
                    // else 22. Example: no video, large flag false and three images gives 23.
                    if (!TextUtils.isEmpty(model.getArticleVideoUrl())) {
                        return 25;
                    } else if (model.isShowLargeImage()) {
                        return 24;
                    } else {
                        List<String> imageList = model.getArticleImageList();
                        if ((imageList == null || imageList.isEmpty()) ? true : false) {
                            return 22;
                        } else {
                            return 23;
                        }
                    }
                }

            } else if ("tieba".equals(type)) {                                  // 贴吧

                Home6MultiNewsInfoResp model = JsonUtils.parseObject(data.getMultiNewsJson(), Home6MultiNewsInfoResp.class);
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getTiebaVideo())) {
                        return 25;
                    } else {
                        List<String> imageList = model.getImageList();
                        // Tieba rows need at least two images for the multi-image layout; a single
                        // image goes to 22, where NormalImageNewsHolder shows it from the image
                        // list.
                        if (imageList == null || imageList.isEmpty() || imageList.size() == 1) {
                            return 22;
                        } else {
                            return 23;
                        }
                    }
                }
            } else if ("circle".equals(type)) {                                 //动态
                // Circle rows use the video layout without parsing the payload.
                return 25;
            } else if ("adv".equals(type)) {                                    //广告

                Home6MultiNewsInfoResp model = JsonUtils.parseObject(data.getMultiNewsJson(), Home6MultiNewsInfoResp.class);
                // More than one ad image selects the multi-image ad layout 11; one image, none, or
                // an unparsable payload selects the single-image ad layout 10.
                if (model != null && model.getAdvImageList() != null && model.getAdvImageList().size() > 1) {
                    return 11;
                } else {
                    return 10;
                }
            }

            // Unknown types, and article or tieba payloads that fail to parse, land on 22.
            return 22;
        }

        // Any other item class is given -3, which onCreateViewHolder inflates as an express ad
        // row.
        return -3;
    }


    /**
     * 信息点击处理
     */
    private void onNormalImageNewsClick(NormalImageNewsHolder holder, String type, int position, Home6MultiNewsInfoResp mode, View v) {
        // isFastDoubleClick on the row's root view drops repeated taps. Articles send the whole
        // model with CLICK_ARTICLE, and other types send the item URL with code 0.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (null != listener) {
            if ("article".equals(type)) {
                listener.onResult(position, CLICK_ARTICLE, mode);
            } else {
                listener.onResult(position, 0, mode.getUrl());
            }
        }
    }

    /**
     * 信息点击处理
     */
    private void onMultiImageNewsClick(MultiImageNewsHolder holder, String type, int position, Home6MultiNewsInfoResp mode, View v) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (null != listener) {
            if ("article".equals(type)) {
                listener.onResult(position, CLICK_ARTICLE, mode);
            } else {
                listener.onResult(position, 0, mode.getUrl());
            }
        }
    }

    /**
     * 信息点击处理
     */
    private void onVideoNewsClick(VideoNewsHolder holder, String type, int position, Home6MultiNewsInfoResp mode, View v) {
        // Circle rows send only the item id with CLICK_CIRCLE, articles send the model with
        // CLICK_ARTICLE, and the rest send the URL with code 0.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (null != listener) {
            if ("circle".equals(type)) {
                listener.onResult(position, CLICK_CIRCLE, mode.getId());
            } else if ("article".equals(type)) {
                listener.onResult(position, CLICK_ARTICLE, mode);
            } else {
                listener.onResult(position, 0, mode.getUrl());
            }
        }
    }

    /**
     * 广告图片1点击处理
     */
    private void onAdImageOneClick(MultiImageAdsNewsHolder holder, int position, List<ImageAdResp> imageList, View v) {
        // Each ad image checks double clicks on its own image view and sends, with code 0, the
        // link of the ad image at the same index; these listeners are set only when that index
        // holds a non-null entry.
        if (CommonUtil.isFastDoubleClick(holder.image1View)) return;
        if (null != listener) {
            listener.onResult(position, 0, imageList.get(0).getLink());
        }
    }

    /**
     * 广告图片2点击处理
     */
    private void onAdImageTwoClick(MultiImageAdsNewsHolder holder, int position, List<ImageAdResp> imageList, View v) {
        if (CommonUtil.isFastDoubleClick(holder.image2View)) return;
        if (null != listener) {
            listener.onResult(position, 0, imageList.get(1).getLink());
        }
    }

    /**
     * 广告图片3点击处理
     */
    private void onAdImageThreeClick(MultiImageAdsNewsHolder holder, int position, List<ImageAdResp> imageList, View v) {
        if (CommonUtil.isFastDoubleClick(holder.image3View)) return;
        if (null != listener) {
            listener.onResult(position, 0, imageList.get(2).getLink());
        }
    }

    /**
     * 多图广告点击
     */
    private void onMultiAdClick(MultiImageAdsNewsHolder holder, int position, Home6MultiNewsInfoResp mode, View v) {
        // The row click sends the payload's URL, not an image link.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (null != listener) {
            listener.onResult(position, 0, mode.getUrl());
        }
    }

    /**
     * 单图广告点击
     */
    private void onSingleAdClick(SingleImageAdNewsHolder holder, int position, ImageAdResp mode, View v) {
        // Single-image ads send the link of their first ad image.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (null != listener) {
            listener.onResult(position, 0, mode.getLink());
        }
    }


    /**
     * 创建条目视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //加载中
        if (viewType == -2) {
            // Placeholder and footer holders come from the base adapter package; the negative
            // types never reach the switch below.
            View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.LOADING, parent, false);
            return new LoadingHolder(itemView);
        }

        //无数据
        if (viewType == -1) {
            View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.NO_DATA, parent, false);
            return new NoDataHolder(itemView);
        }

        //模板广告
        if (viewType == -3) {
            // -3 rows get an express ad holder built from view binding, and onBindViewHolder
            // returns for them without binding anything.
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewExpressAdBinding binding = ViewExpressAdBinding.inflate(inflater, parent, false);
            return new ExpressAdHolder(binding);
        }

        //没有更多数据
        if (viewType == -4) {
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewNoMoreBinding binding = ViewNoMoreBinding.inflate(inflater, parent, false);
            return new NoMoreHolder(binding);
        }

        // Positive types map to layouts: 10 single ad, 11 multi ad, 23 multi image, 24 large
        // image, 25 video. 22 and any other value use the default normal-image layout with the
        // same holder class as 24.
        switch (viewType) {
            case 10:
                View singleAdView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.SINGLE_IMAGE_AD, parent, false);
                return new SingleImageAdNewsHolder(singleAdView);
            case 25:
                View videoView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.VIDEO_NEWS, parent, false);
                return new VideoNewsHolder(videoView);
            case 23:
                View multiImageView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.MULTI_IMAGE_NEWS, parent, false);
                return new MultiImageNewsHolder(multiImageView);
            case 24:
                View normalImageView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.NORMAL_IMAGE_NEWS, parent, false);
                return new NormalImageNewsHolder(normalImageView);
            case 11:
                View multiAdView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.MULTI_IMAGE_ADS, parent, false);
                return new MultiImageAdsNewsHolder(multiAdView);
            default:
                View defaultView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.NORMAL_IMAGE_NEWS_DEFAULT, parent, false);
                return new NormalImageNewsHolder(defaultView);
        }

    }

    /**
     * 绑定条目视图
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the current items rather than read from the holder, and the
        // switch below casts holder to the class onCreateViewHolder made for that same type.
        int viewType = getItemViewType(position);

        //加载中、无数据提示或没有更多数据
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // Placeholder and footer rows are bound by the inherited bindViewHolder, which
            // receives the current no-data text.
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        //无需绑定的类型
        if (-6 == viewType) return;

        //广告
        if (-3 == viewType) return;

        //获取数据
        Home6MultiNewsResp data = (Home6MultiNewsResp) items.get(position);
        if (data == null) return;

        // The payload is parsed again here; a null entry or unparsable JSON returns without
        // binding.
        Home6MultiNewsInfoResp info = JsonUtils.parseObject(data.getMultiNewsJson(), Home6MultiNewsInfoResp.class);
        if (info == null) return;

        String type = data.getType();
        switch (viewType) {
            case 10:                                                            //单图广告
                SingleImageAdNewsHolder singleAdHolder = (SingleImageAdNewsHolder) holder;
                // position > 0 means only the first row keeps its shade transparent, and every row
                // below it shows the shade.
                singleAdHolder.setShadeVisible(position > 0);                   //设置遮罩可见性
                // The ad label uses adText, which refreshText can replace.
                singleAdHolder.adLabelView.setText(adText);                     //广告标签
                singleAdHolder.setTitle(info.getAdvTitle());
                // The description, image and click target all come from the first ad image;
                // without any ad image, both image and description are hidden.
                if (info.getAdvImageList() != null && !info.getAdvImageList().isEmpty()) {
                    ImageAdResp imageAdResp = info.getAdvImageList().get(0);
                    String desc = imageAdResp.getDesc();
                    if (TextUtils.isEmpty(desc)) {
                        singleAdHolder.descView.setVisibility(View.GONE);
                    } else {
                        singleAdHolder.descView.setVisibility(View.VISIBLE);
                        singleAdHolder.descView.setText(desc);
                    }
                    singleAdHolder.imageView.setVisibility(View.VISIBLE);

                    ImageLoader.loadStringSigned(context, imageAdResp.getImgUrl(),
                            6f,
                            RoundedCornersTransformation.CornerType.ALL,
                            22,
                            AppResources.DrawableRes2.PLACEHOLDER,
                            singleAdHolder.imageView);
                    // The lambda captures the bind-time position and this ad image, which are what
                    // the listener receives.
                    singleAdHolder.rootView.setOnClickListener(v -> onSingleAdClick(singleAdHolder, position, imageAdResp, v));    //条目点击
                } else {
                    singleAdHolder.imageView.setVisibility(View.GONE);
                    singleAdHolder.descView.setVisibility(View.GONE);
                }
                break;
            case 25:                                                            //视频
                VideoNewsHolder videoHolder = (VideoNewsHolder) holder;
                videoHolder.setShadeVisible(position > 0);
                // Video, multi-image and normal holders bind themselves from the type and payload,
                // then get a root click that captures the bind-time position.
                videoHolder.bind(context, type, info);
                videoHolder.rootView.setOnClickListener(v -> onVideoNewsClick(videoHolder, type, position, info, v));
                break;
            case 23:                                                            //多图片
                MultiImageNewsHolder multiImageHolder = (MultiImageNewsHolder) holder;
                multiImageHolder.setShadeVisible(position > 0);
                multiImageHolder.bind(context, type, info);
                multiImageHolder.rootView.setOnClickListener(v -> onMultiImageNewsClick(multiImageHolder, type, position, info, v));//条目点击
                break;
            case 24:                                                            //普通图片
            // 24 and 22 share NormalImageNewsHolder; only the inflated layout differs.
            case 22:                                                            //默认图片
                NormalImageNewsHolder normalImageHolder = (NormalImageNewsHolder) holder;
                normalImageHolder.setShadeVisible(position > 0);
                normalImageHolder.bind(context, type, info);
                normalImageHolder.rootView.setOnClickListener(v -> onNormalImageNewsClick(normalImageHolder, type, position, info, v));//条目点击
                break;
            case 11:                                                            //多图广告
                MultiImageAdsNewsHolder multiAdHolder = (MultiImageAdsNewsHolder) holder;
                multiAdHolder.setShadeVisible(position > 0);
                multiAdHolder.adLabelView.setText(adText);                       //广告标签
                multiAdHolder.setTitle(info.getAdvTitle());
                // Reached only as type 11, which getItemViewType returns only when this list,
                // parsed from the same JSON, has more than one entry.
                List<ImageAdResp> imageList = info.getAdvImageList();

                //描述
                if (imageList.isEmpty() || imageList.get(0) == null) {
                    multiAdHolder.descView.setVisibility(View.GONE);
                } else {
                    String desc = imageList.get(0).getDesc();
                    if (TextUtils.isEmpty(desc)) {
                        multiAdHolder.descView.setVisibility(View.GONE);
                    } else {
                        multiAdHolder.descView.setVisibility(View.VISIBLE);
                        multiAdHolder.descView.setText(desc);
                    }
                }

                //1
                if (imageList.isEmpty() || imageList.get(0) == null) {
                    // Missing slots become INVISIBLE and get no click listener in this pass.
                    multiAdHolder.image1View.setVisibility(View.INVISIBLE);
                } else {
                    multiAdHolder.image1View.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, imageList.get(0).getImgUrl(),
                            6f,
                            RoundedCornersTransformation.CornerType.ALL,
                            22,
                            AppResources.DrawableRes2.PLACEHOLDER,
                            multiAdHolder.image1View);
                    multiAdHolder.image1View.setOnClickListener(v -> onAdImageOneClick(multiAdHolder, position, imageList, v)); //条目点击
                }

                //2
                if (imageList.isEmpty() || imageList.size() < 2 || imageList.get(1) == null) {
                    multiAdHolder.image2View.setVisibility(View.INVISIBLE);
                } else {
                    multiAdHolder.image2View.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, imageList.get(1).getImgUrl(),
                            6f,
                            RoundedCornersTransformation.CornerType.ALL,
                            22,
                            AppResources.DrawableRes2.PLACEHOLDER,
                            multiAdHolder.image2View);
                    multiAdHolder.image2View.setOnClickListener(v -> onAdImageTwoClick(multiAdHolder, position, imageList, v));//条目点击
                }

                //3
                if (imageList.isEmpty() || imageList.size() < 3 || imageList.get(2) == null) {
                    multiAdHolder.image3View.setVisibility(View.INVISIBLE);
                } else {
                    multiAdHolder.image3View.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringSigned(context, imageList.get(2).getImgUrl(),
                            6f,
                            RoundedCornersTransformation.CornerType.ALL,
                            22,
                            AppResources.DrawableRes2.PLACEHOLDER,
                            multiAdHolder.image3View);
                    multiAdHolder.image3View.setOnClickListener(v -> onAdImageThreeClick(multiAdHolder, position, imageList, v));//条目点击
                }

                // The root click is set after the image clicks; taps on an image go to that
                // image's listener, and taps elsewhere on the row go to onMultiAdClick.
                multiAdHolder.rootView.setOnClickListener(v -> onMultiAdClick(multiAdHolder, position, info, v));               //条目点击
                break;
        }
    }


    /**
     * 刷新列表数据
     *
     * @param data 数据列表
     */
    @Override
    public void refresh(List<Home6MultiNewsResp> data) {

        // hasMore is cleared before appendList as well, so a refresh with no data ends on the
        // no-data row.
        hasMore = false;

        // getItemCount counts the placeholder row when items is empty, so oldSize is at least 1
        // and the placeholder is removed along with any real rows. Example: 10 shown items remove
        // positions 0..9, and an empty list removes the single placeholder.
        int oldSize = getItemCount();

        if (!items.isEmpty()) {
            items.clear();
        }

        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }

        // appendList then inserts the new rows from position 0, or puts the placeholder back when
        // data is null or empty.
        appendList(data);
    }

    /**
     * 刷新文字
     *
     * @param siteConfig 站点配置
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

        // Both texts are replaced before notifying, so rows rebound by the range change read the
        // new values.
        noDataText = siteConfig.getTextNoData();
        adText = siteConfig.getTextAd();
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }
}
