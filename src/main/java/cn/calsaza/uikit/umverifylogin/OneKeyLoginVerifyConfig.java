/*
 * Builds and drives the Umeng authorization page that OneKeyLoginActivity shows. The constructor
 * collects up to two privacy agreements from the stored app config. configAuthPage registers a
 * custom layout, whose views initView wires when the SDK creates them, plus the SDK styling. The
 * spinner and hint calls do nothing until that layout exists. onResume refreshes the register
 * switch from the server, and release detaches listeners and custom views from the helper.
 */
package cn.calsaza.uikit.umverifylogin;

import app.AppUrls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.uikit.model.PrivacyInfo;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;

import com.google.gson.JsonElement;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OneKeyLoginVerifyConfig {

    private final String TAG = OneKeyLoginVerifyConfig.class.getSimpleName();
    
    private OneKeyLoginActivity activity;
    private Context context;
    private UMVerifyHelper authHelper;

    private String registerOffHintModel;

    /**
     * False until refreshAppConfig succeeds; the constructor does not read it, so until then the
     * register button shows the off hint.
     */
    boolean isTurnOnRegister;

    private List<PrivacyInfo> privacyInfoList;

    private Handler handler;

    private TextView loginHintTV;

    private ProgressBar loginLoadingPB;

    /**
     * True while a hint is visible and its hide runnable is pending.
     */
    private boolean showLoginHint = false;

    public OneKeyLoginVerifyConfig(OneKeyLoginActivity activity, UMVerifyHelper helper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.authHelper = helper;

        this.registerOffHintModel = context.getString(R.string.register_off_hint);

        this.privacyInfoList = new ArrayList<>();

        //读取隐私协议配置
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        JsonElement privacyData = appConfig == null ? null : appConfig.getPrivacyJsonElement();
        if (privacyData != null && !privacyData.isJsonNull() && privacyData.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entrySet : privacyData.getAsJsonObject().entrySet()) {
                String key = entrySet.getKey();
                // Only these two keys are kept, in the object's iteration order; object keys are
                // unique, so the list holds at most two entries.
                if (key.equals("用户注册协议") || key.equals("隐私政策")) {
                    String value = JsonParser2.getString(privacyData, key);
                    privacyInfoList.add(new PrivacyInfo(key, value));
                }
            }
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Called from the SDK delegate when the custom layout is inflated; loginHintTV and
     * loginLoadingPB stay null until then.
     */
    private void initView(View rootView) {
        //close page
        ImageView back = rootView.findViewById(R.id.iv_back);
        back.setOnClickListener(view -> {
            if (activity != null) {
                activity.closeOneKeyLogin();
            }
        });

        //logo
        ImageView logo = rootView.findViewById(R.id.iv_logo_left);
        ImageLoader.loadStringSizedScaled(context, AppUrls.getInstance().getBaseUrl() +
                "/include/json.php?action=getSystemLogo", 70, 70,
                16, RoundedCornersTransformation.CornerType.ALL, 21, -1, logo);

        //register button
        TextView registerBt = rootView.findViewById(R.id.tv_register);
        registerBt.setOnClickListener(view -> {
            // Fast repeated taps are ignored.
            if (CommonUtil.isFastDoubleClick(registerBt)) {
                return;
            }
            // Opens the web registration page only when the server switch is on; otherwise it
            // shows the off hint for 2000.
            if (isTurnOnRegister) {
                LoadActivity.open(activity, AppUrls.getInstance().getBaseUrl() + "/register.html");
            } else {
                showLoginHint(registerOffHintModel);
            }
        });

        //other login method
        TextView otherLogin = rootView.findViewById(R.id.tv_other_login);
        otherLogin.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(otherLogin)) {
                return;
            }
            if (activity != null) {
                // Closes the SDK page and the activity before opening password sign-in.
                activity.closeOneKeyLogin();
                SignInActivity.open(activity);
            }
        });

        loginHintTV = rootView.findViewById(R.id.tv_login_hint);
        loginLoadingPB = rootView.findViewById(R.id.pb_login);
    }

    /**
     * 刷新appConfig
     */
    private void refreshAppConfig() {
        ServerApiClient client = new ServerApiClient(context);
        client.loadAppConfig(new ResultCallback<AppConfigModel, ApiError>() {

            @Override
            public void onSuccess(AppConfigModel appConfigModel) {
                AppPreferenceUtils.saveAppConfig(context, appConfigModel);

                // A null model turns registration off. A failed request leaves the previous value,
                // since onFail is empty.
                isTurnOnRegister = appConfigModel != null && appConfigModel.isTurnOnRegister();
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * 自定义授权页面样式
     */
    public void configAuthPage() {
        //移除全部自定义控件
        authHelper.removeAuthRegisterXmlConfig();
        // Clearing earlier registrations first keeps repeated oneKeyLogin calls from stacking
        // custom layouts.
        authHelper.removeAuthRegisterViewConfig();

        // API 26 (O) gets SCREEN_ORIENTATION_BEHIND; every other version gets sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        authHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_verify_auth, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        initView(view);
                    }
                })
                .build());

        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();

        // The first kept agreement fills slot one and the second fills slot two, each name wrapped
        // in 《》. With none, no app privacy slot is set.
        if (!privacyInfoList.isEmpty()) {
            PrivacyInfo privacyInfo = privacyInfoList.get(0);
            builder.setAppPrivacyOne("《" + privacyInfo.getName() + "》", privacyInfo.getUrl());
            if (privacyInfoList.size() >= 2) {
                PrivacyInfo temp = privacyInfoList.get(1);
                builder.setAppPrivacyTwo("《" + temp.getName() + "》", temp.getUrl());
            }
        }

        // The checkbox starts unticked and visible; the activity's click listener reads its
        // isChecked state.
        authHelper.setAuthUIConfig(builder.setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(26)
                .setNumFieldOffsetY(186)
                .setNumberColor(Color.BLACK)
                .setLogBtnOffsetY(254)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(16)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnHeight(44)
                .setLogBtnMarginLeftAndRight(53)
                .setLogBtnBackgroundPath("shape_verify_one_key_login_bg")

                .setCheckBoxWidth(20)
                .setCheckBoxHeight(20)
                .setUncheckedImgPath("img_verify_privacy_uncheck_bg")
                .setCheckedImgPath("img_verify_privacy_check_bg")
                .setProtocolGravity(Gravity.START | Gravity.TOP)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyBefore("登录即代表您已阅读并同意")
                .setAppPrivacyColor(Color.parseColor("#FF999999"), Color.parseColor("#FF000000"))
                .setPrivacyTextSize(12)
                .setPrivacyMargin(26)
                .setScreenOrientation(screenOrientation)

                //自定义activity切换动画，activity退出动画需和开启动画成对设置
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("", "out_activity")
                //设置登录按钮提示框显隐状态
                .setLogBtnToastHidden(false)
                .setProtocolAction("cn.calsaza.uikit.protocolWeb")
                .setPackageName(CommonUtil.getPackageName(context))
                .create());
    }

    public void hideLoading() {
        // Does nothing before initView has run.
        if (loginLoadingPB == null) {
            return;
        }
        loginLoadingPB.setVisibility(View.GONE);
    }

    public void onResume() {
        refreshAppConfig();
    }

    public void quitLoginPage() {
        authHelper.quitLoginPage();
    }

    /**
     * 释放
     */
    public void release() {
        // Clears the auth and click listeners and removes both kinds of custom view from the
        // helper.
        authHelper.setAuthListener(null);
        authHelper.setUIClickListener(null);
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
    }

    public void showLoading() {
        if (loginLoadingPB == null) {
            return;
        }
        loginLoadingPB.setVisibility(View.VISIBLE);
    }

    public void showLoginHint(String hint) {
        // A null or empty hint, or a layout not yet created, is ignored.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        if (loginHintTV == null) {
            return;
        }
        // A second hint within the 2000 window cancels the pending hide, so the new text gets a
        // full 2000. This clears every pending callback on the shared handler, including the
        // activity's delayed spinner.
        if (showLoginHint) {
            handler.removeCallbacksAndMessages(null);
        }
        showLoginHint = true;
        loginHintTV.setText(hint);
        loginHintTV.setVisibility(View.VISIBLE);
        // Needs handler to be non-null; onCreate sets it through setHandler.
        handler.postDelayed(() -> {
            if (loginHintTV != null) {
                loginHintTV.setVisibility(View.GONE);
            }
            showLoginHint = false;
        }, 2000);
    }
}
