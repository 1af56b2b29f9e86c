/*
 * Shows a white mall news card: a top image sized to the screen width, up to five news titles in a
 * vertical list, and a more button. setNewsList feeds the adapter that initView creates, and hides
 * the whole card when there is nothing to show. Title and more taps go to the single
 * OnMallNewsGroupClickListener set by setOnClickMallNewsGroupListener. With no listener set, those
 * taps are dropped. initView must run before setNewsList for titles to appear, because the adapter
 * is only created there.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.mall.adapter.MallNewsTitleAdapter;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallNewsGroupBinding;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商城新闻组
 */
public class MallNewsGroupView extends BaseBindingView<ViewMallNewsGroupBinding> {

    /**
     * 新闻点击监听器
     */
    public interface OnMallNewsGroupClickListener {
        /**
         * Gets only the URL of the tapped news item; its list positions are not passed on.
         */
        void onNewsClick(String url);
        void onMoreClick();
    }

    /**
     * Null until setOnClickMallNewsGroupListener is called, and every click handler checks it
     * before use.
     */
    private OnMallNewsGroupClickListener listener;
    /**
     * Created in initView; setNewsList skips refreshing while it is still null.
     */
    private MallNewsTitleAdapter adapter;

    public MallNewsGroupView(@NonNull Context context) {
        super(context);
    }

    public MallNewsGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallNewsGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adapter click callback: pos1 and pos2 are ignored and only item.getUrl() reaches the
     * listener.
     */
    private void onItemClicked(int pos1, int pos2, MallNewsResp item) {
        if (listener != null) {
            listener.onNewsClick(item.getUrl());
        }
    }

    private void onMoreClicked(View v) {
        if (getBinding() == null) {
            return;
        }
        // A tap that CommonUtil.isFastDoubleClick reports for the more view is ignored, so a quick
        // second tap does not fire onMoreClick twice.
        if (CommonUtil.isFastDoubleClick(getBinding().more)) {
            return;
        }
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    @Override
    protected ViewMallNewsGroupBinding createBinding() {
        // Inflated with this view as parent and attached at once; the binding's root is what
        // setNewsList shows or hides.
        return ViewMallNewsGroupBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Site-config text is not applied here; the method leaves the card unchanged.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    public void setNewsList(List<MallNewsResp> list) {
        if (getBinding() == null) {
            return;
        }

        // A null or empty list hides the card's root and leaves the adapter's current items as
        // they were.
        if (null == list || list.isEmpty()) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        getBinding().getRoot().setVisibility(VISIBLE);

        // Only the first five items are shown: 8 items give subList(0, 5), 3 items give subList(0,
        // 3). subList is a view backed by the caller's list, not a copy.
        if (null != adapter) {
            adapter.refresh(list.subList(0, Math.min(list.size(), 5)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the card its solid white rounded background.
        getBinding().getRoot().setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, 8f));

        // The top image is first preloaded only to learn its intrinsic size; the listener sizes
        // topImage from that and then loads the image again, with transformations, into the view.
        ImageLoader.requestManager(context)
                .load(ImageUtils.getDrawableById(context, MallResources.DrawableRes2.newsGroupTopImage))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its usual failure handling;
                        // topImage then keeps its layout height and the transformed load never
                        // starts.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // 获取原图的宽高
                        int originalWidth = resource.getIntrinsicWidth();
                        int originalHeight = resource.getIntrinsicHeight();

                        // 计算原图宽高比
                        float aspectRatio = (float) originalWidth / originalHeight;

                        // 根据比例计算出我们需要的高度
                        float imageWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 33f)) / 2f;
                        float scaledHeight = imageWidth / aspectRatio;

                        // 设置图片控件的高度
                        ViewGroup.LayoutParams params = getBinding().topImage.getLayoutParams();
                        params.height = (int) scaledHeight;
                        getBinding().topImage.setLayoutParams(params);

                        // The second load is posted to the main thread, so it runs after this
                        // callback returns and after the new height has been set on topImage.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // 更新到主线程里更新UI
                            // 变形
                            applyTransform();
                        });

                        // False keeps Glide's normal handling of the ready resource.
                        return false;
                    }

                    // Loads the same drawable into topImage with TopCropArcTransformation followed
                    // by 8 dp rounding on the top corners only.
                    private void applyTransform() {
                        RequestOptions options = new RequestOptions()
                                .transform(new TopCropArcTransformation(),
                                        new RoundedCornersTransformation(DensityUtil.dp2px(context, 8f),
                                                0, RoundedCornersTransformation.CornerType.TOP));
                        ImageLoader.loadDrawableWithListener(context,
                                ImageUtils.getDrawableById(context, MallResources.DrawableRes2.newsGroupTopImage),
                                options,
                                null,
                                getBinding().topImage);
                    }
                })
                .preload();

        getBinding().newsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The decoration draws dividerColor between titles and, with showLastDivider, after the
        // last one as well.
        getBinding().newsList.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 12f))
                .linePaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 12f))
                .showLastDivider(true)
                .build());
        adapter = new MallNewsTitleAdapter(context);
        getBinding().newsList.setAdapter(adapter);
        // Item taps go through onItemClicked, which forwards only the URL.
        adapter.setListener((pos1, pos2, item) -> MallNewsGroupView.this.onItemClicked(pos1, pos2, item));

        getBinding().more.setOnClickListener(v -> MallNewsGroupView.this.onMoreClicked(v));
    }

    /**
     * 设置点击回调监听
     */
    public void setOnClickMallNewsGroupListener(
            OnMallNewsGroupClickListener listener) {
        // Replaces any earlier listener; passing null turns click forwarding off.
        this.listener = listener;
    }

}
