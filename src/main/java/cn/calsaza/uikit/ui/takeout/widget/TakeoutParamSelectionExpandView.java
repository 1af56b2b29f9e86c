/*
 * Drives an expandable filter panel with two three-column grids: special-activity tags that toggle
 * on and off, and delivery styles, of which one is picked. Taps only change a draft; selectCount
 * feeds the finish-button count, and selectedSpecialTags and selectedDeliveryIndex follow the
 * draft. pendingSpecialTags, committedDeliveryIndex and savedSelectCount hold what the last finish
 * or outside tag change applied. Finish copies the draft into filterParams and notifies the
 * listener, a backdrop tap rolls the draft back and collapses, and clear wipes both.
 * initConfigBeforeView must run before initView, because the texts and filterParams it sets are
 * used there and in the click handlers.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.TakeoutFilterParams;
import cn.calsaza.uikit.ui.takeout.R;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutDeliveryTagsAdapter;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSpecialTagsAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 外卖头部自定义组合view
 * 展开之后
 */
public class TakeoutParamSelectionExpandView extends BaseView {

    /**
     * 遮罩视图
     */
    private View overlay;
    /**
     * 主体视图
     */
    private ViewGroup panel;
    /**
     * 清空按钮
     */
    private TextView clearButton;
    /**
     * 选好了
     */
    private TextView finishButton;
    /**
     * 特色活动
     */
    private TextView specialActivityLabel;
    /**
     * 配送方式
     */
    private TextView deliveryStyleLabel;
    /**
     * 特色活动view
     */
    private RecyclerView specialTagsRecycler;
    /**
     * 配送方式view
     */
    private RecyclerView deliveryTagsRecycler;
    /**
     * 特色活动适配器
     */
    private TakeoutSpecialTagsAdapter specialTagsAdapter;
    /**
     * 配送方式适配器
     */
    private TakeoutDeliveryTagsAdapter deliveryTagsAdapter;
    /**
     * 选中个数
     */
    private int selectCount = 0;
    /**
     * Count saved by the last finish, outside tag change or reset; restorePendingSelection puts
     * selectCount back to this value.
     */
    private int savedSelectCount = 0;

    /**
     * Special tags ticked in the open panel, kept in step by the adapter callback.
     */
    private final List<SelectionParam> selectedSpecialTags = new ArrayList<>();
    /**
     * Special tags applied by the last finish or outside tag change; a backdrop tap selects
     * exactly these again.
     */
    private final List<SelectionParam> pendingSpecialTags = new ArrayList<>();

    /**
     * Delivery position tapped since the last finish, or -1 when there is none.
     */
    private int selectedDeliveryIndex = -1;
    /**
     * Delivery position applied by a finish, or -1 when none has been applied since creation or
     * the last reset.
     */
    private int committedDeliveryIndex = -1;
    /**
     * 文案-清除
     */
    private String clearText;
    /**
     * 文案-完成
     */
    private String finishText;
    /**
     * 文案-特色活动
     */
    private String specialActivityText;
    /**
     * 文案-配送方式
     */
    private String deliveryStyleText;
    /**
     * 文案-平台配送
     */
    private String platformDistributionText;
    /**
     * 文案-商家配送
     */
    private String merchantDeliveryText;
    /**
     * 文案-到店自提
     */
    private String pickUpText;
    /**
     * item长度
     */
    private int itemWidth;
    /**
     * 筛选参数
     */
    private TakeoutFilterParams filterParams;

    /**
     * 监听
     */
    public interface OnConfigParamListener {

        /**
         * 过滤参数修改
         * @param totalSelectCount 选中数量
         * @param params 选中参数
         */
        void onFilterChanged(TakeoutFilterParams params, int totalSelectCount);

        /**
         * 过滤参数被重置了
         */
        void onReset();

        /**
         * Receives the special-tag items at positions 0, 1, 2 and 4 after each clear or finish.
         */
        void onSelectionsChanged(List<SelectionParam> selections);
    }

    /**
     * 点击监听
     */
    private OnConfigParamListener listener;

