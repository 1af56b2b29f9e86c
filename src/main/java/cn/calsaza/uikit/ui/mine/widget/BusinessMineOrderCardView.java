/*
 * Builds the merchant order-management card. bindCard sets margins, padding, a white background
 * with separate top and bottom corner radii, an optional title row, an optional "more" link and a
 * grid of order entries backed by BusinessMineOrderInfoAdapter. bindCard then calls bindOrderList,
 * which fills the adapter and requests counts from the card's order URL through the MineClient set
 * with setMineClientFactory, so that setter must run before bindCard or no request is sent. In the
 * response, each JSON field named by an entry's param updates that entry's badge. When the card's
 * style value is 3, positionTags then waits for the grid's layout and adds a small TextView badge
 * above each icon inside layoutContent. Taps on entries and on "more" navigate through the
 * fragment given to setPossessFragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineOrderManageCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineOrderCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineOrderInfoAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.ScrollGridLayoutManager;

import com.google.gson.JsonObject;

import java.util.List;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import res.AppResources;

/**
 * 商家 - 我的页面 - 订单管理卡片数据
 */
public class BusinessMineOrderCardView extends BaseBindingView<ViewBusinessMineOrderCardBinding> {
    //功能列表
    private BusinessMineOrderInfoAdapter adapter;
    //Fragment
    private BaseFragment possessFragment;
    //卡片信息
    private BusinessMineOrderManageCardResp cardResp;
    //请求订单数据
    private MineClient mineClientFactory;

