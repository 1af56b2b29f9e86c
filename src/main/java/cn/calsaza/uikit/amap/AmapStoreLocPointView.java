/*
 * Draws a map marker for a store: a pin image with a name label above the layout. Both are hidden
 * when there is no store or its name is empty. The current store gets the large pin and a larger
 * top margin on the label.
 */
package cn.calsaza.uikit.amap;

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

public class AmapStoreLocPointView extends BaseView {
    public AmapStoreLocPointView(@NonNull Context context) {
        super(context);
    }

    public AmapStoreLocPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AmapStoreLocPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View view;
    private ImageView storeLocIV;
    private ViewGroup storeNameLayout;
    private TextView storeNameTV;

    public View getView() {
        return view;
    }

    @Override
    public void initView() {
        // Because a root is given, View.inflate attaches the layout to this view and returns it,
        // so getView returns this view itself.
        view = View.inflate(context, R.layout.view_mall_map_store_loc_point, this);
        storeLocIV = getView(view, R.id.iv_store_loc);
        storeNameLayout = getView(view, R.id.layout_store_name);
        storeNameTV = getView(view, R.id.tv_store_name);
    }

    public void setMallStoreInfo(MallMapStoreResp mallStoreInfo, boolean isCurrStore) {
        // Null info and an empty name both hide the pin and the label together. Neither is left
        // showing alone.
        if (mallStoreInfo == null) {
            storeNameLayout.setVisibility(GONE);
            storeLocIV.setVisibility(GONE);
            return;
        }
        String name = mallStoreInfo.getStoreName();
        if (TextUtils.isEmpty(name)) {
            storeNameLayout.setVisibility(GONE);
            storeLocIV.setVisibility(GONE);
        } else {
            storeNameLayout.setVisibility(VISIBLE);
            storeLocIV.setVisibility(VISIBLE);
            storeNameTV.setText(name);
            // The current store uses the large pin and a 49 dp top margin instead of 30 dp, so the
            // label offset grows with the pin. The margin is converted to pixels for the screen
            // density.
            storeLocIV.setImageResource(isCurrStore ? R.drawable.img_mall_map_store_loc_point_large : R.drawable.img_mall_map_store_loc_point);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) storeNameLayout.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.dpToPx(context, isCurrStore ? 49 : 30);
            storeNameLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }
}
