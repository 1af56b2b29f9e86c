/*
 * Shows the first host unit of a job fair as a card, with a bold label in front of its
 * description. It also shows a thumbnail of the first venue image, plus a count when there are
 * several. setHostUnitInfo fills everything from one detail response and rebinds the click
 * handlers to it each time, so taps report the latest response. The card and the More text both
 * send onHostUnitClicked, and the placeholder map area sends onMapImageClick with the response's
 * placeholder map image. Labels come from refreshText, which needs to run before initView and
 * setHostUnitInfo read them.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairDetailHostUnitInfoBinding;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairDetailHostUnitInfoView
        extends BaseBindingView<ViewRecruitJobFairDetailHostUnitInfoBinding> {

    /**
     * Label drawn in front of the description; its length sets where the label styles end.
     */
    private String hostUnitLabel;
    private String moreText;
    private String placeholderMapText;

    public RecruitJobFairDetailHostUnitInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairDetailHostUnitInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairDetailHostUnitInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each click handler skips a rapid repeat tap on its own view, and does nothing when no
     * listener is set.
     */
    private void onHostUnitCardClick(RecruitJobFairDetailResp resp, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutHostUnit)) {
            return;
        }
        if (listener != null) {
            listener.onHostUnitClicked(resp);
        }
    }

    /**
     * Reports the same callback as a tap on the card.
     */
    private void onMoreClick(RecruitJobFairDetailResp resp, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().tvMore)) {
            return;
        }
        if (listener != null) {
            listener.onHostUnitClicked(resp);
        }
    }

    /**
     * Reads the placeholder map image from the response captured when the handler was bound.
     */
    private void onMapClick(RecruitJobFairDetailResp resp, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutPlaceholderMap)) {
            return;
        }
        if (listener != null) {
            listener.onMapImageClick(resp.getVenuePlaceholderMapImage());
        }
    }

    @Override
    protected ViewRecruitJobFairDetailHostUnitInfoBinding createBinding() {
        return ViewRecruitJobFairDetailHostUnitInfoBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // moreText and placeholderMapText must already be set by refreshText, otherwise these
        // views get no text.
        getBinding().tvMore.setText(moreText);
        getBinding().tvPlaceholderMap.setText(placeholderMapText);
    }

    public void setHostUnitInfo(RecruitJobFairDetailResp resp) {
        if (getBinding() == null) {
            return;
        }
        // A null response or an empty host unit list hides the view and leaves the previous
        // content and click handlers in place.
        if (resp == null || resp.getHostUnitList() == null || resp.getHostUnitList().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Only the first entry is shown. It may itself be null, in which case the title is cleared
        // and the description is just the label.
        RecruitJobFairDetailResp.HostUnit hostUnit = resp.getHostUnitList().get(0);
        setVisibility(VISIBLE);
        getBinding().tvTitle.setText(hostUnit == null ? null : hostUnit.getTitle());
        String unitDescStr = hostUnit == null || hostUnit.getDescription() == null ? "" : hostUnit.getDescription();
        // Concatenating with the label turns the parsed HTML into plain text, so tags are removed
        // and their styles are not kept.
        SpannableString detailDescSpanStr = new SpannableString(
                hostUnitLabel + Html.fromHtml(unitDescStr, Html.FROM_HTML_MODE_LEGACY, null, null));
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        AbsoluteSizeSpan textSizeSpan13 = new AbsoluteSizeSpan(13, true);
        StyleSpan boldTextStyleSpan = new StyleSpan(Typeface.BOLD);
        // The color, the 13 dip size and the bold style cover only the label, from 0 up to its
        // length. For example, a 6-character label is styled over 0 to 6, and the description
        // after it keeps the view's own style.
        detailDescSpanStr.setSpan(grayColorSpan, 0, hostUnitLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        detailDescSpanStr.setSpan(textSizeSpan13, 0, hostUnitLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        detailDescSpanStr.setSpan(boldTextStyleSpan, 0, hostUnitLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().tvDescription.setText(detailDescSpanStr);
        getBinding().layoutHostUnit.setOnClickListener(view -> onHostUnitCardClick(resp, view));

        List<String> mapImages = resp.getFairVenueImageList();
        // With no venue images, the thumbnail and the count are both hidden.
        if (mapImages == null || mapImages.isEmpty()) {
            getBinding().ivVenueImage.setVisibility(GONE);
            getBinding().tvImageCount.setVisibility(GONE);
        } else {
            getBinding().ivVenueImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSizedScaled(context, mapImages.get(0),
                    100F, 74F, 6F, RoundedCornersTransformation.CornerType.ALL,
                    22, Color.WHITE,
                    getBinding().ivVenueImage);
            // The count shows the total, e.g. 3 images show "3"; a single image shows no count.
            if (mapImages.size() > 1) {
                getBinding().tvImageCount.setText(String.valueOf(mapImages.size()));
                getBinding().tvImageCount.setVisibility(VISIBLE);
            } else {
                getBinding().tvImageCount.setVisibility(GONE);
            }
        }

        // Rebound on each call so a tap carries the response from the latest setHostUnitInfo.
        getBinding().tvMore.setOnClickListener(view -> onMoreClick(resp, view));
        getBinding().layoutPlaceholderMap.setOnClickListener(view -> onMapClick(resp, view));
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        this.hostUnitLabel = resp == null ? context.getString(RecruitResources.StringRes2.host_unit_desc) : resp.getTextHostUnitDesc();
        this.moreText = resp == null ? context.getString(RecruitResources.StringRes2.more) : resp.getTextMore();
        this.placeholderMapText = resp == null ? context.getString(RecruitResources.StringRes2.placeholder_map) : resp.getTextPlaceholderMap();
    }

    /**
     * Callbacks for taps on the card, on More and on the placeholder map.
     */
    public interface OnHostUnitClickListener {
        void onHostUnitClicked(RecruitJobFairDetailResp job);

        void onMapImageClick(String mapImage);
    }

    /**
     * May be null, in which case taps are dropped after the double-tap check.
     */
    private OnHostUnitClickListener listener;

    public void setOnClickHostUnitInfoListener(OnHostUnitClickListener listener) {
        this.listener = listener;
    }
}
