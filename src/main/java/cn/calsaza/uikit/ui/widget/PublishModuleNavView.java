/*
 * Shows a titled grid of publish entries built from a GroupPublishNavInfoResp. create builds the
 * view, wires a click listener, fills in the data and assigns LinearLayout params.
 * setModuleNavInfo sets the title badge, the grid's column count and the adapter's list. Item
 * clicks travel from the adapter through onItemClick, which forwards only the entry's URL to the
 * listener set by setOnClickNavListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.GroupPublishNavInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.home.adapter.navPublish.PublishModuleNavAdapter;

public class PublishModuleNavView extends BaseScrollView {

    private RecyclerView navRecycler;
    private PublishModuleNavAdapter navAdapter;
    private TextView nameView;
    private CodedResultListener<String> clickListener;

    public PublishModuleNavView(@NonNull Context context) {
        super(context);
    }

    public PublishModuleNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishModuleNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * The caller's listener is wrapped in notifyClick, so a null listener is skipped at click time
     * instead of being invoked.
     */
    public static PublishModuleNavView create(@NonNull Context context, GroupPublishNavInfoResp navInfoResp, CodedResultListener<String> listener) {
        PublishModuleNavView res = new PublishModuleNavView(context);
        res.setOnClickNavListener((requestCode, resultCode, result) -> notifyClick(listener, requestCode, resultCode, result));
        res.setModuleNavInfo(navInfoResp);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil.dp2px(context, 20.5f), 0, 0);
        // LinearLayout.LayoutParams copies the 20.5 dp top margin from params, and the width is
        // then forced to MATCH_PARENT. The view is therefore sized for a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        res.setLayoutParams(layoutParams);
        return res;
    }

    private static void notifyClick(CodedResultListener<String> listener, int requestCode, int resultCode, String result) {
        if (listener != null) {
            listener.onResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void initView() {
        View root = View.inflate(context2, AppResources.LayoutIds.publishModuleNavView, this);
        navRecycler = (RecyclerView) findChildView(root, AppResources.ViewIds.publishNavList);
        navAdapter = new PublishModuleNavAdapter(context2);
        navRecycler.setAdapter(navAdapter);
        navAdapter.setOnClickItemListener(((requestCode, resultCode, result) -> onItemClick(requestCode, resultCode, result)));
        nameView = (TextView) findChildView(root, AppResources.ViewIds.publishNavName);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    /**
     * Requires initView to have set nameView, navRecycler and navAdapter. Null or hidden info
     * returns early and leaves the view unchanged, including any earlier data.
     */
    public void setModuleNavInfo(GroupPublishNavInfoResp navInfoResp) {
        if (navInfoResp == null) {
            return;
        }
        if (!navInfoResp.isShow()) {
            return;
        }
        // 设置标题
        nameView.setText(navInfoResp.getName());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // An empty color falls back to #2f6aff. The badge is a rectangle with 9.5 dp rounded
        // corners.
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(navInfoResp.getColor()) ? "#2f6aff" : navInfoResp.getColor()));
        drawable.setCornerRadius(DensityUtil.dp2px(context2, 9.5f));
        nameView.setBackground(drawable);
        // 设置列数
        int column = TextUtils.isEmpty(navInfoResp.getColumn()) ? 4 : Integer.parseInt(navInfoResp.getColumn());
        navRecycler.setLayoutManager(new GridLayoutManager(context2, column));
        // 设置列表数据
        navAdapter.refresh(navInfoResp.getNavList());
    }

    public void setOnClickNavListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(int requestCode, int resultCode, FuncResp result) {
        if (clickListener != null) {
            // The adapter's codes are discarded; the listener always receives 0, 0 and the entry's
            // URL.
            clickListener.onResult(0, 0, result.getUrl());
        }
    }

}
