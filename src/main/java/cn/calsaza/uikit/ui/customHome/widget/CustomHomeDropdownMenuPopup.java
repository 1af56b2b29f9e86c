/*
 * A dropdown popup that shows a vertical list of menu items on a shadowed panel, with a pointer
 * icon. The constructor inflates the layout once, gives it a fixed 125 x 190 dp size, and makes it
 * focusable and closable by a touch outside. bindMenu styles the panel as light or dark, lines up
 * the pointer with the shadow, and fills the list. setFragment supplies the fragment that item
 * clicks route through, and the two show methods are thin wrappers around showAsDropDown.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeSearchDropdownMenuAdapter;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public class CustomHomeDropdownMenuPopup extends PopupWindow {

    private ImageView icon;
    private ShadowLayout shadowLayout;
    private final Context context;

    private BaseFragment fragment;
    private BaseActivity activity;
    public CustomHomeDropdownMenuPopup(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private CHomeSearchDropdownMenuAdapter menuAdapter;

    private void initViews(Context context){
        View view = View.inflate(context, AppResources.LayoutIds.layoutDropdownMenu, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        // Fixed size in pixels. The menu list must fit inside the 190 dp height.
        setWidth(DensityUtil.dpToPx(context, 125));
        setHeight(DensityUtil.dpToPx(context, 190));
        RecyclerView menuRecycler = view.findViewById(AppResources.ViewIds.menuRecycler);
        menuRecycler.setLayoutManager(new LinearLayoutManager(context , RecyclerView.VERTICAL , false ));
        menuRecycler.setAdapter(menuAdapter = new CHomeSearchDropdownMenuAdapter(context));
        // Clicks go to onMenuItemClicked, which routes through the fragment given to setFragment.
        menuAdapter.setOnClickItemListener(this::onMenuItemClicked);
        shadowLayout = view.findViewById(AppResources.ViewIds.shadowLayout);
        icon = view.findViewById(AppResources.ViewIds.menuIcon);
    }

    private void onMenuItemClicked(int parentPos , int childPos , CustomHomeDropdownMenuResp.MenuItem itemInfo){
        if (itemInfo == null) return;
        // In preview mode a tap only shows the hint. Without an activity, the tap falls through to
        // routing.
        if (activity != null && AppPreferenceUtils.isDiyHomePreview(context)){
            activity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment, itemInfo.getLinkInfo() , itemInfo.getLink());
    }

    public void bindMenu(CustomHomeDropdownMenuResp menuResp) {
        // A null response leaves the previous styling and items in place.
        if (menuResp == null) return;
        int menuShadowSize = DensityUtil.dpToPx(context, 10);
        int shadowThickness = DensityUtil.dpToPx(context, 2);
        int iconContainerWidth = DensityUtil.dpToPx(context, 6);
        ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        // The end margin is 10 dp plus the shadow size, which keeps the pointer inside the area
        // the shadow pads.
        iconLayoutParams.setMarginEnd(DensityUtil.dpToPx(context , 10) + menuShadowSize);
        // Either move the arrow down or push the shadow layout down so both line up
        if (menuShadowSize - shadowThickness >= iconContainerWidth) {
            // Example at density 3: 30 − 6 = 24 is at least 18, so the pointer gets a 6 px top
            // margin and the shadow layout stays put.
            iconLayoutParams.topMargin = (menuShadowSize - shadowThickness) - iconContainerWidth;
        }else {
            ViewGroup.MarginLayoutParams shadowLayoutParams = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
            shadowLayoutParams.topMargin = iconContainerWidth - (menuShadowSize - shadowThickness);
            shadowLayout.setLayoutParams(shadowLayoutParams);
        }
        icon.setLayoutParams(iconLayoutParams);
        // A white panel gets dark text, and the dark panel gets light text.
        menuAdapter.setDarkText(menuResp.isBgWhite());
        if (menuResp.isBgWhite()) {
            // The pointer is tinted the same color as the panel fill, so it looks like part of the
            // panel.
            shadowLayout.setShadow(1, Color.parseColor("#0F00041A") , Color.WHITE,  0 , shadowThickness , menuShadowSize , DensityUtil.dpToPx(context , 10));
            icon.setImageResource(AppResources.DrawableIds.menuIconRes);
            ImageUtils.tintImageViewFromHex(icon , "#ffffff");
        }else {
            // The same shadow setup with a black fill, and the pointer tinted black to match.
            shadowLayout.setShadow(1, Color.parseColor("#0F00041A") , Color.BLACK,  0 , shadowThickness , menuShadowSize , DensityUtil.dpToPx(context , 10));
            icon.setImageResource(AppResources.DrawableIds.menuIconRes);
            ImageUtils.tintImageViewFromHex(icon , "#000000");
        }
        // Replaces the list items with those from this response.
        menuAdapter.refresh(menuResp.getMenuItemList());
    }

    public void setFragment(BaseFragment fragment){
        this.fragment = fragment;
        if (fragment != null) {
            // The cast throws ClassCastException if the host is not a BaseActivity. A null
            // fragment keeps the old activity.
            activity = (BaseActivity) fragment.getActivity();
        }
    }

    public void showAlignedEnd(View target , int offsetX ,int offsetY){
        // With Gravity.END, the popup's end edge lines up with the anchor's end edge, then it is
        // shifted by the offsets.
        showAsDropDown(target , offsetX , offsetY , Gravity.END);
    }

    public void showAsDropDownAt(View screenView, int offsetX , int offsetY , int gravity) {
        showAsDropDown(screenView, offsetX, offsetY, gravity);
    }
}
