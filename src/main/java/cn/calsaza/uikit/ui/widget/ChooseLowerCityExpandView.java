/*
 * Shows a bottom panel with a dimmed mask for picking a site city from a hierarchy of up to three
 * levels, with a city, district and town tab. The first level loads into a RecyclerView through
 * SiteCityClient. Picking a city that has lower levels shows that city's LowerCityFragment in the
 * current container, and picking inside that fragment adds a child fragment in the child
 * container. Picking a city with no lower levels closes the panel and reports it to the listener.
 * The tab handlers, list callbacks and restoreSelection share selectedTab, currentFragment,
 * childFragment and selectedCity. The three containers switch between full width and panelWidth,
 * often 300 ms later through LowerCityHandler so the change lands after a slide or fragment
 * transition. Every fragment transaction goes through the activity given to setPossessActivity.
 */
package cn.calsaza.uikit.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.SiteCityClient;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.ui.city.LowerCityFragment;
import cn.calsaza.uikit.ui.city.adapter.LowerCityAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

/**
 * 下级网站动态切换弹框
 */
public class ChooseLowerCityExpandView extends BaseView {

    /**
     * Message codes for LowerCityHandler. The three SET codes carry a Boolean in msg.obj, which is
     * passed as the visible flag to the matching width setter. MSG_HIDE_CURRENT carries nothing
     * and folds the layout back to the list alone.
     */
    private static final int MSG_SET_LIST_WIDTH = 1;
    private static final int MSG_SET_CURRENT_WIDTH = 2;
    private static final int MSG_SET_CHILD_WIDTH = 3;
    private static final int MSG_HIDE_CURRENT = 4;

    //遮罩层
    private View maskView;
    //弹框内容
    private ViewGroup panelView;
    //标题
    private TextView titleView;
    //关闭按钮
    private ImageView closeButton;
    //城市tab
    private LowerSiteCitySelectedTabView cityTab;
    //区县tab
    private LowerSiteCitySelectedTabView districtTab;
    //乡镇tab
    private LowerSiteCitySelectedTabView townTab;

    /**
     * Shows the first level of cities. The adapter's selected position also decides which
     * background shape refreshTabBackgrounds puts behind the list.
     */
    private RecyclerView listView;
    private LowerCityAdapter adapter;

    //左侧区域
    private ViewGroup slidePanel;
    //列表区域
    private ViewGroup listContainer;
    //当前区域
    private ViewGroup currentContainer;
    //子级区域
    private ViewGroup childContainer;

    /**
     * The tab the panel is on now. selectTab compares it with the clicked tab to choose a
     * transition, and resetTabs sets it to null.
     */
    private LowerSiteCitySelectedTabView selectedTab;
    private SelectLowerCityListener listener;
    /**
     * One list is reused: loadCityList clears it, and it is refilled from each successful response
     * before it is handed to the adapter.
     */
    private List<SiteCityResp> cityList = new ArrayList<>();
    private SiteCityClient cityClient;
    /**
     * Holds one entry per non-null city of the last response, in response order, and
     * showFragmentAt looks it up by list position. loadCityList replaces it with an empty list
     * before each request.
     */
    private List<FragmentInfo> fragmentEntries;
    /**
     * The fragment shown in currentContainer for the picked first-level city.
     */
    private LowerCityFragment currentFragment;
    /**
     * The fragment shown in childContainer for the picked second-level city. showChildPanel
     * replaces it on every call.
     */
    private LowerCityFragment childFragment;
    /**
     * The last city picked from the list. onLowerCityItemSelected compares it by id to decide
     * whether deeper fragments must be reset.
     */
    private SiteCityResp selectedCity;
    /**
     * Every fragment transaction runs through this activity's support fragment manager, so it must
     * be set before any city is picked or restored.
     */
    private BaseActivity activity;
    /**
     * Holds 140 dp converted to px. It is the collapsed width of each container and the distance
     * slidePanel moves for one level; for example, at 3x density it is 420 px.
     */
    private int panelWidth;

    /**
     * Labels for the tabs and the title, taken from the site config or from string resources by
     * refreshText.
     */
    private String cityText;
    private String districtText;
    private String townText;
    private String pleaseChooseText;

    /**
     * Posts delayed width and visibility changes. initConfigBeforeView creates it.
     */
    private LowerCityHandler handler;

    public ChooseLowerCityExpandView(@NonNull Context context) {
        super(context);
    }

