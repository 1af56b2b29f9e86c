/*
 * Shows a titled three-column grid of lower-level categories and reports taps to a listener.
 * create builds a ready instance: it applies the cached site texts, wraps the caller's listener,
 * binds the data and sets full-width layout params with a 10 dp top margin. bindCategories hides
 * the whole view when there is nothing to show.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.mall.adapter.MallGroupCategoryAdapter;
import cn.calsaza.uikit.ui.mall.MallResources.ColorRes2;
import cn.calsaza.uikit.ui.mall.MallResources.LayoutIds;
import cn.calsaza.uikit.ui.mall.MallResources.ViewIds;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.CodedResultListener;

import java.util.List;

/**
 * 商城分组子分类组件
 */
public class MallGroupCategoryView extends BaseScrollView {

    private MallGroupCategoryAdapter adapter;
    private CodedResultListener<MallLowerCategoryResp> categoryListener;

    private TextView titleView;

    /**
     * Null or empty input hides the view and returns before touching the title or adapter, so
     * earlier content stays in place behind GONE.
     */
    public void bindCategories(String title, List<MallLowerCategoryResp> categories) {
        if (categories == null || categories.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);

        titleView.setText(title);
        adapter.refresh(categories);

        // The item listener is set again on every bind, and each tap goes to notifyCategoryClick.
        adapter.setOnClickItemListener((int type, int index, MallLowerCategoryResp category) -> notifyCategoryClick(type, index, category));
    }

    public static MallGroupCategoryView create(Context context, String title, List<MallLowerCategoryResp> categories, CodedResultListener<MallLowerCategoryResp> listener) {
        MallGroupCategoryView view = new MallGroupCategoryView(context);

        // refreshText dereferences adapter, so the child views must already be built when the
        // constructor returns.
        view.refreshText(LanguageConfigCache.getSiteConfig(context));

        // The null check runs at tap time, so a null listener just makes taps do nothing.
        view.setOnClickCategoryListener((type, index, data) -> {
            if (listener != null) {
                listener.onResult(type, index, data);
            }
        });

        view.bindCategories(title, categories);

        final ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp2px converts the 10 dp gap into pixels for the screen's density.
        marginParams.setMargins(0, DensityUtil.dp2px(context, 10.0f), 0, 0);

        // The LinearLayout params copy the margins from marginParams, and the width and height are
        // then set explicitly to match parent and wrap content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginParams);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        view.setLayoutParams(params);

        return view;
    }

    private void notifyCategoryClick(int type, int index, MallLowerCategoryResp category) {
        // With no listener set, taps are dropped.
        if (categoryListener != null) {
            categoryListener.onResult(type, 0, category);
        }
    }

    public void setOnClickCategoryListener(CodedResultListener<MallLowerCategoryResp> listener) {
        this.categoryListener = listener;
    }

    public MallGroupCategoryView(@NonNull Context context) {
        super(context);
    }

    public MallGroupCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallGroupCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        View root = View.inflate(this.context2, LayoutIds.view_mall_group_category, this);

        titleView = findChildView(root, ViewIds.tv_title);

        RecyclerView categoryList = findChildView(root, ViewIds.rv_category);
        // Uses three fixed columns; the two decorations below draw the dividers between cells.
        categoryList.setLayoutManager(new GridLayoutManager(this.context2, 3));

        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.b_2(this.context2)
                .G(PaintFactory.createColorResPaint(this.context2, ColorRes2.color_divider, 6.0f))
                .W(PaintFactory.createColorResPaint(this.context2, ColorRes2.color_divider, 6.0f))
                .J(true)
                .U();

        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.b_2(this.context2)
                .G(PaintFactory.createColorResPaint(this.context2, ColorRes2.color_divider, 8.0f))
                .c0(PaintFactory.createColorResPaint(this.context2, ColorRes2.color_divider, 8.0f))
                .m0(verticalDivider)
                .J(true)
                .Y();

        categoryList.addItemDecoration(verticalDivider);
        categoryList.addItemDecoration(horizontalDivider);

        adapter = new MallGroupCategoryAdapter(this.context2);
        categoryList.setAdapter(adapter);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config keeps the adapter's current texts.
        if (config == null) {
            return;
        }

        adapter.refreshText(config);
    }
}
