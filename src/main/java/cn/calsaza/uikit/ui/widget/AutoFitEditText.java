/*
 * Extends the AppCompat edit text with the autofit library's AutofitHelper, which resizes the text
 * to fit the view. Every constructor attaches a helper and registers this view as its size change
 * listener. The size, precision and line setters are forwarded to the helper, and the listener
 * callback is left empty.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import me.grantland.widget.AutofitHelper;

public class AutoFitEditText extends AppCompatEditText implements AutofitHelper.OnTextSizeChangeListener {
    private AutofitHelper autofitHelper;

    public AutoFitEditText(Context context) {
        super(context);

        initAutofit(context, null, 0);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAutofit(context, attrs, 0);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAutofit(context, attrs, defStyle);
    }

    /**
     * attrs is null when called from the one-argument constructor, with defStyle 0.
     */
    private void initAutofit(Context context, AttributeSet attrs, int defStyle) {

        autofitHelper = AutofitHelper.create(this, attrs, defStyle);

        autofitHelper.addOnTextSizeChangeListener(this);
    }

    public boolean isSizeToFitEnabled() {
        return autofitHelper.isEnabled();
    }

    public void setMaxTextSizeWithUnit(int unit, float size) {
        autofitHelper.setMaxTextSize(unit, size);
    }

    public void setMinTextSizeWithUnit(int unit, float size) {
        autofitHelper.setMinTextSize(unit, size);
    }

    public void enableSizeToFit() {
        setSizeToFit(true);
    }

    public AutofitHelper getAutofitHelper() {
        return autofitHelper;
    }

    public float getMaxTextSize() {
        return autofitHelper.getMaxTextSize();
    }

    public float getMinTextSize() {

        return autofitHelper.getMinTextSize();
    }

    public float getPrecision() {
        return autofitHelper.getPrecision();
    }

    /**
     * The helper is still null while the superclass constructor runs, because initAutofit is
     * called only after super returns. The null check lets any setter call made then reach the
     * base class alone, as in setMaxLines and setTextSize.
     */
    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        if (autofitHelper != null) {
            autofitHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        if (autofitHelper != null) {
            autofitHelper.setMaxLines(maxlines);
        }
    }

    public void setMaxTextSize(float size) {

        autofitHelper.setMaxTextSize(size);
    }

    /**
     * Takes the minimum in sp, while setMaxTextSize passes a bare float and leaves the unit to the
     * helper.
     */
    public void setMinTextSize(int size) {

        autofitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setPrecision(float precision) {

        autofitHelper.setPrecision(precision);
    }

    public void setSizeToFit(boolean sizeToFit) {

        autofitHelper.setEnabled(sizeToFit);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (autofitHelper != null) {
            autofitHelper.setTextSize(unit, size);
        }
    }

    /**
     * Size changes made by the helper need no further handling here.
     */
    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {
    }
}
