package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView without the font's extra top and bottom padding, for tight tags and prices.
 */
public class NoSpaceTextView extends AppCompatTextView {

    public NoSpaceTextView(@NonNull Context context) {
        this(context, null);
    }

    public NoSpaceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
