package cn.calsaza.uikit.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Paged-list footer at the bottom of the business home page; behaves like LoadingFooter.
 */
public class LoadingBottomFooter extends LoadingFooter {

    public LoadingBottomFooter(@NonNull Context context) {
        super(context);
    }

    public LoadingBottomFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
