/*
 * Builds a server-configured "mine" page inside a pull-to-refresh, scrolling layout. loadData
 * resets the login state and card count, then asks the MineClient for the page structure. Both the
 * success and failure callbacks store the structure and refresh the title bar. They then call
 * rebuildPage, which empties the content layout, adds one themed member card and the listed
 * components, and paints the scroll background. Next, requestPageData fetches member and order
 * info, and those callbacks push data into the views just built. initView must run before
 * setPossessActivity or any rebuild, because it creates the three reused card views.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MineNumberOption;
import cn.calsaza.nativeui.server.resp.MinePageScrollInfoResp;
import cn.calsaza.nativeui.server.resp.MinePageStructureResp;
import cn.calsaza.nativeui.server.resp.MyOrderInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.databinding.ViewCustomMinePageBinding;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义-我的页面
 */
public class CustomMinePageView extends BaseBindingView<ViewCustomMinePageBinding> {

    /**
     * Must be set through the setter or reload before loadData, since requestPageStructure calls
     * it without a null check.
     */
    private MineClient mineClientFactory; //供应商：获取页面数据
    private OnClickBusinessListener onClickBusinessListener; //点击联动ID监听
    private BaseFragment possessFragment; //依附Fragment
    private BaseActivity possessActivity; //依附Activity
    /**
     * Recomputed in loadData from whether the current user id is empty. While true, rebuildPage
     * drops the wechat and adv components and caps the others.
     */
    private boolean notLoggedIn; //是否未登录
    /**
     * Reset to 0 only in loadData and counted up by rebuildPage for order, finance, icons and list
     * components while logged out. For example, components icons, list, order, finance give three
     * cards, and finance is skipped once the count reaches 3.
     */
    private int cardCount = 0; //未登录：已添加的卡片数量
    /**
     * Equals 44dp plus the status bar height, set in setPossessActivity. It stays 0 until that
     * call.
     */
    private int scrollThreshold; //标题栏显示的滚动阈值
    /**
     * Forwarded to getPageStructure on every structure request.
     */
    private boolean previewMode; //是否为预览模式
    /**
     * Derived in bindMemberInfo from the latest member info. It is false when that info is null.
     */
    private boolean staff; //会员是否为员工

    private MinePageStructureResp pageStructure; //结构信息
    /**
     * These three views are created once in initView and re-added to contentLayout on each rebuild
     * instead of being recreated.
     */
    private MineOrderCardView orderCardView; //订单区域
    private MineFinanceCardView financeCardView; //财务区及扩展卡片
    private MinePublicAccountCardView publicAccountCardView; //关注公众号
    /**
     * The three lists are cleared and refilled by each rebuildPage, so bindMemberInfo and the
     * animation calls only reach views of the current build.
     */
    private final List<MineIconsCardView> iconsCardViews = new ArrayList<>(); //图标卡片区
    private final List<MineListNavCardView> listNavCardViews = new ArrayList<>(); //列表卡片区
    private final List<MineAdvCardView> advCardViews = new ArrayList<>(); //广告卡片区（多张卡片）
    /**
     * After a rebuild, at most one of the three styled member cards is non-null, picked by the
     * card theme.
     */
    private MineMemberCardStyle1View memberCardStyle1View; //我的会员信息，风格1
    private MineMemberCardStyle3View memberCardStyle3View; //我的会员信息，风格3
    private MineMemberCardStyle4View memberCardStyle4View; //我的会员信息，风格4
    /**
     * Holds the last order info result, or null after a failed request.
     */
    private MyOrderInfoResp orderInfo;
    private MemberBasicInfoResp memberInfo;

    public CustomMinePageView(@NonNull Context context) {
        super(context);
    }

