/*
 * Renders a recruitment-management card: bindData applies margins, a rounded white background, the
 * title and a "more" row, then fills a number grid and a button grid of up to four columns each
 * and keeps the response in cardResp. loadJobValues later fetches values through MineClient,
 * merges each into the number adapter by id, and on success or failure calls alignTagViews. That
 * method waits for the number grid to lay out, reads each number's on-screen position, and
 * addTagView places a small rounded label over it inside cardLayout. bindData must run before
 * loadJobValues, or no values are merged and no tags appear. Taps go through HomeLinkRouter or the
 * fragment given to setPossessFragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineJobManageCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineJobValueResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineRecruitManageCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineJobManageBtnAreaAdapter;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineJobManageNumberAreaAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollGridLayoutManager;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.List;

import app.res.AppResources;

/**
 * 商家中心招聘管理卡片
 */
public class BusinessMineJobManageCardView extends BaseBindingView<ViewBusinessMineRecruitManageCardBinding> {
    
    /**
     * Null until a bindData call with a non-empty number list; while null, loadJobValues merges
     * nothing and alignTagViews returns at once.
     */
    private BusinessMineJobManageNumberAreaAdapter numberAdapter;
    private BusinessMineJobManageBtnAreaAdapter btnAdapter;
    /**
     * Last response passed to bindData, stored even when null; tag alignment and tag styling read
     * margins and colours from it.
     */
    private BusinessMineJobManageCardResp cardResp;
    /**
     * Owning fragment used for navigation; until setPossessFragment is called it is null and the
     * more row opens nothing.
     */
    private BaseFragment possessFragment;
    
    public BusinessMineJobManageCardView(@NonNull Context context) {
        super(context);
    }
    
    public BusinessMineJobManageCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BusinessMineJobManageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void initView() {
        super.initView();
    }
    
    @Override
    public void initConfigBeforeView() {
    
    }
    
