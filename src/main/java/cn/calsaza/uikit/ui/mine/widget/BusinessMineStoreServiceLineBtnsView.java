/*
 * Shows a horizontal RecyclerView of store service buttons and floats small status tags above some
 * of their icons. bindData works out each column's width from the window width, margins and column
 * count, then builds the adapter and hooks clicks to link routing and layout-done to width
 * notifications. updateButtons filters the buttons by privilege, then asks mineClient for an order
 * state for each eligible button. A true answer marks that button's tag, and once the list has
 * laid out, a TextView is placed over the icon inside viewRoot. mineClient has to be set before
 * bindData, and viewRoot before tags appear.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.BusinessMineStoreMangeCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineStoreServiceLineBtnsBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineStoreServiceAdapter;
import error.ApiError;
import NetworkCallbacks.ResultCallback;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding-backed card row; the layout is inflated and attached through createBinding.
 */
public class BusinessMineStoreServiceLineBtnsView extends BaseBindingView<ViewBusinessMineStoreServiceLineBtnsBinding> {

    /**
     * Stays null until bindData runs, so setItemWidths and getItemRootWidthList check it first.
     */
    private BusinessMineStoreServiceAdapter adapter;
    private BaseFragment possessFragment;
    private MineClient mineClient;
    /**
     * Card config from the last bindData call, read again later when tags are positioned and
     * styled.
     */
    private BusinessMineStoreMangeCardResp storeCard;
    /**
     * Horizontal margin in dp from the card, converted to px wherever it is used.
     */
    private float horizontalMargin;

    // 标签视图的父布局
    @Nullable
    private ViewGroup viewRoot;
    //item宽度变化
    public interface OnItemWidthChangeListener {
        /**
         * Called after adapter.refreshAllWidths, either right away or 200 ms later if the list was
         * mid-layout.
         */
        void onItemWidthChanged();
    }
    @Nullable
    private OnItemWidthChangeListener widthChangeListener;


    public BusinessMineStoreServiceLineBtnsView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineStoreServiceLineBtnsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineStoreServiceLineBtnsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    protected ViewBusinessMineStoreServiceLineBtnsBinding createBinding() {
        return ViewBusinessMineStoreServiceLineBtnsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Without this set before bindData, requestOrderState returns at once and no order tags are
     * ever shown.
     */
    public void setMineClientFactory(MineClient mineClient) {
        this.mineClient = mineClient;
    }

    public void setOnItemWidthChangeListener(@Nullable OnItemWidthChangeListener listener) {
        this.widthChangeListener = listener;
    }

    /**
     * Used as the origin when a button's link is opened in onButtonClick.
     */
    public void setPossessFragment(BaseFragment possessFragment ) {
        this.possessFragment = possessFragment;
    }

    /**
     * 设置标签视图的父布局，显示标签
     */
    public void setViewRoot(ViewGroup viewRoot) {
        // Tag margins are worked out from icon screen positions minus this view's screen position,
        // so tags are placed in its coordinates.
        this.viewRoot = viewRoot;
    }

    /**
     * 刷新横向选项的宽度
     */
    public void setItemWidths(List<Float> maxWidthList) {
        // Before bindData there is no adapter, so the call is ignored.
        if(adapter == null) return;
        int itemSize = maxWidthList.size();
        int count  = adapter.getItemCount();
        //列表覆盖全部选项时，直接按列表中的宽度设置
        if(itemSize >= count) {
            for (int i = 0; i < count; i++) {
                adapter.notifyMaxWidthChanged(i, maxWidthList.get(i));
            }
            return;
        }

        //列表未覆盖全部选项时，累计已设置选项增加的宽度到delta中
        float delta = 0;
        // Example: current widths [80,80,80,80] with list [90,70]. Item 0 grows by 10, so delta is
        // 10. Item 1 shrinks, which adds nothing. Items 2 and 3 each become 80 - 10/2 = 75. Growth
        // is taken back from the rest, but shrinkage is not given to them.
        for (int i = 0; i < count; i++) {

            // Read before notifyMaxWidthChanged, so delta is based on the width before the update.
            float mWidth = adapter.getItemWidths().get(i);

            if(i < itemSize) {
                float realWidth = maxWidthList.get(i);
                //只累计增加的宽度
                float del = mWidth > realWidth ? 0 : realWidth - mWidth;
                delta += del;
                adapter.notifyMaxWidthChanged(i, realWidth);
            } else {
                //其余选项平均扣除增加的宽度
                float w = mWidth - delta / (count - itemSize);
                adapter.notifyMaxWidthChanged(i, w);
            }
        }
    }

    /**
     * A null storeCard leaves the view unchanged, including any earlier adapter.
     */
    public void bindData(BusinessMineMerchantPrivilegeResp userPrivilegeModule, BusinessMineStoreMangeCardResp storeCard, List<BusinessMineStoreMangeCardResp.BtnInfo> btnInfo) {
        if(storeCard == null) return;
        this.storeCard = storeCard;
        this.horizontalMargin = storeCard.getHorizontalMargin();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        getBinding().recyclerView.setLayoutManager(manager);

        int column = storeCard.getColumnValue();
        // Side padding in px: 4dp for a four-column card either way; otherwise 8dp when there is a
        // margin and 0 when there is none.
        int paddingStartEnd = horizontalMargin > 0 ? (column == 4 ? DensityUtil.dpToPx(context, 4) : DensityUtil.dpToPx(context, 8)):
                (column == 4 ? DensityUtil.dpToPx(context, 4) : DensityUtil.dpToPx(context, 0));
        getBinding().recyclerView.setPaddingRelative(paddingStartEnd, 0, paddingStartEnd, 0);
        // Example: window 1080px at 3x density, margin 12dp (72px for both sides), four columns
        // with 12px padding each side: (1080-72-24)/4 = 246px per column. With no margin, the
        // card's horizontal padding is subtracted instead.
        float viewWidth = horizontalMargin > 0 ? (float)(BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2) - paddingStartEnd * 2) / column :
                (float)(BaseActivity.windowWidth - DensityUtil.dpToPx(context, storeCard.getHorizontalPadding()*2) - paddingStartEnd * 2) / column;

        adapter = new BusinessMineStoreServiceAdapter(context, storeCard, viewWidth);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((pos, pos2, btnInfo2) -> onButtonClick(pos, pos2, btnInfo2));
        // The adapter reports when its items have laid out, and this view then passes on the width
        // change.
        adapter.setLayoutDoneListener(this::notifyWidthChangedWhenIdle);

        // When the service is shown, every button is kept; otherwise order buttons are filtered by
        // privilege.
        updateButtons(storeCard.isServiceShow(), userPrivilegeModule, btnInfo);
    }

