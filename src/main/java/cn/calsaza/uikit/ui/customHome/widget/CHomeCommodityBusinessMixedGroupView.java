/*
 * Builds a horizontal row of commodity and business group cards inside binding container b.
 * setGroupSpacing stores the left, gap and right spacing, applies the top margin to binding view c
 * and empties the row. addCommodityGroup and addBusinessGroup then each append one card, in call
 * order, sized from the window width and given the stored spacing. Both kinds of card are kept in
 * lists so pauseAllItems, resumeAllItems and refreshText can reach every card. setPossessActivity
 * and setGroupSpacing must be called before the add calls, because both values are read only when
 * a card is created.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityBusinessMixedGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 与 商家组成的混合视图
 */
public class CHomeCommodityBusinessMixedGroupView extends BaseBindingView<ViewCustomHomeCommodityBusinessMixedGroupBinding> {
    /**
     * Spacing values in dp, converted with DensityUtil.dp2px when used; the add methods read them
     * only at card creation, so changing them later does not touch existing cards.
     */
    private float leftSpacing;
    private float gapSpacing;
    private float rightSpacing;

    /**
     * Card lists, cleared together with container b in setGroupSpacing; the Space placeholders
     * added for empty first groups are not recorded here, so only real cards receive pause, resume
     * and text refresh calls.
     */
    private final List<CHomeCommodityGroupStyle5ItemView> commodityItemViews = new ArrayList<>();
    private final List<CHomeBusinessGroupStyle3ItemView> businessItemViews = new ArrayList<>();

    /**
     * Handed to each card only when it is created; calling setPossessActivity after cards exist
     * leaves those cards with the earlier value.
     */
    private BaseActivity possessActivity;

