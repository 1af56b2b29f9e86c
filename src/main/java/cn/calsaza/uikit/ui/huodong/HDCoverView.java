/*
 * Builds one activity cover banner. getRootView inflates the layout, loads the response's cover
 * image sized to the window width, and wires a tap that passes the response URL to the listener.
 * The listener may be set before or after getRootView, because the tap handler reads the field
 * only when it fires.
 */
package cn.calsaza.uikit.ui.huodong;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.OnCommodityClickListener;

public class HDCoverView extends ViewProvider {

    private final Context context;

    private final HuoDongResp resp;

    private OnCommodityClickListener listener;

    public HDCoverView(Context context, HuoDongResp resp) {
        this.context = context;
        this.resp = resp;
    }

    /**
     * Drops rapid repeat taps, then hands the URL to the listener, or an empty string when there
     * is no response; with no listener the tap is ignored.
     */
    private void onCoverClick(ImageView imageView, View v) {
        if(CommonUtil.isFastDoubleClick(imageView)){
            return;
        }
        if(listener !=null){
            String link = resp == null ? "" : resp.getUrl();
            listener.onClick(link);
        }
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, R.layout.layout_hd_cover, null);

        ImageView coverImage = rootView.findViewById(R.id.iv_cover);

        // Width leaves 40dp across the window: on a 1080px screen at density 3 that is 1080 - 120
        // = 960px, and the height is 543px.
        int coverWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 40);
        int coverHeight = DensityUtil.dpToPx(context, 181);
        if(resp != null) {
            ImageLoader.loadStringSizedRaw(context, resp.getCover(), coverWidth, coverHeight, 8, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.default_placeholder, coverImage);
        }
        coverImage.setOnClickListener(view -> onCoverClick(coverImage, view));

        return rootView;
    }

    public void setListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }
}
