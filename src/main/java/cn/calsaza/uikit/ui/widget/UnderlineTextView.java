/*
 * TextView that draws a colored underline under every laid-out line of text, with color, thickness
 * and offset taken from styled attributes. onDraw works out each line's horizontal span from the
 * text layout and strokes it before the text is drawn, while setPadding reserves extra bottom
 * space for the line.
 */
package cn.calsaza.uikit.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import res.AppResources.StyleableIds;

@SuppressLint("AppCompatCustomView")
public class UnderlineTextView extends TextView {
    // Color of underlying line.
    private int underLineColor;
    // Width of underlying line.
    private float underlineWidth;
    // Offset of the line above the bottom of each line's bounds.
    private float bottomInset = 0;
    private float underlineGap;
    private Rect bounds;
    private Paint paint;
    public UnderlineTextView(Context context) {
        this(context, null, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.UnderlineTextView, defStyleAttr, 0);
        // When the attributes are absent the defaults are opaque red, zero width and no inset.
        underLineColor = typedArray.getColor(StyleableIds.UnderlineTextView_underlineColor, 0xffff0000);
        underlineWidth = typedArray.getDimension(StyleableIds.UnderlineTextView_underlineWidth, 0);
        bottomInset = typedArray.getDimension(StyleableIds.UnderlineTextView_bottomInset, 0);
        typedArray.recycle();
        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(underLineColor);
        paint.setStrokeWidth(underlineWidth);
    }

    public int getUnderLineColor() {
        return underLineColor;
    }

    public float getUnderlineWidth() {
        return underlineWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getLineCount is 0 while there is no layout, so the loop never touches a null layout.
        int count = getLineCount();
        Layout layout = getLayout();
        float underlineY = 0;
        int baseline = 0;
        for (int i = 0; i < count; i++) {
            // getLineBounds fills bounds and returns the baseline y of line i.
            baseline = getLineBounds(i, bounds);
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float startX = layout.getPrimaryHorizontal(start);
            // End x is the left edge of the line's last character plus the width of its first
            // character; for example, a first character spanning 10 to 18 and a last character
            // starting at 90 give 98.
            float endX = layout.getPrimaryHorizontal(start + 1) - startX + layout.getPrimaryHorizontal(end - 1);
            // The stroke is placed underlineWidth below the baseline and raised by bottomInset.
            underlineY = baseline - bottomInset + underlineWidth;
            canvas.drawLine(startX, underlineY, endX, underlineY, paint);
        }
        // Drawing the lines first leaves the text painted on top of them.
        super.onDraw(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every padding change adds the inset and the line width, each truncated to int, to the
        // bottom so the underline below the last line has room.
        super.setPadding(left, top, right, bottom + (int) bottomInset + (int) underlineWidth);
    }

    /**
     * Updates the paint and redraws; the width setter below works the same way.
     */
    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        paint.setColor(underLineColor);
        invalidate();
    }

    public void setUnderlineWidth(float underlineWidth) {
        this.underlineWidth = underlineWidth;
        paint.setStrokeWidth(underlineWidth);
        invalidate();
    }

}
