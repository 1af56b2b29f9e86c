/*
 * Shows a dropdown menu in a popup. bind styles the shadow layout and arrow for a white or dark
 * background and fills the list adapter. Tapping an item routes its link through HomeLinkRouter,
 * using the fragment given to setFragment. The constructor inflates the layout and looks up the
 * list, shadow and arrow views, so bind and setIconVisible depend on it having run. Width is fixed
 * at 125dp, and placement comes from showAsDropDown with an anchor, offsets and gravity.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeSearchDropdownMenuAdapter;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public class HomeDropdownMenuPopup extends PopupWindow {

    private CHomeSearchDropdownMenuAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private ShadowLayout shadowLayout;
    private BaseFragment fragment;
    private BaseActivity activity;

    private final Context context;

    public HomeDropdownMenuPopup(Context context) {
        super(context);

        this.context = context;
        initView(context);
    }


    private void initView(Context context) {

        View view = View.inflate(context, AppResources.layout.popup_dropdown_menu, null);
        setContentView(view);

        setFocusable(true);
        setOutsideTouchable(true);

        // No window background is set here; the visible fill comes from the colours bind passes to
        // the ShadowLayout's setShadow.
        setBackgroundDrawable(null);

        // popupWindow默认宽度
        setWidth(DensityUtil.dp2px(context,125));

        recyclerView = view.findViewById(AppResources.id.rv_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CHomeSearchDropdownMenuAdapter(context);
        recyclerView.setAdapter(adapter);

        // The adapter callback delivers position, clicked view id and item, but routing uses only
        // the item.
        adapter.setOnClickItemListener((p, viewId, item) -> {
            onMenuItemClick(p, viewId, item);
        });

        shadowLayout = view.findViewById(AppResources.id.shadow_layout);
        imageView = view.findViewById(AppResources.id.iv_arrow);
    }

    /**
     * Null items are ignored. The routing origin is the fragment setFragment last stored (the
     * page's own, handed on by its setPossessFragment).
     */
    private void onMenuItemClick(int position, int viewId, CustomHomeDropdownMenuResp.MenuItem item) {
        if (item == null) return;
        HomeLinkRouter.openLinkFromFragment(fragment, item.getLinkInfo(), item.getLink());
    }

    public void bind(CustomHomeDropdownMenuResp msgMenuInfoResp) {
        if(msgMenuInfoResp == null) return;

        // y, w and h are 10dp, 2dp and 6dp converted to pixels. y and w are also handed to
        // setShadow below, so the arrow spacing follows those shadow values.
        int y = DensityUtil.dp2px(context, 10);
        int w = DensityUtil.dp2px(context, 2);
        int h = DensityUtil.dp2px(context, 6);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        // The arrow sits 10dp plus y (20dp in all) in from the end edge.
        params.setMarginEnd(DensityUtil.dp2px(context, 10) + y);
        // 这里处理阴影
        int m = y - w;
        // m is y - w (8dp), normally at least h (6dp), so the arrow is pushed down by m - h. At
        // density 3 that is y=30, w=6, h=18 and m=24, giving a top margin of 6px while the shadow
        // layout keeps its margin. Only when m < h is the shadow layout pushed down by h - m
        // instead.
        if (m >= h) {
            params.topMargin = m - h;
        } else {
            ViewGroup.MarginLayoutParams shadowParams = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
            shadowParams.topMargin = h - m;
            shadowLayout.setLayoutParams(shadowParams);
        }
        // Written back after the end margin and the possible top margin are both set, so they take
        // effect together.
        imageView.setLayoutParams(params);

        // A white background gets dark text. Both branches load the same arrow drawable and differ
        // only in fill colour and tint, white or black, so the arrow matches the fill.
        adapter.setDarkText(msgMenuInfoResp.isBgWhite());
        if (msgMenuInfoResp.isBgWhite()) {
            shadowLayout.setShadow(1, Color.parseColor("#0F00041A"), Color.WHITE, 0f, w, y, DensityUtil.dp2px(context, 10));
            imageView.setImageResource(AppResources.DrawableRes2.ic_popup_arrow);
            ImageUtils.tintImageViewFromHex(imageView, "#ffffff");
        } else {
            shadowLayout.setShadow(1, Color.parseColor("#0F00041A"), Color.BLACK, 0f, w, y, DensityUtil.dp2px(context, 10));
            imageView.setImageResource(AppResources.DrawableRes2.ic_popup_arrow);
            ImageUtils.tintImageViewFromHex(imageView, "#000000");
        }

        adapter.refresh(msgMenuInfoResp.getMenuItemList());
    }

    /**
     * Stores the routing origin for item clicks, which stays null until this is called. The
     * activity field changes only when it already holds a value.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        if(activity != null) {
            activity = (BaseActivity) fragment.getActivity();
        }
    }

    public void setIconVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the arrow's layout space.
        imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @param anchor Popup所锚定的View
     * @param xoff X轴方向偏移的距离，正值向右，负值向左
     * @param yoff Y轴方向偏移的距离，正值向下，负值向上
     */
    public void showDropDown(@NonNull View anchor, int xoff, int yoff){
        // END gravity aligns the popup with the anchor's end edge; positive offsets then shift it
        // right and down.
        showAsDropDown(anchor,xoff,yoff,Gravity.END | Gravity.TOP);
    }

    public void showDropDownWithGravity(@NonNull View anchor, int xoff, int yoff, int gravity){
        showAsDropDown(anchor,xoff,yoff, gravity);
    }
}
