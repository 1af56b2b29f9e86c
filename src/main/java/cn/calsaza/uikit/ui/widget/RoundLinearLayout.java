/*
 * A LinearLayout that paints its own filled rounded rectangle behind its children. The colour and
 * corner radius are read from XML, white and 0 by default, and can be changed at runtime. Each
 * setter updates the shared paint and invalidates, so the next dispatchDraw uses the new values.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import res.AppResources;

public class RoundLinearLayout extends LinearLayout {

    private final Context context;
    private int backgroundColor;
    private float cornerRadius;
    private Paint paint;
    private RectF bounds;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.Eu);
        backgroundColor = attributes.getColor(AppResources.StyleableIds.Gu, Color.WHITE);
        // A radius of 0 draws square corners.
        cornerRadius = attributes.getDimension(AppResources.StyleableIds.Fu, 0f);
        attributes.recycle();

        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        bounds = new RectF();
    }

    public void setRoundBackgroundColor(@ColorInt int color, float cornerRadius) {
        this.backgroundColor = color;
        this.cornerRadius = cornerRadius;
        paint.setColor(color);
        invalidate();
    }

    /**
     * An empty or null colour keeps the current colour but still applies the new radius. Otherwise
     * the string must be one Color.parseColor accepts, such as "#RRGGBB".
     */
    public void setRoundBackgroundColorHex(String color, float cornerRadius) {
        if (!TextUtils.isEmpty(color)) {
            backgroundColor = Color.parseColor(color);
        }

        this.cornerRadius = cornerRadius;
        paint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bounds follow the current size on every draw. The fill is painted before
        // super.dispatchDraw so the children appear on top of it.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        canvas.save();
        super.dispatchDraw(canvas);
    }

    /**
     * Unlike the colour setters, this changes only the radius.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }
}