    public CustomMinePageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMinePageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //绑定会员基础信息
    private void bindMemberInfo(MemberBasicInfoResp memberBasicInfo){

        // Stored before the binding check, so isStaff still answers after the binding is gone. A
        // failed request arrives here as null and sets staff to false.
        memberInfo = memberBasicInfo;
        staff = memberInfo != null && memberInfo.isStaff();

        // Response callbacks can arrive after the binding is released, and every step below needs
        // the bound views.
        if (getBinding() == null) return;

        //会员基础信息
        getBinding().titleBar.refreshUserInfo(memberBasicInfo);

        //更新会员基础信息子卡片
        bindMemberCards(memberInfo);

        //财务信息
        financeCardView.bindMemberInfo(memberBasicInfo);

        //关注公众号
        publicAccountCardView.setHidden(memberBasicInfo != null && memberBasicInfo.isFollowPublicAccount());

        //图标按钮带有数量信息
        if (!iconsCardViews.isEmpty()) {
            // These lists were filled by the rebuildPage that ran just before requestPageData, so
            // the hints reach the current cards.
            for (MineIconsCardView view : iconsCardViews) {
                view.updateCheckInHint(memberBasicInfo);
            }
        }

        //菜单列表带有数量信息
        if (!listNavCardViews.isEmpty()) {
            for (MineListNavCardView view : listNavCardViews) {
                view.updateCheckInHint(memberBasicInfo);
            }
        }
    }

    /**
     * Only the card created for the current theme is non-null. If rebuildPage returned before
     * creating a card, this does nothing.
     */
    private void bindMemberCards(MemberBasicInfoResp memberBasicInfo) {
        if (memberCardStyle1View != null){
            //会员信息
            memberCardStyle1View.bindUserInfo(memberBasicInfo);
        }
        if (memberCardStyle3View != null){
            //会员信息
            memberCardStyle3View.setMemberInfo(memberBasicInfo);
        }
        if (memberCardStyle4View != null){
            //会员信息
            memberCardStyle4View.updateMemberInfo(memberBasicInfo);
        }
    }

