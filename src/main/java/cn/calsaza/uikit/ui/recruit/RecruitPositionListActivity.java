/*
 * Shows a paged list of recruitment positions with four filter tabs (sort, position nature, area,
 * parameter selection), and lets a signed-in user select positions and deliver a resume to them.
 * Each filter panel writes into the shared filterParams and calls requestReload, which resets both
 * list adapters and fetches page one either by filters or by a picked nearby address. When the
 * main list has no more pages, or a request returns nothing, primaryListMode turns false and a
 * second, recommended list is paged below it through the same refresh layout. Login,
 * enterprise-detail and resume-detail requests are chained so that the resume hints and the
 * enterprise delivery dialog depend on their results. onCreate must set context, apiClient and
 * filterParams and load the texts before initView builds the views and adapters, and initData then
 * starts the requests whose callbacks use them.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitDeliverResultResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListPositionAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitPositionListBinding;
import cn.calsaza.uikit.ui.recruit.dialog.DeliveryHintDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeChangeDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitDeliveryResumeConfirmAskExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2ResumeHintView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListAreaExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListParamSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListPositionNatureExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListSortExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListTitleBar;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * The location methods annotated below are reached through PositionListLocationPermissions, which
 * requestLocationPermission calls to ask and onRequestPermissionsResult calls to deliver the
 * system result.
 */
@RuntimePermissions
public class RecruitPositionListActivity extends BaseBindingActivity<ActivityRecruitPositionListBinding> {

    /**
     * Intent extra keys are prefixed with the class's simple name; open writes all three and
     * onCreate reads them back with defaults when they are absent.
     */
    private static final String KEY_ORDER_BY = RecruitPositionListActivity.class.getSimpleName() + ".orderby";
    private static final String KEY_POSITION_NATURE_ID_LIST = RecruitPositionListActivity.class.getSimpleName() + ".positionNatureIdList";
    private static final String KEY_EXPAND_NEARBY = RecruitPositionListActivity.class.getSimpleName() + ".expandNearby";

    /**
     * Computed once in onCreate as status-bar height plus 89dp; every panel attached by the
     * open*Panel methods uses it as its top margin.
     */
    private int listTopMargin;                  // 面板的顶部 margin
    private Context context;
    private RecruitFilterParams filterParams;   // 过滤参数
    /**
     * Last visible row index that already triggered loadMore from the scroll listener, so the same
     * index cannot trigger twice; resetAndReload sets it back to 0 so a new list can trigger at
     * that index again.
     */
    private int lastLoadTriggerPosition = 0;
    private int lastSecondLoadTriggerPosition = 0;
    /**
     * True only after a nearby address is picked in the area panel; resetAndReload and loadMore
     * then page through requestPositionsByAddress instead of requestPositions. Confirming areas,
     * cancelling nearby or clearing areas sets it back to false.
     */
    private boolean areaFilterActive = false;

    private RecruitApiClient apiClient;                 // 招聘API网络客户端
    private RecruitListPositionAdapter positionAdapter; // 职位列表适配器
    /**
     * Feeds the recommended list shown below the main list once primaryListMode is false; its page
     * counter is separate from the main adapter's.
     */
    private RecruitListPositionAdapter secondPositionAdapter; // 第二列表（推荐）适配器

    // 第一列表模式：true 表示当前展示的是第一列表
    private boolean primaryListMode = true;

    // 本次刷新是否通过下拉触发的刷新。true 的话，保留总列表，不重置
    private boolean refreshing = false;

    // 是否首次投递或上次投递时间距今天已超过7天。只有满足这一条件，才能触发确认的询问。
    // 其它情况，都是直接尝试投递的
    private boolean deliveryFirstOrOver7Days = false;

    /**
     * Kept so that each new main-list request cancels the one before it, and a slow earlier page
     * does not compete with the latest request.
     */
    private Call<JsonObject> positionsCall;             // 职位列表的请求call
    private LinearLayoutManager positionLayoutManager;

    /**
     * Same cancel-before-request pattern as positionsCall, for the recommended list.
     */
    private Call<JsonObject> secondPositionsCall;       // 推荐第二列表的请求call
    private LinearLayoutManager secondLayoutManager;

    // 分类排序
    private RecruitPositionListSortExpandView sortView;
    // 职位性质选择
    private RecruitPositionListPositionNatureExpandView natureView;
    // 薪资过滤
    private RecruitPositionListParamSelectionExpandView paramSelectionView;
    // 职位区域选择
    private RecruitPositionListAreaExpandView areaView;
    // 投递简历询问
    private RecruitDeliveryResumeConfirmAskExpandView resumeConfirmAskView;
    // 未创建简历提示语
    private RecruitHome2ResumeHintView resumeHintView;

    // 是否已经弹过投递提示对话框
    private boolean deliveryDialogShown = false;
    // 当前已选择的职位数
    private int selectedCount = 0;
    // 是否已经获取到企业信息。如果是企业，则不显示提示用户创建自己的简历了
    boolean enterpriseDetailLoaded = false;

    // 获取当前登录用户简历详情
    final void loadResumeDetail() {
        // 获取当前用户的简历卡片详情
        apiClient.getResumeDetail(new ResultCallback<RecruitResumeDetailResp, ApiError>() {

            // A failed request is treated like having no resume, so delivery later shows the
            // create-resume hint instead of calling deliverResume.
            @Override
            public void onFail(ApiError apiError) {
                resumeDetail = null;    // 获取失败返回null
                // Enterprise users are not prompted to create a resume; EnterpriseDetailCallback
                // sets this flag before calling loadResumeDetail, so it is already decided when
                // either callback runs.
                if (!enterpriseDetailLoaded) {
                    resumeHintView.setTexts(
                            createResumeText,
                            createResumeDescText,
                            goCreateText);
                    resumeHintView.showHint(true);
                }
            }

            @Override
            public void onSuccess(RecruitResumeDetailResp resumeDetailResp) {
                // Stored for onDeliverClick, which uses this resume's id for direct delivery or
                // shows the create hint when it is null.
                resumeDetail = resumeDetailResp;
                if (!enterpriseDetailLoaded) {
                    if (resumeDetail == null) {
                        resumeHintView.setTexts(
                                createResumeText,
                                createResumeDescText,
                                goCreateText);
                        resumeHintView.showHint(true);
                    } else {
                        // A resume that exists but is not essentially completed gets the
                        // perfect-resume texts; a completed resume shows no hint at all.
                        if (!resumeDetail.isEssentiallyCompleted()) {
                            resumeHintView.setTexts(
                                    perfectResumeText,
                                    perfectResumeDescText,
                                    goPerfectText);
                            resumeHintView.showHint(true);
                        }
                    }
                }
            }
        });
    }


    /**
     * 监听用户登录状态
     */
    private void observeLoginState() {
        // The answer goes to onLoginResult, which starts the enterprise-detail request and,
        // through its callback, the resume request; a logged-out user starts neither.
        UserSessionStore store = UserSessionStore.getInstance();
        store.isLoggedIn(isLogin -> onLoginResult(isLogin));
    }