    public ChooseLowerCityExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseLowerCityExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 使用动画方式显示
     */
    public void showWithAnimation() {
        // The view is made visible first, so that the animation's frames are drawn.
        setVisibility(VISIBLE);
        // 弹框高度展开动画
        final ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtil.dpToPx(context, 480));
        animator.addUpdateListener(this::onPanelExpandUpdate);
        animator.setTarget(panelView);
        animator.setDuration(200);
        final ValueAnimator animatorMask = ValueAnimator.ofFloat(0f, 0.5f);
        animatorMask.addUpdateListener(this::onMaskFadeInUpdate);
        animatorMask.setTarget(maskView);
        animatorMask.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorMask);
        animatorSet.start();
    }

    /**
     * 恢复选中状态
     *
     * @param selected 已选中城市信息
     */
    public void restoreSelection(final SiteCityResp selected) {
        //清空tab选中状态
        resetTabs();
        // With null, the tabs are only cleared, and no list is loaded.
        if (selected == null) {
            return;
        }

        // Index 0 of the id list is the city whose children fill the list, and index 1 of each
        // list names the next level down.
        final List<String> parentCityIdList = selected.getParentCityIdList();
        final List<String> parentCityNameList = selected.getParentCityNameList();
        // With no parents, the site is top level. Its own children fill a full-width list with the
        // city tab active and no fragment open.
        if (parentCityIdList == null || parentCityIdList.isEmpty()) {//当前网站为顶级城市
            final String topCityId = selected.getCityId();
            cityTab.setSelectStatus(true);
            districtTab.setVisibility(GONE);
            townTab.setVisibility(GONE);
            selectedTab = cityTab;
            clearTabBackgrounds();
            setListContainerWidth(true);
            setCurrentContainerWidth(false);
            setChildContainerWidth(false);
            loadCityList(topCityId, null, null);
            return;
        }

        // The count of parent names decides how deep the restore goes. With 2 names, the list
        // highlights the restored site and opens its fragment in the current container with the
        // district tab active. With 3 names, the town tab is active and both containers are
        // opened.
        switch (parentCityNameList.size()) {
            case 2:
                cityTab.setSelectStatus(false);
                cityTab.setSiteCityName(parentCityNameList.get(1));

                //区县
                districtTab.setVisibility(VISIBLE);
                districtTab.setSelectStatus(true);

                townTab.setVisibility(GONE);
                selectedTab = districtTab;
                refreshTabBackgrounds();
                // The list narrows at once and the current container takes the full width, because
                // at this depth no slide runs.
                adapter.setShowBackground(false);
                setListContainerWidth(false);
                setCurrentContainerWidth(true);
                setChildContainerWidth(false);
                loadCityList(parentCityIdList.get(0), selected, null);
                break;
            case 3:
                cityTab.setSelectStatus(false);
                cityTab.setSiteCityName(parentCityNameList.get(1));

                //区县
                districtTab.setVisibility(VISIBLE);
                districtTab.setSelectStatus(false);
                districtTab.setSiteCityName(parentCityNameList.get(2));

                //乡镇
                townTab.setVisibility(VISIBLE);
                townTab.setSelectStatus(true);
                selectedTab = townTab;
                refreshTabBackgrounds();
                setListContainerWidth(false);
                setCurrentContainerWidth(false);
                setChildContainerWidth(true);
                // The stub city carries only id 1 and name 1. loadCityList hands it to every list
                // fragment and to showChildPanel, whose fragment loads that id's children.
                SiteCityResp parentCity = new SiteCityResp();
                parentCity.setCityId(parentCityIdList.get(1));
                parentCity.setChineseName(parentCityNameList.get(1));
                loadCityList(parentCityIdList.get(0), parentCity, selected);
                break;
            case 4:
                break;
            // Any other count, for example a single parent, falls back to the top-level layout but
            // loads the children of id 0.
            default:
                cityTab.setSelectStatus(true);
                districtTab.setVisibility(GONE);
                townTab.setVisibility(GONE);
                selectedTab = cityTab;
                clearTabBackgrounds();
                setListContainerWidth(true);
                setCurrentContainerWidth(false);
                setChildContainerWidth(false);
                loadCityList(parentCityIdList.get(0), null, null);
                break;
        }
    }

    /**
     * Sets the selected state of all three tabs, then runs the transition from selectedTab to the
     * clicked tab, and finally stores the clicked tab. Clicking the current tab changes nothing
     * further. While selectedTab is null, no branch matches and only the states and selectedTab
     * change.
     */
    public void selectTab(LowerSiteCitySelectedTabView selected) {
        cityTab.setSelectStatus(cityTab == selected);
        districtTab.setSelectStatus(districtTab == selected);
        townTab.setSelectStatus(townTab == selected);
        if (selectedTab == cityTab) {
            if (selected == cityTab) {
                return;
            }
            // Cancels a pending MSG_HIDE_CURRENT from an earlier district-to-city switch. Without
            // this, it would hide the container that is about to be shown again.
            if (handler != null) {
                handler.removeMessages(MSG_HIDE_CURRENT);
            }
            // City to district: the list shrinks and the district fragment is shown again. The
            // current container only widens 300 ms later, after the open transition.
            if (selected == districtTab) {
                refreshTabBackgrounds();
                adapter.deselect();
                setListContainerWidth(false);
                setChildContainerWidth(false);
                if (activity != null && currentFragment != null) {
                    currentContainer.setVisibility(VISIBLE);
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .show(currentFragment)
                            .commitAllowingStateLoss();
                    // The white background and no loading overlay mark the current fragment as the
                    // active level.
                    currentFragment.applyWhiteBackground();
                    currentFragment.hideLoading();
                }

                //设置当前区域宽度
                if (handler != null) {
                    Message msg = Message.obtain(handler, MSG_SET_CURRENT_WIDTH, true);
                    handler.sendMessageDelayed(msg, 300);
                }
            } else if (selected == townTab) {
                currentContainer.setVisibility(VISIBLE);
                setListContainerWidth(false);
                setCurrentContainerWidth(false);
                setChildContainerWidth(true);
                if (activity != null && currentFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .show(currentFragment)
                            .commitAllowingStateLoss();
                    // At the town level, the current fragment becomes a narrow side column, so it
                    // gets the default background and the loading overlay.
                    currentFragment.applyDefaultBackground();
                    currentFragment.showLoading();
                }
                childContainer.setVisibility(VISIBLE);
                if (activity != null && childFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .show(childFragment)
                            .commitAllowingStateLoss();
                }

                //显示下一级容器
                final ValueAnimator animator = ValueAnimator.ofInt(0, panelWidth);
                animator.addUpdateListener(this::onSlideToTownUpdate);
                animator.setTarget(slidePanel);
                animator.setDuration(300);
                // The 50 ms start delay lets the show transactions commit before the slide starts.
                animator.setStartDelay(50);
                animator.start();
            }
        } else if (selectedTab == districtTab) {
            if (selected == districtTab) {
                return;
            }

            // District to city: the fragment is hidden and the list highlight returns. 300 ms
            // later, MSG_HIDE_CURRENT hides the container and gives the list the full width.
            if (selected == cityTab) {
                clearTabBackgrounds();
                adapter.showSelection();
                if (activity != null && currentFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(currentFragment)
                            .commitAllowingStateLoss();
                }

                handler.sendEmptyMessageDelayed(MSG_HIDE_CURRENT, 300);
            } else if (selected == townTab) {
                setListContainerWidth(false);
                setCurrentContainerWidth(false);

                //设置子级容器宽度
                if (handler != null) {
                    Message msg = Message.obtain(handler, MSG_SET_CHILD_WIDTH, true);
                    handler.sendMessageDelayed(msg, 300);
                }

                if (currentFragment != null) {
                    currentFragment.applyDefaultBackground();
                    currentFragment.showLoading();
                }

                //显示下一级容器
                final ValueAnimator animator = ValueAnimator.ofInt(0, panelWidth);
                animator.addUpdateListener(this::onSlideToDistrictUpdate);
                animator.setTarget(slidePanel);
                animator.setDuration(300);
                animator.start();

                currentContainer.setVisibility(VISIBLE);
                childContainer.setVisibility(VISIBLE);
                if (activity != null && childFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .show(childFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (selectedTab == townTab) {
            if (selected == townTab) {
                return;
            }

            // Town to city: both fragments are hidden and the margin moves from -panelWidth back
            // to 0. onSlideOutUpdate folds the layout to the list alone on the last frame.
            if (selected == cityTab) {
                clearTabBackgrounds();
                adapter.showSelection();

                if (activity != null && currentFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(currentFragment)
                            .commitAllowingStateLoss();
                }

                if (activity != null && childFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(childFragment)
                            .commitAllowingStateLoss();
                }

                //从左侧区域显示容器
                final ValueAnimator animator = ValueAnimator.ofInt(-panelWidth, 0);
                animator.addUpdateListener(this::onSlideOutUpdate);
                animator.setTarget(slidePanel);
                animator.setDuration(300);
                animator.start();
            } else if (selected == districtTab) {
                refreshTabBackgrounds();
                adapter.deselect();
                setListContainerWidth(false);
                setChildContainerWidth(false);

                if (currentFragment != null) {
                    currentFragment.applyWhiteBackground();
                    currentFragment.hideLoading();
                }

                if (activity != null && childFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .hide(childFragment)
                            .commitAllowingStateLoss();
                }

                //从左侧区域显示容器
                final ValueAnimator animator = ValueAnimator.ofInt(-panelWidth, 0);
                animator.addUpdateListener(this::onSlideInUpdate);
                animator.setTarget(slidePanel);
                animator.setDuration(300);
                animator.start();
            }
        }

        // This is stored even when no transition branch matched, for example when leaving a null
        // selectedTab.
        selectedTab = selected;
    }

    /**
     * Restores the default labels, clears every selected state and forgets the current tab. Tab
     * visibility is left unchanged.
     */
    private void resetTabs() {
        cityTab.setSiteCityName(cityText);
        cityTab.setSelectStatus(false);
        districtTab.setSiteCityName(districtText);
        districtTab.setSelectStatus(false);
        townTab.setSiteCityName(townText);
        townTab.setSelectStatus(false);

        selectedTab = null;
    }

    @Override
    public void initConfigBeforeView() {
        // Looper.myLooper() binds the handler to the calling thread's looper. The widths it
        // changes must be set on the UI thread.
        cityClient = new SiteCityClient(context);
        panelWidth = DensityUtil.dpToPx(context, 140);
        handler = new LowerCityHandler(Looper.myLooper(), this);
        // refreshText fills pleaseChooseText here, so this must run before initView sets the
        // title.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        // Inflates the layout with this view as its root, so the children are attached directly to
        // it.
        final View root = View.inflate(context, AppResources.Layouts.choose_lower_city_expand_view, this);
        maskView = getView(root, AppResources.Ids.mask_view);
        panelView = getView(root, AppResources.Ids.panel_view);
        panelView.setOnClickListener(ChooseLowerCityExpandView::onBlankClick);

        titleView = getView(root, AppResources.Ids.title_view);
        titleView.setText(pleaseChooseText);

        closeButton = getView(root, AppResources.Ids.close_button);
        closeButton.setOnClickListener(this::onCloseClick);

        cityTab = getView(root, AppResources.Ids.tab_city);
        cityTab.setOnClickListener(this::onCityTabClick);

        districtTab = getView(root, AppResources.Ids.tab_district);
        districtTab.setOnClickListener(this::onDistrictTabClick);

        townTab = getView(root, AppResources.Ids.tab_town);
        townTab.setOnClickListener(this::onTownTabClick);

        listView = getView(root, AppResources.Ids.list_view);
        listView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new LowerCityAdapter(context);
        listView.setAdapter(adapter);
        // A tap on a first-level city goes to onLowerCityItemSelected.
        adapter.setOnItemClickListener(this::onLowerCityItemSelected);

        slidePanel = getView(root, AppResources.Ids.slide_panel);
        currentContainer = getView(root, AppResources.Ids.current_container);
        childContainer = getView(root, AppResources.Ids.child_container);
        listContainer = getView(root, AppResources.Ids.list_container);
    }

    @Override
    public void refreshText(final TextSiteConfigResp textSiteConfig) {
        // A null config uses the string resources for all four labels. Otherwise the config values
        // are used as they are.
        cityText = textSiteConfig == null ? this.context.getString(AppResources.StringRes2.text_city) : textSiteConfig.getTextCity();
        districtText = textSiteConfig == null ? this.context.getString(AppResources.StringRes2.text_district_county) : textSiteConfig.getTextDistrictCounty();
        townText = textSiteConfig == null ? this.context.getString(AppResources.StringRes2.text_town) : textSiteConfig.getTextTown();
        pleaseChooseText = textSiteConfig == null ? this.context.getString(AppResources.StringRes2.text_please_choose) : textSiteConfig.getTextPleaseChoose();
    }

    /**
     * 选择城市点击
     */
    private void onLowerCityItemSelected(int position, int level, final SiteCityResp selected) {
        // A city with no lower level ends the choice at once and becomes the result.
        if (!selected.hasLower()) {
            dismissWithResult(selected);
            return;
        }

        // The list and child container narrow now, and the current container widens 300 ms later,
        // after the fragment transition.
        setListContainerWidth(false);
        setChildContainerWidth(false);

        //设置当前区域的宽度
        if (handler != null) {
            Message msg = Message.obtain(handler, MSG_SET_CURRENT_WIDTH, true);
            handler.sendMessageDelayed(msg, 300);
        }

        cityTab.setSelectStatus(false);
        cityTab.setSiteCityName(selected.getChineseName());

        districtTab.setVisibility(VISIBLE);
        districtTab.setSelectStatus(true);

        // A pick whose id differs from the previous pick restores the district label and resets
        // both fragments, so rows from the old city are not left showing.
        String selectedId = selectedCity == null ? "" : selectedCity.getCityId();
        if (!selectedId.equals(selected.getCityId())) {
            districtTab.setSiteCityName(districtText);
            if (currentFragment != null) {
                currentFragment.reset();
            }
            if (childFragment != null) {
                childFragment.reset();
            }
        }
        selectedCity = selected;
        refreshTabBackgrounds();
        adapter.deselect();
        // Entries come from an asynchronous load, so a position beyond those loaded so far is
        // ignored.
        if (fragmentEntries.size() > position) {
            showFragmentAt(position);
        }

        // The tab is set directly rather than through selectTab, so no tab transition animation
        // runs.
        selectedTab = districtTab;
    }

    /**
     * 执行选中动画
     */
    private void onSlideToTownUpdate(ValueAnimator anim) {
        // The start margin is the negated animated value. For example, with panelWidth 420 px, the
        // value 210 halfway through gives a margin of -210, and the panel ends 420 px to the left.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
        int end = (int) anim.getAnimatedValue();
        params.setMarginStart(-end);
        slidePanel.setLayoutParams(params);
    }

    /**
     * Applies the same leftward slide, used for the district-to-town switch.
     */
    private void onSlideToDistrictUpdate(ValueAnimator anim) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
        int end = (int) anim.getAnimatedValue();
        params.setMarginStart(-end);
        slidePanel.setLayoutParams(params);
    }

    /**
     * The value runs from -panelWidth up to 0 and is written unchanged. The layout folds to the
     * list alone only on the final frame, where the animator reports exactly 0.
     */
    private void onSlideOutUpdate(ValueAnimator anim) {
        int value = (int) anim.getAnimatedValue();
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
        params.setMarginStart(value);
        slidePanel.setLayoutParams(params);

        if (value == 0) {
            currentContainer.setVisibility(GONE);
            childContainer.setVisibility(GONE);
            setListContainerWidth(true);
            setCurrentContainerWidth(false);
            setChildContainerWidth(false);
        }
    }

    /**
     * At 0, the child container disappears and the current container takes the full width, leaving
     * the district level showing.
     */
    private void onSlideInUpdate(ValueAnimator anim) {
        int value = (int) anim.getAnimatedValue();
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
        params.setMarginStart(value);
        slidePanel.setLayoutParams(params);

        if (value == 0) {
            childContainer.setVisibility(GONE);
            currentContainer.setVisibility(VISIBLE);
            setCurrentContainerWidth(true);
        }
    }

    /**
     * A true flag gives the container MATCH_PARENT, and false gives the fixed panelWidth column.
     * The null check makes a call before initView do nothing. The two setters below follow the
     * same rule.
     */
    private void setListContainerWidth(boolean visible) {
        if (listContainer == null) {
            return;
        }

        final ViewGroup.LayoutParams params = listContainer.getLayoutParams();
        params.width = visible ? ViewGroup.LayoutParams.MATCH_PARENT : panelWidth;
        listContainer.setLayoutParams(params);
    }

    private void setCurrentContainerWidth(boolean visible) {
        if (currentContainer == null) {
            return;
        }

        final ViewGroup.LayoutParams params = currentContainer.getLayoutParams();
        params.width = visible ? ViewGroup.LayoutParams.MATCH_PARENT : panelWidth;
        currentContainer.setLayoutParams(params);
    }

    private void setChildContainerWidth(boolean visible) {
        if (childContainer == null) {
            return;
        }

        final ViewGroup.LayoutParams params = childContainer.getLayoutParams();
        params.width = visible ? ViewGroup.LayoutParams.MATCH_PARENT : panelWidth;
        childContainer.setLayoutParams(params);
    }

    /**
     * Reuses the params object captured when the animation started, writing the negated value on
     * each frame.
     */
    private void applySlideMargin(ViewGroup.MarginLayoutParams params, ValueAnimator anim) {
        int end = (int) anim.getAnimatedValue();
        params.setMarginStart(-end);
        slidePanel.setLayoutParams(params);
    }

    /**
     * The child level is the deepest shown, so any pick there closes the panel with that city.
     */
    private void onChildCitySelected(int position, @NonNull SiteCityResp siteCity) {
        dismissWithResult(siteCity);
    }

    /**
     * 显示指定位置的下级城市页面
     */
    private void showFragmentAt(int position) {
        // Positions outside the loaded entries are ignored.
        if (position < 0 || position >= fragmentEntries.size()) {
            return;
        }

        currentContainer.setVisibility(VISIBLE);
        if (currentFragment != null) {
            // The old fragment is hidden with commitNow, so it is gone before the new one joins
            // the same container.
            activity.getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .hide(currentFragment)
                    .commitNowAllowingStateLoss();
            currentFragment.applyWhiteBackground();
        }

        final FragmentInfo entry = fragmentEntries.get(position);
        if (entry == null) {
            return;
        }

        final LowerCityFragment fragment = (LowerCityFragment) entry.getFragment();
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // An entry's enabled flag is true while its fragment has not been added. A fragment that
        // is already added is only shown again, and the town tab appears only if it has content.
        // Otherwise the fragment is added to current_container and the flag is cleared.
        if (!entry.isEnabled() && fragment.isAdded()) {
            fragment.applyWhiteBackground();
            transaction.show(fragment);
            currentFragment = fragment;
            fragment.applyWhiteBackground();
            currentFragment.hideLoading();
            townTab.setVisibility(currentFragment.hasContent() ? VISIBLE : GONE);
        } else {
            fragment.setWhiteBackground(true);
            transaction.add(AppResources.Ids.current_container, fragment).show(fragment);
            entry.setEnabled(false);
            currentFragment = fragment;
            townTab.setVisibility(GONE);
        }
        // commitNow makes the new fragment visible before this method returns.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * When the list is the active level, the list and its container are both plain white.
     */
    private void clearTabBackgrounds() {
        if (listView != null) {
            listView.setBackgroundColor(Color.WHITE);
        }

        if (listContainer != null) {
            listContainer.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * When a deeper level is open, the list takes the list color, and the container's shape
     * follows the selected row. For example, with 5 rows, row 0 gets the first-item drawable, row
     * 4 the last-item drawable, and rows 1 to 3 the plain color. With a single row, row 0 matches
     * the first check.
     */
    private void refreshTabBackgrounds() {
        if (listView != null) {
            listView.setBackgroundColor(ImageUtils.getColorById(context, AppResources.ColorIds.lower_city_list_background));
        }

        if (adapter == null || listContainer == null) {
            return;
        }

        final int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition == 0) {
            listContainer.setBackgroundResource(AppResources.DrawableRes2.lower_city_first_item_bg);
        } else if (selectedPosition == adapter.getItemCount() - 1) {
            listContainer.setBackgroundResource(AppResources.DrawableRes2.lower_city_last_item_bg);
        } else {
            listContainer.setBackgroundColor(ImageUtils.getColorById(context, AppResources.ColorIds.lower_city_list_background));
        }
    }

    public void setOnSelectLowerCityListener(final SelectLowerCityListener listener) {
        this.listener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * This listener does nothing. Setting it makes the panel clickable, so taps on its blank areas
     * stop there instead of reaching the mask.
     */
    private static void onBlankClick(View view) {
    }

    private void onCloseClick(View view) {
        // Passing null animates the panel closed without notifying the listener.
        dismissWithResult(null);
    }

    private void onCityTabClick(View view) {
        // Repeated fast taps on the same tab are dropped, which keeps overlapping slide animations
        // from starting.
        if (CommonUtil.isFastDoubleClick(cityTab)) {
            return;
        }

        selectTab(cityTab);
    }

    private void onDistrictTabClick(View view) {
        if (CommonUtil.isFastDoubleClick(districtTab)) {
            return;
        }

        selectTab(districtTab);
    }

    private void onTownTabClick(View view) {
        if (CommonUtil.isFastDoubleClick(townTab)) {
            return;
        }

        selectTab(townTab);
    }

    private void onMaskFadeInUpdate(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    private void onPanelExpandUpdate(ValueAnimator animator) {
        final ViewGroup.LayoutParams params = panelView.getLayoutParams();
        int height = (int) animator.getAnimatedValue();
        params.height = height;
        panelView.setLayoutParams(params);
    }

    private void onMaskFadeOutUpdate(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    private void dismissWithResult(final SiteCityResp selected) {
        // Plays the exact reverse of showWithAnimation: 480 dp down to 0 and alpha 0.5 down to 0,
        // both over 200 ms.
        final ValueAnimator animator = ValueAnimator.ofInt(DensityUtil.dpToPx(context, 480), 0);
        animator.addUpdateListener(this::onPanelCollapseUpdate);
        animator.setTarget(panelView);
        animator.setDuration(200);
        final ValueAnimator animatorMask = ValueAnimator.ofFloat(0.5f, 0f);
        animatorMask.addUpdateListener(this::onMaskFadeOutUpdate);
        animatorMask.setTarget(maskView);
        animatorMask.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorMask);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before the callback, and the callback runs only for a
                // non-null result.
                setVisibility(GONE);
                if (listener != null && selected != null) {
                    listener.onCitySelected(selected);
                }

                // The panel is reset last, after the listener has received the city.
                resetPanel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns the panel to its closed state: containers narrowed, list visible, selection cleared,
     * slide margin at 0, and every added fragment removed. The tabs and selectedCity are left for
     * restoreSelection to set.
     */
    private void resetPanel() {
        setListContainerWidth(false);
        setCurrentContainerWidth(false);
        setChildContainerWidth(false);

        if (listView != null) {
            listView.setVisibility(VISIBLE);
        }
        adapter.clearSelection();

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
        params.setMarginStart(0);
        slidePanel.setLayoutParams(params);

        if (activity != null) {
            if (fragmentEntries != null) {
                for (FragmentInfo entry : fragmentEntries) {
                    // currentFragment is skipped here because it is removed on its own just below.
                    if (entry != null && entry.getFragment() != null && entry.getFragment() != currentFragment
                            && entry.getFragment().isAdded()) {
                        activity.getSupportFragmentManager().beginTransaction()
                                .remove(entry.getFragment())
                                .commitAllowingStateLoss();
                    }
                }
            }

            if (currentFragment != null) {
                activity.getSupportFragmentManager().beginTransaction()
                        .remove(currentFragment)
                        .commitAllowingStateLoss();
            }

            if (childFragment != null) {
                activity.getSupportFragmentManager().beginTransaction()
                        .remove(childFragment)
                        .commitAllowingStateLoss();
            }
        }

        // Cleared so that the next open builds fresh fragments.
        currentFragment = null;
        childFragment = null;
    }

    private void onPanelCollapseUpdate(ValueAnimator animator) {
        final int height = (int) animator.getAnimatedValue();
        final ViewGroup.LayoutParams params = panelView.getLayoutParams();
        params.height = height;
        panelView.setLayoutParams(params);
    }

    private void loadCityList(String parentCityId, SiteCityResp selected, SiteCityResp parentCity) {
        // Both collections are emptied before the request, so showFragmentAt ignores picks until
        // the response arrives. An empty response and a failure both leave them empty.
        cityList.clear();
        fragmentEntries = new ArrayList<>();
        cityClient.loadCitiesByParent(parentCityId, new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onSuccess(List<SiteCityResp> data) {
                if (data == null || data.isEmpty()) {
                    return;
                }

                cityList.addAll(data);
                adapter.refresh(cityList);

                for (int i = 0; i < data.size(); i++) {
                    SiteCityResp city = data.get(i);
                    if (city == null) {
                        continue;
                    }
                    // One fragment is made for each city. It loads that city's children, and each
                    // one receives parentCity.
                    LowerCityFragment fragment = LowerCityFragment.newInstance(city.getCityId(), parentCity);
                    fragment.setCityClient(cityClient);
                    // Handles a pick inside a first-level fragment. A city with no lower level
                    // closes the panel. Otherwise the district tab takes the pick's name, the town
                    // tab becomes active, and the child panel slides in.
                    fragment.setOnCitySelectedListener((position, selectedCity) -> {
                        if (!selectedCity.hasLower()) {
                            dismissWithResult(selectedCity);
                            return;
                        }

                        setListContainerWidth(false);
                        setCurrentContainerWidth(false);

                        //设置子级区域的宽度
                        if (handler != null) {
                            Message msg = Message.obtain(handler, MSG_SET_CHILD_WIDTH, true);
                            handler.sendMessageDelayed(msg, 300);
                        }

                        districtTab.setSelectStatus(false);
                        districtTab.setSiteCityName(selectedCity.getChineseName());

                        townTab.setVisibility(VISIBLE);
                        townTab.setSelectStatus(true);
                        selectedTab = townTab;

                        if (currentFragment != null) {
                            currentFragment.applyDefaultBackground();
                            currentFragment.showLoading();
                        }

                        showChildPanel(selectedCity, false);
                    });

                    // The restored city is highlighted and its fragment is added at once, not when
                    // it is tapped.
                    if (selected != null && selected.getCityId().equals(city.getCityId())) {
                        adapter.selectPosition(i);
                        currentContainer.setVisibility(VISIBLE);
                        // The false flag marks this fragment as already added, so showFragmentAt
                        // shows it again instead of adding it twice.
                        fragmentEntries.add(new FragmentInfo(fragment, false, city.getChineseName()));
                        // In a town-level restore, the fragment is added as a side column and the
                        // child panel is laid out at once without animation. In a district-level
                        // restore, it is added as the white, active level.
                        if (parentCity != null) {
                            fragment.setWhiteBackground(false);
                            activity.getSupportFragmentManager().beginTransaction()
                                    .add(AppResources.Ids.current_container, fragment)
                                    .show(fragment)
                                    .commitAllowingStateLoss();
                            currentFragment = fragment;

                            townTab.setVisibility(VISIBLE);
                            townTab.setSelectStatus(true);
                            selectedTab = townTab;
                            showChildPanel(parentCity, true);
                        } else {
                            fragment.setWhiteBackground(true);

                            activity.getSupportFragmentManager().beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                    .add(AppResources.Ids.current_container, fragment)
                                    .show(fragment)
                                    .commitAllowingStateLoss();
                            currentFragment = fragment;
                        }
                    } else {
                        // A true flag means not yet added, so showFragmentAt adds it on the first
                        // tap.
                        fragmentEntries.add(new FragmentInfo(fragment, true, city.getChineseName()));
                    }
                }
            }

            @Override
            public void onFail(@NonNull ApiError error) {

            }
        });
    }

    private void showChildPanel(SiteCityResp parentCity, boolean layout) {
        // A null parent leaves the panel untouched.
        if (parentCity == null) {
            return;
        }

        // When layout is true, the margin jumps straight to -panelWidth, which is used on restore.
        // Otherwise the slide is animated, but only from a margin of 0, so repeated picks at the
        // district level do not slide again.
        if (layout) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
            params.setMarginStart(-panelWidth);
            slidePanel.setLayoutParams(params);
        } else {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) slidePanel.getLayoutParams();
            if (params.getMarginStart() == 0) {
                final ValueAnimator slideAnim = ValueAnimator.ofInt(0, panelWidth);
                slideAnim.addUpdateListener(anim -> applySlideMargin(params, anim));
                slideAnim.setTarget(slidePanel);
                slideAnim.setDuration(300);
                slideAnim.start();
            }
        }

        childContainer.setVisibility(VISIBLE);
        // The previous child fragment is removed synchronously before the new one is added, so both
        // never show at once in the child container. A new fragment is always created, even for
        // the same parent.
        if (childFragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .remove(childFragment)
                    .commitNowAllowingStateLoss();
        }
        // The fragment lists the children of parentCity's id. Any pick in it closes the panel
        // through onChildCitySelected.
        LowerCityFragment fragment = LowerCityFragment.newInstance(parentCity.getCityId(), parentCity);
        fragment.setCityClient(cityClient);
        fragment.setWhiteBackground(true);
        fragment.setOnCitySelectedListener(this::onChildCitySelected);
        activity.getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(AppResources.Ids.child_container, fragment)
                .show(fragment)
                .commitAllowingStateLoss();
        childFragment = fragment;
    }

    /**
     * Holds the view weakly, so a delayed message never keeps it alive. handleMessage receives
     * null once the view is gone.
     */
    static class LowerCityHandler extends WeakReferenceHandler<ChooseLowerCityExpandView> {

        public LowerCityHandler(Looper looper, ChooseLowerCityExpandView ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(ChooseLowerCityExpandView ref, Message msg) {
            if (ref == null) {
                return;
            }

            // msg.obj is unboxed from the Boolean that the senders pass to Message.obtain.
            switch (msg.what) {
                case MSG_SET_LIST_WIDTH:
                    ref.setListContainerWidth((Boolean) msg.obj);
                    break;
                case MSG_SET_CURRENT_WIDTH:
                    ref.setCurrentContainerWidth((Boolean) msg.obj);
                    break;
                case MSG_SET_CHILD_WIDTH:
                    ref.setChildContainerWidth((Boolean) msg.obj);
                    break;
                case MSG_HIDE_CURRENT:
                    // Folds the layout to the list alone. The end state matches onSlideOutUpdate
                    // at 0, except that the child container's visibility is left as it is.
                    ref.currentContainer.setVisibility(GONE);
                    ref.setListContainerWidth(true);
                    ref.setCurrentContainerWidth(false);
                    ref.setChildContainerWidth(false);
                    break;
            }
        }
    }

    /**
     * Receives the final pick. It is called after the panel is hidden and never with null.
     */
    public interface SelectLowerCityListener {
        void onCitySelected(SiteCityResp siteCity);
    }
}
