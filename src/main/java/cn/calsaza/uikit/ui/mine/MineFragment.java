/*
 * Shows the personal center (minePageView) and the business center (businessPageView) from one
 * binding. It also has a frame that embeds a web page fragment when the business center is not
 * customized. Preview arguments from newInstance decide in onCreate which view is previewed, and
 * they are mirrored into AppPreferenceUtils flags that onDestroy and the close button reset.
 * handleBusinessClick picks between a work-platform page, the custom business view after an owner
 * check, or the embedded page, and onPageReload calls it again after a forced reload. Lifecycle
 * callbacks pause and resume both views, and onViewCreated triggers the first data load.
 */
package cn.calsaza.uikit.ui.mine;

import app.AppUrls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingFragment;
import cn.calsaza.uikit.databinding.FragmentMineBinding;
import cn.calsaza.uikit.ui.PageLoadFragment;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;

import app.res.AppResources;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseBindingFragment<FragmentMineBinding> {
    /**
     * Argument keys built from CustomHomeFragment's simple name. newInstance writes them and
     * onCreate reads them.
     */
    private static final String PREVIEW_MODE_KEY = CustomHomeFragment.class.getSimpleName() + ".isPreviewMode";
    private static final String PREVIEW_BUSINESS_MINE_KEY = CustomHomeFragment.class.getSimpleName() + ".isPreviewBusinessMine";


    private Context context;

    /**
     * Client passed to both page views; onPageReload replaces it with a new instance.
     */
    private MineClient clientFactory;
    private boolean userCenterDiy;
    private boolean businessCenterDiy;

    private boolean previewMode = false;
    /**
     * Read only when previewMode is true.
     */
    private boolean previewBusinessMine = false;


    private void refreshChildViews() {
        // Returns quietly when the view has not been created.
        if (getBinding() == null) {
            return;
        }

        getBinding().minePageView.loadData();

        getBinding().businessPageView.reloadData();
    }

    private void setupViews() {
        if (previewMode) {
            // 关闭 自定义页面预览
            getBinding().textView.setVisibility(View.VISIBLE);
            getBinding().textView.setBackground(ImageUtils.createColorRoundRect(context, "#80000000", 0, "", 15.0F));
            getBinding().textView.setOnClickListener(this::onPreviewCloseClick);
        } else {
            getBinding().textView.setVisibility(View.GONE);
        }


        // At most one view is in preview: the personal center when previewing it, and the business
        // center when previewBusinessMine is set.
        getBinding().minePageView.setPreviewMode(previewMode && !previewBusinessMine);

        // 个人中心
        getBinding().minePageView.setPossessFragment(this);
        getBinding().minePageView.setPossessActivity((BaseActivity) getActivity());
        getBinding().minePageView.setMineClientFactory(clientFactory);
        getBinding().minePageView.setOnClickBusinessListener(this::handleBusinessClick);

        // 商家中心
        getBinding().businessPageView.setPreviewMode(previewMode && previewBusinessMine);
        getBinding().businessPageView.setPossessFragment(this);
        getBinding().businessPageView.setMineClientFactory(clientFactory);
        getBinding().businessPageView.setOnClickMineListener(this::showMinePage);


        // In preview mode exactly one of the two page views is visible and the embedded frame is
        // hidden. Outside preview mode, visibility stays as the layout sets it.
        if (previewMode) {
            getBinding().businessPageView.setVisibility(previewBusinessMine ? View.VISIBLE : View.GONE);
            getBinding().minePageView.setVisibility(previewBusinessMine ? View.GONE : View.VISIBLE);
            getBinding().frameLayout.setVisibility(View.GONE);
        }
    }

    private void onPreviewCloseClick(View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().textView)) {
            return;
        }

        // 关闭预览模式
        AppPreferenceUtils.setDiyMinePreview(context, false);
        // Both flags are cleared before the activity finishes, the same reset onDestroy performs.
        AppPreferenceUtils.setDiyBusinessMinePreview(context, false);

        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }

    private void showMinePage() {
        getBinding().businessPageView.setVisibility(View.GONE);
        getBinding().frameLayout.setVisibility(View.GONE);
        getBinding().minePageView.setVisibility(View.VISIBLE);
    }


    private void showBusinessView(Boolean login) {
        // When login is true the business view is shown. Otherwise the enter.html page is opened
        // under the user index from the app config, or under the base URL + "/u" when there is no
        // config or the index is empty.
        if (login) {
            getBinding().minePageView.setVisibility(View.GONE);
            getBinding().frameLayout.setVisibility(View.GONE);

            getBinding().businessPageView.setVisibility(View.VISIBLE);
        } else {
            AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
            String url = null == model || TextUtils.isEmpty(model.getUserIndex()) ? AppUrls.getInstance().getBaseUrl() + "/u/enter.html"
                    : model.getUserIndex() + "/enter.html";


            openLoadPage(url);
        }
    }


    /**
     * Back handler for the embedded page: hides it and returns to the personal center.
     */
    private void resetToUserIndex() {
        getBinding().businessPageView.setVisibility(View.GONE);
        getBinding().frameLayout.setVisibility(View.GONE);

        getBinding().minePageView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a normal, non-preview instance.
     */
    public static MineFragment newInstance() {
        return newInstance(false, false);
    }


    public static MineFragment newInstance(boolean previewMode, boolean previewBusinessMine) {
        Bundle args = new Bundle();
        args.putBoolean(PREVIEW_MODE_KEY, previewMode);
        args.putBoolean(PREVIEW_BUSINESS_MINE_KEY, previewBusinessMine);

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FragmentMineBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }


    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }

    public void handleBusinessClick(String url, boolean forceWorkPlatform) {
        // 商家中心
        if (forceWorkPlatform) {
            AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
            String workPlatformUrl = null == model || TextUtils.isEmpty(model.getUserIndex()) ? AppUrls.getInstance().getBaseUrl() + "/u/workPlatform.html"
                    : model.getUserIndex() + "/workPlatform.html";

            openLoadPage(workPlatformUrl);
        } else if (businessCenterDiy) {
            // With a custom business center, the boolean result of checkOwner is passed to
            // showBusinessView.
            getBinding().businessPageView.checkOwner(this::showBusinessView);
        } else {
            // Without a custom center, the given URL loads in a PageLoadFragment inside the frame.
            // replace keeps a single page there, and the back listener returns to the personal
            // center.
            getBinding().businessPageView.setVisibility(View.GONE);
            getBinding().minePageView.setVisibility(View.GONE);
            getBinding().frameLayout.setVisibility(View.VISIBLE);

            PageLoadFragment pageLoadFragment = PageLoadFragment.newInstance(url, true, false, false);
            pageLoadFragment.setBackListener(this::resetToUserIndex);
            getChildFragmentManager().beginTransaction()
                    .replace(AppResources.id.iframe_container, pageLoadFragment)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 997 is handled, and the result needs a non-empty "result" string
        // extra.
        switch (requestCode) {
            case 997:
                if (null == data) {
                    return;
                }

                if (null == data.getExtras()) {
                    return;
                }

                String content = data.getStringExtra("result");
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                boolean isBarCode = data.getBooleanExtra("isBarCode", false);
                String url;
                // A barcode is appended as the code query parameter of the shop search URL.
                // Otherwise the text is opened only when it contains "http", and anything else is
                // ignored.
                if (isBarCode) {
                    // 商品条形码，进入商品搜索
                    url = AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + content;

                    openLoadPage(url);
                } else if (content.contains("http")) {
                    openLoadPage(content);
                }
                break;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once here; every preference read and write in this fragment uses it.
        context = getContext();

        clientFactory = new MineClient(context);


        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        // A missing app config turns both custom-center flags off.
        userCenterDiy = null != model && model.isTurnOnUserCenterDiy();
        businessCenterDiy = null != model && model.isTurnOnBusinessCenterDiy();

        Bundle arguments = getArguments();
        previewMode = null != arguments && arguments.getBoolean(PREVIEW_MODE_KEY, false);
        previewBusinessMine = null != arguments && arguments.getBoolean(PREVIEW_BUSINESS_MINE_KEY, false);

        if (previewMode) {
            // 设置预览模式
            AppPreferenceUtils.setDiyBusinessMinePreview(context, previewBusinessMine);
            AppPreferenceUtils.setDiyMinePreview(context, !previewBusinessMine);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears both preview flags, whether or not this instance was a preview.
        AppPreferenceUtils.setDiyMinePreview(context, false);
        AppPreferenceUtils.setDiyBusinessMinePreview(context, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When hidden, stops animations and pauses cards. When shown again, reloads both views
        // first and then restarts them.
        if (hidden) {
            if (getBinding() != null) {
                getBinding().minePageView.stopAnimations();
                getBinding().businessPageView.pauseCards();
            }
        } else {
            if (getBinding() != null) {
                getBinding().minePageView.loadData();
                getBinding().businessPageView.reloadData();

                getBinding().minePageView.startAnimations();
                getBinding().businessPageView.resumeCards();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Replaced even when the view is gone, so a later setupViews picks up the new client.
        clientFactory = new MineClient(context);
        if (getBinding() == null) {
            return;
        }

        getBinding().minePageView.reload(clientFactory);
        getBinding().businessPageView.reset(clientFactory);


        // An empty current user id shows the personal center. Otherwise the event URL decides
        // between the business flow and the personal center.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            // 退出登录了
            getBinding().businessPageView.setVisibility(View.GONE);
            getBinding().frameLayout.setVisibility(View.GONE);

            getBinding().minePageView.setVisibility(View.VISIBLE);
        } else {
            String url = event.getUrl();
            if (BridgeWebViewClient.isBusinessIndex(context, url)) {
                Logger.i("MineFragment onPageReload url:" + url + " showBusiness");

                // When minePageView.isStaff() is true, handleBusinessClick opens the work-platform
                // page.
                boolean forceWorkPlatform = getBinding().minePageView.isStaff();
                handleBusinessClick(url, forceWorkPlatform);
            } else {
                Logger.i("MineFragment onPageReload url:" + url + " showUserIndex");

                getBinding().businessPageView.setVisibility(View.GONE);
                getBinding().frameLayout.setVisibility(View.GONE);

                getBinding().minePageView.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The binding is null when no view exists, so the animations are only touched while a view
        // is present.
        if (getBinding() != null) {
            getBinding().minePageView.stopAnimations();
            getBinding().businessPageView.pauseCards();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBinding() != null) {
            getBinding().minePageView.startAnimations();
            getBinding().businessPageView.resumeCards();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views get their preview state, client and listeners first, and only then does
        // onNetworkConnected load data through refreshChildViews.
        setupViews();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();

        // Loads both page views; refreshChildViews does nothing when there is no binding.
        refreshChildViews();
    }
}
