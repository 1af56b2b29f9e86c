package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

/**
 * Title over the latest-events feed, worded by the site's text config.
 */
public class HDSectionTitleView extends AppCompatTextView {

    public HDSectionTitleView(@NonNull Context context) {
        this(context, null);
    }

    public HDSectionTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyConfig(null);
    }

    /** A null config falls back to the bundled text. */
    public void applyConfig(TextSiteConfigResp config) {
        setText(config == null || config.getTextNewest() == null
                ? getContext().getString(res.R.string.newest) : config.getTextNewest());
    }
}
