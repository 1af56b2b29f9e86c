package cn.calsaza.uikit.ui.widget.pager.pageTransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages beside the current one down to minScale, for banners that show their neighbours.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
