/*
 * Draws one store marker on the mall map. The marker is a pin icon with a store-name label,
 * inflated into this view. setMallStoreInfo shows the marker when the store has a name and hides
 * it otherwise. isLarge picks the pin image and the label's top margin together, so the two sizes
 * stay matched.
 */
package cn.calsaza.uikit.googlemap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

/**
 * 商城地图中的商铺定位点
 */
public class GoogleMapStoreLocPointView extends BaseView {

    private ImageView storeLocIV;

    private ViewGroup storeNameLayout;

    private TextView storeNameTV;

    /**
     * Result of View.inflate with this view as the parent, so it refers to this view itself.
     */
    private View view;

    public GoogleMapStoreLocPointView(@NonNull Context context) {
        super(context);
    }

    public GoogleMapStoreLocPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMapStoreLocPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getView() {
        return view;
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.view_mall_map_store_loc_point, this);

        storeLocIV = getView(view, R.id.iv_store_loc);
        storeNameLayout = getView(view, R.id.layout_store_name);
        storeNameTV = getView(view, R.id.tv_store_name);
    }

    public void setMallStoreInfo(MallMapStoreResp mallMapStoreResp, boolean isLarge) {

        // A null response or an empty store name hides both pin and label; the view itself stays
        // in the layout.
        if (mallMapStoreResp == null) {
            storeNameLayout.setVisibility(GONE);
            storeLocIV.setVisibility(GONE);
            return;
        }

        String storeName = mallMapStoreResp.getStoreName();
        if (TextUtils.isEmpty(storeName)) {
            storeNameLayout.setVisibility(GONE);
            storeLocIV.setVisibility(GONE);
        } else {
            storeNameLayout.setVisibility(VISIBLE);
            storeLocIV.setVisibility(VISIBLE);
            storeNameTV.setText(storeName);
            storeLocIV.setImageResource(isLarge ? R.drawable.img_mall_map_store_loc_point_large : R.drawable.img_mall_map_store_loc_point);

            // The cast needs the label's layout params to be margin params from its parent. The
            // top margin is 49 dp with the large pin and 30 dp otherwise, converted to pixels.
            MarginLayoutParams layoutParams = (MarginLayoutParams) storeNameLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, isLarge ? 49 : 30);
            storeNameLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }
}