    /**
     * Instantiates a new Takeout param selection expand view.
     */
    public TakeoutParamSelectionExpandView(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Takeout param selection expand view.
     */
    public TakeoutParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Takeout param selection expand view.
     */
    public TakeoutParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 遮罩层点击
     */
    private void onBackdropClick(View view) {
        // Rolls back before collapsing, so closing through the backdrop discards taps made since
        // the last finish.
        restorePendingSelection();
        collapse();
    }

    /**
     * 清除点击
     */
    private void onConfirmClick(View view) {
        // State and adapters are reset first, so the listener sees an empty selection. The list
        // passed to onSelectionsChanged reads items 0, 1, 2 and 4, so the special-tag list needs
        // at least five entries.
        reset();
        if (listener != null) {
            listener.onReset();
            List<SelectionParam> items = specialTagsAdapter.getItems();
            listener.onSelectionsChanged(Arrays.asList(items.get(0), items.get(1), items.get(2), items.get(4)));
        }
    }


    /**
     * 确定点击
     */
    private void onFinishClick(View view) {
        // A delivery pick made in this session is committed; with the items from
        // loadDeliveryStyles, position 2 sets the delivery list to the single id "3". Without a
        // new pick, the delivery list already in filterParams is kept.
        if (selectedDeliveryIndex >= 0) {
            committedDeliveryIndex = selectedDeliveryIndex;
            SelectionParam param = deliveryTagsAdapter.getItems().get(selectedDeliveryIndex);
            filterParams.setDeliveryStyleList(Collections.singletonList(param.getId()));
        }
        selectedDeliveryIndex = -1;

        // Rebuilds the committed tag set from the adapter's own selected flags, not from
        // selectedSpecialTags, and skips null items.
        pendingSpecialTags.clear();
        List<String> specialTags = new ArrayList<>();
        for (int i = 0; i < specialTagsAdapter.getItems().size(); i++) {
            SelectionParam param = specialTagsAdapter.getItems().get(i);
            if (param == null) {
                continue;
            }
            if (param.isSelected()) {
                specialTags.add(param.getId());
                pendingSpecialTags.add(param);
            }
        }
        filterParams.setSpecialTagList(specialTags);
        selectedSpecialTags.clear();
        selectedSpecialTags.addAll(pendingSpecialTags);
        // The count on the button becomes the committed count. The panel stays open, since finish
        // does not call collapse.
        savedSelectCount = selectCount;
        if (listener != null) {
            listener.onFilterChanged(filterParams, savedSelectCount);
            List<SelectionParam> items = specialTagsAdapter.getItems();
            listener.onSelectionsChanged(Arrays.asList(items.get(0), items.get(1), items.get(2), items.get(4)));
        }
    }

    /* ---------- Adapter 回调 ---------- */

    private void onSpecialTagSelected(int index, int tagRes, SelectionParam param) {
        // The adapter has already flipped isSelected, so it reads as the new state. A deselect
        // only counts down when the tag is in the list, which keeps a tag that was never counted
        // from lowering selectCount.
        if (param.isSelected()) {
            selectedSpecialTags.add(param);
            selectCount++;
        } else if (selectedSpecialTags.contains(param)) {
            selectedSpecialTags.remove(param);
            selectCount--;
        }
        updateFinishText();
    }

    private void onDeliveryTagSelected(int index, int tagRes, SelectionParam param) {
        // Delivery adds at most one to the count, and only for the first pick when nothing is
        // committed and nothing has been picked this session. Tapping position 0 and then position
        // 1 raises the count once; when a delivery is already committed, new picks leave the count
        // as it is.
        if (committedDeliveryIndex < 0 && selectedDeliveryIndex < 0) {
            selectCount++;
            updateFinishText();
        }

        selectedDeliveryIndex = index;
    }

    /**
     * 更新文字
     */
    private void updateFinishText() {
        if (selectCount <= 0) {
            finishButton.setText(finishText);
        } else {
            // Appends the count in parentheses: a finishText of Finish with two selections shows
            // Finish(2).
            finishButton.setText(String.format(finishText + "(%1$s)", selectCount));
        }
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        clearText = siteConfig == null ?
                context.getString(R.string.clear) : siteConfig.getTextClear();
        finishText = siteConfig == null ?
                context.getString(R.string.finish) : siteConfig.getTextFinish();
        specialActivityText = siteConfig == null ?
                context.getString(R.string.special_activity) : siteConfig.getTextSpecialActivity();
        deliveryStyleText = siteConfig == null ?
                context.getString(R.string.delivery_style) : siteConfig.getTextDeliveryStyle();
        //社区-平台配送
        platformDistributionText = siteConfig == null ?
                context.getString(R.string.platform_distribution) : siteConfig.getTextPlatformDistribution();
        //社区-商家配送
        merchantDeliveryText = siteConfig == null ?
                context.getString(R.string.merchant_delivery) : siteConfig.getTextMerchantDelivery();
        //社区-到店自提
        pickUpText = siteConfig == null ?
                context.getString(R.string.pick_up_by_self) : siteConfig.getTextPickUpBySelf();

        // Splits the window width, less 40dp, into three columns: with windowWidth 1080 and 40dp
        // equal to 120px, (1080 - 120) / 3 = 320.
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dip2px(context, 40.0F)) / 3;

        filterParams = new TakeoutFilterParams();
    }

