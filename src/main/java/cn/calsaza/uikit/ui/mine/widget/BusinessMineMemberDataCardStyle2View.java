/*
 * Renders a member data card whose entries carry two rows of numbers. bindCard hides the card when
 * the card or its style-2 number set is null; otherwise it applies margins and a rounded
 * background from the optional style, fills the title and more bar, and gives numShowList to a new
 * horizontal adapter. loadNumValues then sends two independent MineClient requests, one for the
 * top-row ids and one for the lower-row ids. Top results go to updateNum and lower results to
 * updateSecNum. setMineClientFactory must be called before bindCard for any request to go out, and
 * the fragment is read only on clicks.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineNumValueResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMemberDataCardStyle2Binding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineMemberDataStyle2Adapter;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.List;

/**
 * 会员数据卡片 style=2：标题栏 + 横向数据列表（上下两排），数字通过 {@link MineClient} 加载。
 */
public class BusinessMineMemberDataCardStyle2View extends BaseBindingView<ViewBusinessMineMemberDataCardStyle2Binding> {

    /**
     * Read only inside bindCard. When it is null, neither row is requested and the adapter keeps
     * only the entries from refresh.
     */
    private MineClient mineClientFactory;
    /**
     * Used to open the more-bar link and item pages. It is read at click time, so it must be set
     * before the user taps, not necessarily before binding.
     */
    private BaseFragment fragment;
    /**
     * Replaced on every bind with at least one entry. Both row callbacks read this field when they
     * fire, so responses that arrive after a rebind update the newer adapter.
     */
    private BusinessMineMemberDataStyle2Adapter adapter;

