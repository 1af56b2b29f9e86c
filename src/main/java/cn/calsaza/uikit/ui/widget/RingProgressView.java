/*
 * Draws a circular progress ring: a full track circle in one colour, overlaid by a clockwise arc
 * in another colour, both starting at the top. Stroke width, colours, maximum and progress come
 * from XML attributes. Their defaults are 4 pixels, two colour resources, 100 and 0. onSizeChanged
 * fits the ring to the smaller side, and onDraw then uses those bounds.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import res.AppResources;

public class RingProgressView extends View {

    private final Paint ringPaint = new Paint();
    private final int trackColor;
    private final int progressColor;
    private final float strokeWidth;
    private float maxProgress;
    private float progress;
    private RectF arcBounds;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.yu);
        strokeWidth = attributes.getDimension(AppResources.StyleableIds.Du, 4.0f);
        trackColor = attributes.getColor(AppResources.StyleableIds.Cu, ContextCompat.getColor(context, AppResources.ColorIds.X));
        progressColor = attributes.getColor(AppResources.StyleableIds.Bu, ContextCompat.getColor(context, AppResources.ColorIds.C4));
        maxProgress = attributes.getFloat(AppResources.StyleableIds.zu, 100.f);
        progress = attributes.getFloat(AppResources.StyleableIds.Au, 0.f);
        attributes.recycle();
        initPaint();
    }

    private void initPaint() {
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        arcBounds = new RectF();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        ringPaint.setColor(trackColor);
        // An angle of -90 degrees is twelve o'clock. The track covers the full 360 degrees under
        // the progress arc.
        canvas.drawArc(arcBounds, -90, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // Progress 25 of 100 sweeps 90 degrees, ending at three o'clock.
        float sweepAngle = progress / maxProgress * 360;
        canvas.drawArc(arcBounds, -90, sweepAngle, false, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are inset by half the stroke so the stroke stays inside the square. A size of
        // 100 with stroke 4 gives bounds from 2 to 98.
        int size = Math.min(getWidth(), getHeight());
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = size - strokeWidth / 2;
        arcBounds.bottom = size - strokeWidth / 2;
    }

    public void setMaxProgress(int maxProgress) {
        // No redraw is requested here. The new maximum is used on the next draw, such as one
        // triggered by setProgress.
        this.maxProgress = maxProgress;
    }
}
