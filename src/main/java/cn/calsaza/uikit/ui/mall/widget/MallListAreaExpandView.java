/*
 * Shows a drop-down area picker: a first-level list of areas and, beside it, a fragment holding
 * the second-level list for whichever first-level entry is clicked. loadAreaList fills the
 * first-level list with one or two fixed entries that have empty ids. It then asynchronously
 * appends the city's areas, keeping one fragment per entry at the same index as the adapter's
 * list. Clicking a fixed entry reports it at once, while clicking an area only swaps in its
 * fragment, whose own selection callback reports the choice. expand and collapse animate the panel
 * open and shut, and restoreState puts the lists back to the last reported choice when the panel
 * is closed with the close button.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallListSecondAreaFragment;
import cn.calsaza.uikit.ui.mall.adapter.MallListFirstAreaAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择联动框主视图
 */
public class MallListAreaExpandView extends BaseView {

    /**
     * One client shared by every second-level fragment and also used for the city's area request.
     */
    private MallApiClient areaLoader;
    private MallListFirstAreaAdapter firstAreaAdapter;
    private ViewGroup fragmentContainer;
    private ViewGroup listContainer;
    private View maskView;

    /**
     * Kept index-aligned with the first-level adapter's list: entry i of that list shows fragment
     * i, so adding to one without the other breaks onFirstAreaClick and restoreState.
     */
    private List<MallListSecondAreaFragment> secondAreaFragments;

    /**
     * Host for fragment transactions. While it is null, loadAreaList and onFirstAreaClick skip
     * their swaps, but restoreState's rebuild branch uses it without a check, so
     * setPossessActivity must be called before that branch runs.
     */
    private BaseActivity activity;

    private DismissListener dismissListener;
    private SelectAreaListener selectAreaListener;
    /**
     * Last first-level entry clicked, or null after reload; restoreState checks its id to decide
     * whether a selection has to be rebuilt.
     */
    private AreaParamResp selectedArea = null;

    private int selectedIndex = -1;  // 上次选中的二级列表所属的一级索引，-1 表示未选择过

    private int secondIndex = 0;  // 上次第二行子项中选中项的索引

    private int savedFirstIndex = 0;  // 保存的上一次一级index
    private int firstIndex = 0;  // 本次第一行index
    /*
     * 是否显示附近选项
     */
    private boolean showNearby = true;


    public MallListAreaExpandView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The flag is assigned only after the chained constructor has already run loadAreaList() with
     * the default true, so the lists are rebuilt here when the flag is false.
     */
    public MallListAreaExpandView(@NonNull Context context, boolean showNearby) {
        this(context);
        this.showNearby = showNearby;
        if (!showNearby) reload();
    }

