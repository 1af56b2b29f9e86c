/*
 * Shows a row of up to three images with a "+N" count for the rest, next to an icon and a
 * localized line of text, with an optional animation on a frame. initConfigBeforeView reads the
 * site text config and passes it to refreshText, which caches the text. initView sets up the
 * horizontal list, the divider and the icon, then applies the cached text. setImages hides the
 * whole view for an empty list; otherwise it creates the adapter once and feeds it the visible
 * images through showImages.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeInfoImageContainerBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListInfoImageAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * 信息+图片容器
 * 请在initConfigBeforeView和refreshText方法中配置所有国际化文案
 */
public class CHomeInfoImageContainer extends BaseBindingView<ViewCustomHomeInfoImageContainerBinding> {

    /**
     * Created on the first non-empty setImages call. The item width and margin from that first
     * call stay in effect for all later calls.
     */
    private CHomeListInfoImageAdapter adapter;
    /**
     * Localized text that refreshText caches, so initView can apply it once the binding exists.
     */
    private String contentText;

    public CHomeInfoImageContainer(@NonNull Context context) {
        super(context);
    }

    public CHomeInfoImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeInfoImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCustomHomeInfoImageContainerBinding createBinding() {
        return ViewCustomHomeInfoImageContainerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 最多显示3张图片，超出的数量以“+N”显示
     *
     * @param size   图片总数
     * @param images 图片url列表
     */
    private void showImages(int size, List<String> images) {
        // Example: size 5 passes the first three URLs and shows "+2"; size 2 passes both URLs and
        // hides the count. Math.min keeps the sublist end in range when fewer than three images
        // are given.
        adapter.refresh(images.subList(0, Math.min(size, 3)));

        if (size > 3) {
            // 显示更多数量的文字
            getBinding().secondText.setText(TextUtils.concat("+", String.valueOf(size - 3)));
            getBinding().secondText.setVisibility(VISIBLE);
        } else {
            // 隐藏更多数量的文字
            getBinding().secondText.setText("");
            getBinding().secondText.setVisibility(GONE);
        }
    }

    /**
     * 显示图片+信息内容
     *
     * @param imageUrls   需要显示图片的url列表
     * @param animate     是否需要添加缩放动画
     * @param itemWidth   每个item的宽度，单位是dp
     * @param itemMargin  每个item的间距，单位是dp
     */
    public void setImages(List<String> imageUrls, boolean animate, float itemWidth, float itemMargin) {
        // A null or empty list only hides the root view. The adapter and its current items are
        // left as they were.
        if (imageUrls == null || imageUrls.isEmpty()) {
            getBinding().getRoot().setVisibility(GONE);
        } else {
            getBinding().getRoot().setVisibility(VISIBLE);
            // The adapter is created only when there is at least one URL, and later calls reuse
            // it.
            if (adapter == null) {
                // 只在图片链接不为空时再创建adapter，控制显示时再传入图片url数组，会执行更新方法
                adapter = new CHomeListInfoImageAdapter(context, itemWidth, itemMargin);
                getBinding().recyclerView.setAdapter(adapter);
            }
            showImages(imageUrls.size(), imageUrls);

            // The animation is reloaded and restarted on every call where animate is true.
            // Otherwise the animated frame is hidden.
            if (animate) {
                getBinding().frameLayout.setVisibility(VISIBLE);

                // 显示并执行动画
                Animation anim = AnimationUtils.loadAnimation(context, AppResources.AnimRes.infoImageAnim);
                getBinding().frameLayout.startAnimation(anim);
            } else {
                getBinding().frameLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // 读取文案配置后刷新文字内容
        refreshText(config);
    }

    @Override
    public void initView() {
        super.initView();

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The divider is drawn between items only. showLastDivider(false) leaves no divider after
        // the last image.
        getBinding().recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.DimenRes.infoImageDivider, 4.0F))
                .showLastDivider(false)
                .build());
        // 加载图片
        ImageLoader.loadResourceId(context, AppResources.DrawableRes2.infoImageIcon, 4.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().imageView);
        getBinding().firstText.setText(contentText);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the bundled string resource.
        contentText = config == null ? context.getString(AppResources.StringRes2.textRedEnvelopesBeingDelivered) : config.getTextRedEnvelopesBeingDelivered();
        // refreshText can run from initConfigBeforeView before the binding exists. In that case
        // only contentText is stored, and initView shows it later.
        if (getBinding() != null) {
            getBinding().firstText.setText(contentText);
        }
    }
}
