/*
 * A RelativeLayout that fills its full bounds with a rounded rectangle behind its children. The
 * colour and radius come from XML attributes, white and 0 by default, or from the two setters,
 * which update the paint and invalidate.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import res.AppResources;

public class RoundRelativeLayout extends RelativeLayout  {

    private final Context context;
    private int backgroundColor;
    private float cornerRadius;
    private Paint paint;
    private RectF bounds;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.Hu);
        backgroundColor = attributes.getColor(AppResources.StyleableIds.Ju, Color.WHITE);
        // A radius of 0 draws square corners.
        cornerRadius = attributes.getDimension(AppResources.StyleableIds.Iu, 0.f);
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

    public void setRoundBackgroundColorHex(String color, float cornerRadius) {
        // The colour is always parsed, so it must be a string Color.parseColor accepts, such as
        // "#RRGGBB". Anything else throws before the colour or radius changes.
        this.backgroundColor = Color.parseColor(color);
        this.cornerRadius = cornerRadius;
        paint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bounds are recomputed from the current size on each draw. The fill goes down before
        // the children are drawn, so it stays behind them.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        canvas.save();
        super.dispatchDraw(canvas);
    }
}
