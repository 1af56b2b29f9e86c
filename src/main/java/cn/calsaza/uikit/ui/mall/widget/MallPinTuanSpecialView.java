/*
 * Shows a horizontal list of PinTuan special items under a header with an icon, a title and a more
 * link. A loading view takes the list's place until data first arrives. initView inflates the
 * layout, loads the icon and builds the list and its adapter. refreshText, showData and the click
 * handlers all use the views stored there, so initView must run first. Item taps open the item's
 * URL through the fragment set by setPossessFragment, and more taps go to moreListener; either is
 * dropped when not set.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallPinTuanSpecialResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.adapter.MallPinTuanSpecialAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.MoreClickListener;

public class MallPinTuanSpecialView extends BaseView {

    /**
     * Set by setPossessFragment; while null, item taps do nothing.
     */
    private BaseFragment ownerFragment;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private MallPinTuanSpecialAdapter adapter;
    private TextView titleView;
    private TextView moreView;
    /**
     * Public, so it can be set directly or through setOnClickMoreListener; both write the same
     * field.
     */
    public MoreClickListener moreListener;

    public MallPinTuanSpecialView(@NonNull Context context) {
        super(context);
    }

    public MallPinTuanSpecialView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallPinTuanSpecialView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.mallPinTuanSpecialView, this);

        ImageView iconView = getView(view, MallResources.ViewIds.pinTuanIcon);
        // The header icon comes from a local drawable resource, drawn with rounded corners on all
        // sides.
        ImageLoader.loadResourceId(context, MallResources.DrawableRes2.pinTuanSpecialIcon, 13f, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, iconView);

        titleView = getView(view, MallResources.ViewIds.pinTuanTitle);
        moreView = getView(view, MallResources.ViewIds.pinTuanMore);
        moreView.setOnClickListener(v -> MallPinTuanSpecialView.this.onMoreClicked(v));

        loadingView = getView(view, MallResources.ViewIds.pinTuanLoading);

        recyclerView = getView(view, MallResources.ViewIds.pinTuanList);
        // Items scroll sideways; the vertical divider decoration puts dividerColor between them
        // and after the last one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        VerticalDividerItemDecoration dividerItemDecoration =
                new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 10f))
                        .linePaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 10f))
                        .showLastDivider(true)
                        .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new MallPinTuanSpecialAdapter(context);
        recyclerView.setAdapter(adapter);

        // The adapter reports taps with two positions and a URL; only the URL is used.
        adapter.setOnClickItemListener((pos1, pos2, url) -> MallPinTuanSpecialView.this.onItemClicked(pos1, pos2, url));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config leaves every text as it was.
        if (null == config) {
            return;
        }

        // The adapter and loading view get the config too, so their own texts follow the same site
        // settings.
        adapter.refreshText(config);
        loadingView.refreshText(config);
        titleView.setText(config.getTextPinTuanSpecial());
        moreView.setText(config.getTextMore());
    }

    public void showData(List<MallPinTuanSpecialResp> list) {
        // The adapter is refreshed even for an empty list, and showList still hides the loading
        // view afterwards.
        adapter.refresh(list);
        showList();
    }

    private void showList() {
        if (loadingView == null) {
            return;
        }
        // Only the first call swaps the loading view for the list; once loadingView is GONE, later
        // calls leave both visibilities alone.
        if (GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void onMoreClicked(View view) {
        // Quick repeat taps on the more view, as reported by CommonUtil.isFastDoubleClick, are
        // dropped.
        if (CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }
        if (moreListener != null) {
            moreListener.onMoreClick();
        }
    }

    private void onItemClicked(int pos1, int pos2, String url) {
        if (ownerFragment != null) {
            ownerFragment.openLoadPage(url);
        }
    }

    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        ownerFragment = fragment;
    }
}
