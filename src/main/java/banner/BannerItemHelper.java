package banner;

import android.content.Context;
import android.view.View;

import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.autoBanner.BannerItemView;

/**
 * One page of a looping banner: the banner image (no corners) whose tap hands its link to the
 * listener. getView inflates a new page each call.
 */
public class BannerItemHelper {

    private final BannerItemView itemView;

    public BannerItemHelper(Context context, Banner banner) {
        itemView = new BannerItemView(context, banner, 0f);
    }

    public void setOnBannerClickListener(BannerItemView.OnBannerClickListener listener) {
        itemView.setListener(listener);
    }

    public View getView() {
        return itemView.getRootView();
    }
}
