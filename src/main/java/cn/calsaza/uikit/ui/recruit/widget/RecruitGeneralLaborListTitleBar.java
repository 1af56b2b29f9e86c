/*
 * Builds the title bar of the general-labor list page: back button, switchable title, current city
 * and a "my publish" entry. When the bar is set up, it loads texts from the site config and starts
 * an asynchronous count of the user's published recruitments and positions. Tapping "my publish"
 * first asks the session store whether a phone is bound. If one is bound, the cached count chooses
 * between the management page and a "nothing published" dialog. If none is bound, the app config
 * chooses between a quick SMS login dialog and the sign-in page. A successful quick login reloads
 * the count for the new session.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.login.dialog.QuickPhoneLoginDialogFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborNoneInfoPublishedDialogFragment;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

/**
 * 招聘 - 零工 - 列表主页面标题栏
 */
public class RecruitGeneralLaborListTitleBar extends BaseView {
  /**
   * Filled by refreshText and read by initView and setBackTitle, so refreshText has to run before
   * them.
   */
  private String textQuickRecruitment;
  private String textQuickJobSearch;
  private String textMyPublish;
  private String textCheckPhoneTitle;
  private String textSmsLoginDesc;

  private BaseActivity activity;

  private TextView titleView;
  private TextView cityView;
  private TextView publishView;

  /**
   * Created in initConfigBeforeView and recreated after a quick phone login; loadPublishedCount
   * uses whichever instance is current.
   */
  private RecruitApiClient dataClient;
  /**
   * Total of recruitment and position counts. It stays 0 until both requests answer, so a tap
   * before then is treated as having nothing published.
   */
  private int publishedCount = 0;


  public RecruitGeneralLaborListTitleBar(@NonNull Context context) {
    super(context);
  }

  public RecruitGeneralLaborListTitleBar(@NonNull Context context,
                                         @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecruitGeneralLaborListTitleBar(@NonNull Context context,
                                         @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
    super(context, attrs, defStyleAttr);

  }

  public TextView getPublishView() {
    return publishView;
  }
  public TextView getCityView() {
    return cityView;
  }
  public TextView getTitleView() {
    return titleView;
  }


  /**
   * 返回点击事件
   *
   *
   * @param backView 返回按钮
   * @param v        点击元素
   */
  private void onBackClick(ImageView backView, View v) {
    // The guard is keyed on the back view, so a double tap does not pop two screens.
    if (CommonUtil.isFastDoubleClick(backView)) {
      return;
    }
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  /**
   * 城市选择
   *
   *
   * @param v 点击元素
   */
  private void onCityClick(View v) {
    if (CommonUtil.isFastDoubleClick(cityView)) {
      return;
    }

    // The false argument is passed to the city picker as given.
    CitySelectActivity.open(activity, false);
  }

  /**
   * 手机登录成功回调
   *
   * @param quickLogin 手机登录弹窗
   */
  private void onPhoneLoginSucceeded(QuickPhoneLoginDialogFragment quickLogin) {
    // 关闭登录窗口
    quickLogin.dismissAllowingStateLoss();
    // 获取已经发布的数量，以确定后续动作。
    dataClient = new RecruitApiClient(context);
    // The publish flow is not resumed after login; the refreshed count is used on the next tap of
    // "my publish".
    loadPublishedCount();
  }

  /**
   * 检查手机号结果回调
   *
   * @param isDefined 是否已经定义手机号码
   */
  private void onCheckPhoneResult(Boolean isDefined) {
    if (isDefined) {
      onPublishEntry(publishedCount > 0);
    } else {
      AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
      // A missing config counts as SMS login enabled, so users with no config still get the quick
      // login dialog.
      if (config == null || config.isTurnOnSmsLogin()) {
        if (activity != null) {
          QuickPhoneLoginDialogFragment fragment = QuickPhoneLoginDialogFragment.newInstance(
                  textCheckPhoneTitle, textSmsLoginDesc);
          // The listener captures the fragment so the success handler can dismiss that same
          // dialog.
          fragment.setLoginSuccessListener(() -> this.onPhoneLoginSucceeded(fragment));
          // Added without a container and with an empty tag, so it shows as a dialog fragment; the
          // commit tolerates a saved state.
          activity.getSupportFragmentManager()
                  .beginTransaction()
                  .add(fragment, "")
                  .commitAllowingStateLoss();
        }
      } else {
        if (activity != null) {
          activity.openSignIn();
        }
      }
    }
  }

  /**
   * 我的发布按钮点击事件
   *
   * @param v 点击元素
   */
  private void onPublishClick(View v) {
    if (CommonUtil.isFastDoubleClick(publishView)) {
      return;
    }

    // 检查是否已绑定手机号码
    UserSessionStore.getInstance().checkPhoneBound(this::onCheckPhoneResult);
  }

  /**
   * 获取已经发布的数量。同时获取了发布岗位和发布招聘的数量。
   */
  private void loadPublishedCount() {
    // The position count is always requested, whether the recruitment request succeeds or fails,
    // and failed parts count as 0. For example, recruit 3 and position 2 give 5; a failed recruit
    // request and position 2 give 2; two failures give 0.
    dataClient.getRecruitTotalCount(new ResultCallback<Integer, ApiError>() {
      @Override
      public void onSuccess(Integer total) {
        dataClient.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
          @Override
          public void onSuccess(Integer positionTotal) {
            publishedCount = total + positionTotal;
          }

          @Override
          public void onFail(ApiError error) {
            publishedCount = total;
          }
        });
      }

      @Override
      public void onFail(ApiError error) {
        dataClient.getPositionTotalCount(new ResultCallback<Integer, ApiError>() {
          @Override
          public void onSuccess(Integer positionTotal) {
            publishedCount = positionTotal;
          }

          @Override
          public void onFail(ApiError error) {
            publishedCount = 0;
          }
        });
      }
    });
  }

