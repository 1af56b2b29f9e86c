/*
 * Builds the image-ad block from an inflated binding. The constructor sets up both grids with
 * their adapters and click handlers. setAds and setSubAds each refill one adapter and then
 * recompute visibility, and setSiteConfig sets the title. Clicks go through openLink, which does
 * nothing until setPossessFragment has supplied a fragment. Visibility is always derived from the
 * two adapters' item counts, so it stays right whichever setter runs last.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageHotCellAdsAdapter;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageTopCellAdsAdapter;
import cn.calsaza.uikit.ui.marriage.databinding.LayoutMarriageCellAdsBinding;

import java.util.List;

/**
 * 婚嫁首页图文广告: a titled block with two rows of image ads, two cells to a row (广告二) and three
 * to a row (广告三). A tap opens the ad's link in the owning fragment. An empty row is hidden.
 */
public class MarriageCellAdsLayout extends FrameLayout {

    private final LayoutMarriageCellAdsBinding binding;
    private final MarriageTopCellAdsAdapter adsAdapter;
    private final MarriageHotCellAdsAdapter subAdsAdapter;
    private BaseFragment possessFragment;

    public MarriageCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public MarriageCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarriageCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this FrameLayout makes the inflated layout a child of this view.
        binding = LayoutMarriageCellAdsBinding.inflate(LayoutInflater.from(context), this, true);

        adsAdapter = new MarriageTopCellAdsAdapter(context);
        adsAdapter.setOnClickItemListener((position, code, link) -> openLink(link));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(adsAdapter);

        subAdsAdapter = new MarriageHotCellAdsAdapter(context);
        subAdsAdapter.setOnClickItemListener((position, code, link) -> openLink(link));
        binding.secondRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.secondRecyclerView.setAdapter(subAdsAdapter);
        // Sets the first visibility from the adapters as just created, before either setter has
        // run.
        showRows();
    }

    /**
     * Taps that arrive before setPossessFragment is called are dropped.
     */
    private void openLink(String link) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(link);
        }
    }

    public void setAds(List<ImageAdResp> ads) {
        adsAdapter.refresh(ads);
        showRows();
    }

    public void setSubAds(List<ImageAdResp> ads) {
        subAdsAdapter.refresh(ads);
        showRows();
    }

    /** Each row shows only with items; the whole block hides when both are empty. */
    private void showRows() {
        binding.recyclerView.setVisibility(adsAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        binding.secondRecyclerView.setVisibility(subAdsAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        // Example: two top ads and no sub ads leave the first grid VISIBLE, the second GONE and
        // this view VISIBLE. Zero and zero hide the whole block.
        setVisibility(adsAdapter.getItemCount() + subAdsAdapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }

    /** A null config keeps the title already shown. */
    public void setSiteConfig(TextSiteConfigResp config) {
        if (config != null) {
            binding.titleText.setText(config.getTextSelectionBrands());
        }
    }
}
