/*
 * Draws one five-point star Path per numberOfStars. Each star is drawn first in
 * starBackgroundColor, then again in fillColor clipped to the rating's share of that star.
 * onMeasure asks for 12dp stars with a quarter-star gap. onDraw instead takes the star size from
 * the actual height and spreads any spare width evenly between stars. buildStar rewrites the one
 * shared Path for each star, so each star is drawn before the next one is built.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Read-only star rating: numberOfStars stars in the background colour, filled from the left in
 * the fill colour up to the rating (fractions fill part of a star).
 */
public class HNRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numberOfStars = 5;
    private int starBackgroundColor = Color.LTGRAY;
    private int fillColor = 0xFFFFB400;
    private float rating;

    public HNRatingBar(@NonNull Context context) {
        super(context);
    }

    public HNRatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberOfStars(int numberOfStars) {
        // A negative count becomes 0, which measures only padding and draws nothing.
        this.numberOfStars = Math.max(0, numberOfStars);
        // requestLayout is needed because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    public void setStarBackgroundColor(int color) {
        this.starBackgroundColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        invalidate();
    }

    public void setRating(float rating) {
        // Not clamped. onDraw limits each star's fill to 0..1, so a rating above the count fills
        // every star and one below 0 fills none.
        this.rating = rating;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The star size is 12dp with a quarter of that as the gap. At density 3 that is 36px stars
        // and 9px gaps, so 5 stars want 5*36 + 4*9 = 216px plus padding.
        int size = Math.round(12 * getResources().getDisplayMetrics().density);
        int spacing = size / 4;
        int width = numberOfStars * size + Math.max(0, numberOfStars - 1) * spacing + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (numberOfStars == 0) {
            return;
        }
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Spare width is shared across the gaps. For example, 250px wide with 36px stars gives
        // (250 - 180) / 4 = 17.5px. When the view is narrower than the stars, the gap is 0 and the
        // stars run past the edge.
        float spacing = numberOfStars > 1
                ? Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - numberOfStars * size) / (numberOfStars - 1)) : 0;
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, getPaddingTop(), size);
            paint.setColor(starBackgroundColor);
            canvas.drawPath(star, paint);
            // This is star i's filled fraction. For rating 3.5, star 3 gets 0.5 and star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clips from the star's left edge by the fill fraction. save and restore keep the
                // clip from carrying over to the next star.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(fillColor);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2, cy = top + size / 2;
        // The inner radius is 0.4 of the outer radius, which sets how deep the star's notches are.
        float outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices at 36° steps, starting at -90° (straight up). Even k is an outer point
            // and odd k is an inner point.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
