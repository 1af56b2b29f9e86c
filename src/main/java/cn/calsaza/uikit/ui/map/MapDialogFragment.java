/*
 * Shows a bottom dialog that offers to open a destination in Baidu, Amap or Google Maps.
 * newInstance puts the destination and an optional source coordinate platform into the arguments.
 * onCreate reads them and loads the labels, then onCreateDialog builds the window and calls
 * bindRootView to wire each row. A row whose NavMapInfo flag is set launches that map app, using
 * coordinates converted by convertLatLng from the source platform. Otherwise the row is marked
 * unavailable and opens a download page in the host BaseActivity. Every action closes the dialog.
 */
package cn.calsaza.uikit.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.LatLngInfo;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CoordinateUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;

/**
 * 导航对话框
 */
public class MapDialogFragment extends BaseDialogFragment {

    private String cancelText;
    /**
     * Source coordinate platform taken from the arguments. It is null or empty when not given, and
     * then the app config or "baidu" decides instead.
     */
    private String platform;

    private String baiduText;

    private String amapText;

    private String googleText;

    private String unavailableText;

    private String titleText;

    /**
     * Set in onCreate. Label loading and all navigate methods use it, so they depend on onCreate
     * having run.
     */
    private Context hostContext;

    private static final String ARG_NAV_MAP_INFO = "MapDialogFragment.navMapInfo";
    private static final String ARG_PLATFORM = "MapDialogFragment.platform";

    // TextView实例
    private TextView titleView;
    private TextView baiduView;
    private TextView amapView;
    private TextView googleView;
    private TextView cancelView;

    private NavMapInfo navMapInfo;

    /**
     * These become an empty name and 0,0 when no NavMapInfo was passed.
     */
    private String placeName;
    private double latitude;
    private double longitude;

    // 百度地图官网下载页面
    private final String baiduUrl = "https://map.baidu.com/mapclient-pages/download/?from=pcmap";

    // 高德地图国内版手机官网下载页面
    private final String amapUrl = "https://mobile.amap.com/";

    // 谷歌地图下载
    private final String googleUrl = "https://play.google.com/store/apps/details?id=com.google.android.apps.maps";

    /**
     * Converts a point from the system of startType to the system of endType, where each type is
     * "google", "amap", "baidu" or "tmap". "google" and "amap" count as the same system, so a
     * point passed between them comes back unchanged, and so does a same-type pair. Every other
     * pair goes through CoordinateUtils. Any start or end type not in this list also returns the
     * input unchanged.
     */
    @NonNull
    private LatLngInfo convertLatLng(String startType, String endType, double lat, double lng) {
        switch (startType) {
            case "google":
            case "amap":
                switch (endType) {
                    case "google":
                    case "amap":
                        return new LatLngInfo(lat, lng);
                    case "tmap":
                        // 高德地图 to 腾讯地图
                        return CoordinateUtils.convertFromGcj02(lat, lng);
                    case "baidu":
                        //高德地图 to 百度地图
                        return CoordinateUtils.convertCommonToBaidu(lat, lng);
                }
            case "baidu":
                switch (endType) {
                    case "google":
                    case "amap":
                        // 百度地图 to 高德地图
                        return CoordinateUtils.convertBaiduToAmap(hostContext, lat, lng);
                    case "tmap":
                        // 百度地图 to 腾讯地图
                        return CoordinateUtils.convertWgs84ToGcj02(lat, lng);
                    case "baidu":
                        return new LatLngInfo(lat, lng);
                }
            case "tmap":
                switch (endType) {
                    case "google":
                    case "amap":
                        // 腾讯地图 to 高德地图
                        return CoordinateUtils.convertGpsToAmap(hostContext, lat, lng);
                    case "tmap":
                        return new LatLngInfo(lat, lng);
                    case "baidu":
                        // 腾讯地图 to 百度地图
                        return CoordinateUtils.convertGpsToBaidu(lat, lng);
                }
        }
        return new LatLngInfo(lat, lng);
    }


    private void onBaiduClick(View v){
        navigateBaidu();
        this.dismissAllowingStateLoss();
    }

