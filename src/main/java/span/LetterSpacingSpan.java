package span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the text size (px) of the covered characters and moves them closer or apart by a letter
 * spacing given in px. One span object covers one range, so callers copy it per range.
 */
public class LetterSpacingSpan extends MetricAffectingSpan {

    private final float textSize;
    private final float spacing;

    public LetterSpacingSpan(float textSize, float spacing) {
        this.textSize = textSize;
        this.spacing = spacing;
    }

    public LetterSpacingSpan(LetterSpacingSpan other) {
        this(other.textSize, other.spacing);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        float size = paint.getTextSize();
        if (size > 0) {
            // letterSpacing is in ems: px / text size.
            paint.setLetterSpacing(spacing / size);
        }
    }
}