    public CHomeCommodityBusinessMixedGroupView(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityBusinessMixedGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityBusinessMixedGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     *  添加商品组
     * @param index  商品分组的index
     * @param isLast 是否是最后的商品组
     * @param styleResp 样式相关的数据
     * @param itemResps 当前商品组的数据
     */
    public void addCommodityGroup(int index, boolean isLast , CustomHomeCommodityStyle2Resp styleResp,List<CustomHomeCommodityGroupItemResp> itemResps){
        // Without a binding the group is dropped silently and nothing is recorded in the lists.
        if (getBinding() == null) {
            return;
        }
        // 没有数据时，第一组只占一个间距
        if (itemResps == null || itemResps.isEmpty()){
            // Only an empty group at index 0 leaves a Space as wide as gapSpacing; an empty group
            // at any other index adds nothing, and the next card follows directly.
            if(index == 0){
                getBinding().b.addView(new Space(context),new ViewGroup.LayoutParams(DensityUtil.dp2px(context, gapSpacing),ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }

        CHomeCommodityGroupStyle5ItemView groupItemView = new CHomeCommodityGroupStyle5ItemView(context);
        groupItemView.setPossessActivity(possessActivity);
        int windowWidth = BaseActivity.windowWidth;
        // The card width is the window width minus gap plus right spacing, minus 55/375 of the
        // window. Example: windowWidth 1080 and gap 10dp plus right 12dp converting to 66px gives
        // 1080 - 66 - 158.4 = 855.6, truncated to 855px.
        int width = (int) ( windowWidth - DensityUtil.dp2px(context, gapSpacing + rightSpacing) - windowWidth * 55 / 375f );

        getBinding().b.addView(groupItemView, new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
        commodityItemViews.add(groupItemView);

        // The card gets the same index, isLast and spacing values passed in here, then its items;
        // both calls come after the card is attached to b and recorded in the list.
        groupItemView.bindData(index,isLast,leftSpacing,gapSpacing,rightSpacing,styleResp);
        groupItemView.setCommodities(itemResps);

    }

    /**
     * Business counterpart of addCommodityGroup, with the same empty-group rule and width formula,
     * but it creates a business card, styles it with bindStyle and fills it with updateItems.
     */
    public void addBusinessGroup(int index, boolean isLast , CustomHomeBusinessStyleResp styleResp,List<CustomHomeBusinessGroupItemResp> itemResps){
        if (getBinding() == null) {
            return;
        }
        // 没有数据时，第一组只占一个间距
        if (itemResps == null || itemResps.isEmpty()){
            if(index == 0){
                getBinding().b.addView(new Space(context),new ViewGroup.LayoutParams(DensityUtil.dp2px(context, gapSpacing),ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }

        CHomeBusinessGroupStyle3ItemView groupItemView = new CHomeBusinessGroupStyle3ItemView(context);
        groupItemView.setPossessActivity(possessActivity);
        int windowWidth = BaseActivity.windowWidth;
        int width = (int) (windowWidth - DensityUtil.dp2px(context, gapSpacing + rightSpacing) - windowWidth * 55 / 375f);

        getBinding().b.addView(groupItemView, new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
        businessItemViews.add(groupItemView);

        groupItemView.bindStyle(index,isLast,leftSpacing,gapSpacing,rightSpacing,styleResp);
        groupItemView.updateItems(itemResps);
    }

    @Override
    protected ViewCustomHomeCommodityBusinessMixedGroupBinding createBinding() {
        return ViewCustomHomeCommodityBusinessMixedGroupBinding.d(LayoutInflater.from(context),this,true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    // 设置间距与顶部间距，并清空已添加的分组视图
    public void setGroupSpacing(float leftSpacing, float gapSpacing, float topSpacing, float rightSpacing) {
        this.leftSpacing = leftSpacing;
        this.gapSpacing = gapSpacing;
        this.rightSpacing = rightSpacing;
        if (getBinding() == null) {
            return;
        }

        // Assumes c's layout params are MarginLayoutParams, otherwise the cast throws
        // ClassCastException; topSpacing is applied only here as c's top margin and is not stored.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().c.getLayoutParams();
        marginLayoutParams.topMargin = DensityUtil.dp2px(context,topSpacing);
        getBinding().c.setLayoutParams(marginLayoutParams);

        // Clearing b and both lists together keeps the lists matching the cards actually shown;
        // the spacing fields above are updated even when the binding is null.
        getBinding().b.removeAllViews();
        getBinding().b.removeAllViewsInLayout();
        commodityItemViews.clear();
        businessItemViews.clear();
    }

    /**
     * 暂停循环播放所有item
     */
    public void pauseAllItems() {
        // Visits commodity cards first, then business cards; null entries are skipped and empty
        // lists do nothing.
        if (commodityItemViews != null && !commodityItemViews.isEmpty()) {
            for (CHomeCommodityGroupStyle5ItemView itemView : commodityItemViews) {
                if (itemView == null) {
                    continue;
                }
                itemView.pauseFlipping();
            }
        }

        if (businessItemViews != null && !businessItemViews.isEmpty()) {
            for (CHomeBusinessGroupStyle3ItemView itemView : businessItemViews) {
                if (itemView == null) {
                    continue;
                }
                itemView.pauseFlipping();
            }
        }
    }

    /**
     * 开启循环播放所有item
     */
    public void resumeAllItems() {
        if (commodityItemViews != null && !commodityItemViews.isEmpty()) {
            for (CHomeCommodityGroupStyle5ItemView itemView : commodityItemViews) {
                if (itemView == null) {
                    continue;
                }
                itemView.resumeFlipping();
            }
        }

        if (businessItemViews != null && !businessItemViews.isEmpty()) {
            for (CHomeBusinessGroupStyle3ItemView itemView : businessItemViews) {
                if (itemView == null) {
                    continue;
                }
                itemView.resumeFlipping();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void refreshText(TextSiteConfigResp cfg) {
        // Passes the same text config to every business card first, then to every commodity card.
        if (businessItemViews != null && !businessItemViews.isEmpty()) {
            for (CHomeBusinessGroupStyle3ItemView itemView1 : businessItemViews) {
                if (itemView1 == null) {
                    continue;
                }
                itemView1.refreshText(cfg);
            }
        }

        if (commodityItemViews != null && !commodityItemViews.isEmpty()) {
            for (CHomeCommodityGroupStyle5ItemView itemView : commodityItemViews) {
                if (itemView == null) {
                    continue;
                }
                itemView.refreshText(cfg);
            }
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