    //请求数据
    private void requestPageStructure(){

        // Both outcomes end the same way: store the structure, refresh the title bar, rebuild,
        // then request member and order data. Failure does this with a null structure.
        mineClientFactory.getPageStructure(previewMode, new ResultCallback<MinePageStructureResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {

                // A null structure makes rebuildPage stop right after clearing the old content,
                // and it makes requestPageData send empty need-data strings.
                CustomMinePageView.this.pageStructure = null;

                if(getBinding() == null) return;

                // Passing nulls resets the sticky title bar style when no structure is available.
                getBinding().titleBar.refreshStickyStyle(null, null);

                rebuildPage();

                // Member and order info are still fetched, so the title bar, finance card and
                // order counts still get data on an empty page.
                requestPageData();
            }

            @Override
            public void onSuccess(MinePageStructureResp minePageStructure) {
                CustomMinePageView.this.pageStructure = minePageStructure;

                if(getBinding() == null) return;


                // The title bar styling comes from the same card and page info that rebuildPage
                // reads next.
                getBinding().titleBar.refreshStickyStyle(minePageStructure.getMineMemberCenterCard(), minePageStructure.getMinePageInfo());

                //构建页面
                rebuildPage();

                //获取页面数据
                requestPageData();
            }
        });
    }

    //根据结构重新搭建页面
    private void rebuildPage() {
        // Clearing first lets the reused order, finance and public account views be added again.
        // Android's addView throws IllegalStateException for a view that still has a parent.
        if (getBinding() != null) {
            getBinding().contentLayout.removeAllViews();
            getBinding().contentLayout.removeAllViewsInLayout();
        }
        iconsCardViews.clear();
        listNavCardViews.clear();
        advCardViews.clear();
        // The styled card references are dropped so bindMemberCards and the animation calls never
        // touch cards from an earlier build.
        memberCardStyle1View = null;
        memberCardStyle3View = null;
        memberCardStyle4View = null;

        // Reached after a failed structure request, which leaves the content empty.
        if (pageStructure == null) return;

        //会员中心卡片为空时，不构建页面
        MineMemberCenterCardResp mineMemberCenterCardResp = pageStructure.getMineMemberCenterCard();
        // Without member center card data, no member card, component or background is built, and
        // the page stays empty.
        if (mineMemberCenterCardResp == null) return;

        //控制内容区域布局
        int theme = mineMemberCenterCardResp.getTheme();
        // Read here but only used at the end, for the scroll background, which is skipped if it is
        // null.
        MinePageScrollInfoResp minePageScrollInfoResp = pageStructure.getMinePageInfo();

        //用户中心地址
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // The user center address comes from the saved app config's user index. Without a config
        // it is the base URL with "/u" appended. It is passed to both option list builders.
        String loginRegisterDomain = appConfigModel == null ? AppUrls.getInstance().getBaseUrl() + "/u" : appConfigModel.getUserIndex();
        List<MineFinanceOption> allFinanceOptionList = pageStructure.getAllFinanceOptionList(context, loginRegisterDomain);
        // Number options get the current user id, which is empty when logged out. Only the default
        // theme card uses them.
        List<MineNumberOption> allNumberOptionList = pageStructure.getAllNumberOptionList(context, UserSessionStore.getCurrentUserId(context), loginRegisterDomain);

        //我的会员信息
        switch (theme) {
            // Theme 3 builds the style 3 card. Its branch clicks go to onCardStyle3BranchClick.
            case 3:
                memberCardStyle3View = new MineMemberCardStyle3View(context);
                memberCardStyle3View.setPossessActivity(possessActivity);
                getBinding().contentLayout.addView(memberCardStyle3View, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                memberCardStyle3View.bindCardInfo(mineMemberCenterCardResp, pageStructure.getAllFinanceOptionList(context, loginRegisterDomain));
                memberCardStyle3View.setOnClickBusinessBranchListener((data, title) -> onCardStyle3BranchClick(data, title));
                break;
            // Theme 4 builds the style 4 card. It is filled with updateCardInfo instead of
            // bindCardInfo.
            case 4:
                memberCardStyle4View = new MineMemberCardStyle4View(context);
                memberCardStyle4View.setPossessActivity(possessActivity);
                getBinding().contentLayout.addView(memberCardStyle4View, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                memberCardStyle4View.updateCardInfo(mineMemberCenterCardResp, pageStructure.getAllFinanceOptionList(context, loginRegisterDomain));
                memberCardStyle4View.setOnClickBusinessBranchListener((data, title) -> onCardStyle4BranchClick(data, title));
                break;
            // Any theme other than 3 or 4 gets the style 1 card, which alone also binds the number
            // options.
            default:
                memberCardStyle1View = new MineMemberCardStyle1View(context);
                memberCardStyle1View.setPossessActivity(possessActivity);
                getBinding().contentLayout.addView(memberCardStyle1View, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                memberCardStyle1View.bindCardInfo(mineMemberCenterCardResp, pageStructure.getAllFinanceOptionList(context, loginRegisterDomain));
                memberCardStyle1View.bindNumberOptions(allNumberOptionList);
                memberCardStyle1View.setOnClickBusinessBranchListener((data, title) -> onCardStyle1BranchClick(data, title));
                break;
        }

        // The member card background is either a loaded image or a solid color. An empty color
        // string leaves the current background as it is. Color.parseColor throws
        // IllegalArgumentException for strings it cannot parse.
        if (mineMemberCenterCardResp.isBgImage()) {
            ImageLoader.loadStringSigned(context, mineMemberCenterCardResp.getBgImage(), 0, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, getBinding().memberCardBg);
        } else {
            String bgColor = mineMemberCenterCardResp.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                getBinding().memberCardBg.setBackgroundColor(Color.parseColor(bgColor));
            }
        }

        //构建其余组件
        List<MinePageStructureResp.MineComponentInfo> mineComponentList = pageStructure.getMineComponentList();
        // An empty or missing component list returns here, so the bottom spacer and the scroll
        // background below are not applied.
        if (mineComponentList == null || mineComponentList.isEmpty()) return;
        for (MinePageStructureResp.MineComponentInfo componentInfo : mineComponentList) {
            if (componentInfo == null) continue;
            // Type names outside the listed cases add nothing and do not count toward the
            // logged-out cap.
            switch (componentInfo.getTypename()) {
                case "order": //订单展示
                    // This continue moves on to the next component in the loop, not just out of
                    // the switch.
                    if (notLoggedIn && cardCount >= 3) continue;
                    getBinding().contentLayout.addView(orderCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    orderCardView.bindCard(componentInfo.getMineOrderCardResp());
                    // Only logged-out builds count cards. Logged-in builds add every order,
                    // finance, icons and list component.
                    if (notLoggedIn) cardCount++;
                    break;
                case "finance": //财务信息
                    if (notLoggedIn && cardCount >= 3) continue;
                    getBinding().contentLayout.addView(financeCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    financeCardView.bindFinanceCard(componentInfo.getMineFinanceCardResp(), allFinanceOptionList);
                    if (notLoggedIn) cardCount++;
                    break;
                case "wechat": //关注公众号
                    // The public account card is never shown to logged-out users and does not use
                    // up one of the three slots.
                    if (notLoggedIn) continue;
                    // Whether it stays visible is decided later by bindMemberInfo, which hides it
                    // when the member already follows.
                    getBinding().contentLayout.addView(publicAccountCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    publicAccountCardView.bindData(componentInfo.getMinePublicAccountCardResp());
                    break;
                case "icons": {
                    if (notLoggedIn && cardCount >= 3) continue;
                    // A new icons card is made for each icons component, so a structure can hold
                    // several. Each is kept for the check-in hint updates.
                    MineIconsCardView iconsCardView = new MineIconsCardView(context);
                    iconsCardView.setPossessActivity(possessActivity);
                    getBinding().contentLayout.addView(iconsCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    iconsCardView.bindIconsCard(componentInfo.getMineIconsCardResp());
                    iconsCardViews.add(iconsCardView);
                    if (notLoggedIn) cardCount++;
                    break;
                }
                case "list": {
                    if (notLoggedIn && cardCount >= 3) continue;
                    MineListNavCardView listNavCardView = new MineListNavCardView(context);
                    listNavCardView.setPossessActivity(possessActivity);
                    getBinding().contentLayout.addView(listNavCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    listNavCardView.bindNavCard(componentInfo.getMineListNavCardResp());
                    listNavCardViews.add(listNavCardView);
                    if (notLoggedIn) cardCount++;
                    break;
                }
                // Ads are skipped for logged-out users. Each one is added with scrolling stopped
                // until startAnimations is called.
                case "adv": {
                    if (notLoggedIn) continue;
                    MineAdvCardView advCardView = new MineAdvCardView(context);
                    advCardView.setPossessFragment(possessFragment);
                    getBinding().contentLayout.addView(advCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    advCardView.bindCard(componentInfo.getMineAdvCardResp());
                    advCardView.stopScroll();
                    advCardViews.add(advCardView);
                    break;
                }
                // Title separators are added whatever the login state, and they are not counted
                // toward the cap.
                case "title":
                    MineSeparateTitleCardView mineSeparateTitleCardView = new MineSeparateTitleCardView(context);
                    mineSeparateTitleCardView.setPossessFragment(possessFragment);
                    getBinding().contentLayout.addView(mineSeparateTitleCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mineSeparateTitleCardView.bindData(componentInfo.getMineSeparateTitleCardResp());
                    break;
            }
        }

        //设置底部间距
        Space space = new Space(context);
        // A 30dp spacer closes the content so the last card does not sit flush with the bottom.
        getBinding().contentLayout.addView(space, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 30.0F)));

        //滚动区域背景色
        if (minePageScrollInfoResp == null) return;
        // In gradient mode, three stacked views paint the background: a solid start-color band, a
        // 70dp start-to-end gradient, then the end color. Otherwise color 1 is used as a flat
        // fill.
        if (minePageScrollInfoResp.isShowGradientBg()) {
            // The flat background is made transparent so the gradient views behind it show
            // through.
            getBinding().scrollContentBg.setBackgroundColor(0); //设置透明背景色
            getBinding().gradientTopView.setVisibility(View.VISIBLE);
            getBinding().gradientMiddleView.setVisibility(View.VISIBLE);
            getBinding().gradientBottomView.setVisibility(View.VISIBLE);
            // Sizing waits for a layout pass in which the scroll content is taller than 10px. The
            // listener then removes itself, so the sizing runs once per rebuild.
            getBinding().nestedScrollView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding().nestedScrollView.getChildAt(0).getHeight() > 10) {
                        getBinding().nestedScrollView.getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        //头部区域总高度
                        float totalHeaderHeight = getBinding().headerLayout.getChildAt(0).getMeasuredHeight() + (possessActivity == null ? 0 : possessActivity.getStatusBarHeight());

                        //渐变色
                        float startY = minePageScrollInfoResp.getGradientBgStartYPercent();
                        // An empty color string becomes transparent, so one missing color fades to
                        // or from nothing.
                        int startColor = TextUtils.isEmpty(minePageScrollInfoResp.getGradientBgColor1()) ? Color.TRANSPARENT : Color.parseColor(minePageScrollInfoResp.getGradientBgColor1());
                        int endColor = TextUtils.isEmpty(minePageScrollInfoResp.getGradientBgColor2()) ? Color.TRANSPARENT : Color.parseColor(minePageScrollInfoResp.getGradientBgColor2());
                        // The top band is a fraction of the header height plus the status bar. For
                        // example, a 300px header with a 60px status bar and a start fraction of
                        // 0.5 gives a 180px band.
                        getBinding().gradientTopView.getLayoutParams().height = (int) (totalHeaderHeight * startY);
                        getBinding().gradientTopView.setBackgroundColor(startColor);
                        getBinding().gradientMiddleView.getLayoutParams().height = DensityUtil.dp2px(context, 70.0F);
                        getBinding().gradientMiddleView.setBackground(ImageUtils.createGradientDrawable(context, new int[]{startColor, endColor}, GradientDrawable.Orientation.TOP_BOTTOM, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F));
                        getBinding().gradientBottomView.setBackgroundColor(endColor);
                    }
                }
            });
        } else {
            // The gradient views are hidden in case an earlier build showed them.
            getBinding().gradientTopView.setVisibility(View.GONE);
            getBinding().gradientMiddleView.setVisibility(View.GONE);
            getBinding().gradientBottomView.setVisibility(View.GONE);
            // With no color 1, the flat background keeps whatever color it had.
            if (!TextUtils.isEmpty(minePageScrollInfoResp.getGradientBgColor1())) {
                getBinding().scrollContentBg.setBackgroundColor(Color.parseColor(minePageScrollInfoResp.getGradientBgColor1()));
            }
        }

    }

    /**
     * The need-data strings come from the page info, or are empty when there is no structure. The
     * two requests run independently.
     */
    private void requestPageData(){
        //组件信息
        MinePageScrollInfoResp minePageScrollInfoResp = pageStructure == null ? null : pageStructure.getMinePageInfo();
        requestMemberBasicInfo(UserSessionStore.getCurrentUserId(context), minePageScrollInfoResp == null ? "" : minePageScrollInfoResp.getInfoNeedData());

        //订单信息
        requestOrderInfo(minePageScrollInfoResp == null ? "" : minePageScrollInfoResp.getOrderNeedData());
    }

    //会员基础信息
    private void requestMemberBasicInfo(String memberId, String appInitNeedData) {

        // Success and failure both go through bindMemberInfo. Failure passes null, which clears
        // staff and memberInfo.
        mineClientFactory.getMemberBasicInfo(memberId, appInitNeedData, new ResultCallback<MemberBasicInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                bindMemberInfo(null);
            }

            @Override
            public void onSuccess(MemberBasicInfoResp memberBasicInfo) {
                bindMemberInfo(memberBasicInfo);
            }
        });
    }

    //请求订单总数量
    private void requestOrderInfo(String orderNeedData) {

        mineClientFactory.getOrderInfo(orderNeedData, new ResultCallback<MyOrderInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // The stored info is cleared even when the binding is gone. The card update is
                // skipped in that case.
                orderInfo = null;
                if (getBinding() == null) return;
                // Passing null clears any counts the order card showed before.
                orderCardView.setOrderCounts(null);
            }

            @Override
            public void onSuccess(MyOrderInfoResp orderInfo) {
                CustomMinePageView.this.orderInfo = orderInfo;
                if (getBinding() == null) return;
                // The order card is reused across rebuilds, so the counts land on it even if it
                // was not re-added this time.
                orderCardView.setOrderCounts(CustomMinePageView.this.orderInfo);
            }
        });
    }

    //下拉刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // loadData only starts asynchronous requests, so the refresh indicator is finished right
        // away instead of waiting for the responses.
        loadData();
        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void initView() {
        // Event wiring and the three reused card views are set up here. setPossessActivity and
        // rebuildPage both use these views, so this must run first.
        super.initView();

        //刷新
        getBinding().refreshLayout.setOnRefreshListener(this::onRefresh);

        //滚动监听
        getBinding().nestedScrollView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar is transparent while logged out. Otherwise it is hidden below the
                // threshold and opaque at or beyond it. For example, with a 204px threshold,
                // scrollY 150 gives 0 and scrollY 210 gives 1.
                if (getBinding() != null) getBinding().titleBar.setViewAlpha(notLoggedIn ? 0 : scrollY < scrollThreshold ? 0 : 1);
            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {

            }
        });

        //我的订单
        orderCardView = new MineOrderCardView(context);

        //财务区及扩展卡片
        financeCardView = new MineFinanceCardView(context);

        //关注公众号区域
        publicAccountCardView = new MinePublicAccountCardView(context);
    }

    public void loadData() {
        // The logged-out card cap starts over for the build that this load triggers.
        cardCount = 0;
        // Login is judged solely by whether a current user id is stored.
        notLoggedIn = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        //请求基础数据
        requestPageStructure();
    }

    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    public void setOnClickBusinessListener(OnClickBusinessListener onClickBusinessListener) {
        this.onClickBusinessListener = onClickBusinessListener;
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        // A null activity is ignored, keeping the previous activity and threshold.
        if (possessActivity == null) return;
        this.possessActivity = possessActivity;
        // This threshold drives the title bar fade in the scroll listener.
        this.scrollThreshold = DensityUtil.dp2px(context, 44.0F) + possessActivity.getStatusBarHeight();
        if (getBinding() != null) {
            getBinding().titleBar.setPossessActivity(possessActivity);
        }
        // These views come from initView, so this call is only valid once initView has run.
        orderCardView.setPossessActivity(possessActivity);
        financeCardView.setPossessActivity(possessActivity);
        publicAccountCardView.setPossessActivity(possessActivity);
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * Reflects the latest member info response, and is false before one arrives or after a
     * failure.
     */
    public boolean isStaff() {
        return staff;
    }

    /**
     * Restarts what stopAnimations paused: ad scrolling plus the current themed member card's own
     * resume or animation call.
     */
    public void startAnimations() {
        if (advCardViews != null && !advCardViews.isEmpty()) {
            for (MineAdvCardView advView : advCardViews) {
                if (advView == null) continue;
                advView.startScroll();
            }
        }
        if (memberCardStyle1View != null){
            memberCardStyle1View.onResume();
        }
        if (memberCardStyle3View != null){
            memberCardStyle3View.startAnimations();
        }
        if (memberCardStyle4View != null){
            memberCardStyle4View.startAnimations();
        }
    }

    /**
     * Each themed card has its own pause call: onPause for style 1, releaseVipCard for style 3,
     * stopVipAnimation for style 4.
     */
    public void stopAnimations() {
        if (advCardViews != null && !advCardViews.isEmpty()) {
            for (MineAdvCardView advView : advCardViews) {
                if (advView == null) continue;
                advView.stopScroll();
            }
        }
        if (memberCardStyle1View != null){
            memberCardStyle1View.onPause();
        }
        if (memberCardStyle3View != null){
            memberCardStyle3View.releaseVipCard();
        }
        if (memberCardStyle4View != null){
            memberCardStyle4View.stopVipAnimation();
        }
    }

    /**
     * Swaps in a new client, scrolls the content back to the top and hides the title bar before
     * reloading. The refreshText call that follows does nothing in this class.
     */
    public void reload(MineClient mineClientFactory) {
        if (getBinding() != null) {
            getBinding().contentLayout.scrollTo(0, 0);
            getBinding().titleBar.setViewAlpha(0);
        }
        this.mineClientFactory = mineClientFactory;
        loadData();

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewCustomMinePageBinding createBinding() {
        // Inflates the layout straight into this view, which becomes its parent.
        return ViewCustomMinePageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Receives the clicked entry's title as businessId, together with the member's current staff
     * flag.
     */
    public interface OnClickBusinessListener {
        void onBusinessClick(String businessId, boolean staff);
    }

    private void onCardStyle3BranchClick(CustomHomeLinkInfoResp data, String title) {
        // Only the title is forwarded. The link data is not used, and staff reflects the latest
        // bindMemberInfo call.
        if (onClickBusinessListener != null) onClickBusinessListener.onBusinessClick(title, staff);
    }

    private void onCardStyle4BranchClick(CustomHomeLinkInfoResp data, String title) {
        // Handles style 4 branch clicks the same way as style 3.
        if (onClickBusinessListener != null) onClickBusinessListener.onBusinessClick(title, staff);
    }
    
    private void onCardStyle1BranchClick(CustomHomeLinkInfoResp data, String title) {
        // Handles style 1 branch clicks the same way as style 3.
        if (onClickBusinessListener != null) onClickBusinessListener.onBusinessClick(title, staff);
    }
}
