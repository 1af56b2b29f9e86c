/*
 * Builds a card of service buttons laid out as rows, one BusinessMineStoreServiceLineBtnsView per
 * row, and styles the card from its configuration. bindData sets margins, padding, the rounded
 * background, the title and the optional more entry. It then clears the old rows and creates new
 * ones, giving each row the container view, the fragment, the client and its slice of buttons.
 * When there is more than one row, the first row to report an item width change after a bind is
 * recorded in changedIndex, and 200ms later its item widths are copied to every other row.
 * setMineClientFactory and setPossessFragment must be called before bindData, since rows receive
 * these values only when they are created.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.BusinessMineStoreMangeCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.databinding.ViewBusinessMineStoreServiceBinding;

import java.util.List;

import res.R;

public class BusinessMineStoreServiceCardView extends BaseBindingView<ViewBusinessMineStoreServiceBinding> {

    /**
     * Handed to each row view as it is created in bindData.
     */
    private MineClient mineClientFactory;
    private BaseFragment possessFragment;

    private String title;
    /**
     * Index of the reference row whose widths are copied to the others; -1 means no copy has been
     * scheduled since the last bindData.
     */
    private int changedIndex = -1;

    public BusinessMineStoreServiceCardView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineStoreServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineStoreServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineStoreServiceBinding createBinding() {
        return ViewBusinessMineStoreServiceBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void initConfigBeforeView() {
        // Fallback title used when the card gives no title text.
        title = context.getString(R.string.store_service_title);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void bindData(BusinessMineMerchantPrivilegeResp privilegeResp, BusinessMineStoreMangeCardResp cardResp) {
        if (getBinding() == null) {
            return;
        }
        // A null card hides the card and leaves the existing rows in place.
        if (cardResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        float margin = cardResp.getHorizontalMargin();

        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) getBinding().clBusinessMineControlContainer.getLayoutParams();
        containerParams.topMargin = DensityUtil.dp2px(context, cardResp.getMarginTop());
        containerParams.leftMargin = DensityUtil.dp2px(context, margin);
        containerParams.rightMargin = DensityUtil.dp2px(context, margin);

        // Inner horizontal padding is applied only when the card has no outer horizontal margin;
        // with a margin, the current padding is left unchanged.
        if (margin <= 0) {
            int padding = DensityUtil.dp2px(context, cardResp.getHorizontalPadding());
            getBinding().clBusinessMineControlContainer.setPaddingRelative(padding, 0, padding, 0);
        }

        // An empty background colour becomes 0, which is fully transparent. parseColor throws for
        // an unparsable value.
        GradientDrawable drawable = ImageUtils.createSolidCornerDrawable(
                context,
                TextUtils.isEmpty(cardResp.getCardBg()) ? 0 : Color.parseColor(cardResp.getCardBg()),
                0,
                0,
                cardResp.getTopRadius(),
                cardResp.getTopRadius(),
                cardResp.getBottomRadius(),
                cardResp.getBottomRadius()
        );
        getBinding().clBusinessMineControlContainer.setBackground(drawable);

        boolean hasTitle = cardResp.isShowTitle();
        getBinding().clBusinessMineControlTitleContainer.setVisibility(hasTitle ? VISIBLE : GONE);
        // An empty configured title falls back to the string resource loaded in
        // initConfigBeforeView.
        getBinding().tvBusinessMineControlTitle.setText(
                TextUtils.isEmpty(cardResp.getTitleText()) ? title : cardResp.getTitleText()
        );
        if (!TextUtils.isEmpty(cardResp.getTitleColor())) {
            getBinding().tvBusinessMineControlTitle.setTextColor(Color.parseColor(cardResp.getTitleColor()));
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().rvBusinessMineServiceList.getLayoutParams();
        // The list gets 14dp of top spacing only when the title row is hidden.
        params.topMargin = hasTitle ? 0 : DensityUtil.dp2px(context, 14);
        getBinding().rvBusinessMineServiceList.setLayoutParams(params);

        if (cardResp.isShowMore()) {
            getBinding().clBusinessMineControlMinMore.setVisibility(VISIBLE);
            getBinding().tvBusinessMineControlMoreText.setText(cardResp.getMoreText());

            // The more colour tints both the text and the arrow. Without it, the arrow is loaded
            // with a null tint and the text keeps its current colour.
            if (!TextUtils.isEmpty(cardResp.getMoreColor())) {
                getBinding().tvBusinessMineControlMoreText.setTextColor(Color.parseColor(cardResp.getMoreColor()));
                getBinding().ivBusinessMineControlMoreArr.setImageDrawable(ImageUtils.getTintedDrawable(context, R.drawable.ic_more_arrow, cardResp.getMoreColor()));

            } else {
                getBinding().ivBusinessMineControlMoreArr.setImageDrawable(ImageUtils.getTintedDrawable(context, R.drawable.ic_more_arrow, null));
            }
            getBinding().ivBusinessMineControlMoreArr.setVisibility(cardResp.isShowMoreArr() ? VISIBLE : GONE);

        } else {
            getBinding().clBusinessMineControlMinMore.setVisibility(GONE);
        }
        // The listener is attached even when the more entry is hidden; on a tap it reads moreLink
        // from this card.
        getBinding().clBusinessMineControlMinMore.setOnClickListener(v -> onMoreClick(cardResp, v));

        // The column count must be positive: with 0, the integer division below throws
        // ArithmeticException.
        int column = cardResp.getColumnValue();

        // Old rows and any pending sync index are cleared before the empty check, so an empty list
        // leaves no rows.
        changedIndex = -1;
        getBinding().rvBusinessMineServiceList.removeAllViews();
        getBinding().rvBusinessMineServiceList.removeAllViewsInLayout();
        List<BusinessMineStoreMangeCardResp.BtnInfo> list = cardResp.getBtnList();
        if (list == null || list.isEmpty()) {
            return;
        }

        int size = list.size();
        // Seven buttons in three columns give ceil(7 / 3) = 3 rows.
        int rowCount = (int) Math.ceil((float) size / column);

        for (int i = 0; i < rowCount; i++) {

            int first = i * column;

            // Continuing that example: row 0 has 7 left, so fullRows is 2 and it takes subList(0,
            // 3). Row 1 has 4 left and takes subList(3, 6). Row 2 has 1 left, so fullRows is 0 and
            // it takes count = 1 item, subList(6, 7). When the size is a multiple of the column
            // count, the last row has exactly one full row left and takes the full-row branch.
            int lastRowColumn = (size - first);
            int fullRows = lastRowColumn / column;
            int count = lastRowColumn % column;

            List<BusinessMineStoreMangeCardResp.BtnInfo> infoList;
            if (fullRows == 0) {
                infoList = list.subList(first, count + first);
            } else {
                infoList = list.subList(first, (i + 1) * column);
            }

            // Each row gets the container, fragment and client before its bindData, so they are in
            // place when it binds.
            BusinessMineStoreServiceLineBtnsView view = new BusinessMineStoreServiceLineBtnsView(context);
            view.setViewRoot(getBinding().clBusinessMineControlContainer);
            view.setPossessFragment(possessFragment);
            view.setMineClientFactory(mineClientFactory);
            getBinding().rvBusinessMineServiceList.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            view.bindData(privilegeResp, cardResp, infoList);

            // Only grids with more than one row sync widths. The row index is copied into an
            // effectively final local for the lambda.
            if (rowCount > 1) {
                int row = i;
                view.setOnItemWidthChangeListener(() -> {
                    onItemWidthChanged(row, view);
                });

            }

        }
    }

    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    /**
     * Ignores rapid repeat taps and does nothing without an owning fragment or a more link.
     */
    private void onMoreClick(BusinessMineStoreMangeCardResp cardResp, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().clBusinessMineControlMinMore)) {
            return;
        }

        if (possessFragment == null) {
            return;
        }

        if (!TextUtils.isEmpty(cardResp.getMoreLink())) {
            possessFragment.openLoadPage(
                    cardResp.getMoreLink()
            );
        }
    }

    /**
     * Only the first report after a bind schedules a sync. Later reports from any row are ignored
     * until bindData resets changedIndex, so all rows follow a single reference row.
     */
    private void onItemWidthChanged(int index, BusinessMineStoreServiceLineBtnsView views) {
        if (changedIndex == -1) {
            changedIndex = index;

            // postDelayed runs the copy on this view's message queue after 200ms.
            postDelayed(() -> {
                syncItemWidths(views);
            }, 200);
        }
    }

    /**
     * Copies the reference row's item widths to every other child. It skips the reference row by
     * child index, which matches the row index because rows are added in order after
     * removeAllViews.
     */
    private void syncItemWidths(BusinessMineStoreServiceLineBtnsView views) {

        List<Float> widths = views.getItemRootWidthList();
        for (int i = 0; i < getBinding().rvBusinessMineServiceList.getChildCount(); i++) {
            BusinessMineStoreServiceLineBtnsView item = (BusinessMineStoreServiceLineBtnsView) getBinding().rvBusinessMineServiceList.getChildAt(i);
            if (item == null) {
                continue;
            }
            if (i == changedIndex) {
                continue;
            }
            item.setItemWidths(widths);
        }
    }

}