    private void onBaiduDownloadClick(View v){
        // This cast expects the host activity to be a BaseActivity. When the fragment has no
        // activity, the click only dismisses the dialog.
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity != null){
            activity.openDetailPage(baiduUrl);
        }
        this.dismissAllowingStateLoss();
    }

    private void onAmapClick(View v){
        navigateAmap();
        this.dismissAllowingStateLoss();
    }

    private void onAmapDownloadClick(View v){
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity != null){
            activity.openDetailPage(amapUrl);
        }
        this.dismissAllowingStateLoss();
    }

    private void onGoogleClick(View v){
        navigateGoogle();
        this.dismissAllowingStateLoss();
    }

    private void onGoogleDownloadClick(View v){
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity != null){
            activity.openDetailPage(googleUrl);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * 取消按钮的点击事件监听
     */
    private void onCancelClick(View v) {
        // A fast repeat tap is ignored, so dismissal is requested only once.
        if (CommonUtil.isFastDoubleClick(cancelView)) {
            return;
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * The inputs travel in the argument Bundle, so they come back when the system recreates the
     * fragment. platform may be null.
     */
    public static MapDialogFragment newInstance(NavMapInfo navMapInfo, String platform) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_NAV_MAP_INFO, navMapInfo);
        bundle.putString(ARG_PLATFORM, platform);

        MapDialogFragment mapDialogFragment = new MapDialogFragment();
        mapDialogFragment.setArguments(bundle);
        return mapDialogFragment;

    }

    private void loadLabels(){
        // Texts from the cached site config are used first. When no config is cached, each of
        // these labels falls back to a string resource. The unavailable suffix and the title
        // always come from resources.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(hostContext);
        baiduText = textSiteConfigResp == null ? getString(AppResources.StringRes2.be) : textSiteConfigResp.getTextBaiduMap();
        amapText = textSiteConfigResp == null ? getString(AppResources.StringRes2.ce) : textSiteConfigResp.getTextGaodeMap();
        googleText = textSiteConfigResp == null ? getString(AppResources.StringRes2.de) : textSiteConfigResp.getTextGoogleMap();
        unavailableText = getString(AppResources.StringRes2.rc);
        titleText = getString(AppResources.StringRes2.qi);
        cancelText = textSiteConfigResp == null ? getString(AppResources.StringRes2.N1) : textSiteConfigResp.getTextCancel();
    }

    /**
     * 百度地图的导航
     */
    private void navigateBaidu() {
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(hostContext);
        // The source platform is chosen in this order: "baidu" by default, then the app config's
        // current map type if it is non-empty, then the platform argument if it is non-empty. For
        // example, config "amap" with no argument calls convertLatLng("amap", "baidu", ...).
        String navPlatform = "baidu";
        if (appConfigModel != null && (!TextUtils.isEmpty(appConfigModel.getCurrentMapType()))) {
            navPlatform = appConfigModel.getCurrentMapType();
        }
        if (!TextUtils.isEmpty(platform)) {
            navPlatform = platform;
        }
        LatLngInfo latLngDest = convertLatLng(navPlatform, "baidu", latitude, longitude);
        String uri = "baidumap://map/marker?location=" + latLngDest.getLat() + "," + latLngDest.getLng() + "&title=" + Uri.encode(placeName) + "&traffic=on"
                + "&src=andr.baidu.openAPIdemo";
        // No package is set here, so any installed app that handles this URI can receive it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(uri));
        // resolveActivity returns null when nothing can handle the intent. In that case nothing is
        // launched and the dialog just closes.
        if (intent.resolveActivity(hostContext.getPackageManager()) != null) {
            startActivity(intent);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * 高德地图的导航
     */
    private void navigateAmap() {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(hostContext);
        // The source is chosen the same way as in navigateBaidu, but the point is converted to the
        // "amap" system.
        String navPlatform = "baidu";
        if (config != null && (!TextUtils.isEmpty(config.getCurrentMapType()))) {
            navPlatform = config.getCurrentMapType();
        }
        if (!TextUtils.isEmpty(platform)) {
            navPlatform = platform;
        }
        LatLngInfo latLngDest = convertLatLng(navPlatform, "amap", latitude, longitude);
        String uri = "androidamap://viewMap?sourceApplication=" + CommonUtil.getAppName(hostContext) + "&poiname=" + Uri.encode(placeName) + "&content=" + Uri.encode(placeName)
                + "&lat=" + latLngDest.getLat() + "&lon=" + latLngDest.getLng() + "&dev=0";
        Intent intent = new Intent();
        // Limiting the intent to the Amap package means the resolve check below fails when that
        // app is not installed.
        intent.setPackage("com.autonavi.minimap");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(uri));
        if (intent.resolveActivity(hostContext.getPackageManager()) != null) {
            startActivity(intent);
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * 谷歌地图的导航
     */
    private void navigateGoogle() {
        AppConfigModel config = AppPreferenceUtils.getAppConfig(hostContext);
        // The source is chosen the same way again. The target "google" is handled like "amap" in
        // convertLatLng.
        String navPlatform = "baidu";
        if (config != null && (!TextUtils.isEmpty(config.getCurrentMapType()))) {
            navPlatform = config.getCurrentMapType();
        }
        if (!TextUtils.isEmpty(platform)) {
            navPlatform = platform;
        }
        LatLngInfo latLngDest = convertLatLng(navPlatform, "google", latitude, longitude);
        // For example, lat 31.2, lng 121.5 and name "A B" give geo:0,0?q=31.2,121.5(A%20B), which
        // is a labelled query point.
        String uri = "geo:0,0?q=" + latLngDest.getLat() + "," + latLngDest.getLng() + "(" + Uri.encode(placeName) + ")";
        Intent intent = new Intent();
        intent.setPackage("com.google.android.apps.maps");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(uri));

        if (intent.resolveActivity(hostContext.getPackageManager()) != null) {
            startActivity(intent);
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * The empty public constructor lets the framework recreate the fragment. The inputs then come
     * only from the arguments.
     */
    public MapDialogFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before loadLabels, which reads the site config through it.
        hostContext = requireContext();

        Bundle bundle = getArguments();

        navMapInfo = bundle == null ? null : bundle.getParcelable(ARG_NAV_MAP_INFO);
        placeName = navMapInfo == null ? "" : navMapInfo.getTargetName();
        latitude = navMapInfo == null ? 0 : navMapInfo.getLatitude();
        longitude = navMapInfo == null ? 0 : navMapInfo.getLongitude();
        // A missing key gives null and a missing Bundle gives empty. The navigate methods treat
        // both as "no platform".
        platform = bundle == null ? "" : bundle.getString(ARG_PLATFORM, null);

        // The labels are loaded here so they exist before onCreateDialog calls bindRootView.
        loadLabels();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = null;
        // Without an activity, the base class dialog is used in place of the styled one.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.E3);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup rootView = null;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            rootView = (ViewGroup)dialogWindow.getDecorView();
            // Places the dialog at the bottom at full width and dims the screen behind it by 0.4.
            // setAttributes then applies the edited parameters.
            dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
            dialogWindow.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.getAttributes().windowAnimations = AppResources.StyleRes.Ad;
            dialogWindow.getAttributes().dimAmount = 0.4f;
            dialogWindow.setAttributes(dialogWindow.getAttributes());
        }

        // Inflating against the decor view without attaching lets the layout's root parameters
        // resolve before setContentView adds the view.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.R0, rootView, false);
        // 绑定控件
        bindRootView(view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void bindRootView(View rootView) {
        super.bindRootView(rootView);
        titleView = rootView.findViewById(AppResources.ViewIds.Zr);
        titleView.setText(titleText);
        baiduView = rootView.findViewById(AppResources.ViewIds.Rn);

        // All three rows follow the same rule. If the flag is set, the plain label starts
        // navigation. If the flag is clear or there is no NavMapInfo, the label gets the suffix,
        // as in "label(unavailable)", and a click opens that app's download page.
        if (navMapInfo != null && navMapInfo.isShowBaidu()) {
            baiduView.setText(baiduText);
            baiduView.setOnClickListener(this::onBaiduClick);
        } else {
            baiduView.setText(TextUtils.concat(baiduText, "(",unavailableText,")"));
            baiduView.setOnClickListener(this::onBaiduDownloadClick);
        }


        amapView = rootView.findViewById(AppResources.ViewIds.Gn);


        if (navMapInfo != null && navMapInfo.isShowAmap()) {
            amapView.setText(amapText);
            amapView.setOnClickListener(this::onAmapClick);
        } else {
            amapView.setText(TextUtils.concat(amapText, "(",unavailableText,")"));
            amapView.setOnClickListener(this::onAmapDownloadClick);
        }


        googleView = rootView.findViewById(AppResources.ViewIds.wq);

        if (navMapInfo != null && navMapInfo.isShowGoogle()) {
            googleView.setText(googleText);
            googleView.setOnClickListener(this::onGoogleClick);
        } else {
            googleView.setText(TextUtils.concat(googleText, "(",unavailableText,")"));
            googleView.setOnClickListener(this::onGoogleDownloadClick);
        }
        cancelView = rootView.findViewById(AppResources.ViewIds.ro);
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(this::onCancelClick);
        // When no NavMapInfo was given, or all three flags are false, the Google row is hidden
        // while the Baidu and Amap rows stay as download links.
        if(navMapInfo == null || (!navMapInfo.isShowBaidu() && !navMapInfo.isShowAmap() && !navMapInfo.isShowGoogle())){
            googleView.setVisibility(View.GONE);
        }

    }

}
