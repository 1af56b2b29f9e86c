/*
 * A weekly-hot card that inflates its own layout with a title, a "more" button, a horizontal list
 * and a placeholder image, and forwards clicks outward. The placeholder shows until the first
 * refreshList call, which swaps it for the list. Item clicks go to the fragment given through
 * setPossessFragment, and "more" clicks go to the listener given through setOnClickMoreListener;
 * until those setters run, the clicks are ignored.
 */
package cn.calsaza.uikit.ui.business.widget;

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
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.business.BusinessHomeFragment;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.adapter.BusinessWeeklyHotAdapter;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.MoreClickListener;

import java.util.List;

/**
 * 每周爆款组件
 */
public class BusinessWeeklyHotLayout extends FrameLayout {
    private final Context context;
    private TextView titleView;
    private ImageView moreButton;
    private RecyclerView recyclerView;
    private BusinessWeeklyHotAdapter adapter;

    private ImageView placeholderView;
    private MoreClickListener moreListener;

    public BusinessWeeklyHotLayout(@NonNull Context context) {
        this(context, null);
    }

    public BusinessWeeklyHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessWeeklyHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Switches from placeholder to list once. If the placeholder is missing or already hidden, it
     * returns early and leaves the list's visibility untouched.
     */
    private void showRecycler() {
        if (null == placeholderView) {
            return;
        }
        // After the first swap the placeholder stays GONE, so later refreshes do no visibility
        // work here.
        if (View.GONE == placeholderView.getVisibility()) {
            return;
        }
        placeholderView.setVisibility(View.GONE);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // The layout is inflated with this view as parent, so the lookups below search this view's
        // own subtree.
        View.inflate(context, BusinessResources.LayoutRes2.layout_business_weekly_hot, this);
        View content = this;
        titleView = content.findViewById(BusinessResources.IdRes.tv_weekly_hot_title);
        moreButton = content.findViewById(BusinessResources.IdRes.iv_weekly_hot_more);
        moreButton.setOnClickListener(this::onMoreClick);
        recyclerView = content.findViewById(BusinessResources.IdRes.rv_weekly_hot);
        // Items are laid out left to right, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // The divider paint and the spacing paint use the same colour resource; they differ only
        // in the last argument, 0 versus 5.5f. The divider after the last item is kept.
        RecyclerView.ItemDecoration divider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, BusinessResources.DimenRes.weekly_hot_divider, 0))
                .spacingPaint(PaintFactory.createColorResPaint(context, BusinessResources.DimenRes.weekly_hot_divider, 5.5f))
                .showLastDivider(true)
                .build();

        recyclerView.addItemDecoration(divider);

        this.adapter = new BusinessWeeklyHotAdapter(context);
        recyclerView.setAdapter(adapter);
        // The click's type and position are dropped; only the path name reaches the fragment.
        this.adapter.setOnClickItemListener(this::onItemClick);


        // Looked up after the adapter is set up; showRecycler null-checks it in case the layout
        // has no such view.
        placeholderView = content.findViewById(BusinessResources.IdRes.iv_weekly_hot_placeholder);
    }

    /**
     * Owner fragment used to open item pages; while it is null, onItemClick does nothing.
     */
    private BusinessHomeFragment fragment;

    private void onMoreClick(View v) {
        // Repeated rapid taps on the button are dropped before the listener runs.
        if (CommonUtil.isFastDoubleClick(moreButton)) {
            return;
        }
        if (null != moreListener) {
            moreListener.onClick();
        }
    }

    private void onItemClick(int type, int position, String pathName) {
        if (null != fragment) {
            fragment.openLoadPage(pathName);
        }
    }


    /**
     * A null config leaves both the title and the adapter's texts as they were.
     */
    public void updateText(TextSiteConfigResp textSiteConfig) {
        if (null == textSiteConfig) {
            return;
        }
        titleView.setText(textSiteConfig.getTextWeeklyHot());
        adapter.refreshText(textSiteConfig);
    }

    /**
     * Hands the data to the adapter, then reveals the list even when the data is empty or null.
     */
    public void refreshList(List<BusinessInfoResp> data) {
        adapter.refresh(data);
        showRecycler();
    }

    public void setOnClickMoreListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setPossessFragment(BusinessHomeFragment fragment) {
        this.fragment = fragment;
    }
}
