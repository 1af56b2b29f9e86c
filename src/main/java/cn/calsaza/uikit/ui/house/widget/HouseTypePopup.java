/*
 * A drop-down popup that shows a fixed-size vertical list of FuncResp entries and reports which
 * entry was tapped. Adapter clicks pass through onItemClick to whatever listener is set at the
 * moment of the tap, so setOnItemClickListener may be called before or after setItems.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.ui.house.HouseResource.DrawableIds;
import cn.calsaza.uikit.ui.house.HouseResource.IdRes;
import cn.calsaza.uikit.ui.house.HouseResource.LayoutIds;
import cn.calsaza.uikit.ui.house.adapter.HouseTypeAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.List;

import callback2.CodedResultListener;

/**
 * 房产类型选择弹窗
 */
public class HouseTypePopup extends PopupWindow {

    private CodedResultListener<FuncResp> clickListener;
    private HouseTypeAdapter houseTypeAdapter;

    public HouseTypePopup(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, LayoutIds.popup_house_type, null);
        setContentView(root);
        // Focusable so input goes to the popup while it is shown; outside-touchable lets touches
        // beyond its bounds reach it as well.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        // Size is fixed in dp and converted to pixels for this context; a longer list scrolls
        // inside the 200 dp height.
        setWidth(DensityUtil.dp2px(context, 80f));
        setHeight(DensityUtil.dp2px(context, 200f));

        RecyclerView houseType = root.findViewById(IdRes.rv_house_type);
        houseType.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        houseTypeAdapter = new HouseTypeAdapter(context);
        houseTypeAdapter.setOnClickItemListener(this::onItemClick);
        houseType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(DrawableIds.shape_divider)
                .build());
        houseType.setAdapter(houseTypeAdapter);
    }

    /**
     * A tap with no listener set is dropped; position, id and item are passed on unchanged.
     */
    private void onItemClick(int position, int id, FuncResp resp) {
        if (clickListener != null) {
            clickListener.onResult(position, id, resp);
        }
    }

    public void setItems(List<FuncResp> funcs) {
        // A null or empty list is ignored, so the popup keeps showing whatever it held before.
        if (funcs == null || funcs.isEmpty()) return;
        houseTypeAdapter.refresh(funcs);
    }

    public void setOnItemClickListener(CodedResultListener<FuncResp> l) {
        clickListener = l;
    }

    /**
     * Opens below the anchor, centred horizontally on it, shifted by the given pixel offsets.
     */
    public void showAt(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, Gravity.CENTER_HORIZONTAL);
    }
}
