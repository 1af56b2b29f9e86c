/*
 * Shows the recommended-merchant card, made of a clickable title, a top background image, a
 * placeholder image and a vertical merchant list. Merchant clicks pass their string to the
 * fragment set through setPossessFragment. Title clicks go to the listener from
 * setOnClickMoreListener after a fast-double-click check. The placeholder stays until the first
 * setBusinessList call, which hides it and reveals the list. applyTextConfig updates the title and
 * the adapter's texts.
 */
package cn.calsaza.uikit.ui.tuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanBusinessResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.tuan.adapter.TuanBusinessAdapter;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;

import java.util.List;

import callback2.OnMoreClickListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能:团购推荐的商家
 **/
public class TuanRecBusinessLayout extends FrameLayout {
    private final Context context;
    //标题，推荐更多
    private TextView titleView;
    //刷新时的占位图
    private ImageView emptyImage;
    //滚动显示
    private RecyclerView businessRecycler;
    private TuanBusinessAdapter businessAdapter;
    //所属父Fragment
    private BaseFragment possessFragment;
    //查看更多
    private OnMoreClickListener moreListener;

    public TuanRecBusinessLayout(@NonNull Context context) {
        this(context, null);
    }

    public TuanRecBusinessLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //第一次使用的时候，引入布局
    public TuanRecBusinessLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 初始化各种组件
     */
    private void initViews() {
        View root = View.inflate(context, TuanResourceIds.LayoutIds.layout_tuan_rec_business, this);
        //标题
        titleView = root.findViewById(TuanResourceIds.ViewIds.tv_rec_business_title);
        // Only the title triggers the more action. The listener it calls is supplied later through
        // setOnClickMoreListener, and the click does nothing while none is set.
        titleView.setOnClickListener(v -> onMoreClick(v));
        emptyImage = root.findViewById(TuanResourceIds.ViewIds.iv_rec_business_empty);
        //占位图
        ImageView topLoad = root.findViewById(TuanResourceIds.ViewIds.iv_rec_business_top_bg);
        // The top background comes from a drawable resource with its top corners rounded, and
        // bg_placeholder is passed as well.
        ImageLoader.loadResourceId(context, TuanResourceIds.DrawableRes2.bg_rec_business_top, 20.0F, RoundedCornersTransformation.CornerType.TOP, 22, TuanResourceIds.DrawableRes2.bg_placeholder, topLoad);
        //滚动的列表
        businessRecycler = root.findViewById(TuanResourceIds.ViewIds.rv_rec_business);
        businessRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        businessAdapter = new TuanBusinessAdapter(context);
        businessRecycler.setAdapter(businessAdapter);
        businessAdapter.setOnClickItemListener((position, colId, data) -> onBusinessClick(position, colId, data));
    }

    /**
     * 更多数据
     *
     * @param v 查看更多
     */
    private void onMoreClick(View v) {
        // Taps that CommonUtil.isFastDoubleClick flags for the title are dropped before the
        // listener runs.
        if (CommonUtil.isFastDoubleClick(titleView)) {
            return;
        }
        if (null != moreListener) {
            moreListener.onClick();
        }
    }

    /**
     * 点击了导航条上的的商家
     *
     * @param position 点击的位置
     * @param data     点击的数据，打开具体的商家
     */
    private void onBusinessClick(int position, int colId, String data) {
        // With no fragment set, a merchant tap does nothing.
        if (null != possessFragment) {
            possessFragment.openLoadPage(data);
        }
    }

    //-----------------------
    //设置数据
    public void setBusinessList(List<TuanBusinessResp> dataList) {
        // The placeholder is hidden even for an empty list. After the first call, the card shows
        // the list area instead of the empty image.
        businessAdapter.refresh(dataList);
        hideEmptyView();
    }

    /**
     * 隐藏空数据的
     */
    private void hideEmptyView() {
        if (null == emptyImage) {
            return;
        }
        // After the first hide, later calls stop here, so this method sets the recycler's
        // visibility only once.
        if (View.GONE == emptyImage.getVisibility()) {
            return;
        }
        emptyImage.setVisibility(View.GONE);
        if (null != businessRecycler) {
            businessRecycler.setVisibility(View.VISIBLE);
        }
    }

    //刷新文本数据
    public void applyTextConfig(TextSiteConfigResp configResp) {
        // A null config is ignored, which leaves the current title and adapter texts unchanged.
        if (null != configResp) {
            titleView.setText(configResp.getTextRecommendBusiness());
            businessAdapter.refreshText(configResp);
        }
    }

    //查看更多
    public void setOnClickMoreListener(OnMoreClickListener listener) {
        // Replacing or nulling the listener takes effect on the next title click.
        this.moreListener = listener;
    }

    /**
     * 设置所属的父Fragment
     *
     * @param possessFragment 所属的父Fragment
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