    /**
     * Turns checkStatus into a single Boolean for the selection flow; a failed request reports
     * FALSE, which onSelectChanged treats as "selectable", so a network error does not block
     * selecting a position.
     */
    private void queryCompanyStatus(String companyId, ResultCallback2<Boolean> callback) {
        apiClient.checkStatus(companyId, new ResultCallback<Boolean, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }


    /**
     * 重置列表到刚初始化的状态
     */
    private void resetListState() {
        // Called when the main list gives up (via showEmptyResult), so a pending load-more spinner
        // must be closed before the recommended list takes over.
        if (getBinding() == null) {
            return;
        }
        // 重置加载状态
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        // On page 1 nothing has been shown yet, so the list is emptied and the "no more" footer
        // hidden; on a later page appendData(null) is used instead of refresh, so the earlier
        // pages do not go through the clearing call.
        if (positionAdapter.getPage() == 1) {
            // 清空数据列
            positionAdapter.refresh(null);
            getBinding().layoutNoMore.setVisibility(View.GONE);
        } else {
            positionAdapter.appendData(null);
        }
    }

    /**
     * 显示一页职位数据
     *
     * @param resp
     */
    private void showPositions(PageRecruitPositionResp resp) {
        // Responses are dropped when the views are gone or the body is null, so a late callback
        // after teardown does not touch the layout.
        if (getBinding() == null
                || resp == null) {
            return;
        }
        PageInfoResp pageInfo = resp.getPageInfo();
        // The page number comes from the server's page info and falls back to the adapter's own
        // counter only when page info is missing.
        int currentPage = pageInfo == null ? positionAdapter.getPage() : pageInfo.getCurrentPage();
        // More pages remain only when page info exists and the current page is below the total;
        // for example currentPage 2 of totalPage 3 gives true, 3 of 3 gives false, and missing
        // page info gives false.
        boolean isLoading = pageInfo != null && (currentPage < pageInfo.getTotalPage());
        // Which adapter receives the page depends on primaryListMode, not on which request
        // produced it, so the mode must be set correctly before showPositions is called.
        if (primaryListMode) {
            getBinding().layoutRecommendTitle.setVisibility(View.GONE);
            getBinding().rvRecommendPosition.setVisibility(View.GONE);

            // 显示数据
            positionAdapter.setLoading(isLoading);
            // The first argument is true only for page 1, separating a fresh list from a further
            // page.
            positionAdapter.setData(currentPage == 1, resp.getInfoList());
            if (positionAdapter.isLoading()) {
                // The adapter stores the next page to fetch: after showing page 2 of 3 it holds 3,
                // which the next requestPositions or requestPositionsByAddress sends.
                positionAdapter.setPage(currentPage + 1);
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().layoutNoMore.setVisibility(View.GONE);
            } else {
                // The main list is exhausted, so the load-more is finished normally and the flow
                // continues straight into the recommended list instead of showing the footer.
                getBinding().refreshLayout.finishLoadMore();
                // 无更多职位，切换到推荐列表
                primaryListMode = false;
                loadSecondList();
            }
        } else {
            getBinding().layoutRecommendTitle.setVisibility(View.VISIBLE);
            getBinding().rvRecommendPosition.setVisibility(View.VISIBLE);

            // 显示数据
            secondPositionAdapter.setLoading(isLoading);
            secondPositionAdapter.setData(currentPage == 1, resp.getInfoList());
            if (secondPositionAdapter.isLoading()) {
                secondPositionAdapter.setPage(currentPage + 1);
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().layoutNoMore.setVisibility(View.GONE);
            } else {
                // The recommended list is the last source of data, so when it runs out the refresh
                // layout is told there is nothing more and the "no more" footer is shown.
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().layoutNoMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles an empty or failed recommended page; which branch runs depends on whether anything
     * had been shown in that list yet.
     */
    private void showSecondListEmpty() {
        // 无更多推荐数据
        if (getBinding() == null) {
            return;
        }
        // Page 1 means no recommendations were ever shown, so the recommendation section stays
        // hidden; the footer appears only if the main list itself has rows, so an entirely empty
        // screen shows no footer.
        if (secondPositionAdapter.getPage() == 1) {
            getBinding().layoutRecommendTitle.setVisibility(View.GONE);
            getBinding().rvRecommendPosition.setVisibility(View.GONE);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().layoutNoMore.setVisibility(positionAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // A later recommended page failed: appendData(null) is passed instead of clearing, and
            // the no-more flag is reset so a further pull-up can try that page again.
            secondPositionAdapter.appendData(null);
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }


    /**
     * Only a logged-in user starts the enterprise request; EnterpriseDetailCallback then records
     * the outcome and calls loadResumeDetail in both the success and failure cases.
     */
    private void onLoginResult(Boolean isLogin) {
        if (!isLogin) {
            // 用户未登录
            return;
        }
        // 已登录，获取企业信息
        apiClient.getEnterpriseDetail("", new EnterpriseDetailCallback(this));
    }

    /**
     * Only the keyboard opening acts: the title search box and the parameter panel are collapsed
     * so they do not stay open over it.
     */
    private void onKeyboardChanged(boolean show) {
        if (show) {
            // 收起标题栏的搜索框
            if (getBinding() != null) {
                getBinding().titleBar.dismissSearchInput();
            }
            // 收起筛选面板
            if (paramSelectionView != null) {
                paramSelectionView.restoreAndHide();
            }
        }
    }

    /**
     * Any vertical scroll of the outer scroll view collapses the title bar's search input; the
     * scroll offsets themselves are not used.
     */
    private void onVerticalScroll(View v,
                                  int newScrollX,
                                  int newScrollY,
                                  int oldScrollY) {

        // 收起标题栏的搜索框
        if (getBinding() != null) {
            getBinding().titleBar.dismissSearchInput();
        }
    }

    /**
     * Filled by refreshText and applied to tvSelectAll in initView, which is why onCreate calls
     * refreshText before initView.
     */
    private String allSelectText;
    /**
     * Runs as the checkbox's click listener, after the checkbox has already changed state, so
     * isChecked tells which action the user wants: checked means select, unchecked means clear.
     */
    private void onSelectAllClick(View view) {
        if (getBinding() == null) {
            return;
        }
        // 判断目标选择的状态
        if (getBinding().cbSelectAll.isChecked()) {
            // 当前是全选。如果已经达到上限，直接忽略
            int remain = positionAdapter.getRemainingSelectCount();
            if (remain <= 0) {
                return;
            }
            // 获取第一个完全可见的元素
            int firstVisible = Math.max(positionLayoutManager.findFirstCompletelyVisibleItemPosition(), 0);

            // Selection starts at the first fully visible row and goes down, then fills upward.
            // Example: remain 3, firstVisible 10, 12 selectable rows: the forward pass picks 10
            // and 11, the backward pass skips 10 (already selected) and picks 9, giving 3.
            List<RecruitPositionResp> items = positionAdapter.getItems();
            // 从第一个完全可见的元素开始往后选择，直到凑够上限
            int selectedCount = 0;
            for (int i = firstVisible; i < items.size(); i++) {
                RecruitPositionResp item = items.get(i);
                if (item == null || item.isHide() || item.isSelected()) {
                    // 不可选或已被选择。忽略
                    continue;
                }
                // The limit is checked after the skip test, so hidden, null or already selected
                // rows do not use up any of the remaining quota.
                if (selectedCount >= remain) {
                    // 已达到最大设定上限
                    break;
                }

                positionAdapter.selectItem(i, true, false);
                selectedCount++;
            }

            // The backward pass starts at firstVisible again; that row was already handled forward and is
            // skipped as selected or unselectable.
            if (selectedCount >= remain) {
                // 已达到最大上限。不再往前选择
                return;
            }

            // 不够上限时，再往前选择
            for (int i = Math.min(firstVisible, items.size() - 1); i >= 0; i--) {
                // The backward pass starts at the smaller of firstVisible and the last index, so
                // it stays inside the list; with an empty list the start is -1 and the loop does
                // not run.
                RecruitPositionResp item = items.get(i);
                if (item == null || item.isHide() || item.isSelected()) {
                    // 不可选或已被选择。忽略
                    continue;
                }
                if (selectedCount >= remain) {
                    // 已达到最大设定上限
                    break;
                }

                positionAdapter.selectItem(i, true, false);
                selectedCount++;
            }

        } else {
            // 当前是全部还原
            positionAdapter.deselectAll();
        }
    }

    /**
     * Delivers the rows selected in delivery mode, after three checks: a fast repeat tap is
     * ignored, an empty selection only shows a toast, and the resume question panel is used only
     * under the condition below.
     */
    private void onDeliverClick(View view) {
        if (getBinding() == null) {
            return;
        }
        // isFastDoubleClick is given the deliver button, so repeated taps on it within its
        // interval do not send the same delivery twice.
        if (CommonUtil.isFastDoubleClick(getBinding().btnDeliver)) {
            return;
        }
        List<String> positionIds = positionAdapter.getSelectedIds();
        // getSelectedIds may return null or an empty list; both mean nothing is selected.
        if (positionIds == null || positionIds.isEmpty()) {
            // 提示先选择职位
            CommonUtil.showToastWithGravity(
                    context,
                    selectPositionFirstText,
                    Gravity.CENTER,
                    -DensityUtil.dpToPx(context, 50.0F),
                    R.layout.view_toast_common
            );
            return;
        }

        // 判断是否需要询问：是否是第一次投，或最近一次投递已经超过7天
        if (deliveryFirstOrOver7Days &&
                !AppPreferenceUtils.isPromptDeliveryDefaultResume(context)) {
            // 直接询问
            resumeConfirmAskView.toggle();
        } else {
            // 默认投递
            if (resumeDetail == null) {
                // 没有简历
                resumeHintView.setTexts(
                        createResumeText,
                        createResumeDescText,
                        goCreateText);
                resumeHintView.showHint(false);
            } else {
                // Direct delivery uses the resume fetched by loadResumeDetail; if that request has
                // not returned yet, resumeDetail is still null and the create-resume hint is shown
                // instead.
                deliverResume(resumeDetail.getId(), positionIds);
            }
        }

    }

    /**
     * 点击职位性质tab
     *
     * @param view
     */
    private void onSortTabClick(View view) {
        // Wired in initView to the position-nature tab: the sort, parameter and area panels are
        // closed first, then the nature panel is toggled, so tapping the tab twice opens and
        // closes it.
        sortView.hidePanel();
        paramSelectionView.restoreAndHide();
        areaView.cancelAndHide();
        openPositionNaturePanel();
    }

    /**
     * Wired in initView to the area tab: closes sort, nature and parameter panels, then toggles
     * the area panel.
     */
    private void onNatureTabClick(View view) {
        sortView.hidePanel();
        natureView.dismiss();
        paramSelectionView.restoreAndHide();
        openAreaPanel();
    }

    /**
     * Wired in initView to the selection tab: closes sort, nature and area panels, then toggles
     * the parameter panel.
     */
    private void onAreaTabClick(View view) {
        sortView.hidePanel();
        natureView.dismiss();
        areaView.cancelAndHide();
        openParamPanel();
    }

    /**
     * Called by the sort panel with the chosen id and label; the id is stored as a string in
     * filterParams and the whole list reloads from page 1.
     */
    private void onSortSelected(int id, String name) {
        // 切换name
        if (getBinding() == null) {
            return;
        }
        getBinding().tvSort.setText(name);
        // The tab is highlighted in the same blue that the other tabs use once a filter is
        // applied.
        getBinding().tvSort.setTextColor(Color.parseColor("#FF256CFA"));
        filterParams.setSortId(String.valueOf(id));
        requestReload();
    }


    /**
     * 选择了职位性质
     */
    private void onPositionNatureSelected(RecruitFilterParams params, String natureName) {
        // The salary type is derived inside filterParams from the nature id, so it is read before
        // and after setting the id to detect a change.
        if (getBinding() == null) {
            return;
        }
        getBinding().tvPositionNature.setText(natureName);
        getBinding().tvPositionNature.setTextColor(Color.parseColor("#FF256CFA"));
        // 已选择的类型
        int lastSalaryType = filterParams.getSalaryType();
        // A null params value clears the nature filter, which is the "all" choice.
        filterParams.setPositionNatureId(params == null ? null : params.getPositionNatureId());
        int currentSalaryType = filterParams.getSalaryType();
        // The parameter panel's wage options follow the salary type: 2 switches to hourly, any
        // other value to monthly. Example: type 1 before and 2 after switches to hourly; 1 before
        // and 1 after switches nothing.
        if (lastSalaryType != currentSalaryType) {
            // 变化了，刷新需要加载的参数
            if (currentSalaryType != 2) {
                paramSelectionView.switchToMonthlyWage();
            } else {
                paramSelectionView.switchToHourlyWage();
            }
        }
        // The panel is told the current type even when it did not change, so its selection stays
        // in step with filterParams.
        paramSelectionView.setSelectSalaryType(filterParams.getSalaryType());
        requestReload();
    }

    /**
     * 点击投递后登录状态回调的处理
     *
     * @param isLogin
     */
    private void onDeliverLoginResult(Boolean isLogin) {
        // Runs after the asynchronous login check from onDeliverButtonClick; a logged-out user is
        // sent to sign-in and delivery mode is not entered.
        if (!isLogin) {
            // 未登录，进入登录
            openSignIn();
            return;
        }
        // For an enterprise account deliveryDialogShown alternates: the first tap shows the hint
        // dialog and sets it, the next tap enters delivery mode and clears it, so a third tap
        // shows the dialog again. Accounts without enterprise detail enter delivery mode on every
        // tap.
        if (deliveryDialogShown || !enterpriseDetailLoaded) {
            // 无需弹
            deliveryDialogShown = false;
            // 进入投递模式
            enterDeliveryMode();
        } else {
            // 企业账号弹出提示
            deliveryDialogShown = true;
            DeliveryHintDialogFragment hintDialog = DeliveryHintDialogFragment
                    .newInstance(enterpriseAccountText, notRecommendText);

            // commitAllowingStateLoss lets the dialog be added even if the activity state has
            // already been saved, which an asynchronous login callback can run into.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(hintDialog, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Wired to the batch-delivery bar; the fast-double-click guard is keyed on that bar, and the
     * login check continues in onDeliverLoginResult.
     */
    private void onDeliverButtonClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutBatchDelivery)) {
            return;
        }
        // 投递
        UserSessionStore.getInstance().isLoggedIn(isLogin -> onDeliverLoginResult(isLogin));
    }


    /**
     * 点击区域后，按区域加载数据
     */
    private void requestPositionsByAddress() {
        // Address mode uses its own searchCall and cancels only an earlier address request;
        // positionsCall is left as it is.
        if (searchCall != null) {
            searchCall.cancel();
        }
        // The page comes from the main adapter, and without a picked address empty strings are
        // sent as latitude and longitude.
        searchCall = apiClient.getNearbyPositionPage(
                positionAdapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(),
                currentAddress == null ? "" : currentAddress.getLat(),
                currentAddress == null ? "" : currentAddress.getLng(),
                new ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        // Responses are ignored when getBinding() returns null, so a callback that
                        // arrives after the views are gone changes nothing.
                        if (getBinding() == null) {
                            return;
                        }
                        // 关闭下拉
                        refreshing = false;
                        getBinding().refreshLayout.finishRefresh();
                        showEmptyResult();
                    }

                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (getBinding() == null) {
                            return;
                        }
                        // 关闭下拉
                        refreshing = false;
                        getBinding().refreshLayout.finishRefresh();
                        if (resp == null) {
                            // 无结果，使用推荐数据（第二列表）
                            showEmptyResult();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        // A missing page info or a negative total is treated like an empty result
                        // and routed to the recommended list.
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showEmptyResult();
                            return;
                        }
                        if (resp.getInfoList() != null && !resp.getInfoList().isEmpty()) {
                            // Returned rows put the screen back into main-list mode before
                            // showPositions, which reads the flag; unlike requestPositions, this
                            // path leaves deliveryFirstOrOver7Days unchanged.
                            primaryListMode = true;
                            showPositions(resp);
                        } else {
                            showEmptyResult();
                        }
                    }
                }
        );
    }

    private Call<JsonObject> searchCall;

    /**
     * 普通列表搜索
     */
    private void requestPositions() {
        if (positionsCall != null) {
            // 取消掉
            positionsCall.cancel();
        }
        positionsCall = apiClient.getPositionPageWithFilters(
                positionAdapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(),
                new ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        // The same binding check as the address request, so late callbacks after
                        // the views are gone are dropped.
                        if (getBinding() == null) {
                            return;
                        }
                        // 关闭下拉
                        refreshing = false;
                        getBinding().refreshLayout.finishRefresh();
                        // 请求错误，使用推荐数据（第二列表）
                        showEmptyResult();
                    }

                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (getBinding() == null) {
                            return;
                        }
                        // 关闭下拉
                        refreshing = false;
                        getBinding().refreshLayout.finishRefresh();

                        if (resp == null) {
                            // 无结果，使用推荐数据（第二列表）
                            showEmptyResult();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showEmptyResult();
                            return;
                        }
                        if (resp.getInfoList() != null && !resp.getInfoList().isEmpty()) {
                            primaryListMode = true;
                            // 以首项判断是否首次投递或已超过7天
                            RecruitPositionResp firstPosition = resp.getInfoList().get(0);
                            deliveryFirstOrOver7Days = firstPosition != null && firstPosition.isDeliveryFirstOrOver7Days();
                            showPositions(resp);
                        } else {
                            showEmptyResult();
                        }
                    }
                }
        );
    }

    /**
     * 加载推荐列表（第二列表）
     */
    private void requestSecondPositions() {
        // The recommended list follows the same cancel-then-request pattern with its own call and
        // page counter.
        if (secondPositionsCall != null) {
            secondPositionsCall.cancel();
        }
        // The main list's selected ids are sent as text with the request, so the recommendations
        // depend on what is currently selected above.
        secondPositionsCall = apiClient.requestPositionPage(
                secondPositionAdapter.getPage(),
                positionAdapter.getSelectedIdsText(),
                new ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        // Every failure or empty outcome goes to showSecondListEmpty; success goes
                        // through showPositions, which writes to the recommended adapter only
                        // because primaryListMode is already false.
                        showSecondListEmpty();
                    }

                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (resp == null) {
                            showSecondListEmpty();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showSecondListEmpty();
                            return;
                        }
                        if (resp.getInfoList() != null && !resp.getInfoList().isEmpty()) {
                            showPositions(resp);
                        } else {
                            showSecondListEmpty();
                        }
                    }
                }
        );
    }

    /**
     * 进入投递模式
     */
    private void enterDeliveryMode() {
        // Before entering select mode, counts how many rows at the top of the list cannot be
        // delivered to; if nothing deliverable can be reached, a toast is shown and delivery mode
        // is not entered.
        if (getBinding() == null) {
            return;
        }
        // The current user id is compared with each row's company user id, so positions posted by
        // the user count as not deliverable.
        String companyId = UserSessionStore.getCurrentUserId(context);
        List<RecruitPositionResp> positions = positionAdapter.getItems();
        // 统计前 30 项中开头连续的不可投递项数量
        int selected = 0;
        // Only the leading run within the first MAX_SELECT_COUNT rows is counted: the loop stops
        // at the first deliverable row, and null rows are skipped without ending the run. Example:
        // 40 rows with the first 3 already delivered and the 4th open gives selected 3 and
        // unchecked 37.
        for (int i = 0; i < Math.min(positions.size(), RecruitListPositionAdapter.MAX_SELECT_COUNT); i++) {
            RecruitPositionResp positionResp = positionAdapter.getItems().get(i);
            if (positionResp == null) {
                continue;
            }
            if (positionResp.hasDelivered()
                    || positionResp.isDeliveryIntentionNotMatch()      // 意向不匹配
                    || positionResp.isLimitCurrentDeliveryCompany()    // 限制投递该公司
                    || positionResp.getCompanyUserId().equals(companyId)       // 自己发布的职位
            ) {
                selected++;
                continue;
            }
            // 遇到可投递的一项，直接退出循环
            break;
        }
        // unchecked is the total row count minus that leading run, not an exact count of
        // deliverable rows further down.
        int unchecked = positions.size() - selected;
        // The toast appears only when no more pages exist and the run covers the whole list; for
        // example 10 rows that are all delivered and no further page gives unchecked 0.
        if (!positionAdapter.isLoading()
                && unchecked <= 0) {
            // 当前已经没有可选的职位了，提示用户
            CommonUtil.showToastWithGravity(
                    context,
                    "可投递职位太少啦！",
                    Gravity.CENTER,
                    -DensityUtil.dpToPx(context, 50.0F),
                    R.layout.view_toast_common
            );
            return;
        }

        // When pages remain and at most 5 rows lie beyond the run, the next page is requested
        // right away so there is something to select; delivery mode is still entered.
        if (positionAdapter.isLoading()
                && unchecked <= 5) {
            // 通知加载更多
            loadMore();
        }
        // 禁用下拉刷新，并给底部操作栏留出空间
        getBinding().refreshLayout.setEnableRefresh(false);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getBinding().refreshLayout.getLayoutParams();
        margin.bottomMargin = DensityUtil.dpToPx(context, 60.0F);
        getBinding().refreshLayout.setLayoutParams(margin);

        getBinding().titleBar.showTitleMode();
        getBinding().layoutSelectAll.setVisibility(View.VISIBLE);
        getBinding().layoutBatchDelivery.setVisibility(View.GONE);
        getBinding().layoutDeliveryAction.setVisibility(View.VISIBLE);

        getBinding().layoutFilterBar.setVisibility(View.GONE);
        getBinding().layoutNoMore.setVisibility(View.GONE);
        getBinding().layoutRecommendTitle.setVisibility(View.GONE);
        getBinding().rvRecommendPosition.setVisibility(View.GONE);
        // The selection counter is reset in the field, the label and the adapter together, so all
        // three start at zero before the adapter enters select mode.
        updateSelectedCount(selectedCount = 0);
        positionAdapter.setSelectedCount(selectedCount);
        positionAdapter.enterSelectMode();
    }

    /**
     * 退出投递模式
     */
    private void exitDeliveryMode() {
        // Undoes enterDeliveryMode and restores the normal list layout, then clears the selection
        // in the counter, the label and the adapter.
        if (getBinding() == null) {
            return;
        }
        // 恢复列表
        getBinding().refreshLayout.setEnableRefresh(true);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getBinding().refreshLayout.getLayoutParams();
        margin.bottomMargin = 0;
        getBinding().refreshLayout.setLayoutParams(margin);

        getBinding().layoutSelectAll.setVisibility(View.GONE);
        getBinding().layoutDeliveryAction.setVisibility(View.GONE);
        getBinding().layoutBatchDelivery.setVisibility(View.VISIBLE);

        getBinding().layoutFilterBar.setVisibility(View.VISIBLE);
        // The footer reappears only when the main adapter has no further pages, and the
        // recommended section only when the screen had already switched to it, so the layout
        // matches its state before delivery mode.
        getBinding().layoutNoMore.setVisibility(positionAdapter.isLoading() ? View.GONE : View.VISIBLE);
        getBinding().layoutRecommendTitle.setVisibility(primaryListMode ? View.GONE : View.VISIBLE);
        getBinding().rvRecommendPosition.setVisibility(primaryListMode ? View.GONE : View.VISIBLE);

        updateSelectedCount(selectedCount = 0);
        positionAdapter.setSelectedCount(selectedCount);
        positionAdapter.resetSelection();
    }

    /**
     * Renders the "(n/30)" counter; zero or negative also unchecks the select-all box, so the box
     * follows the count after deselection.
     */
    private void updateSelectedCount(int newSelected) {
        if (getBinding() == null) {
            return;
        }
        if (newSelected <= 0) {
            getBinding().cbSelectAll.setChecked(false);
            getBinding().tvSelectedCount.setText(
                    String.format(
                            "(0/%1$s)",
                            30
                    )
            );
        } else {
            // A positive count is coloured by spanning from index 1 across its digits. Example: 12
            // gives "(12/30)" with the span from 1 to 3, which covers "12".
            String txt = "(" + newSelected + "/30" + ")";
            SpannableString sp = new SpannableString(txt);
            sp.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF196DF3")),
                    1,
                    1 + String.valueOf(newSelected).length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            getBinding().tvSelectedCount.setText(sp);
        }
    }

    /**
     * 重置加载页码，重新加载
     */
    private void resetAndReload() {
        // Starts every reload from page 1: scroll-trigger positions, the no-more state and the
        // recommended section are reset, then the request for the active mode is sent.
        if (getBinding() == null) {
            return;
        }
        lastLoadTriggerPosition = 0;
        lastSecondLoadTriggerPosition = 0;
        // 隐藏加载更多
        getBinding().layoutNoMore.setVisibility(View.GONE);
        // 重设更多加载数量状态
        getBinding().refreshLayout.setNoMoreData(false);
        // 隐藏推荐，使用主列表
        getBinding().layoutRecommendTitle.setVisibility(View.GONE);
        getBinding().rvRecommendPosition.setVisibility(View.GONE);

        // Both adapters are reset here; during a pull refresh the main rows are kept on screen
        // until the new page replaces them, and otherwise they are cleared right away.
        positionAdapter.reset();
        secondPositionAdapter.reset();
        if (!refreshing) {
            positionAdapter.resetItems();
        }

        // primaryListMode is not changed here; it becomes true again only when one of the requests
        // returns rows.
        if (areaFilterActive) {
            // 使用地址列表加载
            requestPositionsByAddress();
        } else {
            // 普通条件加载
            requestPositions();
        }
    }

    /**
     * 获得定位权限后定位
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"})
    void locateCurrent() {
        // 定位并回调更新地址
        PermissionHintHelper.dismissHintView(permissionHintView);
        // The map type comes from the stored app config, and "baidu" is used when the config or
        // its map type is missing or empty.
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        String mapType = config != null && !TextUtils.isEmpty(config.getCurrentMapType())
                ? config.getCurrentMapType()
                : "baidu";
        // On success the city and a new Location built from LocationStore are kept; empty stored
        // latitude or longitude becomes 0.0. On failure the area panel receives null and
        // currentLocation keeps its old value.
        new MapLocationService(context).locateSiteCityBySite(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                areaView.setCurrentLocAddress(null);
            }

            @Override
            public void onSuccess(SiteCity city) {
                currentCity = city;
                currentLocation = new Location();
                currentLocation.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context))
                        ? 0.0 : Double.parseDouble(LocationStore.getLatitude(context)));
                currentLocation.setLongitude(!TextUtils.isEmpty(LocationStore.getLongitude(context))
                        ? Double.parseDouble(LocationStore.getLongitude(context)) : 0.0);
                currentLocation.setLocationName(LocationStore.getName(context));
                currentLocation.setAddress(LocationStore.getAddress(context));
                areaView.setCurrentLocAddress(currentLocation);
            }
        });
    }

    /**
     * 用户拒绝了申请的权限
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationPermissionDenied() {
        // 关闭提示框
        PermissionHintHelper.dismissHintView(permissionHintView);
        // Denial dismisses the permission hint and gives the area panel no location, the same as a
        // failed locate.
        areaView.setCurrentLocAddress(null);
    }

    /**
     * 用户拒绝了定位且勾选了不再提示
     */
    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationNeverAskAgain() {
        // After a permanent denial, a delayed dialog shows the disabled-permission hint instead of
        // asking again.
        PermissionHintHelper.showNeverAskDialogDelayed(
                this,
                permissionNeverAskHint,
                permissionHintView
        );
    }

    /**
     * Both confirm and cancel request the location permission only while currentLocation is null,
     * so once a location is held this method does not ask again.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult(
                this,
                new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"},
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 申请权限
                        if (currentLocation == null ) {
                            // 没有当前位置，则开始定位
                            PermissionHintHelper.attachHintView(RecruitPositionListActivity.this, permissionHintView);
                            PositionListLocationPermissions.requestPermission(RecruitPositionListActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (currentLocation == null ) {
                            PositionListLocationPermissions.requestPermission(RecruitPositionListActivity.this);
                        }
                    }
                });
    }

    /**
     * 显示无首页职位列表结果。
     * 此时切换到第二列表（推荐）
     */
    private void showEmptyResult() {
        // Order matters: the mode flips first so later pages go to the recommended adapter,
        // resetListState tidies the main list using the main adapter's page, and then the
        // recommended list is loaded.
        primaryListMode = false;
        resetListState();
        loadSecondList();
    }

    private void loadSecondList() {
        // The recommended section stays hidden until showPositions receives its first page, so
        // stale recommendations are not shown while loading.
        if (getBinding() == null) {
            return;
        }
        // 加载前先隐藏推荐列表
        getBinding().layoutRecommendTitle.setVisibility(View.GONE);
        getBinding().rvRecommendPosition.setVisibility(View.GONE);

        // Only the items are cleared here; the recommended page counter is reset in
        // resetAndReload, so the request after a reload starts at page 1.
        secondPositionAdapter.resetItems();
        requestSecondPositions();
    }

    /**
     * Runs on the main thread while the activity is registered (from onCreate to onDestroy): the
     * texts are reloaded from site config, then the list is fetched again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        refreshText();
        requestReload();
    }

    /**
     * 将权限请求结果回调至权限框架
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is forwarded to PositionListLocationPermissions, which decides among
        // locateCurrent, onLocationPermissionDenied and onLocationNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PositionListLocationPermissions.handlePermissionResult(
                this,
                requestCode,
                grantResults);
    }


    /**
     * Null until loadResumeDetail succeeds with a resume, and set back to null whenever that
     * request fails.
     */
    private RecruitResumeDetailResp resumeDetail;

    /**
     * Each panel is attached to the content view the first time it is opened, at full size with
     * listTopMargin as its top margin; later opens find it attached and only toggle it.
     */
    private void openAreaPanel() {
        // 打开区域选择面板

        if (areaView == null) {
            return;
        }

        if (areaView.getParent() == null) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = listTopMargin;

            addContentView(areaView, lp);
        }
        // Tapping again on an open panel closes it, because toggle is used instead of a plain
        // show.
        areaView.toggle();
    }

    /**
     * Same lazy attachment as openAreaPanel, but opens straight into the nearby choice; onCreate
     * uses it when the nearby extra is true.
     */
    private void openAreaPanelQuick() {
        // 直接进入附近的区域选择面板

        if (areaView == null) {
            return;
        }

        if (areaView.getParent() == null) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = listTopMargin;

            addContentView(areaView, lp);
        }
        areaView.showNearby();
    }

    /**
     * Lazy attachment plus toggle for the parameter panel; a null panel, that is before initView,
     * is ignored.
     */
    private void openParamPanel() {
        // 未添加时先添加到页面
        if (paramSelectionView == null) {
            return;
        }

        if (paramSelectionView.getParent() == null) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = listTopMargin;

            addContentView(paramSelectionView, lp);
        }
        paramSelectionView.toggle();
    }

    /**
     * Lazy attachment plus toggle for the position-nature panel.
     */
    private void openPositionNaturePanel() {
        // 未添加时先添加到页面
        if (natureView == null) {
            return;
        }

        if (natureView.getParent() == null) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = listTopMargin;

            addContentView(natureView, lp);
        }
        natureView.toggle();
    }

    /**
     * Lazy attachment plus toggle for the sort panel, opened from the sort tab listener in
     * initView.
     */
    private void openSortPanel() {
        // 未添加时先添加到页面
        if (sortView == null) {
            return;
        }

        if (sortView.getParent() == null) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.topMargin = listTopMargin;

            addContentView(sortView, lp);
        }
        sortView.toggle();
    }


    /**
     * 启动入口。
     *
     * @param activity
     */
    public static void open(Activity activity) {
        // Default launch: sort code "1", no position natures and no nearby panel.
        open(activity, String.valueOf(1), null, false);
    }

    /**
     * 启动入口。
     *
     * @param activity
     * @param orderby  排序代码
     */
    public static void open(Activity activity, String orderby, List<String> positionNatureIdList, boolean expandNearby) {
        // Nothing is started from a missing or destroyed activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitPositionListActivity.class);
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_BY, orderby);
        // The list is cast to ArrayList for putStringArrayList, so callers must pass an ArrayList
        // or null.
        args.putStringArrayList(KEY_POSITION_NATURE_ID_LIST, (ArrayList<String>) positionNatureIdList);
        args.putBoolean(KEY_EXPAND_NEARBY, expandNearby);
        intent.putExtras(args);
        activity.startActivity(intent);
    }


    /**
     * Set by locateCurrent or by the address picker result; onActivityResult also builds the
     * nearby address from it.
     */
    private SiteCity currentCity;
    private Location currentLocation;
    /**
     * The picked nearby address; requestPositionsByAddress sends its latitude and longitude, and
     * cancelling nearby sets it back to null.
     */
    private UserTakeoutAddressResp currentAddress;
    /**
     * Replaced in onCreate by the launch extra, which may be null; only its first id is applied in
     * loadPositionNatures.
     */
    private List<String> positionNatureIds = new ArrayList<>();  // 从外部传入的职位性质id列表

    /**
     * 加载顶部的职位性质列表
     */
    public void loadPositionNatures() {

        // Both outcomes end in requestReload, so the position list is first loaded once the nature
        // options are known. A failed request falls back to "all" with salary type 1 and the
        // default tab text; unlike the success path, it does not switch the wage options.
        apiClient.getJobNatureOptions(new ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // 职位性质加载错误。
                // 默认选择全部
                filterParams.setPositionNatureId(null);
                paramSelectionView.setSelectSalaryType(1);
                if (getBinding() != null) {
                    // 显示全部
                    getBinding().tvPositionNature.setText(positionNatureText);
                }
                // 加载职位列表
                requestReload();
            }

            @Override
            public void onSuccess(List<RecruitSelectionParamResp> recruitSelectionParamResps) {
                // 已选的薪资类型
                int lastSalaryType = filterParams.getSalaryType();
                if (recruitSelectionParamResps != null && !recruitSelectionParamResps.isEmpty()) {
                    // 获取月薪制的性质类型
                    // 直接从职位性质列表中提取就可以了
                    List<String> positionNaturesMonthSalary = new ArrayList<>();
                    // Natures whose names contain either keyword are collected as monthly-salary
                    // ids; rows with a null name or an empty id are skipped.
                    for (RecruitSelectionParamResp r : recruitSelectionParamResps) {
                        if (r == null || TextUtils.isEmpty(r.getId())) {
                            continue;
                        }
                        // 特定关键字的名称为月薪制
                        String name = r.getName();
                        if (name == null) {
                            continue;
                        }

                        if (name.contains("全职")
                                || name.contains("实习/校招")) {
                            positionNaturesMonthSalary.add(r.getId());
                            continue;
                        }
                    }

                    // 记录起来
                    filterParams.setMonthSalaryPositionNatureIdList(positionNaturesMonthSalary);

                    // With no nature given at launch, the first option returned is selected in the
                    // panel, the filter and the tab text.
                    if (positionNatureIds == null || positionNatureIds.isEmpty()) {
                        // 没有指定性质，则选择第一个
                        RecruitSelectionParamResp firstNature = recruitSelectionParamResps.get(0);
                        if (natureView != null) {
                            natureView.restoreSelection(
                                    recruitSelectionParamResps,
                                    firstNature.getId()
                            );
                        }
                        // 设置初选中项
                        filterParams.setPositionNatureId(
                                firstNature == null ? null : firstNature.getId()
                        );
                        paramSelectionView.setSelectSalaryType(filterParams.getSalaryType());
                        if (getBinding() != null) {
                            getBinding().tvPositionNature.setText(firstNature == null ? positionNatureText : firstNature.getName());
                        }

                    } else {
                        // 外部有指定了一个性质Id，则查找它，并直接应用
                        String createPositionNatureId = positionNatureIds.get(0);
                        if (natureView != null) {
                            natureView.restoreSelection(
                                    recruitSelectionParamResps,
                                    createPositionNatureId
                            );
                        }
                        filterParams.setPositionNatureId(createPositionNatureId);
                        paramSelectionView.setSelectSalaryType(filterParams.getSalaryType());
                        // 获取对应的名称，显示在tab上
                        for (RecruitSelectionParamResp s : recruitSelectionParamResps) {
                            if (s == null || TextUtils.isEmpty(s.getId())) {
                                continue;
                            }
                            if (createPositionNatureId.equals(s.getId())) {
                                // 确是此值，应用它的名称
                                if (getBinding() != null) {
                                    getBinding().tvPositionNature.setText(s.getName());
                                    getBinding().tvPositionNature.setTextColor(Color.parseColor("#FF256CFA"));
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // An empty or null option list is handled like a failure: all natures, salary
                    // type 1 and the default tab text.
                    filterParams.setPositionNatureId(null);
                    paramSelectionView.setSelectSalaryType(1);
                    if (getBinding() != null) {
                        // 显示全部
                        getBinding().tvPositionNature.setText(positionNatureText);
                    }
                }

                // 切换新的薪资类型
                int currentSalaryType = filterParams.getSalaryType();
                // Same wage switching as onPositionNatureSelected: type 2 selects hourly, any
                // other value monthly, and nothing changes when the type stayed the same.
                if (lastSalaryType != currentSalaryType) {
                    // 变化了，刷新需要加载的参数
                    if (currentSalaryType != 2) {
                        paramSelectionView.switchToMonthlyWage();
                    } else {
                        paramSelectionView.switchToHourlyWage();
                    }
                }
                // 加载职位列表
                requestReload();
            }
        });
    }

    /**
     * All text fields below are filled by refreshText, from site config when it exists and from
     * string resources otherwise.
     */
    private String batchDeliveryText;          // 批量投递
    private String deliverySuccessText;        // 投递成功
    private String goPerfectText;              // 去完善
    private String goCreateText;               // 去创建
    private String createResumeText;           // 需创建简历后投递
    private String createResumeDescText;       // 创建简历说明
    private String perfectResumeText;          // 需完善简历后投递
    private String perfectResumeDescText;      // 完善简历说明
    private String selectionText;   // 筛选
    private String areaText;        // 区域
    private String noRecentDeliveryText;    // 近期不可再投递提示
    private String maxPostCountText;        // 同时投递的最大数量提示
    private String enterpriseAccountText;        // 当前账号为企业账号提示
    private String notRecommendText;        // 不建议投递提示
    private String smartSortText;           // 智能排序
    private String positionNatureText;    // 职位性质
    private String wholeText;                   // 全部
    private String selectPositionFirstText;     // 请先选择职位
    private String permissionNeverAskHint;            // 位置权限已被禁止时的提示
    private String permissionTitle;             // 申请位置权限标题
    private String permissionDesc;              // 申请位置权限说明
    private String fullTimeJobText;             // 全职

    /**
     * Created in initView with the permission texts, attached before the permission request and
     * dismissed when the result arrives.
     */
    private PermissionRequestHintView permissionHintView;  // 权限说明提示页

    private void refreshText() {
        // A missing site config makes every text fall back to its bundled string resource; with a
        // config present each text comes from its getter.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        batchDeliveryText = siteConfig == null
                ? getString(R.string.recruit_position_list_batch_delivery)
                : siteConfig.getTextBatchDelivery();
        deliverySuccessText = siteConfig == null
                ? getString(R.string.recruit_job_delivery_success)
                : siteConfig.getTextDeliverySuccess();
        goPerfectText = siteConfig == null
                ? getString(R.string.recruit_resume_creator_manage_go_perfect)
                : siteConfig.getTextGoPerfect();
        goCreateText = siteConfig == null
                ? getString(R.string.recruit_resume_creator_manage_go_create)
                : siteConfig.getTextGoCreate();
        createResumeText = siteConfig == null
                ? getString(R.string.recruit_position_list_need_create_resume_for_delivery)
                : siteConfig.getTextCreateMyResumeToDelivery();
        createResumeDescText = siteConfig == null
                ? getString(R.string.recruit_position_list_need_create_detail_resume_for_effect)
                : siteConfig.getTextCreateMyResumeDesc();
        perfectResumeText = siteConfig == null
                ? getString(R.string.recruit_home_2_resume_need_to_perfect)
                : siteConfig.getTextResumeToPerfectToDelivery();
        perfectResumeDescText = siteConfig == null
                ? getString(R.string.recruit_home_2_resume_perfect_in_detail)
                : siteConfig.getTextResumeToPerfectDesc();
        selectionText = siteConfig == null
                ? getString(R.string.recruit_position_list_selection)
                : siteConfig.getTextSelection();
        areaText = siteConfig == null
                ? getString(R.string.recruit_position_list_area)
                : siteConfig.getTextArea();
        if (siteConfig == null) {
            getString(R.string.recruit_position_list_prohibit_posting_self_position);
        } else {
            siteConfig.getTextProhibitPostingOfSelfPostedPositions();
        }
        noRecentDeliveryText = siteConfig == null
                ? getString(R.string.recruit_job_no_delivery_in_a_week)
                : siteConfig.getTextNoMoreRecentDeliveries();
        maxPostCountText = siteConfig == null
                ? getString(R.string.recruit_job_max_post_count_alert)
                : siteConfig.getTextMaximumCountOfPostItemsAtATime();
        enterpriseAccountText = siteConfig == null
                ? getString(R.string.recruit_job_enterprise_account_can_not_post)
                : siteConfig.getTextCurrentAccountIsEnterprise();
        notRecommendText = siteConfig == null
                ? getString(R.string.recruit_job_enterprise_can_not_friend)
                : siteConfig.getTextNotRecommendToPostPositions();
        smartSortText = siteConfig == null
                ? getString(R.string.recruit_position_list_sort_by_smart)
                : siteConfig.getTextSmartSort();
        positionNatureText = siteConfig == null
                ? context.getString(R.string.recruit_position_list_position_nature)
                : siteConfig.getTextPositionNature();
        wholeText = siteConfig == null
                ? context.getString(R.string.recruit_position_list_whole_full_part)
                : siteConfig.getTextWhole();
        selectPositionFirstText = siteConfig == null
                ? getString(R.string.recruit_position_list_select_position_first_for_hint)
                : siteConfig.getTextPleaseSelectPositionFirst();
        permissionNeverAskHint = siteConfig == null
                ? getString(R.string.recruit_select_location_position_permission_disable_hint)
                : siteConfig.getTextLocationRequestPermissionNeverAskHint();
        permissionTitle = siteConfig == null
                ? getString(R.string.recruit_select_location_apply_position_permission_title)
                : siteConfig.getTextLocationRequestPermissionTitle();
        permissionDesc = siteConfig == null
                ? getString(R.string.recruit_select_location_position_permission_for_tip)
                : siteConfig.getTextLocationRequestPermissionDesc();
        fullTimeJobText = siteConfig == null
                ? getString(R.string.recruit_position_list_full_time_job)
                : siteConfig.getTextFullTimeJob();
        // Used only in initView for tvSelectAll; a refresh through onPageReload updates the field
        // but not a label that was already set.
        allSelectText = siteConfig == null
                ? getString(R.string.recruit_position_list_all_select)
                : siteConfig.getTextAllSelect();
    }

    // 投递简历
    private void deliverResume(String recruitId,
                               List<String> positionIds) {
        // 直接开始投递
        apiClient.getDeliverResults(recruitId, positionIds, new ResultCallback<List<RecruitDeliverResultResp>, ApiError>() {
            // A failed request shows the error message as a toast, or empty text when no error
            // object is given.
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showToastWithGravity(
                        context,
                        apiError == null ? "" : apiError.getMessage(),
                        Gravity.CENTER,
                        -DensityUtil.dpToPx(context, 50.0F),
                        R.layout.view_toast_common
                );
            }

            @Override
            public void onSuccess(List<RecruitDeliverResultResp> recruitDeliverResults) {
                // A null result list ends the callback with no toast.
                if (recruitDeliverResults == null) {
                    return;
                }
                // 投递成功的
                List<String> successIds = new ArrayList<>();
                // 失败的
                RecruitDeliverResultResp failed = null;
                // 对投递成功的进行标记
                // 失败的只提示其中一个
                for (int i = recruitDeliverResults.size() - 1; i >= 0; i--) {
                    RecruitDeliverResultResp result = recruitDeliverResults.get(i);
                    if (result == null) {
                        continue;
                    }
                    if (result.isSuccess()) {
                        successIds.add(result.getPositionId());
                        // 对投递成功项进行标记
                        positionAdapter.markDeliveredSuccessById(result.getPositionId());
                    } else {
                        failed = result;
                    }
                }
                // All succeed only when every entry was a success; an empty list gives 0 equals 0
                // and shows the success toast. A null entry counts as neither, so the counts
                // differ and the failure toast is shown, with empty text when no entry failed.
                if (successIds.size() == recruitDeliverResults.size()) {
                    // 全部投递成功
                    CommonUtil.showToastWithGravity(
                            context,
                            deliverySuccessText,
                            Gravity.CENTER,
                            -DensityUtil.dpToPx(context, 50.0F),
                            R.layout.view_toast_success
                    );
                } else {
                    // 有投递失败的
                    CommonUtil.showToastWithGravity(
                            context,
                            failed == null ? "" : failed.getTitle(),
                            Gravity.CENTER,
                            -DensityUtil.dpToPx(context, 50.0F),
                            R.layout.view_toast_common
                    );
                }
            }
        });
    }

    /**
     * The single entry point that filters, search, sort, events and pull refresh use to reload
     * from page 1.
     */
    private void requestReload() {
        // 重置列表，再加载
        resetAndReload();
    }

    @Override
    protected ActivityRecruitPositionListBinding createBinding(Context context) {
        return ActivityRecruitPositionListBinding.inflate(LayoutInflater.from(context));
    }

    public void loadMore() {
        if (getBinding() == null) {
            return;
        }
        // Only the main adapter's next-page flag is checked, and the request follows the current
        // mode: address when areaFilterActive is true, filters otherwise.
        if (positionAdapter.isLoading()) {
            getBinding().layoutNoMore.setVisibility(View.GONE);
            if (areaFilterActive) {
                requestPositionsByAddress();
            } else {
                requestPositions();
            }
        } else {
            // With no further main pages the refresh layout is told there is nothing more and the
            // footer is shown.
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().layoutNoMore.setVisibility(View.VISIBLE);
        }
    }

    public void loadMoreSecond() {
        if (getBinding() == null) {
            return;
        }
        // Recommended-list counterpart of loadMore, driven by its own adapter's flag.
        if (secondPositionAdapter.isLoading()) {
            getBinding().layoutNoMore.setVisibility(View.GONE);
            requestSecondPositions();
        } else {
            // 无更多推荐数据
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().layoutNoMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after initView in onCreate, so adapters, panels and the resume hint exist before the
     * nature and login callbacks use them.
     */
    @Override
    protected void initData() {
        super.initData();
        // 加载职位性质列表
        loadPositionNatures();
        observeLoginState();
    }

    @Override
    protected void initView() {
        super.initView();

        // Needs permissionTitle and permissionDesc already loaded by refreshText.
        permissionHintView = PermissionHintHelper.createHintView(
                this,
                permissionTitle,
                permissionDesc);

        getBinding().tvSelectAll.setText(allSelectText);
        getBinding().layoutRoot.setPadding(0, getStatusBarHeight(), 0, 0);
        // Keyboard changes go to onKeyboardChanged, and outer scrolls to onVerticalScroll; both
        // collapse the title search box.
        setKeyboardListener(getBinding().layoutRoot, this::onKeyboardChanged);
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, scrollX, scrollY, oldScrollY) -> onVerticalScroll(v, scrollX, scrollY, oldScrollY));

        // Searching stores the keyword and reloads from page 1; cancelling leaves delivery mode,
        // and back runs the same handling as the system back key.
        getBinding().titleBar.setOnClickRecruitPositionListTitleBarListener(new RecruitPositionListTitleBar.OnTitleBarActionListener() {
            @Override
            public void onSearch(String keyword) {
                filterParams.setKeyword(keyword);
                requestReload();
            }

            @Override
            public void onCancel() {
                exitDeliveryMode();
            }

            @Override
            public void onBack() {
                onBackPressed();
            }
        });

        getBinding().tvSort.setText(smartSortText);
        // The sort tab closes the other three panels before toggling the sort panel.
        getBinding().layoutSort.setOnClickListener(v ->  {
            natureView.dismiss();
            paramSelectionView.restoreAndHide();
            areaView.cancelAndHide();
            openSortPanel();
        });

        // Initial label only; loadPositionNatures replaces it with the chosen nature's name or the
        // default nature text.
        getBinding().tvPositionNature.setText(fullTimeJobText);

        getBinding().layoutPositionNature.setOnClickListener(this::onSortTabClick);

        // The area tab starts as the "whole" text followed by the current site city name, and
        // onNearbyCancelled and onAreasCleared restore the same label.
        getBinding().tvArea.setText(TextUtils.concat(
                wholeText,
                SiteCityUtils.getCityName(context)
            )
        );
        getBinding().layoutArea.setOnClickListener(this::onNatureTabClick);

        getBinding().tvSelection.setText(selectionText);
        getBinding().layoutSelection.setOnClickListener(this::onAreaTabClick);

        // The four panels are created hidden and unattached; the open*Panel methods attach each
        // one on its first use.
        sortView = new RecruitPositionListSortExpandView(context);
        sortView.setVisibility(View.GONE);
        sortView.setOnClickPositionSortListener((id, name) -> onSortSelected(id, name));

        natureView = new RecruitPositionListPositionNatureExpandView(context);
        natureView.setVisibility(View.GONE);
        natureView.setOnSelectPositionNatureListener((params, natureName) -> onPositionNatureSelected(params, natureName));

        paramSelectionView = new RecruitPositionListParamSelectionExpandView(context);
        paramSelectionView.setVisibility(View.GONE);
        paramSelectionView.setBaseActivity(this);
        // Reset clears the selection filters and the tab label. Confirm shows the count next to
        // the label, for example "(3)" for three choices, stores the parameters and reloads.
        paramSelectionView.setOnConfigParamListener(new RecruitPositionListParamSelectionExpandView.OnParamConfigListener() {
            @Override
            public void onReset() {
                if (getBinding() == null) {
                    return;
                }
                getBinding().tvSelection.setText(selectionText);
                getBinding().tvSelection.setTextColor(Color.parseColor("#212121"));
                filterParams.resetPositionListSelectionParams();
                requestReload();
            }

            @Override
            public void onConfirm(RecruitFilterParams params, int selectCount) {
                if (getBinding() == null) {
                    return;
                }
                // 显示选择了几项
                if (selectCount > 0) {
                    CharSequence charSequence = TextUtils.concat(
                            selectionText,
                            String.format(
                                    "(%1$s)",
                                    selectCount
                            )
                    );
                    getBinding().tvSelection.setText(charSequence);
                    getBinding().tvSelection.setTextColor(Color.parseColor("#256CFA"));
                } else {
                    getBinding().tvSelection.setText(selectionText);
                    getBinding().tvSelection.setTextColor(Color.parseColor("#212121"));
                }
                filterParams.setPositionListSelectionParams(params);
                requestReload();
            }
        });

        areaView = new RecruitPositionListAreaExpandView(context);
        areaView.setPossessActivity(this);
        areaView.setVisibility(View.GONE);
        // The area panel reports location requests, nearby picks and area choices; each choice
        // updates the tab, the area filter and the mode flag, then reloads.
        areaView.setOnClickAreaExpandListener(new RecruitPositionListAreaExpandView.OnClickAreaExpandListener() {
            private void requestLocation() {
                // 再次请求位置
                requestLocationPermission();
            }

            @Override
            public void onLocateRequested() {
                // Once the privacy policy has been shown the permission is requested directly;
                // otherwise the policy is shown first and the permission is requested afterwards
                // through requestLocation.
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    // 已经显示过政策。直接请求权限
                    requestLocationPermission();
                } else {
                    // 显示政策
                    showPrivacyPolicy(this::requestLocation);
                }
            }

            @Override
            public void onNearbyAddressPicked(UserTakeoutAddressResp address) {
                // 按地址搜索
                areaFilterActive = true;
                if (getBinding() == null) {
                    return;
                }
                if (address != null) {
                    getBinding().tvArea.setText(address.getLocationName());
                    getBinding().tvArea.setTextColor(Color.parseColor("#256CFA"));
                }
                currentAddress = address;
                requestReload();
            }

            @Override
            public void onAreasConfirmed(List<String> areaIds, int count, List<AreaParamResp> areaParams, String title) {
                // Switches back to filter mode with the confirmed area ids; currentAddress is
                // kept, and the tab shows areaText with the count, for example "(2)" for two
                // areas.
                areaFilterActive = false;
                if (getBinding() == null) {
                    return;
                }
                // 显示选择了几项
                if (count > 0) {
                    getBinding().tvArea.setText(
                            String.format(
                                    areaText + "(%1$s)",
                                    count
                            )
                    );
                    getBinding().tvArea.setTextColor(Color.parseColor("#256CFA"));
                } else {
                    getBinding().tvArea.setText(areaText);
                    getBinding().tvArea.setTextColor(Color.parseColor("#212121"));
                }
                filterParams.setAreaIdList(areaIds);
                requestReload();
            }

            @Override
            public void onNearbyCancelled() {
                // Leaves nearby mode completely: area ids and the address are cleared and the tab
                // returns to its initial label.
                areaFilterActive = false;
                if (getBinding() == null) {
                    return;
                }
                getBinding().tvArea.setTextColor(Color.parseColor("#212121"));
                getBinding().tvArea.setText(TextUtils.concat(
                        wholeText,
                        SiteCityUtils.getCityName(context)
                    )
                );
                filterParams.setAreaIdList(null);
                currentAddress = null;
                requestReload();
            }

            @Override
            public void onAreasCleared() {
                // Clears the area ids and label like onNearbyCancelled, but keeps currentAddress.
                areaFilterActive = false;
                if (getBinding() == null) {
                    return;
                }
                getBinding().tvArea.setTextColor(Color.parseColor("#212121"));
                getBinding().tvArea.setText(TextUtils.concat(
                        wholeText,
                        SiteCityUtils.getCityName(context)
                    )
                );
                filterParams.setAreaIdList(null);
                requestReload();
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up paging follows the current mode: the main list in primary mode, the
                // recommended list after the switch.
                if (primaryListMode) {
                    loadMore();
                } else {
                    loadMoreSecond();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新,先变换 刷新标识,再重置查询参数
                refreshing = true;
                requestReload();
                refreshLayout.setNoMoreData(false);
            }
        });

        // 初始化列表适配器
        positionLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().rvPosition.setLayoutManager(positionLayoutManager);

        positionAdapter = new RecruitListPositionAdapter(context);
        getBinding().rvPosition.setAdapter(positionAdapter);
        positionAdapter.setListener(new RecruitListPositionAdapter.OnPositionActionListener() {
            @Override
            public void onItemClicked(int position, RecruitPositionResp item) {
                // Tapping a row opens its detail screen by the row's id.
                RecruitPositionDetailActivity.open(RecruitPositionListActivity.this, item.getId());
            }

            @Override
            public void onSelectLimitReached() {
                // The limit text is used as a format string filled with 30, the same limit the
                // counter label shows.
                CommonUtil.showToastWithGravity(
                        context,
                        String.format(maxPostCountText, 30),
                        Gravity.CENTER,
                        -DensityUtil.dpToPx(context, 50.0F),
                        R.layout.view_toast_common);
            }

            @Override
            public void onSelectChanged(int position, boolean isSelected, RecruitPositionResp item) {
                // Deselection lowers the count at once, never below 0; selection is counted only
                // after queryCompanyStatus answers, so a quick series of taps updates the label as
                // each answer returns.
                if (!isSelected) {
                    selectedCount = selectedCount > 0 ? selectedCount - 1 : 0;
                    updateSelectedCount(selectedCount);
                    positionAdapter.setSelectedCount(selectedCount);
                } else {
                    queryCompanyStatus(item == null ? "" : item.getCompanyId(), new ResultCallback2<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            // TRUE marks the row as not selectable and shows the
                            // no-recent-delivery toast; FALSE, including a failed check, confirms
                            // the selection and raises the count by one.
                            if (result) {
                                // 该项不可选择
                                positionAdapter.setToCannotSelect(position);
                                CommonUtil.showToastWithGravity(
                                        context,
                                        noRecentDeliveryText,
                                        Gravity.CENTER,
                                        -DensityUtil.dpToPx(context, 50.0F),
                                        R.layout.view_toast_common);
                            } else {
                                // 确认选择
                                selectedCount = selectedCount + 1;
                                updateSelectedCount(selectedCount);
                                positionAdapter.setSelectedCount(selectedCount);
                            }
                        }
                    });

                }
            }
        });

        getBinding().rvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 滚动到倒数第5项时加载更多
                int lastVisible = positionLayoutManager.findLastVisibleItemPosition();
                if (lastVisible < 0) {
                    return;
                }
                if (lastLoadTriggerPosition == lastVisible) {
                    // 已经使用此位置触发过,不再重复触发
                    return;
                }
                if (lastVisible == positionAdapter.getItemCount() - 5) {
                    lastLoadTriggerPosition = lastVisible;
                    // This listener calls loadMore whatever primaryListMode is, and loadMore
                    // checks only the main adapter.
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // The recommended list gets its own layout manager, so its scroll position is separate
        // from the main list's.
        secondLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().rvRecommendPosition.setLayoutManager(secondLayoutManager);
        FlexibleDividerDecoration.a_2<HorizontalDividerItemDecoration.b_2> dividerBuilder =
                new HorizontalDividerItemDecoration.b_2(context);
        HorizontalDividerItemDecoration divider = dividerBuilder
                .G(PaintFactory.createColorResPaint(context, R.color.color_divider_line, 9.0F))
                .c0(PaintFactory.createColorResPaint(context, R.color.color_divider_line, 9.0F))
                .J(true)
                .Y();
        getBinding().rvRecommendPosition.addItemDecoration(divider);
        secondPositionAdapter = new RecruitListPositionAdapter(context, true);
        getBinding().rvRecommendPosition.setAdapter(secondPositionAdapter);
        secondPositionAdapter.setListener(new RecruitListPositionAdapter.OnPositionActionListener() {
            @Override
            public void onItemClicked(int position, RecruitPositionResp item) {
                RecruitPositionDetailActivity.open(RecruitPositionListActivity.this, item.getId());
            }

            @Override
            public void onSelectLimitReached() {
            }

            @Override
            public void onSelectChanged(int position, boolean isSelected, RecruitPositionResp item) {
            }
        });

        // The recommended list checks for more rows whenever one of its rows detaches from the
        // window, using the same exact fifth-from-last rule and its own trigger position.
        getBinding().rvRecommendPosition.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // 滚动到倒数第5项时加载更多
                int lastVisible = secondLayoutManager.findLastVisibleItemPosition();
                if (lastVisible < 0) {
                    return;
                }
                if (lastSecondLoadTriggerPosition == lastVisible) {
                    // 已经使用此位置触发过,不再重复触发
                    return;
                }
                if (lastVisible == secondPositionAdapter.getItemCount() - 5) {
                    lastSecondLoadTriggerPosition = lastVisible;
                    loadMoreSecond();
                }
            }
        });

        getBinding().layoutNoMore.setVisibility(View.GONE);

        // The batch bar starts the login and delivery-mode flow, the checkbox selects or clears
        // rows, and the deliver button submits the selection.
        getBinding().layoutBatchDelivery.setOnClickListener(this::onDeliverButtonClick);
        getBinding().cbSelectAll.setOnClickListener(this::onSelectAllClick);
        getBinding().btnDeliver.setOnClickListener(this::onDeliverClick);

        // The same batch-delivery text labels both the entry bar and the submit button.
        getBinding().tvBatchDelivery.setText(batchDeliveryText);
        getBinding().tvDeliver.setText(batchDeliveryText);

        resumeConfirmAskView = new RecruitDeliveryResumeConfirmAskExpandView(context);
        resumeConfirmAskView.setVisibility(View.GONE);
        resumeConfirmAskView.setOnClickResumeConfirmAskListener(new RecruitDeliveryResumeConfirmAskExpandView.ResumeConfirmAskListener() {

            // Binds the newly chosen resume to the ask panel and then closes the dialog that
            // supplied it.
            private void onChangeResumeResult(RecruitDeliveryResumeChangeDialogFragment changeDialog, RecruitResumeDetailResp resume) {
                // 改为此简历投递
                resumeConfirmAskView.bindResume(resume);
                changeDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onChangeResume(RecruitResumeDetailResp oldResumeDetail) {
                // 询问是否要更换投递的简历
                RecruitDeliveryResumeChangeDialogFragment changeDialog = RecruitDeliveryResumeChangeDialogFragment.newInstance(oldResumeDetail);
                // The chosen resume comes back through the listener and is bound to the ask panel,
                // replacing the one shown before.
                changeDialog.setOnResumeSelectedListener(newResumeDetail -> onChangeResumeResult(changeDialog, newResumeDetail));
                getSupportFragmentManager().beginTransaction()
                        .add(changeDialog, "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onConfirm(RecruitResumeDetailResp resume) {
                // A null resume cancels the delivery; otherwise the main adapter's current
                // selection is delivered with that resume's id.
                if (resume == null) {
                    return;
                }
                // 开始投递简历
                deliverResume(resume.getId(), positionAdapter.getSelectedIds());
            }
        });
        // The ask panel is attached once here, at full size and aligned to the bottom, and stays
        // hidden until onDeliverClick toggles it.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addContentView(resumeConfirmAskView, rl);


        // 提示区域
        resumeHintView = new RecruitHome2ResumeHintView(context);
        resumeHintView.setPossessActivity(this);
        resumeHintView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.alignWithParent = true;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);


        getBinding().layoutRoot.addView(resumeHintView, lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles only the address picker; missing data or a missing location leaves the
            // current location unchanged.
            case SelectRecruitAddressActivity.REQ_SELECT_ADRESS:
                // 选择地址完成回调
                Location location = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
                SiteCity city = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_CITY);
                if (location == null) {
                    return;
                }
                // 保存选中的地址到缓存
                currentCity = city;
                currentLocation = location;
                // The picked location and city are also saved to AddressCache before being turned
                // into a nearby address.
                AddressCache.getInstance().saveLocation(currentLocation, currentCity);

                UserTakeoutAddressResp address = new UserTakeoutAddressResp();
                address.setLocationName(currentLocation.getLocationName());
                address.setAddress(currentLocation.getAddress());
                // Coordinates are converted to strings because requestPositionsByAddress sends
                // them as strings.
                address.setLat(String.valueOf(currentLocation.getLatitude()));
                address.setLng(String.valueOf(currentLocation.getLongitude()));
                address.setCityId(currentCity.getCityId());
                address.setCityName(currentCity.getChineseName());
                if (areaView != null) {
                    // The area panel receives the picked address as its nearby address; filtering
                    // by it starts when the panel reports a nearby pick.
                    areaView.setNearbyAddress(address);
                }
                break;
        }
    }

    /**
     * 按了返回键
     */
    @Override
    public void onBackPressed() {
        // In select mode back leaves delivery mode and puts the title bar back into search mode
        // instead of closing the screen.
        if (positionAdapter != null
                && positionAdapter.isSelectMode()) {
            if (getBinding() != null) {
                getBinding().titleBar.enterSearchMode();
            }
            exitDeliveryMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Panels start below this offset: the status bar height plus 89dp.
        listTopMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 89.0F); // 面板的顶部偏移
        apiClient = new RecruitApiClient(context);
        filterParams = new RecruitFilterParams();
        // Filtering starts with sort id "1", which is also the default when no order extra is
        // given.
        filterParams.setSortId(String.valueOf(1));

        // 从外部取入参
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        String orderby = String.valueOf(1);
        int sortType = 1;
        boolean expandNearby = false;

        // 获取外部传入的职位性质选择值
        positionNatureIds = extras == null ? null : extras.getStringArrayList(KEY_POSITION_NATURE_ID_LIST);
        // The order extra is stored in orderby inside the condition and must be a decimal integer
        // string for parseInt. Example: open(activity) passes "1", which gives sortType 1.
        if (extras != null
                && !TextUtils.isEmpty(orderby = extras.getString(KEY_ORDER_BY, String.valueOf(1)))) {
            sortType = Integer.parseInt(orderby);
        }
        if (extras != null && extras.getBoolean(KEY_EXPAND_NEARBY, false)) {
            expandNearby = true;
        }


        // Registered here and unregistered in onDestroy, so onPageReload events arrive only while
        // the activity exists.
        EventBus.getDefault().register(this);

        // Texts are loaded before initView because initView puts them on views and into the
        // permission hint.
        refreshText();
        initView();
        // 选中传入的排序方式
        if (sortView != null) {
            // The sort panel can be told the launch order only after initView has created it.
            sortView.selectSort(sortType);
        }
        // The nearby panel opens before initData starts the network requests, so it can appear
        // before the first list load finishes.
        if (expandNearby) {
            // 展开附近
            openAreaPanelQuick();
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
