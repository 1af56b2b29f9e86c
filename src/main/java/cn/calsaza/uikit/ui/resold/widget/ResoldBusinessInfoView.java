/*
 * Shows one listing's summary: publish date, a rich title, up to four tags, a red badge, up to
 * three images in a horizontal list, a browse count, a comment count, an address with distance,
 * and a phone label. initView inflates the layout and keeps its child views in fields, and
 * bindInfo then fills them from an item, hiding parts that have no data. Labels come from the site
 * config through refreshText and must be set before initView uses them. A phone tap goes to the
 * registered listener after a fast-double-click check.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.adapter.ResoldImageAdapter;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ResoldBusinessInfoView extends BaseView {

    private TextView publishDateText;

    private TextView browseCountText;

    private SingleLineFlowLayout tagsLayout;

    private MixedContentTextView titleText;

    private ResoldImageAdapter imageAdapter;

    private TextView addressText;

    private TextView commentCountText;

    private TextView phoneText;

    private TextView distanceText;

    private ViewGroup addressLayout;

    private ImageView redBadge;

    /** 浏览数后缀文本 */
    private String browseText;

    /**
     * Read once by initView; a later refreshText call changes this field but not the text already
     * shown.
     */
    private String phoneLabel;

    /**
     * A null listener means a phone tap does nothing.
     */
    private OnBusinessInfoClickListener clickListener;

    public interface OnBusinessInfoClickListener {
        void onClick();
    }

    public ResoldBusinessInfoView(@NonNull Context context) {
        super(context);
    }

    public ResoldBusinessInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResoldBusinessInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        // Every lookup below depends on this layout having been inflated into this view first.
        View root = inflate(context, R2.LayoutIds.view_resold_business_info, this);
        publishDateText = root.findViewById(R2.ViewIds.tv_publish_date);
        browseCountText = root.findViewById(R2.ViewIds.tv_browse_count);
        tagsLayout = root.findViewById(R2.ViewIds.layout_tags);
        titleText = root.findViewById(R2.ViewIds.tv_title);
        RecyclerView imageList = root.findViewById(R2.ViewIds.rv_images);
        // Images scroll sideways; the list is never reversed.
        imageList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        imageAdapter = new ResoldImageAdapter(context);
        imageList.setAdapter(imageAdapter);
        addressLayout = root.findViewById(R2.ViewIds.layout_address);
        addressText = root.findViewById(R2.ViewIds.tv_address);
        distanceText = root.findViewById(R2.ViewIds.tv_distance);
        redBadge = root.findViewById(R2.ViewIds.iv_red_badge);
        // The badge image is loaded once here, and bindInfo only switches its visibility for each
        // item.
        ImageLoader.loadResourceId(context, R2.DrawableIds.ic_resold_red_badge, 4f, RoundedCornersTransformation.CornerType.ALL, 20, -1, redBadge);
        commentCountText = root.findViewById(R2.ViewIds.tv_comment_count);
        phoneText = root.findViewById(R2.ViewIds.tv_phone);
        // phoneLabel must already have been set by refreshText, or the label is null.
        phoneText.setText(phoneLabel);
        phoneText.setOnClickListener(v -> onPhoneClicked(v));
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        browseText = siteConfig == null ? context.getString(R2.ResoldStrings.browse): siteConfig.getTextBrowse();
        phoneLabel = siteConfig == null ? context.getString(R2.ResoldStrings.phone): siteConfig.getTextPhone();
    }

    private void onPhoneClicked(View v) {
        // A second tap within the double-click window is dropped, so the listener fires once.
        if (CommonUtil.isFastDoubleClick(phoneText)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * A null item hides the whole view; any other item makes it visible again, since a recycled
     * view may have been hidden before.
     */
    public void bindInfo(ResoldInfoItemResp item) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        publishDateText.setText(item.getPublishDate());
        // The title view is cleared first so the text of a previous item is not kept with the new
        // one.
        titleText.clear();
        titleText.insertText(item.getTitleNew());
        List<String> iconTexts = item.getTags();
        if (iconTexts != null && !iconTexts.isEmpty()) {
            // Only the first four tags are shown; for example, six tags become tags 0 to 3.
            final int subSize = Math.min(iconTexts.size(), 4);
            iconTexts = iconTexts.subList(0, subSize);
            showTags(iconTexts);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        redBadge.setVisibility(item.showRed() ? View.VISIBLE : View.GONE);
        // 横向滚动图片
        List<String> multiImages = item.getMultiImages();
        if (multiImages != null && !multiImages.isEmpty()) {
            // At most three images are passed; for example, five images become the first three. A
            // null or empty list leaves the adapter with whatever it held before.
            multiImages = multiImages.subList(0, Math.min(multiImages.size(), 3));
            imageAdapter.refresh(multiImages);
        }

        // The browse count is shown only while the collect count value is below 500. For example,
        // 499 shows the browse count followed by the browse label, while 500 hides it.
        if (item.getCollectCountValue() >= 500) {
            browseCountText.setVisibility(View.GONE);
        } else {
            browseCountText.setVisibility(View.VISIBLE);
            browseCountText.setText(TextUtils.concat(item.getBrowseCount(), browseText));
        }

        commentCountText.setText(item.getCommentCount());

        // 地址
        if (!TextUtils.isEmpty(item.getDizhi())) {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(item.getDizhi());
            distanceText.setText(item.getDistance());
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // 是否显示电话
        phoneText.setVisibility(TextUtils.isEmpty(item.getPhone()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the tag row from scratch. A null context or an empty list returns before removing
     * the old views, and empty strings are skipped without taking a slot.
     */
    public void showTags(List<String> tags) {
        if (context == null || tags == null || tags.isEmpty()) {
            return;
        }
        tagsLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final String iconText = tags.get(i);
            if (TextUtils.isEmpty(iconText)) {
                continue;
            }
            final ResoldInfoTag tag = ResoldInfoTag.create(context, iconText);
            tagsLayout.addView(tag);
        }
    }

    public void setOnClickBusinessInfoListener(OnBusinessInfoClickListener listener) {
        clickListener = listener;
    }
}