    public BusinessMineOrderCardView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineOrderCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineOrderCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineOrderCardBinding createBinding() {
        return ViewBusinessMineOrderCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    /**
     * 绑定数据
     *
     * @param cardResp 对应的类目信息
     */
    public void bindCard(BusinessMineOrderManageCardResp cardResp) {
        // The card is stored before the null checks because positionTags and addTag read this
        // field later, from the network callback and from layout listeners.
        this.cardResp = cardResp;
        if (null == getBinding()) {
            return;
        }
        // A null card hides the whole view.
        if (null == cardResp) {
            getBinding().getRoot().setVisibility(View.GONE);
            return;
        }

        float margin = cardResp.getHorizontalMargin();

        //设置距离左右边框的距离
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
        // All margins come from the card in dp, e.g. a horizontal margin of 12dp at density 3
        // gives 36px on both the left and the right.
        marginLayoutParams.topMargin = DensityUtil.dp2px(context, cardResp.getMarginTop());
        marginLayoutParams.leftMargin = DensityUtil.dp2px(context, margin);
        marginLayoutParams.rightMargin = DensityUtil.dp2px(context, margin);

        //没有外边距时使用水平内边距
        if (margin <= 0) {
            // Horizontal padding is applied only when the margin is zero or negative. With a
            // positive margin, the content keeps whatever padding it already had.
            int padding = DensityUtil.dp2px(context, cardResp.getHorizontalPadding());
            getBinding().layoutContent.setPaddingRelative(padding, 0, padding, 0);
        }

        //背景
        GradientDrawable gradientDrawable = ImageUtils.createCornerColorDrawable(context, "#ffffff", 0, ""
                , cardResp.getTopRadius()
                , cardResp.getTopRadius()
                , cardResp.getBottomRadius()
                , cardResp.getBottomRadius());
        // The two top corners share getTopRadius and the two bottom corners share getBottomRadius.
        getBinding().layoutContent.setBackground(gradientDrawable);

        //标题栏
        boolean showTitle = cardResp.isShowTitle();
        getBinding().tvTitle.setText(cardResp.getTitle());
        String titleColor = cardResp.getTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            // Color.parseColor throws IllegalArgumentException for a malformed string. An empty or
            // null value keeps the colour from the layout.
            getBinding().tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        getBinding().layoutTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        //如果隐藏标题 则设置和标题View的顶部距离 22dp 保持对齐
        ViewGroup.MarginLayoutParams listLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().rvOrderInfo.getLayoutParams();
        // With the title row gone, a 22dp top margin on the grid takes its place so the entries
        // line up.
        listLayoutParams.topMargin = showTitle ? 0 : DensityUtil.dp2px(context, 22);
        // Setting the params again requests a new layout so the changed margin takes effect.
        getBinding().rvOrderInfo.setLayoutParams(listLayoutParams);

        //更多
        if (cardResp.isShowMore()) {
            getBinding().layoutMore.setVisibility(View.VISIBLE);
            getBinding().tvMore.setText(cardResp.getMoreText());
            String moreColor = cardResp.getMoreColor();
            if (!TextUtils.isEmpty(moreColor)) {
                getBinding().tvMore.setTextColor(Color.parseColor(moreColor));
                // The arrow is tinted with the same colour as the "more" text. When no colour is
                // given, it is loaded with a null tint.
                getBinding().ivMoreArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, moreColor));
            } else {
                getBinding().ivMoreArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, null));
            }
            // The arrow can be hidden on its own while the "more" text stays visible.
            getBinding().ivMoreArrow.setVisibility(cardResp.isShowMoreArr() ? View.VISIBLE : View.GONE);
        } else {
            getBinding().layoutMore.setVisibility(View.GONE);
        }
        // The listener is attached even when "more" is hidden; onMoreClick still requires a link
        // before it does anything.
        getBinding().layoutMore.setOnClickListener((v) -> onMoreClick(cardResp, v));


        List<BusinessMineOrderManageCardResp.OrderDataInfo> orderDataInfoList = cardResp.getOrderDataInfoList();
        if (null == orderDataInfoList || orderDataInfoList.isEmpty()) {
            getBinding().rvOrderInfo.setVisibility(View.GONE);
        } else {
            getBinding().rvOrderInfo.setVisibility(View.VISIBLE);
            // The span count is the larger of the entry count and 4. For example, 3 entries still
            // use 4 columns and leave one slot empty, while 6 entries get 6 columns in one row.
            int maxSize = Math.max(orderDataInfoList.size(), 4);
            ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(context, maxSize);
            getBinding().rvOrderInfo.setLayoutManager(gridLayoutManager);
            // A new adapter is created on every bind. The network callback and the badge code read
            // the field, so they use the adapter from the latest bind.
            adapter = new BusinessMineOrderInfoAdapter(context, cardResp);
            getBinding().rvOrderInfo.setAdapter(adapter);
            // The listener receives position, code and entry, in that order, and forwards them to
            // onItemClick.
            adapter.setOnClickItemListener((p, c, o) -> onItemClick(p, c, o));

            //绑定订单列表
            bindOrderList(cardResp);
        }
    }

    /**
     * 点击更多按钮
     *
     * @param cardResp 卡片数据
     */
    private void onMoreClick(BusinessMineOrderManageCardResp cardResp, View view) {
        if (getBinding() == null) {
            return;
        }
        // Fast repeated taps on the "more" layout are dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutMore)) {
            return;
        }
        // Navigation needs both a host fragment and a non-empty link; otherwise the tap does
        // nothing.
        if (possessFragment != null && !TextUtils.isEmpty(cardResp.getMoreLink()))
            possessFragment.openLoadPage(cardResp.getMoreLink());
    }

    /**
     * 点击了某一个信息
     *
     * @param position 当前位置
     * @param code     信息类型
     * @param dataInfo 对应的订单信息
     */
    private void onItemClick(int position, int code, BusinessMineOrderManageCardResp.OrderDataInfo dataInfo) {
        // A null entry is ignored. Only the entry's link data decides where navigation goes.
        if (null == dataInfo) {
            return;
        }

        HomeLinkRouter.openLinkFromFragment(possessFragment, dataInfo.getLinkInfo(), dataInfo.getLink());

    }

    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    /**
     * 请求订单信息
     *
     * @param orderDataInfoList 当前需要更新数据的列表
     */
    private void requestOrderData(String requestOrderUrl, @NonNull List<BusinessMineOrderManageCardResp.OrderDataInfo> orderDataInfoList) {
        // Without a client no request is made, and the adapter keeps the badges it already has.
        if (null == mineClientFactory) {
            return;
        }
        mineClientFactory.requestJson(requestOrderUrl, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (null == result) {
                    return;
                }
                // Each entry is matched to a response field by its param key, e.g. an entry whose
                // param is "a" takes result.get("a"). Entries with a null or empty param are
                // skipped.
                for (BusinessMineOrderManageCardResp.OrderDataInfo info : orderDataInfoList) {
                    if (null == info) {
                        continue;
                    }
                    String param = info.getParam();
                    if (TextUtils.isEmpty(param)) {
                        continue;
                    }
                    if (result.has(param) && adapter != null) {
                        // getAsString turns a JSON number such as 3 into "3" before it is handed
                        // to the adapter by entry id.
                        adapter.updateBadge(info.getId(), result.get(param).getAsString());
                    }
                }

                //定位
                positionTags();
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;

    }

    /**
     * 绑定订单列表
     *
     * @param cardResp 卡片信息
     */
    private void bindOrderList(BusinessMineOrderManageCardResp cardResp) {
        // bindOrderList runs after bindCard has created the adapter, so refresh below works on
        // that adapter.
        if (null == getBinding() || null == cardResp) {
            return;
        }
        List<BusinessMineOrderManageCardResp.OrderDataInfo> orderDataInfoList = cardResp.getOrderDataInfoList();
        if (null == orderDataInfoList || orderDataInfoList.isEmpty()) {
            getBinding().rvOrderInfo.setVisibility(View.GONE);
            return;
        }
        //绑定界面
        getBinding().rvOrderInfo.setVisibility(View.VISIBLE);
        // The entries are shown first. The counts arrive later and update the badges in place.
        adapter.refresh(orderDataInfoList);
        //请求信息
        requestOrderData(cardResp.getOrderRequestUrl(), orderDataInfoList);


    }

    /**
     * 定位数字View
     */
    private void positionTags() {
        // cardResp was stored by bindCard. This method runs from the success callback after the
        // counts are applied.
        float margin = cardResp.getHorizontalMargin();

        float iconSize = cardResp.getIconSize();

        //样式3显示数字徽章，布局完成后按图标位置摆放
        if (3 == cardResp.getStyletypeValue()) {
            // Badge positions depend on the icons' real screen coordinates, which exist only after
            // layout, so the work waits for a global layout pass.
            getBinding().rvOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null == getBinding()) {
                        return;
                    }
                    // The grid must measure more than 10px high before badges are placed. The
                    // listener then removes itself so the badges are added only once per response.
                    if (getBinding().rvOrderInfo.getMeasuredHeight() > 10) {
                        getBinding().rvOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] contentWindowLocation = new int[2];
                        // The screen position of the container is taken so icon coordinates can be
                        // converted into offsets inside layoutContent.
                        getBinding().layoutContent.getLocationOnScreen(contentWindowLocation);
                        // Child index i is treated as adapter position i. A child that is not
                        // attached skips its badge.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            View item = getBinding().rvOrderInfo.getChildAt(i);
                            if (item == null) {
                                continue;
                            }
                            int[] windowLocation = getIconLocation(i);
                            if (null == windowLocation) {
                                continue;
                            }

                            // The badge's x is the icon's left edge plus 70% of the icon size,
                            // minus the horizontal margin. For example, with the icon at 100px, an
                            // icon size of 24dp at density 2 (33.6px) and a 12dp margin (24px), x
                            // = 109.6, which becomes 109.
                            float x = windowLocation[0] + DensityUtil.dp2px(context, iconSize) * 0.7f - DensityUtil.dp2px(context, margin);
                            float maxWidth = 0f;
                            //说明不是最后一个
                            if (i != adapter.getItemCount() - 1 && i + 1 < adapter.getItemCount()) {
                                View item1 = getBinding().rvOrderInfo.getChildAt(i + 1);
                                if (item1 == null) {
                                    continue;
                                }
                                int[] windowLocation1 = getIconLocation(i + 1);
                                if (null == windowLocation1) {
                                    continue;
                                }

                                float x1 = windowLocation1[0] + DensityUtil.dp2px(context, iconSize) * 0.7f - DensityUtil.dp2px(context, margin);

                                // maxWidth is the gap between this badge's x and the next one's,
                                // so a badge cannot run into its neighbour. For the last entry it
                                // stays 0 and is not applied.
                                maxWidth = x1 - x;

                            }
                            // The top offset is the icon's screen y minus the container's screen
                            // y, minus 3dp, which raises the badge slightly above the icon's top
                            // edge.
                            addTag((int) x, i, windowLocation[1] - contentWindowLocation[1] - DensityUtil.dp2px(context, 3), (int) maxWidth);

                        }
                    }
                }
            });
        }
    }

    /**
     * 添加数字到Tag
     */
    private void addTag(int marginLeft, int position, int topMargin, int maxWidth) {
        // The entry is read from the adapter, so getNumShow reflects any count that updateBadge
        // wrote.
        BusinessMineOrderManageCardResp.OrderDataInfo dataInfo = adapter.getItem(position);
        if (null == dataInfo) {
            return;
        }
        String numShow = dataInfo.getNumShow();

        boolean needHide = 3 != cardResp.getStyletypeValue();

        //如果某条数据为空，不显示或者未登录不显示
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) || TextUtils.isEmpty(numShow) || needHide) {
            return;
        }

        //背景色
        int backgroundColor = TextUtils.isEmpty(cardResp.getTagBgColor()) ? Color.WHITE : Color.parseColor(cardResp.getTagBgColor());
        // The badge background uses the card's tag colour, or white when none is set. Here, too, a
        // malformed colour string makes parseColor throw.
        TextView tag = new TextView(context);
        tag.setBackground(ImageUtils.createSolidRoundRect(context, backgroundColor, 1.5f, Color.WHITE, 9));
        //设置大小
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        //单行显示
        tag.setMaxLines(1);
        //末尾省略号
        tag.setEllipsize(TextUtils.TruncateAt.END);
        //设置间距
        int padding = DensityUtil.dp2px(context, 5);
        // 5dp of padding on each side, centred single-line text with an end ellipsis, and a
        // minimum width of 18dp keep short counts round and cut long ones.
        tag.setPaddingRelative(padding, 0, padding, 0);
        //设置重心居中
        tag.setGravity(Gravity.CENTER);
        //设置需要展示的数字
        tag.setText(numShow);
        // The text is always white, whatever tag colour is used.
        tag.setTextColor(Color.WHITE);
        //不得小于xxdp
        tag.setMinWidth(DensityUtil.dp2px(context, 18));

        //设置距离上面的距离
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 18));
        //设置位置
        layoutParams.topMargin = topMargin;

        // The last badge has no right-hand neighbour to limit it, so it is checked against the
        // screen edge instead of getting maxWidth.
        if (position == adapter.getItemCount() - 1) {
            //如果是最后一个，考虑是否在中间显示
            //如果倒数第二个有订单，那么需要动态计算最后一个高度是否需要处理
            if (position - 1 >= 0) {
                // The screen-edge check runs only when the second-to-last entry shows no badge.
                // Otherwise the last badge keeps its computed start margin.
                if (TextUtils.isEmpty(adapter.getBadgeNum(position - 1))) {
                    tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            //左边需要限制在View范围内, 指定
                            float leftMaxWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, cardResp == null ? 0 : cardResp.getHorizontalMargin()) - marginLeft;

                            //View 与 文字的距离至少需要有5dp, padding 相对 + 6
                            float maxWidth1 = tag.getMeasuredWidth() + DensityUtil.dp2px(context, 11);
                            // If the badge plus 11dp does not fit, it is shifted left by the
                            // overflow. For example, with a window width of 1080, no margin and
                            // marginLeft 1000, there are 80px free; a 60px badge plus 22px (11dp
                            // at density 2) needs 82px, so the start margin becomes 998.
                            if (leftMaxWidth < maxWidth1) {
                                layoutParams.setMarginStart((int) (marginLeft - (maxWidth1 - leftMaxWidth)));
                            } else {
                                layoutParams.setMarginStart(marginLeft);
                            }
                            tag.setLayoutParams(layoutParams);

                        }
                    });
                    // The params are set now so the badge gets its top margin and can be measured.
                    // The listener then fixes its start margin after the first layout.
                    tag.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMarginStart(marginLeft);
                    tag.setLayoutParams(layoutParams);
                }
            } else {
                layoutParams.setMarginStart(marginLeft);
                tag.setLayoutParams(layoutParams);
            }
        } else {
            layoutParams.setMarginStart(marginLeft);
            // The neighbour gap from positionTags caps the width, and the ellipsis shortens longer
            // text.
            tag.setMaxWidth(maxWidth);
            tag.setLayoutParams(layoutParams);
        }

        // The badge is placed only by the margins set above, as an extra child of the content
        // container on top of the grid.
        getBinding().layoutContent.addView(tag);
    }

    /**
     * 获取图标上面的位置
     *
     * @param position 图标坐标
     * @return 坐标xy
     */
    private int[] getIconLocation(int position) {
        // This relies on the same index-to-position match as positionTags, and returns null when
        // no child is attached at that index.
        View item = getBinding().rvOrderInfo.getChildAt(position);
        if (item == null) {
            return null;
        }
        ImageView icon = item.findViewById(AppResources.ViewIds.orderIcon);
        int[] windowLocation = new int[2];
        // These are screen coordinates, so callers subtract the container's own screen position to
        // get local offsets.
        icon.getLocationOnScreen(windowLocation);
        return windowLocation;
    }
}
