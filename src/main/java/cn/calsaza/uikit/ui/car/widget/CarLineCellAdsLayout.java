/*
 * Shows a row of image ads in a five-column grid inside a FrameLayout and passes taps on to the
 * owning CarHomeFragment. Every constructor leads to the one that inflates the layout and wires
 * the grid, divider, adapter and click listener, so setAds can be called as soon as the view
 * exists. Taps do nothing until setPossessFragment has supplied a fragment. After that, the string
 * the adapter reports is passed to openLoadPage.
 */
package cn.calsaza.uikit.ui.car.widget;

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
import cn.calsaza.uikit.ui.car.CarHomeFragment;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.adapter.CarCellAdsAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class CarLineCellAdsLayout extends FrameLayout {
    private final Context context;
    private CarHomeFragment possessFragment;

    private RecyclerView recyclerView;
    private CarCellAdsAdapter adapter;

    public CarLineCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarLineCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarLineCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the parent attaches the layout's views to this FrameLayout, so
        // findViewById on the result finds the grid.
        View inflateView = View.inflate(this.context, CarRes.LayoutRes2.carLineCellAds, this);
        this.recyclerView = inflateView.findViewById(CarRes.IdRes.recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
        FlexibleDividerDecoration decoration = new VerticalDividerItemDecoration.Builder(this.context).G(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 12)).W(PaintFactory.createColorResPaint(this.context, CarRes.ColorRes2.dividerColor, 10)).J(true).U();
        this.recyclerView.addItemDecoration(decoration);
        this.adapter = new CarCellAdsAdapter(this.context, true);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnClickItemListener((position, id, viewType) -> onItemClick(position, id, viewType));
    }

    /**
     * The adapter reports its string in the slot the lambda names viewType, and that string is
     * what gets opened.
     */
    private void onItemClick(int position, int id, String any) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(any);
        }
    }

    public void setAds(List<ImageAdResp> ads) {
        // Null or empty hides the grid and leaves the adapter's earlier items in place; a
        // non-empty list shows the grid again and refreshes the adapter.
        if (ads == null || ads.isEmpty()) {
            this.recyclerView.setVisibility(GONE);
            return;
        }
        this.recyclerView.setVisibility(VISIBLE);

        this.adapter.refresh(ads);
    }

    public void setPossessFragment(CarHomeFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