    public MallListAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All the other constructors chain to this one, so the lists are first built here.
     */
    public MallListAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needs firstAreaAdapter, areaLoader and the two entry texts already set, because
        // loadAreaList uses them directly.
        initAreaData();
    }

    @Override
    public void initConfigBeforeView() {
        areaLoader = new MallApiClient(context);

        // With a config present its texts are used as they are, even if null; the string resources
        // serve only when there is no config at all.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        wholeAreaText = config == null ? context.getString(MallResources.Strings.str_area_all) : config.getTextWhole();
        nearbyText = config == null ? context.getString(MallResources.Strings.str_nearby_shop) : config.getTextNearby();
    }

    @Override
    public void initView() {
        View root = inflate(context, MallResources.Layouts.view_mall_list_area_expand_layout, this);
        // The close button restores the last choice and then notifies the dismiss listener,
        // through onCloseClick.
        getView(root, MallResources.ViewIds.iv_close).setOnClickListener(this::onCloseClick);

        listContainer = getView(root, MallResources.ViewIds.area_list_container);
        maskView = getView(root, MallResources.ViewIds.mask_view);

        RecyclerView firstList = getView(root, MallResources.ViewIds.rv_list);
        firstList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        int dividerColor = MallResources.ColorRes2.divider_color;
        firstList.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .setDividerPaint(PaintFactory.createColorResPaint(context, dividerColor, 10.0F))
                .setLastDividerPaint(PaintFactory.createColorResPaint(context, dividerColor, 7.0F))
                .showLastDivider(true)
                .build());

        firstAreaAdapter = new MallListFirstAreaAdapter(context, false);
        firstList.setAdapter(firstAreaAdapter);
        firstAreaAdapter.setOnClickItemListener(this::onFirstAreaClick);

        fragmentContainer = getView(root, MallResources.ViewIds.fl_second_area);
    }

    private void initAreaData() {
        loadAreaList();
    }

    /**
     * 读取地区数据
     * 更新一二级内容
     */
    private void loadAreaList() {
        // Entry 0 is always the whole-city entry, the whole-area text followed by the city name,
        // and entry 1 is the nearby entry only when showNearby is true. Both have empty ids, which
        // is how the click handlers tell them apart from loaded areas.
        List<AreaParamResp> areaList = new ArrayList<>();
        areaList.add(new AreaParamResp("", wholeAreaText + SiteCityUtils.getCityName(context)));

        if (this.showNearby) areaList.add(new AreaParamResp("", nearbyText));

        firstAreaAdapter.refresh(areaList);

        secondAreaFragments = new ArrayList<>();
        // Fixed entries get fragments with no selection listener, only to keep the index
        // alignment; clicking them hides the second-level container.
        MallListSecondAreaFragment f = MallListSecondAreaFragment.newInstance("");
        f.setClient(areaLoader);
        secondAreaFragments.add(f);

        if (this.showNearby) {
            MallListSecondAreaFragment nearbyFragment = MallListSecondAreaFragment.newInstance("");
            nearbyFragment.setClient(areaLoader);
            secondAreaFragments.add(nearbyFragment);
        }

        // Without an activity nothing is attached here; a later click or restoreState attaches a
        // fragment.
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(MallResources.ViewIds.fl_second_area, f)
                    .commitAllowingStateLoss();
        }

        String cityId = SiteCityUtils.getCityId(context);
        // Captured so the callback can tell whether a later reload replaced the lists before the
        // reply arrived.
        final List<MallListSecondAreaFragment> fragments = secondAreaFragments;
        areaLoader.loadAreaParams(cityId, new ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<AreaParamResp> list) {
                // On a null or empty result, and in onFail, only the fixed entries stay in the
                // list. A result for lists replaced by a later load is ignored.
                if (fragments != secondAreaFragments || list == null || list.isEmpty()) return;

                areaList.addAll(list);
                firstAreaAdapter.refresh(areaList);

                // Fetched area i lands at fixed-entry count plus i in both lists; for example,
                // with the nearby entry shown, the first fetched area sits at index 2.
                for (int i = 0; i < list.size(); i++) {
                    AreaParamResp area = list.get(i);
                    MallListSecondAreaFragment f_ = MallListSecondAreaFragment.newInstance(area.getId());
                    f_.setClient(areaLoader);
                    // The lambda keeps this load's areaList, so the reported first-level area and
                    // its position come from the list it was added to.
                    f_.setAreaSelectListener((idx, selected) -> onSecondAreaSelected(areaList, area, idx, selected));
                    secondAreaFragments.add(f_);
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * An entry with an id only opens its second-level list, and the choice is reported later by
     * onSecondAreaSelected. An entry with an empty id is a final choice: the saved indices go back
     * to 0, the panel collapses, any earlier second-level selection is cleared and the entry is
     * reported. Without a select listener none of that reset or reporting happens.
     */
    private void onFirstAreaClick(int clickedIndex, int itemPosition, AreaParamResp areaParamResp) {
        fragmentContainer.setVisibility(TextUtils.isEmpty(areaParamResp.getId()) ? View.GONE : View.VISIBLE);
        selectedArea = areaParamResp;
        firstIndex = clickedIndex;

        if (this.activity != null && secondAreaFragments.size() > clickedIndex) {
            this.activity.getSupportFragmentManager().beginTransaction()
                    .replace(MallResources.ViewIds.fl_second_area, secondAreaFragments.get(clickedIndex))
                    .commitAllowingStateLoss();
        }

        if (this.selectAreaListener != null && TextUtils.isEmpty(areaParamResp.getId())) {
            secondIndex = 0;
            savedFirstIndex = 0;
            firstIndex = 0;

            collapse();

            if (this.selectedIndex >= 0) {
                secondAreaFragments.get(this.selectedIndex).clearSelection();
                this.selectedIndex = -1;
            }

            this.selectAreaListener.onAreaSelected(this.selectedArea);
        }

    }

    /**
     * The local firstIndex is the area's position in areaList found by indexOf, while
     * this.firstIndex is the last first-level click; the first becomes selectedIndex and the
     * second becomes savedFirstIndex.
     */
    private void onSecondAreaSelected(List<AreaParamResp> areaList, AreaParamResp firstArea, int index, AreaParamResp secondArea) {
        int firstIndex = areaList.indexOf(firstArea);

        // Only one fragment keeps a visible selection, so moving to a different first-level area
        // clears the old one's.
        if (this.selectedIndex >= 0 && this.selectedIndex != firstIndex) {
            secondAreaFragments.get(this.selectedIndex).clearSelection();
        }

        this.secondIndex = index;
        this.selectedIndex = firstIndex;
        this.savedFirstIndex = this.firstIndex;
        // The panel collapses even when no listener is set.
        collapse();
        if (this.selectAreaListener == null) return;

        // A null or empty-id second-level item stands for its whole first-level area, so that area
        // is reported instead.
        if (secondArea == null || TextUtils.isEmpty(secondArea.getId())) {
            this.selectAreaListener.onAreaSelected(firstArea);
        } else {
            this.selectAreaListener.onAreaSelected(secondArea);
        }
    }

    private void onCloseClick(View view) {
        restoreState();

        if (this.dismissListener != null) this.dismissListener.onDismiss();
    }

    /**
     * Only selectedArea, selectedIndex and the adapter's selection are cleared; secondIndex,
     * savedFirstIndex and firstIndex keep their values while the lists are rebuilt.
     */
    public void reload() {
        this.selectedArea = null;
        this.selectedIndex = -1;
        this.firstAreaAdapter.clearSelection();
        loadAreaList();
    }

    /**
     * For example, after picking item 2 of area row 3, selectedIndex and savedFirstIndex are 3 and
     * secondIndex is 2. If the user then clicks row 5 and closes, selectedArea has an id, so row 3
     * is selected again and fragment 3 is shown with item 2. When a listener is set and
     * selectedArea is null or has an empty id, only the panel collapses.
     */
    public void restoreState() {
        if (this.selectAreaListener != null && (this.selectedArea == null || TextUtils.isEmpty(this.selectedArea.getId()))) {
            collapse();
        } else {
            collapse();
            /*
             * 将一二级选择还原到上次确认的位置
             */
            this.firstIndex = this.savedFirstIndex;
            // A selectedIndex of -1 means no second-level choice since the last reset, so the
            // adapter selection is cleared and fragment 0 is shown.
            if (this.selectedIndex >= 0) {
                if (this.savedFirstIndex >= 0) {
                    this.firstAreaAdapter.setSelectedPosition(this.savedFirstIndex);
                } else {
                    this.firstAreaAdapter.resetAndNotify();
                }

                MallListSecondAreaFragment fragment = this.secondAreaFragments.get(this.selectedIndex);
                fragment.setSelectedAreaPos(this.secondIndex);
                this.activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(MallResources.ViewIds.fl_second_area, fragment)
                        .commitAllowingStateLoss();
            } else {
                this.firstAreaAdapter.resetAndNotify();
                this.activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(MallResources.ViewIds.fl_second_area, this.secondAreaFragments.get(0))
                        .commitAllowingStateLoss();
            }

        }
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnSelectAreaListener(SelectAreaListener listener) {
        this.selectAreaListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Mirrors expand: the container shrinks from 320 dp to 0 and the mask fades from 0.5 to 0,
     * both over 200 ms, and the whole view becomes GONE at the end.
     */
    private void collapse() {
        int start = DensityUtil.dp2px(context, 320.0F);
        int end = 0;

        ValueAnimator expand = ValueAnimator.ofInt(start, end);
        expand.addUpdateListener(this::onContainerHeightUpdate);
        expand.setTarget(listContainer);
        expand.setDuration(200);

        ValueAnimator hide = ValueAnimator.ofFloat(0.5f, 0.0f);
        hide.addUpdateListener(this::onMaskAlphaUpdate);
        hide.setTarget(maskView);
        hide.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(expand, hide);
        set.start();
        // Added right after start, this listener still sees the end, because the 200 ms animation
        // finishes on a later frame.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                setVisibility(View.GONE);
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
     * Visibility is set first so the growth from 0 to 320 dp and the mask fade-in to 0.5 can be
     * seen; collapse uses the same sizes, so changing one needs the other changed too.
     */
    public void expand() {
        setVisibility(View.VISIBLE);
        int start = 0;
        int end = DensityUtil.dp2px(context, 320.0F);

        ValueAnimator expand = ValueAnimator.ofInt(start, end);
        expand.addUpdateListener(this::onExpandHeightUpdate);
        expand.setTarget(listContainer);
        expand.setDuration(200);

        ValueAnimator show = ValueAnimator.ofFloat(0.0f, 0.5f);
        show.addUpdateListener(this::onExpandAlphaUpdate);
        show.setTarget(maskView);
        show.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(expand, show);
        set.start();
    }

    /**
     * Each frame writes the animated height into the container's layout params and sets them back,
     * which requests a new layout.
     */
    private void onExpandHeightUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = listContainer.getLayoutParams();
        params.height = value;
        listContainer.setLayoutParams(params);
    }

    private void onExpandAlphaUpdate(ValueAnimator animation) {
        // ofFloat supplies a boxed Float, which is unboxed for setAlpha.
        Float value = (Float) animation.getAnimatedValue();
        maskView.setAlpha(value);
    }

    private void onMaskAlphaUpdate(ValueAnimator animation) {
        maskView.setAlpha((float) animation.getAnimatedValue());
    }

    /**
     * Same height update as onExpandHeightUpdate, attached by collapse.
     */
    private void onContainerHeightUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = listContainer.getLayoutParams();
        params.height = value;
        listContainer.setLayoutParams(params);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }


    /**
     * Called from onCloseClick, after restoreState has run.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Receives whichever was the final choice: a fixed entry, a first-level area, or a
     * second-level area.
     */
    public interface SelectAreaListener {
        void onAreaSelected(AreaParamResp areaCondition);
    }

    /**
     * Set in initConfigBeforeView and used as the labels of the fixed entries in loadAreaList.
     */
    private String wholeAreaText;
    private String nearbyText;

}
