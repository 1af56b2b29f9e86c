/*
 * Builds one banner item view. It inflates a layout and passes the AdvTagLayout the image URL, a
 * corner radius of 10, an ad-tag flag and a tag position, falling back to 3 when there is no
 * banner. It also shows the title and forwards taps to a listener as the banner's link. A null
 * banner still yields a view, with empty strings in place of its fields.
 */
package cn.calsaza.uikit.ui.recruit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public class BannerHolder extends ViewProvider {

    private final Context context;
    private final Banner banner;
    /**
     * 图片圆角弧度
     */
    private final float cornerRadius;

    public BannerHolder(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
        this.cornerRadius = 10;
    }

    /**
     * Drops taps that CommonUtil reports as a fast repeat on the image view. Otherwise the
     * listener, if set, gets the link, or an empty string when there is no banner.
     */
    private void onBannerClicked(AdvTagLayout view, View anchorView) {
        if (CommonUtil.isFastDoubleClick(view)) {
            return;
        }

        if (listener != null) {
            listener.onBannerClick(banner == null ? "" : banner.getLink());
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getRootView() {
        View view = View.inflate(context, RecruitResources.Layout2.itemRecruitBanner, null);
        AdvTagLayout imageView = view.findViewById(RecruitResources.Id.advTagLayoutBanner);
        imageView.setImageWithRadius(
                banner == null ? "" : banner.getBannerUrl(),
                cornerRadius,
                banner != null && banner.isShowAdvTag(),
                banner == null ? 3 : banner.getAdvTagPosition()
        );
        // The listener is read at tap time, so setOnBannerClickListener still takes effect when
        // called after getRootView.
        imageView.setOnClickListener(anchorView -> onBannerClicked(imageView, anchorView));

        TextView titleTv = view.findViewById(RecruitResources.Id.tvBannerTitle);
        titleTv.setText(banner == null ? "" : banner.getTitle());
        return view;
    }

    public interface OnBannerClickListener {
        void onBannerClick(String link);
    }

    private OnBannerClickListener listener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }
}
