/*
 * Shows two ad grids, a three-column banner grid and a two-column tile grid, each fed by its own
 * EduCellAdsAdapter. The constructor inflates the layout and wires both lists at once. showBanners
 * and showTiles either fill a grid or hide it. A tap in either grid passes the item's bizParams
 * string to the fragment set through setPossessFragment, which opens it as a page.
 */
package cn.calsaza.uikit.ui.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.education.EducationHomeFragment;
import cn.calsaza.uikit.ui.education.adapter.EduCellAdsAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class EducationCellAdsLayout extends FrameLayout {
    /**
     * Stays null until setPossessFragment is called; until then, taps in both grids are ignored.
     */
    private EducationHomeFragment fragment;

    private final Context context;
    private RecyclerView bannerList;
    private RecyclerView tileList;
    private EduCellAdsAdapter bannerAdapter;
    private EduCellAdsAdapter tileAdapter;

    public EducationCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public EducationCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EducationCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Runs inside the constructor, so both lists and adapters exist before any show method can
        // be called.
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root adds the layout's views as children of this FrameLayout.
        View root = View.inflate(context, EducationResIds.LayoutIds.layout_education_cell_ads, this);
        bannerList = root.findViewById(EducationResIds.ViewIds.rv_banner_ads);
        bannerList.setLayoutManager(new GridLayoutManager(context, 3));
        // The banner grid gets only a vertical divider drawn with a paint in the divider colour.
        FlexibleDividerDecoration divider = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, EducationResIds.ColorIds.divider, 9f))
                .J(true)
                .build();
        bannerList.addItemDecoration(divider);
        // The second argument is the only difference in how the two adapters are created: true
        // here, false for the tiles.
        bannerAdapter = new EduCellAdsAdapter(context, true);
        bannerList.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener((itemId, category, bizParams) -> EducationCellAdsLayout.this.onBannerClick(itemId, category, bizParams));

        tileList = root.findViewById(EducationResIds.ViewIds.rv_tile_ads);
        tileList.setLayoutManager(new GridLayoutManager(context, 2));

        // The tile grid needs dividers in both directions. The vertical decoration is built first
        // because the horizontal builder takes it as an argument.
        VerticalDividerItemDecoration divider2 = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, EducationResIds.ColorIds.divider, 9f))
                .J(true)
                .build();
        FlexibleDividerDecoration divider1 = new HorizontalDividerItemDecoration.Builder(context)
                .m0(divider2)
                .G(PaintFactory.createColorResPaint(context, EducationResIds.ColorIds.divider, 9f))
                .build();
        // Both decorations go on the same list; RecyclerView applies item decorations in the order
        // they are added.
        tileList.addItemDecoration(divider2);
        tileList.addItemDecoration(divider1);
        tileAdapter = new EduCellAdsAdapter(context, false);
        tileList.setAdapter(tileAdapter);
        tileAdapter.setItemClickListener((itemId, category, bizParams) -> EducationCellAdsLayout.this.onTileClick(itemId, category, bizParams));
    }

    /**
     * Only bizParams is used; it is the page path handed to the fragment.
     */
    private void onBannerClick(int itemId, int category, String bizParams) {
        if (null != fragment) {
            fragment.openLoadPage(bizParams);
        }
    }

    /**
     * Same handling as banner taps: bizParams goes to the fragment's openLoadPage.
     */
    private void onTileClick(int itemId, int category, String bizParams) {
        if (null != fragment) {
            fragment.openLoadPage(bizParams);
        }
    }

    public void showTiles(List<ImageAdResp> datas) {
        // A null or empty list hides the grid without calling refresh, so the adapter keeps its
        // previous data and shows it again the next time a non-empty list arrives.
        if (null != datas && !datas.isEmpty()) {
            tileList.setVisibility(VISIBLE);
            tileAdapter.refresh(datas);
        } else {
            tileList.setVisibility(GONE);
        }
    }

    public void showBanners(List<ImageAdResp> datas) {
        // Same rule as showTiles: the grid is shown and refreshed only for a non-empty list, and
        // hidden otherwise.
        if (null != datas && !datas.isEmpty()) {
            bannerList.setVisibility(VISIBLE);
            bannerAdapter.refresh(datas);
        } else {
            bannerList.setVisibility(GONE);
        }
    }

    public void setPossessFragment(EducationHomeFragment fragment) {
        this.fragment = fragment;
    }
}
