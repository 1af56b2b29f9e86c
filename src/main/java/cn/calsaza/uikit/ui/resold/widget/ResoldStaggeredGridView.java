/*
 * Renders one item card in a staggered grid: avatar, name, title, sticky label, type, up to three
 * tags, a cover image, and either a red-reward badge or a location row. initConfigBeforeView
 * computes the column width and cover height bounds, creates the main-looper handler and loads
 * label texts, all before bindItem runs. When the cover's layout height is wrap_content, the cover
 * is preloaded first so its height can follow the image's aspect ratio, then loaded again with
 * rounded corners through a handler post. Otherwise it is loaded directly. currentCoverUrl lets
 * callbacks from an earlier bind be dropped once the recycled view shows another item.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.databinding.ViewResoldInfoStaggeredGridBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import javax.annotation.Nonnull;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 信息 瀑布流条目
 */
public class ResoldStaggeredGridView extends BaseBindingView<ViewResoldInfoStaggeredGridBinding> {
    /**
     * Filled by refreshText from the site config or from default strings, and read on every bind.
     */
    private String stickyText;
    private String defaultUsername;

    /**
     * Pixel bounds for the cover height (125dp and 223dp), used only by adjustCoverHeight.
     */
    private int minCoverHeight;
    private int maxCoverHeight;
    /**
     * Width of one grid column in pixels, used to scale the cover's intrinsic size.
     */
    private int coverWidth;

    /**
     * Used here only to post the cover reload back onto the main looper.
     */
    private GridViewHandler handler;

    /**
     * Cover URL of the latest bind; preload callbacks compare against it and do nothing for an
     * older URL.
     */
    private String currentCoverUrl;
    /**
     * Null until the first loadCover. It must be read before adjustCoverHeight writes a pixel
     * height, because a later check would no longer see wrap_content and would turn adaptive
     * sizing off.
     */
    private Boolean coverAdaptive;

    public ResoldStaggeredGridView(@NonNull Context context) {
        super(context);
    }

    public ResoldStaggeredGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldStaggeredGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only for a non-null item with excitation on and showRed set, plus a read reward or a
     * share reward with shares left. For example, share configured with 0 left and no read reward
     * gives false.
     */
    private boolean hasRedReward(ResoldInfoItemResp item) {
        return item != null
                && item.isTurnOnExcitation()
                && item.showRed()
                && (item.isConfigReadRed() || (item.isConfigShareRed() && item.getShareLeftCountValue() > 0));
    }

