/*
 * Builds a merchant "mine" page from server data inside a pull-to-refresh scroll container.
 * Loading is a chain of requests. reloadData fetches merchant privileges, and its result (or null
 * on failure) triggers the page-structure request. rebuildContent then turns the structure's
 * component list into card views in layoutContent. Only after that is member info fetched and
 * pushed into the sticky bar and member card. The responses are kept in fields so later steps and
 * rebinds can reuse them. The sticky bar fades in past a scroll threshold, and
 * pauseCards/resumeCards start and stop the animated cards built since the last reload.
 */
package cn.calsaza.uikit.ui.mine.widget;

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

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.BusinessMineDataGroupCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.BusinessMinePageScrollInfoResp;
import cn.calsaza.nativeui.server.resp.BusinessMinePageStructureResp;
import cn.calsaza.nativeui.server.resp.BusinessMineVIPCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomBusinessMinePageBinding;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.callback.ResultCallback;

import error.ApiError;


import java.util.ArrayList;
import java.util.List;

public class CustomBusinessMinePageView extends BaseBindingView<ViewCustomBusinessMinePageBinding> {
    /**
     * Scroll offset in pixels at which the sticky bar becomes opaque; it is computed in
     * setPossessFragment and stays 0 until that runs.
     */
    private int scrollThreshold;
    /**
     * Latest member response, or null after a failed request; it is read by the member card and
     * sticky bar whenever they are rebound.
     */
    private BusinessMemberBasicInfoResp memberInfo;
    /**
     * Merchant privileges from the first request of each reload, or null on failure.
     * rebuildContent reads it to filter components and decide on the VIP card, so it must be set
     * before the structure is rendered.
     */
    private BusinessMineMerchantPrivilegeResp merchantPrivilege;
    private BusinessMinePageStructureResp pageStructure;
    private BusinessMinePageScrollInfoResp pageScrollInfo;
    /**
     * Client for every request made here; it must be assigned through reset or
     * setMineClientFactory before reloadData or checkOwner run.
     */
    private MineClient mineClientFactory;
    private HomeDropdownMenuPopup dropdownMenu;
    private BaseFragment possessFragment;
    private BusinessMineMemberCardView memberCard;
    private MinePublicAccountCardView publicAccountCard;
    /**
     * Collects roll-notification cards so pauseCards/resumeCards can reach them. Only reloadData
     * clears it; rebuildContent only appends.
     */
    private final List<BusinessMineRollNotificationCardView> rollNotificationCards = new ArrayList<>();
    /**
     * Collects ad banner cards for pause/resume; it is cleared in reloadData, not in
     * rebuildContent.
     */
    private final List<BusinessMineAdvCardView> advCards = new ArrayList<>();
    /**
     * Set once the merchant VIP card has been put into layoutContent during the current rebuild,
     * so it is inserted at most once.
     */
    private boolean noVipCardAdded = false;
    /**
     * VIP card created by the latest "busiVip" component of the current rebuild; it is kept so a
     * later loop pass can insert it at the requested index.
     */
    private BusinessMineMerchantVIPCardView merchantVipCard;
    /**
     * Refreshed on each reloadData from whether the session user id is empty. It controls the
     * VIP-card rule and keeps the sticky bar hidden.
     */
    private boolean notLoggedIn;
    /**
     * Passed to the page-structure request; it only takes effect on the next reload.
     */
    private boolean previewMode;
    /**
     * Separate from memberInfo and supplied from outside; only its public-account follow flag is
     * used, to hide the public-account card.
     */
    private MemberBasicInfoResp memberBasicInfo;
    private OnClickMineListener clickMineListener;

    public CustomBusinessMinePageView(@NonNull Context context) {
        super(context);
    }

    public CustomBusinessMinePageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBusinessMinePageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the member response and rebinds every view that depends on it. Each view is
     * null-checked because the member card and public-account card exist only if the last
     * structure contained those components.
     */
    private void applyMemberInfo(final BusinessMemberBasicInfoResp resp) {
        memberInfo = resp;
        if (getBinding() != null) {
            getBinding().stickyBar.bindBasicInfo(memberInfo, merchantPrivilege);
        }
        if (memberCard != null) {
            memberCard.bindUserInfo(memberInfo, merchantPrivilege);
        }
        if (publicAccountCard != null) {
            // Hidden only when the externally supplied basic info says the account is already
            // followed; with no basic info the card stays visible.
            publicAccountCard.setHidden(memberBasicInfo != null && memberBasicInfo.isFollowPublicAccount());
        }
    }

