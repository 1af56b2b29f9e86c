/*
 * A home module that lists rent listings under a title and an ad line, with an empty-state text
 * and a more button. The constructor inflates the layout and sets up a vertical list with nested
 * scrolling off and 1 dp dividers. setRentList switches between the list and the empty text, and
 * bindMore shows or hides the more button. Item and more clicks both go through the single
 * listener field, which is read at click time, so setOnClickRentHouseListener can be called before
 * or after binding data. applyText fills every label from the site config or local strings and
 * passes the config on to the adapter.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateRentAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class RentHouseLayout extends HomeModuleLayout {

    /**
     * Kept from the constructor for inflation, divider setup and string lookups in applyText.
     */
    private final Context layoutContext;
    private TextView emptyView;
    private RentHouseClickListener listener;
    private TextView moreButton;
    private RecyclerView houseList;
    private EstateRentAdapter rentAdapter;
    private TextView titleView;
    private TextView adsView;

    public RentHouseLayout(Context context) {
        this(context, null);
    }

    public RentHouseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RentHouseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.layoutContext = context;
        // All three constructors reach this one, so every view field is set once construction
        // returns.
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(layoutContext).inflate(AppResources.LayoutIds.rentHouseLayout, this);
        emptyView = root.findViewById(AppResources.ViewIds.rentHouseEmpty);
        moreButton = root.findViewById(AppResources.ViewIds.rentHouseMore);
        titleView = root.findViewById(AppResources.ViewIds.rentHouseTitle);
        adsView = root.findViewById(AppResources.ViewIds.rentHouseAds);
        houseList = root.findViewById(AppResources.ViewIds.rentHouseList);
        // Nested scrolling is disabled, and setHasFixedSize(false) lets the list's size change as
        // its items change.
        houseList.setNestedScrollingEnabled(false);
        houseList.setHasFixedSize(false);
        houseList.setLayoutManager(new FullyLinearLayoutManager(layoutContext, RecyclerView.VERTICAL, false));
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The decoration draws 1 dp anti-aliased lines in the divider color using this paint.
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(layoutContext, 1));
        dividerPaint.setColor(ImageUtils.getColorById(layoutContext, AppResources.ColorIds.divider));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(layoutContext).paint(dividerPaint).build();
        houseList.addItemDecoration(divider);
        rentAdapter = new EstateRentAdapter(layoutContext, 12);
        houseList.setAdapter(rentAdapter);
    }

    public void bindMore(FuncResp url) {
        if (url == null) {
            moreButton.setVisibility(GONE);
            return;
        }
        moreButton.setVisibility(VISIBLE);
        moreButton.setOnClickListener(v -> onMoreClicked(url, v));
    }

    private void onMoreClicked(FuncResp url, View v) {
        // A tap that CommonUtil.isFastDoubleClick reports for moreButton is dropped.
        if (CommonUtil.isFastDoubleClick(moreButton)) {
            return;
        }
        if (listener != null) {
            listener.onMoreClick(url);
        }
    }

    public void setRentList(List<EstateRentInfo> rentList) {
        // A null or empty list shows the empty text and leaves the adapter's previous items
        // untouched.
        if (rentList == null || rentList.isEmpty()) {
            houseList.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            return;
        }
        houseList.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        rentAdapter.refresh(rentList);
        // The item listener is reset on each non-empty call; a null or empty list never sets it.
        rentAdapter.setOnClickItemListener((requestCode, resultCode, result) -> onItemClicked(requestCode, resultCode, result));
    }

    /**
     * Only the URL reaches the listener; the adapter's request and result codes are discarded.
     */
    private void onItemClicked(int requestCode, int resultCode, String url) {
        if (listener != null) {
            listener.onRentItemClick(url);
        }
    }

    @Override
    public String getModuleName() {
        return "house";
    }

    /**
     * Each label takes its text from the site config when one is given, otherwise from the local
     * string resource. The config is also passed on so the adapter can update its rows.
     */
    public void applyText(TextSiteConfigResp textSiteConfigResp) {
        if (layoutContext == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(textSiteConfigResp == null ? layoutContext.getString(AppResources.StringRes2.rentHouseRes) : textSiteConfigResp.getTextRentHouseRes());
        }
        if (adsView != null) {
            adsView.setText(textSiteConfigResp == null ? layoutContext.getString(AppResources.StringRes2.rentHouseResAds) : textSiteConfigResp.getTextRentHouseResAds());
        }
        if (moreButton != null) {
            moreButton.setText(textSiteConfigResp == null ? layoutContext.getString(AppResources.StringRes2.viewMoreHouseRes) : textSiteConfigResp.getTextViewMoreHouseRes());
        }
        if (emptyView != null) {
            emptyView.setText(textSiteConfigResp == null ? layoutContext.getString(AppResources.StringRes2.noData) : textSiteConfigResp.getTextNoData());
        }
        if (rentAdapter != null) {
            rentAdapter.refreshText(textSiteConfigResp);
        }
    }

    public void setOnClickRentHouseListener(RentHouseLayout.RentHouseClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface RentHouseClickListener {

        void onRentItemClick(String url);

        void onMoreClick(@NonNull FuncResp url);
    }

}
