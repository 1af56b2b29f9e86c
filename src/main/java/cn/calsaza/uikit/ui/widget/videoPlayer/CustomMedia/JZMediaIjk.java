package cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' media engine: the player library's android.media.MediaPlayer engine, under the
 * name the players pass to setUp.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
