/*
 * Shows a center navigation item as two images, one for the selected state and one for the
 * unselected state, and switches between them by visibility. Both images are loaded up front, from
 * resources through setItem or from URLs through setNavigationData. Selection changes therefore
 * only toggle visibility and never reload images.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import res.AppResources;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ModuleNavCenterItemView extends FrameLayout implements BottomNavItem {
    private final Context context;
    private ImageView selectedImage;
    private ImageView unselectedImage;

    private void initViews() {
        View rootView = View.inflate(context, AppResources.LayoutIds.view_module_nav_center_item, this);
        unselectedImage = rootView.findViewById(AppResources.ViewIds.iv_nav_unselected);
        selectedImage = rootView.findViewById(AppResources.ViewIds.iv_nav_selected);
    }

    @Override
    public void showUnselected() {
        unselectedImage.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden image's space in the layout, so toggling
        // does not resize the item.
        selectedImage.setVisibility(INVISIBLE);
    }

    @Override
    public void showSelected() {
        selectedImage.setVisibility(VISIBLE);
        unselectedImage.setVisibility(INVISIBLE);
    }

    @Override
    public void setItem(@DrawableRes int selectedRes, @DrawableRes int unselectedRes, String title) {
        ImageLoader.loadResourceId(context, selectedRes, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, selectedImage);
        ImageLoader.loadResourceId(context, unselectedRes, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, unselectedImage);
    }

    @Override
    public void setNavigationData(BottomNavigationResp item) {
        // A null item returns early and leaves whatever images were loaded before.
        if (item == null) return;
        // Both URLs are loaded with the same size and corner arguments, so the two states line up
        // when they are swapped.
        ImageLoader.loadStringSizedScaled(context, item.getSelectedImageUrl(), 49.0F, 49.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, selectedImage);
        ImageLoader.loadStringSizedScaled(context, item.getUnselectedImageUrl(), 49.0F, 49.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, unselectedImage);
    }

    public ModuleNavCenterItemView(@NonNull Context context) {
        this(context, null);
    }

    public ModuleNavCenterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleNavCenterItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views are bound here, so the show and set methods can be called right after
        // construction.
        initViews();
    }
}