    /**
     * Last step of the load chain, run after the content is rebuilt so that memberCard already
     * exists to receive the data.
     */
    private void requestMemberInfo() {
        mineClientFactory.getMemberBasicInfo(new NetworkCallbacks.ResultCallback<BusinessMemberBasicInfoResp, ApiError>() {
            @Override
            public void onSuccess(BusinessMemberBasicInfoResp resp) {
                applyMemberInfo(resp);
            }

            @Override
            public void onFail(ApiError e) {
                // Failure is applied as null, so views fall back to their no-member state rather
                // than keeping stale data.
                applyMemberInfo(null);
            }
        });
    }

    /**
     * Runs after the privilege request finishes, so merchantPrivilege is already settled when
     * rebuildContent filters components.
     */
    private void requestPageStructure() {
        mineClientFactory.getBusinessPageStructure(previewMode, new NetworkCallbacks.ResultCallback<BusinessMinePageStructureResp, ApiError>() {
            @Override
            public void onSuccess(BusinessMinePageStructureResp resp) {
                pageStructure = resp;
                rebuildContent();
                onStructureLoaded();
            }

            @Override
            public void onFail(ApiError e) {
                // On failure the content is still rebuilt with a null structure, which empties
                // layoutContent, and member info is still requested.
                pageStructure = null;
                rebuildContent();
                onStructureLoaded();
            }
        });
    }

