/*
 * Shows a post's media in a horizontal RecyclerView row in one of two modes. In image mode it
 * shows at most three images, with a count badge when there are more. In video mode it shows a
 * single video item with a play icon and a fixed 182dp height. initConfigBeforeView reads the
 * badge suffix text, and initView records the layout's own height and sizes the items from the
 * window width. setImageList and setVideo both depend on the adapter and on that recorded height,
 * so initView must run before either setter. Each setter hides the media layout on empty input.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.model.TiebaFileInfo;
import cn.calsaza.uikit.model.TiebaType;
import cn.calsaza.uikit.ui.post.adapter.TiebaListImageAdapter;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaHomeListImageContainerBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TiebaListImageContainer extends BaseBindingView<ViewTiebaHomeListImageContainerBinding> {

    private TiebaListImageAdapter imageAdapter;

    /**
     * Suffix placed after the total in the count badge.
     */
    private String moreText;

    /**
     * Height read from the layout params in initView. setImageList restores it after setVideo has
     * forced 182dp.
     */
    private int imageLayoutHeight;

    public TiebaListImageContainer(@NonNull Context context) {
        super(context);
    }

    public TiebaListImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaListImageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the string resource when no site config is cached.
        moreText = configResp == null ? context.getString(AppResources.StringRes2.textZhang) : configResp.getTextZhang();
    }

    // Shows at most three images; the total count is overlaid when there are more
    private void showImages(int total, List<TiebaFileInfo> list) {
        // For 5 images, only the first three go to the adapter and the badge reads "5" followed by
        // moreText. Fewer than three images are passed as they are.
        imageAdapter.refresh(list.subList(0, Math.min(total, 3)));

        if (total > 3) {
            // Rounded badge background in black at 60% alpha.
            getBinding().imageCountText.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.6f, "#000000"), 0, 0, 7.5f));
            getBinding().imageCountText.setText(TextUtils.concat(String.valueOf(total), moreText));
            getBinding().imageCountText.setVisibility(VISIBLE);
        } else {
            // Clears the text as well as hiding it, so a badge from an earlier list does not
            // remain.
            getBinding().imageCountText.setText("");
            getBinding().imageCountText.setVisibility(GONE);
        }
    }

    @Override
    protected ViewTiebaHomeListImageContainerBinding createBinding() {
        return ViewTiebaHomeListImageContainerBinding.inflateAttach(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();

        // Read before either setter can change the height.
        imageLayoutHeight = getBinding().imageLayout.getLayoutParams().height;

        // Removes any decorations already attached before adding the divider, so the divider is
        // not added twice.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        getBinding().recyclerView.addItemDecoration(
                new VerticalDividerItemDecoration
                        .VerticalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 7.5f))
                        .build()
        );

        float imageWidth;
        float imageHeight;

        if (BaseActivity.windowWidth > 0) {
            // Three columns across the window width minus 65dp. The height divisor equals 103/108,
            // the same ratio as the fallback size. For a 1080px window at density 3, the width is
            // (1080 − 195) / 3 = 295px and the height is about 309px.
            imageWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 65)) / 3f;
            imageHeight = imageWidth / 0.9537037f;
        } else {
            // Used when the window width is not positive.
            imageWidth = DensityUtil.dpToPx(context, 103);
            imageHeight = DensityUtil.dpToPx(context, 108);
        }

        imageAdapter = new TiebaListImageAdapter(context, imageWidth, imageHeight);
        getBinding().recyclerView.setAdapter(imageAdapter);
    }

    public void setImageList(List<String> imageList) {

        // Hides the whole media layout rather than showing an empty row.
        if (imageList == null || imageList.isEmpty()) {
            getBinding().imageLayout.setVisibility(GONE);
            return;
        }

        getBinding().imageLayout.setVisibility(VISIBLE);
        // Undoes any 182dp height left by setVideo and requests a new layout.
        getBinding().imageLayout.getLayoutParams().height = imageLayoutHeight;
        getBinding().imageLayout.requestLayout();
        // Image mode never shows the play icon.
        getBinding().videoIcon.setVisibility(GONE);

        List<TiebaFileInfo> resources = new ArrayList<>();
        for (String image : imageList) {
            resources.add(new TiebaFileInfo(TiebaType.IMAGE, image));
        }

        showImages(resources.size(), resources);
    }

    public void setVideo(String url) {

        if (TextUtils.isEmpty(url)) {
            getBinding().imageLayout.setVisibility(GONE);
            return;
        }

        getBinding().imageLayout.setVisibility(VISIBLE);
        // Video mode never shows the count badge.
        getBinding().imageCountText.setVisibility(GONE);
        getBinding().videoIcon.setVisibility(VISIBLE);

        // This fixed 182dp height is restored to the layout's own height by setImageList.
        getBinding().imageLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 182);
        // The adapter gets exactly one video item in place of any images.
        imageAdapter.refresh(Collections.singletonList(new TiebaFileInfo(TiebaType.VIDEO, url)));
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }
}
