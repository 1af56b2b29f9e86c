/*
 * Span that makes covered text both measure and draw with the Typeface passed to its constructor,
 * so widths match what is painted; the family string only reaches the TypefaceSpan base.
 */
package cn.calsaza.nativeui.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public class RecruitSalaryTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public RecruitSalaryTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();

        if (old != null) {
            old.getStyle();
        }

        paint.setTypeface(tf);
        // Clearing fake bold stops synthetic bold already set on the paint from thickening this
        // face.
        paint.setFakeBoldText(false);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        applyTypeface(ds, newType);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        applyTypeface(paint, newType);
    }
}
