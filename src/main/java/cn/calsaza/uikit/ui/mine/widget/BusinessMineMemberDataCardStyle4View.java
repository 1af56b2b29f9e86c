/*
 * Renders a member data card whose numbers sit in a three-column grid. bindData sets margins on
 * the root view, builds the rounded background, and fills the title and more row. It then binds
 * the number list to a new adapter with a divider decoration and calls loadNumValues.
 * loadNumValues fetches live values for every id in getNumShowIdList through the MineClient and
 * writes them into the adapter by id. The client and fragment come from setters; list taps go to
 * the fragment, and the more link goes through HomeLinkRouter.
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
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineNumValueResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMemberDataCardStyle4Binding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineMemberDataStyle4Adapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import res.AppResources;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.List;

public class BusinessMineMemberDataCardStyle4View extends BaseBindingView<ViewBusinessMineMemberDataCardStyle4Binding> {

    /**
     * Replaced by each bindData call with a non-empty list; while null, fillNumValues drops
     * fetched values.
     */
    private BusinessMineMemberDataStyle4Adapter adapter;

    /**
     * Needed by loadNumValues; with no client, the grid shows only what adapter.refresh filled in.
     */
    private MineClient clientFactory;
    private BaseFragment fragment;

    public BusinessMineMemberDataCardStyle4View(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMemberDataCardStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMemberDataCardStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Uses the response captured when the listener was set; taps that CommonUtil.isFastDoubleClick
     * flags on layoutMore are skipped.
     */
    private void onMoreClick(BusinessMineDataGroupCardResp resp, View v) {
        if(getBinding() == null){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().layoutMore)){
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment,
                resp.getMoreLinkInfo(), resp.getMoreLink());
    }

    /**
     * Only the link from the adapter is used; without a fragment the tap does nothing.
     */
    private void onItemClick(int position, int type, String link) {
        if(fragment == null){
            return;
        }
        fragment.openLoadPage(link);
    }

    private void onRefresh() {
        if(getBinding() == null){
            return;
        }
    }

    /**
     * Sends one request for all list ids; null data or an empty id list goes straight to
     * fillNumValues(null), which leaves the adapter unchanged.
     */
    private void loadNumValues(BusinessMineDataGroupCardResp.NumSetStyle4 data) {
        if(clientFactory == null){
            return;
        }
        List<String> numShowIdList = data == null ? null : data.getNumShowIdList();
        if(numShowIdList == null || numShowIdList.isEmpty()){
            fillNumValues(null);
            return;
        }

        clientFactory.fetchNumValues(numShowIdList, new ResultCallback<List<BusinessMineNumValueResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Re-enters with null data, which takes the empty-list branch and ends in
                // fillNumValues(null), so the adapter keeps its refresh values and no second
                // request is made.
                loadNumValues(null);
            }

            @Override
            public void onSuccess(List<BusinessMineNumValueResp> result) {
                fillNumValues(result);
            }
        });
    }

    /**
     * Skips null entries and passes each id and value to adapter.updateNum; a null or empty list
     * returns at once.
     */
    private void fillNumValues(List<BusinessMineNumValueResp> valueRespList){
        if(valueRespList == null || valueRespList.isEmpty()){
            return;
        }
        for(BusinessMineNumValueResp v : valueRespList){
            if(v == null){
                continue;
            }
            if(adapter != null){
                adapter.updateNum(v.getId(), v.getValue());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    @Override
    protected ViewBusinessMineMemberDataCardStyle4Binding createBinding() {
        return ViewBusinessMineMemberDataCardStyle4Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Call after setMineClientFactory and setPossessFragment; a null response or null NumSetStyle4
     * hides the root and returns.
     */
    public void bindData(BusinessMineDataGroupCardResp groupCardResp) {
        if(getBinding() == null){
            return;
        }
        if(groupCardResp == null){
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetStyle4 data = groupCardResp.getNumSetStyle4();
        if(data == null){
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetCardStyle style = data.getStyle();
        // Margins here go on the root's layout parameters, which must be MarginLayoutParams for
        // the cast; a null style makes all three 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getHorizontalMargin());

        float topRadius = style == null ? 0f : style.getTopRadius();
        float bottomRadius = style == null ? 0f : style.getBottomRadius();

        // Empty colors become Color.TRANSPARENT; others must be strings that Color.parseColor
        // accepts.
        String bgColor = style == null ? "" : style.getBgColor();
        String borderColor = style == null ? "" : style.getBorderColor();
        getBinding().layoutCard.setBackground(
                ImageUtils.createSolidCornerDrawable(context,
                        TextUtils.isEmpty(bgColor) ? Color.TRANSPARENT : Color.parseColor(bgColor),
                        style == null ? 0 : style.getBorderSize(),
                        TextUtils.isEmpty(borderColor) ? Color.TRANSPARENT : Color.parseColor(borderColor),
                        topRadius, topRadius,
                        bottomRadius, bottomRadius));

        boolean showTitle = groupCardResp.isShowTitle();
        String title = groupCardResp.getTitleText();
        getBinding().tvTitle.setText(title);
        String titleColor = groupCardResp.getTitleColor();
        // Colors change only when given, so an empty value keeps the layout's or an earlier bind's
        // color.
        if(!TextUtils.isEmpty(titleColor)){
            getBinding().tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        getBinding().layoutTitle.setVisibility(showTitle ? VISIBLE : GONE);
        String moreText = groupCardResp.getMoreText();
        getBinding().tvMore.setText(moreText);
        String moreTextColor = groupCardResp.getMoreTextColor();
        if(!TextUtils.isEmpty(moreTextColor)){
            getBinding().tvMore.setTextColor(Color.parseColor(moreTextColor));
        }
        ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, moreTextColor);
        getBinding().ivMoreArrow.setVisibility(groupCardResp.isShowMoreArr() ? VISIBLE : GONE);
        getBinding().layoutMore.setVisibility(groupCardResp.isShowMore() ? VISIBLE : GONE);
        getBinding().layoutMore.setOnClickListener(v -> onMoreClick(groupCardResp, v));

        List<BusinessMineDataGroupCardResp.DataStyle4Info> numShowList = data.getNumShowList();
        // An empty list hides the grid and returns before loadNumValues, so no values are fetched.
        if(numShowList == null || numShowList.isEmpty()){
            getBinding().rvNumList.setVisibility(GONE);
            return;
        }
        getBinding().rvNumList.setVisibility(VISIBLE);
        // Three columns per row: 5 items fill a row of 3 and a second row of 2.
        getBinding().rvNumList.setLayoutManager(new GridLayoutManager(context, 3));
        // The divider paint comes from PaintFactory with the divider color resource, and the
        // builder is told to show the last divider.
        getBinding().rvNumList.addItemDecoration(
                new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.DIVIDER_COLOR, 25f))
                        .showLastDivider(true)
                        .build());
        // A new adapter replaces any earlier one; its items are filled by refresh just below.
        this.adapter = new BusinessMineMemberDataStyle4Adapter(context, groupCardResp, false);
        getBinding().rvNumList.setAdapter(adapter);
        adapter.setOnClickItemListener((position, type, link) -> onItemClick(position, type, link));
        adapter.setItemWidthListener(this::onRefresh);
        if(adapter != null){
            adapter.refresh(numShowList);
        }
        // Runs after the adapter field is set, so fetched values find a non-null adapter when they
        // arrive.
        loadNumValues(data);
    }

    /**
     * Only stores the client; set it before bindData, because a later call does not start a fetch.
     */
    public void setMineClientFactory(MineClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