    private static boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public void initConfigBeforeView() {
        minCoverHeight = DensityUtil.dp2px(context, 125f);
        maxCoverHeight = DensityUtil.dp2px(context, 223f);
        // Two columns share the window width less 40dp; for example, a 1080px window at density 3
        // gives (1080 - 120) / 2 = 480.
        coverWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 40f)) / 2;
        handler = new GridViewHandler(Looper.getMainLooper(), this);
        // Run here so stickyText and defaultUsername are set before the first bindItem.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewResoldInfoStaggeredGridBinding createBinding() {
        return ViewResoldInfoStaggeredGridBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTags(List<String> tags) {
        if (getBinding() == null) {
            return;
        }
        // With a list holding only empty strings, the else branch still runs and leaves the
        // container visible with no tags.
        if (context == null || tags == null || tags.isEmpty()) {
            getBinding().tagsLayout.setVisibility(View.GONE);
        } else {
            // Earlier tags are removed first because a recycled view would otherwise keep them.
            getBinding().tagsLayout.removeAllViews();
            tags.stream().filter(ResoldStaggeredGridView::isNonEmpty).forEach(this::addTag);
            getBinding().tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addTag(String tag) {
        getBinding().tagsLayout.addView(ResoldInfoTag.create(context, tag));
    }

    public void bindItem(@Nonnull ResoldInfoItemResp item) {
        if (getBinding() == null) {
            return;
        }
        // 头像
        ImageLoader.loadCircleString(
                context, item.getMemberAvatar(),
                34f, 34f,
                22, R2.DrawableIds.PLACEHOLDER_AVATAR,
                getBinding().avatarImage
        );

        // 名称
        String username = item.getMemberName();
        // Falls back to the configured placeholder name when the member has none.
        getBinding().usernameText.setText(TextUtils.isEmpty(username) ? defaultUsername : username);

        // 信息标题
        getBinding().titleText.setText(item.getTitleNew());

        // 是否置顶
        if (item.isTop()) {
            getBinding().stickyLabel.setText(stickyText);
            getBinding().stickyLabel.setVisibility(View.VISIBLE);
        } else {
            getBinding().stickyLabel.setVisibility(View.GONE);
        }

        // 信息类型
        if (TextUtils.isEmpty(item.getType())) {
            getBinding().typeText.setVisibility(View.GONE);
        } else {
            getBinding().typeText.setText(item.getType());
            ((ViewGroup.MarginLayoutParams) getBinding().typeText.getLayoutParams())
                    .setMarginStart(DensityUtil.dp2px(context, item.isTop() ? 4f : 5f));
            getBinding().typeText.setVisibility(View.VISIBLE);
        }

        // 标签
        List<String> tags = item.getTags();
        if (tags != null && !tags.isEmpty()) {
            // At most the first three tags are shown; a list of 5 passes indexes 0 to 2.
            setTags(tags.subList(0, Math.min(tags.size(), 3)));
        } else {
            getBinding().tagsLayout.setVisibility(View.GONE);
        }
        // 封面图
        loadCover(context, item.getCover());

        // The reward badge and the location row are never visible together; the reward branch
        // hides location.
        if (hasRedReward(item)) {
            ImageLoader.loadResourceId(
                    context, R2.DrawableIds.RED_REWARD_BG,
                    4f, RoundedCornersTransformation.CornerType.ALL,
                    20, -1,
                    getBinding().redRewardImage
            );
            getBinding().redRewardLayout.setVisibility(View.VISIBLE);
            getBinding().locationLayout.setVisibility(View.GONE);
            // The animation restarts on every bind of a reward item.
            getBinding().redRewardLayout.startAnimation(AnimationUtils.loadAnimation(context, R2.ResoldAnimations.REWARD_ANIMATION));
        } else {
            getBinding().redRewardLayout.setVisibility(View.GONE);
            // 地区，距离
            if (TextUtils.isEmpty(item.getDizhi())) {
                getBinding().locationLayout.setVisibility(View.GONE);
            } else {
                getBinding().addressText.setText(item.getDizhi());
                // Distance is shown only when an address exists.
                getBinding().distanceText.setText(item.getDistance());
                getBinding().locationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadCover(Context context, String coverUrl) {
        currentCoverUrl = coverUrl;
        if (coverAdaptive == null) {
            coverAdaptive = getBinding().coverImage.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 如果设定高度不是自适应，直接加载展示
        if (!coverAdaptive) {
            // For a fixed cover height, no preload is needed and the image loads straight into the
            // view.
            loadRoundedImage(getBinding().coverImage, coverUrl);
            return;
        }
        // The preload exists to learn the image's intrinsic size before the visible load.
        ImageLoader.preloadDrawable(context, coverUrl, new RequestListener<Drawable>() {
            private void retryCover(String coverUrl) {
                if (TextUtils.equals(coverUrl, currentCoverUrl)) {
                    loadRoundedImage(getBinding().coverImage, coverUrl);
                }
            }

            private void refreshCover(String coverUrl) {
                if (TextUtils.equals(coverUrl, currentCoverUrl)) {
                    loadRoundedImage(getBinding().coverImage, coverUrl);
                }
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (!TextUtils.equals(coverUrl, currentCoverUrl)) {
                    return false;
                }
                // The layout height is changed before the reload so the rounded load fills the
                // resized view.
                adjustCoverHeight(getBinding().coverImage, resource);

                // The reload is posted, and refreshCover checks the URL again because another bind
                // may happen before the runnable runs.
                handler.post(() -> {
                    refreshCover(coverUrl);
                });
                // Returning false leaves Glide to handle the result as usual.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (!TextUtils.equals(coverUrl, currentCoverUrl)) {
                    return false;
                }
                // On failure the cover keeps the minimum height, and the rounded load is tried
                // once more.
                getBinding().coverImage.getLayoutParams().height = minCoverHeight;
                handler.post(() -> {
                    retryCover(coverUrl);
                });
                return false;
            }
        });
    }

    /**
     * Keeps the aspect ratio at coverWidth. Portrait images are capped at the maximum; landscape
     * and square images are raised to the minimum. At density 3 with coverWidth 480, a 600x1200
     * image gives 960, capped at 669, and a 1200x600 image gives 240, raised to 375.
     */
    private void adjustCoverHeight(ImageView coverView, @NonNull Drawable resource) {
        int rawHeight = resource.getIntrinsicHeight();
        int rawWidth = resource.getIntrinsicWidth();
        if (rawHeight > rawWidth) {
            // 这是竖图，按宽度调整高度，不超过最大高度
            int expectedHeight = Math.round(rawHeight * (((float) coverWidth) / rawWidth));
            coverView.getLayoutParams().height = Math.min(expectedHeight, maxCoverHeight);
        } else {
            // 这是横图，按规定的最小高度来
            int expectedHeight = Math.round(rawHeight * (((float) coverWidth) / rawWidth));
            coverView.getLayoutParams().height = Math.max(expectedHeight, minCoverHeight);
        }
    }

    private void loadRoundedImage(ImageView imageView, String image) {
        // Loads the image with rounded corners on all sides and the cover placeholder.
        ImageLoader.loadStringSigned(
                context, image,
                10f,
                RoundedCornersTransformation.CornerType.ALL,
                22, R2.DrawableIds.PLACEHOLDER_COVER,
                imageView
        );
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled default strings.
        stickyText = config == null ? context.getString(R2.ResoldStrings.DEFAULT_STICKY_TEXT) : config.getTextSticky();
        defaultUsername = config == null ? context.getString(R2.ResoldStrings.DEFAULT_USERNAME) : config.getTextNoUsernameHolder();
    }

    /**
     * Holds the view through a WeakReferenceHandler bound to the looper it is given; this class
     * only posts runnables to it.
     */
    static class GridViewHandler extends WeakReferenceHandler<ResoldStaggeredGridView> {
        GridViewHandler(Looper looper, ResoldStaggeredGridView resoldStaggeredGridView) {
            super(looper, resoldStaggeredGridView);
        }

        @Override
        protected void handleMessage(ResoldStaggeredGridView resoldStaggeredGridView, Message message) {

        }
    }
}