    @Override
    public void initView() {
        View root = View.inflate(context, R.layout.view_takeout_param_selection_expand, this);

        // A tap on the root, the backdrop area, rolls back the draft and collapses the panel.
        root.setOnClickListener(this::onBackdropClick);
        clearButton = getView(root, R.id.tv_clear);
        clearButton.setText(clearText);
        clearButton.setOnClickListener(this::onConfirmClick);
        finishButton = getView(root, R.id.tv_finish);
        finishButton.setText(finishText);
        finishButton.setOnClickListener(this::onFinishClick);
        specialActivityLabel = getView(root, R.id.tv_special_activity);
        deliveryStyleLabel = getView(root, R.id.tv_delivery_style);

        // The same two divider decorations built here are added to both grids below.
        FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> builder =
                new VerticalDividerItemDecoration.b_2(context);
        VerticalDividerItemDecoration vDecoration = builder
                .G(PaintFactory
                        .createColorResPaint(context, R.color.takeout_divider, 8.0F))
                .W(PaintFactory
                        .createColorResPaint(context, R.color.takeout_divider, 4.0F))
                .J(true).U();
        //添加横向分割线
        HorizontalDividerItemDecoration hDecoration = new HorizontalDividerItemDecoration
                .b_2(context).m0(vDecoration)
                .G(PaintFactory.createColorResPaint(context, R.color.takeout_divider, 8.0F)).J(true).Y();

        specialTagsRecycler = getView(root, R.id.rv_special_tags);
        specialTagsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        specialTagsRecycler.addItemDecoration(vDecoration);
        specialTagsRecycler.addItemDecoration(hDecoration);
        specialTagsAdapter = new TakeoutSpecialTagsAdapter(context);
        specialTagsRecycler.setAdapter(specialTagsAdapter);
        specialTagsAdapter.setOnItemClickListener(this::onSpecialTagSelected);

        deliveryTagsRecycler = getView(root, R.id.rv_delivery_tags);
        deliveryTagsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        deliveryTagsRecycler.addItemDecoration(vDecoration);
        deliveryTagsRecycler.addItemDecoration(hDecoration);
        deliveryTagsAdapter = new TakeoutDeliveryTagsAdapter(context);
        deliveryTagsRecycler.setAdapter(deliveryTagsAdapter);
        deliveryTagsAdapter.setOnItemClickListener(this::onDeliveryTagSelected);

        overlay = getView(root, R.id.view_overlay);
        panel = getView(root, R.id.layout_panel);
    }