    public BusinessMineMemberDataCardStyle2View(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMemberDataCardStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMemberDataCardStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    protected ViewBusinessMineMemberDataCardStyle2Binding createBinding() {
        return ViewBusinessMineMemberDataCardStyle2Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Does nothing until the binding exists. Background, title and more bar are applied even when
     * the entry list is empty; the adapter and both row requests happen only when numShowList has
     * entries.
     */
    public void bindCard(BusinessMineDataGroupCardResp card) {
        if (getBinding() == null) {
            return;
        }
        if (card == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetStyle2 value = card.getNumSetStyle2();
        if (value == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetCardStyle style = value.getStyle();
        // The cast needs MarginLayoutParams on the root, and the existing object is edited. A null
        // style gives zero margins on all three sides.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        margin.topMargin = DensityUtil.dp2px(context, style == null ? 0 : style.getMarginTop());
        margin.leftMargin = DensityUtil.dp2px(context, style == null ? 0 : style.getHorizontalMargin());
        margin.rightMargin = DensityUtil.dp2px(context, style == null ? 0 : style.getHorizontalMargin());

        // Without a style, radii and border size are zero and both colors become
        // Color.TRANSPARENT. A non-empty color string must be one Color.parseColor accepts, such
        // as "#FF8800", or it throws IllegalArgumentException.
        float topRadius = style == null ? 0 : style.getTopRadius();
        float bottomRadius = style == null ? 0 : style.getBottomRadius();
        String bgColorRaw = style == null ? "" : style.getBgColor();
        String borderColorRaw = style == null ? "" : style.getBorderColor();
        // The radii are passed as top, top, bottom, bottom. For example, topRadius 10 and
        // bottomRadius 4 give two corners of each value.
        getBinding().layoutCard.setBackground(ImageUtils.createSolidCornerDrawable(context,
                TextUtils.isEmpty(bgColorRaw) ? Color.TRANSPARENT : Color.parseColor(bgColorRaw),
                style == null ? 0 : style.getBorderSize(),
                TextUtils.isEmpty(borderColorRaw) ? Color.TRANSPARENT : Color.parseColor(borderColorRaw),
                topRadius, topRadius, bottomRadius, bottomRadius));

        boolean showTitle = card.isShowTitle();
        getBinding().tvTitle.setText(card.getTitleText());
        String titleColorRaw = card.getTitleColor();
        // The color is set only when present, so an empty value keeps the color from the layout or
        // from an earlier bind.
        if (!TextUtils.isEmpty(titleColorRaw)) {
            getBinding().tvTitle.setTextColor(Color.parseColor(titleColorRaw));
        }
        // Only the title container is hidden; tvTitle's text is still updated above.
        getBinding().layoutTitle.setVisibility(showTitle ? VISIBLE : GONE);

        getBinding().tvMore.setText(card.getMoreText());
        String moreColorRaw = card.getMoreTextColor();
        if (!TextUtils.isEmpty(moreColorRaw)) {
            getBinding().tvMore.setTextColor(Color.parseColor(moreColorRaw));
        }
        ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, moreColorRaw);
        // The arrow flag and the more-bar flag are separate, so the text can show without the
        // arrow.
        getBinding().ivMoreArrow.setVisibility(card.isShowMoreArr() ? VISIBLE : GONE);
        getBinding().layoutMore.setVisibility(card.isShowMore() ? VISIBLE : GONE);
        // The listener captures this card; rebinding installs a new listener holding the new
        // card's link.
        getBinding().layoutMore.setOnClickListener(v -> BusinessMineMemberDataCardStyle2View.this.onMoreClick(card, v));

        List<BusinessMineDataGroupCardResp.DataStyle2Info> numList = value.getNumShowList();
        // A null list counts as empty. The RecyclerView is hidden and the method returns before
        // creating an adapter or sending either request.
        int numSize = numList == null ? 0 : numList.size();
        if (numSize == 0) {
            getBinding().rvData.setVisibility(GONE);
            return;
        }
        getBinding().rvData.setVisibility(VISIBLE);
        getBinding().rvData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is sized by the number of entries in numShowList and receives the whole
        // card; it replaces any earlier adapter on rvData.
        adapter = new BusinessMineMemberDataStyle2Adapter(context, card, true, numSize);
        getBinding().rvData.setAdapter(adapter);
        adapter.setOnClickItemListener((pageType, index, gotobus) ->
                BusinessMineMemberDataCardStyle2View.this.onItemClick(pageType, index, gotobus));
        adapter.setOverflowListener(BusinessMineMemberDataCardStyle2View::onAdapterUpdated);
        if (adapter != null) {
            // Entries are in place before either request is sent; fetched numbers reach the
            // adapter only through updateNum and updateSecNum.
            adapter.refresh(numList);
        }
        loadNumValues(value);
    }

    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    private void onMoreClick(BusinessMineDataGroupCardResp card, View view) {
        if (getBinding() == null) {
            return;
        }
        // The double-click check is keyed on layoutMore, the view this listener belongs to.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutMore)) {
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment, card.getMoreLinkInfo(), card.getMoreLink());
    }

    /**
     * pageType and index are not used. Only gotobus reaches the fragment, and nothing happens
     * while no fragment is set.
     */
    private void onItemClick(int pageType, int index, String gotobus) {
        if (fragment != null) {
            fragment.openLoadPage(gotobus);
        }
    }

    private static void onAdapterUpdated() {
    }

    /**
     * Each row is requested separately, and each callback writes only its own row (updateNum
     * versus updateSecNum), so the order in which the results arrive does not change where values
     * land.
     */
    private void loadNumValues(BusinessMineDataGroupCardResp.NumSetStyle2 value) {
        if (mineClientFactory == null) {
            return;
        }
        // 上排
        List<String> topIds = value == null ? null : value.getNumShowIdList();
        // An empty top id list sends no request, and the lower row is still handled below.
        if (topIds == null || topIds.isEmpty()) {
            applyTopNumValues(null);
        } else {
            mineClientFactory.fetchNumValues(topIds, new ResultCallback<List<BusinessMineNumValueResp>, ApiError>() {
                @Override
                public void onSuccess(List<BusinessMineNumValueResp> list) {
                    applyTopNumValues(list);
                }

                @Override
                public void onFail(ApiError t) {
                    // With a client set, loadNumValues(null) finds no ids for either row and calls
                    // applyTopNumValues(null) and applyLowerNumValues(null). Both return at once,
                    // so nothing is re-requested and existing values stay.
                    loadNumValues(null);
                }
            });
        }
        // 下排
        List<String> lowerIds = value == null ? null : value.getNumLowerShowIdList();
        // The lower row is requested independently of the top row's outcome; an empty list sends
        // nothing.
        if (lowerIds == null || lowerIds.isEmpty()) {
            applyLowerNumValues(null);
        } else {
            mineClientFactory.fetchNumValues(lowerIds, new ResultCallback<List<BusinessMineNumValueResp>, ApiError>() {
                @Override
                public void onSuccess(List<BusinessMineNumValueResp> list) {
                    applyLowerNumValues(list);
                }

                @Override
                public void onFail(ApiError t) {
                    // A lower-row failure applies nothing, so the lower numbers already in the
                    // adapter stay.
                    applyLowerNumValues(null);
                }
            });
        }
    }

    /**
     * A null or empty list changes nothing. Null responses are skipped, and each remaining one
     * updates the top row of the entry matching its id.
     */
    private void applyTopNumValues(List<BusinessMineNumValueResp> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BusinessMineNumValueResp resp : list) {
            if (resp == null) {
                continue;
            }
            if (adapter != null) {
                adapter.updateNum(resp.getId(), resp.getValue());
            }
        }
    }

    /**
     * Same skipping rules as the top row, but each response goes to updateSecNum, which feeds the
     * lower row of the entry with that id.
     */
    private void applyLowerNumValues(List<BusinessMineNumValueResp> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BusinessMineNumValueResp resp : list) {
            if (resp == null) {
                continue;
            }
            if (adapter != null) {
                adapter.updateSecNum(resp.getId(), resp.getValue());
            }
        }
    }
}
