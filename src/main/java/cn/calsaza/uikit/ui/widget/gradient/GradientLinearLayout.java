/*
 * Arranges children as a LinearLayout and gives it a gradient background built by a
 * GradientDrawableBuilder it owns. The builder starts from the XML attributes given at
 * construction, and the setters below pass values into it. Each onLayout call builds a new
 * drawable and installs it as the background, so a setter's effect appears only at the following
 * layout pass.
 */
package cn.calsaza.uikit.ui.widget.gradient;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GradientLinearLayout extends LinearLayout {
    /**
     * The only place this view keeps gradient settings; each constructor builds it from the attrs
     * also given to LinearLayout.
     */
    private final GradientDrawableBuilder backgroundBuilder;

    @TargetApi(11)
    public GradientLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }


    /**
     * TargetApi suppresses lint warnings only and adds no runtime version check.
     */
    @TargetApi(21)
    public GradientLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);

    }

    /**
     * Builds a new drawable from the current builder state, filling unset colors, and sets it as
     * the background.
     */
    private void applyBackground(){
        setBackground(backgroundBuilder.build());
    }


    public GradientLinearLayout setEndColor(int color){

        // build() here resolves unset colors into the builder, but its drawable is not kept; the
        // visible background updates at the next onLayout.
        backgroundBuilder.setEndColor(color).build();

        return this;
    }
    public void setGradient(int startColor,int endColor, GradientDrawable.Orientation orientation){

        backgroundBuilder.setStartColor(startColor).setEndColor(endColor).setOrientation(orientation).build();

    }

    public GradientLinearLayout setOrientation(GradientDrawable.Orientation orientation){
        backgroundBuilder.setOrientation(orientation).build();

        return this;
    }
    /**
     * No build() call here; the radius is picked up when onLayout next rebuilds the background.
     */
    public GradientLinearLayout setBottomLeftRadius(float radius){
        backgroundBuilder.setBottomLeftRadius(radius);

        return this;
    }
    public GradientLinearLayout setBottomRightRadius(float radius){
        backgroundBuilder.setBottomRightRadius(radius);

        return this;
    }
    public GradientLinearLayout setTopLeftRadius(float radius){
        backgroundBuilder.setTopLeftRadius(radius);

        return this;
    }
    public GradientLinearLayout setTopRightRadius(float radius){
        backgroundBuilder.setTopRightRadius(radius);

        return this;
    }

    public GradientLinearLayout setStartColor(int color){
        backgroundBuilder.setStartColor(color).build();

        return this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyBackground();
    }

}