    /**
     * 显示标签信息，更新布局
     */
    private void addTagView(int pos, int start, int top, int maxWidth) {
        if(viewRoot == null) return;
        BusinessMineStoreMangeCardResp.BtnInfo btnInfo = adapter.getItem(pos);
        if(btnInfo == null) return;

        String tag = btnInfo.getTag();
        boolean isShow = btnInfo.isShowTag();
        // A tag is added only when a user id is stored, the tag text is non-empty, and the
        // button's show flag is set.
        if (!TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) && !TextUtils.isEmpty(tag) && isShow) {


            TextView tag_tv = new TextView(context);
            String tagColor = storeCard.getTagBgColor();
            tag_tv.setBackground(ImageUtils.createSolidCornerDrawable(context,
                    ImageUtils.withAlphaHex(1.0f, tagColor),0,0,
                    10f, 7.5f, 7.5f, 2));
            tag_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tag_tv.setMaxLines(1);
            tag_tv.setEllipsize(TextUtils.TruncateAt.END);
            int p = DensityUtil.dpToPx(context, 5);
            tag_tv.setPaddingRelative(p, 0, p, 0);
            tag_tv.setText(tag);
            // Falls back to white when the card gives no text color.
            tag_tv.setTextColor(TextUtils.isEmpty(storeCard.getTagTextColor()) ? Color.WHITE : Color.parseColor(storeCard.getTagTextColor()));

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dpToPx(context, 15));
            param.topMargin = top;
            // Only the last item has no maxWidth, so its tag could run past the screen edge.
            if(pos == adapter.getItemCount() - 1) {
                //最后一个选项没有设置最大宽度，先加监听拿到标签宽度，再设置左边距，避免超出屏幕
                if(pos - 1 >= 0) {
                    // Only when the previous item has no tag does the code measure first and shift
                    // this tag left if it would overflow.
                    if (TextUtils.isEmpty(adapter.getItemTag(pos - 1))) {
                        tag_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first call, so the shift is applied once.
                                tag_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Example: window 1080px, margin 12dp (36px), start 1000 gives
                                // 44px of room. A tag measured at 60px plus 11dp (33px) is 93px,
                                // so marginStart becomes 1000-(93-44) = 951.
                                int marginEnd = BaseActivity.windowWidth - DensityUtil.dpToPx(context, (storeCard == null ? 0 : storeCard.getHorizontalMargin())) - start;
                                float viewWidth = tag_tv.getMeasuredWidth() + DensityUtil.dpToPx(context, 11);
                                if (marginEnd < viewWidth) {
                                    param.setMarginStart((int) (start - (viewWidth - marginEnd)));
                                } else {
                                    param.setMarginStart(start);
                                }
                                tag_tv.setLayoutParams(param);
                            }
                        });
                        // Params are applied before the listener fires so the tag has a height and
                        // can be measured once added.
                        tag_tv.setLayoutParams(param);
                    } else {
                        param.setMarginStart(start);
                        tag_tv.setLayoutParams(param);
                    }
                } else {
                    param.setMarginStart(start);
                    tag_tv.setLayoutParams(param);
                }
            } else {
                param.setMarginStart(start);
                // Caps the tag at the distance from this icon's center to the next icon's center.
                tag_tv.setMaxWidth(maxWidth);
                tag_tv.setLayoutParams(param);
            }
            viewRoot.addView(tag_tv);
        }
    }

    /**
     * 计算标签位置并添加标签
     */
    private void scheduleTagLayout(int pos) {
        if(this.storeCard == null) return;

        float btnSize = this.storeCard.getBtnSize();
        // Tags are only positioned for cards flagged as a store; other cards get the tag flag but
        // no view.
        if (storeCard.isStore()) {
            //等列表有了高度再计算标签位置
            getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(getBinding() == null) return;

                    // The listener stays attached across layout passes until the list is taller
                    // than 10px, so the child views exist.
                    if (getBinding().recyclerView.getMeasuredHeight() > 10) {
                        getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int[] location = new int[2];
                        // viewRoot's screen position turns the icon's screen y into a top margin
                        // inside viewRoot.
                        viewRoot.getLocationOnScreen(location); // 获取 view 在屏幕上的绝对位置
                        // The RecyclerView child index is used as the adapter position.
                        if (getBinding().recyclerView.getChildAt(pos) == null) return;
                        int[] location2 = getIconLocation(pos);
                        if(location2 == null) return;

                        // Icon left edge plus half the icon size in px, minus the card margin,
                        // gives the tag's start.
                        float firstStart = location2[0] + DensityUtil.dpToPx(context, btnSize) / 2f;
                        firstStart -= DensityUtil.dpToPx(context, horizontalMargin);

                        float maxWidth_ = 0;
                        // For the last item maxWidth_ stays 0; addTagView does not use it there.
                        if(pos != adapter.getItemCount() - 1) {
                            if (pos + 1 < adapter.getItemCount()) {
                                if (getBinding().recyclerView.getChildAt(pos + 1) == null) return;
                                int[] location3 = getIconLocation(pos + 1);
                                if(location3 == null) return;

                                float end = location3[0] + DensityUtil.dpToPx(context, btnSize) / 2f;
                                end -= DensityUtil.dpToPx(context, horizontalMargin);
                                maxWidth_ = end - firstStart;
                            }
                        }

                        // The tag's top is raised 5dp above the icon's top.
                        addTagView(pos, (int)firstStart, location2[1] - location[1] - DensityUtil.dpToPx(context, 5), (int)maxWidth_);
                    }
                }
            });
        }
    }

    /**
     * Returns the serviceIcon's screen coordinates for the given child, or null when that child is
     * not attached.
     */
    private int[] getIconLocation(int pos) {
        View childView = getBinding().recyclerView.getChildAt(pos);
        if(childView == null) return null;
        ImageView iconView = childView.findViewById(AppResources.Ids.serviceIcon);

        int[] location2 = new int[2];
        iconView.getLocationOnScreen(location2); // 获取 view 在屏幕上的绝对位置

        return location2;
    }

    private void onButtonClick(int position, int i2, BusinessMineStoreMangeCardResp.BtnInfo item) {
        if(item == null) return;

        // Routing uses both the button's link info and its plain link, opened from the owning
        // fragment.
        HomeLinkRouter.openLinkFromFragment(possessFragment, item.getLinkInfo(), item.getLink());
    }

    /**
     * 查询订单状态，决定是否显示标签
     */
    private void requestOrderState(int pos, BusinessMineStoreMangeCardResp.BtnInfo btnInfo) {
        if (mineClient == null || btnInfo == null) return;
        String id = btnInfo.getId();
        // Only these four button ids have an order state; any other button gets no request.
        if(!"diancan".equals(id) && !"dingzuo".equals(id) && !"maidan".equals(id)
                && !"paidui".equals(id)) return;

        // Example: id "paidui" queries key "paiduiOrder".
        String key = id + "Order";
        mineClient.checkOrderState(key, new ResultCallback<Boolean, ApiError>() {
            @Override
            public void onSuccess(Boolean value) {
                // Queue buttons get the queue tag text; the other three get the order tag text.
                // The boolean result decides whether the tag shows.
                switch (id) {
                    case "maidan":
                    case "diancan":
                    case "dingzuo": {
                        btnInfo.setShowTag(value, context.getString(AppResources.Strings.orderTagText));
                        break;
                    }
                    case "paidui": {
                        btnInfo.setShowTag(value, context.getString(AppResources.Strings.queueTagText));
                        break;
                    }
                }
                // Each successful reply schedules its own tag layout, so tags appear one by one as
                // replies arrive.
                scheduleTagLayout(pos);
            }

            @Override
            public void onFail(ApiError error) {
                // 失败了就让标签保持默认状态
            }
        });
    }

    /**
     * Deferred path used when the list was busy laying out.
     */
    private void notifyWidthChanged() {
        // 通知item宽度变化
        adapter.refreshAllWidths();
        if (widthChangeListener != null) {
            widthChangeListener.onItemWidthChanged();
        }
    }

    private void notifyWidthChangedWhenIdle() {
        // Refreshing while the RecyclerView is computing a layout is postponed 200 ms so it
        // happens outside that pass.
        if (getBinding().recyclerView.isComputingLayout()) {
            // 列表正在布局计算，延迟处理
            postDelayed(this::notifyWidthChanged, 200);
        } else {
            // 刷新所有item宽度
            adapter.refreshAllWidths();
            if (widthChangeListener != null) {
                widthChangeListener.onItemWidthChanged();
            }
        }
    }

    private void updateButtons(boolean hasService, BusinessMineMerchantPrivilegeResp userPrivilegeModule, List<BusinessMineStoreMangeCardResp.BtnInfo> btnInfo) {
        if(getBinding() == null) return;
        // With no buttons, the whole row is hidden and the adapter keeps its previous data.
        if (btnInfo == null || btnInfo.isEmpty()) {
            getBinding().recyclerView.setVisibility(GONE);
            return;
        }else {
            getBinding().recyclerView.setVisibility(VISIBLE);
        }
        // When the service is shown, the given list is used as-is; otherwise a fresh list is
        // filled below.
        List<BusinessMineStoreMangeCardResp.BtnInfo> btnInfo2 = hasService ? btnInfo : new ArrayList<>();
        // 未开启服务时，按权限过滤按钮
        if(!hasService) {
            // A missing privilege module means none of the four order buttons pass the filter.
            List<String> moduleList = userPrivilegeModule == null ? null : userPrivilegeModule.getAllModuleList();
            for (BusinessMineStoreMangeCardResp.BtnInfo item : btnInfo) {
                // Null entries are dropped only on this filtering path.
                if (item == null) continue;
                String id = item.getId();
                if ("diancan".equals(id) || "dingzuo".equals(id) || "maidan".equals(id)
                        || "paidui".equals(id)) {
                    // 有权限才展示
                    if(moduleList != null && moduleList.contains(id)) {
                        btnInfo2.add(item);
                    }
                    continue;
                }
                btnInfo2.add(item);
            }

        }
        // The adapter is refreshed before the requests, so the positions passed to them match the
        // adapter.
        adapter.refresh(btnInfo2);
        // 请求子订单状态
        for (BusinessMineStoreMangeCardResp.BtnInfo btnInfo1 : btnInfo2) {
            // indexOf matches by equals, so equal items share the first matching position.
            int pos = btnInfo2.indexOf(btnInfo1);
            requestOrderState(pos, btnInfo1);
        }
    }



    /**
     * @return item宽度
     */
    public List<Float> getItemRootWidthList() {
        // Returns the adapter's width list itself, or null before bindData.
        return adapter == null ? null : adapter.getItemWidths();
    }

}