    @Override
    protected ViewBusinessMineRecruitManageCardBinding createBinding() {
        return ViewBusinessMineRecruitManageCardBinding.inflate(LayoutInflater.from(context), this, true);
    }
    
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
    
    }
    
    /**
     * Fetches current values for the given ids and merges them into the number grid; a null client
     * does nothing, and tags are positioned whether the request succeeds or fails.
     */
    public void loadJobValues(MineClient mineClient, List<String> valueIds) {
        if (mineClient == null) {
            return;
        }
        mineClient.fetchJobValues(valueIds, new ResultCallback<List<BusinessMineJobValueResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                alignTagViews();
            }
            
            @Override
            public void onSuccess(List<BusinessMineJobValueResp> result) {
                if (result != null && !result.isEmpty()) {
                    for (BusinessMineJobValueResp item : result) {
                        // Null items are skipped, as is every item when bindData has not yet
                        // created a number adapter.
                        if (item == null || numberAdapter == null) {
                            continue;
                        }
                        numberAdapter.updateNum(item.getId(), item.getValue(), item.isShowNewDelivery());
                    }
                }
                // Called after all updates; alignTagViews itself waits for the next layout pass
                // before measuring.
                alignTagViews();
            }
        });
    }
    
    /**
     * Rebuilds the whole card from the response; data is stored before the binding check so later
     * tag alignment can use it, and null data hides the card. Each call creates fresh adapters for
     * both grids.
     */
    public void bindData(BusinessMineJobManageCardResp data) {
        cardResp = data;
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // This dp value sets the outer left and right margins and also decides whether inner
        // padding is used.
        float recruitCardHorizontalMarginDp = data.getHorizontalMargin();
        
        MarginLayoutParams mlp = (MarginLayoutParams) getBinding().cardLayout.getLayoutParams();
        mlp.topMargin = DensityUtil.dpToPx(context, data.getMarginTop());
        mlp.leftMargin = DensityUtil.dpToPx(context, recruitCardHorizontalMarginDp);
        mlp.rightMargin = DensityUtil.dpToPx(context, recruitCardHorizontalMarginDp);
        // Inner horizontal padding is applied only when the outer margin is zero or negative, e.g.
        // margin 0 and padding 12 give 12dp of padding on both sides.
        if (recruitCardHorizontalMarginDp <= 0) {
            int hPad = DensityUtil.dpToPx(context, data.getHorizontalPadding());
            getBinding().cardLayout.setPaddingRelative(hPad, 0, hPad, 0);
        }
        // White fill using the response's top radius for both top corners and its bottom radius
        // for both bottom corners.
        GradientDrawable bg = ImageUtils.createCornerColorDrawable(context, "#ffffff", 0f, "",
                data.getTopRadius(), data.getTopRadius(),
                data.getBottomRadius(), data.getBottomRadius());
        getBinding().cardLayout.setBackground(bg);
        boolean showTitle = data.isShowTitle();
        getBinding().titleText.setText(data.getTitle());
        String titleColor = data.getTitleColor();
        // Colour is applied only when one is given; Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().titleText.setTextColor(Color.parseColor(titleColor));
        }
        getBinding().titleLayout.setVisibility(showTitle ? VISIBLE : GONE);
        MarginLayoutParams contentParams = (MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
        // Without a title the content gets a fixed 22dp top gap in place of the title row; with a
        // title the gap is 0.
        contentParams.topMargin = showTitle ? 0 : DensityUtil.dpToPx(context, 22);
        getBinding().contentLayout.setLayoutParams(contentParams);
        
        if (data.isShowMore()) {
            getBinding().moreLayout.setVisibility(VISIBLE);
            getBinding().moreText.setText(data.getMoreText());
            String moreColor = data.getMoreColor();
            if (!TextUtils.isEmpty(moreColor)) {
                getBinding().moreText.setTextColor(Color.parseColor(moreColor));
                // Arrow tint follows the more-text colour; with no colour, null is passed as the
                // tint.
                getBinding().moreArrowImage.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, moreColor));
            } else {
                getBinding().moreArrowImage.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, null));
            }
            getBinding().moreArrowImage.setVisibility(data.isShowMoreArr() ? VISIBLE : GONE);
        } else {
            getBinding().moreLayout.setVisibility(GONE);
        }
        // The listener is set even when the more row is hidden; onMoreClick checks for a link
        // before opening anything.
        getBinding().moreLayout.setOnClickListener(v -> onMoreClick(data, v));
        
        List<BusinessMineJobManageCardResp.NumShowInfo> numberSrc = data.getNumShowInfoList();
        if (numberSrc != null && !numberSrc.isEmpty()) {
            getBinding().numberRecycler.setVisibility(VISIBLE);
            // At most four columns: 3 items give 3 columns, and 6 items give 4 columns over two
            // rows.
            int spanCount = Math.min(numberSrc.size(), 4);
            GridLayoutManager numberLayoutManager = new GridLayoutManager(context, spanCount);
            getBinding().numberRecycler.setLayoutManager(numberLayoutManager);
            // A new adapter on each bind; loadJobValues and tag alignment use this instance.
            numberAdapter = new BusinessMineJobManageNumberAreaAdapter(context, data);
            getBinding().numberRecycler.setAdapter(numberAdapter);
            numberAdapter.setOnClickItemListener(this::onNumberItemClick);
            numberAdapter.refresh(numberSrc);
        } else {
            getBinding().numberRecycler.setVisibility(GONE);
        }
        
        List<BusinessMineJobManageCardResp.JobBtnInfo> btnSrc = data.getBtnList();
        if (btnSrc != null && !btnSrc.isEmpty()) {
            getBinding().btnRecycler.setVisibility(VISIBLE);
            // Same four-column cap as the number grid.
            int spanCount = Math.min(btnSrc.size(), 4);
            ScrollGridLayoutManager btnLayoutManager = new ScrollGridLayoutManager(context, spanCount);
            getBinding().btnRecycler.setLayoutManager(btnLayoutManager);
            int screenW = BaseActivity.windowWidth;
            int availableW = screenW - DensityUtil.dpToPx(context, data.getHorizontalMargin() * 2f);
            btnAdapter = new BusinessMineJobManageBtnAreaAdapter(context, data);
            getBinding().btnRecycler.setAdapter(btnAdapter);
            btnAdapter.setOnClickItemListener(this::onBtnItemClick);
            btnAdapter.refresh(btnSrc);
        } else {
            getBinding().btnRecycler.setVisibility(GONE);
        }
    }
    
    /**
     * Number taps open the item's link with no extra link info.
     */
    private void onNumberItemClick(int index, int subIndex, String link) {
        HomeLinkRouter.openLinkFromFragment(possessFragment, null, link);
    }
    
    /**
     * Button taps pass both the item's link info and its raw link to the router.
     */
    private void onBtnItemClick(int index, int subIndex, BusinessMineJobManageCardResp.JobBtnInfo item) {
        HomeLinkRouter.openLinkFromFragment(possessFragment, item.getLinkInfo(), item.getLink());
    }
    
    /**
     * Ignores quick repeat taps on the more row, and opens the more link only when both a fragment
     * and a non-empty link exist.
     */
    private void onMoreClick(BusinessMineJobManageCardResp data, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().moreLayout)) {
            return;
        }
        if (possessFragment != null && !TextUtils.isEmpty(data.getMoreLink())) {
            possessFragment.openLoadPage(data.getMoreLink());
        }
    }
    
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
    
    /**
     * 数字区域布局完成后，按各项位置添加标签
     */
    private void alignTagViews() {
        // Nothing to align without bound numbers or a number adapter.
        if (cardResp == null || cardResp.getNumShowInfoList() == null
                || cardResp.getNumShowInfoList().isEmpty() || numberAdapter == null) return;
        // Column width repeats the grid layout: screen width minus both margins, split over up to
        // four columns, e.g. 1080px, a 16dp margin of 48px and 4 items give (1080-96)/4 = 246px.
        int spanCount = Math.min(cardResp.getNumShowInfoList().size(), 4);
        float screenW = BaseActivity.windowWidth;
        float horizontalMargin = cardResp.getHorizontalMargin();
        int availableW = (int) (screenW - DensityUtil.dpToPx(context, horizontalMargin * 2));
        float itemW = (float) availableW / spanCount;
        // Positions are only valid after layout; the listener keeps firing until the grid is
        // taller than 10px, then removes itself so tags are added once for this call.
        getBinding().numberRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getBinding() == null) {
                    return;
                }
                if (getBinding().numberRecycler.getMeasuredHeight() > 10) {
                    getBinding().numberRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] ll = new int[2];
                    // Screen position of the card, used to turn number positions into offsets
                    // inside cardLayout.
                    getBinding().cardLayout.getLocationOnScreen(ll);
                    for (int i = 0; i < numberAdapter.getItemCount(); i++) {
                        View v = getBinding().numberRecycler.getChildAt(i);
                        if (v != null) {
                            int[] location = getChildLocation(i);
                            if (location != null) {
                                // Tag start is the number text's screen x plus half a column,
                                // minus the card margin, e.g. 100 + 123 - 48 = 175.
                                float marginStart = location[0] + itemW / 2 -
                                        DensityUtil.dpToPx(context, cardResp.getHorizontalMargin());
                                float maxWidth = 0f;
                                // The last item keeps a cap of 0; addTagView handles that item
                                // separately.
                                if (i != numberAdapter.getItemCount() - 1) {
                                    int index1 = i + 1;
                                    // When the next index starts a new row (e.g. 4 columns, i=3
                                    // gives 4), the tag may reach the card's usable width;
                                    // otherwise its cap is the gap to where the next item's tag
                                    // starts.
                                    if (index1 % spanCount == 0) {
                                        maxWidth = availableW - marginStart;
                                    } else if (index1 < numberAdapter.getItemCount()) {
                                        v = getBinding().numberRecycler.getChildAt(index1);
                                        if (v == null) {
                                            // If the next child or its position is missing, this
                                            // item's tag is skipped entirely.
                                            continue;
                                        }
                                        int[] nextLocation = getChildLocation(index1);
                                        if (nextLocation == null) {
                                            continue;
                                        }
                                        float nextItemStartLoc = nextLocation[0] + itemW / 2 -
                                                DensityUtil.dpToPx(context, cardResp.getHorizontalMargin());
                                        maxWidth = nextItemStartLoc - marginStart;
                                    }
                                }
                                // Tag top is 8dp above the number text, measured from the card's
                                // top.
                                int marginTop = location[1] - ll[1] - DensityUtil.dpToPx(context, 8);
                                addTagView(i, (int) marginStart, marginTop, (int) maxWidth);
                            }
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Screen position of the numberValue text in the grid child at this index, or null when no
     * child is there.
     */
    private int[] getChildLocation(int index) {
        View v = getBinding().numberRecycler.getChildAt(index);
        if (v == null) {
            return null;
        }
        TextView valueTv = v.findViewById(AppResources.IdRes.numberValue);
        int[] viewLoc = new int[2];
        valueTv.getLocationOnScreen(viewLoc);
        
        return viewLoc;
    }
    
    /**
     * Builds one 15dp-high, single-line, 10sp label and adds it to cardLayout at the given
     * offsets; nothing is added when no user is logged in, the item has no tag text, or its tag is
     * switched off.
     */
    private void addTagView(int index, int marginStart, int marginTop, int maxWidth) {
        BusinessMineJobManageCardResp.NumShowInfo itemData
                = numberAdapter.getItem(index);
        if (itemData == null) {
            return;
        }
        String tag = itemData.getTag();
        boolean showTag = itemData.isShowTag();
        String userId = UserSessionStore.getCurrentUserId(context);
        if (TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(tag) || !showTag) {
            // 未登录或无标签时不显示
            return;
        }
        // The background colour is combined with this alpha before the rounded shape is built.
        String bgColor = cardResp.getTagBgColor();
        float bgAlpha = cardResp.getTagBgAlpha();
        
        TextView tagTV = new TextView(context);
        GradientDrawable cornerBg = ImageUtils.createSolidRoundRect(context,
                ImageUtils.withAlphaHex(bgAlpha, bgColor),
                0f, 0, 7.f);
        tagTV.setBackground(cornerBg);
        tagTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        tagTV.setMaxLines(1);
        tagTV.setEllipsize(TextUtils.TruncateAt.END);
        int hPad = DensityUtil.dpToPx(context, 5);
        tagTV.setPaddingRelative(hPad, 0, hPad, 0);
        tagTV.setText(tag);
        String textColor = cardResp.getTagTextColor();
        // Text defaults to white when no colour is given.
        tagTV.setTextColor(TextUtils.isEmpty(textColor) ? Color.WHITE : Color.parseColor(textColor));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 15)
        );
        lp.topMargin = marginTop;
        // The last item has no width cap, so when getItemTag for the previous item is empty, the
        // tag is moved left after measuring so it stays inside the screen minus the card margin.
        if (index == numberAdapter.getItemCount() - 1) {
            int lastIndex = index - 1;
            if (lastIndex >= 0) {
                String lastItemTagBgColor = numberAdapter.getItemTag(lastIndex);
                if (TextUtils.isEmpty(lastItemTagBgColor)) {
                    // 上一个元素没有标签时，动态调整位置，避免溢出屏幕
                    tagTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the correction runs only once.
                            tagTV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            float cardMargin = (cardResp == null ? 0f : cardResp.getHorizontalMargin());
                            float maxAvaW = BaseActivity.windowWidth -
                                    DensityUtil.dpToPx(context, cardMargin) - marginStart;
                            int rightPos = marginStart;
                            // Needed width is the measured width plus 11dp, e.g. screen 1080,
                            // margin 48 and start 900 leave 132px; a 120px tag needs 153px, so the
                            // start moves left by 21px to 879.
                            float widthWant = tagTV.getMeasuredWidth() + DensityUtil.dpToPx(context, 11);
                            if (maxAvaW < widthWant) {
                                // 此时溢出屏幕
                                float overflowW = widthWant - maxAvaW;
                                rightPos = (int) (rightPos - overflowW);
                                lp.setMarginStart(rightPos);
                            } else {
                                lp.setMarginStart(marginStart);
                            }
                            tagTV.setLayoutParams(lp);
                        }
                    });
                    // No start margin is set until the listener runs.
                    tagTV.setLayoutParams(lp);
                } else {
                    lp.setMarginStart(marginStart);
                    tagTV.setLayoutParams(lp);
                }
            } else {
                lp.setMarginStart(marginStart);
                tagTV.setLayoutParams(lp);
            }
        } else {
            lp.setMarginStart(marginStart);
            tagTV.setMaxWidth(maxWidth);
            tagTV.setLayoutParams(lp);
        }
        // A new label view is added on every call.
        getBinding().cardLayout.addView(tagTV, lp);
    }
    
}
