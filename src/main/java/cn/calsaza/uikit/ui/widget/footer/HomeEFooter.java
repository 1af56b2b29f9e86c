package cn.calsaza.uikit.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home style E page's paged-list footer; behaves like LoadingFooter.
 */
public class HomeEFooter extends LoadingFooter {

    public HomeEFooter(@NonNull Context context) {
        super(context);
    }

    public HomeEFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
