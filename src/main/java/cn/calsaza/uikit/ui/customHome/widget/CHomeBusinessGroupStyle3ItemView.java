/*
 * Renders one home-page business-group card: a title (text or image), an optional "more" entry,
 * rotating subtitles, a vertical item list and a background sized to the content. bindStyle has to
 * run first, because it stores the style, the padding value kept in density and the item cap, and
 * it creates the adapter. updateItems then feeds at most showCount items into that adapter and,
 * after the next layout pass, sizes the card and its background from the content height. Item and
 * "more" taps go through the activity given to setPossessActivity, which shows a preview hint
 * instead of navigating while the DIY home preview is on.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeBusinessGroupStyle3ItemBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeBusinessStyle3Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页-业务组件分组样式3的子项视图
 */
public class CHomeBusinessGroupStyle3ItemView extends BaseBindingView<ViewCustomHomeBusinessGroupStyle3ItemBinding> {
    /**
     * Hosting activity used for navigation and preview hints; while it is null, item and "more"
     * taps do nothing.
     */
    private BaseActivity activity;
    /**
     * Replaced with a new instance on every successful bindStyle; while it is null, updateItems
     * skips filling the list.
     */
    private CHomeBusinessStyle3Adapter adapter;
    /**
     * Set by refreshText and used as the title whenever the style's title text is empty.
     */
    private String defaultTitle;
    /**
     * Upper bound on how many items updateItems passes to the adapter, taken from the style in
     * bindStyle.
     */
    private int showCount;
    /**
     * Holds the horizontalPadding argument of bindStyle; it is later used as a dp value for corner
     * radii and the mask's top margin.
     */
    private float density;
    /**
     * Last non-null style given to bindStyle; the layout callback in updateItems reads it to
     * choose the background.
     */
    private CustomHomeBusinessStyleResp style;

    public CHomeBusinessGroupStyle3ItemView(@NonNull Context context) {
        super(context);
    }

