/*
 * JzvdStd video player for home news items that keeps the library's behaviour but supplies its own
 * layout through getLayoutId.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import res.R;

public class CustomHomeNewsVideoPlayer extends JzvdStd {

    private final String tag = CustomHomeNewsVideoPlayer.class.getSimpleName();

    public CustomHomeNewsVideoPlayer(Context context) {
        super(context);
    }

    public CustomHomeNewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The library inflates this layout in place of its default one.
        return R.layout.layout_custom_home_news_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }
}