    /**
     * Clears layoutContent and rebuilds it from pageStructure in component order. References to
     * the optional cards are reset first, so stale views from a previous structure are never
     * rebound. An empty or missing component list leaves the page blank, without even the bottom
     * spacer or background setup.
     */
    private synchronized void rebuildContent() {
        if (getBinding() != null) {
            getBinding().layoutContent.removeAllViews();
            getBinding().layoutContent.removeAllViewsInLayout();
        }

        memberCard = null;
        publicAccountCard = null;
        noVipCardAdded = false;

        merchantVipCard = null;

        if (pageStructure == null) {
            return;
        }

        pageScrollInfo = pageStructure.getPageInfo();
        List<BusinessMinePageStructureResp.BusinessMineComponentInfo> componentList =
                pageStructure.getComponentList();
        // The index is a child position in layoutContent, not in componentList. Components skipped
        // by filtering or unknown types do not take a position.
        int noVIPMerchantCardIndex = pageStructure.getNoVIPMerchantCardIndex(); // 商家会员卡索引
        if (componentList == null || componentList.isEmpty()) {
            return;
        }

        // Joined only to test for emptiness; membership is checked against the list itself.
        List<String> allModuleList = merchantPrivilege == null ? null : merchantPrivilege.getAllModuleList();
        String allString;
        if (allModuleList != null && !allModuleList.isEmpty()) {
            allString = String.join(",", allModuleList);
        } else {
            allString = "";
        }
        for (int i = 0; i < componentList.size(); i++) {
            BusinessMinePageStructureResp.BusinessMineComponentInfo child = componentList.get(i);
            if (child == null) {
                continue;
            }

            // A component hidden from non-VIP users is kept only if the merchant's modules allow
            // it. With no openVipMod, any module is enough. Otherwise openVipMod must be one of
            // the merchant's modules, so modules ["shop","job"] let openVipMod "job" pass. With
            // no privilege data the string is empty and every such component is skipped.
            if (!child.isShowToNoVip()) {
                String openVipMod = child.getOpenVipMod();
                if (TextUtils.isEmpty(openVipMod)) {
                    if (TextUtils.isEmpty(allString)) {
                        continue;
                    }
                } else {
                    if (TextUtils.isEmpty(allString) || !allModuleList.contains(openVipMod)) {
                        continue;
                    }
                }
            }

            // Deferred insertion of the VIP card. Suppose the index is 3 and "busiVip" came when
            // only the member card was present. The title and msg cards raise the child count to
            // 3, and then the next accepted component finds count == 3. The card goes in before
            // that component. If the list ends first, the card is never added. Index 0 is not
            // handled here; it is handled only in the "busiVip" case.
            if (!noVipCardAdded && merchantVipCard != null && noVIPMerchantCardIndex > 0) {
                // 添加会员卡
                if (noVIPMerchantCardIndex == getBinding().layoutContent.getChildCount()) {
                    noVipCardAdded = true;
                    getBinding().layoutContent.addView(merchantVipCard,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                }
            }

            // Each known type appends one card with full width and wrapped height; unknown type
            // names add nothing.
            switch (child.getTypename()) {
                case "busiInfo": {
                    // 商家信息头部
                    BusinessMineMemberCenterCardResp resp = child.getBusinessMineMemberCenterCardResp();
                    // The sticky bar gets the header data even when it is null and starts
                    // transparent until scrolling passes scrollThreshold.
                    getBinding().stickyBar.bindCardData(resp, pageScrollInfo);
                    getBinding().stickyBar.setViewAlpha(0f);
                    if (resp == null) {
                        // A null header response ends rebuildContent entirely, so later
                        // components, the bottom spacer and the background setup are all skipped.
                        return;
                    }
                    // Kept in a field so applyMemberInfo and checkOwner can rebind user data once
                    // the member request returns.
                    memberCard = new BusinessMineMemberCardView(context);
                    memberCard.setPossessFragment(possessFragment);
                    memberCard.setOnClickBusinessMineListener(new BusinessMineMemberCardView.OnClickBusinessMineListener() {
                        @Override
                        public void showDropdownMenu(CustomHomeDropdownMenuResp menuResp, View view, int height, int width, boolean scroll) {
                            // Both this card and the sticky bar share the single popup created in
                            // initView; before initView runs, the dropdown request is ignored.
                            if (dropdownMenu == null) {
                                return;
                            }
                            dropdownMenu.bind(menuResp);
                            dropdownMenu.setIconVisible(scroll);
                            dropdownMenu.showDropDown(view, height, width);
                        }

                        @Override
                        public void onTopRightClick() {
                            if (clickMineListener != null) {
                                clickMineListener.onClick();
                            }
                        }
                    });

                    getBinding().layoutContent.addView(memberCard,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    memberCard.bindCard(resp);
                    // Binds whatever member data is current, possibly from an earlier load,
                    // because the fresh member request starts only after this rebuild.
                    memberCard.bindUserInfo(memberInfo, merchantPrivilege);

                    getBinding().stickyBar.setOnClickBusinessMineStickyBarListener(
                            (menuResp, yOffset, height, scroll) -> onStickyBarClick(menuResp, yOffset, height, scroll)
                    );

                    // 设置背景
                    getBinding().ivHeaderBg.getLayoutParams().height = DensityUtil.dp2px(context, resp.getBgHeight());
                    // An image background clears any earlier color. In the color branch an empty
                    // color leaves the previous background untouched, and a color string must be
                    // in a form Color.parseColor accepts.
                    if (resp.isBgImage()) {
                        RequestOptions options = new RequestOptions().transform(new TopCropArcTransformation());
                        ImageLoader.loadStringWithListener(context, resp.getBgImage(), options, null, getBinding().ivHeaderBg);
                        getBinding().ivHeaderBg.setBackground(null);
                    } else {
                        String bgColor = resp.getBgColor();
                        if (!TextUtils.isEmpty(bgColor)) {
                            getBinding().ivHeaderBg.setBackgroundColor(Color.parseColor(bgColor));
                        }
                    }
                    break;
                }
                case "title": {
                    MineSeparateTitleCardView cardView = new MineSeparateTitleCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    cardView.bindBusinessData(child.getBusinessMineSeparateTitleCardResp());
                    break;
                }
                case "msg": {
                    BusinessMineRollNotificationCardView cardView = new BusinessMineRollNotificationCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    cardView.setMineClientFactory(mineClientFactory);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    // Registered for pauseCards/resumeCards so its rolling can be stopped when the
                    // page is not visible.
                    cardView.bindCard(child.getBusinessMineMsgNotificationCardResp());

                    rollNotificationCards.add(cardView);
                    break;
                }
                case "ibtns": {
                    BusinessMineEmphasisBtnGroupCardView cardView = new BusinessMineEmphasisBtnGroupCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    cardView.bindData(child.getBusinessMineEmphasisBtnGroupCardResp());
                    break;
                }
                case "order": {
                    BusinessMineOrderCardView cardView = new BusinessMineOrderCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    cardView.setMineClientFactory(mineClientFactory);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    cardView.bindCard(child.getBusinessMineOrderManageCardResp());
                    break;
                }
                case "listNav": {
                    BusinessMineListNavCardView cardView = new BusinessMineListNavCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    cardView.bindData(child.getBusinessMineListNavCardResp());
                    break;
                }
                case "adv": {
                    BusinessMineAdvCardView businessMineAdvCardView = new BusinessMineAdvCardView(context);
                    businessMineAdvCardView.setPossessFragment(possessFragment);
                    getBinding().layoutContent.addView(businessMineAdvCardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    businessMineAdvCardView.bindData(child.getBusinessMineAdvCardResp());
                    // Banners start stopped; resumeCards starts them.
                    businessMineAdvCardView.stopBanner();

                    this.advCards.add(businessMineAdvCardView);
                    break;
                }
                case "wechat": {
                    // Kept in a field so applyMemberInfo can hide it based on the public-account
                    // follow state.
                    publicAccountCard = new MinePublicAccountCardView(context);
                    getBinding().layoutContent.addView(publicAccountCard,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    publicAccountCard.bindBusinessData(child.getBusinessMinePublicAccountCardResp());
                    break;
                }
                case "storeMan": {
                    // 店铺管理
                    BusinessMineStoreServiceCardView cardView = new BusinessMineStoreServiceCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    cardView.setMineClientFactory(mineClientFactory);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Takes the privilege data as it is at build time; a later privilege change
                    // shows up only after another rebuild.
                    cardView.bindData(merchantPrivilege, child.getBusinessMineStoreMangeCardResp());
                    break;
                }
                case "busiVip": {
                    // 添加商家会员卡
                    boolean openMerchantPrivileges = merchantPrivilege != null && merchantPrivilege.isOpenMerchantPrivileges();
                    BusinessMineVIPCardResp vipCardResp = child.getBusinessMineVIPCardResp();
                    boolean vipShow = vipCardResp != null && vipCardResp.isVipShow();
                    if (!notLoggedIn && openMerchantPrivileges && !vipShow) {
                        break;
                    }

                    // The card is created even when one was already inserted, so a second
                    // "busiVip" replaces the field without being shown.
                    merchantVipCard = new BusinessMineMerchantVIPCardView(context);
                    merchantVipCard.setPossessFragment(possessFragment);
                    merchantVipCard.bindCard(vipCardResp);

                    if (noVipCardAdded) {
                        break;
                    }

                    // A negative index adds the card where "busiVip" sits. A non-negative index
                    // beyond the current child count defers it to the check at the top of the
                    // loop; an index already reached inserts it at that position.
                    if (noVIPMerchantCardIndex > getBinding().layoutContent.getChildCount()) {
                        break;
                    }

                    noVipCardAdded = true;
                    // Inserted at the index when it is 0 up to the current child count; -1 appends
                    // at the end.
                    getBinding().layoutContent.addView(merchantVipCard, noVIPMerchantCardIndex < 0 ? -1 : noVIPMerchantCardIndex,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    break;
                }
                case "jobMan": {
                    // 求职管理
                    BusinessMineJobManageCardView cardView = new BusinessMineJobManageCardView(context);
                    cardView.setPossessFragment(possessFragment);
                    getBinding().layoutContent.addView(cardView,
                            new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    cardView.bindData(child.getBusinessMineJobManageCardResp());
                    // Values are loaded with the job manager id list from the whole page
                    // structure, not from this component.
                    cardView.loadJobValues(mineClientFactory, pageStructure.getJobManagerIdList());
                    break;
                }
                case "dataCount": {
                    BusinessMineDataGroupCardResp resp = child.getBusinessMineDataGroupCardResp();
                    if (resp == null) {
                        break;
                    }
                    // Styles 2, 3 and 4 map to their own views; any other value, including 1,
                    // falls back to the style-1 card.
                    switch (resp.getStyle()) {
                        case 2: {
                            BusinessMineMemberDataCardStyle2View cardView = new BusinessMineMemberDataCardStyle2View(context);
                            cardView.setPossessFragment(possessFragment);
                            cardView.setMineClientFactory(mineClientFactory);
                            getBinding().layoutContent.addView(cardView,
                                    new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            cardView.bindCard(resp);
                            break;
                        }
                        case 3: {
                            BusinessMineMemberDataCardStyle3View cardView = new BusinessMineMemberDataCardStyle3View(context);
                            cardView.setPossessFragment(possessFragment);
                            cardView.setMineClientFactory(mineClientFactory);
                            getBinding().layoutContent.addView(cardView,
                                    new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            cardView.bindData(resp);
                            break;
                        }
                        case 4: {
                            BusinessMineMemberDataCardStyle4View cardView = new BusinessMineMemberDataCardStyle4View(context);
                            cardView.setPossessFragment(possessFragment);
                            cardView.setMineClientFactory(mineClientFactory);
                            getBinding().layoutContent.addView(cardView,
                                    new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            cardView.bindData(resp);
                            break;
                        }
                        default: {
                            BusinessMineMemberDataCardStyle1View cardView = new BusinessMineMemberDataCardStyle1View(context);
                            cardView.setPossessFragment(possessFragment);
                            cardView.setMineClientFactory(mineClientFactory);
                            getBinding().layoutContent.addView(cardView,
                                    new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            cardView.bindCard(resp);
                            break;
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // 添加底部空白View
        getBinding().layoutContent.addView(new Space(context), new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 30)));

        // Without page info the background views keep whatever state an earlier rebuild left them
        // in.
        if (pageScrollInfo == null) return;
        if (pageScrollInfo.isShowGradientBg()) {
            getBinding().layoutPageBg.setBackgroundColor(0);
            getBinding().viewGradientTop.setVisibility(VISIBLE);
            getBinding().viewGradientMiddle.setVisibility(VISIBLE);
            getBinding().viewGradientBottom.setVisibility(VISIBLE);

            // 设置渐变背景
            getBinding().scrollView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes before the content is taller than 10 pixels are ignored. After
                    // the first qualifying pass the listener unregisters itself, so the gradient
                    // is set up once per rebuild.
                    if (getBinding().scrollView.getChildAt(0).getHeight() > 10) {
                        getBinding().scrollView.getChildAt(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 设置渐变色
                        BaseActivity baseActivity = possessFragment == null ? null : (BaseActivity) possessFragment.getActivity();

                        // The reference height is the first top child's measured height plus the
                        // activity's status bar height, or 0 extra when there is no activity.
                        float height = getBinding().layoutTop.getChildAt(0).getMeasuredHeight() +
                                (baseActivity == null ? 0 : baseActivity.getStatusBarHeight());
                        // The top band covers this fraction of the reference height. For example,
                        // a height of 300 px and a start fraction of 0.5 give a 150 px solid
                        // color1 band.
                        float offset = pageScrollInfo.getGradientBgStartYPercent();

                        // An empty color becomes 0, which is fully transparent.
                        int color1 = TextUtils.isEmpty(pageScrollInfo.getGradientBgColor1()) ? 0 : Color.parseColor(pageScrollInfo.getGradientBgColor1());
                        int color2 = TextUtils.isEmpty(pageScrollInfo.getGradientBgColor2()) ? 0 : Color.parseColor(pageScrollInfo.getGradientBgColor2());

                        getBinding().viewGradientTop.getLayoutParams().height = (int) (height * offset);
                        getBinding().viewGradientTop.setBackgroundColor(color1);

                        // A fixed-height band blends color1 into color2 from top to bottom, and
                        // the bottom view continues in solid color2.
                        getBinding().viewGradientMiddle.getLayoutParams().height = DensityUtil.dp2px(context, 70);
                        getBinding().viewGradientMiddle.setBackground(ImageUtils.createGradientDrawable(context, new int[]{color1, color2}, GradientDrawable.Orientation.TOP_BOTTOM,
                                0f, 0,
                                0f, 0f, 0f, 0f
                        ));

                        getBinding().viewGradientBottom.setBackgroundColor(color2);
                    }
                }
            });
        } else {
            getBinding().viewGradientTop.setVisibility(GONE);
            getBinding().viewGradientMiddle.setVisibility(GONE);
            getBinding().viewGradientBottom.setVisibility(GONE);

            // With the gradient off, the first gradient color serves as a flat page background,
            // and an empty value keeps the current one.
            if (!TextUtils.isEmpty(pageScrollInfo.getGradientBgColor1())) {
                getBinding().layoutPageBg.setBackgroundColor(Color.parseColor(pageScrollInfo.getGradientBgColor1()));
            }
        }
    }

    /**
     * Member info is requested after the rebuild whether the structure request succeeded or
     * failed.
     */
    private void onStructureLoaded() {
        requestMemberInfo();
    }


    /**
     * First request of the load chain. The result is also published on HomeLinkRouter's static
     * field for code outside this view. Both outcomes go on to the structure request, so a
     * privilege failure only filters the page rather than blocking it.
     */
    private void requestMerchantPrivilege() {
        mineClientFactory.getMerchantPrivilege(new NetworkCallbacks.ResultCallback<BusinessMineMerchantPrivilegeResp, ApiError>() {
            @Override
            public void onSuccess(BusinessMineMerchantPrivilegeResp resp) {
                merchantPrivilege = resp;
                HomeLinkRouter.merchantPrivilege = resp;
                requestPageStructure();
            }

            @Override
            public void onFail(ApiError e) {
                merchantPrivilege = null;
                HomeLinkRouter.merchantPrivilege = null;
                requestPageStructure();
            }
        });
    }

    /**
     * The refresh indicator is dismissed as soon as the requests are started, not when they
     * complete.
     */
    private void onPullRefresh(final RefreshLayout refreshLayout) {
        reloadData();
        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    /**
     * Opens the shared popup anchored to the sticky bar at the given offset; scroll controls
     * whether the popup's icon is visible.
     */
    private void onStickyBarClick(CustomHomeDropdownMenuResp menuResp, int yOffset, int height, boolean scroll) {
        if (dropdownMenu == null) {
            return;
        }
        dropdownMenu.bind(menuResp);
        dropdownMenu.setIconVisible(scroll);
        dropdownMenu.showDropDown(getBinding().stickyBar, yOffset, height);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    protected ViewCustomBusinessMinePageBinding createBinding() {
        // Inflates with attachToRoot true, so the layout becomes this view's child.
        return ViewCustomBusinessMinePageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Returns the page to its initial state and reloads it with the given client. It scrolls the
     * content to the top and hides the sticky bar so the fade starts over from offset 0.
     */
    public void reset(MineClient mineClientFactory) {
        if (getBinding() != null) {
            getBinding().layoutContent.scrollTo(0, 0);
            getBinding().stickyBar.setViewAlpha(0f);
            getBinding().stickyBar.resetOffset();
        }

        this.mineClientFactory = mineClientFactory;
        reloadData();
        // refreshText has an empty body here, so this call has no visible effect in this class.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Stops banners and rolling notices on every card collected since the last reloadData.
     */
    public void pauseCards() {
        if (advCards != null && !advCards.isEmpty()) {
            for (BusinessMineAdvCardView advCard : advCards) {
                if (advCard == null) {
                    continue;
                }
                advCard.stopBanner();
            }
        }

        if (rollNotificationCards != null && !rollNotificationCards.isEmpty()) {
            for (BusinessMineRollNotificationCardView rollNotificationCard : rollNotificationCards) {
                if (rollNotificationCard == null) {
                    continue;
                }
                rollNotificationCard.stopRolling();
            }
        }
    }

    /**
     * Counterpart to pauseCards; it also starts the banners that rebuildContent left stopped.
     */
    public void resumeCards() {
        if (advCards != null && !advCards.isEmpty()) {
            for (BusinessMineAdvCardView advCard : advCards) {
                if (advCard == null) {
                    continue;
                }
                advCard.startBanner();
            }
        }

        if (rollNotificationCards != null && !rollNotificationCards.isEmpty()) {
            for (BusinessMineRollNotificationCardView rollNotificationCard : rollNotificationCards) {
                if (rollNotificationCard == null) {
                    continue;
                }
                rollNotificationCard.startRolling();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

       // Pull-to-refresh runs a full reload: privileges, then structure, then member info.
       getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            onPullRefresh(refreshLayout);
        });

        getBinding().scrollView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (getBinding() != null) {
                    // The sticky bar stays hidden for users who are not logged in, whatever the
                    // scroll position.
                    getBinding().stickyBar.setViewAlpha(!notLoggedIn && scrollY >= scrollThreshold ? 1f : 0f);
                }
            }

            @Override
            public void onScrollTop() {
            }

            @Override
            public void onScrollBottom() {
            }
        });

        // Created with the fragment known at this point; setPossessFragment updates it later.
        dropdownMenu = new HomeDropdownMenuPopup(context);
        dropdownMenu.setFragment(possessFragment);

        getBinding().stickyBar.setViewAlpha(0f);
    }

    public void setMemberBasicInfoResp(MemberBasicInfoResp memberBasicInfo) {
        this.memberBasicInfo = memberBasicInfo;
    }

    public interface OnClickMineListener {
        void onClick();
    }

    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    public void setOnClickMineListener(OnClickMineListener onClickMineListener) {
        this.clickMineListener = onClickMineListener;
    }

    /**
     * Sets the owning fragment and computes scrollThreshold from dp2px(44) plus the fragment's
     * status bar height. If dp2px gives 132 and the status bar is 72, the sticky bar appears at
     * scrollY 204. With no fragment only the dp part counts.
     */
    public void setPossessFragment(BaseFragment fragment) {
        possessFragment = fragment;
        scrollThreshold = DensityUtil.dp2px(context, 44f) + (fragment == null ? 0 : fragment.getStatusBarHeight());

        if (getBinding() != null) {
            getBinding().stickyBar.setPossessFragment(fragment);
            // dropdownMenu is created in initView, so this update assumes initView has already
            // run.
            dropdownMenu.setFragment(fragment);
        }
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * Clears the card lists before requesting, because rebuildContent only appends to them and
     * would otherwise keep views from the previous page.
     */
    public void reloadData() {
        notLoggedIn = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        rollNotificationCards.clear();
        advCards.clear();
        requestMerchantPrivilege();
    }

    /**
     * Reports through the callback whether the current session user owns this merchant page, then
     * rebinds the views with the fetched member data as applyMemberInfo does, except for the
     * public-account card.
     */
    public void checkOwner(@NonNull ResultCallback<Boolean> callback) {
        // Read once before the request, so the comparison uses the session as it was when the
        // check began.
        String uid = UserSessionStore.getCurrentUserId(context);
        mineClientFactory.getMemberBasicInfo(new NetworkCallbacks.ResultCallback<BusinessMemberBasicInfoResp, ApiError>() {
            @Override
            public void onSuccess(BusinessMemberBasicInfoResp resp) {
                memberInfo = resp;
                // Ownership requires a non-null response, a matching user id and a user type equal
                // to "2"; any other combination reports false.
                boolean owner = memberInfo != null && uid.equals(memberInfo.getUserId()) && memberInfo.getUserType().equals("2");
                // The callback fires before the views are rebound.
                callback.onResult(owner);
                if (getBinding() != null) {
                    getBinding().stickyBar.bindBasicInfo(memberInfo, merchantPrivilege);
                }
                if (memberCard != null) {
                    memberCard.bindUserInfo(memberInfo, merchantPrivilege);
                }
            }

            @Override
            public void onFail(ApiError e) {
                memberInfo = null;
                // A failed request reports false and clears the stored member data for the views.
                callback.onResult(false);
                if (getBinding() != null) {
                    getBinding().stickyBar.bindBasicInfo(memberInfo, merchantPrivilege);
                }
                if (memberCard != null) {
                    memberCard.bindUserInfo(memberInfo, merchantPrivilege);
                }
            }
        });
    }
}
