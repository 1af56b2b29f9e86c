/*
 * Asks the user to confirm switching to a given site city, which is passed in as a Parcelable
 * argument. onCreate reads the city, and onCreateDialog builds a window shifted above center and
 * binds the buttons and localized labels. Confirm stores the city as the current city and in the
 * cookie stores, reloads cookies, posts EventOnSelectCity on EventBus, then notifies the optional
 * listener and dismisses. Cancel only notifies the listener and dismisses.
 */
package cn.calsaza.uikit.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import res.AppResources;

import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.event.EventOnSelectCity;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class ToggleCityDialogFragment extends DialogFragment {
    /**
     * This is the argument key under which newInstance stores the city and onCreate reads it.
     */
    private static final String ARG_LOC_CITY = ToggleCityDialogFragment.class.getSimpleName() + ".mLocCity";
    private SiteCityResp city;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView currentCityLabel;
    private TextView toggleCityLabel;

    private void bindViews(View rootView) {
        cancelButton = rootView.findViewById(AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton = rootView.findViewById(AppResources.ViewIds.tv_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        TextView cityNameView = rootView.findViewById(AppResources.ViewIds.tv_city_name);
        // city must be non-null here; if the arguments lack the key, getParcelable yields null and
        // this line would fail.
        cityNameView.setText(city.getChineseName());
        currentCityLabel = rootView.findViewById(AppResources.ViewIds.tv_title);
        toggleCityLabel = rootView.findViewById(AppResources.ViewIds.tv_toggle_city);
    }

    private void onCancelClick(View ignore) {
        if (listener != null) {
            listener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    /**
     * All stores are written before the event is posted and the listener is called, and dismissal
     * comes last.
     */
    private void onConfirmClick(View ignore) {
        // 保存定位城市信息
        SiteCityUtils.setCurrentCity(context, city);
        // 保存城市Cookie
        String cityJson = new Gson().toJson(city);
        CookieHelper.setCityCookie(context, cityJson);
        CookieRealmHelper.setCityJson(context, cityJson);
        CookieRealmHelper.updateCookieWithCity(context, CookieHelper.getCurrentCookie(), cityJson);
        CookieHelper.restoreCookies(context, null);
        // 发送城市改变事件
        EventBus.getDefault().post(new EventOnSelectCity(city, null));
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The city is kept in the fragment arguments, which the framework restores when the fragment
     * is recreated.
     */
    public static ToggleCityDialogFragment newInstance(SiteCityResp siteCity) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOC_CITY, siteCity);
        ToggleCityDialogFragment fragment = new ToggleCityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyTexts() {
        @Nullable TextSiteConfigResp site = LanguageConfigCache.getSiteConfig(context);
        // Each label falls back to its bundled string when there is no site config, and is skipped
        // if its view has not been bound yet.
        if (confirmButton != null) confirmButton.setText(site == null ? getString(AppResources.StringRes.text_confirm) : site.getTextConfirm());
        if (cancelButton != null) cancelButton.setText(site == null ?getString(AppResources.StringRes.text_cancel) : site.getTextCancel());
        if (currentCityLabel != null) currentCityLabel.setText(site == null? getString(AppResources.StringRes.text_check_current_city) : site.getTextCheckCurrentCity());
        if (toggleCityLabel != null) toggleCityLabel.setText(site == null ? getString(AppResources.StringRes.text_toggle_city) : site.getTextToggleCity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        // When there are no arguments at all, an empty SiteCityResp is used so that bindViews has
        // an object to read.
        city = args == null ? new SiteCityResp() : args.getParcelable(ARG_LOC_CITY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.custom_dialog);
        }
        // The no-title feature is requested before setContentView is called below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewGroup root = null;
        if (null != window) {
            root = (ViewGroup) window.getDecorView();
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.57f;
            // The -60 dp offset is converted to pixels and, with center gravity, lifts the dialog
            // above center; at density 2 that is -120 px.
            params.y = DensityUtil.dpToPx(context, -60);
            params.windowAnimations = AppResources.StyleRes.toggle_city_animation;
            //将属性设置给窗体
            window.setAttributes(params);
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_toggle_city, root, false);
        bindViews(contentView);
        applyTexts();
        // Only outside taps are blocked. The fragment stays cancelable, so the back key closes the
        // dialog without calling listener.onCancel.
        dialog.setCanceledOnTouchOutside(false);//点击空白不消失
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * This field is optional; when it is null the buttons still save state or dismiss, but no
     * callback is made.
     */
    private CityToggleListener listener;

    public void setListener(CityToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks fire just before dismissAllowingStateLoss, after any city changes have been
     * stored.
     */
    public interface CityToggleListener {
        void onConfirm();

        void onCancel();
    }
}