    /**
     * 点击收起动画
     */
    public void collapse() {

        // 高度动画：从 panelHeight -> 0
        ValueAnimator panelAnim = ValueAnimator.ofInt(DensityUtil.dip2px(context, 318.0F), 0);
        // Always starts from the full 318dp panel height, whatever the panel's current height, and
        // shrinks it to 0 over 200 ms while the overlay fades from 0.3 to 0.
        panelAnim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = panel.getLayoutParams();
            lp.height = value;
            panel.setLayoutParams(lp);
        });
        panelAnim.setTarget(panel);
        panelAnim.setDuration(200);

        // 透明度动画：从 0.3f -> 0
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.3f, 0f);
        alphaAnim.addUpdateListener(animation -> {
            overlay.setAlpha((float) animation.getAnimatedValue());
        });
        alphaAnim.setTarget(overlay);
        alphaAnim.setDuration(200);

        // 使用 AnimatorSet 并行执行
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(panelAnim, alphaAnim);
        animatorSet.start();
        // When both animations end, the whole view, backdrop included, is set to GONE.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                //结束动画后按钮将被隐藏
                TakeoutParamSelectionExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * 执行清除更改
     */
    public void performClear() {
        if (clearButton != null) {
            // Goes through onConfirmClick, so the listener gets onReset and onSelectionsChanged
            // just as for a user tap. Does nothing before initView has found the button.
            clearButton.performClick();
        }
    }

    /**
     * 点击展开动画
     */
    public void expand() {
        // Made visible before animating so the growing panel and the fading-in overlay can be
        // drawn; collapse reverses both.
        setVisibility(VISIBLE);

        // 高度动画：从 0 -> panelHeight
        ValueAnimator panelAnim = ValueAnimator.ofInt(0, DensityUtil.dip2px(context, 318.0F));
        panelAnim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = panel.getLayoutParams();
            lp.height = value;
            panel.setLayoutParams(lp);
        });
        panelAnim.setTarget(panel);
        panelAnim.setDuration(200);

        // 透明度动画：从 0 -> 0.3f
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 0.3f);
        alphaAnim.addUpdateListener(animation -> {
            overlay.setAlpha((float) animation.getAnimatedValue());
        });
        alphaAnim.setTarget(overlay);
        alphaAnim.setDuration(200);

        // 使用 AnimatorSet 并行执行
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(panelAnim, alphaAnim);
        animatorSet.start();
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        //更新文字
        clearText = config.getTextClear();
        finishText = config.getTextFinish();
        specialActivityLabel.setText(specialActivityText);
        deliveryStyleLabel.setText(deliveryStyleText);

        //更新底部文字
        clearButton.setText(clearText);
        updateFinishText();
    }

    /**
     * 设置点击监听
     */
    public void setOnConfigParamListener(OnConfigParamListener listener) {
        this.listener = listener;
    }

    /**
     * 设置特色活动店铺状态
     */
    public void setOutSpecialTagSelectStatus(SelectionParam item) {
        // The item's own isSelected decides the direction. Unlike an adapter tap, this change is
        // committed at once: both tag lists, filterParams and savedSelectCount are updated, and
        // onFilterChanged is sent.
        boolean selected = item.isSelected();
        if (specialTagsAdapter != null) {
            specialTagsAdapter.setParamSelected(item, selected);
        }

        if (selected) {
            selectedSpecialTags.add(item);
            pendingSpecialTags.add(item);
            filterParams.addSpecialTagId(item.getId());
            selectCount++;
        } else if (selectedSpecialTags.contains(item)) {
            selectedSpecialTags.remove(item);
            pendingSpecialTags.remove(item);
            filterParams.removeSpecialTagId(item.getId());
            selectCount--;
        }
        updateFinishText();
        savedSelectCount = selectCount;

        if (listener != null) {
            listener.onFilterChanged(filterParams, savedSelectCount);
        }
    }

    /**
     * 设置选中个数
     */
    public void setSelectCount(int selectCount) {
        // Changes only the live count; savedSelectCount is untouched, so a backdrop tap sets the
        // count back to the saved value.
        this.selectCount = selectCount;
    }

    /**
     * 加载配送方式
     */
    public void loadDeliveryStyles() {
        // Fixed ids 1, 2 and 3 sit at positions 0, 1 and 2; onFinishClick maps a picked position
        // to one of these ids.
        List<SelectionParam> items = new ArrayList<>();
        //平台配送
        items.add(new SelectionParam("1", platformDistributionText));
        //商家配送
        items.add(new SelectionParam("2", merchantDeliveryText));
        //到店自提
        items.add(new SelectionParam("3", pickUpText));
        deliveryTagsAdapter.refresh(items);
    }

    /**
     * 设置特色活动列表
     */
    public void setSpecialTags(List<SelectionParam> items) {
        specialTagsAdapter.refresh(items);
    }

    /**
     * 重置操作
     */
    public void reset() {
        // Clears draft and committed state together, so a later backdrop tap has nothing to
        // restore, and the finish button loses its count.
        selectCount = 0;
        savedSelectCount = 0;
        pendingSpecialTags.clear();
        selectedSpecialTags.clear();
        selectedDeliveryIndex = -1;
        committedDeliveryIndex = -1;
        specialTagsAdapter.clearSelection();
        deliveryTagsAdapter.clearSelection();
        filterParams.setDeliveryStyleList(Collections.emptyList());
        filterParams.setSpecialTagList(Collections.emptyList());
        selectCount = 0;
        finishButton.setText(finishText);
    }

    /**
     * 收起恢复之前的选择
     */
    public void restorePendingSelection() {
        // Deselects in the adapter every tag ticked in the draft, then selects again each tag from
        // the last commit, so the grid shows the committed set.
        if (!selectedSpecialTags.isEmpty()) {
            for (SelectionParam selectedSpecialTag : selectedSpecialTags) {
                specialTagsAdapter.setParamSelected(selectedSpecialTag, false);
            }
            selectedSpecialTags.clear();
        }
        selectedSpecialTags.addAll(pendingSpecialTags);
        if (!pendingSpecialTags.isEmpty()) {
            for (SelectionParam pendingSpecialTag : pendingSpecialTags) {
                if (!pendingSpecialTag.isSelected()) {
                    specialTagsAdapter.setParamSelected(pendingSpecialTag, true);
                }
            }
        }

        // An uncommitted delivery pick is dropped and its selection cleared. With a committed
        // delivery, a different pick is reverted to the committed position.
        if (committedDeliveryIndex < 0) {
            if (selectedDeliveryIndex >= 0) {
                selectCount--;
                committedDeliveryIndex = -1;
                selectedDeliveryIndex = -1;
                deliveryTagsAdapter.clearSelection();
            }
        } else if (selectedDeliveryIndex >= 0 && committedDeliveryIndex != selectedDeliveryIndex) {
            selectedDeliveryIndex = -1;
            deliveryTagsAdapter.setSelectedPosition(committedDeliveryIndex);
        }

        // The saved count wins over the steps above. With one committed tag, ticking another tag
        // and making a first delivery pick raises the count to 3, and a backdrop tap shows 1
        // again.
        selectCount = savedSelectCount;
        updateFinishText();
    }
}
