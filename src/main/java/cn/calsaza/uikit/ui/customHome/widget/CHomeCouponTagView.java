/*
 * Draws a coupon-style label behind text. The label has a filled body as wide as the text plus
 * padding, then a square strip to its right with a quarter-circle erased from it, which leaves a
 * concave curve. onDraw measures the text, resizes the layout width to body plus strip, paints the
 * shape and then paints the text on top. setTagContent and setColors store new values and
 * invalidate, so the shape is rebuilt on the next draw.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class CHomeCouponTagView extends TextView {

    private Context context;

    /**
     * This text is measured and drawn by onDraw. It is separate from the TextView's own text, so
     * setText does not change the measured width.
     */
    private String content;
    private TextPaint textPaint;

    /**
     * Both colours go through Color.parseColor inside drawTag, so a bad string throws
     * IllegalArgumentException at draw time, not when set. Under DST_OUT only the alpha of
     * cutColor counts.
     */
    private String bgColor;
    private String cutColor;
    /**
     * Raw pixels, not dp, taken off cornerRadius. At 3x density 8dp is 24px, so the corners get
     * 22px.
     */
    private int radiusOffset;
    private float cornerRadius;
    private float textWidth;
    private float notchRadius;


    public CHomeCouponTagView(Context context) {
        this(context, null);
    }

    public CHomeCouponTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeCouponTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        content = "";
        setWillNotDraw(false);
        this.context = context;
        radiusOffset = 2;
        bgColor = "#FFFFD4AD";
        cutColor = "#FFFFFF";
        cornerRadius = DensityUtil.dpToPx(context, 8f);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        setPadding(DensityUtil.dpToPx(context, 4.5f), 0, DensityUtil.dpToPx(context, 4.5f), 0);
        textPaint = getPaint();
    }


    private void drawTag(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(bgColor));
        // The view is rendered into its own layer, so the DST_OUT pass below erases only this
        // view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        Path path = new Path();

        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the top-left
        // and bottom-right corners are rounded.
        path.addRoundRect(
                0, 0,
                textWidth, getHeight(),
                new float[]{cornerRadius - radiusOffset, cornerRadius - radiusOffset, 0, 0, cornerRadius - radiusOffset, cornerRadius - radiusOffset, 0, 0},
                Path.Direction.CW
        );
        canvas.drawPath(path, paint);

        canvas.drawRect(
                textWidth, 0,
                textWidth + notchRadius, notchRadius,
                paint
        );

        // Punch a round notch out of the top-right corner
        Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cutPaint.setStyle(Paint.Style.FILL);
        cutPaint.setColor(Color.parseColor(cutColor));
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // A 2r by 2r rect with corner radius r is a circle centred on the strip's lower-right
        // corner. It erases a quarter-disc of the strip and none of the body, which ends at
        // textWidth.
        canvas.drawRoundRect(
                new RectF(
                        textWidth, 0,
                        textWidth + notchRadius * 2, notchRadius * 2),
                notchRadius,
                notchRadius,
                cutPaint
        );
        cutPaint.setXfermode(null);
    }

    public void setTagContent(String content) {
        this.content = content;
        invalidate();
    }

    public void setColors(String bgColor, String cutColor) {
        this.bgColor = bgColor;
        this.cutColor = cutColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: text measuring 40px plus 13px padding per side, in a 24px-high view, gives
        // textWidth 66, notchRadius 12 and a layout width of 78.
        textWidth = textPaint.measureText(content) + getPaddingLeft() + getPaddingRight();
        notchRadius = getHeight() / 2f;
        // Layout params must already exist, or this throws. Assigning them requests a new layout.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = (int) (textWidth + notchRadius);
        setLayoutParams(layoutParams);
        drawTag(canvas);
        canvas.drawText(content, getPaddingLeft(), getBaseline(), textPaint);

    }

}
