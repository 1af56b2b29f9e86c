package cn.calsaza.uikit.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text-only paged-list footer used by the image search result page; behaves like LoadingFooter.
 */
public class LoadingTextFooter extends LoadingFooter {

    public LoadingTextFooter(@NonNull Context context) {
        super(context);
    }

    public LoadingTextFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