    public CHomeBusinessGroupStyle3ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeBusinessGroupStyle3ItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Flipping is stopped before children are removed, so an emptied or refilled flipper does not
     * keep cycling over stale views; a null flipper is ignored.
     */
    private void stopAndClearFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null) return;
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        viewFlipper.removeAllViewsInLayout();
    }
    private void onMoreClick(CustomHomeBusinessStyleResp resp, View v) {
        // The double-click check is keyed on layoutMore, so rapid repeated taps on the entry are
        // dropped.
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().layoutMore)) {
            if (activity != null){
                if (AppPreferenceUtils.isDiyHomePreview(context)){
                    activity.showPreviewHint();
                    return;
                }

                // Both the structured link info and the plain link string are handed to the
                // router, which chooses how to open them.
                HomeLinkRouter.openLink(activity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }


    /**
     * Only the link reaches the activity; parentPos and childPos are accepted to match the
     * adapter's listener shape.
     */
    private void onItemClick(int parentPos, int childPos, String link) {
        if (activity != null){
            if (AppPreferenceUtils.isDiyHomePreview(context)){
                activity.showPreviewHint();
                return;
            }

            activity.openDetailPage(link);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Sets defaultTitle from the cached site text; refreshText only touches the title and
        // adapter if they already exist.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewCustomHomeBusinessGroupStyle3ItemBinding createBinding() {
        // The binding is inflated with this view as the attached parent, so the layout becomes
        // this view's child.
        return ViewCustomHomeBusinessGroupStyle3ItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 更新子项信息
     */
    public void updateItems(List<CustomHomeBusinessGroupItemResp> items) {
        if (getBinding() == null) return;
        // An empty or null list hides the whole card rather than showing an empty frame.
        if (items == null || items.isEmpty()) {
            getBinding().layoutRoot.setVisibility(View.GONE);
            return;
        }

        if (adapter != null) {
            //最多显示 showCount 个
            var subList = items.subList(0, Math.min(showCount, items.size()));
            adapter.refresh(subList);
        }

        /*
         * 设置背景适应高度
         */
        getBinding().layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on its first callback, so each updateItems call
                // sizes the card exactly once after layout.
                getBinding().layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //内容区高度 + 43dp
                var itemH = getBinding().layoutContent.getHeight();
                // Card height is content height plus 43dp plus the content margins; e.g. 200px
                // content, 43dp = 86px at 2x and 12px margins each side give 310px.
                float itemHeight = itemH + DensityUtil.dp2px(context, 43f);

                //加上内容区上下间距
                var layoutLp = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
                // These margins come from the bgStyle switch in bindStyle, so changing them there
                // also changes the card height.
                itemHeight += layoutLp.topMargin + layoutLp.bottomMargin;


                var layoutParams = getBinding().layoutRoot.getLayoutParams();
                layoutParams.height = (int) itemHeight;
                getBinding().layoutRoot.setLayoutParams(layoutParams);

                //背景根据样式自适应
                int bgStyle = style.getBgStyle();
                layoutParams = getBinding().ivBg.getLayoutParams();
                // Style 4 stretches the background over the whole card, while every other style
                // covers only the top 44%, e.g. 310px becomes 136px.
                if (bgStyle == 4) {
                    layoutParams.height = (int) itemHeight;
                } else {
                    layoutParams.height = (int) (0.44f * itemHeight);
                }
                getBinding().ivBg.setLayoutParams(layoutParams);

                // With an image, the background drawable is cleared so a previous color does not
                // show behind it; with a color, the image is cleared instead and white is used
                // when no color is given.
                if (style.isBgImage() && !TextUtils.isEmpty(style.getBgImage())) {
                    //使用背景图
                    var options = new RequestOptions()
                            .transform(new TopCropArcTransformation(),new RoundedCornersTransformation(DensityUtil.dp2px(context,density), 0,
                                    RoundedCornersTransformation.CornerType.ALL));
                    ImageLoader.loadStringWithListener(context,style.getBgImage(),options,null,getBinding().ivBg);
                    getBinding().ivBg.setBackground(null);
                } else {
                    //使用背景颜色填充
                    var color = TextUtils.isEmpty(style.getBgColor()) ? "#ffffff" : style.getBgColor();
                    getBinding().ivBg.setBackground(ImageUtils.createColorRoundRect(context,color,0f,"",density));
                    getBinding().ivBg.setImageDrawable(null);
                }
            }
        });


    }

    /**
     * 设置子项 滚动副标题
     */
    public void setSubtitles(List<String> subTitles, String subTitleTextColor) {
        if (getBinding() == null) return;
        // No subtitles hides the flipper and drops its old views so they stop rotating.
        if (subTitles == null || subTitles.isEmpty()) {
            getBinding().vfSubtitle.setVisibility(View.GONE);
            stopAndClearFlipper(getBinding().vfSubtitle);
            return;
        }
        //配置滚动副标题的样式
        getBinding().vfSubtitle.setVisibility(View.VISIBLE);
        // The click listener only consumes taps on the subtitle area.
        getBinding().vfSubtitle.setOnClickListener(v -> onSubtitleClick(v));
        //1.关闭滚动，移除滚动内的View视图
        stopAndClearFlipper(getBinding().vfSubtitle);
        //2.设置滚动内容
        for (int i = 0; i < subTitles.size(); i++) {
            var title = subTitles.get(i);
            var titlePresenter = new CustomHomeTitlePresenter(context, title,subTitleTextColor);
            getBinding().vfSubtitle.addView(titlePresenter.getRootView());
        }
        //3.启动滚动查看
        getBinding().vfSubtitle.startFlipping();
        // Flipping is started and then stopped for zero or one child, so a single subtitle stays
        // still.
        if (getBinding().vfSubtitle.getChildCount() <= 1) {
            //只有1条数据 需要停止滚动
            getBinding().vfSubtitle.stopFlipping();
        }
    }

    /**
     * 设置组件样式，以及适配
     */
    public void bindStyle(int parentPos, boolean isLastPos, float horizontalPadding, float leftPadding, float rightPadding, CustomHomeBusinessStyleResp style) {
        if (getBinding() == null) return;
        // A null style hides the card and returns early, so the previously stored style, showCount
        // and adapter stay in place.
        if (style == null) {
            getBinding().layoutRoot.setVisibility(View.GONE);
            return;
        } else {
            getBinding().layoutRoot.setVisibility(View.VISIBLE);
        }
        this.density = horizontalPadding;
        this.style = style;
        this.showCount = style.getTotalShowCountValue();


        //1.设置整体边距
        var layoutLp = (ViewGroup.MarginLayoutParams) getBinding().layoutRoot.getLayoutParams();
        // The first card gets a start margin of leftPadding and an end margin of rightPadding;
        // later cards only change their end margin (leftPadding when last, rightPadding otherwise)
        // and keep their existing start margin.
        if (parentPos == 0) {
            layoutLp.setMarginStart(DensityUtil.dp2px(context, leftPadding));
            layoutLp.setMarginEnd(DensityUtil.dp2px(context, rightPadding));
        } else {
            if (isLastPos)
                layoutLp.setMarginEnd(DensityUtil.dp2px(context, leftPadding));
            else layoutLp.setMarginEnd(DensityUtil.dp2px(context, rightPadding));
        }
        getBinding().layoutRoot.setLayoutParams(layoutLp);

        //2.打开显示更多的入口
        var isShowMore = style.isShowMore();
        if (isShowMore) {
            getBinding().layoutMore.setVisibility(View.VISIBLE);
            getBinding().layoutMore.setOnClickListener(v -> onMoreClick(style, v));

            getBinding().tvMore.setText(style.getMoreText());
            // Without a color string, the "more" text keeps whatever color it already has.
            if (!TextUtils.isEmpty(style.getMoreTextColor())) {
                getBinding().tvMore.setTextColor(Color.parseColor(style.getMoreTextColor()));
            }

            var isMoreShowArrow = style.isShowMoreArrow();
            if (isMoreShowArrow) {
                getBinding().ivMoreArrow.setVisibility(View.VISIBLE);

                ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, style.getMoreArrowColor());
                // The arrow's round background is the arrow color at 15% alpha with a 9.5 radius.
                getBinding().ivMoreArrow.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.15f, style.getMoreArrowColor()), 0f, 0, 9.5f));
            } else {
                getBinding().ivMoreArrow.setVisibility(View.GONE);
            }
        } else {
            getBinding().layoutMore.setVisibility(View.GONE);
        }

        //3.标题
        var isTitleImage = style.isTitleImage();
        if (isTitleImage) {
            getBinding().tvTitle.setVisibility(View.GONE);
            getBinding().ivTitle.setVisibility(View.VISIBLE);
            //图片
            ImageLoader.loadStringSigned(context, style.getTitleImage(), 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivTitle);
        } else {
            getBinding().tvTitle.setVisibility(View.VISIBLE);
            getBinding().ivTitle.setVisibility(View.GONE);
            // Falls back to the localized default title when the style has no title text.
            getBinding().tvTitle.setText(TextUtils.isEmpty(style.getTitleText()) ? defaultTitle : style.getTitleText());
            String color = style.getTitleTextColor();
            if (!TextUtils.isEmpty(color)) {
                getBinding().tvTitle.setTextColor(Color.parseColor(color));
            }
        }

        //4.副标题
        setSubtitles(style.getSubtitleInfoList(), style.getSubtitleTextColor());

        //5.背景 1，2，3 显示遮罩
        int bgStyle = style.getBgStyle();
        // Only background styles 1 to 3 get the mask; its top offset and corner values use the
        // density field converted from dp, and the color defaults to white when empty.
        if (bgStyle == 1 || bgStyle == 2 || bgStyle == 3) {
            getBinding().viewMask.setVisibility(View.VISIBLE);

            //遮罩坐标
            var maskLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().viewMask.getLayoutParams();
            maskLayoutParams.topMargin = DensityUtil.dp2px(context, density);
            getBinding().viewMask.setLayoutParams(maskLayoutParams);

            //遮罩颜色
            var maskColor = TextUtils.isEmpty(style.getBgMaskColor()) ? "#ffffff" : style.getBgMaskColor();
            getBinding().viewMask.setGradientWithCorners(0, Color.parseColor(maskColor), 0.4f, 0, 0f, 0f, DensityUtil.dp2px(context, density), DensityUtil.dp2px(context, density));

        } else {
            getBinding().viewMask.setVisibility(View.GONE);
        }

        //6.RecyclerView的配置
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CommonUtil.removeAllItemDecorations(getBinding().rvContent);
        getBinding().rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, 8.0f))
                .showLastDivider(false)
                .build());

        var recyclerLp = (ViewGroup.MarginLayoutParams) getBinding().rvContent.getLayoutParams();
        var contentRecyclerViewLp = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
        // The inner panel radius is two less than the density field when that is above 2, e.g. 12
        // gives 10, while 1.5 stays 1.5.
        float radius = this.density > 2f ? this.density - 2f : this.density;
        // Styles 2 and 3 wrap the list in a white rounded panel; every other value, including 1
        // and 4, falls to default with a transparent content area.
        switch (bgStyle) {
            case 2: {
                //列表边距 7-7-7-7，内容区边距 6-6-0-6，白色圆角背景
                recyclerLp.leftMargin = DensityUtil.dp2px(context, 7f);
                recyclerLp.rightMargin = DensityUtil.dp2px(context, 7f);
                recyclerLp.topMargin = DensityUtil.dp2px(context, 7f);
                recyclerLp.bottomMargin = DensityUtil.dp2px(context, 7f);
                getBinding().rvContent.setLayoutParams(recyclerLp);

                contentRecyclerViewLp.leftMargin = DensityUtil.dp2px(context, 6f);
                contentRecyclerViewLp.rightMargin = DensityUtil.dp2px(context, 6f);
                contentRecyclerViewLp.topMargin = 0;
                contentRecyclerViewLp.bottomMargin = DensityUtil.dp2px(context, 6f);
                getBinding().layoutContent.setLayoutParams(contentRecyclerViewLp);
                getBinding().layoutContent.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, radius));
                break;
            }
            case 3: {
                //列表边距 8-12-8-8，内容区无边距，白色圆角背景
                recyclerLp.leftMargin = DensityUtil.dp2px(context, 8f);
                recyclerLp.rightMargin = DensityUtil.dp2px(context, 12f);
                recyclerLp.topMargin = DensityUtil.dp2px(context, 8f);
                recyclerLp.bottomMargin = DensityUtil.dp2px(context, 8f);
                getBinding().rvContent.setLayoutParams(recyclerLp);

                contentRecyclerViewLp.leftMargin = 0;
                contentRecyclerViewLp.rightMargin = 0;
                contentRecyclerViewLp.topMargin = 0;
                contentRecyclerViewLp.bottomMargin = 0;
                getBinding().layoutContent.setLayoutParams(contentRecyclerViewLp);
                getBinding().layoutContent.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, radius));
                break;
            }
            default: {
                //列表边距 7-7-0-7，内容区无边距，透明背景
                recyclerLp.leftMargin = DensityUtil.dp2px(context, 7f);
                recyclerLp.rightMargin = DensityUtil.dp2px(context, 7f);
                recyclerLp.topMargin = DensityUtil.dp2px(context, 0f);
                recyclerLp.bottomMargin = DensityUtil.dp2px(context, 7f);
                getBinding().rvContent.setLayoutParams(recyclerLp);

                contentRecyclerViewLp.leftMargin = 0;
                contentRecyclerViewLp.rightMargin = 0;
                contentRecyclerViewLp.topMargin = 0;
                contentRecyclerViewLp.bottomMargin = 0;
                getBinding().layoutContent.setLayoutParams(contentRecyclerViewLp);
                getBinding().layoutContent.setBackgroundColor(0);
                break;
            }
        }


        //7.适配器
        adapter = new CHomeBusinessStyle3Adapter(context, this.density, style);
        getBinding().rvContent.setAdapter(adapter);
        //8.点击事件
        adapter.setOnClickItemListener(((parentPos1, childPos, link) -> onItemClick(parentPos1, childPos, link)));
    }


    /**
     * 重启滚动
     */
    public void resumeFlipping() {
        if (getBinding() == null) return;
        // Rotation resumes only with at least two subtitles; otherwise flipping is kept stopped.
        if (getBinding().vfSubtitle.getChildCount() > 1) {
            getBinding().vfSubtitle.startFlipping();
        } else {
            pauseFlipping();
        }
    }

    /**
     * 停止滚动
     */
    public void pauseFlipping() {
        if (getBinding() == null) return;
        getBinding().vfSubtitle.stopFlipping();
    }

    /**
     * 多语言
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled default title string.
        this.defaultTitle = textSiteConfigResp == null
                ? context.getString(AppResources.StringRes2.default_title)
                :  textSiteConfigResp.getTextTitle();

        // The visible title is rewritten only when a style is bound and it uses a text title, so
        // an image title is left untouched.
        if (style != null && !style.isTitleImage() && getBinding() != null){
            getBinding().tvTitle.setText(TextUtils.isEmpty(style.getTitleText()) ? defaultTitle : style.getTitleText());
        }

        if (adapter != null) {
            // The adapter receives the same config so its items can update their own text.
            adapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        // Must be set before taps can navigate or show the preview hint.
        activity = possessActivity;
    }

    // 副标题点击不做处理，仅拦截点击事件
    private static void onSubtitleClick(View view) {}
}