  /**
   * 执行依赖已经发布状态的发布动作
   *
   * @param published 已经发布的标志
   */
  private void onPublishEntry(boolean published) {
    if (published) {
      AppConfigModel appConf = AppPreferenceUtils.getAppConfig(context);
      // With no stored config the base becomes domain + "/u"; otherwise it is the config's user
      // index. In both cases "/manage_worker.html" is appended.
      String url = appConf == null ? AppConfig.getInstance().getDomain() + "/u" : appConf.getUserIndex();
      url += "/manage_worker.html";

      if (activity != null) {
          activity.openDetailPage(url);
      }
    } else {
      // 提示没有发布信息
      RecruitGeneralLaborNoneInfoPublishedDialogFragment fragment =
              RecruitGeneralLaborNoneInfoPublishedDialogFragment.newInstance();
      if (activity != null) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "")
                .commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void initConfigBeforeView() {
    refreshText(LanguageConfigCache.getSiteConfig(context));
    // Texts are refreshed before initView reads them, and the count load starts here so it is
    // usually ready before the first tap.
    dataClient = new RecruitApiClient(context);
    loadPublishedCount();
  }

  @Override
  public void initView() {
    View view = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_list_title_bar, this);

    titleView = getView(view, RecruitResources.Id.tv_title);
    // The initial title is the quick-recruitment text; setBackTitle(false) switches it to quick
    // job search.
    setBackTitle(true);

    ImageView backView = getView(view, RecruitResources.Id.iv_back);
    backView.setOnClickListener(v -> onBackClick(backView, v));

    cityView = getView(view, RecruitResources.Id.tv_city);
    cityView.setOnClickListener(this::onCityClick);

    publishView = getView(view, RecruitResources.Id.tv_my_publish);
    publishView.setText(textMyPublish);
    publishView.setOnClickListener(this::onPublishClick);
  }

  @Override
  public void refreshText(TextSiteConfigResp resp) {
    // Each text falls back to its string resource when no site config is cached.
    textQuickRecruitment = resp == null ? context.getString(RecruitResources.StringRes2.quick_recruitment) : resp.getTextQuickRecruitment();
    textQuickJobSearch = resp == null ? context.getString(RecruitResources.StringRes2.quick_job_search) : resp.getTextQuickJobSearch();
    textMyPublish = resp == null ? context.getString(RecruitResources.StringRes2.my_publish) : resp.getTextMyPublish();
    textCheckPhoneTitle = resp == null ? context.getString(RecruitResources.StringRes2.check_phone_of_recruit_general_labor_title) : resp.getTextCheckPhoneOfRecruitGeneralLaborTitle();
    textSmsLoginDesc = resp == null ? context.getString(RecruitResources.StringRes2.sms_login_of_manage_info_desc) : resp.getTextSmsLoginOfManageInfoDesc();
  }

  /**
   * 切换标题文本
   *
   * @param recruitment true 为快速招聘零工，否则为快速找零工
   */
  public void setBackTitle(boolean recruitment) {
    // Before initView the call has no effect, and the title keeps whatever was set last.
    if (titleView != null) {
      titleView.setText(recruitment ? textQuickRecruitment : textQuickJobSearch);
    }
  }

  /**
   * 设置当前城市
   *
   * @param cityName 地区名称
   */
  public void setCity(String cityName) {
    // As with setBackTitle, calls made before the view is inflated are dropped.
    if (cityView != null) {
      cityView.setText(cityName);
    }
  }

  /**
   * 设置当前宿主 activity
   *
   * @param activity 当前宿主 activity
   */
  public void setPossessActivity(BaseActivity activity) {
    this.activity = activity;
  }
}
