/*
 * Renders a member data card from a BusinessMineDataGroupCardResp. bindData applies the style's
 * margins, rounded background and border, fills the title and "more" row, and shows an optional
 * first number with a button. Further numbers go into a horizontal RecyclerView. After the list is
 * bound, loadNumValues asks the MineClient for live values: it writes the first value to
 * tvFirstNum and hands the rest to the adapter by id. The client and the owning fragment come from
 * setters and are shared by the fetch and click handlers, so numbers are fetched only when a
 * client is set and list taps are ignored when no fragment is set.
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
import cn.calsaza.uikit.databinding.ViewBusinessMineMemberDataCardStyle3Binding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineMemberDataStyle3Adapter;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.Collections;
import java.util.List;

public class BusinessMineMemberDataCardStyle3View extends BaseBindingView<ViewBusinessMineMemberDataCardStyle3Binding> {

    /**
     * Created anew by each bindData call that has a non-empty number list and stays null
     * otherwise; while null, fillNumValues drops fetched values.
     */
    private BusinessMineMemberDataStyle3Adapter adapter;

    /**
     * Used by loadNumValues to fetch number values; while null, bindData still draws the card but
     * requests nothing.
     */
    private MineClient clientFactory;
    /**
     * Passed to HomeLinkRouter for the more, number and button links, and used by onItemClick to
     * open list links.
     */
    private BaseFragment fragment;

    public BusinessMineMemberDataCardStyle3View(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMemberDataCardStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMemberDataCardStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Uses the response captured when the listener was set, so each bindData replaces it by
     * setting a new listener.
     */
    private void onMoreClick(BusinessMineDataGroupCardResp resp, View v) {
        if(getBinding() == null){
            return;
        }
        // Taps that CommonUtil.isFastDoubleClick flags on layoutMore are dropped before routing.
        if(CommonUtil.isFastDoubleClick(getBinding().layoutMore)){
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment,
                resp.getMoreLinkInfo(), resp.getMoreLink());
    }

    /**
     * Routes to the first number's own link and passes no link info object to HomeLinkRouter,
     * unlike the more and button handlers.
     */
    private void onNumClick(BusinessMineDataGroupCardResp.DataStyle3Info info, View v) {
        if(getBinding() == null){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().tvFirstBtn)){
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment,
                null, info.getLink());
    }

    /**
     * Opens the button link with its link info, using the NumSetStyle3 captured at bind time.
     */
    private void onFirstBtnClick(BusinessMineDataGroupCardResp.NumSetStyle3 data, View v) {
        if(getBinding() == null){
            return;
        }
        if(CommonUtil.isFastDoubleClick(getBinding().tvFirstBtn)){
            return;
        }
        HomeLinkRouter.openLinkFromFragment(fragment,
                data.getFirstBtnLinkInfo(), data.getFirstBtnLink());
    }

    /**
     * Receives taps from the list adapter; only the link is used, and taps are ignored until a
     * fragment is set.
     */
    private void onItemClick(int position, int type, String link) {
        if(fragment == null){
            return;
        }
        fragment.openLoadPage(link);
    }

    private static void onRefresh() {

    }

    /**
     * Shows 0 for null or empty input: a failed fetch passes null and a null result item passes
     * empty text, so both end as 0.
     */
    private void setNumText(String num){
        if(getBinding() == null){
            return;
        }
        getBinding().tvFirstNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }

    /**
     * Hands each non-null id and value pair to adapter.updateNum; a null or empty list changes
     * nothing, so the texts from adapter.refresh stay.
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

    /**
     * Issues up to two independent requests, one for the first number's id alone and one for all
     * list ids; their callbacks write to different views, so either may arrive first.
     */
    private void loadNumValues(String firstNumId, BusinessMineDataGroupCardResp.NumSetStyle3 data) {
        if(clientFactory == null){
            return;
        }

        // An empty id means no first number was bound (bindData passes an empty string then), so
        // the text becomes 0 without a request.
        if(TextUtils.isEmpty(firstNumId)){
            setNumText(null);
        }else{
            clientFactory.fetchNumValues(Collections.singletonList(firstNumId), new ResultCallback<List<BusinessMineNumValueResp>, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    setNumText(null);
                }

                @Override
                public void onSuccess(List<BusinessMineNumValueResp> result) {
                    // Rechecked because the response arrives asynchronously; an empty result
                    // leaves the getNum() text in place.
                    if(getBinding() == null){
                        return;
                    }
                    if(result == null || result.isEmpty()){
                        return;
                    }
                    // Only one id was sent, so only the first entry is read.
                    BusinessMineNumValueResp value = result.get(0);
                    setNumText(value == null ? "" : value.getValue());

                }
            });

        }

        // A missing id list skips the second request; fillNumValues(null) then returns without
        // touching the adapter.
        List<String> numShowIdList = data == null ? null : data.getNumShowIdList();
        if(numShowIdList == null || numShowIdList.isEmpty()){
            fillNumValues(null);
            return;
        }

        clientFactory.fetchNumValues(numShowIdList, new ResultCallback<List<BusinessMineNumValueResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                fillNumValues(null);
            }

            @Override
            public void onSuccess(List<BusinessMineNumValueResp> result) {
                fillNumValues(result);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    @Override
    protected ViewBusinessMineMemberDataCardStyle3Binding createBinding() {
        return ViewBusinessMineMemberDataCardStyle3Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Call after setMineClientFactory and setPossessFragment so numbers are fetched and links
     * open; a null response or null NumSetStyle3 hides the root and stops here.
     */
    public void bindData(BusinessMineDataGroupCardResp groupCardResp) {
        if(getBinding() == null){
            return;
        }
        if(groupCardResp == null){
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetStyle3 data = groupCardResp.getNumSetStyle3();
        if(data == null){
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        BusinessMineDataGroupCardResp.NumSetCardStyle style = data.getStyle();
        // The cast needs layoutCard's layout parameters to be MarginLayoutParams; a null style
        // gives all three margins 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, style == null ? 0f : style.getHorizontalMargin());

        float topRadius = style == null ? 0f : style.getTopRadius();
        float bottomRadius = style == null ? 0f : style.getBottomRadius();

        // Empty colors fall back to Color.TRANSPARENT; others go through Color.parseColor, which
        // accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
        // anything else.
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
        // Text colors change only when a color is given, so an empty value keeps the color from
        // the layout or from an earlier bind.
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

        BusinessMineDataGroupCardResp.DataStyle3Info firstNumShow = data.getFirstNumShow();
        if(firstNumShow == null){
            getBinding().layoutFirstNum.setVisibility(GONE);
        }else {
            getBinding().layoutFirstNum.setVisibility(VISIBLE);

            // isTextCustomized picks the configured showText over the default text; the number
            // starts as getNum() and is later replaced by loadNumValues.
            getBinding().tvFirstText.setText(data.isTextCustomized() ? firstNumShow.getShowText() : firstNumShow.getText());
            if(!TextUtils.isEmpty(data.getFirstTextColor())){
                getBinding().tvFirstText.setTextColor(Color.parseColor(data.getFirstTextColor()));
            }
            getBinding().tvFirstNum.setText(firstNumShow.getNum());
            if(!TextUtils.isEmpty(data.getFirstNumColor())){
                getBinding().tvFirstNum.setTextColor(Color.parseColor(data.getFirstNumColor()));
            }

            getBinding().layoutFirstNumInfo.setOnClickListener(v -> onNumClick(firstNumShow, v));

            getBinding().tvFirstBtn.setText(data.getFirstBtnText());
            if(!TextUtils.isEmpty(data.getFirstBtnColor())){
                getBinding().tvFirstBtn.setTextColor(Color.parseColor(data.getFirstBtnColor()));
                // A given button color sets both the text color and a rounded background from
                // createColorRoundRect; without one, both keep their layout defaults.
                getBinding().tvFirstBtn.setBackground(
                        ImageUtils.createColorRoundRect(context, "", 1, data.getFirstBtnColor(), 4));
            }
            getBinding().tvFirstBtn.setOnClickListener(v -> onFirstBtnClick(data, v));
        }

        List<BusinessMineDataGroupCardResp.DataStyle3Info> numShowList = data.getNumShowList();
        int size = numShowList == null ? 0 : numShowList.size();
        // An empty or missing list hides the RecyclerView and returns here, so loadNumValues is
        // never reached and the first number keeps its getNum() text.
        if(size == 0){
            getBinding().rvNumList.setVisibility(GONE);
            return;
        }
        getBinding().rvNumList.setVisibility(VISIBLE);
        getBinding().rvNumList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A fresh adapter replaces any earlier one on every bind and receives the whole response
        // and the item count.
        this.adapter = new BusinessMineMemberDataStyle3Adapter(context, groupCardResp, true, size);
        getBinding().rvNumList.setAdapter(adapter);
        adapter.setOnClickItemListener((position, type, link) -> onItemClick(position, type, link));
        adapter.setOverflowListener(BusinessMineMemberDataCardStyle3View::onRefresh);
        if(adapter != null){
            adapter.refresh(numShowList);
        }

        // A hidden first number yields an empty id, which loadNumValues turns into 0 without a
        // fetch.
        String firstNumId = firstNumShow == null ? "" : firstNumShow.getId();
        loadNumValues(firstNumId, data);

    }

    /**
     * Only stores the client; a later call does not fetch for data already bound.
     */
    public void setMineClientFactory(MineClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

}
