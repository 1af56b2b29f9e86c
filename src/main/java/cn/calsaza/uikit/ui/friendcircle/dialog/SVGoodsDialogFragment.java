/*
 * Bottom-sheet dialog that lists goods passed in through the arguments. newInstance stores the
 * list as a parcelable ArrayList, and onCreate reads it back along with the default count format
 * from resources. onCreateDialog inflates the layout, wires the list and close button, and may
 * replace the format with site config text. It then converts each goods item into an SVGoodsInfo
 * for the adapter and shows the count. Tapping an item opens its link through LoadActivity.
 */
package cn.calsaza.uikit.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.DataGoodsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.SVGoodsInfo;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.friendcircle.adapter.SVGoodsAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频商品弹窗
 */
public class SVGoodsDialogFragment extends DialogFragment {

    /**
     * 活动上下文
     */
    private Context context;

    // Goods
    /**
     * 商品总数
     */
    private TextView countView;

    /**
     * 商品列表适配器
     */
    private SVGoodsAdapter goodsAdapter;

    // Config

    /**
     * 商品总数文本
     */
    private String countFormat;

    /**
     * Argument key under which newInstance stores the goods list and onCreate reads it back.
     */
    private static final String GOODS_LIST_KEY = "SVGoodsDialogFragment.goodsList";

    /**
     * Restored from the arguments in onCreate; null when no arguments were set.
     */
    private List<DataGoodsResp> goodsList;

    /**
     * 初始化控件
     *
     * @param rootView 弹窗根视图
     */
    private void initViews(View rootView) {
        countView = rootView.findViewById(AppResources.ViewIds.tv_count);
        // 关闭按钮
        rootView.findViewById(AppResources.ViewIds.iv_close).setOnClickListener(view -> {
            onCloseClicked(view);
        });
        // 商品列表
        RecyclerView goodsList = rootView.findViewById(AppResources.ViewIds.rv_goods);
        goodsList.setLayoutManager(new FixLinearLayoutManager(context, LinearLayout.VERTICAL, false));
        // 商品列表每一项之间的分割线样式
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dividers are 26dp strokes in the divider colour, and one is also drawn after the last
        // item.
        dividerPaint.setStrokeWidth(DensityUtil.dpToPx(context, 26F));
        dividerPaint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.divider));
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(dividerPaint).showLastDivider(true).build();
        goodsList.addItemDecoration(dividerItemDecoration);
        // 商品列表使用的适配器
        goodsAdapter = new SVGoodsAdapter(context);
        // 把适配器设置给列表
        goodsList.setAdapter(goodsAdapter);
        // 商品点击监听
        goodsAdapter.setListener((position, action, data) -> {
            onGoodsClicked(position, action, data);
        });
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The data is the link string the adapter supplies; position and action do not affect the
     * result.
     */
    private void onGoodsClicked(int postion, int action, String data) {
        openLink(data);
    }

    public static SVGoodsDialogFragment newInstance(List<DataGoodsResp> goodsList) {
        SVGoodsDialogFragment fragment = new SVGoodsDialogFragment();
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList of Parcelable goods; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList(GOODS_LIST_KEY, (ArrayList<? extends Parcelable>) goodsList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openLink(String link) {
        // A null or empty link is ignored rather than opening an empty page.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        LoadActivity.open(getActivity(), link);
    }

    private void refreshGoods() {
        // A null or empty list yields no rows and a count of 0. Example: three goods give three
        // SVGoodsInfo rows, each holding image, title, price and URL, and the count format is
        // filled with 3.
        List<SVGoodsInfo> data = new ArrayList<>();
        if (goodsList != null && !goodsList.isEmpty()) {
            for (DataGoodsResp resp : goodsList) {
                SVGoodsInfo info = new SVGoodsInfo();
                info.setGoodsImageUrl(resp.getImage());
                info.setTitle(resp.getTitle());
                info.setPrice(resp.getPrice());
                info.setLink(resp.getUrl());
                data.add(info);
            }
        }
        goodsAdapter.refresh(data);
        countView.setText(String.format(countFormat, data.size()));
    }

    /**
     * Site config text replaces the resource format only when it is non-empty, so a missing config
     * or a blank value keeps the default from onCreate.
     */
    private void loadCountFormat() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (config == null) {
            return;
        }
        // 商品总数文本
        String format = config.getTextNumberOfSameCommodity();
        if (!TextUtils.isEmpty(format)) {
            countFormat = format;
        }
    }

    /**
     * Pins the window to the bottom at full width, with a height of 460dp converted to pixels for
     * the device's density.
     */
    private void setDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        //修改弹框显示位置，WindowManager.LayoutParams重新设置参数
        WindowManager.LayoutParams params = window.getAttributes();
        //重力方向 底部
        params.gravity = Gravity.BOTTOM;

        //设置弹框宽度，-1为match_parent
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置弹框高度
        params.height = DensityUtil.dpToPx(context, 460F);
        //给通用弹框样式应用进行宽高设置
        window.setAttributes(params);
    }

    // 弹窗生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 当前Activity
        context = getActivity();
        // 文本
        countFormat = getString(AppResources.StringRes.goods_count_format);

        // Arguments
        Bundle bundle = getArguments();
        goodsList = bundle == null ? null : bundle.getParcelableArrayList(GOODS_LIST_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context is null when the fragment had no activity at onCreate. In that case the base
        // dialog is returned with no content, and all view setup is skipped.
        if (context == null) {
            // 异常操作
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(context, AppResources.StyleRes.bottom_dialog);
        Window window = dialog.getWindow();
        ViewGroup container = null;
        if (window != null) {
            container = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = AppResources.StyleRes.bottom_dialog_animation; //设置对话框动画
        }
        // refreshGoods runs after initViews and loadCountFormat, because it needs the adapter and
        // count view created there and the final count format.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_sv_goods, container, false);
        // 绑定控件
        initViews(view);
        // 应用文本配置
        loadCountFormat();
        // 刷新列表
        refreshGoods();

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 参数控制弹窗尺寸等
        setDialogWindow(dialog);
        return dialog;
    }
}
